package family.kin.kin_app.ui.chat.displaysinglechannel

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MessageActionsReference(fragment: Any) :
    FunctionReferenceImpl(1, fragment, DisplaySingleChannelFragment::class.java, "onMessageActionsButtonClick", "onMessageActionsButtonClick(J)V", 0), (Long) -> Unit {
    /**
     * The receiver passed in must be a DisplaySingleChannelFragment, or this throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Long) =
        (this.receiver as DisplaySingleChannelFragment).onMessageActionsButtonClick(p1)
}
