/*
 * Koin definition that assembles a DisplaySingleChannelFragmentViewModel for one chat channel. It
 * reads the fragment's InitDTO from the definition parameters and resolves the other collaborators
 * from the Koin scope. It builds two helpers inline, a MediaCaptionModel.Factory and a
 * ToContentModelMapper, so each view model gets its own instances. Only the DTO's
 * channelNavigationDTO reaches the view model, as the last constructor argument. Every resolved
 * type must be reachable from the scope, or creation fails when the view model is first requested.
 */
package family.kin.kin_app.di.module

import android.app.Application
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragmentViewModel
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.chat.DeleteChatMessageFromServerUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetChannelMessagesUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.chat.MarkChannelAsReadUsecase
import family.kin.kin_app.usecase.chat.MarkFutureMessageAsReadUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.usecase.family.getfamilymembers.GetFamilyMembersWithFilterUsecase
import family.kin.kin_app.usecase.report.ReportChatMessageUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.UuidRegexProvider
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.mimetype.KinServerSupportedMimeTypesChecker
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DisplaySingleChannelViewModelDefinition :
    Function2<Scope, DefinitionParameters, DisplaySingleChannelFragmentViewModel> {
    /**
     * Koin calls this each time the view model is created and returns a new instance built from
     * the parameters passed with that request.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DisplaySingleChannelFragmentViewModel {
        // Takes the parameter at index 0 as an InitDTO, so the caller must pass the DTO first when
        // requesting the view model. If the caller passes no parameter, or a different type at
        // that index, this lookup fails instead of yielding null.
        val dto = parameters.elementAt<DisplaySingleChannelFragment.InitDTO>(
            0,
            DisplaySingleChannelFragment.InitDTO::class
        )

        // Arguments are positional and must follow the constructor's order. StringManager is
        // resolved twice, once for the view model and once for the mapper; whether both are the
        // same object depends on how StringManager is registered. The date converter is looked up
        // by the qualifier string_to_local_datetime_utc, so it must be registered under exactly
        // that name; an unqualified registration of the same type would not match.
        // UuidRegexProvider is constructed directly rather than resolved.
        return DisplaySingleChannelFragmentViewModel(
            scope.get<Application>(),
            scope.get<DispatchersProvider>(),
            scope.get<GetChannelByChannelUrlUsecase>(),
            scope.get<GetChannelMessagesUsecase>(),
            scope.get<GetNewConnectionHandlerUsecase>(),
            scope.get<MarkChannelAsReadUsecase>(),
            scope.get<SendbirdSendTextMessageUsecase>(),
            scope.get<GetNewChannelHandlerUsecase>(),
            scope.get<DeleteChatMessageFromServerUsecase>(),
            scope.get<GetFamilyMembersWithFilterUsecase>(),
            scope.get<GetCurrentUserUsecase>(),
            scope.get<MarkFutureMessageAsReadUsecase>(),
            scope.get<ReportChatMessageUsecase>(),
            scope.get<StringPluralsResourcesProvider>(),
            scope.get<StringManager>(),
            scope.get<ErrorMapper>(),
            scope.get<NonFatalLogger>(),
            scope.get<ChatMediaSyncManager>(),
            MediaCaptionModel.Factory(
                scope.get<UuidGenerator>(),
                scope.get<UriManager>(),
                scope.get<KinServerSupportedMimeTypesChecker>()
            ),
            DisplaySingleChannelFragmentViewModel.ToContentModelMapper(
                scope.get<GetCurrentUserFamilyMembersWithoutUserUsecase>(),
                scope.get<StringManager>(),
                scope.get<StringToLocalDateTimeConverter>(
                    named("string_to_local_datetime_utc")
                ),
                UuidRegexProvider()
            ),
            dto.channelNavigationDTO
        )
    }

}
