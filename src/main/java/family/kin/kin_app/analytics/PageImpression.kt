/*
 * Screens reported as "Client Impression" events, each carrying its rawValue under the "Screen"
 * property; for example, LANDING sends Screen = "landing". The observe extension on
 * AnalyticsManager sends one of these each time its lifecycle owner starts.
 */
package family.kin.kin_app.analytics

enum class PageImpression(val rawValue: String) : AnalyticsEvent {
    LANDING("landing"),
    NEW_TO_KIN("newToKin"),
    WATCH_VIDEO("watchVideo"),
    CREATE_ACCOUNT("createAccount"),
    SIGN_UP_WITH_EMAIL("signUpWithEmail"),
    ENTER_VERIFICATION_CODE("enterVerificationCode"),
    CREATE_PASSWORD("createPassword"),
    PROFILE_PRIMER("profilePrimer"),
    CREATE_PROFILE("createProfile"),
    FAMILY_NAME_PRIMER("familyNamePrimer"),
    CREATE_FAMILY_NAME("createFamilyName"),
    BUILDING_PROFILE_PRIMER("buildingProfilePrimer"),
    STORYLINE("storyline"),

    ENTER_FAMILY_ID("enterFamilyId"),
    ENTER_INVITE_CODE("enterInviteCode"),
    SIGN_UP_AND_JOIN("signUpAndJoin"),
    ENTER_EMAIL_ADDRESS("enterEmailAddress");

    override val eventName = "Client Impression"
    override val eventProperties: Map<String, String?> = mapOf(
        "Screen" to rawValue
    )
}
