/*
 * Renders an incoming message row in the single-channel list. bind reports the message id, then
 * picks one of two layouts: an unread future message shows only an animated open button, and
 * anything else shows the normal bubble with text, time, optional sender details, a future-message
 * creation date and a paged media strip. Clicks go back through the constructor lambdas.
 * pageChangeCallback is the only state kept across binds, so a recycled holder can detach the
 * counter listener it added for an earlier message.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.viewholders

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemIncomingMessageBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setCardBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.chat.displaysinglechannel.MessageMediaAdapter
import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageMediaModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel.MessageAttachment
import family.kin.kin_app.util.StringManager

class IncomingMessageViewHolder(
    private val _binding: AdapterItemIncomingMessageBinding,
    private val onActionsBtnClick: (Long) -> Unit,
    private val onAttachmentClick: (MessageUiModel, MessageUiModel.MessageAttachment) -> Unit,
    private val onFutureMessageOpenClick: (MessageUiModel) -> Unit,
    private val onNewMessageDisplayed:(Long) -> Unit,
    private val stringManager: StringManager
    ) : DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel.IncomingMessage>(_binding.root) {

    /**
     * Counter listener registered on mediaViewPager by an earlier bind with several attachments,
     * kept so setupMediaViewPager can unregister it before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

   override fun bind(
        isGroup: Boolean,
        model: DisplaySingleChannelMessageModel.IncomingMessage
    )
    {

        val message = model.message
        // Runs on every bind, so a message that is rebound or scrolled back into view is reported
        // again.
        onNewMessageDisplayed.invoke(model.message.messageId)

        // This path is taken only when futureMessage is present and its read flag is exactly
        // false; a null futureMessage or a null flag falls through to the normal layout.
        if (message.futureMessage?.isFutureMessageRead == false) {
            setupUnReadFutureMessage(message)
        } else {
            showNormalMessage(isGroup, model, stringManager)
        }
    }

    private fun setupUnReadFutureMessage(message: MessageUiModel) {
        with(_binding) {
            // Hides the bubble explicitly because this recycled holder may have shown a normal
            // message on an earlier bind.
            normalMessageContainer.visibility = View.GONE
            fmOpenButton.visibility = View.VISIBLE
            fmOpenButton.playAnimation()
            fmOpenButton.setOnOpenButtonClick {
                onFutureMessageOpenClick.invoke(message)
            }
        }
    }

    private fun showNormalMessage(
        isGroup: Boolean,
        model: DisplaySingleChannelMessageModel.IncomingMessage,
        stringManager: StringManager
    ) {
        val message = model.message
        with(_binding) {
            fmOpenButton.visibility = View.GONE
            normalMessageContainer.visibility = View.VISIBLE
            messageTextView.text = message.message
            timeTextView.text = message.time

            // Sender name and avatar are filled in only when isGroup is true; a null or blank
            // profile URL falls back to the default profile drawable.
            if (isGroup) {
                senderName.text = message.senderViewHolderDisplayName
                senderName.visibility = View.VISIBLE

                if (message.senderProfileUrl.isNullOrBlank()) {
                    senderProfileImage.setImageResource(R.drawable.ic_profile_default)
                } else {
                    senderProfileImage.loadFromPath(
                        path = message.senderProfileUrl, isRound = true
                    )
                }

                senderProfileImage.visibility = View.VISIBLE
            } else {
                senderName.visibility = View.GONE
            }

            actionsButton.setOnClickListenerHandlingMultipleClicks {
                onActionsBtnClick.invoke(model.message.messageId)
            }

            // The card appears only when a creation date is set, and that date is inserted into
            // the future_message_create_on string.
            if (message.futureMessage?.futureMessageCreatedAt != null) {
                futureMessageCreatedText.text = stringManager.format(
                    R.string.future_message_create_on,
                    message.futureMessage.futureMessageCreatedAt
                )
                futureMessageDateCardView.visibility = View.VISIBLE
            } else {
                futureMessageDateCardView.visibility = View.GONE
            }

            // A message with at least one attachment shows the media strip in place of its text; a
            // null list and an empty list are both treated as no attachments.
            if (!message.attachments.isNullOrEmpty()) {
                mediaContainer.setCardBackgroundColorAttr(R.attr.colorNeutral_200)
                mediaContainer.visibility = View.VISIBLE
                setupMediaViewPager(message, message.attachments, onAttachmentClick)
                messageTextView.visibility = View.GONE
            } else {
                messageTextView.visibility = View.VISIBLE
                mediaContainer.visibility = View.GONE
                // Removing the adapter clears pages left in this recycled view by a previous
                // message.
                mediaViewPager.adapter = null
            }
        }
    }

    private fun setupMediaViewPager(
        message: MessageUiModel,
        attachments: List<MessageAttachment>,
        onAttachmentClick: (MessageUiModel, MessageAttachment) -> Unit
    ) = with(_binding) {
        // Detaches the counter listener from an earlier bind so it stops writing counts for an old
        // attachment list.
        pageChangeCallback?.let { mediaViewPager.unregisterOnPageChangeCallback(it) }
        if (attachments.size == 1) {
            mediaCountTextView.visibility = View.GONE
        } else {
            // With several pages the counter starts on the first one, e.g. three attachments show
            // 1/3.
            mediaCountTextView.text = "1/${attachments.size}"
            mediaCountTextView.visibility = View.VISIBLE

            val callback = object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position is zero-based, so selecting index 2 of 3 shows 3/3.
                    mediaCountTextView.text = "${position + 1}/${attachments.size}"
                }
            }
            pageChangeCallback = callback
            mediaViewPager.registerOnPageChangeCallback(callback)
        }

        mediaViewPager.visibility = View.VISIBLE
        // A new adapter is built on every bind; each attachment is wrapped in a MessageMediaModel,
        // and a tap unwraps it back to the attachment and pairs it with this message. The last
        // argument is true here and false in the outgoing holder.
        mediaViewPager.adapter =
            MessageMediaAdapter(
                attachments.map { MessageMediaModel(it) },
                { onAttachmentClick(message, it.attachment) }, true)
    }
}
