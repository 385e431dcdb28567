/*
 * Koin definition that builds a GetUnknownMembersUsecase from the MemberRepository resolved in the
 * given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.member.GetUnknownMembersUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUnknownMembersUsecaseDefinition : Function2<Scope, DefinitionParameters, GetUnknownMembersUsecase> {
  /**
   * Each call returns a new instance and reads nothing from parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUnknownMembersUsecase =
      GetUnknownMembersUsecase(scope.get<MemberRepository>())
}
