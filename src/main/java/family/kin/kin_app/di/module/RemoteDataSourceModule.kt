/*
 * Registers the app's remote data sources with Koin, so that each interface resolves to one lazily
 * built implementation shared across the container. Each definition takes its constructor
 * arguments from the graph. API clients are picked by the API, NULLABLE_API or FILE_SERVICE_API
 * qualifier, and the other arguments are resolved by type alone. Koin resolves lazily, so the
 * order of the definitions here does not matter. A type with no matching definition in any loaded
 * module makes resolution fail only when its singleton is first built.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.chatsdk.SendbirdChatSdkHelper
import family.kin.kin_app.chatsdk.util.SendbirdErrorRetryManagerImpl
import family.kin.kin_app.chatsdk.util.SendbirdRetryAfterTimeExtractorImpl
import family.kin.kin_app.data.source.remote.ChatRemoteDataSource
import family.kin.kin_app.data.source.remote.ChatRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.ChatSDKRemoteDataSource
import family.kin.kin_app.data.source.remote.ChatSDKRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.CommentRemoteDataSource
import family.kin.kin_app.data.source.remote.CommentRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.FamilyRemoteDataSource
import family.kin.kin_app.data.source.remote.FamilyRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.FileUploadRemoteDataSource
import family.kin.kin_app.data.source.remote.FileUploadRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.LoginRemoteDataSource
import family.kin.kin_app.data.source.remote.LoginRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.MediaBucketsRemoteDataSource
import family.kin.kin_app.data.source.remote.MediaBucketsRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.MemberRemoteDataSource
import family.kin.kin_app.data.source.remote.MemberRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.NotificationRemoteDataSource
import family.kin.kin_app.data.source.remote.NotificationRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.PaymentsRemoteDataSource
import family.kin.kin_app.data.source.remote.PaymentsRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.PostRemoteDataSource
import family.kin.kin_app.data.source.remote.PostRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.ScheduledFiltersRemoteDataSource
import family.kin.kin_app.data.source.remote.ScheduledFiltersRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.ScheduledMessagesRemoteDataSource
import family.kin.kin_app.data.source.remote.ScheduledMessagesRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.UserRemoteDataSource
import family.kin.kin_app.data.source.remote.UserRemoteDataSourceImpl
import family.kin.kin_app.data.source.remote.UtilityRemoteDataSource
import family.kin.kin_app.data.source.remote.UtilityRemoteDataSourceImpl
import family.kin.kin_app.di.API
import family.kin.kin_app.di.FILE_SERVICE_API
import family.kin.kin_app.di.NULLABLE_API
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import family.kin.kinutils.util.media.video.VideoDurationTextFormatterImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This module must be loaded into the Koin application alongside the modules that provide the
 * qualified API clients and the unqualified dependencies; otherwise every get call below fails.
 */
val remoteDataSourceModule = module {
    // get(named(API)) asks for the definition registered under that qualifier, while a bare get()
    // asks for the unqualified definition of the parameter's inferred type. Swapping the two
    // positional arguments would change which instance each parameter receives.
    single<NotificationRemoteDataSource> {
        NotificationRemoteDataSourceImpl(
            get(named(API)),
            get()
        )
    }

    // Some sources take both the API client and the NULLABLE_API client, passed second. Positional
    // order has to match the constructor, because Koin picks each argument by the inferred
    // parameter type plus the qualifier given.
    single<MemberRemoteDataSource> {
        MemberRemoteDataSourceImpl(
            get(named(API)),
            get(named(NULLABLE_API)),
            get(),
        )
    }

    single<CommentRemoteDataSource> {
        CommentRemoteDataSourceImpl(
            get(named(API)),
            get(),
        )
    }

    single<UserRemoteDataSource> {
        UserRemoteDataSourceImpl(
            get(named(API)),
            get(named(NULLABLE_API)),
            get()
        )
    }

    single<FamilyRemoteDataSource> {
        FamilyRemoteDataSourceImpl(
            get(named(API)),
            get()
        )
    }

    single<PostRemoteDataSource> {
        PostRemoteDataSourceImpl(
            get(named(API)),
            get(named(NULLABLE_API)),
            get(),
        )
    }

    single<MediaBucketsRemoteDataSource> {
        MediaBucketsRemoteDataSourceImpl(
            get(named(API)),
            get(named(NULLABLE_API)),
            get(),
        )
    }

    single<ScheduledFiltersRemoteDataSource> {
        ScheduledFiltersRemoteDataSourceImpl(
            get(named(API)),
            get(),
        )
    }

    single<ChatRemoteDataSource> {
        ChatRemoteDataSourceImpl(
            get(named(API)),
            get(named(NULLABLE_API)),
            get()
        )
    }
    
    // The formatter has no dependencies and is bound to its interface here, so any definition
    // asking for VideoDurationTextFormatter by type receives this one shared instance.
    single<VideoDurationTextFormatter> { VideoDurationTextFormatterImpl() }
    
    // All four arguments are resolved by type only, so each constructor parameter type needs
    // exactly one unqualified definition somewhere in the graph.
    single<ChatSDKRemoteDataSource> {
        ChatSDKRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<ScheduledMessagesRemoteDataSource> {
        ScheduledMessagesRemoteDataSourceImpl(
            get(named(API)),
            get()
        )
    }

    // File uploads use the FILE_SERVICE_API qualifier rather than API, so this source gets the
    // client registered under that name.
    single<FileUploadRemoteDataSource> {
        FileUploadRemoteDataSourceImpl(
            get(named(FILE_SERVICE_API)),
            get(),
            get()
        )
    }

    single<UtilityRemoteDataSource> {
        UtilityRemoteDataSourceImpl(
            get(named(API)),
            get()
        )
    }

    single<LoginRemoteDataSource> {
        LoginRemoteDataSourceImpl(
            get(named(API)),
            get()
        )
    }

    single<PaymentsRemoteDataSource> {
        PaymentsRemoteDataSourceImpl(
            get(named(API)),
            get(),
            get()
        )
    }

    // The retry manager and the retry-after extractor are built inline rather than registered.
    // They are created once with this singleton and are not available to other definitions. The
    // helper and the retry manager each resolve errorModelFactory separately, so whether they
    // share one instance depends on how that type is registered.
    single<SendbirdChatSdkHelper> {
        SendbirdChatSdkHelper(
            mainThreadChecker = get(),
            errorModelFactory = get(),
            sendbirdErrorRetryManager = SendbirdErrorRetryManagerImpl(
                errorModelFactory = get(),
                sendbirdRetryAfterTimeExtractor = SendbirdRetryAfterTimeExtractorImpl()
            )
        )
    }
}
