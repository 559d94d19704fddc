package tapintent

import android.app.PendingIntent

/** The intent a tap on one of the SDK's notifications opens. */
class TapIntentConfig(val tapIntent: PendingIntent? = null)
