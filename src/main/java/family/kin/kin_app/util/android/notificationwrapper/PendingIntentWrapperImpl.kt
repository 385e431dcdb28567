package family.kin.kin_app.util.android.notificationwrapper

import android.app.PendingIntent

/**
 * Plain holder that returns the PendingIntent it was given.
 */
class PendingIntentWrapperImpl(
    override val pendingIntent: PendingIntent
) : PendingIntentWrapper
