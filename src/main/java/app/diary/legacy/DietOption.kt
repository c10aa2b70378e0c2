/*
 * Three diet options, with ordinals 0, 1 and 2 in declared order.
 */
package app.diary.legacy

enum class DietOption {
    GENERATE_DIET,
    DIET,
    NOTHING
}
