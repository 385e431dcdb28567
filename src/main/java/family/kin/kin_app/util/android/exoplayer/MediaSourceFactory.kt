/*
 * Turns a URI string into a progressive ExoPlayer media source. When a SimpleCache is passed,
 * reads go through it; when the cache is null, reads go straight to the network or local storage.
 */
package family.kin.kin_app.util.android.exoplayer

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

class MediaSourceFactory {

    fun create(
        context: Context,
        filePath: String,
        simpleCache: SimpleCache?,
    ): MediaSource {

        val mediaItem = MediaItem.fromUri(Uri.parse(filePath))

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        val dataSourceFactory = DefaultDataSourceFactory(context, httpDataSourceFactory)

        // With a null cache, a plain data source factory built from a user agent string reads the
        // item directly, so nothing is stored between plays.
        return if (simpleCache == null) {
            val userAgent = Util.getUserAgent(context, "Kin")
            ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(context, userAgent)
            )
                .createMediaSource(mediaItem)
        } else {
            // Cache hits come from simpleCache and misses fall through to dataSourceFactory.
            // FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream instead of failing when the cache
            // errors.
            val mediaSource =
                CacheDataSource.Factory()
                    .setCache(simpleCache)
                    .setUpstreamDataSourceFactory(dataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            return ProgressiveMediaSource.Factory(mediaSource)
                .createMediaSource(mediaItem)
        }
    }
}
