/*
 * Turns each remote call on Service.api into a Resource result. The calls cover scheduled future
 * messages, search counts, user updates and FCM token registration. Every method awaits its
 * suspend API call and returns Resource.Success when the HTTP status is successful, with the body
 * or, for searchCount, a header value. On any other status it reads and parses the error body on
 * the IO dispatcher into Resource.Failure. An IOException from the call becomes a Failure with
 * code 0 and the first flag true, while HTTP errors set that flag to false. The class keeps no
 * state, so calls may come in any order.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.api.Service
import family.kin.kin_app.data.api.requestmodel.RegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.api.requestmodel.UnRegisterFcmTokenServerRequestModel
import family.kin.kin_app.models.AltUserRequest
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.responses.FutureMessageEditRequest
import family.kin.kin_app.responses.NewFutureMessageEditServerRequestModel
import family.kin.kin_app.responses.NewFutureMessageServerRequestModel
import family.kin.kin_app.responses.ScheduleMessageEditServerResponseModel
import family.kin.kin_app.responses.ScheduleMessageInfoServerResponseModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.Common

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException

/**
 * Has no fields; every method goes straight to Service.api, so separate instances behave
 * identically.
 */
class LegacyRepository {

    /**
     * Sends the edit request as the third, positional argument after the named token and
     * scheduledMessageId arguments.
     */
    suspend fun editScheduledMessage(
        token: String,
        messageId: String,
        request: FutureMessageEditRequest
    ): Resource<ScheduleMessageEditServerResponseModel> {
        // The try wraps only the network call and the success branch, so the catch below sees
        // transport errors but not parse errors from the error body.
        return try {
            val response = Service.api.editScheduledMessage(
                token = token,
                scheduledMessageId = messageId,
                request
            )
            // Retrofit's isSuccessful is true for statuses 200 through 299, so a 201 or 204 also
            // takes this branch.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                // errorBody().string() reads the remaining bytes off the network stream, which
                // blocks, so it runs on Dispatchers.IO; the Failure built inside is the value
                // withContext returns.
                withContext(Dispatchers.IO) {
                    try {
                        // If errorBody() is null, the safe-call chain yields null and the Failure
                        // carries a null error object rather than an empty ErrorBody.
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        // A JSONException from parsing, such as on a plain-text or HTML error
                        // page, is replaced by an empty ErrorBody, and the exception is kept as
                        // the cause.
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            // There is no HTTP status on a transport failure, so the code is 0; if the exception
            // has no message, toString on null puts the text "null" into both message fields.
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Fetches the scheduled-message summary for one family, passing the token and familyId by
     * name.
     */
    suspend fun getFutureMessagesInfo(
        token: String,
        familyId: String,
    ): Resource<ScheduleMessageInfoServerResponseModel> {
        return try {
            val response = Service.api.getFutureMessagesInfo(
                token = token,
                familyId = familyId,
            )

            // A 401, for example, skips this branch and yields Failure(false, 401, …) with
            // response.message() as the reason phrase, which OkHttp leaves empty under HTTP/2.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            // A timeout or DNS failure arrives here as an IOException subclass and is reported the
            // same way as any other transport error.
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Returns Resource<Any>, so callers receive the body untyped and must cast it to read any
     * field.
     */
    suspend fun deleteScheduledMessage(
        token: String,
        messageId: String
    ): Resource<Any> {
        return try {
            val response = Service.api.deleteScheduledMessage(
                token = token,
                messageId = messageId
            )
            // Success depends only on the status code; the body is handed back as-is without
            // inspection.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Sends only the token and family ID and returns the untyped body, in the same form as
     * deleteScheduledMessage.
     */
    suspend fun resetFutureMessageBanner(
        token: String,
        familyId: String
    ): Resource<Any> {
        return try {
            val response = Service.api.resetFutureMessageBanner(
                token = token,
                familyId = familyId
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * The only method whose success value is taken from a response header rather than the body, so
     * the body's content never affects the result.
     */
    suspend fun searchCount(
        token: String,
        searchServerRequestModel: SearchServerRequestModel
    ): Resource<Int> {
        return try {
            val response =
                Service.api.searchCount(token = token, request = searchServerRequestModel)
            // A header value of "42" yields Success(42); OkHttp header lookup ignores case, so a
            // header named X-Post-Count matches as well.
            if (response.isSuccessful) {
                // Total count comes in a response header; missing header means zero
                Resource.Success(response.headers()["x-post-count"]?.toInt() ?: 0)
            } else {
                // Even though the count comes from a header, an error status is still reported
                // from the parsed error body like the other methods.
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Creates a scheduled message for the given family and returns the body as a String; the
     * familyID parameter is passed on as familyId.
     */
    suspend fun newScheduleFutureMessage(
        token: String,
        familyID: String,
        request: NewFutureMessageServerRequestModel
    ): Resource<String> {
        return try {
            val response = Service.api.newScheduleFutureMessage(
                token = token,
                familyId = familyID,
                request = request
            )
            // The String result is whatever body the API method deserialises; this layer neither
            // checks nor trims it.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Follows the editScheduledMessage flow but sends a NewFutureMessageEditServerRequestModel
     * through its own API method; both return ScheduleMessageEditServerResponseModel.
     */
    suspend fun newEditScheduledMessage(
        token: String,
        messageId: String,
        request: NewFutureMessageEditServerRequestModel
    ): Resource<ScheduleMessageEditServerResponseModel> {
        return try {
            val response = Service.api.newEditScheduledMessage(
                token = token,
                scheduledMessageId = messageId,
                request = request
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Passes the map unchanged as options; its keys and values come from the caller, and an empty
     * map still makes the request.
     */
    suspend fun updateUser(
        token: String,
        userID: String,
        map: Map<String, String>
    ): Resource<UpdateUser> {
        return try {
            val response = Service.api.updateUser(
                token = token,
                id = userID,
                options = map
            )
            // Yields the same UpdateUser result type as updateUserAccount, so callers can handle
            // both updates the same way.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Sends a structured AltUserRequest under the same token and user ID pair that updateUser uses
     * with its string map.
     */
    suspend fun updateUserAccount(
        token: String,
        userID: String,
        request: AltUserRequest
    ): Resource<UpdateUser> {
        return try {
            val response = Service.api.updateUserAccount(
                token = token,
                id = userID,
                request = request
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Takes the authorization value as bearerToken and passes it through untouched; any prefix it
     * needs must already be present.
     */
    suspend fun registerFcmToken(
        bearerToken: String,
        requestModel: RegisterFcmTokenServerRequestModel
    ): Resource<Any> {
        return try {
            val response = Service.api.registerFCMToken(
                bearerToken = bearerToken,
                requestModel = requestModel
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                // As in the other methods, a failed registration is reported in the Resource and
                // never thrown to the caller.
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

    /**
     * Sends no token at all; the request model is the only data this API call receives.
     */
    suspend fun unregisterFcmToken(requestModel: UnRegisterFcmTokenServerRequestModel): Resource<Any> {
        return try {
            val response =
                Service.api.unRegisterFCMToken(requestModel = requestModel)
            if (response.isSuccessful) {
                // Success here only reflects the HTTP status; nothing on the device is cleared or
                // changed by this method.
                Resource.Success(response.body()!!)
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val errorResponse = response.errorBody()?.string()?.let { Common.parseErrorBody(it) }
                        Resource.Failure(false, response.code(), errorResponse, response.message(), null)
                    } catch (e: JSONException) {
                        Resource.Failure(false, response.code(), ErrorBody(), response.message(), e)
                    }
                }
            }
        } catch (e: IOException) {
            // Uses the same transport-failure shape as the other methods, with code 0 and the
            // first flag true, so callers can tell network loss apart from a server refusal.
            Resource.Failure(true, 0, ErrorBody(message = e.message.toString()), e.message.toString(), e)
        }
    }

}
