/*
 * Builds the two failure results that RealmDatabaseImpl returns from its reads. Both are marked as
 * non-network errors and repeat the numeric code as text inside the error body. The query failure
 * keeps the exception and resolves its message through the context, while the not-found failure
 * has a fixed message and no exception.
 */
package family.kin.kin_app.data.database.realm

import android.content.Context

import family.kin.kin_app.data.database.realm.RealmErrorMapper.Companion.REALM_EXECUTE_QUERY_ERROR_CODE
import family.kin.kin_app.data.database.realm.RealmErrorMapper.Companion.REALM_NOT_FOUND_ERROR_CODE
import family.kin.kin_app.extensions.getErrorMessage
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource

/**
 * The context is used here only to resolve an exception's message text.
 */
class RealmErrorMapperImpl(private val context: Context) : RealmErrorMapper {

    /**
     * @param e realm exception.
     */
    override fun errorExecutingRealmQuery(e: Exception) = Resource.Failure(
        isNetworkError = false,
        errorCode = REALM_EXECUTE_QUERY_ERROR_CODE,
        errorBody = ErrorBody(code = REALM_EXECUTE_QUERY_ERROR_CODE.toString(), message = e.getErrorMessage(context)),
        errorMessage = e.getErrorMessage(context),
        exception = e,
    )

    /**
     * Not found error realm error.
     */
    override fun notFoundRealmError() = Resource.Failure(
        isNetworkError = false,
        errorCode = REALM_NOT_FOUND_ERROR_CODE,
        errorBody = ErrorBody(
            code = REALM_NOT_FOUND_ERROR_CODE.toString(),
            message = "KinRealmNotFound: No records match the predicate",
        ),
        errorMessage = "KinRealmNotFound: No records match the predicate",
        exception = null,
    )
}
