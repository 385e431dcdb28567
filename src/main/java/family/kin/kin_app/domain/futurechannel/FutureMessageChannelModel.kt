/*
 * Bundles a channel's sid, display name, message and profile image path.
 */
package family.kin.kin_app.domain.futurechannel

data class FutureMessageChannelModel(
    val channelSid: String,
    val displayName: String,
    val message: String,
    val profileImagePath: String
)
