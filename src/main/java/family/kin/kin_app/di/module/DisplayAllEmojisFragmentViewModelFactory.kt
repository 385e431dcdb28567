/*
 * Builds a DisplayAllEmojisFragmentViewModel for Koin. When a scope asks for one, it reads the
 * caller's InitDTO from the definition parameters and resolves the other constructor arguments
 * from that same scope. DisplayAllEmojisFragmentViewModelModule registers this object as the body
 * of its bean definition.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.usecase.post.GetPostReactionsUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object DisplayAllEmojisFragmentViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragmentViewModel> {
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragmentViewModel
            {
        // The caller must pass an InitDTO as the first definition parameter. Only its postId is
        // used, and it goes in as the last constructor argument.
        val initDTO = parameterSet.elementAt<DisplayAllEmojisFragment.InitDTO>(0, DisplayAllEmojisFragment.InitDTO::class)
        return family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragmentViewModel(
                scope.get<androidx.lifecycle.SavedStateHandle>(null, null), scope.get<DispatchersProvider>(null, null), scope.get<GetCurrentUserUsecase>(null, null), scope.get<GetPostReactionsUsecase>(null, null), scope.get<ErrorMapper>(null, null), initDTO.postId
        )
    }
}
