/*
 * Reads the stored bearer token on the IO dispatcher.
 */
package family.kin.kin_app.usecase.token

import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.crypto.NewKeyStore
import kotlinx.coroutines.withContext

class GetTokenUsecase(
    private val newKeyStore: NewKeyStore,
    private val dispatchersProvider: DispatchersProvider
) {
    suspend operator fun invoke(): String {

        return withContext(dispatchersProvider.io) {
            // A missing token throws BearerTokenNullException, so callers get either a non-null
            // string or an exception.
            newKeyStore.getBearerToken() ?: throw BearerTokenNullException()
        }
    }
}
