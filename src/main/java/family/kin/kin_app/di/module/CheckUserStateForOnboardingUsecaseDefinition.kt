/*
 * Builds a CheckUserStateForOnboardingUsecase for Koin by resolving the token use case, the
 * current-user use case and the analytics manager from the requesting scope. Each one is wired to
 * whatever that type is bound to there.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckUserStateForOnboardingUsecaseDefinition : Function2<Scope, DefinitionParameters, CheckUserStateForOnboardingUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CheckUserStateForOnboardingUsecase = CheckUserStateForOnboardingUsecase(
        getTokenUsecase = scope.get<GetTokenUsecase>(),
        getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(),
        analyticsManager = scope.get()
    )
}
