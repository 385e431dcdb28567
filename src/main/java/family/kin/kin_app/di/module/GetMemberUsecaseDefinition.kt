/*
 * Koin definition that builds a GetMemberUsecase from a MemberRepository and a
 * DispatchersProvider, both resolved from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMemberUsecaseDefinition : Function2<Scope, DefinitionParameters, GetMemberUsecase> {
  /**
   * The repository is passed first and the dispatchers second, matching the constructor order, and
   * nothing is read from parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMemberUsecase =
      GetMemberUsecase(scope.get<MemberRepository>(), scope.get<DispatchersProvider>())
}
