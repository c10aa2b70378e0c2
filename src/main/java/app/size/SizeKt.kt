package app.size

/**
 * Compares by value, so any Size with two Undefined dimensions counts.
 */
public fun Size.isUndefined(): Boolean {
    return this == Size.UNDEFINED
}
