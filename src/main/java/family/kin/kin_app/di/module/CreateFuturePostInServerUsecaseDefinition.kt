/*
 * Assembles a CreateFuturePostInServerUsecase for Koin from nine scope lookups. They cover the
 * post and media repositories, file transfer, current user and family, URI handling, UUID
 * generation and sync.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFuturePostInServerUsecaseDefinition : Function2<Scope, DefinitionParameters, CreateFuturePostInServerUsecase> {
    /**
     * Named arguments are evaluated in written order, so the lookups resolve from top to bottom
     * and the first missing binding stops the build.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreateFuturePostInServerUsecase = CreateFuturePostInServerUsecase(
        postRepository = scope.get(),
        mediaBucketsRepository = scope.get(),
        mediaUploadRepository = scope.get(),
        getCurrentUserUsecase = scope.get(),
        getCurrentFamilyUuidUsecase = scope.get(),
        transferFileUsecase = scope.get(),
        uriManager = scope.get(),
        uuidGenerator = scope.get(),
        syncManager = scope.get()
    )
}
