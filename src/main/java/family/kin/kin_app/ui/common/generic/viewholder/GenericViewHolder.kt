/*
 * Base holder that lets each row type bind only its own GenericAdapterModel subtype through one
 * typed bind call.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

abstract class GenericViewHolder<T : GenericAdapterModel>(
    view: View
) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: T)
}
