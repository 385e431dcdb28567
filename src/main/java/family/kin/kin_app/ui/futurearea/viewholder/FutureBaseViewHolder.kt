/*
 * Base for the future-area list holders, tying each holder to one AdapterFutureItemModel subtype
 * that bind receives.
 */
package family.kin.kin_app.ui.futurearea.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.domain.future.AdapterFutureItemModel

abstract class FutureBaseViewHolder<T : AdapterFutureItemModel>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(model: T)
}
