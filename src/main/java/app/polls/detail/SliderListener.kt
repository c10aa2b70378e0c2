package app.polls.detail

import com.google.android.material.slider.Slider

/** The "our center" poll's slider: the chosen mark is the rating whose answer is sent. */
class SliderListener(private val dialog: PollResultDialog) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        dialog.rating = value.toInt()
    }
}
