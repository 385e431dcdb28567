package family.kin.kinutils.extensions

import androidx.lifecycle.ViewModel

/**
 * The hash code of this view model as a string.
 * */
val ViewModel.viewModelHashcodeAsString: String
    get() = this.hashCode().toString()
