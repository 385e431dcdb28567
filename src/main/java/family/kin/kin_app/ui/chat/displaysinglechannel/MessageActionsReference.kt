/*
 * Forwards a Long to the fragment's onMessageActionsButtonClick, casting the Any receiver on every
 * call.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel


internal class MessageActionsReference(private val receiver: Any) : (Long) -> Unit {
    override operator fun invoke(p1: Long) =
        (this.receiver as DisplaySingleChannelFragment).onMessageActionsButtonClick(p1)
}
