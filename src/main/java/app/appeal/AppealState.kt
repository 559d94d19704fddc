package app.appeal

import android.view.Gravity
import app.res.DrawableRes
import app.res.StringRes

/** The appeal section of a rejected comment: its text and icon, if any. */
enum class AppealState(val descriptionRes: Int?, val icon: Icon?) {
    None(null, null),
    Loading(null, null),
    Available(StringRes.appealAvailableDescription, null),
    AlreadyAppealed(StringRes.appealInReviewStatus, Icon(DrawableRes.appealStatusIcon, Gravity.TOP)),
    InternetError(StringRes.appealInternetError, Icon(DrawableRes.appealStatusIcon, Gravity.CENTER_VERTICAL));

    class Icon(val drawableRes: Int?, val gravity: Int?)
}
