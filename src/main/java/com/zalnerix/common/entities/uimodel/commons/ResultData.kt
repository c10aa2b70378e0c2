package com.zalnerix.common.entities.uimodel.commons

import app.dialog.ResultScreenFragment

/**
 * What a result screen shows: title and subtitle in the header, up to three texts and three
 * buttons in the content (their use depends on type), the satisfaction cards, and the callbacks
 * of its buttons. level picks the colour.
 */
data class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var textButton3: String? = null,
    var satisfaction1: Satisfaction? = null,
    var satisfaction2: Satisfaction? = null,
    var satisfaction3: Satisfaction? = null,
    var addBookingCalendarListener: ResultScreenFragment.ActionCallback? = null,
    var listener2: ResultScreenFragment.ActionCallback? = null,
    var listenerOption: ResultScreenFragment.IntCallback? = null,
    var satisfactionListener: ResultScreenFragment.SatisfactionCallback? = null,
    var cancelable: Boolean = true,
    var type: TypeResultScreen = TypeResultScreen.DOUBLE_TEXT,
    var level: LevelResultScreen = LevelResultScreen.SUCCESS,
    var closeAction: ResultScreenFragment.ActionCallback? = null,
    var listener1: ResultScreenFragment.ActionCallback? = null
)
