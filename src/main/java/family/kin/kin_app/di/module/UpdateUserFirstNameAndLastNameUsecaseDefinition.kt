/*
 * Builds an UpdateUserFirstNameAndLastNameUsecase for Koin from five scope lookups: the token and
 * current-user use cases, the user repository, and separate first-name and last-name validators.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateUserFirstNameAndLastNameUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateUserFirstNameAndLastNameUsecase> {
    /**
     * Each type argument is written out, so every lookup asks the scope for exactly that type with
     * no qualifier. If either validator is registered only under a named qualifier, this plain
     * lookup will not find it and creation throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdateUserFirstNameAndLastNameUsecase = UpdateUserFirstNameAndLastNameUsecase(
        getTokenUsecase = scope.get<GetTokenUsecase>(),
        getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(),
        userRepository = scope.get<UserRepository>(),
        firstNameValidator = scope.get<FirstNameValidator>(),
        lastNameValidator = scope.get<LastNameValidator>(),
    )

}
