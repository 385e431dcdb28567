/*
 * Builds a SignUpWithEmailPasswordUsecase for Koin from seven scope lookups: the login repository,
 * the current-user and FCM token use cases, the email and password validators, the AppsFlyer
 * service and the analytics manager. Every type is inferred from the constructor's parameters, so
 * renaming or retyping one changes what the scope is asked for.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpWithEmailPasswordUsecaseDefinition : Function2<Scope, DefinitionParameters, SignUpWithEmailPasswordUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SignUpWithEmailPasswordUsecase = SignUpWithEmailPasswordUsecase(
        loginRepository = scope.get(),
        getCurrentUserUsecase = scope.get(),
        getAndUpdateFCMTokenUsecase = scope.get(),
        emailValidator = scope.get(),
        passwordValidator = scope.get(),
        appsFlyerService = scope.get(),
        analyticsManager = scope.get()
    )
}
