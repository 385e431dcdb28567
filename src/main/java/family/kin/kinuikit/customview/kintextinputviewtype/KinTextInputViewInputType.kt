/*
 * Maps an integer setting to the Android input type for a text field. create picks one of five
 * options, and each option's getInputType combines TYPE_CLASS_TEXT with at most one variation or
 * flag.
 */
package family.kin.kinuikit.customview.kintextinputviewtype

import android.text.InputType

sealed class KinTextInputViewInputType {
    object Email : KinTextInputViewInputType() {
        /**
         * Bitwise or combines the text class with a variation; for example, Email sets both the
         * text class bit and the email-address variation.
         */
        override fun getInputType(): Int =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    object Password: KinTextInputViewInputType() {
        override fun getInputType(): Int =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    object TextNormal : KinTextInputViewInputType() {
        override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT
    }
    object TextCapSentences: KinTextInputViewInputType() {
        override fun getInputType(): Int =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }
    object TextCapWords: KinTextInputViewInputType() {
        override fun getInputType(): Int =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    abstract fun getInputType(): Int
    companion object {
        /**
         * Used for any value that create does not recognize.
         */
        private val DEFAULT: KinTextInputViewInputType = TextNormal

        /**
         * Values 0 to 4 select Email, Password, TextNormal, TextCapSentences and TextCapWords; a
         * value such as 7 returns plain text.
         */
        fun create(value: Int) = when(value) {
            0 -> Email
            1 -> Password
            2 -> TextNormal
            3 -> TextCapSentences
            4 -> TextCapWords
            else -> DEFAULT
        }
    }
}
