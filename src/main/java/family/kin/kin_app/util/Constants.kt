/*
 * Holds the app's shared constants: intent extra keys, deep-link path names, event names, web
 * addresses, size and count limits, page sizes, server error codes and tier levels. Nested objects
 * group them by area. Most are const val, so the compiler copies the literal into each call site.
 * The lazy ones are built on first read without locking. REFRESH_INTERVAL_MILLIS is a var, so
 * every reader sees whatever value was last assigned anywhere in the process.
 */
package family.kin.kin_app.util

class Constants {
    companion object {
        const val INTENT_EXTRA_URI = "intent_extra_uri"
        const val INTENT_EXTRA_FILE_ABSOLUTE_PATH = "intent_extra_fileAbsolutePath"
        const val VERIFY_CODE_DEEPLINK = "verify-code"
        const val JOIN_FAMILY_DEEPLINK = "join-family"
        const val RESET_PASSWORD_DEEPLINK = "reset-password"
        const val APP_OPEN_DEEPLINK = "app-open"
        const val SWITCH_FAMILY_EVENT = "SWITCH_FAMILY_EVENT"
        const val REMOVE_MEMBER_EVENT = "REMOVE_MEMBER_EVENT"
        const val SWITCH_MESSAGES_EVENT = "SWITCH_MESSAGES_EVENT"
        const val YOUNG_MEMORIAL_EVENT = "YOUNG_MEMORIAL_EVENT"
        const val PROFILE_PIC_UPDATE_EVENT = "PROFILE_PIC_UPDATE_EVENT"
        const val KIN_KEYSTORE_KEY: String = "KinKeystoreKey"
        const val AUTHORITY = "family.kin.kin_app.fileprovider"
        const val TEST = true
        const val PRIVACY_POLICY_URL = "https://www.app-site.example/privacy"
        const val TERMS_OF_SERVICE_URL = "https://www.app-site.example/terms"
        const val INTRO_VIDEO_URL = "https://static.app-site.example/Product-Tour-Video_210223.mp4"
        const val FAQ_URL = "https://www.app-site.example/pricing-and-features#faqs"
        const val FORGOT_PASSWORD = "https://www.app-site.example/request-reset-password"

        /**
         * Request code for the read-contacts permission request, used to match the result callback
         * to that request.
         */
        const val PREMISSION_READ_CONTACTS = 1

        const val MAX_UPLOAD_SIZE_MB = 200

        const val SEARCH_LENGTH_TRIGGER = 2
        /**
         * 1000 * 60 * 3 = 180,000 ms, or three minutes; it is an Int and can be reassigned at
         * runtime.
         */
        var REFRESH_INTERVAL_MILLIS = 1000 * 60 * 3
        const val SERVICE_TIMEOUT = 30L
        const val SERVICE_EXTENDED_TIMEOUT = 120L

        //Pagination page sizes
        const val MESSAGES_PAGE_SIZE = 100
        const val COMMENTS_PAGE_SIZE = 30
        const val POSTS_PAGE_SIZE = 30
        const val FUTURE_SENT_PAGE_SIZE = 30
    }

    object Link{
        /**
         * LazyThreadSafetyMode.NONE skips locking, so racing first reads could each build the
         * value; that is harmless because the result is the same literal string.
         */
        val SHARE_UNIQUE_CODE_LINK by lazy(LazyThreadSafetyMode.NONE) {"https://link.app-site.example/LINK_ID/LINK_CODE"}
    }

    /**
     * These are plain val Ints, not const, so callers read them through getters instead of having
     * the literals inlined; the four values 1 to 4 are distinct.
     */
    object VideoPlaybackState{
        val STATE_IDLE = 1
        val STATE_BUFFERING = 2
        val STATE_READY = 3
        val STATE_ENDED = 4
    }


    object Intent {
        object ShareExtension {
            const val KEY_SHARE_EXTENSION_EXTRA = "intent_key_share_extension_error"

            const val VALUE_SHARE_EXTENSION_ERROR_PERMISSIONS_NOT_GRANTED =
                "intent_value_share_extension_error_permissions_not_granted"

            const val KEY_SHARE_EXTENSION_FUNCTIONALITY =
                "intent_key_share_extension_functionality"

            const val KEY_SHARE_EXTENSION_MEDIA_ITEMS_MODEL =
                "intent_key_share_extension_media_items_model"
        }
    }

    object Activity {
        const val ACTIVITY_RESULT_KEY = "activity_result_key"
        /**
         * Failure is 0 and success is 1, so a reader that gets no value back must not mistake a
         * default 0 for success.
         */
        const val ACTIVITY_RESULT_FAILURE = 0
        const val ACTIVITY_RESULT_SUCCESS = 1
    }

    object MultipleMedia {
        /**
         * At most 9 media items are handled per batch, and each is retried up to
         * DEFAULT_MAX_RETRIES (3) times.
         */
        const val KIN_SERVER_MAX_MEDIA_ALLOCATIONS = 9
        const val DEFAULT_MAX_RETRIES = 3
    }

    object KinServerErrorCodes {
        /**
         * Codes are kept as strings so the leading zero in "01" survives and matching is by exact
         * string equality.
         */
        const val VERSION_NOT_VALID_SERVER_ERROR_CODE = "01-404-25"
        const val ACCOUNT_VERIFICATION_SERVER_ERROR_CODE = "01-401-07"
        const val NO_SUBSCRIPTION_SERVER_ERROR_CODE = "01-403-52"
        const val FAMILY_NOT_FOUND_SERVER_ERROR_CODE = "01-404-29"
        const val USER_ALREADY_MEMBER_OF_FAMILY_SERVER_ERROR_CODE = "01-400-65"
        const val ACCOUNT_LIMIT_EXCEEDED_SERVER_ERROR_CODE = "01-401-22"
    }

    /**
     * Each level is a lazily boxed Int; OTHER is 8 rather than 5, so code must not treat the
     * levels as a contiguous range.
     */
    object TierServiceLevel {
        val FREE by lazy(LazyThreadSafetyMode.NONE) { 0 }
        val LITE by lazy(LazyThreadSafetyMode.NONE) { 1 }
        val PLUS by lazy(LazyThreadSafetyMode.NONE) { 2 }
        val EXTRA by lazy(LazyThreadSafetyMode.NONE) { 3 }
        val FREE_FOR_LIFE by lazy(LazyThreadSafetyMode.NONE) { 4 }
        val OTHER by lazy(LazyThreadSafetyMode.NONE) { 8 }
    }

    object SubscriptionProductId {
        val MANUAL_SUBSCRIPTION_PRODUCT_ID by lazy(LazyThreadSafetyMode.NONE) { "family.kin.kin_app.businessTrial" }
    }

    object ThirdPartyKeys {
        /**
         * Keys for reading fields from the chat SDK's payload; the lazy NONE setup is the same as
         * in Link.
         */
        val SENDBIRD_SDK_SENDBIRD_KEY by lazy(LazyThreadSafetyMode.NONE) { "sendbird" }
        val SENDBIRD_SDK_MESSAGE_KEY by lazy(LazyThreadSafetyMode.NONE) { "message" }
    }
}
