/*
 * Connects the given user to the SendBird chat SDK in two chained calls. It first fetches a chat
 * token from the remote data source using the bearer token and family id held by this step. It
 * then passes the user id and that token to the SDK's connect call.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.chatsdk.querymodel.ConnectUserQueryModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class ConnectToSendBirdStep(
    private val repository: ChatRepository,
    private val bearerToken: String,
    private val familyId: String
) {

    suspend operator fun invoke(
        user: UserMobileModel
    ): Resource<Any> {

        // The lambda builds the connect request from the fetched token, so the SDK connect call
        // runs after the token call and its outcome becomes this step's result.
        return repository
            .chatRemoteDataSource
            .getChatToken(bearerToken = bearerToken, familyUuid = familyId)
            .flatMap { token ->
                val connectUserQueryModel = ConnectUserQueryModel(
                    user.userId,
                    token.token
                )

                repository.chatSDKRemoteDataSource.connectUser(connectUserQueryModel)
            }
    }
}
