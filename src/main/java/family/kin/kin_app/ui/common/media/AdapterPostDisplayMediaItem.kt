/*
 * Shows the media of one post group as tiles, backed by the mediaList of the MediaGroup passed in
 * at construction. Each bind uses one test, error set or filePath null, to decide both what is
 * drawn and whether taps do anything. Failed items show a not-found placeholder and get empty
 * handlers, images load filePath, and videos load their thumbnail under a play button. Tap
 * callbacks receive the single Media object, not a position.
 */
package family.kin.kin_app.ui.common.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import family.kin.kin_app.databinding.AdapterItemMediaBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.post.model.PostUiModel

class AdapterPostDisplayMediaItem(
    private val mediaGroup: PostUiModel.MediaGroup,
    val onImageItemClicked: (image: PostUiModel.MediaGroup.Media) -> Unit,
    val onVideoItemClicked: (video: PostUiModel.MediaGroup.Media) -> Unit
) :
    RecyclerView.Adapter<AdapterPostDisplayMediaItem.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterItemMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mediaGroup.mediaList[position])
    }

    override fun getItemCount() = mediaGroup.mediaList.size

    inner class ViewHolder(private val binding: AdapterItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: PostUiModel.MediaGroup.Media) {
            loadMedia(model)
            setListener(model)
        }

        private fun loadMedia(model: PostUiModel.MediaGroup.Media) {
            with(binding) {
                // A missing path counts as an error: a Video with a thumbnail but a null filePath
                // still shows the not-found placeholder.
                if (model.error || model.filePath == null) {
                    imageNotFoundContainer.isVisible = true
                    // isInvisible keeps the display container's layout space while it is hidden.
                    displayMediaItemContainer.isInvisible = true
                } else {
                    // Both containers are reset explicitly because a recycled holder may have last
                    // shown a failed item.
                    imageNotFoundContainer.isVisible = false
                    displayMediaItemContainer.isVisible = true

                    if(model is PostUiModel.MediaGroup.Media.Image){
                        Glide.with(root.context)
                            .load(model.filePath)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageIv)

                        kinFabPlayView.isInvisible = true
                    } else if(model is PostUiModel.MediaGroup.Media.Video){
                        if(model.thumbnail == null){
                            // Resource id 0 clears the image view, so a recycled holder does not
                            // keep the previous item's picture when this video has no thumbnail.
                            imageIv.setImageResource(0)
                        } else {
                            Glide.with(root.context)
                                .load(model.thumbnail)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(imageIv)
                        }

                        kinFabPlayView.isVisible = true
                    }
                }
            }
        }

        private fun setListener(model: PostUiModel.MediaGroup.Media) {
            with(binding) {
                // This is the same test as in loadMedia, so taps are disabled on exactly the tiles
                // that show the placeholder.
                if (model.error || model.filePath == null) {
                    // Handlers are replaced rather than left alone because the holder may still
                    // carry handlers from a playable item bound earlier.
                    root.setOnClickListener(null)
                    kinFabPlayView.kinSetOnClickListener {}
                } else {
                    root.setOnClickListenerHandlingMultipleClicks {
                        // Subtypes other than Image and Video trigger neither callback.
                        if (model is PostUiModel.MediaGroup.Media.Image) {
                            onImageItemClicked.invoke(model)
                        } else if (model is PostUiModel.MediaGroup.Media.Video) {
                            onVideoItemClicked.invoke(model)
                        }
                    }

                    // The play button always reports a video; only the Video branch of loadMedia
                    // makes it visible.
                    kinFabPlayView.kinSetOnClickListener {
                        onVideoItemClicked.invoke(model)
                    }
                }
            }
        }

    }
}
