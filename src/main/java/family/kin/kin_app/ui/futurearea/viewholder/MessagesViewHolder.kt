/*
 * Fills one scheduled future message row with the recipient name, the message text, a formatted
 * scheduled-on line, the profile picture and any attached media. bind finds each view by id, skips
 * any that are missing, and passes the image views to the two loaders. Taps on the media image,
 * the play button and the overflow icon go to the constructor's callbacks with the row's message.
 */
package family.kin.kin_app.ui.futurearea.viewholder

import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import family.kin.kin_app.ApplicationProvider
import family.kin.kin_app.R
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.loadFromPathCenterCrop
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.util.logInfo

class MessagesViewHolder(
    private val onMediaImageClicked: (ScheduledFutureMessageUiModel) -> Unit,
    private val onOverflowIconClicked: (ScheduledFutureMessageUiModel) -> Unit,
    view: View
) : FutureBaseViewHolder<AdapterFutureItemModel.Message>(view) {
    override fun bind(model: AdapterFutureItemModel.Message) {
        itemView.findViewById<TextView?>(R.id.future_messages_messages_title)?.let {
            it.text = model.message.recipientName
        }

        itemView.findViewById<TextView?>(R.id.future_messages_messages_text)?.let {
            it.text = model.message.messageText
        }

        itemView.findViewById<TextView?>(R.id.future_messages_messages_subtitle)?.let {
            it.text = getScheduledOnText(model.message)
        }

        // The play button is fetched first because loadMessageMedia sets its visibility and click
        // handler together with the media image.
        val playFab = itemView.findViewById<FloatingActionButton?>(R.id.fabPlay)
        itemView.findViewById<ImageView?>(R.id.future_messages_messages_profile_imageView)?.let {
            loadProfileMedia(model.message, it)
        }

        // This click listener is set whether or not loadMessageMedia leaves the image visible.
        itemView.findViewById<ImageView?>(R.id.future_messages_messages_imageView)?.let {
            loadMessageMedia(model.message, it, playFab)
            it.setOnClickListenerHandlingMultipleClicks {
                onMediaImageClicked.invoke(model.message)
            }
        }

        itemView.findViewById<ImageView?>(R.id.future_messages_overflow_imageView)?.let {
            it.setOnClickListenerHandlingMultipleClicks {
                onOverflowIconClicked.invoke(model.message)
            }
        }
    }

    private fun loadProfileMedia(
        messageModel: ScheduledFutureMessageUiModel,
        imageView: ImageView?
    ) {
        if (imageView == null) return

        // A blank path, including one made only of spaces, falls back to the bundled default
        // profile drawable. Any other path is loaded through loadFromPath.
        if (messageModel.recipientProfileImagePath.isBlank()) {
            imageView.setImageResource(R.drawable.ic_profile_default)
        } else {
            imageView.loadFromPath(
                messageModel.recipientProfileImagePath,
                true
            )
        }
    }

    private fun loadMessageMedia(
        messageModel: ScheduledFutureMessageUiModel,
        imageView: ImageView?,
        fab: FloatingActionButton?
    ) {
        logInfo("loadMessageMedia called")
        if (imageView == null) return

        // There are three cases. With no media, both the image and the play button are hidden. An
        // image is center-cropped and gets no play button. Any other media loads its path
        // uncropped and shows the play button, which fires the same callback as tapping the image.
        if (!messageModel.containsMedia()) {
            // Visibility is set in both directions on each bind because holders are reused, so a
            // row that showed media before must be hidden again.
            imageView.visibility = GONE
            fab?.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            if (messageModel.containsImage()) {
                imageView.loadFromPathCenterCrop(messageModel.mediaData.path)
                fab?.visibility = GONE
            } else {
                imageView.visibility = VISIBLE
                imageView.loadFromPath(
                    messageModel.mediaData.path
                )
                fab?.visibility = VISIBLE
                fab?.setOnClickListenerHandlingMultipleClicks {
                    onMediaImageClicked.invoke(messageModel)
                }
            }
        }
    }

    /**
     * Fills the scheduled-on string resource with the date and the hours and minutes of
     * scheduledTime, then parses the result as HTML so markup in the resource shows as styled
     * text.
     */
    private fun getScheduledOnText(messageModel: ScheduledFutureMessageUiModel): Spanned {
        val result = ApplicationProvider.app.getString(
            R.string.future_messages_scheduled_on_text,
            messageModel.scheduledTime.toDD_MMMM_YYYYFormat(),
            messageModel.scheduledTime.toHH_mmFormat()
        )

        return Html.fromHtml(result, FROM_HTML_MODE_LEGACY)
    }
}
