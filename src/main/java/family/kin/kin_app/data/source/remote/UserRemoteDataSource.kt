/*
 * Declares the remote operations on user accounts. These cover uploading an image for a family,
 * updating single profile fields or the first and last name together, fetching the token's own
 * user, deleting or blocking, and creating an alternate user from a raw JSON body.
 */
package family.kin.kin_app.data.source.remote

import com.google.gson.JsonObject
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Results come back wrapped in Resource.
 */
interface UserRemoteDataSource {

    /**
     * The image goes as a multipart part together with a separate request body.
     */
    suspend fun uploadImage(
        token: String,
        familyUuid: String,
        part: MultipartBody.Part,
        rb: RequestBody,
    ): Resource<ImageUploadMobileModel>

    /**
     * mediaId is nullable, so callers may pass no media id.
     */
    suspend fun updateUserProfileImage(
        token: String,
        userId: String,
        mediaId: String?,
    ): Resource<UpdateUser>

    suspend fun updateUserFirstName(
        bearerToken: String,
        userId: String,
        firstName: String,
    ): Resource<UpdateUser>

    suspend fun updateUserLastName(
        bearerToken: String,
        userId: String,
        lastName: String,
    ): Resource<UpdateUser>

    suspend fun updateUserDob(
        token: String,
        userId: String,
        dob: String,
    ): Resource<UpdateUser>

    suspend fun updateUserMarketingId(
        bearerToken: String,
        userId: String,
        marketingId: String
    ): Resource<UpdateUser>

    suspend fun updateUserLocation(
        token: String,
        userId: String,
        address: String,
    ): Resource<UpdateUser>

    suspend fun getMyUser(bearerToken: String): Resource<UserMobileModel>

    /**
     * Deleting yields Resource<Any>, so callers get no typed payload.
     */
    suspend fun deleteAccount(token: String, userId: String): Resource<Any>

    suspend fun updateUserFirstAndLastName(
        bearerToken: String,
        userId: String,
        firstName: String,
        lastName: String
    ): Resource<UpdateUser>

    /**
     * Unlike the other calls, sendReminder takes no token, only a single value string.
     */
    suspend fun sendReminder(value: String): Resource<Boolean>

    /**
     * The new user's fields are supplied as an untyped Gson JsonObject rather than a request
     * model.
     */
    suspend fun createAltUser(
        token: String,
        body: JsonObject,
    ): Resource<UserMobileModel>

    suspend fun blockAUser(
        token: String,
        userId: String
    ): Resource<Any>
}
