/*
 * Observes a transformed LiveData and calls lambda only when the transformed value changes.
 */
package family.kin.kinutils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map

fun <T, R> LiveData<T>.mapWithDistinct(
    owner: LifecycleOwner,
    transform: (input: T) -> R,
    lambda: (R) -> Unit,
) {
    val data = map { transform(it) }
    // distinctUntilChanged drops emissions equal to the previous one, so several sources that map
    // to the same R value cause only one callback.
    Transformations.distinctUntilChanged(data).observe(
        owner,
        { lambda(it) }
    )
}
