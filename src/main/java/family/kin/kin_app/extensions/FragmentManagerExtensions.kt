/*
 * Wraps add, replace and remove fragment transactions for a nullable FragmentManager. Each one
 * returns silently when the manager is null and commits with commit(), which schedules the
 * transaction to run later rather than at once.
 */
package family.kin.kin_app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager?.addFragment(
    containerViewId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
    tag: String? = null
) {
    this ?: return

    beginTransaction().apply {
        add(containerViewId, fragment, tag)
        // When requested, the transaction goes on the back stack without a name, so pressing back
        // reverses it.
        if (addToBackStack) addToBackStack(null)
    }.commit()
}

fun FragmentManager?.replaceFragment(
    containerViewId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
    tag: String? = null,
) {
    this ?: return

    beginTransaction().apply {
        replace(containerViewId, fragment, tag)
        if (addToBackStack) addToBackStack(null)
    }.commit()
}

fun FragmentManager?.removeFragment(fragment: Fragment) {
    this ?: return

    beginTransaction().apply {
        remove(fragment)
    }.commit()
}
