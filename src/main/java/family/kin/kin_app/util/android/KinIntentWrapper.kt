package family.kin.kin_app.util.android

import android.content.Intent

/**
 * Holds an intent that a view model prepares and a screen starts.
 */
class KinIntentWrapper(val intent: Intent) {

    companion object {
        /**
         * A chooser for sharing the given text with another app.
         */
        fun forShareCode(message: String, subject: String, type: String): KinIntentWrapper {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, message)
                this.type = type
            }
            return KinIntentWrapper(Intent.createChooser(sendIntent, subject))
        }
    }
}
