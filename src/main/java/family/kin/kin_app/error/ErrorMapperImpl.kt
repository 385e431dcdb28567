/*
 * Converts errors into ErrorDomainModel values through ErrorForUiModelFactory and delivers each
 * one via the callback rather than as a return value. For a Resource.Failure, map reads the error
 * body's code. For two listed codes it first asks the admin use case, so that the factory can
 * build an admin-dependent error. Throwables and the no-input case use the factory's default
 * error, while mapLogin uses its separate login builder.
 */
package family.kin.kin_app.error

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.ErrorForUiModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.CheckIsCurrentUserAdminOfCurrentFamilyUsecase

class ErrorMapperImpl(
    private val errorForUiModelFactory: ErrorForUiModelFactory,
    private val checkIsCurrentUserAdminOfCurrentFamilyUsecase: CheckIsCurrentUserAdminOfCurrentFamilyUsecase
) : ErrorMapper {

    override suspend fun map(
        failure: Resource.Failure,
        action: (ErrorDomainModel) -> Unit
    ) {
        // errorBody or its code may be null, and a null code falls through to the else branch.
        val errorCode: String? = failure.errorBody?.code
        when (errorCode) {
            // These codes get an error that depends on whether the user is admin of the current family
            "01-401-22", "01-403-52" -> {
                val result = checkIsCurrentUserAdminOfCurrentFamilyUsecase()
                // If the admin lookup fails, the original failure is still mapped, just without
                // the lookup's result; the lookup's own error is not reported.
                when (result) {
                    is Resource.Failure ->
                        action(errorForUiModelFactory.create(resource = failure))
                    is Resource.Success ->
                        action(
                            errorForUiModelFactory.create(
                                failure,
                                result.data
                            )
                        )
                }
            }
            else -> action(errorForUiModelFactory.create(failure))
        }
    }

    override fun map(
        throwable: Throwable,
        action: (ErrorDomainModel) -> Unit
    ) {
        action(errorForUiModelFactory.getDefaultError(throwable))
    }

    override fun mapWithDefaultError(action: (ErrorDomainModel) -> Unit) {
        action(errorForUiModelFactory.getDefaultError())
    }

    override suspend fun mapLogin(failure: Resource.Failure, action: (ErrorDomainModel) -> Unit) {
        action(errorForUiModelFactory.createLogin(failure))
    }
}
