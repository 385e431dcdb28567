/*
 * Backs AdapterFutureMessages.modelList: each assignment diffs the old list against the new one
 * and tells the given adapter what changed.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AdapterFutureMessagesModelDelegate(
    initialValue: List<AdapterFutureItemModel>,
    private val adapter: RecyclerView.Adapter<*>
) : ObservableProperty<List<AdapterFutureItemModel>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<AdapterFutureItemModel>,
        newValue: List<AdapterFutureItemModel>
    ) {
        // ObservableProperty stores the new value before afterChange runs, so the adapter already
        // reads the new list during dispatch. The diff runs synchronously on the assigning thread.
        val diffResult = DiffUtil.calculateDiff(AdapterFutureMessagesDiffCallback(oldValue, newValue))
        diffResult.dispatchUpdatesTo(adapter)
    }
}
