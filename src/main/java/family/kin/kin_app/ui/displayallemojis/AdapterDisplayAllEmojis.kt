/*
 * Shows one row per person in a RecyclerView, with each row's name, profile picture and emoji
 * image taken from a PersonEmojiModel. ListAdapter compares each submitted list using
 * basicDiffUtilItemCallback. onCreateViewHolder wraps an inflated row binding in a ViewHolder, and
 * ViewHolder.bind fills in the row.
 */
package family.kin.kin_app.ui.displayallemojis

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemPersonEmojiViewBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kinutils.extensions.basicDiffUtilItemCallback

class AdapterDisplayAllEmojis :
    ListAdapter<DisplayAllEmojisFragmentViewModel.UiContentModel.PersonEmojiModel, AdapterDisplayAllEmojis.ViewHolder>(
        basicDiffUtilItemCallback()
    ) {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            AdapterItemPersonEmojiViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: AdapterItemPersonEmojiViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: DisplayAllEmojisFragmentViewModel.UiContentModel.PersonEmojiModel) {
            binding.personNameTv.setText(model.nameToDisplay)

            // A null path falls back to the default profile drawable. Rows are recycled, so both
            // branches set an image; otherwise a reused row could keep the previous person's
            // picture.
            if (model.profileImagePath == null) {
                binding.personProfileIv.setImageResource(R.drawable.ic_profile_default)
            } else {
                binding.personProfileIv.loadFromPath(model.profileImagePath, true)
            }

            binding.emojiIv.setImageResource(model.emojiRes)
        }
    }
}
