/*
 * Defines a closed set of analytics events as singleton objects, each giving a fixed display name
 * and a one-entry property map under the shared key "Interaction". The base class holds that key
 * and a toString that prints the name with the map's keys and first value. Every subclass inherits
 * both and overrides only eventName and eventProperties from AnalyticsEvent. Because the class is
 * sealed and every case is an object, a when over these events can cover every case without an
 * else branch, and events compare by identity.
 */
package family.kin.kin_app.analytics

/**
 * Being sealed, new events can only be added in this file. Adding one breaks the build of any when
 * expression that lists every case without an else, until that new case is handled.
 */
sealed class AnalyticsEvents_v1_11: AnalyticsEvent {

    /**
     * Set in the base-class constructor, which runs before each object's own property
     * initializers, so it already holds "Interaction" when the subclasses build their maps. Being
     * protected, the nested objects can see it but outside callers cannot.
     */
    protected val propertyKey = "Interaction"

    override fun toString(): String {
        // Needs eventProperties to have at least one entry, because first() on an empty collection
        // throws NoSuchElementException. With several entries, all keys are printed but only the
        // first value. For LandingPressedGetStarted the result is "Landing - Pressed Get Started",
        // a newline, then "[Interaction] - landing_pressedGetStarted".
        return "${eventName}\n${eventProperties.keys} - ${eventProperties.values.first()}"
    }

    /**
     * A Kotlin object is created on first access and then kept for the life of the process. Each
     * event's map is therefore built once and shared by every later use.
     */
    object LandingPressedGetStarted : AnalyticsEvents_v1_11() {
        override val eventName: String = "Landing - Pressed Get Started"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "landing_pressedGetStarted")
    }
    object LandingPressedGotAnAccountAlready : AnalyticsEvents_v1_11() {
        override val eventName: String = "Landing - Pressed Got an account already"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "landing_pressedGotAnAccountAlready")
    }

    /**
     * The logged strings are literals and are not derived from the object name. Renaming an object
     * leaves its eventName and property value unchanged, and the name and the value must each be
     * edited separately.
     */
    object SignInPressedSignIn : AnalyticsEvents_v1_11() {
        override val eventName: String = "Sign in - Pressed Sign in"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "signIn_pressedSignIn")
    }
    object SignInPressedEditorAction : AnalyticsEvents_v1_11() {
        override val eventName: String = "Sign in - Pressed Editor Action"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "signIn_pressedEditorAction")
    }
    object SignInPressedForgotPassword : AnalyticsEvents_v1_11() {
        override val eventName: String = "Sign in - Pressed Forgot Password"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "signIn_pressedForgotPassword")
    }
    object SignInPressedContinueWithGoogle : AnalyticsEvents_v1_11() {
        override val eventName: String = "Sign in - Pressed Continue with Google"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "signIn_pressedContinueWithGoogle")
    }
    /**
     * Its value starts with "landing_" while its name starts with "Create Account". A filter on
     * the value prefix "createAccount_" therefore leaves it out and groups it with the landing
     * events instead.
     */
    object CreateAccountPressedContinueWithGoogle : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account - Continue With Google"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "landing_createAccount_continueWithGoogle")
    }
    object CreateAccountPressedNextStep : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account - Pressed Next Step"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createAccount_pressedNextStep")
    }
    object CreateAccountPressedEditorAction : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account - Pressed Editor Action"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createAccount_pressedEditorAction")
    }
    object CreateAccountPressedBack : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account - Pressed Back"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createAccount_pressedBack")
    }
    /**
     * Step 2 values append "step2" directly after "createAccount_", as in
     * "createAccount_step2pressedCreateAccount". This means they share the "createAccount_" prefix
     * with the step 1 events above.
     */
    object CreateAccountStep2PressedCreateAccount : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account Step 2 - Pressed Create Account"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createAccount_step2pressedCreateAccount")
    }
    object CreateAccountStep2PressedEditorAction : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create Account Step 2 - Pressed Editor Action"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createAccount_step2pressedEditorAction")
    }
    object JoinOrCreatePressedSignOut : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join or Create - Pressed Sign out"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinOrCreate_pressedSignOut")
    }
    object JoinOrCreatePressedJoin : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join or Create - Pressed Join"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinOrCreate_pressedJoin")
    }
    object JoinOrCreatePressedCreate : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join or Create - Pressed Create"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinOrCreate_pressedCreate")
    }
    object CreateFirstSpacePressedCreateSpace : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create First Space - Pressed Create Space"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createFirstSpace_pressedCreateSpace")
    }
    object CreateFirstSpacePressedEditorAction : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create First Space - Pressed Editor Action"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createFirstSpace_pressedEditorAction")
    }
    object CreateFirstSpacePressedBack : AnalyticsEvents_v1_11() {
        override val eventName: String = "Create First Space - Pressed Back"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "createFirstSpace_pressedBack")
    }
    object InviteCodePressedRefreshCode : AnalyticsEvents_v1_11() {
        override val eventName: String = "InviteCode - Pressed Refresh Code"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "inviteCode_pressedRefreshCode")
    }
    object InviteCodePressedCopy : AnalyticsEvents_v1_11() {
        override val eventName: String = "InviteCode - Pressed Copy"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "inviteCode_pressedCopy")
    }
    object InviteCodePressedSkip : AnalyticsEvents_v1_11() {
        override val eventName: String = "InviteCode - Pressed Skip"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "inviteCode_pressedSkip")
    }
    object InviteCodePressedShareCode : AnalyticsEvents_v1_11() {
        override val eventName: String = "InviteCode - Pressed Share Code"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "inviteCode_pressedShareCode")
    }
    object JoinAFamilyPressedBackButton : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join a Family - Pressed Back button"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinAFamily_pressedBackButton")
    }
    object JoinAFamilyPressedEditorAction : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join a Family - Pressed Editor Action"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinAFamily_pressedEditorAction")
    }
    object JoinAFamilyPressedJoinSpace : AnalyticsEvents_v1_11() {
        override val eventName: String = "Join a Family - Pressed Join a Space"
        override val eventProperties: Map<String, String> =
            mapOf(propertyKey to "joinAFamily_pressedJoinASpace")
    }
    /**
     * From here the chat events use a different format. Each map is written on one line, and most
     * values begin with an uppercase "Chat_" rather than a camelCase screen prefix. A
     * case-sensitive prefix filter on "chat" does not match them.
     */
    object ChatPressedBottomNavigationIcon: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Nav Pressed"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Chat_nav_pressed")
    }
    object ChatPressedChannel: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Channel Opened"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Chat_channel_opened")
    }

    /**
     * Unlike the other chat values, "Start_chat_pressed" has no "Chat_" prefix. A filter on that
     * prefix leaves this event out.
     */
    object ChatPressedCreateChat: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Start Chat Pressed"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Start_chat_pressed")
    }

    object ChatPressedDisplaySingleChannelAttachmentIcon: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Attach Pressed"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Chat_attach_pressed")
    }
    object ChatPressedDisplaySingleChannelSendButton: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Message Send Pressed"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Chat_message_send_pressed")
    }

    /**
     * Its value "Chat_attach_send_pressed" and the attach-icon value "Chat_attach_pressed" both
     * begin with "Chat_attach". Telling the two events apart needs an exact match on the value,
     * not a prefix query.
     */
    object ChatPressedManageMediaSendButton: AnalyticsEvents_v1_11() {
        override val eventName: String = "Chat - Attach Send Pressed"
        override val eventProperties: Map<String, String> = mapOf(propertyKey to "Chat_attach_send_pressed")
    }
}
