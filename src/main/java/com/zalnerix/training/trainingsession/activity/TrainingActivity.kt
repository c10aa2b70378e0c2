/*
 * Shows the training screen layout and adds nothing beyond inflating and setting its binding.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import com.Zaltalin.TgApp.databinding.ActivityTrainingBinding
import ui.base.ScaledAppCompatActivity

class TrainingActivity : ScaledAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTrainingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
