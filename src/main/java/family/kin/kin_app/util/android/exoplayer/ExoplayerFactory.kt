/*
 * Builds a new ExoPlayer on each call, with default track selection, buffering (load control) and
 * renderers tied to the given context. Nothing is shared or cached between calls, so each returned
 * player holds its own resources until released.
 */
package family.kin.kin_app.util.android.exoplayer

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class ExoplayerFactory {

    fun create(context: Context): ExoPlayer {
        val defaultTrackSelector = DefaultTrackSelector(context)
        val loadControl = DefaultLoadControl()
        val renderersFactory = DefaultRenderersFactory(context)
        return SimpleExoPlayer.Builder(context, renderersFactory)
            .setLoadControl(loadControl)
            .setTrackSelector(defaultTrackSelector)
            .build()
    }
}
