package app.model

/** A duration as the duration picker shows and returns it. */
class DurationTime {
    var hours: Int = 0
    var minutes: Int = 0
    var seconds: Int = 0
}
