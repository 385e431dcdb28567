/*
 * Declares how failed Resource results, throwables or nothing at all become ErrorDomainModel
 * values, with a login-specific variant and an overload that also takes AdminDataModel.
 */
package family.kin.kin_app.domain

import family.kin.kin_app.domain.user.AdminDataModel
import family.kin.kin_app.states.Resource

interface ErrorForUiModelFactory {

    fun create(resource: Resource.Failure): ErrorDomainModel

    fun create(resource: Resource.Failure, model: AdminDataModel): ErrorDomainModel

    fun createLogin(resource: Resource.Failure): ErrorDomainModel

    fun getDefaultError(): ErrorDomainModel

    fun getDefaultError(throwable: Throwable): ErrorDomainModel

    fun getDefaultError(resource: Resource.Failure): ErrorDomainModel
}
