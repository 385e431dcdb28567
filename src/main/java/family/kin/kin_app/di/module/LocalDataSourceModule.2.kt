package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.ChatKeysSource
import family.kin.kin_app.data.source.local.ChatChannelsLocalDataSource
import family.kin.kin_app.data.source.local.ChatChannelsLocalDataSourceImpl
import family.kin.kin_app.data.source.local.DropLocalDataSource
import family.kin.kin_app.data.source.local.DropLocalDataSourceImpl
import family.kin.kin_app.data.source.local.FamilyKeysSource
import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSource
import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSourceImpl
import family.kin.kin_app.data.source.local.MediaUploadLocalDataSource
import family.kin.kin_app.data.source.local.MediaUploadLocalDataSourceImpl
import family.kin.kin_app.data.source.local.PostLocalDataSource
import family.kin.kin_app.data.source.local.PostLocalDataSourceImpl
import family.kin.kin_app.data.source.local.ScheduledFiltersLocalDataSource
import family.kin.kin_app.data.source.local.ScheduledFiltersLocalDataSourceImpl
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostTransactionQueryMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each definition is a Koin single: one shared instance per container, built on first request, so
 * the order of declarations here does not set the order of construction.
 */
val localDataSourceModule = module {
    // Both key sources take the binding registered under the "KIN" qualifier. An unqualified get()
    // would match only by type and fail if that binding is qualified.
    single<ChatKeysSource> { ChatKeysSource(get(qualifier = named("KIN"))) }
    single<FamilyKeysSource> { FamilyKeysSource(get(qualifier = named("KIN"))) }
    single<ChatChannelsSingleQueryMapper> { ChatChannelsSingleQueryMapper() }
    single<ChatChannelsQueryMapper> { ChatChannelsQueryMapper() }
    single<ChatChannelsLocalDataSource> { ChatChannelsLocalDataSourceImpl(get(), get(), get(), get(), get()) }
    single<PostSingleQueryMapper> { PostSingleQueryMapper() }
    single<PostQueryMapper> { PostQueryMapper() }
    // The second argument resolves the binding named "Post". The other gets match by type alone.
    single<PostLocalDataSource> { PostLocalDataSourceImpl(get(), get(qualifier = named("Post")), get(), get(), get()) }
    single<ScheduledFiltersLocalDataSource> {
        ScheduledFiltersLocalDataSourceImpl(
            get(),
            get(qualifier = named("ScheduledMessagesFilter"))
        )
    }
    single<PostTransactionQueryMapper> { PostTransactionQueryMapper(get()) }
    // Because this is a single, the literal 3 applies to the one shared instance.
    single<MediaUploadLocalDataSource> { MediaUploadLocalDataSourceImpl(get(), get(), 3) }
    single<MediaTemporaryLocalDataSource> { MediaTemporaryLocalDataSourceImpl(get(), get()) }
    single<DropLocalDataSource> { DropLocalDataSourceImpl(get()) }
}
