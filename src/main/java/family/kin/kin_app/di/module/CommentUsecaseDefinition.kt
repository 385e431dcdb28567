/*
 * Supplies Koin with a CommentUsecase whose comment repository is resolved from the requesting
 * scope by type. If the repository has no binding, the lookup throws when the use case is created.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.comment.CommentUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object CommentUsecaseDefinition : Function2<Scope, DefinitionParameters, CommentUsecase> {
        override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
        ): CommentUsecase = CommentUsecase(
            commentRepository = scope.get()
        )
    }
