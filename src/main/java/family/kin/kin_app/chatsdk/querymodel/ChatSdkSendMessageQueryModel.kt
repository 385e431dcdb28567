/*
 * Bundles a group channel with the message text to send to it.
 */
package family.kin.kin_app.chatsdk.querymodel

import com.sendbird.android.GroupChannel

class ChatSdkSendMessageQueryModel(
    val groupChannel: GroupChannel,
    val message: String
)
