package validation

/** The values a weighing entered by hand may take (metric: kg, %, kg/m², cm). */
object Ranges {
    val WEIGHT = 20.0..300.0
    val MUSCLE_MASS = 5.0..150.0
    val BMI = 10.0..60.0
    val FAT = 3.0..70.0
    val HEIGHT = 100..250
}
