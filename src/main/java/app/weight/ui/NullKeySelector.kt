package app.weight.ui

// Assigns no content type to any list item.
internal val NullKeySelector: (Any?) -> Any? = {
    null
}
