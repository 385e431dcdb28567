/*
 * Forwards user-account requests to the remote API and wraps each reply in a Resource. Every
 * method builds one call on an API instance and passes it to doCall or doCallUnit. Those two
 * helpers come from the delegated RemoteResponseHandler, and the method returns whatever that
 * handler yields. Every profile edit goes through the single updateUser endpoint, with a map that
 * names only the fields being changed. The profile-image update is the only one sent through the
 * second API instance, and its map value may be null.
 */
package family.kin.kin_app.data.source.remote

import com.google.gson.JsonObject
import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.BlockAUserServerRequestModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Delegating to RemoteResponseHandler supplies doCall and doCallUnit. Beyond the two API
 * instances, the class keeps no state of its own.
 */
class UserRemoteDataSourceImpl
/**
 * Both parameters share the API type. Only updateUserProfileImage uses nullableServerEndpoints,
 * and every other method uses serverEndpoints.
 */
constructor(
    private val serverEndpoints: API,
    private val nullableServerEndpoints: API,
    remoteResponseHandler: RemoteResponseHandler
) : UserRemoteDataSource,
    RemoteResponseHandler by remoteResponseHandler {
    // doCall takes the request lambda plus a converter for its result. Here the server's user
    // object is turned into a UserMobileModel through toMobileModel.
    override suspend fun getMyUser(bearerToken: String): Resource<UserMobileModel> = doCall(
        { serverEndpoints.getUser(bearerToken) },
        { it.toMobileModel() })

    override suspend fun createAltUser(token: String, body: JsonObject): Resource<UserMobileModel> = doCall(
        { serverEndpoints.createAltUser(token, body) },
        { it.toMobileModel() })

    // The converter ignores the body. The caller therefore learns only success or failure through
    // the Resource.
    override suspend fun deleteAccount(token: String, userId: String) = doCall(
        { serverEndpoints.deleteAccount(token, userId) }, { })

    // The map carries just the address1 key, so the address is the only field this request names.
    override suspend fun updateUserLocation(
        token: String,
        userId: String,
        address: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                token,
                userId,
                mapOf(
                    "address1" to address
                )
            )
        }, { it })

    // Unlike the single-field variants below, this sends both names in one map, which means one
    // request.
    override suspend fun updateUserFirstAndLastName(
        bearerToken: String,
        userId: String,
        firstName: String,
        lastName: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                bearerToken,
                userId,
                mapOf(
                    "firstName" to firstName,
                    "lastName" to lastName
                )
            )
        }, { it })

    // For each of these updateUser calls, the converter is the identity, so the UpdateUser result
    // is returned as received.
    override suspend fun updateUserFirstName(
        bearerToken: String,
        userId: String,
        firstName: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                bearerToken,
                userId,
                mapOf(
                    "firstName" to firstName
                )
            )
        }, { it })

    override suspend fun updateUserLastName(
        bearerToken: String,
        userId: String,
        lastName: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                bearerToken,
                userId,
                mapOf(
                    "lastName" to lastName
                )
            )
        }, { it })


    override suspend fun updateUserMarketingId(
        bearerToken: String,
        userId: String,
        marketingId: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                bearerToken,
                userId,
                mapOf(
                    "marketingId" to marketingId
                )
            )
        }, { it })


    override suspend fun updateUserDob(
        token: String,
        userId: String,
        dob: String
    ): Resource<UpdateUser> = doCall(
        {
            serverEndpoints.updateUser(
                token,
                userId,
                mapOf("dateOfBirth" to dob)
            )
        }, { it })

    // The map value is mediaId, which may be null, so the request can carry profileImageId with no
    // value.
    override suspend fun updateUserProfileImage(
        token: String,
        userId: String,
        mediaId: String?
    ): Resource<UpdateUser> = doCall(
        {
            nullableServerEndpoints.updateUser(
                token,
                userId,
                mapOf("profileImageId" to mediaId)
            )
        }, { it })

    // The multipart image part and the extra request body go through unchanged. The upload result
    // is then converted with toMobileModel.
    override suspend fun uploadImage(
        token: String,
        familyUuid: String,
        part: MultipartBody.Part,
        rb: RequestBody
    ): Resource<ImageUploadMobileModel> = doCall(
        {
            serverEndpoints.uploadImage(
                token,
                familyUuid,
                part,
                rb
            )
        }, { it.toMobileModel() })

    // doCallUnit takes only the request lambda and no converter. This call sends value alone, with
    // no bearer token.
    override suspend fun sendReminder(value: String) = doCallUnit({
        serverEndpoints.sendVerifyEmailReminder(value)
    })

    // The target userId is wrapped in a BlockAUserServerRequestModel, and the reply is returned
    // without conversion.
    override suspend fun blockAUser(token: String, userId: String) = doCall({
        serverEndpoints.blockAUser(
            token,
            BlockAUserServerRequestModel(
                userId = userId
            )
        )
    }, { it })


}
