/*
 * Bundles a group channel with the message to delete from it.
 */
package family.kin.kin_app.chatsdk.querymodel

import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel

class ChatSdkDeleteMessageQueryModel(
    val groupChannel: GroupChannel,
    val message: BaseMessage
)
