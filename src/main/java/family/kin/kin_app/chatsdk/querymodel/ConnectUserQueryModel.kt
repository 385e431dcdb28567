/*
 * Carries the current user's id and access token for connecting that user.
 */
package family.kin.kin_app.chatsdk.querymodel

class ConnectUserQueryModel(
    val currentUserId: String,
    val accessToken: String
)
