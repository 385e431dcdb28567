/*
 * Registers app-wide singletons for errors, dialogs, UI helpers, change replays and sync, each
 * built on its first lookup.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.dialog.ErrorDialogBuilder
import org.koin.dsl.module

/**
 * A module for app level objects
 */
val appModule = module {
    // Singles: one shared instance each, built on first request.
    single(definition = GsonDefinition)
    // The lambda forms pass the scope and the parameters (this, it) to the definition. Because a
    // single is cached, only the parameters given on the first request take effect.
    single { AnalyticsManagerDefinition(this, it) }
    single(definition = ErrorModelFactoryDefinition)
    single(definition = ErrorMapperDefinition)
    single(definition = ErrorForUiModelFactoryDefinition)
    // Declared as ErrorDialogBuilder, so lookups must ask for that type.
    single<ErrorDialogBuilder> { ErrorDialogBuilderDefinition(this, it) }
    single(definition = UiErrorHandlerDefinition)
    single(definition = KinDialogManagerDefinition)
    single { SnackbarManagerDefinition(this, it) }
    single(definition = RationaleDialogFactoryDefinition)
    single { UiBarsModelFactoryDefinition(this, it) }
    single(definition = ButtonAvailabilityManagerDefinition)
    single(definition = DialogPositiveTextAvailabilityManagerDefinition)
    // The replays and sync managers hold state that every screen must share.
    single(definition = MemberChangeReplayDefinition)
    single(definition = PostChangeReplayDefinition)
    single(definition = UserChangeReplayDefinition)
    single(definition = UserAndFamilyChangeReplayDefinition)
    single(definition = SyncManagerDefinition)
    single(definition = ChatMediaSyncManagerDefinition)
    single(definition = SyncItemsWorkerInitializerDefinition)
    single(definition = WorkManagerProviderDefinition)
}
