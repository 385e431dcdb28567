/*
 * Turns an ErrorCode into a Resource.Failure that describes an app-side error rather than a
 * network one. A caller passes a code, and optionally the exception that caused it, to
 * createError. An exhaustive when there picks a fixed developer message for that code, and
 * createResourceFailure packs the code's enum name and that message into an ErrorBody. Every
 * result shares the constant MOBILE_ERROR_CODE, so only the ErrorBody name tells the causes apart.
 * The class holds no state, and two branches read the exception's message.
 */
package family.kin.kin_app.error

import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.*
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource

/**
 * Builds Resource.Failure instances for mobile-app errors.
 *
 * Ensure that the error names/codes ARE UNIQUE.
 */
class ErrorModelFactory {

    /**
     * IMPORTANT: ERROR NAME MUST BE UNIQUE FOR EACH VALUE, the error name (value.name)
     * is sent as the error body name.
     */
    enum class ErrorCode {
        /**
         * Because the when in createError has no else branch, each value added here needs its own
         * branch there or the code will not compile. Renaming a value changes the name placed in
         * ErrorBody, because that name is read from the enum constant itself.
         */
        DEFAULT_ERROR,
        BEARER_TOKEN_NULL,
        FAMILY_NULL,
        FAMILIES_EMPTY,
        MEMBER_NOT_IN_FAMILY,
        ACTIVITY_NULL,
        ACTIVITY_RESULT_NULL,
        ACTIVITY_RESULT_CANCELLED,
        GOOGLE_SIGN_IN_DATA_INTENT_NULL,
        GOOGLE_ACCOUNT_ID_TOKEN_NULL,
        FB_USER_NULL,
        FB_TOKEN_NULL,
        FB_GET_ID_TOKEN_CANCELLED,
        FB_GET_FCM_TOKEN_TASK_NOT_SUCCESSFUL,
        FB_GET_FCM_TOKEN_TASK_FAILURE,
        FB_GET_FCM_TOKEN_TASK_CANCELLED,
        FB_SIGN_IN_CREDENTIALS_CANCELLED,
        EXTERNAL_API_ERROR,
        EMAIL_IS_BLANK,
        EMAIL_DOES_NOT_MATCH_PATTERN,
        EMAIL_TOO_LARGE,
        SIGN_UP_PASSWORD_NOT_ENOUGH_CHAR,
        FIRST_NAME_VALIDATION_FAILED_TOO_SHORT,
        FIRST_NAME_VALIDATION_FAILED_TOO_LARGE,
        LAST_NAME_VALIDATION_FAILED_TOO_SHORT,
        LAST_NAME_VALIDATION_FAILED_TOO_LARGE,
        ADDRESS_VALIDATION_FAILED_TOO_SHORT,
        ADDRESS_VALIDATION_FAILED_TOO_LARGE,
        BASIC_VALIDATION_FAILED_TOO_SHORT,
        BASIC_VALIDATION_FAILED_TOO_LARGE,
        FAMILY_NAME_VALIDATION_FAILED_TOO_SHORT,
        FAMILY_NAME_VALIDATION_FAILED_TOO_LARGE,
        FAMILY_ID_VALIDATION_FAILED_TOO_SHORT,
        FAMILY_ID_VALIDATION_FAILED_TOO_LARGE,
        /**
         * This is a separate value from FAMILY_ID_VALIDATION_FAILED_TOO_SHORT. The two give
         * different ErrorBody names and different messages: "Family ID is empty" here, and "Family
         * id cannot be empty" for the other.
         */
        VALIDATION_FAILED_FAMILY_ID_TOO_SHORT,
        VALIDATION_FAILED_UNIQUE_CODE_DOES_NOT_HAVE_6_DIGITS,
        TRANSACTION_FAILED_DELETE,
        TRANSACTION_FAILED_CREATE,
        IN_APP_PURCHASES_BILLING_CLIENT_NULL,
        IN_APP_PURCHASES_OLD_AND_NEW_SKU_MATCH,
        IN_APP_PURCHASES_SUBSCRIPTIONS_FEATURE_NOT_SUPPORTED,
        IN_APP_PURCHASES_NO_PURCHASE_IN_PLAY_STORE_BUT_USER_HAS_PAID_SERVICE_LEVEL,
        IN_APP_PURCHASES_NO_PRODUCT_ID_IN_TIERS_MATCHES_SKU,
        IN_APP_PURCHASES_USER_CANCELED_PURCHASE_PROCESS,
        IN_APP_PURCHASES_ONBOARDING_PURCHASE_WITH_PURCHASE_STATE_DIFFERENT_THAN_PURCHASED,
        IN_APP_PURCHASES_ONBOARDING_DEFERRED_PURCHASE_SUDDENLY_CAME_THROUGH,
        IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_SKUS_MATCH,
        IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_TIER_IS_NULL,
        IN_APP_PURCHASES_JSON_SYNTAX_EXCEPTION_DESERIALIZING_RECEIPT,
        IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_ALREADY_HAS_SUBSCRIPTION,
        IN_APP_PURCHASES_SOMETHING_WENT_WRONG,
        THREAD_OPERATION_NOT_IN_MAIN_THREAD,
        TIERS_NO_TIER_WITH_SERVICE_1,
        PHONE_NUMBER_INVALID,
        CHAT_SDK_CHANNEL_ERROR,
        CHAT_SDK_INIT_ERROR,
        CHAT_SDK_CONNECT_ERROR,
        CHAT_SDK_GET_CHANNELS_ERROR,
        CHAT_SDK_SENDBIRD_EXCEPTION,
        CHAT_SDK_SENDBIRD_EXCEPTION_TOO_MANY_REQUESTS,
        CHAT_SDK_SENDBIRD_CHANNEL_NULL,
        CHAT_SDK_SENDBIRD_BLOCKED_USER_EXCEPTION,
        CHAT_SDK_SENDBIRD_USER_MESSAGE_NULL,
        CHAT_SDK_SENDBIRD_FILE_MESSAGE_NULL,
        EXIF_EXTRACTION_ERROR,
        VIDEO_COMPRESSION_CANCELLED,
        ERROR_FILE_CREATION
    }

