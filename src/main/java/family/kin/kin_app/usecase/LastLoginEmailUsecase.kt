/*
 * Reads and stores the last login email through the key-value repository. Saving null stores an
 * empty string instead.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.repository.KeyValuePairRepository

class LastLoginEmailUsecase(
    private val keyValuePairRepository: KeyValuePairRepository
) {

    suspend fun invokeGet() = keyValuePairRepository.getLastLoginEmail()

    suspend fun invokeSave(email: String?) {
        keyValuePairRepository.storeLastLoginEmail(email ?: "")
    }
}
