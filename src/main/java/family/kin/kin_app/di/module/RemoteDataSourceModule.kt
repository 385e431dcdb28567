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
import family.kin.kin_app.data.api.API
import family.kin.kin_app.di.FILE_SERVICE_API
import family.kin.kin_app.di.NULLABLE_API
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import family.kin.kinutils.util.media.video.VideoDurationTextFormatterImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every binding is a Koin single, so each data source is created once per container, on first
 * request, and shared. Definition order here does not matter because dependencies are resolved at
 * creation time.
 */
val remoteDataSourceModule = module {
    single<NotificationRemoteDataSource> {
        NotificationRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get()
        )
    }

    // Data sources given both services take the NULLABLE_API binding as a separate instance from
    // API. A missing qualified binding fails when this single is first resolved, not at startup.
    single<MemberRemoteDataSource> {
        MemberRemoteDataSourceImpl(
            apiService = get(named(API)),
            nullableApiService = get(named(NULLABLE_API)),
            remoteDataSourceHelper = get(),
        )
    }

    single<CommentRemoteDataSource> {
        CommentRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get(),
        )
    }

    single<UserRemoteDataSource> {
        UserRemoteDataSourceImpl(
            apiService = get(named(API)),
            nullableApiService = get(named(NULLABLE_API)),
            remoteDataSourceHelper = get()
        )
    }

    single<FamilyRemoteDataSource> {
        FamilyRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get()
        )
    }

    single<PostRemoteDataSource> {
        PostRemoteDataSourceImpl(
            apiService = get(named(API)),
            nullableApiService = get(named(NULLABLE_API)),
            remoteDataSourceHelper = get(),
        )
    }

    single<MediaBucketsRemoteDataSource> {
        MediaBucketsRemoteDataSourceImpl(
            apiService = get(named(API)),
            nullableApiService = get(named(NULLABLE_API)),
            remoteDataSourceHelper = get(),
        )
    }

    single<ScheduledFiltersRemoteDataSource> {
        ScheduledFiltersRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get(),
        )
    }

    single<ChatRemoteDataSource> {
        ChatRemoteDataSourceImpl(
            apiService = get(named(API)),
            nullableApiService = get(named(NULLABLE_API)),
            remoteDataSourceHelper = get()
        )
    }
    
    // Registered here because ChatSDKRemoteDataSourceImpl resolves it through get(). Removing it
    // breaks that data source's creation.
    single<VideoDurationTextFormatter> { VideoDurationTextFormatterImpl() }
    
    // Every constructor argument is resolved by type without a qualifier, so each type needs
    // exactly one unqualified binding somewhere in the container.
    single<ChatSDKRemoteDataSource> {
        ChatSDKRemoteDataSourceImpl(
            chatSdkHelper = get(),
            nonFatalLogger = get(),
            gson = get(),
            videoDurationTextFormatter = get()
        )
    }

    single<ScheduledMessagesRemoteDataSource> {
        ScheduledMessagesRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get()
        )
    }

    // Only this data source uses the FILE_SERVICE_API binding instead of API. Switching the
    // qualifier changes which service instance handles uploads.
    single<FileUploadRemoteDataSource> {
        FileUploadRemoteDataSourceImpl(
            apiService = get(named(FILE_SERVICE_API)),
            mimeTypeDetector = get(),
            remoteDataSourceHelper = get()
        )
    }

    single<UtilityRemoteDataSource> {
        UtilityRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get()
        )
    }

    single<LoginRemoteDataSource> {
        LoginRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get()
        )
    }

    single<PaymentsRemoteDataSource> {
        PaymentsRemoteDataSourceImpl(
            apiService = get(named(API)),
            remoteDataSourceHelper = get(),
            serverReceiptMapper = get()
        )
    }

    // The retry manager and extractor are built inline rather than bound, so no other class can
    // inject them. Replacing them means editing this block.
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
