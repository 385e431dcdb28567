/*
 * Builds a SignInWithEmailPasswordUsecase for Koin from five scope lookups: the login repository,
 * the FCM token and current-user use cases, the analytics manager and
 * CheckUserStateForOnboardingUsecase. That last definition must therefore also be resolvable in
 * the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.login.SignInWithEmailPasswordUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInWithEmailPasswordUsecaseDefinition : Function2<Scope, DefinitionParameters, SignInWithEmailPasswordUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SignInWithEmailPasswordUsecase = SignInWithEmailPasswordUsecase(
        loginRepository = scope.get(),
        getAndUpdateFCMTokenUsecase = scope.get(),
        getCurrentUserUsecase = scope.get(),
        analyticsManager = scope.get(),
        checkUserStateForOnboardingUsecase = scope.get()
    )

}
