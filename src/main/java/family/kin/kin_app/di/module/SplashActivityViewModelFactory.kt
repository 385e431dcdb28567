/*
 * Gives Koin the recipe for SplashActivityViewModel. A SavedStateHandle, a DispatchersProvider, a
 * CheckUserStateForOnboardingUsecase and a Gson instance are fetched from the requesting scope and
 * passed in that order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.util.DispatchersProvider

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object SplashActivityViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.welcome.splash.SplashActivityViewModel> {
    /**
     * Gson is requested by its fully qualified class, so a plain, unqualified Gson binding must be
     * visible from this scope.
     */
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.welcome.splash.SplashActivityViewModel  =
      family.kin.kin_app.ui.welcome.splash.SplashActivityViewModel(
        scope.get<androidx.lifecycle.SavedStateHandle>(null, null), scope.get<DispatchersProvider>(null, null), scope.get<CheckUserStateForOnboardingUsecase>(null, null), scope.get<com.google.gson.Gson>(null, null)
      )
}
