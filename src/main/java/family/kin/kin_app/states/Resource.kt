/*
 * Models an outcome as either Success holding data or Failure holding an error code, optional
 * body, message and cause. Failure classifies itself from errorCode and the body's code, and
 * getOrNull narrows to Success.
 */
package family.kin.kin_app.states

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.ErrorBody

sealed class Resource<out T> {
  data class Success<out T>(val data: T) : Resource<T>()

  data class Failure(
    val isNetworkError: Boolean,
    val errorCode: Int,
    val errorBody: ErrorBody?,
    val errorMessage: String,
    val exception: Throwable?
  ) : Resource<Nothing>() {

    fun isMobileError(): Boolean = errorCode == ErrorModelFactory.MOBILE_ERROR_CODE

    fun isServerError(): Boolean {
      // A server code must be non-blank and match two digits, dash, three digits, dash, two
      // digits; "01-401-07" matches, so the account check builds on this.
      return errorBody?.code?.isNotBlank() == true && errorBody.code.matches("\\d\\d-\\d\\d\\d-\\d\\d".toRegex())
    }

    fun isAccountNotVerifiedError(): Boolean {
      return isServerError() && errorBody?.code == "01-401-07"
    }
  }

  fun getOrNull(): Success<T>? {
    return when (this) {
      is Failure -> null
      is Success<T> -> this
    }
  }
}
