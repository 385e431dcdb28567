package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the fragment's onFutureMessageOpenClick, usable wherever a (MessageUiModel)
 * -> Unit callback is expected; the name and signature strings identify that method.
 */
internal class FutureMessageOpenClickFunction(fragment: DisplaySingleChannelFragment) : FunctionReferenceImpl(
    1, // 1 = number of args
    // fragment is the actual instance of the class on which the function should be invoked
    fragment,
    DisplaySingleChannelFragment::class.java,
    "onFutureMessageOpenClick",
    "onFutureMessageOpenClick(Lfamily/kin/kin_app/ui/chat/displaysinglechannel/models/MessageUiModel;)V",
    0 // 0 = flags
), (MessageUiModel) -> Unit {
    override fun invoke(p0: MessageUiModel) {
        (receiver as DisplaySingleChannelFragment).onFutureMessageOpenClick(p0)
    }
}
