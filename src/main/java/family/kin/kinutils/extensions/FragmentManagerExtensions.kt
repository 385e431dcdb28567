/*
 * Finds the first fragment in a FragmentManager that has a given reified type.
 */
package family.kin.kinutils.extensions

import androidx.fragment.app.FragmentManager

inline fun <reified T> FragmentManager.getFirstFragmentByType(): T? =
    fragments.firstOrNull { it is T } as T?
