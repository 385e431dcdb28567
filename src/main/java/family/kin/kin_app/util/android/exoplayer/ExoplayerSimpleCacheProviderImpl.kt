package family.kin.kin_app.util.android.exoplayer

import android.content.Context

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import java.io.File

import kotlin.LazyThreadSafetyMode

/**
 * Provides a single [com.google.android.exoplayer2.upstream.cache.SimpleCache] for the cache
 * directory. The cache is created lazily on first access and never released, so only one
 * instance uses the directory during the application's process.
 */
class ExoplayerSimpleCacheProviderImpl(
    context: Context,
    private val nonFatalLogger: NonFatalLogger
    ) : ExoplayerSimpleCacheProvider {

    private val cacheDir = context.cacheDir.absolutePath + File.separator + "exoplayerCache4"

    /**
     * Eviction limit in megabytes: 100 * 1024 * 1024 gives 104,857,600 bytes.
     */
    private val cacheMB = 100L

    /**
     * SYNCHRONIZED so concurrent first calls create only one SimpleCache; a second instance on the
     * same directory would throw.
     */
    private val simpleCache: SimpleCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val cacheDirFile = File(cacheDir)
        cacheDirFile.mkdirs()
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(cacheMB * 1024L * 1024L)
        SimpleCache(cacheDirFile, cacheEvictor, StandaloneDatabaseProvider(context))
    }

    /**
     * If creation throws, lazy keeps no value, so every later call retries and logs again.
     */
    override fun provideOrNull(): SimpleCache? =
        try {
            simpleCache
        } catch (e: Exception) {
            e.printStackTrace()
            nonFatalLogger.log(e)
            null
        }
}
