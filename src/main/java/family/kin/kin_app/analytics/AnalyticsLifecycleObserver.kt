package family.kin.kin_app.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

// Sends the page impression on every start of the owner and detaches once it is destroyed
fun AnalyticsManager.observe(
    lifecycleOwner: LifecycleOwner,
    pageImpression: PageImpression
) {
    // ON_START fires again each time the owner comes back to the foreground, so the impression is
    // sent once per start, not once per creation.
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun sendPageImpression() {
            this@observe.send(pageImpression)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun removeObserver() {
            // Detaching on destroy means callers register once per owner and never remove the
            // observer themselves.
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    })
}
