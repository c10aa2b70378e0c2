/*
 * Builds a full-screen result dialog from a ResultData set on resultData before the view is
 * created. onCreateView inflates a fixed coordinator layout and checks that its required children
 * exist, then keeps them in binding. onViewCreated then uses the data's level to colour the
 * toolbar, status bar, header icon and buttons, and uses its type to inflate one content layout
 * into the frame and wire its buttons or cards to click listeners. onStart repaints the status bar
 * each time the dialog starts. getLevelColor maps each level to the colour resource that every one
 * of these steps resolves.
 */
package app.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment

import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.ui.ToolbarComponent

import app.binding.CoordinatorHeaderBinding
import app.binding.DynamicRowBinding
import colors.ContextColorUtils
import androidx.viewbinding.ViewBindings

/**
 * Holds its state in binding and resultData. Callers must assign resultData before the view is
 * created, because onViewCreated dismisses the dialog when it is null.
 */
class ResultScreenFragment : DialogFragment() {

	/**
	 * Assigned in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
	 */
	lateinit var binding : CoordinatorHeaderBinding

	/**
	 * setStyle must run here, before the dialog is built, because a style set after the Dialog
	 * exists has no effect.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflates with the fragment's own layoutInflater rather than the inflater parameter, with
		// no parent and no attach. The root comes back detached, and the dialog adds it as its
		// content view.
		val view = layoutInflater.inflate(R.layout.fragment_result_screen, null, false)

		// Each required child is looked up by id. A missing one throws NullPointerException naming
		// the resource, so a layout change fails here at creation rather than later in
		// onViewCreated.
		val button = ViewBindings.findChildViewById<View>(view, R.id.btn_result_screen_default) as Button?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_result_screen_default))
		// constraintLayout is only checked for presence. It is not kept or passed to the binding.
		if (ViewBindings.findChildViewById<View>(view, R.id.constraintLayout) as ConstraintLayout? == null) {
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.constraintLayout))
		}
		val frame = ViewBindings.findChildViewById<View>(view, R.id.frame_content) as FrameLayout?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.frame_content))
		val headerText = ViewBindings.findChildViewById<View>(view, R.id.headerDoubleText) as HeaderDoubleText?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.headerDoubleText))
		val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_component))

		// The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
		val root = view as CoordinatorLayout
		binding = CoordinatorHeaderBinding(root, button, frame, headerText, toolbar)
		return root
	}

	override fun onStart() {
		// The status bar gets the level colour, or colorPrimaryDark without resultData, before
		// super.onStart(). It is skipped when context is null.
		context?.let { context ->
			dialog?.window?.statusBarColor = ContextColorUtils.getColor(context, resultData?.let { getLevelColor(it.level) } ?: R.color.colorPrimaryDark)
		}

		super.onStart()
	}

	/**
	 * Every branch below reads resultData once through data. Changing resultData after this call
	 * does not refresh the views, but onStart re-reads it for the status bar colour.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		resultData?.let { data ->
			val background = getLevelColor(data.level)
			context?.let { context ->
				val colorResource =  ContextColorUtils.getColor(context, background)
				binding.toolbarComponent.setBackgroundColor(colorResource)

				// The flag lets the window draw its own status bar background. Without it the
				// statusBarColor set on the next line is ignored.
				dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				dialog?.window?.statusBarColor = colorResource
			}

			// The bottom button is tinted for every type, even in SATISFACTION, where it is later
			// hidden.
			setButtonTint(binding.btnActivatePT, background)

			// Unlike the context?.let block above, requireContext throws IllegalStateException if
			// the fragment is not attached.
			binding.headerDoubleText.headerDoubleTextBinding.title.setTextColor(ContextColorUtils.getColor(requireContext(), R.color.white))
			binding.headerDoubleText.headerDoubleTextBinding.subtitle.setTextColor(ContextColorUtils.getColor(requireContext(), R.color.white))

			// Each branch resolves the same resource as background. For example, ERROR tints the
			// header image with R.color.text_red.
			when (data.level) {
				LevelResultScreen.SUCCESS -> binding.headerDoubleText.headerDoubleTextBinding.image.imageTintList = ColorStateList.valueOf(
					ContextColorUtils.getColor(requireContext(), getLevelColor(LevelResultScreen.SUCCESS))
				)
				LevelResultScreen.WARNING -> binding.headerDoubleText.headerDoubleTextBinding.image.imageTintList = ColorStateList.valueOf(
					ContextColorUtils.getColor(requireContext(), getLevelColor(LevelResultScreen.WARNING))
				)
				LevelResultScreen.ERROR -> binding.headerDoubleText.headerDoubleTextBinding.image.imageTintList = ColorStateList.valueOf(
					ContextColorUtils.getColor(requireContext(), getLevelColor(LevelResultScreen.ERROR))
				)
			}

			isCancelable = data.cancelable

			// The trailing integers passed to the listeners differ per button (0 here, 1 or 2
			// elsewhere), so each listener instance is told which control it serves.
			binding.toolbarComponent.toolbarBinding.closeButton.setOnClickListener(ResultCloseClickListener(data, this, 0))

			// Null title or subtitle leaves whatever text the header already has.
			data.title?.let {
				binding.headerDoubleText.headerDoubleTextBinding.title.text = it
			}
			data.subtitle?.let {
				binding.headerDoubleText.headerDoubleTextBinding.subtitle.text = it
			}

			// Every branch inflates its own layout detached and adds it to frameLayout. Each
			// text1..text3 and textButton value is applied only when it is non-null, so missing
			// values keep the layout's default text.
			when (data.type) {
				TypeResultScreen.DOUBLE_TEXT -> {
					val content = layoutInflater.inflate(R.layout.content_double_text, null, false)
					val subtitleView = ViewBindings.findChildViewById<View>(content, R.id.item_double_text_subtitle) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_double_text_subtitle))
					val titleView = ViewBindings.findChildViewById<View>(content, R.id.item_double_text_title) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_double_text_title))
					val root = content as ConstraintLayout

					data.text1?.let {
						titleView.text = it
					}

					data.text2?.let {
						subtitleView.text = it
					}

					binding.frameLayout.addView(root)

					data.textButton1?.let {
						binding.btnActivatePT.text = it
					}

					// The listener is set even when textButton1 is null, so the button stays
					// clickable with its default label.
					binding.btnActivatePT.setOnClickListener(ResultCloseClickListener(data, this, 1))
				}

				TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT -> {
					val content = layoutInflater.inflate(R.layout.content_double_text_with_stand_out, null, false)
					val standOutView = ViewBindings.findChildViewById<View>(content, R.id.item_stand_out) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_stand_out))
					val subtitleView = ViewBindings.findChildViewById<View>(content, R.id.item_stand_out_subtitle) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_stand_out_subtitle))
					val titleView = ViewBindings.findChildViewById<View>(content, R.id.item_stand_out_title) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_stand_out_title))
					val root = content as ConstraintLayout

					data.text1?.let {
						titleView.text = it
					}

					data.text2?.let {
						// text2 goes to the stand-out view and text3 to the subtitle, so the
						// middle text of this layout is the highlighted one.
						standOutView.text = it
					}

					data.text3?.let {
						subtitleView.text = it
					}

					data.textButton1?.let {
						binding.btnActivatePT.text = it
					}

					binding.btnActivatePT.setOnClickListener(ResultOptionClickListener(data, this, 0))
					binding.frameLayout.addView(root)
				}

				// This branch sets neither text nor a listener on btnActivatePT. The button keeps
				// its layout label and its level tint.
				TypeResultScreen.TRIPLE_TEXT -> {
					val content = layoutInflater.inflate(R.layout.content_triple_text, null, false)
					val bottomView = ViewBindings.findChildViewById<View>(content, R.id.item_triple_text_bottom) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_text_bottom))
					val middleView = ViewBindings.findChildViewById<View>(content, R.id.item_triple_text_middle) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_text_middle))
					val titleView = ViewBindings.findChildViewById<View>(content, R.id.item_triple_text_title) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_text_title))
					val root = content as ConstraintLayout

					data.text1?.let {
						titleView.text = it
					}

					data.text2?.let {
						middleView.text = it
					}

					data.text3?.let {
						bottomView.text = it
					}

					binding.frameLayout.addView(root)
				}
				// textButton1 labels the in-content button, while textButton2 labels the bottom
				// btnActivatePT.
				TypeResultScreen.DOUBLE_BUTTON_TEXT -> {
					val content = layoutInflater.inflate(R.layout.content_button_text, null, false)
					val contentButton = ViewBindings.findChildViewById<View>(content, R.id.item_button_text_button) as Button?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_button_text_button))
					val messageView = ViewBindings.findChildViewById<View>(content, R.id.item_button_text_message) as AppCompatTextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_button_text_message))
					val root = content as ConstraintLayout

					data.text1?.let {
						messageView.text = it
					}

					data.textButton1?.let {
						contentButton.text = it
					}

					contentButton.setOnClickListener(
						ResultCalendarClickListener(data, this, 1)
					)
					setButtonTint(contentButton, background)

					data.textButton2?.let {
						binding.btnActivatePT.text = it
					}

					binding.btnActivatePT.setOnClickListener(ResultSecondaryClickListener(data, this, 1))
					binding.frameLayout.addView(root)
				}

				// Each button is tinted, labelled and given a listener only when its text is
				// non-null. A null textButton leaves that button with its default look and no
				// listener from this code.
				TypeResultScreen.TRIPLE_BUTTON_TEXT -> {
					val content = layoutInflater.inflate(R.layout.content_triple_button_text, null, false)
					val middleButton = ViewBindings.findChildViewById<View>(content, R.id.item_triple_button_text_button_middle) as Button?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_button_text_button_middle))
					val topButton = ViewBindings.findChildViewById<View>(content, R.id.item_triple_button_text_button_top) as Button?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_button_text_button_top))
					val messageView = ViewBindings.findChildViewById<View>(content, R.id.item_triple_button_text_message) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_triple_button_text_message))
					val root = content as ConstraintLayout

					data.text1?.let {
						messageView.text = it
					}

					data.textButton1?.let {
						setButtonTint(topButton, background)
						topButton.text = it
						topButton.setOnClickListener(
							ResultCloseClickListener(data, this, 2)
						)
					}

					data.textButton2?.let {
						setButtonTint(middleButton, background)
						middleButton.text = it
						middleButton.setOnClickListener(
							ResultOptionClickListener(data, this, 1)
						)
					}

					// Without textButton3, btnActivatePT keeps the tint from the start of
					// onViewCreated but gets no listener here.
					data.textButton3?.let {
						binding.btnActivatePT.text = it
						setButtonTint(binding.btnActivatePT, background)
						binding.btnActivatePT.setOnClickListener(ResultCalendarClickListener(data, this, 2))
					}

					binding.frameLayout.addView(root)
				}

				// Builds three cards from a nested include. Each card is wired only if its
				// satisfaction value is non-null.
				TypeResultScreen.SATISFACTION -> {
					val content = layoutInflater.inflate(R.layout.content_satisfaction_layout, null, false)
					val cards = ViewBindings.findChildViewById<View>(content, R.id.cardsSatisfactionLayout) as View?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.cardsSatisfactionLayout))
					val cardLeftView = ViewBindings.findChildViewById<View>(cards, R.id.card_satisfaction_left) as View?
						?: throw NullPointerException("Missing required view with ID: " + cards.resources.getResourceName(R.id.card_satisfaction_left))
					// The code reads first, second and third of each bound row as the card, its
					// label and its icon.
					val cardLeft = DynamicRowBinding.bind(cardLeftView)
					val cardMiddleView = ViewBindings.findChildViewById<View>(cards, R.id.card_satisfaction_middle) as View?
						?: throw NullPointerException("Missing required view with ID: " + cards.resources.getResourceName(R.id.card_satisfaction_middle))
					val cardMiddle = DynamicRowBinding.bind(cardMiddleView)
					val cardRightView = ViewBindings.findChildViewById<View>(cards, R.id.card_satisfaction_right) as View?
						?: throw NullPointerException("Missing required view with ID: " + cards.resources.getResourceName(R.id.card_satisfaction_right))
					val cardRight = DynamicRowBinding.bind(cardRightView)
					val messageView = ViewBindings.findChildViewById<View>(content, R.id.item_satisfaction_message) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_satisfaction_message))
					val root = content as ConstraintLayout

					data.text1?.let {
						messageView.text = it
					}

					// getString resolves the Satisfaction's string resource, and setImageResource
					// loads its drawable, for the left card.
					data.satisfaction1?.let {
						(cardLeft.second as TextView).text = getString(it.resourceString)
						(cardLeft.third as AppCompatImageView).setImageResource(it.resourceImage)

						(cardLeft.first as CardView).setOnClickListener(
							ResultSatisfactionClickListener(data, it, this)
						)
					}

					data.satisfaction2?.let {
						(cardMiddle.second as TextView).text = getString(it.resourceString)
						(cardMiddle.third as AppCompatImageView).setImageResource(it.resourceImage)

						(cardMiddle.first as CardView).setOnClickListener(
							ResultSatisfactionClickListener(data, it, this)
						)
					}

					// The right card uses MultiClickListener where the other two use
					// ResultSatisfactionClickListener.
					data.satisfaction3?.let {
						(cardRight.second as TextView).text = getString(it.resourceString)
						(cardRight.third as AppCompatImageView).setImageResource(it.resourceImage)

						(cardRight.first as CardView).setOnClickListener(
							MultiClickListener(0, data, it, this)
						)
					}

					// GONE removes the bottom button from layout, leaving the three cards as the
					// only choices.
					binding.btnActivatePT.visibility = View.GONE

					binding.frameLayout.addView(root)
				}
				// This layout reuses the item_double_text ids of the DOUBLE_TEXT content, plus a
				// calendar button.
				TypeResultScreen.ADD_BOOKING_CALENDAR -> {
					val content = layoutInflater.inflate(R.layout.content_double_text_with_button, null, false)
					val calendarButton = ViewBindings.findChildViewById<View>(content, R.id.bt_result_add_calendar) as Button?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.bt_result_add_calendar))
					val subtitleView = ViewBindings.findChildViewById<View>(content, R.id.item_double_text_subtitle) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_double_text_subtitle))
					val titleView = ViewBindings.findChildViewById<View>(content, R.id.item_double_text_title) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.item_double_text_title))
					val root = content as ConstraintLayout

					data.text1?.let {
						titleView.text = it
					}

					data.text2?.let {
						subtitleView.text = it
					}

					binding.frameLayout.addView(root)

					// textButton1 labels the bottom button here and textButton2 labels the
					// calendar button, the reverse order of DOUBLE_BUTTON_TEXT.
					data.textButton1?.let {
						binding.btnActivatePT.text = it
					}

					data.textButton2?.let {
						calendarButton.text = it
					}

					// The calendar button is always tinted and wired, even when textButton2 is
					// null.
					setButtonTint(calendarButton, background)
					calendarButton.setOnClickListener(
						ResultCalendarClickListener(data, this, 0)
					)
					binding.btnActivatePT.setOnClickListener(ResultSecondaryClickListener(data, this, 0))
				}

				else -> {
					// Nothing
				}
			}
		} ?: run {
			// With no resultData, dismiss() is called and none of the views are filled.
			dismiss()
		}
	}

	/**
	 * In this class it is read only in onViewCreated, so it must be set before onViewCreated runs for anything to
	 * render.
	 */
	var resultData : ResultData? = null

