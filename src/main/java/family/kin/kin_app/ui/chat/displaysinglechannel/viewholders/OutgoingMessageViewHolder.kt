/*
 * Renders an outgoing message row in the single-channel list. bind reports the message id, sets
 * text and time, wires the actions button, replaces the text with a paged media strip when
 * attachments exist, and shows a future-message creation date when one is set. Unlike the incoming
 * holder, it has no unread future-message layout, shows no sender details, and does not use the
 * group flag.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.viewholders

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemOutgoingMessageBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.chat.displaysinglechannel.MessageMediaAdapter
import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageMediaModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel.MessageAttachment
import family.kin.kin_app.util.StringManager
import family.kin.kinutils.extensions.setCardBackgroundColorAttr

class OutgoingMessageViewHolder(
    private val _binding: AdapterItemOutgoingMessageBinding,
    private val onActionsBtnClick: (Long) -> Unit,
    private val onAttachmentClick: (MessageUiModel, MessageUiModel.MessageAttachment) -> Unit,
    private val onNewMessageDisplayed: (Long) -> Unit,
    private val stringManager: StringManager,
) : DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel.OutgoingMessage>(_binding.root) {

    /**
     * Counter listener from an earlier bind, kept so the next setupMediaViewPager call can
     * unregister it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bind(
        isGroup: Boolean,
        model: DisplaySingleChannelMessageModel.OutgoingMessage
    ) {

        val message = model.message
        // Runs on every bind, so a rebound message is reported again.
        onNewMessageDisplayed.invoke(model.message.messageId)
        with(_binding) {
            messageTextView.text = message.message
            timeTextView.text = message.time

            actionsButton.setOnClickListenerHandlingMultipleClicks {
                onActionsBtnClick.invoke(model.message.messageId)
            }

            // Null and empty attachment lists both keep the plain text bubble; otherwise the media
            // strip replaces the text.
            if (!message.attachments.isNullOrEmpty()) {
                mediaContainer.setCardBackgroundColorAttr(R.attr.colorPrimary_600)
                mediaContainer.visibility = View.VISIBLE
                setupMediaViewPager(message, message.attachments, onAttachmentClick)
                messageTextView.visibility = View.GONE
            } else {
                messageTextView.visibility = View.VISIBLE
                mediaContainer.visibility = View.GONE
                // Clearing the adapter drops media pages left in this recycled view by a previous
                // message.
                mediaViewPager.adapter = null
            }

            // The creation-date card is shown only when the future message carries a creation
            // date.
            if (message.futureMessage?.futureMessageCreatedAt != null) {
                futureMessageCreatedText.text = stringManager.format(
                    R.string.future_message_create_on,
                    message.futureMessage.futureMessageCreatedAt
                )
                futureMessageDateCardView.visibility = View.VISIBLE
            } else {
                futureMessageDateCardView.visibility = View.GONE
            }
        }
    }

    private fun setupMediaViewPager(
        message: MessageUiModel,
        attachments: List<MessageAttachment>,
        onAttachmentClick: (MessageUiModel, MessageAttachment) -> Unit
    ) = with(_binding)
    {
        pageChangeCallback?.let { mediaViewPager.unregisterOnPageChangeCallback(it) }
        // Clearing the reference after unregistering means a single-attachment bind leaves nothing
        // stale for the next bind to unregister again.
        pageChangeCallback = null
        if (attachments.size == 1) {
            mediaCountTextView.visibility = View.GONE
        } else {
            mediaCountTextView.text = "1/${attachments.size}"
            mediaCountTextView.visibility = View.VISIBLE

            // The listener keeps the counter in step with the pager, e.g. moving to index 1 of 4
            // shows 2/4.
            pageChangeCallback = (object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mediaCountTextView.text = "${position + 1}/${attachments.size}"
                }
            }).also { mediaViewPager.registerOnPageChangeCallback(it) }
        }

        mediaViewPager.visibility = View.VISIBLE
        // The final false argument differs from the true passed by the incoming holder; a tap maps
        // the media model back to its attachment and pairs it with this message.
        mediaViewPager.adapter =
            MessageMediaAdapter(
                attachments.map { MessageMediaModel(it) },
                { onAttachmentClick(message, it.attachment) }, false
            )
    }
}
