/*
 * Assembles an EditFuturePostInServerUsecase for Koin from ten scope lookups. Nine are the same
 * dependency types the create-post definition uses, and the tenth is UpdateMediaBucketsUsecase.
 * Every type is written out explicitly, not inferred.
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
import family.kin.kin_app.usecase.post.EditFuturePostInServerUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Being an object, this holds no state, so one instance can serve every request Koin makes for
 * this use case.
 */
internal object EditFuturePostInServerUsecaseDefinition : Function2<Scope, DefinitionParameters, EditFuturePostInServerUsecase> {
    /**
     * The explicit type arguments keep the requested type visible here. The lookups therefore do
     * not silently follow a later change to the constructor's parameter types, and each one asks
     * the scope for exactly the imported type.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EditFuturePostInServerUsecase = EditFuturePostInServerUsecase(
        getCurrentFamilyUuidUsecase = scope.get<GetCurrentFamilyUuidUsecase>(),
        getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(),
        transferFileUsecase = scope.get<TransferFileUsecase>(),
        updateMediaBucketsUsecase = scope.get<UpdateMediaBucketsUsecase>(),
        mediaBucketsRepository = scope.get<MediaBucketsRepository>(),
        postRepository = scope.get<PostRepository>(),
        mediaUploadRepository = scope.get<MediaUploadRepository>(),
        syncManager = scope.get<SyncManager>(),
        uriManager = scope.get<UriManager>(),
        uuidGenerator = scope.get<UuidGenerator>()
    )
}
