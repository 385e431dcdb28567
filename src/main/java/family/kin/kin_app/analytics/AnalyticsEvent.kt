/*
 * Shape of any tracked event: a name plus string properties whose values may be null.
 */
package family.kin.kin_app.analytics

interface AnalyticsEvent {
    val eventName: String
    val eventProperties: Map<String, String?>
}
