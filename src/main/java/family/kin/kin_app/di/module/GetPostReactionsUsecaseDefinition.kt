/*
 * Supplies Koin with a GetPostReactionsUsecase whose only dependency, a PostRepository, comes from
 * the requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.GetPostReactionsUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPostReactionsUsecaseDefinition : Function2<Scope, DefinitionParameters, GetPostReactionsUsecase> {
	/**
	 * The definition parameters are never read, so values passed at injection time have no effect.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPostReactionsUsecase = GetPostReactionsUsecase(
		scope.get<PostRepository>(),
	)
}
