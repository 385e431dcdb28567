/*
 * Assembles the file-message sending use case from ten scope-resolved dependencies, including the
 * combined compression use case and the media bucket allocate, save and delete use cases.
 * Resolving CompressV2Usecase pulls in the image and video compression use cases and their
 * helpers, so this one factory triggers the deepest chain of lookups here.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendFileMessagesUsecase
import family.kin.kin_app.usecase.compression.CompressV2Usecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.media.AllocateMediaBucketsUsecase
import family.kin.kin_app.usecase.media.DeleteMediaBucketIdsUsecase
import family.kin.kin_app.usecase.media.SaveMediaBucketIdsUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendbirdSendFileMessagesUsecaseFactory : Function2<Scope, DefinitionParameters, SendbirdSendFileMessagesUsecase> {
  /**
   * Dependencies are resolved in the order written, from compression down to the logger. The first
   * lookup that throws stops construction, so the later ones are never requested and no use case
   * is returned.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): SendbirdSendFileMessagesUsecase = SendbirdSendFileMessagesUsecase(
    compressV2Usecase = scope.get<CompressV2Usecase>(),
    fileUploadUsecase = scope.get<FileUploadUsecase>(),
    familyUsecase = scope.get<FamilyUsecase>(),
    allocateMediaBucketsUsecase = scope.get<AllocateMediaBucketsUsecase>(),
    saveMediaBucketIdsUsecase = scope.get<SaveMediaBucketIdsUsecase>(),
    deleteMediaBucketIdsUsecase = scope.get<DeleteMediaBucketIdsUsecase>(),
    chatRepository = scope.get<ChatRepository>(),
    errorModelFactory = scope.get<ErrorModelFactory>(),
    uuidGenerator = scope.get<UuidGenerator>(),
    nonFatalLogger = scope.get<NonFatalLogger>(),
  )
}
