/*
 * Callback for a tapped download; DownloadItemViewHolder passes the item's url as the argument.
 */
package app.healthtest.ui

interface OnDownloadClickListener {

    fun onDownloadClick(id:String)

}
