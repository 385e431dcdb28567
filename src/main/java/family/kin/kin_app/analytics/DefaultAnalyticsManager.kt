/*
 * Sends events to Mixpanel through a single shared manager. Until initialise runs, the client
 * stays null and every call is ignored through the safe calls.
 */
package family.kin.kin_app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class DefaultAnalyticsManager : AnalyticsManager {

    private var mixpanel: MixpanelAPI? = null

    override fun initialise(context: Context, token: String, userId: String?) {
        // An optional userId passed to initialise is identified straight after the client is
        // created.
        this.mixpanel = MixpanelAPI.getInstance(context, token)

        // Log in as soon as possible
        userId?.let { logIn(it) }
    }

    override fun logIn(userId: String) {
        // Identify with this userId
        mixpanel?.identify(userId)
    }

    override fun send(event: AnalyticsEvent) {
        mixpanel?.track(event.eventName, JSONObject(event.eventProperties))
    }

    override fun logout() {
        // Clears the identified user
        mixpanel?.reset()
    }

    companion object {
        /**
         * Lazy delegation builds the one manager on first access and synchronises by default, so
         * every caller shares the same Mixpanel client.
         */
        val instance: AnalyticsManager by lazy { DefaultAnalyticsManager() }
    }
}
