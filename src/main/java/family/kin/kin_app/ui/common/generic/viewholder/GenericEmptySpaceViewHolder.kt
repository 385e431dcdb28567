package family.kin.kin_app.ui.common.generic.viewholder

import family.kin.kin_app.databinding.AdapterItemEmptySpaceBinding
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

/**
 * Blank space at the end of the post details list; it has nothing to bind.
 */
class GenericEmptySpaceViewHolder(
    binding: AdapterItemEmptySpaceBinding,
) : GenericViewHolder<GenericAdapterModel.EmptySpace>(binding.root) {

    override fun bind(model: GenericAdapterModel.EmptySpace) {}
}
