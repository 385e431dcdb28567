/*
 * Builds a CreatePostInServerUsecase for Koin by resolving nine collaborators from the scope, each
 * by type alone. These cover the post, bucket and upload repositories, the current user and family
 * lookups, file transfer, URI handling, UUID generation and the sync manager. If any of these
 * types has no binding in the scope, Koin throws before the use case is constructed.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreatePostInServerUsecaseDefinition : (Scope, DefinitionParameters) -> CreatePostInServerUsecase {
    /**
     * The arguments are passed by name, so the order of these lines can change without affecting
     * which constructor parameter receives which dependency.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CreatePostInServerUsecase = CreatePostInServerUsecase(
        postRepository = scope.get(PostRepository::class),
        mediaBucketsRepository = scope.get(MediaBucketsRepository::class),
        mediaUploadRepository = scope.get(MediaUploadRepository::class),
        getCurrentUserUsecase = scope.get(GetCurrentUserUsecase::class),
        getCurrentFamilyUuidUsecase = scope.get(GetCurrentFamilyUuidUsecase::class),
        transferFileUsecase = scope.get(TransferFileUsecase::class),
        uriManager = scope.get(UriManager::class),
        uuidGenerator = scope.get(UuidGenerator::class),
        syncManager = scope.get(SyncManager::class),
    )
}
