/*
 * Fixed events that share the "Interaction" property key, each singleton carrying its own event
 * name and a one-entry property map.
 */
package family.kin.kin_app.analytics

sealed class BasicAnalyticsEvent : AnalyticsEvent {
    /**
     * Set in the base constructor before the subclass objects build their maps, so each map uses
     * this key.
     */
    protected val propertyKey = "Interaction"

    object GalleryModeVoteYes : BasicAnalyticsEvent() {
        override val eventName = "Gallery Mode - Pressed Yes"
        override val eventProperties = mapOf(
            propertyKey to "Gallery_Vote_Yes"
        )
    }

    object GalleryModeVoteNo : BasicAnalyticsEvent() {
        override val eventName = "Gallery Mode - Pressed No"
        override val eventProperties = mapOf(
            propertyKey to "Gallery_Vote_No"
        )
    }
}
