package app.home.tab

import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection

/**
 * Clase para mapear el índice de una sección a su tipo de contenido
 */
class SectionItemMapper(
    private val sections: List<HomeTabSection>,
    private val mapper: (item: Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Throws if index is outside sections. The item count must therefore equal sections.size.
        return mapper(sections[index])
    }
}
