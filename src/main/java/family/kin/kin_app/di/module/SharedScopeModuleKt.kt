/*
 * Declares a Koin module that registers the view models of several shared fragments, each inside a
 * scope keyed by that fragment's class. Each definition reads runtime parameters, which the caller
 * must pass through parametersOf in the declared order and types. All other constructor arguments
 * come from the container through get(), so those types must be defined in some loaded module.
 * Most definitions also build a DataContainer from the passed init object as the view model's
 * starting state. The JvmName annotation fixes the name of the generated Java class that holds the
 * module property.
 */
@file:JvmName("SharedScopeModuleKt")

package family.kin.kin_app.di.module

import android.net.Uri
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.message.MessageMediaModel
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.ui.common.chatinput.ChatInputFragment
import family.kin.kin_app.ui.common.chatinput.ChatInputFragmentViewModel
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragmentViewModel
import family.kin.kin_app.ui.common.futuresendanimation.FutureSendAnimationFragment
import family.kin.kin_app.ui.common.futuresendanimation.FutureSendAnimationFragmentViewModel
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragmentViewModel
import family.kin.kin_app.ui.common.whenmediataken.WhenMediaTakenFragment
import family.kin.kin_app.ui.common.whenmediataken.WhenMediaTakenFragmentViewModel
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.profile.changefamilyname.ChangeFamilyNameFragment
import family.kin.kin_app.ui.profile.changefamilyname.ChangeFamilyNameFragmentViewModel
import java.time.LocalDateTime
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Must be included in the Koin module list at startup, or none of these scoped view models can be
 * resolved.
 */
val sharedScopedModule = module {

    scope<ChangeFamilyNameFragment> {
        // The single parameter is the fragment's DataContainer, passed straight through as the
        // view model's starting data.
        viewModel { (containerData: ChangeFamilyNameFragmentViewModel.DataContainer) ->
            ChangeFamilyNameFragmentViewModel(
                savedStateHandle = get(),
                application = get(),
                getCurrentUserFamilyUsecase = get(),
                updateFamilyNameUsecase = get(),
                dispatchersProvider = get(),
                dataContainer = containerData
            )
        }
    }

    scope<SelectFamilyMembersFragment> {
        // All settings except the injected services come from the InitDTO. A null
        // preSelectedFamilyMembers becomes an empty list, so the view model never receives null.
        viewModel { (initModel: SelectFamilyMembersFragment.InitDTO) ->
            SelectFamilyMembersFragmentViewModel(
                savedStateHandle = get(),
                app = get(),
                dispatchersProvider = get(),
                getFamilyMembersWithFilterUsecase = get(),
                errorMapper = get(),
                uiBarsModelFactory = get(),
                uiBarsModelKey = initModel.uiBarsModelKey,
                filterModelType = initModel.filterType,
                topRightActionBehavior = initModel.topRightActionBehavior,
                preSelectedFamilyMemberIds = initModel.preSelectedFamilyMembers ?: listOf(),
                nextButtonPosition = initModel.nextButtonPosition,
                isUpdate = initModel.chat_isUpdateChatGroup
            )
        }
    }

    scope<ChatInputFragment> {
        // Parameters are positional: the FutureAreaUiManager first, then the MessageMediaModel.
        // Swapping them at the call site fails the type cast. The one message media is wrapped as
        // a single-item MediaItemsModel. Its path is used both as the parsed Uri and as
        // currentMediaPath. Its taken date is the moment the view model is created, not a date
        // read from the media.
        viewModel { (manager: FutureAreaUiManager, messageMedia: MessageMediaModel) ->
            ChatInputFragmentViewModel(
                savedStateHandle = get(),
                app = get(),
                dispatchersProvider = get(),
                checkCompressionUsecase = get(),
                compressionUsecase = get(),
                uiManager = manager,
                dataContainer = ChatInputFragmentViewModel.DataContainer(
                    message = messageMedia.message, mediaItemsModel = MediaItemsModel(
                        listOf(
                            MediaItemModel(
                                uuid = "",
                                serverBucketId = "",
                                uri = Uri.parse(messageMedia.path),
                                currentMediaPath = messageMedia.path,
                                isImage = messageMedia.isImage,
                                mediaTakenDate = LocalDateTime.now()
                                    .toParcelableModel()
                            )
                        )
                    )
                )
            )
        }
    }

    scope<DateTimePickerFragment> {
        // The InitDTO is passed whole, and its localDateTime and isMinDateToday are also copied
        // into the DataContainer as the picker's starting values.
        viewModel { (intiDto: DateTimePickerFragment.InitDTO) ->
            DateTimePickerFragmentViewModel(
                savedStateHandle = get(),
                uiBarsModelFactory = get(),
                currentLocalDateTimeProvider = get(),
                initDTO = intiDto,
                dataContainer = DateTimePickerFragmentViewModel.DataContainer(
                    localDateTime = intiDto.localDateTime,
                    isMinDateToday = intiDto.isMinDateToday
                )
            )
        }
    }

    scope<WhenMediaTakenFragment> {
        // The DataContainer starts from the init object's initLocalDataTime.
        viewModel { (intiDto: WhenMediaTakenFragment.InitDTO) ->
            WhenMediaTakenFragmentViewModel(
                savedStateHandle = get(),
                initDTO = intiDto,
                dataContainer = WhenMediaTakenFragmentViewModel.DataContainer(intiDto.initLocalDataTime)
            )
        }
    }

    scope<FutureSendAnimationFragment> {
        // isPost picks the manager variant. True builds FuturePost, false builds FutureMessage,
        // and both get the same app and sendToText.
        viewModel { (intiDto: FutureSendAnimationFragment.InitDTO) ->
            FutureSendAnimationFragmentViewModel(
                savedStateHandle = get(),
                initDTO = get(),
                manager = if (intiDto.isPost) FutureSendAnimationFragmentViewModel.Manager.FuturePost(
                    app = get(),
                    sendToText = intiDto.sendToText
                ) else FutureSendAnimationFragmentViewModel.Manager.FutureMessage(
                    app = get(),
                    sendToText = intiDto.sendToText
                )
            )
        }
    }
}