	/**
	 * Empty interface with no methods.
	 */
	interface Callback

	/**
	 * Single-method contract that delivers an Int result.
	 */
	interface IntCallback {
		fun onResult(result: Int)
	}

	/**
	 * Hands the chosen Satisfaction to a listener.
	 */
	interface SatisfactionCallback {
		fun onSatisfactionSelected(satisfaction: Satisfaction)
	}

	/**
	 * A fun interface, so Kotlin callers can pass a lambda where an ActionCallback is expected.
	 */
	fun interface ActionCallback {
		fun run()
	}

	/**
	 * Despite its name, level receives a colour resource id such as the one from getLevelColor.
	 * The whole state list resolved from it replaces the button's background tint.
	 */
	fun setButtonTint(button: Button, level: Int) {
		ContextColorUtils.getColorStateList(requireContext(), level).also {
			button.backgroundTintList = it
		}
	}

	companion object {
		const val INITIAL_VALUE = 0

		@ColorRes
		@JvmStatic
		fun getLevelColor(screen: LevelResultScreen): Int {
			// The when has no else, so adding a constant to LevelResultScreen will not compile
			// until it is mapped here.
			return when (screen) {
				LevelResultScreen.SUCCESS -> R.color.status_green
				LevelResultScreen.WARNING -> R.color.status_yellow
				LevelResultScreen.ERROR -> R.color.text_red
			}
		}
	}
}
