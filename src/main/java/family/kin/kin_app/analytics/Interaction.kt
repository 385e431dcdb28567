/*
 * Onboarding and sign-up actions, all tracked under the one event name "Client Interaction". The
 * action itself travels as the only property, keyed "Interaction", with the constant's rawValue as
 * its value. Constant names take the form SCREEN__ACTION, and raw values take the form
 * screen_action in camel case. For example, CREATE_PROFILE__SKIPPED_IMAGE sends "Client
 * Interaction" with the property Interaction = "createProfile_skippedImage".
 */
package family.kin.kin_app.analytics

enum class Interaction(val rawValue: String) : AnalyticsEvent {
    LANDING__PRESSED_NEW_TO_KIN("landing_pressedNewToKin"),
    LANDING__PRESSED_EXISTING_MEMBER("landing_pressedExistingMember"),
    LANDING__PRESSED_WATCH_VIDEO("landing_pressedWatchVideo"),

    NEW_TO_KIN__PRESSED_CREATE("newToKin_pressedCreate"),
    NEW_TO_KIN__PRESSED_JOIN("newToKin_pressedJoin"),

    CREATE_ACCOUNT__PRESSED_SIGN_UP_WITH_GOOGLE("createAccount_pressedSignUpWithGoogle"),
    CREATE_ACCOUNT__PRESSED_SIGN_UP_WITH_EMAIL("createAccount_pressedSignUpWithEmail"),

    SIGN_UP_WITH_EMAIL__CAPTURED_EMAIL("signUpWithEmail_capturedEmail"),
    ENTER_VERIFICATION_CODE__PRESSED_RESEND("enterVerificationCode_pressedResend"),
    ENTER_VERIFICATION_CODE__CAPTURED_CODE("enterVerificationCode_capturedCode"),
    CREATE_PASSWORD__CAPTURED_PASSWORD("createPassword_capturedPassword"),

    PROFILE_PRIMER__PRESSED_CREATE("profilePrimer_pressedCreate"),

    CREATE_PROFILE__CAPTURED_NAME("createProfile_capturedName"),
    CREATE_PROFILE__CAPTURED_DOB("createProfile_capturedDob"),
    CREATE_PROFILE__CAPTURED_LOCATION("createProfile_capturedLocation"),
    CREATE_PROFILE__SKIPPED_LOCATION("createProfile_skippedLocation"),
    CREATE_PROFILE__CAPTURED_IMAGE("createProfile_capturedImage"),
    CREATE_PROFILE__DELETED_IMAGE("createProfile_deletedImage"),
    CREATE_PROFILE__SKIPPED_IMAGE("createProfile_skippedImage"),

    FAMILY_NAME_PRIMER__PRESSED_NAME_YOUR_FAMILY("familyNamePrimer_pressedNameYourFamily"),
    CREATE_FAMILY_NAME__CAPTURED_NAME("createFamilyName_capturedName"),

    BUILDING_PROFILE_PRIMER__COMPLETE("buildingProfilePrimer_complete"),

    ENTER_FAMILY_ID__CAPTURED_ID("enterFamilyId_capturedId"),
    ENTER_INVITE_CODE__CAPTURED_CODE("enterInviteCode_capturedCode"),
    SIGN_UP_AND_JOIN__PRESSED_SIGN_UP_WITH_GOOGLE("signUpAndJoin_pressedSignUpWithGoogle"),
    SIGN_UP_AND_JOIN__PRESSED_SIGN_UP_WITH_EMAIL("signUpAndJoin_pressedSignUpWithEmail"),
    ENTER_EMAIL_ADDRESS__CAPTURED_EMAIL("enterEmailAddress_capturedEmail");

    override val eventName = "Client Interaction"
    /**
     * The map is built once for each constant from its rawValue. It uses the same key as
     * BasicAnalyticsEvent, so these events and the gallery votes can be read side by side under
     * that property.
     */
    override val eventProperties: Map<String, String?> = mapOf(
        "Interaction" to rawValue
    )
}
