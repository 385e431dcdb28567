/*
 * Registers the app's data repositories and a family manager as Koin singletons, so each is built
 * lazily on first request and then shared for the life of the Koin container. Each bare get() call
 * takes its type from the constructor parameter in the same position and finds the matching
 * definition by that type. Named qualifiers pick between several definitions of one type, such as
 * the two preference files declared at the end.
 */
package family.kin.kin_app.di.module

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.CommentRepository
import family.kin.kin_app.data.repository.DialogsKeyValuePairRepository
import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.data.repository.FileUploadRepository
import family.kin.kin_app.data.repository.KeyValuePairRepository
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.LoginRepository
import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaTemporaryRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.data.repository.MiscellaneousKeysRepository
import family.kin.kin_app.data.repository.MiscellaneousRepository
import family.kin.kin_app.data.repository.NotificationRepository
import family.kin.kin_app.data.repository.PaymentsRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.data.repository.ScheduledFiltersRepository
import family.kin.kin_app.data.repository.ScheduledMessagesRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.data.repository.UtilityRepository
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.family.FamilyManagerImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * [repositoryModule] contains single components of repository module.
 */
val repositoryModule = module {

    // Every definition below uses single, so repeated injection returns the same instance rather
    // than a new repository per consumer.
    single {
        NotificationRepository(
            get()
        )
    }

    single {
        MiscellaneousRepository(get())
    }

    single {
        // The qualifier narrows the lookup to the KIN-named definitions, and the parameter type
        // then chooses between the SharedPreferences and the Editor registered under that name.
        MiscellaneousKeysRepository(
            get(named("KIN"))
        )
    }

    // These eleven get() calls are matched to parameters only by type and position; if any
    // parameter type has no definition, Koin throws when ChatRepository is first requested, not
    // when the module loads.
    single {
        ChatRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        CommentRepository(get(), get(), get())
    }

    single {
        MemberRepository(get(), get(), get(), get(), get())
    }

    single {
        UserRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // It takes no dependencies, so creating it cannot fail on graph resolution.
    single {
        LegacyRepository()
    }

    single {
        FamilyRepository(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        PostRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        ScheduledFiltersRepository(get(), get())
    }

    single {
        ScheduledMessagesRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        MediaBucketsRepository(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        DialogsKeyValuePairRepository(
            get(named("dialogs_sh"))
        )
    }

    single {
        MediaTemporaryRepository(
            get()
        )
    }

    // The definition is bound to the FamilyManager interface type, so consumers must request
    // FamilyManager; Koin resolves by the declared type, not by FamilyManagerImpl.
    single<FamilyManager> {
        FamilyManagerImpl(get(), get())
    }

    single {
        MediaUploadRepository(
            get(),
            get()
        )
    }

    single {
        FileUploadRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        LoginRepository(
            get(),
            get(),
        )
    }

    single {
        // It shares the same qualified instance with KeyValuePairRepository, because single
        // returns one object per type and qualifier.
        TokenRepository(get(named("NEW_KEY_STORE_IMPL_NAMED")))
    }

    single {
        PaymentsRepository(
            get(),
            get()
        )
    }

    single {
        UtilityRepository(
            get(),
            get(),
        )
    }

    single {
        KeyValuePairRepository(get(named("NEW_KEY_STORE_IMPL_NAMED")))
    }

    // MODE_PRIVATE is the Context constant reached through Activity, and it limits the "dialogs"
    // file to this app.
    single(named("dialogs_sh_pref")) { (get<Application>()).getSharedPreferences("dialogs", Activity.MODE_PRIVATE) }
    // Koin keys definitions by type plus qualifier, so this Editor can share a name with the
    // SharedPreferences above without clashing; the one Editor from edit() is shared by every
    // consumer, and its changes persist only after apply or commit.
    single<SharedPreferences.Editor>(named("dialogs_sh_pref")) { get<SharedPreferences>(named("dialogs_sh_pref")).edit() }

    single(named("KIN")) { (get<Application>()).getSharedPreferences("KIN", Activity.MODE_PRIVATE) }

    single<SharedPreferences.Editor>(named("KIN")) { get<SharedPreferences>(named("KIN")).edit() }

}
