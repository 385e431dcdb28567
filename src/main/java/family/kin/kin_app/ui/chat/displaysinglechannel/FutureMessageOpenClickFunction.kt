package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel

/**
 * Bound reference to the fragment's onFutureMessageOpenClick, usable wherever a (MessageUiModel)
 * -> Unit callback is expected.
 */
internal class FutureMessageOpenClickFunction(private val receiver: DisplaySingleChannelFragment) : (MessageUiModel) -> Unit {
    override fun invoke(p0: MessageUiModel) {
        (receiver as DisplaySingleChannelFragment).onFutureMessageOpenClick(p0)
    }
}
