/*
 * Registers the local data sources and their query mappers as Koin singletons, each created lazily
 * on first request and then shared. Interfaces are bound to implementations, so callers depend on
 * the interface type. Several bindings of one type are told apart by string qualifiers, and
 * consuming definitions must repeat those strings exactly. Dependencies are resolved when an
 * instance is created, not in declaration order, so an entry may reference a binding declared
 * later or in another module.
 */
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
import family.kin.kin_app.data.source.local.ChatChannelsLocalDataSourceImpl
import family.kin.kin_app.data.source.local.DropLocalDataSourceImpl
import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSourceImpl
import family.kin.kin_app.data.source.local.MediaUploadLocalDataSourceImpl
import family.kin.kin_app.data.source.local.PostLocalDataSourceImpl
import family.kin.kin_app.data.source.local.ScheduledFiltersLocalDataSourceImpl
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
 * Nothing here is built when the module loads; a missing binding only surfaces as a resolution
 * error when a dependent is first requested.
 */
val localDataSourceModule = module {
    single<DropLocalDataSource> { DropLocalDataSourceImpl(get()) }
    single<ScheduledFiltersLocalDataSource> {
        // The first argument is resolved by its parameter type, the second from the mapper bound
        // under "ScheduledMessagesFilter" below; an unqualified lookup would not find that mapper.
        ScheduledFiltersLocalDataSourceImpl(
            get(),
            get(qualifier = named("ScheduledMessagesFilter"))
        )
    }
    // Definition objects are passed instead of inline lambdas; Koin invokes each once, on first
    // request, and caches the result.
    single<ScheduledMessagesLocalDataSource>(definition = ScheduledMessagesLocalDataSourceFactory)
    single<LocalDataSource>(definition = LocalDataSourceFactory)

    // Two bindings share this interface type, so every consumer must name one of these qualifiers,
    // and renaming a qualifier string breaks lookups that still use the old text.
    single<KeyValuePairLocalDataSource>(named("dialogs_sh"), definition = DialogsKeyValuePairLocalDataSourceFactory)
    single<KeyValuePairLocalDataSource>(named("KIN"), definition = KinKeyValuePairLocalDataSourceFactory)

    // Koin keys bindings by class and qualifier, not by generic arguments, so these three mappers
    // are distinguished only by their qualifiers and must be fetched with them.
    single<LocalDataSourceMapper<*, *>>(named("Post"), definition = LocalDataSourceMapperFactory)
    single<LocalDataSourceMapper<*, *>>(named("ScheduledMessagesFilter"), definition = ScheduledMessagesFilterMapperDefinition)
    single<LocalDataSourceMapper<*, *>>(named("ScheduleMessage"), definition = ScheduleMessageMapperDefinition)

    single<MediaTemporaryLocalDataSource> { MediaTemporaryLocalDataSourceImpl(get(), get()) }
    // The first two arguments are resolved by type; the third is a fixed literal rather than a
    // binding, so changing it means editing this line.
    single<MediaUploadLocalDataSource> { MediaUploadLocalDataSourceImpl(get(), get(), 3) }
    // Both key sources take the binding registered under the "KIN" qualifier.
    single<FamilyKeysSource> { FamilyKeysSource(get(qualifier = named("KIN"))) }

    // Arguments are matched by position: only the second needs the "Post" qualifier because its
    // type is shared by several mappers, while the other four are resolved by their parameter
    // types alone.
    single<PostLocalDataSource> { PostLocalDataSourceImpl(get(), get(qualifier = named("Post")), get(), get(), get()) }
    // Query mappers take no constructor arguments, so building them needs no lookups; the
    // transaction mappers take Gson.
    single<PostSingleQueryMapper> { PostSingleQueryMapper() }
    single<PostQueryMapper> { PostQueryMapper() }
    single<PostTransactionQueryMapper> { PostTransactionQueryMapper(get()) }

    single<ChatKeysSource> { ChatKeysSource(get(qualifier = named("KIN"))) }
    // All five constructor arguments are resolved by their parameter types alone, so each one
    // needs an unqualified binding.
    single<ChatChannelsLocalDataSource> { ChatChannelsLocalDataSourceImpl(get(), get(), get(), get(), get()) }
    single<ChatChannelsSingleQueryMapper> { ChatChannelsSingleQueryMapper() }
    single<ChatChannelsQueryMapper> { ChatChannelsQueryMapper() }
    single<ChatChannelsTransactionQueryMapper>(definition = ChatChannelsTransactionQueryMapperFactory)

    single<ChatMessagesLocalDataSource>(definition = ChatMessagesLocalDataSourceFactory)
    single<ChatMessagesQueryMapper>(definition = ChatMessagesQueryMapperFactory)
    single<ChatMessagesTransactionQueryMapper>(definition = ChatMessagesTransactionQueryMapperFactory)

    // The media bucket source and its three query mappers are built through definition objects,
    // following the same source-plus-mappers grouping as posts and chats.
    single<MediaBucketsLocalDataSource>(definition = MediaBucketsLocalDataSourceFactory)
    single<MediaBucketsIdsSingleQueryMapper>(definition = MediaBucketsIdsSingleQueryMapperFactory)
    single<MediaBucketIdsQueryMapper>(definition = MediaBucketIdsQueryMapperFactory)
    single<MediaBucketIdsTransactionQueryMapper>(definition = MediaBucketIdsTransactionQueryMapperFactory)
}