    /**
     * @param errorCode: the code identifying the error
     * @param message: an error message for the dev
     */
    data class ErrorModel(
        val errorCode: ErrorCode,
        val message: String
    )

    /**
     * Creates a Resource.Failure instance from an ErrorCode
     */
    fun createError(errorCode: ErrorCode, e: Exception? = null): Resource.Failure {
        /**
         * The when is used as an expression over an enum, so the compiler checks that it covers
         * every ErrorCode. The order of the branches has no effect, and each code reaches exactly
         * one of them.
         */
        return when (errorCode) {
            // This text differs from defaultErrorMessage in the companion object, which only
            // EXTERNAL_API_ERROR uses as its fallback.
            DEFAULT_ERROR -> createResourceFailure(errorCode, "Default error")
            BEARER_TOKEN_NULL -> createResourceFailure(errorCode, "Bearer token is null")
            FAMILY_NULL -> createResourceFailure(errorCode, "Family is null")
            FAMILIES_EMPTY -> createResourceFailure(errorCode, "Families empty")
            MEMBER_NOT_IN_FAMILY -> createResourceFailure(errorCode, "Member not in family")
            ACTIVITY_NULL -> createResourceFailure(errorCode, "Activity is null")
            ACTIVITY_RESULT_NULL -> createResourceFailure(errorCode, "Activity result is null")
            ACTIVITY_RESULT_CANCELLED -> createResourceFailure(errorCode, "Activity result cancelled")
            GOOGLE_SIGN_IN_DATA_INTENT_NULL -> createResourceFailure(errorCode, "Intent is null")
            GOOGLE_ACCOUNT_ID_TOKEN_NULL -> createResourceFailure(errorCode, "Google token id null")
            FB_USER_NULL -> createResourceFailure(errorCode, "Firebase user null")
            FB_TOKEN_NULL -> createResourceFailure(errorCode, "Firebase token null")
            FB_GET_ID_TOKEN_CANCELLED -> createResourceFailure(errorCode, "Firebase token cancelled")
            FB_GET_FCM_TOKEN_TASK_NOT_SUCCESSFUL -> createResourceFailure(errorCode, "Firebase task get FCM token task not successful")
            FB_GET_FCM_TOKEN_TASK_CANCELLED -> createResourceFailure(errorCode, "Firebase task get FCM token task cancelled")
            FB_GET_FCM_TOKEN_TASK_FAILURE -> createResourceFailure(errorCode, "Firebase task get FCM token task failure")
            FB_SIGN_IN_CREDENTIALS_CANCELLED -> createResourceFailure(errorCode, "Firebase sign in get credentials cancelled")
            // The message comes from the exception passed in when there is one. If e is null, or
            // e.message is null, the elvis falls back to "Default error message". For example, an
            // exception with the message "timeout" gives ErrorBody("EXTERNAL_API_ERROR",
            // "timeout").
            EXTERNAL_API_ERROR -> createResourceFailure(errorCode, e?.message ?: defaultErrorMessage)
            // The three email codes share one message, but the ErrorBody name still keeps them
            // apart. For example, EMAIL_TOO_LARGE gives ErrorBody("EMAIL_TOO_LARGE", "Invalid
            // email").
            EMAIL_IS_BLANK,
            EMAIL_DOES_NOT_MATCH_PATTERN,
            EMAIL_TOO_LARGE -> createResourceFailure(errorCode, "Invalid email")
            // The message does not say how many characters a password needs, and nothing in this
            // class checks password length.
            SIGN_UP_PASSWORD_NOT_ENOUGH_CHAR -> createResourceFailure(errorCode, "Invalid password")
            VALIDATION_FAILED_FAMILY_ID_TOO_SHORT -> createResourceFailure(errorCode, "Family ID is empty")
            VALIDATION_FAILED_UNIQUE_CODE_DOES_NOT_HAVE_6_DIGITS -> createResourceFailure(errorCode, "Unique code does not have 6 digits")
            TRANSACTION_FAILED_DELETE -> createResourceFailure(errorCode, "Delete transaction failed")
            TRANSACTION_FAILED_CREATE -> createResourceFailure(errorCode, "Create transaction failed")
            FIRST_NAME_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "User first name cannot be empty")
            // The 250 in these messages is only text in the message. This class checks no lengths,
            // so changing a limit elsewhere would mean editing these strings by hand.
            FIRST_NAME_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "User first name cannot be larger than 250 char")
            LAST_NAME_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "User last name cannot be empty")
            LAST_NAME_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "User last name cannot be larger than 250 char")
            FAMILY_NAME_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "Family name cannot be empty")
            FAMILY_NAME_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "Family name cannot be larger than 250 char")
            FAMILY_ID_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "Family id cannot be empty")
            FAMILY_ID_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "Family id cannot be higher than 250 char")
            ADDRESS_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "Family name cannot be larger than 250 char")
            ADDRESS_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "The address is too short.")
            BASIC_VALIDATION_FAILED_TOO_SHORT -> createResourceFailure(errorCode, "The entered input is too short.")
            BASIC_VALIDATION_FAILED_TOO_LARGE -> createResourceFailure(errorCode, "The entered input is too large.")
            IN_APP_PURCHASES_BILLING_CLIENT_NULL -> createResourceFailure(errorCode, "Billing client is null")
            // Like every branch except EXTERNAL_API_ERROR and CHAT_SDK_SENDBIRD_EXCEPTION, this
            // branch ignores e, even when the caller passes one.
            IN_APP_PURCHASES_SUBSCRIPTIONS_FEATURE_NOT_SUPPORTED -> createResourceFailure(
                errorCode,
                "Subscriptions feature not supported"
            )
            // The service levels named in the text are a fixed string. The branch reads no tier or
            // purchase data.
            IN_APP_PURCHASES_NO_PURCHASE_IN_PLAY_STORE_BUT_USER_HAS_PAID_SERVICE_LEVEL -> createResourceFailure(
                errorCode,
                "The user DOES NOT have a subscription in the PLAY STORE BUT HAS Service Level 1,2 or 3"
            )
            IN_APP_PURCHASES_NO_PRODUCT_ID_IN_TIERS_MATCHES_SKU -> createResourceFailure(
                errorCode,
                "Old and new skus match"
            )
            IN_APP_PURCHASES_OLD_AND_NEW_SKU_MATCH -> createResourceFailure(
                errorCode,
                "Old and new skus match"
            )
            // A user cancelling still produces a Failure with isNetworkError set to false, the
            // same as every other code here.
            IN_APP_PURCHASES_USER_CANCELED_PURCHASE_PROCESS -> createResourceFailure(errorCode, "User canceled purchase process")
            IN_APP_PURCHASES_ONBOARDING_PURCHASE_WITH_PURCHASE_STATE_DIFFERENT_THAN_PURCHASED -> createResourceFailure(errorCode, "Onboarding: Purchase state different than purchased")
            IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_SKUS_MATCH -> createResourceFailure(errorCode, "Proration mode provider: skus match")
            IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_TIER_IS_NULL -> createResourceFailure(errorCode, "Proration mode provider: a tier is null")
            IN_APP_PURCHASES_JSON_SYNTAX_EXCEPTION_DESERIALIZING_RECEIPT -> createResourceFailure(
                errorCode, "Error deserializing Json: purchase receipt")
            IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_ALREADY_HAS_SUBSCRIPTION -> createResourceFailure(
                errorCode,
                "Play store account already has a subscription"
            )
            IN_APP_PURCHASES_SOMETHING_WENT_WRONG -> createResourceFailure(
                errorCode,
                "Something went wrong when purchasing"
            )
            // This branch only reports the condition. Nothing in this factory checks which thread
            // is running.
            THREAD_OPERATION_NOT_IN_MAIN_THREAD -> createResourceFailure(
                errorCode,
                "Cannot perform operation in a different thread than MAIN"
            )
            IN_APP_PURCHASES_ONBOARDING_DEFERRED_PURCHASE_SUDDENLY_CAME_THROUGH -> createResourceFailure(
                errorCode,
                "Deferred purchase suddenly came through"
            )
            TIERS_NO_TIER_WITH_SERVICE_1 -> createResourceFailure(
                errorCode,
                "No tier with service level 1 available"
            )
            // The message does not say which number failed. Only the code and this fixed text
            // reach the ErrorBody.
            PHONE_NUMBER_INVALID -> createResourceFailure(
                errorCode,
                "Phone number invalid"
            )
            CHAT_SDK_CHANNEL_ERROR -> createResourceFailure(
                errorCode,
                "Chat SDK channel error"
            )
            CHAT_SDK_INIT_ERROR -> createResourceFailure(
                errorCode,
                "Chat SDK init error"
            )
            CHAT_SDK_CONNECT_ERROR -> createResourceFailure(
                errorCode,
                "Chat SDK connect error"
            )
            CHAT_SDK_GET_CHANNELS_ERROR -> createResourceFailure(
                errorCode,
                "Chat SDK get channels error"
            )
            // The message keeps the fixed "SendbirdException // " prefix and then appends
            // e?.message through a string template, so callers can pass the caught exception to
            // get its text.
            CHAT_SDK_SENDBIRD_EXCEPTION -> createResourceFailure(
                errorCode,
                "SendbirdException // ${e?.message}"
            )
            EXIF_EXTRACTION_ERROR -> createResourceFailure(
                errorCode,
                "Error extracting EXIF from file"
            )
            VIDEO_COMPRESSION_CANCELLED -> createResourceFailure(
                errorCode,
                "Video compression failed"
            )
            ERROR_FILE_CREATION -> createResourceFailure(
                errorCode,
                "Error while creating file locally"
            )
            // The Sendbird branches from here down to the end of the when give fixed messages and,
            // like most codes, ignore e.
            CHAT_SDK_SENDBIRD_BLOCKED_USER_EXCEPTION -> createResourceFailure(
                errorCode,
                "Sendbird user blocked"
            )
            CHAT_SDK_SENDBIRD_CHANNEL_NULL -> createResourceFailure(
                errorCode,
                "Sendbird channel null"
            )
            CHAT_SDK_SENDBIRD_EXCEPTION_TOO_MANY_REQUESTS -> createResourceFailure(
                errorCode,
                "Sendbird too many requests"
            )
            CHAT_SDK_SENDBIRD_USER_MESSAGE_NULL -> createResourceFailure(
                errorCode,
                "Sendbird user message null"
            )
            // This is the last branch of the exhaustive when. If it is removed without also
            // removing CHAT_SDK_SENDBIRD_FILE_MESSAGE_NULL from the enum, compilation fails.
            CHAT_SDK_SENDBIRD_FILE_MESSAGE_NULL -> createResourceFailure(
                errorCode,
                "Sendbird file message null"
            )
        }
    }

    /**
     * The same errorMessage goes into both ErrorBody and errorMessage, and exception is always
     * null. Any exception given to createError survives only as message text, and only in the two
     * branches that read it. For example, TRANSACTION_FAILED_CREATE gives
     * Failure(isNetworkError=false, errorCode=-99,
     * errorBody=ErrorBody("TRANSACTION_FAILED_CREATE", "Create transaction failed"),
     * errorMessage="Create transaction failed", exception=null).
     */
    private fun createResourceFailure(errorCode: ErrorCode, errorMessage: String): Resource.Failure {
        // isNetworkError is fixed at false for every code, so any Failure built here reports
        // itself as a non-network error.
        return Resource.Failure(
            isNetworkError = false,
            errorCode = MOBILE_ERROR_CODE,
            errorBody = ErrorBody(errorCode.name, errorMessage),
            errorMessage = errorMessage,
            exception = null
        )
    }

    /**
     * These constants belong to the class, not to an instance, so MOBILE_ERROR_CODE can be read as
     * ErrorModelFactory.MOBILE_ERROR_CODE without creating a factory.
     */
    companion object {
        /**
         * Every Failure this factory builds carries this one public errorCode value of -99,
         * whatever the ErrorCode. Anything that needs the specific cause has to read errorBody's
         * name.
         */
        const val MOBILE_ERROR_CODE = -99

        /**
         * This is private and is used only as the fallback in the EXTERNAL_API_ERROR branch, when
         * no exception message is available.
         */
        private const val defaultErrorMessage = "Default error message"
    }
}
