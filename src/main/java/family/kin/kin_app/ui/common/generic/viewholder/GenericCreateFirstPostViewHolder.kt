/*
 * Binds the create-first-post prompt, whose button runs the model's onButtonClicked.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import family.kin.kin_app.databinding.ShareSomethingCellBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericCreateFirstPostViewHolder(private val binding: ShareSomethingCellBinding) : GenericViewHolder<GenericAdapterModel.CreateFirstPost>(binding.root) {

    override fun bind(model: GenericAdapterModel.CreateFirstPost) {
        // Set on every bind so a recycled row calls the callback of the model now shown.
        binding.btn.setOnClickListenerHandlingMultipleClicks {
            model.onButtonClicked()
        }
    }
}
