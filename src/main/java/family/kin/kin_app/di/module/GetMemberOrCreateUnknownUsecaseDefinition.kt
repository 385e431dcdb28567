/*
 * Koin definition that builds a GetMemberOrCreateUnknownUsecase, whose only dependency is the
 * MemberRepository resolved from the given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.member.GetMemberOrCreateUnknownUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMemberOrCreateUnknownUsecaseDefinition : Function2<Scope, DefinitionParameters,
    GetMemberOrCreateUnknownUsecase> {
  /**
   * Each call builds a fresh instance, and the DefinitionParameters argument is not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMemberOrCreateUnknownUsecase =
      GetMemberOrCreateUnknownUsecase(scope.get<MemberRepository>())
}
