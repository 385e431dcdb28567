/*
 * Models the rows of one chat channel's list as a closed set of date separators, incoming messages
 * and outgoing messages, each reporting a fixed Int view type.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.models

sealed class DisplaySingleChannelMessageModel{

    companion object{
        /**
         * These values must stay distinct, since each one alone tells the three row kinds apart.
         */
        const val VIEW_TYPE_DATE = 0
        const val VIEW_TYPE_INCOMING_MESSAGE = 1
        const val VIEW_TYPE_OUTGOING_MESSAGE = 2
    }

    abstract fun getViewType() : Int

    data class IncomingMessage(val message : MessageUiModel) : DisplaySingleChannelMessageModel() {
        override fun getViewType(): Int = VIEW_TYPE_INCOMING_MESSAGE
    }

    data class OutgoingMessage(val message : MessageUiModel) : DisplaySingleChannelMessageModel() {
        override fun getViewType(): Int = VIEW_TYPE_OUTGOING_MESSAGE
    }

    data class DateModel(val date : String) : DisplaySingleChannelMessageModel() {
        override fun getViewType(): Int = VIEW_TYPE_DATE
    }

}
