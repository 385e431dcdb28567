/*
 * Stores the given bearer token in the key store without switching dispatcher itself.
 */
package family.kin.kin_app.usecase.token

import family.kin.kin_app.util.crypto.NewKeyStore

class SaveBearerTokenUsecase(
    private val newKeyStore: NewKeyStore,
) {
    suspend operator fun invoke(bearerToken: String) {
        newKeyStore.storeBearerToken(bearerToken)
    }
}
