/*
 * Wraps one message attachment as a separate model whose equality follows that attachment.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.models

data class MessageMediaModel (val attachment: MessageUiModel.MessageAttachment)
