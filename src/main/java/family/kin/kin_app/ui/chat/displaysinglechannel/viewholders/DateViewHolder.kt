/*
 * Shows a date separator row in the single-channel message list by copying the model's
 * preformatted date string into the row's text view.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.viewholders

import family.kin.kin_app.databinding.AdapterItemDateBinding
import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel

class DateViewHolder(
    val _binding: AdapterItemDateBinding,
) : DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel.DateModel>(_binding.root) {

    /**
     * The group flag is ignored here.
     */
    override fun bind(
        isGroup: Boolean,
        model: DisplaySingleChannelMessageModel.DateModel
    ) {
        _binding.date.text = model.date
    }
}
