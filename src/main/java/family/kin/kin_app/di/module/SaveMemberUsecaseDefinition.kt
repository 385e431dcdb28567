/*
 * Koin definition that builds a SaveMemberUsecase from the MemberRepository resolved in the given
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.member.SaveMemberUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveMemberUsecaseDefinition : Function2<Scope, DefinitionParameters,
    SaveMemberUsecase> {
  /**
   * Every call makes a new instance, and the definition parameters are not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveMemberUsecase =
      SaveMemberUsecase(scope.get<MemberRepository>())
}
