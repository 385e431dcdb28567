/*
 * Maps an integer setting to an IME action for a text input: create picks the option, and
 * getImeOption returns the matching EditorInfo constant.
 */
package family.kin.kinuikit.customview.kintextinputviewtype

import android.view.inputmethod.EditorInfo

sealed class KinTextInputViewImeOption {
    /** No IME action **/
    object Default: KinTextInputViewImeOption() { override fun getImeOption(): Int = EditorInfo.IME_ACTION_NONE }
    object Next: KinTextInputViewImeOption() { override fun getImeOption(): Int = EditorInfo.IME_ACTION_NEXT }
    object Done: KinTextInputViewImeOption() { override fun getImeOption(): Int = EditorInfo.IME_ACTION_DONE }

    abstract fun getImeOption(): Int
    companion object {
        /**
         * 0 gives Next and 1 gives Done; any other value, such as -1, falls back to Default, which
         * means no action.
         */
        fun create(value: Int) = when(value) {
            0 -> Next
            1 -> Done
            else -> Default
        }
    }
}
