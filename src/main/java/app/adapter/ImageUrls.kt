package app.adapter

/** The stored picture's key: the folder and name the upload answered (as the avatar change sends it). */
object ImageUrls {
    fun create(folder: String, name: String): String = folder + name
}
