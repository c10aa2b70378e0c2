package components

/** The old diary feed's card: the adapter's BindingVisitor under the name the feed uses. */
typealias DiaryComponentController = app.diary.controller.BindingVisitor
