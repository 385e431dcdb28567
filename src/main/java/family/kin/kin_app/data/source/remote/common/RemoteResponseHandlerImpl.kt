/*
 * Runs a suspending Retrofit call on the io dispatcher from DispatchersProvider and turns every
 * outcome into a Resource rather than letting exceptions escape. A successful response becomes
 * Success, either the mapped body or true. A non-successful response becomes a Failure with
 * isNetworkError false, whose error body comes either from the status code and message or from
 * ErrorBodyParser. Any other exception becomes a Failure with isNetworkError true and error code
 * 0.
 */
package family.kin.kin_app.data.source.remote.common

import com.google.gson.JsonParseException
import family.kin.kin_app.extensions.isIn500s
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.error.ErrorBodyParser
import family.kin.kin_app.util.logInfo
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.Response

class RemoteResponseHandlerImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val errorBodyParser: ErrorBodyParser
) : RemoteResponseHandler {

    override suspend fun <T, R> doCall(call: suspend () -> Response<T>, mapper: (T) -> R): Resource<R> {
        // The value of the try/catch is the value of the withContext block, so every branch must
        // produce a Resource.
        return withContext(dispatchersProvider.io) {
            try {
                val response = call()
                if (response.isSuccessful) {
                    // A successful response with a null body fails checkNotNull with an
                    // IllegalStateException, so the mapper is not called; the outer catch turns
                    // that into a Failure with code 0.
                    mapper(checkNotNull(response.body()) { "response.body() is null" }).toResourceSuccess()
                } else {
                    try {
                        // When isIn500s() holds, the body is not parsed; the error body is built
                        // from the code as text and the HTTP reason message.
                        if (response.code().isIn500s()) {
                            Resource.Failure(
                                isNetworkError = false,
                                errorCode = response.code(),
                                errorBody = ErrorBody(response.code().toString(), response.message()),
                                errorMessage = response.message(),
                                exception = null
                            )
                        } else {
                            // Other error codes have their body parsed by ErrorBodyParser; a null
                            // errorBody makes the !! throw, which bypasses the JSON catches and
                            // ends in the outer catch.
                            Resource.Failure(
                                isNetworkError = false,
                                errorCode = response.code(),
                                errorBody = errorBodyParser.parse(response.errorBody()!!.charStream()),
                                errorMessage = response.message(),
                                exception = null
                            )
                        }
                    } catch (jsonException: JSONException) {
                        // Malformed JSON in the error body keeps the HTTP code but reports an
                        // empty error code string and the parser's message.
                        jsonException.printStackTrace()
                        Resource.Failure(
                            isNetworkError = false,
                            errorCode = response.code(),
                            errorBody = ErrorBody("", jsonException.message.orEmpty()),
                            errorMessage = jsonException.message.orEmpty(),
                            exception = jsonException
                        )
                    } catch (jsonException: JsonParseException) {
                        // Gson's parse exception gets the same handling, so either JSON library
                        // failing yields the same Failure shape.
                        jsonException.printStackTrace()
                        Resource.Failure(
                            isNetworkError = false,
                            errorCode = response.code(),
                            errorBody = ErrorBody("", jsonException.message.orEmpty()),
                            errorMessage = jsonException.message.orEmpty(),
                            exception = jsonException
                        )
                    }
                }
            } catch (t: Exception) {
                // Any other exception, such as an I/O failure from the call, becomes a
                // network-error Failure with error code 0; t.message.toString() gives the text
                // "null" when the exception has no message.
                logInfo("error: $t")
                t.printStackTrace()
                Resource.Failure(
                    isNetworkError = true,
                    errorCode = 0,
                    errorBody = ErrorBody(message = t.message.toString()),
                    errorMessage = t.message.toString(),
                    exception = t
                )
            }
        }
    }

    /**
     * Follows the same flow as doCall, but success maps to true without reading the body, so an
     * empty success body is accepted.
     */
    override suspend fun doCallUnit(call: suspend () -> Response<Unit>): Resource<Boolean> {
        return withContext(dispatchersProvider.io) {
            try {
                val response = call()
                if (response.isSuccessful) {
                    Resource.Success(true)
                } else {
                    try {
                        // Here only status 503 skips parsing: a 503 yields ErrorBody("503", reason
                        // message), while a 500 goes to ErrorBodyParser like any other error code.
                        if (response.code() == 503) {
                            Resource.Failure(
                                isNetworkError = false,
                                errorCode = response.code(),
                                errorBody = ErrorBody(response.code().toString(), response.message()),
                                errorMessage = response.message(),
                                exception = null
                            )
                        } else {
                            Resource.Failure(
                                isNetworkError = false,
                                errorCode = response.code(),
                                errorBody = errorBodyParser.parse(response.errorBody()!!.charStream()),
                                errorMessage = response.message(),
                                exception = null
                            )
                        }
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                        Resource.Failure(
                            isNetworkError = false,
                            errorCode = response.code(),
                            errorBody = ErrorBody("", jsonException.message.orEmpty()),
                            errorMessage = jsonException.message.orEmpty(),
                            exception = jsonException
                        )
                    } catch (jsonException: JsonParseException) {
                        jsonException.printStackTrace()
                        Resource.Failure(
                            isNetworkError = false,
                            errorCode = response.code(),
                            errorBody = ErrorBody("", jsonException.message.orEmpty()),
                            errorMessage = jsonException.message.orEmpty(),
                            exception = jsonException
                        )
                    }
                }
            } catch (t: Exception) {
                // Unlike doCall, nothing is logged through logInfo here; the exception still
                // becomes a network-error Failure with code 0.
                t.printStackTrace()
                Resource.Failure(
                    isNetworkError = true,
                    errorCode = 0,
                    errorBody = ErrorBody(message = t.message.toString()),
                    errorMessage = t.message.toString(),
                    exception = t
                )
            }
        }
    }
}
