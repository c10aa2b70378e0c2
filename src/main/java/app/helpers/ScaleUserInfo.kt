package app.helpers

/** The person on the scale, as the weigh screen hands them to the scale SDK. */
class ScaleUserInfo private constructor() {
    var userId: String = ""
    var height: Int = 0
    var athleteMode: Int = 0
    var age: Int = 0
    var gender: Int = 0
    var weight: Float = 0.0f

    companion object {
        private val instance = ScaleUserInfo()

        @JvmStatic
        fun getInstance() = instance
    }
}
