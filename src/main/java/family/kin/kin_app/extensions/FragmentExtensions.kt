/*
 * Fragment helpers that attach arguments, check that a parent fragment or the host activity
 * implements a required listener, and pass bar setup on to the activity.
 */
package family.kin.kin_app.extensions

import android.os.Bundle

import androidx.fragment.app.Fragment

import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.CoreBarsModel

/**
 * Fills a new Bundle with the block, sets it as the arguments and returns the same fragment, so
 * the call can follow construction directly.
 */
fun <T : Fragment> T.withArguments(b: Bundle.() -> Unit): T {
    val args = Bundle()!!.also(b)
    this.arguments = args
    return this
}

inline fun <reified T : Any> Fragment?.parentFragmentIsListenerCheck() {
    val parent = this?.parentFragment

    // requireNotNull throws IllegalArgumentException when this fragment is null or has no parent
    // fragment.
    requireNotNull(parent)

    if (parent !is T) throw IllegalArgumentException("${parent::class.simpleName} must implement ${T::class.simpleName}")
}

fun Fragment?.activityIsBarsManagerListenerCheck() {
    val parent = this?.activity

    if (parent !is BarsManager.Listener) throw IllegalArgumentException("Activity has to implement BarsManager.Listener")
}

fun Fragment?.setUpBars(uiBarsModel: CoreBarsModel.UiBarsModel) {
    this?.activity?.setUpBars(uiBarsModel)
}
