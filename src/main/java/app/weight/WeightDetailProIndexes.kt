package app.weight

/** The physical-state cards of a body-composition weighing, in the order they show. */
enum class WeightDetailProIndexes {
    IMCById,
    BodyFatById,
    MuscularMassById,
    VisceralFatById,
    BodyWaterById
}
