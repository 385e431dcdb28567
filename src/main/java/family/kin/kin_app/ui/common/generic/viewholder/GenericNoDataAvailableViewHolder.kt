/*
 * Fills the no-data row by copying the model's textToDisplay into its single text view, with no
 * other state or listeners.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import family.kin.kin_app.databinding.NoDataBinding
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericNoDataAvailableViewHolder(
    private val binding: NoDataBinding,
) : GenericViewHolder<GenericAdapterModel.MemberNoPostsToDisplay>(binding.root) {

    override fun bind(model: GenericAdapterModel.MemberNoPostsToDisplay) {
        binding.txtNoData.text = model.textToDisplay
    }
}
