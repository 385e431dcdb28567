/*
 * Declares how failures, throwables and a no-input fallback are turned into an ErrorDomainModel
 * and handed to a caller-supplied callback instead of being returned.
 */
package family.kin.kin_app.error

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.states.Resource

interface ErrorMapper {
    suspend fun map(
        failure: Resource.Failure,
        action: (ErrorDomainModel) -> Unit
    )
    fun map(
        throwable: Throwable,
        action: (ErrorDomainModel) -> Unit
    )
    fun mapWithDefaultError(action: (ErrorDomainModel) -> Unit)
    @Deprecated("Hotfix, do not use")
    suspend fun mapLogin(failure: Resource.Failure, action: (ErrorDomainModel) -> Unit)
}
