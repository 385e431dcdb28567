/*
 * Builds an EditPostInServerUsecase for Koin by resolving eleven collaborators from the scope, all
 * by type alone. It includes every dependency that the create-post definition resolves. It adds a
 * token lookup and an UpdateMediaBucketsUsecase, while still taking the MediaBucketsRepository as
 * well.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.media.UpdateMediaBucketsUsecase
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPostInServerUsecaseDefinition : (Scope, DefinitionParameters) -> EditPostInServerUsecase {
    /**
     * Arguments are matched to constructor parameters by name rather than position. A constructor
     * parameter that gains a default value can therefore be dropped here without reordering the
     * rest. Adding a required parameter, though, must be mirrored here or this call no longer
     * compiles.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EditPostInServerUsecase = EditPostInServerUsecase(
        getTokenUsecase = scope.get(GetTokenUsecase::class),
        getCurrentFamilyUuidUsecase = scope.get(GetCurrentFamilyUuidUsecase::class),
        getCurrentUserUsecase = scope.get(GetCurrentUserUsecase::class),
        transferFileUsecase = scope.get(TransferFileUsecase::class),
        updateMediaBucketsUsecase = scope.get(UpdateMediaBucketsUsecase::class),
        mediaBucketsRepository = scope.get(MediaBucketsRepository::class),
        postRepository = scope.get(PostRepository::class),
        mediaUploadRepository = scope.get(MediaUploadRepository::class),
        syncManager = scope.get(SyncManager::class),
        uriManager = scope.get(UriManager::class),
        uuidGenerator = scope.get(UuidGenerator::class),
    )
}
