package app.workout.edit

/**
 * Obtiene el tipo de contenido del elemento en la posición indicada
 */
class ListItemKeyFactory(
    private val labels: List<String>,
    private val keyFactory: (Any?) -> Any?
) : (Int) -> Any? {
    /**
     * Index must be below labels.size; the label itself feeds keyFactory.
     */
    override fun invoke(index: Int): Any? = keyFactory(labels[index])
}
