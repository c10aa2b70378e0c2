package app.home.tab

/**
 * Mapeador de tipo de contenido que devuelve null para cualquier elemento
 */
class NullMapper : (Any?) -> Any? {

    companion object {
        @JvmStatic
        val instance = NullMapper()
    }

    override fun invoke(item: Any?): Any? {
        return null
    }
}
