/*
 * Holds the state of a dialog that either creates a block or edits an existing one, chosen by
 * isEdition.
 */
package app.workout.edit

data class CreateAndEditBlockConfig(
    public val showDialog: Boolean,
    public val isEdition: Boolean,
    public val orderToEdit: Int,
    public val nameToEdit: String?
) {
    /**
     * Builds a creation config: isEdition false, orderToEdit -1 and nameToEdit null. Only
     * showDialog varies.
     */
    public constructor(showDialog: Boolean) : this(
        showDialog = showDialog,
        isEdition = false,
        orderToEdit = -1,
        nameToEdit = null
    ) {
    }

    public override fun toString(): String {
        return "CreateAndEditBlockConfig(showDialog=$showDialog, isEdition=$isEdition, orderToEdit=$orderToEdit, nameToEdit=$nameToEdit)"
    }
}
