/*
 * Plays one video full-screen from either a Uri extra or a path string, with an optional caption
 * that collapses to one line and expands on tap. onCreate reads the extras, wires the close
 * button, makes the status bar transparent and sets up the caption. onStart builds a fresh player
 * and starts playback, and onStop stops and releases it, so a player exists only between those two
 * calls. A progress HUD is shown as playback is set up and hidden once loading begins or an error
 * occurs; an error also shows a toast and closes the screen.
 */
package family.kin.kin_app.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import family.kin.kin_app.R
import family.kin.kin_app.databinding.VideoPlayerBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Extensions

class VideoPlayerActivity : AppCompatActivity(), LoggedOutEmailVerificationDialogFragment.Listener {

    private lateinit var binding: VideoPlayerBinding
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Used as the video source only when uri is null.
     */
    private var path: String = ""
    private var caption: String? = null
    /**
     * Filled only by the Uri overload of start, and preferred over path in playVideo.
     */
    private var uri: Uri? = null

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() = onLogoutDueToNotVerifiedEmail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keys must match those written by the companion start functions; a missing key leaves the
        // field's default.
        intent?.extras?.let {
            path = it.getString("path", "")
            caption = it.getString("caption", null)
            // The as? cast yields null for a value that is not a Uri, so playback falls back to
            // path.
            uri = it.get("uri") as? Uri
        }

        configureUI()
        configureStatusBar()

        // The caption container is made visible only when a caption extra was passed.
        caption?.let {
            configureCaption(it)
            binding.captionContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every onStart and reassigns exoPlayer, which onStop later releases.
     */
    private fun initializePlayer() {
        val trackSelector = DefaultTrackSelector(this)
        val loadControl = DefaultLoadControl()
        val renderer = DefaultRenderersFactory(this)
        val builder = SimpleExoPlayer.Builder(this, renderer)
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector)
        exoPlayer = builder.build()
    }

    private fun configureUI() {
        binding.btnClose.setOnClickListener { finish() }
    }

    private fun playVideo() {
        // The HUD stays up until the listener below sees loading begin or an error.
        AlertManager.showProgressHud(baseContext)

        // Video uri
        val userAgent = Util.getUserAgent(this, getString(R.string.app_name))
        val mediaSource = ProgressiveMediaSource
            .Factory(DefaultDataSourceFactory(this, userAgent))
            .createMediaSource(MediaItem.fromUri(uri ?: Uri.parse(path)))

        // Player View
        val epVideoView = binding.epVideoView
        epVideoView.player = exoPlayer

        // Player Listener
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                // Only the change to loading hides the HUD; the later change back to not loading
                // does nothing.
                if (isLoading) {
                    AlertManager.hideProgressHud()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                AlertManager.hideProgressHud()
                // toast is a member extension of Extensions, so it is called inside
                // with(Extensions).
                with(Extensions) { this@VideoPlayerActivity.toast(getString(R.string.video_error_message)) }
                this@VideoPlayerActivity.finish()
            }
        })

        exoPlayer.prepare(mediaSource)
        exoPlayer.playWhenReady = true
    }

    // onStop releases the player, so each start builds a new one.
    override fun onStart() {
        super.onStart()
        initializePlayer()
        playVideo()
    }

    /**
     * Because a new player prepares a new media source in onStart, returning to the screen
     * restarts the video from the beginning.
     */
    override fun onStop() {
        super.onStop()
        exoPlayer.stop()
        exoPlayer.release()
    }

    private fun configureStatusBar() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lets content draw behind the status bar, which is made transparent on the next line.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun configureCaption(caption: String) {
        binding.captionTv.apply {
            text = caption
            // Line count is only known after layout
            Handler(Looper.getMainLooper()).post {
                // Holds the full line count before collapsing so the toggle can re-expand to it; a
                // caption wrapping to 3 lines collapses to 1, a tap restores 3 and rotates the
                // icon 180°, another tap collapses and rotates it back to 0°.
                val requiredLines = binding.captionTv.lineCount
                if (requiredLines > 1) {
                    collapseCaption()

                    binding.captionToggle.kinSetOnClickListener {
                        // A line count of 1 marks the collapsed state, since expanding always sets
                        // more than one line.
                        if (binding.captionTv.lineCount == 1) {
                            binding.captionTv.setLines(requiredLines)
                            binding.captionToggle.binding.iconIv.animate().rotation(180f)
                        } else {
                            collapseCaption()
                            binding.captionToggle.binding.iconIv.animate().rotation(0f)
                        }
                    }
                } else {
                    // A caption that fits on one line needs no toggle.
                    binding.captionToggle.visibility = View.GONE
                }
            }
        }
    }

    private fun collapseCaption() {
        binding.captionTv.apply {
            setLines(1)
            // Shows an ellipsis at the end of the single visible line.
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        fun start(activity: Activity, path: String) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("path", path)
            activity.startActivity(intent)
        }

        /**
         * A null caption is stored as a null extra, which onCreate reads back as null, so no
         * caption is shown.
         */
        fun start(activity: Activity, path: String, caption: String?) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("caption", caption)
            activity.startActivity(intent)
        }

        fun start(activity: Activity, uri: Uri) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("uri", uri)
            activity.startActivity(intent)
        }
    }
}
