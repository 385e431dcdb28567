package family.kin.kin_app.ui.futurearea.viewholder

import family.kin.kin_app.databinding.AdapterItemNoMessagesAvailableBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel

/**
 * Row shown when the current filters leave no future messages. Its text comes from the layout, so
 * there is nothing to bind.
 */
class NoFutureMessagesLeftViewHolder(
    binding: AdapterItemNoMessagesAvailableBinding,
) : FutureBaseViewHolder<AdapterFutureItemModel.NoMessagesAvailable>(binding.root) {

    override fun bind(model: AdapterFutureItemModel.NoMessagesAvailable) {}
}
