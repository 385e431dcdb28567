/*
 * Builds a GetUserFamiliesUsecase from a FamilyUsecase and a DispatchersProvider resolved from the
 * Koin scope, so one use case here is built on top of another.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetUserFamiliesUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserFamiliesUsecaseFactory : Function2<Scope, DefinitionParameters, GetUserFamiliesUsecase> {
  /**
   * FamilyUsecase is resolved first. If that lookup throws, the DispatchersProvider is never
   * requested.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): GetUserFamiliesUsecase = GetUserFamiliesUsecase(
    familyUsecase = scope.get<FamilyUsecase>(),
    dispatchersProvider = scope.get<DispatchersProvider>(),
  )
}
