package app.ui

/**
 * photo is untyped and defaults to a placeholder URL, unlike the null-defaulted texts.
 */
data class ConfigItemCard(
    val photo: Any?="https://images.example/tasks/no-photo.jpg",
    val photoSecundary: String?=null,
    val title: String?=null,
    val subtitle:String?=null,
    val infoAction:String?=null,
    val infoCount:String?=null,
    val infoPercentage:String?="",
    val isEnablePercentage:Boolean=false,
    val isEnablePhoto:Boolean=false,
    val percent:Float=0f
)
