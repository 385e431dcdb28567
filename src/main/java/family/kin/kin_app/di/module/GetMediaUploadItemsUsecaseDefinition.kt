/*
 * Builds a GetMediaUploadItemsUsecase for Koin from the upload repository and a date parser, both
 * resolved by type. The StringToDateParser binding is passed to the parameter named
 * stringToDateConverter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.usecase.media.GetMediaUploadItemsUsecase
import family.kin.kin_app.util.datetime.StringToDateParser

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMediaUploadItemsUsecaseDefinition : (Scope, DefinitionParameters) -> GetMediaUploadItemsUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetMediaUploadItemsUsecase = GetMediaUploadItemsUsecase(
        mediaUploadRepository = scope.get(MediaUploadRepository::class),
        stringToDateConverter = scope.get(StringToDateParser::class),
    )
}
