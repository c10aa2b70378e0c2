/*
 * Hosts an inflated ItemHeaderAssistantBinding inside Compose and maps a HeaderAssistantConfig
 * onto its views. It loads the avatar with Glide, wires the left and right icons to the config's
 * callbacks, and shows or hides an edit-photo overlay and a wallet button. It also tints the
 * wallet icon. The update block can run again on the same views, so most branches set both
 * outcomes, clearing images and listeners or hiding views when a feature is off.
 */
package app.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import app.databinding2.ItemHeaderAssistantBinding
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Composable
fun HeaderAssistant(headerAssistantConfig: HeaderAssistantConfig) {
    // factory inflates the binding once. The trailing lambda is the update block, run after
    // inflation and on recomposition, with the binding as receiver so view ids resolve directly.
    AndroidViewBinding(
        factory = ItemHeaderAssistantBinding::inflate
    ) {
        val config = headerAssistantConfig

        // The main request loads the address from getProfileImageUrl, and the config url only
        // feeds the thumbnail request, which Glide shows until the main image arrives.
        config.urlProfilePhoto?.let { url ->
            ivProfileAssistant.let { avatarView ->
                Glide
                    .with(avatarView)
                    .load(
                        ButtonBindingAdapters.getProfileImageUrl(avatarView.context)
                    )
                    .thumbnail(
                        Glide.with(avatarView)
                            .load(url)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarView)
            }
        } ?: run {
            // Without a url, the nofoto drawable serves as the thumbnail instead while the main
            // image loads.
            ivProfileAssistant.let { avatarView ->
                Glide
                    .with(avatarView)
                    .load(
                        ButtonBindingAdapters.getProfileImageUrl(avatarView.context)
                    )
                    .thumbnail(
                        Glide.with(avatarView)
                            .load(R.drawable.nofoto)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarView)
            }
        }

        // A null icon clears this view's image and listener.
        config.iconLeft?.let { leftIcon ->
            ivLeftAssistant.apply {
                setImageDrawable(ContextCompat.getDrawable(context, leftIcon))
                // The listener holds this run's config, so a click calls onClickLeftIcon on the
                // config passed in the latest update.
                setOnClickListener(AssistantClickListener(config))
            }
        } ?: ivLeftAssistant.apply {
            setImageDrawable(null)
            setOnClickListener(null)
        }

        config.iconRight?.let { rightIcon ->
            ivRightAssistant.apply {
                setImageDrawable(ContextCompat.getDrawable(context, rightIcon))
                // WalletClickListener forwards to onClickRightIcon, so the right icon's click goes
                // to that callback.
                setOnClickListener(WalletClickListener(config))
            }
        } ?: ivRightAssistant.apply {
            setImageDrawable(null)
            setOnClickListener(null)
        }

        val customColor = config.customColor

        // When editing is off the whole frame is GONE. When it is on, tints are applied only for
        // non-null colours, and the view's current tints stay otherwise.
        if(config.isEditPhotoEnabled) {
            val clickListener = View.OnClickListener { config.onClickEditPhoto() }

            ivEditProfileImageAssistant.apply {
                setOnClickListener(clickListener)

                customColor?.let {
                    backgroundTintList = ColorStateList.valueOf(it.toArgb())
                }

                config.customTextColor?.let {
                    imageTintList = ColorStateList.valueOf(it.toArgb())
                }
            }

            frameEditAssistant.apply {
                visibility = View.VISIBLE
            }
        } else {
            frameEditAssistant.visibility = View.GONE
        }


        if(config.isWallet) {
            btnWallet.apply {
                // The button is visible only when both isWallet and the context's
                // isWalletActiveForRole check are true; if either is false it is GONE.
                if (context.isWalletActiveForRole()) {
                    setOnClickListener(WalletButtonClickListener(this@AndroidViewBinding, config))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            btnWallet.visibility = View.GONE
        }

        if(config.walletActive) {
            ivWallet.apply {
                // A custom colour wins. With customColor null, the corporate_color resource is
                // resolved to an ARGB int instead, so both paths yield an Int for
                // ColorStateList.valueOf.
                val colorToApply = customColor
                    ?.toArgb()
                    ?: ContextCompat.getColor(context, R.color.corporate_color)

                imageTintList = ColorStateList.valueOf(colorToApply)
            }
        }

    }
}
