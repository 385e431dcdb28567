/*
 * Answers whether an app version is supported and which tiers exist, reading the cache source
 * first and calling the remote source only on a miss. Remote answers are cached, while other
 * failures pass through uncached and are retried on the next call.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.cache.UtilityCacheDataSource
import family.kin.kin_app.data.source.remote.UtilityRemoteDataSource
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.domain.utility.VersionValidationModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo

class UtilityRepository(
    private val remoteDataSource: UtilityRemoteDataSource,
    private val cacheDataSource: UtilityCacheDataSource
) {
    suspend fun validateAppVersion(appVersion: String): Resource<VersionValidationModel> {
        // Any cached result, supported or not, is returned without a network call, even if
        // appVersion differs from the one first checked.
        cacheDataSource.versionValidationModel?.let {
            logInfo("validateAppVersion // from cache")
            return Resource.Success(it)
        }
        val resource = remoteDataSource.validateAppVersion(appVersion)
        return if (resource is Resource.Failure) {
            logInfo("validateAppVersion // from server")
            // This error code means the app version is no longer supported
            if (resource.errorBody?.code == "01-404-25") {
                // This failure becomes a Success holding false and the server message, and is
                // cached like a normal answer.
                val model = VersionValidationModel(false, resource.errorBody!!.message)
                cacheDataSource.versionValidationModel = model
                Resource.Success(model)
            } else
                resource
        } else {
            logInfo("validateAppVersion // from server")
            val model = VersionValidationModel(true, null)
            cacheDataSource.versionValidationModel = model
            Resource.Success(model)
        }
    }

    suspend fun getTiers(): Resource<List<NewTierMobileModel>> {
        // An empty cache counts as a miss; after addTiers the cache is read back, so callers get
        // its contents rather than the raw response.
        if (cacheDataSource.getTiers().isNotEmpty())
            return cacheDataSource.getTiers().toResourceSuccess()
        val resource = remoteDataSource.getTiers()
        return when (resource) {
            is Resource.Failure -> resource
            is Resource.Success -> {
                cacheDataSource.addTiers(resource.data)
                cacheDataSource.getTiers().toResourceSuccess()
            }
        }
    }
}
