/*
 * Koin definition function that builds a MediaBucketIdsTransactionQueryMapper with no
 * dependencies, ignoring both the scope and the definition parameters, so every call yields a new
 * instance.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsTransactionQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaBucketIdsTransactionQueryMapperFactory :
    (Scope, DefinitionParameters) -> MediaBucketIdsTransactionQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MediaBucketIdsTransactionQueryMapper {
        return MediaBucketIdsTransactionQueryMapper()
    }
}
