/*
 * Backs FutureMessagesBannersAdapter.bannersList: each assignment diffs the old list against the
 * new one and dispatches the result to the adapter.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FutureMessagesBannersDelegate(
    initialValue: List<FutureMessagesBannerModel>,
    private val adapter: RecyclerView.Adapter<*>
) : ObservableProperty<List<FutureMessagesBannerModel>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<FutureMessagesBannerModel>,
        newValue: List<FutureMessagesBannerModel>
    ) {
        // The new list is already stored when this runs, so adapter calls made during dispatch see
        // it. The diff is computed synchronously on the assigning thread.
        val diffResult =
            DiffUtil.calculateDiff(FutureMessagesBannersDiffCallback(oldValue, newValue))
        diffResult.dispatchUpdatesTo(adapter)
    }
}
