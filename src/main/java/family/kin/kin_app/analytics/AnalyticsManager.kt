/*
 * Contract for an analytics backend: initialise, identify a user, track events, log out.
 */
package family.kin.kin_app.analytics

import android.content.Context

interface AnalyticsManager {
    fun initialise(context: Context, token: String, userId: String? = null)
    fun logIn(userId: String)
    fun send(event: AnalyticsEvent)
    fun logout()
}
