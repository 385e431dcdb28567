/*
 * Builds a SetPostAsReadUsecase for Koin from the current-user usecase and a post repository
 * resolved in the scope; the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.post.SetPostAsReadUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetPostAsReadUsecaseFactory : Function2<Scope, DefinitionParameters, SetPostAsReadUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetPostAsReadUsecase = SetPostAsReadUsecase(
        getCurrentUserUsecase = scope.get(),
        postRepository = scope.get()
    )
}
