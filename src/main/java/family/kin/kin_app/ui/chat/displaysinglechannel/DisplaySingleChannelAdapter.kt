/*
 * Feeds a chat channel's RecyclerView through a ListAdapter of date separators and incoming and
 * outgoing messages, choosing a view holder by the view type each model reports. Binding also
 * drives pagination: onBindViewHolder compares the bound position with the list size and a fixed
 * trigger offset, calls the previous or subsequent callbacks, reports the position, and then binds
 * the item. The user-action lambdas from the constructor are handed straight to the message view
 * holders. ChannelDiffCallback matches items by date or message id, but only within the same
 * subtype.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import family.kin.kin_app.data.repository.querymodel.chat.getmessages.GetMessagesQueryDataProvider
import family.kin.kin_app.databinding.AdapterItemDateBinding
import family.kin.kin_app.databinding.AdapterItemIncomingMessageBinding
import family.kin.kin_app.databinding.AdapterItemOutgoingMessageBinding
import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.viewholders.DateViewHolder
import family.kin.kin_app.ui.chat.displaysinglechannel.viewholders.DisplaySingleChannelViewHolder
import family.kin.kin_app.ui.chat.displaysinglechannel.viewholders.IncomingMessageViewHolder
import family.kin.kin_app.ui.chat.displaysinglechannel.viewholders.OutgoingMessageViewHolder
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.logInfo
import family.kin.kinutils.extensions.currentListOrEmpty

class DisplaySingleChannelAdapter(
    private val isGroup: Boolean,
    private val onMessageActionsButtonClick: (messageId: Long) -> Unit,
    private val onAttachmentClick: (
        message: MessageUiModel,
        messageAttachment: MessageUiModel.MessageAttachment
    ) -> Unit,
    private val onFutureMessageOpenClick: (
        message: MessageUiModel
    ) -> Unit,
    private val onPreviousTriggeringPositionReached: () -> Unit,
    private val onSubsequentTriggeringPositionReached: () -> Unit,
    private val onNewPosition: (position: Int, isLatest: Boolean) -> Unit,
    private val onNewMessageDisplayed: (messageId: Long) -> Unit,
    private val stringManager: StringManager
) : ListAdapter<DisplaySingleChannelMessageModel, DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel>>(
    ChannelDiffCallback()
) {

    /**
     * Returns -1 when the list is empty.
     */
    fun getLastIndex(): Int = currentListOrEmpty.lastIndex

    private companion object {
        @Deprecated("use FULL_PAGE_SIZE needed for pagination in Chat area")
        private const val TRIGGER_PAGINATION_LIMIT = 3
        @Deprecated("use FULL_PAGE_SIZE needed for pagination in Chat area")
        private val FULL_PAGE_SIZE = GetMessagesQueryDataProvider.FULL_PAGE_SIZE
        /**
         * The offset from either end of the list at which pagination fires is three pages' worth,
         * so a page size of 20 gives 60.
         */
        @Deprecated("use FULL_PAGE_SIZE needed for pagination in Chat area")
        private val TARGET_TRIGGER_PAGINATION = FULL_PAGE_SIZE * TRIGGER_PAGINATION_LIMIT
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two message types gets a DateViewHolder, and only incoming
        // holders receive onFutureMessageOpenClick; the branches produce differently typed
        // holders, so the result is cast to the adapter's common generic holder type.
        return when (viewType) {
            // incoming message
            DisplaySingleChannelMessageModel.VIEW_TYPE_INCOMING_MESSAGE ->
                IncomingMessageViewHolder(
                    _binding = AdapterItemIncomingMessageBinding.inflate(inflater, parent, false),
                    onActionsBtnClick = onMessageActionsButtonClick,
                    onAttachmentClick = onAttachmentClick,
                    onFutureMessageOpenClick = onFutureMessageOpenClick,
                    onNewMessageDisplayed = onNewMessageDisplayed,
                    stringManager = stringManager
                )

            // outgoing message
            DisplaySingleChannelMessageModel.VIEW_TYPE_OUTGOING_MESSAGE ->
                OutgoingMessageViewHolder(
                    _binding = AdapterItemOutgoingMessageBinding.inflate(inflater, parent, false),
                    onActionsBtnClick = onMessageActionsButtonClick,
                    onAttachmentClick = onAttachmentClick,
                    onNewMessageDisplayed = onNewMessageDisplayed,
                    stringManager = stringManager
                )

            else ->
                DateViewHolder(
                    _binding =
                    AdapterItemDateBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
        } as DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel>
    }

    override fun onBindViewHolder(holder: DisplaySingleChannelViewHolder<DisplaySingleChannelMessageModel>, position: Int) {
        // These checks run on every bind, so scrolling back over a trigger position calls the same
        // callback again, and more than one check can fire for a single position.
        val currentListSize = currentListOrEmpty.size
        // Binding the first item asks for older content.
        if (position == 0) {
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // currentListSize = $currentListSize // position = $position"
            )
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // previous // position == 0"
            )
            onPreviousTriggeringPositionReached()
        }
        // With a trigger of 60, binding position 60 also asks for older content, so loading starts
        // before the user reaches the top.
        if (position == TARGET_TRIGGER_PAGINATION) {
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // currentListSize = $currentListSize // position = $position"
            )
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // previous // other"
            )
            onPreviousTriggeringPositionReached()
        }

        // Fires at the trigger offset counted back from the end: with 100 items and a trigger of
        // 60 it fires at position 40. If the list is shorter than the trigger, the left side is
        // negative and this never matches. With exactly 120 items, position 60 fires both this
        // check and the previous-page check above.
        if (currentListSize - TARGET_TRIGGER_PAGINATION == position) {
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // currentListSize = $currentListSize // position = $position"
            )
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // subsequent // other"
            )
            onSubsequentTriggeringPositionReached()
        }
        // Reaching the last item asks for newer content; in a one-item list, position 0 fires both
        // this check and the first-item check.
        if (position == currentListOrEmpty.lastIndex) {
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // currentListSize = $currentListSize // position = $position"
            )
            logInfo(
                "DisplaySingleChannelFragmentViewModel // Adapter pagination triggered // subsequent // end"
            )
            onSubsequentTriggeringPositionReached()
        }
        // isLatest is true only for the final item, for example position 99 of 100; this report
        // happens before the holder is bound.
        onNewPosition(position, position == currentListSize - 1)
        holder.bind(isGroup, getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Each model supplies its own view type, and onCreateViewHolder maps that type back to a
        // holder class.
        return getItem(position).getViewType()
    }

    private class ChannelDiffCallback :
        DiffUtil.ItemCallback<DisplaySingleChannelMessageModel>() {
        override fun areItemsTheSame(
            oldItem: DisplaySingleChannelMessageModel, newItem: DisplaySingleChannelMessageModel
        ): Boolean {
            // Items of different subtypes are never the same item, so a message whose subtype
            // changes shows up as a removal plus an insertion. Date items are identified by their
            // date and messages by messageId.
            return when {
                oldItem is DisplaySingleChannelMessageModel.DateModel && newItem is DisplaySingleChannelMessageModel.DateModel -> {
                    oldItem.date == newItem.date
                }
                oldItem is DisplaySingleChannelMessageModel.IncomingMessage && newItem is DisplaySingleChannelMessageModel.IncomingMessage -> {
                    oldItem.message.messageId == newItem.message.messageId
                }
                oldItem is DisplaySingleChannelMessageModel.OutgoingMessage && newItem is DisplaySingleChannelMessageModel.OutgoingMessage -> {
                    oldItem.message.messageId == newItem.message.messageId
                }
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: DisplaySingleChannelMessageModel, newItem: DisplaySingleChannelMessageModel
        ): Boolean {
            // Only reached for pairs that passed areItemsTheSame; messages are compared with their
            // equals, so any difference it detects causes the row to be rebound.
            return when {
                oldItem is DisplaySingleChannelMessageModel.DateModel && newItem is DisplaySingleChannelMessageModel.DateModel -> {
                    oldItem.date == newItem.date
                }
                oldItem is DisplaySingleChannelMessageModel.IncomingMessage && newItem is DisplaySingleChannelMessageModel.IncomingMessage -> {
                    oldItem.message == newItem.message
                }
                oldItem is DisplaySingleChannelMessageModel.OutgoingMessage && newItem is DisplaySingleChannelMessageModel.OutgoingMessage -> {
                    oldItem.message == newItem.message
                }
                else -> false
            }
        }
    }

}
