/*
 * Builds an AuthInKinServerWithGoogleUsecase for Koin, taking its one dependency, the login
 * repository, from the requesting scope by the type of the constructor parameter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.login.AuthInKinServerWithGoogleUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthInKinServerWithGoogleUsecaseDefinition : Function2<Scope, DefinitionParameters, AuthInKinServerWithGoogleUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AuthInKinServerWithGoogleUsecase = AuthInKinServerWithGoogleUsecase(
        loginRepository = scope.get()
    )
}
