/*
 * Share-intent receiver that tags the share as going to messages.
 */
package family.kin.kin_app.ui.shareextension

class MessagesShareExtensionIntentReceiverActivity
    : ShareExtensionIntentReceiverActivity() {

    override val intentShareValueFunctionalityKey: String
        get() = ShareExtensionIntentReceiverActivity.SHARE_TO_MESSAGES_KEY
}
