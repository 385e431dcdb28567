/*
 * Recognises the account-limit failure by comparing a server error code with one stored constant,
 * through a lazily created shared instance; network failures and null codes never match.
 */
package family.kin.kin_app.data

import family.kin.kin_app.states.Resource

@Deprecated("Remove when possible")
class ErrorManager {
    private val ACCOUNT_LIMIT_EXCEEDED: String = "01-401-22"

    companion object {
        val instance by lazy { ErrorManager() }
    }

    fun isAccountLimitExceededError(error: Resource.Failure): Boolean {
        return if (error.isNetworkError) {
            false
        } else {
            error.errorBody?.code?.isNotEmpty() == true && error.errorBody?.code == ACCOUNT_LIMIT_EXCEEDED
        }

    }

    fun isAccountLimitExceededError(errorCode: String?): Boolean {
        return errorCode == ACCOUNT_LIMIT_EXCEEDED
    }
}
