/*
 * Koin definition function that returns a new MediaBucketIdsQueryMapper on each call; neither the
 * scope nor the definition parameters are used.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaBucketIdsQueryMapperFactory :
    (Scope, DefinitionParameters) -> MediaBucketIdsQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MediaBucketIdsQueryMapper {
        return MediaBucketIdsQueryMapper()
    }
}
