/*
 * Supplies an ExoPlayer SimpleCache, or null when none is available.
 */
package family.kin.kin_app.util.android.exoplayer

import com.google.android.exoplayer2.upstream.cache.SimpleCache

interface ExoplayerSimpleCacheProvider {

    fun provideOrNull(): SimpleCache?
}
