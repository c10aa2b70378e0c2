package adapter

/** A weighing row's delete button: hands the weighing's id to the weighing history (WeigingHistoryFragment). */
interface WeightDeleteListener {
    fun onValueSelected(id: String)
}
