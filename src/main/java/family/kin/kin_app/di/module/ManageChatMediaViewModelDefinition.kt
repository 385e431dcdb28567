/*
 * Koin definition that builds ManageChatMediaFragmentViewModel from services resolved in the
 * scope, plus the channel URL and media caption list carried by the fragment's InitDTO. A
 * MediaCaptionModel.Factory is constructed inline from three resolved helpers, so it is not shared
 * with other view models.
 */
package family.kin.kin_app.di.module

import android.app.Application
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragmentViewModel
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.android.VideoDurationProvider
import family.kin.kin_app.util.mimetype.KinServerSupportedMimeTypesChecker
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManageChatMediaViewModelDefinition : Function2<Scope, DefinitionParameters, ManageChatMediaFragmentViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ManageChatMediaFragmentViewModel {

        // The InitDTO must be passed as the first definition parameter when the view model is
        // requested; otherwise this lookup fails.
        val dto = parameters.elementAt<ManageChatMediaFragment.InitDTO>(
            0,
            ManageChatMediaFragment.InitDTO::class
        )

        // Constructor arguments are positional, and the two DTO values come last, with the channel
        // URL before the caption list.
        return ManageChatMediaFragmentViewModel(
            scope.get<Application>(),
            scope.get<DispatchersProvider>(),
            scope.get<StringManager>(),
            scope.get<StringPluralsResourcesProvider>(),
            scope.get<VideoDurationProvider>(),
            scope.get<VideoDurationTextFormatter>(),
            MediaCaptionModel.Factory(
                scope.get<UuidGenerator>(),
                scope.get<UriManager>(),
                scope.get<KinServerSupportedMimeTypesChecker>()
            ),
            dto.channelUrl,
            dto.listMediaCaptionModel
        )
    }

}
