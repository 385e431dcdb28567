/*
 * Koin definition that builds a DeleteMemberUsecase from the MemberRepository resolved in the
 * given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.member.DeleteMemberUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteMemberUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteMemberUsecase> {
  /**
   * A new instance is made on every call, and the definition parameters are not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteMemberUsecase =
      DeleteMemberUsecase(scope.get<MemberRepository>())
}
