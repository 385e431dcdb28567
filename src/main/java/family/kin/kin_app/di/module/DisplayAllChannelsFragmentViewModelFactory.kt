/*
 * Builds a DisplayAllChannelsFragmentViewModel from a Koin scope by looking up each constructor
 * dependency by type, in the constructor's positional order. The definition parameters are
 * ignored, so callers cannot pass runtime arguments into the view model and every value comes from
 * the scope's bindings.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragmentViewModel
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.GetAllChannelsThatBelongToCurrentContextUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesInfoUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import org.koin.core.qualifier.named

/**
 * Here `it` names the Scope, the first lambda parameter, not the definition parameters. A missing
 * binding makes its get call throw when the factory runs.
 */
val DisplayAllChannelsFragmentViewModelFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> DisplayAllChannelsFragmentViewModel = { it, _ ->
    DisplayAllChannelsFragmentViewModel(
        it.get<DispatchersProvider>(),
        it.get<GetAllChannelsThatBelongToCurrentContextUsecase>(),
        it.get<GetNewChannelHandlerUsecase>(),
        it.get<GetNewConnectionHandlerUsecase>(),
        it.get<GetCurrentUserUsecase>(),
        it.get<CreateChannelUsecase>(),
        it.get<GetChannelByChannelUrlUsecase>(),
        it.get<SendbirdSendTextMessageUsecase>(),
        it.get<FamilyUsecase>(),
        it.get<GetFutureMessagesInfoUsecase>(),
        it.get<StringManager>(),
        it.get<ErrorMapper>(),
        it.get<NonFatalLogger>(),
        it.get<StringToLocalDateTimeConverter>(named("string_to_local_datetime_utc")),
        DisplayAllChannelsFragmentViewModel.ToContentModelMapper(
            it.get<GetCurrentUserFamilyMembersWithoutUserUsecase>(),
            it.get<StringManager>()
        )
    )
}
