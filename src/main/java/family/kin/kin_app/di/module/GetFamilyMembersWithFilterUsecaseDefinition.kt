/*
 * Builds a GetFamilyMembersWithFilterUsecase for Koin from its single dependency, which is
 * resolved from the calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.getfamilymembers.GetFamilyMembersWithFilterUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [GetFamilyMembersWithFilterUsecase]. */
internal object GetFamilyMembersWithFilterUsecaseDefinition : (Scope, DefinitionParameters) ->
GetFamilyMembersWithFilterUsecase {
  /**
   * The definition parameters are ignored, and Koin's get throws if no definition exists for that
   * type.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetFamilyMembersWithFilterUsecase =
    GetFamilyMembersWithFilterUsecase(scope.get())
}
