package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.ChatKeysSource
import family.kin.kin_app.data.source.local.ChatChannelsLocalDataSource
import family.kin.kin_app.data.source.local.ChatMessagesLocalDataSource
import family.kin.kin_app.data.source.local.DropLocalDataSource
import family.kin.kin_app.data.source.local.FamilyKeysSource
import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSource
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.local.MediaBucketsLocalDataSource
import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSource
import family.kin.kin_app.data.source.local.MediaUploadLocalDataSource
import family.kin.kin_app.data.source.local.PostLocalDataSource
import family.kin.kin_app.data.source.local.ScheduledFiltersLocalDataSource
import family.kin.kin_app.data.source.local.ScheduledMessagesLocalDataSource
import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsTransactionQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketsIdsSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatChannelsTransactionQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesQueryMapper
import family.kin.kin_app.data.source.local.querymapper.chat.ChatMessagesTransactionQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostTransactionQueryMapper

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every definition here is a single: Koin builds it once per container, on first request, and
 * hands that same instance to all later callers.
 */
val localDataSourceModule = module {
    // get() resolves each constructor argument by type from any loaded module; a missing
    // definition fails when this object is first resolved, not at startup.
    single<DropLocalDataSource> { DropLocalDataSource(get()) }
    single<ScheduledFiltersLocalDataSource> { ScheduledFiltersLocalDataSource(get()) }
    single<ScheduledMessagesLocalDataSource> { ScheduledMessagesLocalDataSource(get()) }
    single<LocalDataSource> { LocalDataSource(get()) }

    // Both stores share one type, so only the qualifier tells them apart; each qualifier is kept
    // equal to the string the store is built with.
    single<KeyValuePairLocalDataSource>(named("dialogs_sh")) { KeyValuePairLocalDataSource(get(), "dialogs_sh") }
    single<KeyValuePairLocalDataSource>(named("KIN")) { KeyValuePairLocalDataSource(get(), "KIN") }

    // Generic arguments are erased, so all three mappers register under the same
    // LocalDataSourceMapper<*, *> type and must be fetched with the matching named qualifier;
    // there is no unqualified definition of this type.
    single<LocalDataSourceMapper<*, *>>(named("Post")) { PostLocalDataSourceMapper() }
    single<LocalDataSourceMapper<*, *>>(named("ScheduledMessagesFilter")) { ScheduledMessagesFilterLocalDataSourceMapper() }
    single<LocalDataSourceMapper<*, *>>(named("ScheduleMessage")) { ScheduleMessageLocalDataSourceMapper() }

    single<MediaTemporaryLocalDataSource> { MediaTemporaryLocalDataSource(get()) }
    single<MediaUploadLocalDataSource> { MediaUploadLocalDataSource(get()) }
    single<FamilyKeysSource> { FamilyKeysSource(get()) }

    single<PostLocalDataSource> { PostLocalDataSource(get()) }
    // Query mappers take no constructor arguments, so building them needs no lookups.
    single<PostSingleQueryMapper> { PostSingleQueryMapper() }
    single<PostQueryMapper> { PostQueryMapper() }
    single<PostTransactionQueryMapper> { PostTransactionQueryMapper() }

    single<ChatKeysSource> { ChatKeysSource(get()) }
    single<ChatChannelsLocalDataSource> { ChatChannelsLocalDataSource(get()) }
    single<ChatChannelsSingleQueryMapper> { ChatChannelsSingleQueryMapper() }
    single<ChatChannelsQueryMapper> { ChatChannelsQueryMapper() }
    single<ChatChannelsTransactionQueryMapper> { ChatChannelsTransactionQueryMapper() }

    single<ChatMessagesLocalDataSource> { ChatMessagesLocalDataSource(get()) }
    single<ChatMessagesQueryMapper> { ChatMessagesQueryMapper() }
    single<ChatMessagesTransactionQueryMapper> { ChatMessagesTransactionQueryMapper() }

    single<MediaBucketsLocalDataSource> { MediaBucketsLocalDataSource(get()) }
    single<MediaBucketsIdsSingleQueryMapper> { MediaBucketsIdsSingleQueryMapper() }
    single<MediaBucketIdsQueryMapper> { MediaBucketIdsQueryMapper() }
    single<MediaBucketIdsTransactionQueryMapper> { MediaBucketIdsTransactionQueryMapper() }
}
