/*
 * Turns failures into one error model the UI can show: a dialog with a title and a user-facing
 * text plus a developer-only message, or one of four text-free marker objects. Local failures
 * arrive as the name of an ErrorModelFactory.ErrorCode constant and go through
 * fromMobileErrorCode. Server failures arrive as a Resource.Failure whose ErrorBody code string is
 * matched in fromServer, from401 or from500s. Dialogs built per call take their text from the
 * StringManager passed in. The lazy presets in the companion read application resources once and
 * then keep that text for the life of the process.
 */
package family.kin.kin_app.domain

import family.kin.kin_app.R
import family.kin.kin_app.domain.user.AdminDataModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.chat.displaysinglechannel.helper.BlockedMemberErrorDialogDataProvider
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.StringManager

/**
 *  Sealed class modelling the errors of the application, with these subclasses:
 *      - TitleTextErrorModel: errors that need a title and a text to be shown to the user.
 *      - AdminInsufficientStorageModel / AdminInsufficientServiceLevelModel: storage or service level limits hit by the family admin.
 *      - AccountVerificationModel: the server reported that the account needs verification.
 *      - UnauthorisedErrorModel: a request was not authorised.
 */
sealed class ErrorDomainModel {

    /**
     * Being a data class, two instances with the same three strings are equal, so callers
     * comparing errors compare text rather than identity.
     */
    data class TitleTextErrorModel(
        /** [title] title of the error to be displayed. */
        val title: String,
        /** [userFriendlyMessage] error message that is user friendly to be displayed to the user. */
        val userFriendlyMessage: String,
        /** [errorMessage] error message for the developer in string format, should only be used for logging purposes. */
        val errorMessage: String
    ) : ErrorDomainModel()

    /**
     * Returned by the admin-aware fromServer only when the current user is the admin; it carries
     * no strings, unlike the non-admin branch, which builds a dialog naming the admin.
     */
    object AdminInsufficientStorageModel : ErrorDomainModel()

    /**
     * Same split as the storage marker: returned only to the admin, while other members get the
     * text built by getInsufficientServiceLevelError.
     */
    object AdminInsufficientServiceLevelModel : ErrorDomainModel()

    /**
     * Produced for server code "01-401-07" by both fromServer overloads and by from401, so all
     * three entry points agree on it.
     */
    object AccountVerificationModel : ErrorDomainModel()

    /**
     * Returned by from401 for every code except "01-401-07".
     */
    object UnauthorisedErrorModel : ErrorDomainModel()

    companion object {

        /**
         * Fallback developer message, used whenever there is no throwable message or no error body
         * to describe the failure.
         */
        private val errorMessageNotAvailable = "ErrorMessageNotAvailable"

        /**
         * Generic unexpected-error dialog for callers that have neither a throwable nor a failed
         * resource to describe.
         */
        fun getDefaultError(stringManager: StringManager): ErrorDomainModel {
            return TitleTextErrorModel(
                title = stringManager.format(R.string.unexpected_error_title_text),
                userFriendlyMessage = stringManager.format(R.string.unexpected_error_message_text),
                errorMessage = errorMessageNotAvailable
            )
        }

        /**
         * Same dialog as the no-argument default; only the developer message changes, taking the
         * throwable's message or the placeholder when that message is null.
         */
        fun getDefaultError(stringManager: StringManager, throwable: Throwable): ErrorDomainModel {
            return TitleTextErrorModel(
                title = stringManager.format(R.string.unexpected_error_title_text),
                userFriendlyMessage = stringManager.format(R.string.unexpected_error_message_text),
                errorMessage = throwable.message ?: errorMessageNotAvailable
            )
        }

        /**
         * Fallback for most paths in this class: fromMobileErrorCode, the else branch of
         * fromServer, and a null body in the admin-aware fromServer all end here, with the body's
         * string form kept for logging.
         */
        fun getDefaultError(stringManager: StringManager, resource: Resource.Failure): ErrorDomainModel {
            return TitleTextErrorModel(
                title = stringManager.format(R.string.unexpected_error_title_text),
                userFriendlyMessage = stringManager.format(R.string.unexpected_error_message_text),
                errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
            )
        }

        /**
         * Same shape as the resource default, but with the network title and text; nothing in this
         * class calls it, so the caller decides when a failure counts as a network one.
         */
        fun getNetworkError(stringManager: StringManager, resource: Resource.Failure): ErrorDomainModel {
            return TitleTextErrorModel(
                title = stringManager.format(R.string.network_error_title),
                userFriendlyMessage = stringManager.format(R.string.network_error),
                errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
            )
        }

        /**
         * Shared instance returned for user cancellations (ACTIVITY_RESULT_CANCELLED and
         * IN_APP_PURCHASES_USER_CANCELED_PURCHASE_PROCESS). With LazyThreadSafetyMode.NONE it is
         * created on first read without any locking.
         */
        private val EMPTY_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = "",
                userFriendlyMessage = "",
                errorMessage = ""
            )
        }

        /**
         * Unlike the other builders, this does not touch the StringManager: title and text come
         * straight from the provider result, and the developer message is a fixed literal.
         */
        fun getSendbirdBlockedUserTitleTextErrorUiModel(result: BlockedMemberErrorDialogDataProvider.Result): ErrorDomainModel {
            return TitleTextErrorModel(
                title = result.title,
                userFriendlyMessage = result.message,
                errorMessage = "Blocked user"
            )
        }

        /**
         * The admin's full name is passed twice as format arguments, so the message resource can
         * refer to it at two places; the developer message is the admin model's toString.
         */
        fun getInsufficientStorageError(stringManager: StringManager, adminDataModel: AdminDataModel): TitleTextErrorModel {
            return TitleTextErrorModel(
                stringManager.format(R.string.storage_limit_reached_error_dialog_title_text),
                stringManager.format(
                    R.string.storage_limit_reached_error_dialog_message_text,
                    adminDataModel.getFullName(),
                    adminDataModel.getFullName()
                ),
                adminDataModel.toString()
            )
        }

        /**
         * Private, and reached only from the admin-aware fromServer for code "01-403-52" when the
         * current user is not the admin.
         */
        private fun getInsufficientServiceLevelError(stringManager: StringManager, adminDataModel: AdminDataModel): TitleTextErrorModel {
            return TitleTextErrorModel(
                stringManager.format(R.string.service_level_0_error_dialog_title_text),
                stringManager.format(
                    R.string.service_level_0_error_dialog_message_text,
                    adminDataModel.getFullName(),
                    adminDataModel.getFullName()
                ),
                adminDataModel.toString()
            )
        }

        /**
         * Maps a local error-code name to a dialog. For example, "EMAIL_IS_BLANK" gives the
         * invalid-email title with the blank-email text, while an unknown name such as
         * "email_is_blank" resolves to null and ends in the generic default. Most branches copy
         * the failure body's string into errorMessage.
         */
        fun fromMobileErrorCode(
            errorCodeString: String,
            stringManager: StringManager,
            resource: Resource.Failure
        ): ErrorDomainModel {

            // Null when the string names no constant; the when below then treats it as
            // DEFAULT_ERROR.
            val errorCode = getErrorCode(errorCodeString)

            // The when has no else and is used as a value, so it must cover every ErrorCode
            // constant: adding a constant to the enum will not compile until a branch is added
            // here.
            return when (errorCode ?: ErrorModelFactory.ErrorCode.DEFAULT_ERROR) {
                // Missing-state and internal codes give the user no specific guidance; they all
                // fall back to the generic dialog, while the body still goes to errorMessage.
                ErrorModelFactory.ErrorCode.DEFAULT_ERROR,
                ErrorModelFactory.ErrorCode.BEARER_TOKEN_NULL,
                ErrorModelFactory.ErrorCode.FAMILY_NULL,
                ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY,
                ErrorModelFactory.ErrorCode.ACTIVITY_NULL,
                ErrorModelFactory.ErrorCode.ACTIVITY_RESULT_NULL -> {
                    getDefaultError(stringManager, resource)
                }
                // The only branch with dedicated text for the user having no families.
                ErrorModelFactory.ErrorCode.FAMILIES_EMPTY -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.families_empty_error_title_text),
                        userFriendlyMessage = stringManager.format(R.string.families_empty_error_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // A cancelled activity result is a user choice, not a failure, so it maps to the
                // shared empty model instead of a dialog with text.
                ErrorModelFactory.ErrorCode.ACTIVITY_RESULT_CANCELLED -> {
                    EMPTY_ERROR
                }
                // All six sign-in codes, from both sign-in paths, share one title and text drawn
                // from the google_authentication resources.
                ErrorModelFactory.ErrorCode.GOOGLE_ACCOUNT_ID_TOKEN_NULL,
                ErrorModelFactory.ErrorCode.GOOGLE_SIGN_IN_DATA_INTENT_NULL,
                ErrorModelFactory.ErrorCode.FB_USER_NULL,
                ErrorModelFactory.ErrorCode.FB_TOKEN_NULL,
                ErrorModelFactory.ErrorCode.FB_GET_ID_TOKEN_CANCELLED,
                ErrorModelFactory.ErrorCode.FB_SIGN_IN_CREDENTIALS_CANCELLED -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.google_authentication_error_title_text),
                        userFriendlyMessage = stringManager.format(R.string.google_authentication_error_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // Failures of the push-token task are shown only as the generic dialog.
                ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_NOT_SUCCESSFUL,
                ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_CANCELLED,
                ErrorModelFactory.ErrorCode.FB_GET_FCM_TOKEN_TASK_FAILURE -> {
                    getDefaultError(stringManager, resource)
                }
                ErrorModelFactory.ErrorCode.EXTERNAL_API_ERROR -> {
                    getDefaultError(stringManager, resource)
                }
                // A bad pattern and an over-long address share the pattern message; a blank
                // address gets its own text in the next branch.
                ErrorModelFactory.ErrorCode.EMAIL_DOES_NOT_MATCH_PATTERN,
                ErrorModelFactory.ErrorCode.EMAIL_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_email_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_email_pattern_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.EMAIL_IS_BLANK -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_email_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_email_blank_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // One password message, whatever rule failed.
                ErrorModelFactory.ErrorCode.SIGN_UP_PASSWORD_NOT_ENOUGH_CHAR -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_password_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_password_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // From here to the family-name codes each field comes as a pair: both codes share
                // the field's title, and the message differs between the short and large variants.
                ErrorModelFactory.ErrorCode.FIRST_NAME_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_firstName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_firstName_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.FIRST_NAME_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_firstName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_firstName_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.LAST_NAME_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_lastName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_lastName_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.LAST_NAME_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_lastName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_lastName_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.ADDRESS_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_address_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_address_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.ADDRESS_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_address_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_address_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.BASIC_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_basic_input_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_basic_input_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.BASIC_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_basic_input_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_basic_input_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.FAMILY_ID_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyIdCode_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyIdCode_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.FAMILY_ID_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyIdCode_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyIdCode_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.FAMILY_NAME_VALIDATION_FAILED_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyName_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                ErrorModelFactory.ErrorCode.FAMILY_NAME_VALIDATION_FAILED_TOO_LARGE -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyName_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyName_large_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // This code shows the family-id-code short-input dialog.
                ErrorModelFactory.ErrorCode.VALIDATION_FAILED_FAMILY_ID_TOO_SHORT -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyIdCode_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyIdCode_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // Uses the unique-code title but takes its message from the family-id-code short
                // resource.
                ErrorModelFactory.ErrorCode.VALIDATION_FAILED_UNIQUE_CODE_DOES_NOT_HAVE_6_DIGITS -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_familyUniqueCode_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_familyIdCode_short_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // Failed create or delete transactions show only the generic dialog.
                ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_DELETE,
                ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_CREATE -> {
                    getDefaultError(stringManager, resource)
                }
                // Billing setup and matching problems show only the generic dialog; only some
                // purchase codes below get dedicated text.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_BILLING_CLIENT_NULL,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_OLD_AND_NEW_SKU_MATCH,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_NO_PURCHASE_IN_PLAY_STORE_BUT_USER_HAS_PAID_SERVICE_LEVEL,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_NO_PRODUCT_ID_IN_TIERS_MATCHES_SKU -> {
                    getDefaultError(stringManager, resource)
                }
                // Returns the shared lazy preset, so its text comes from application resources and
                // not from the StringManager passed in.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_SUBSCRIPTIONS_FEATURE_NOT_SUPPORTED -> {
                    IN_APP_PURCHASES_SUBSCRIPTION_FEATURE_NOT_SUPPORTED
                }
                // A cancelled purchase is handled like a cancelled activity result: the shared
                // empty model, not an error dialog.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_USER_CANCELED_PURCHASE_PROCESS -> {
                    EMPTY_ERROR
                }
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_SOMETHING_WENT_WRONG -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.in_app_purchase_sth_went_wrong_title_text),
                        userFriendlyMessage = stringManager.format(R.string.in_app_purchase_sth_went_wrong_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // A purchase whose state is not yet purchased is shown with the pending-purchase
                // title and text.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_ONBOARDING_PURCHASE_WITH_PURCHASE_STATE_DIFFERENT_THAN_PURCHASED -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.in_app_purchase_purchase_pending_title_text),
                        userFriendlyMessage = stringManager.format(R.string.in_app_purchase_purchase_pending_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // Receipt parsing, proration and tier lookup problems all show the generic dialog.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_JSON_SYNTAX_EXCEPTION_DESERIALIZING_RECEIPT,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_SKUS_MATCH,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PRORATION_MODE_PROVIDER_TIER_IS_NULL,
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_ONBOARDING_DEFERRED_PURCHASE_SUDDENLY_CAME_THROUGH,
                ErrorModelFactory.ErrorCode.TIERS_NO_TIER_WITH_SERVICE_1 -> {
                    getDefaultError(stringManager, resource)
                }
                // Another shared lazy preset rather than text built from the StringManager.
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_ALREADY_HAS_SUBSCRIPTION -> {
                    IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_HAS_ALREADY_A_SUBSCRIPTION_ERROR
                }
                // Running an operation off the main thread is reported only through the generic
                // dialog.
                ErrorModelFactory.ErrorCode.THREAD_OPERATION_NOT_IN_MAIN_THREAD -> {
                    getDefaultError(stringManager, resource)
                }
                ErrorModelFactory.ErrorCode.PHONE_NUMBER_INVALID -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.phone_number_invalid_title_text),
                        userFriendlyMessage = stringManager.format(R.string.phone_number_invalid_message_text),
                        errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
                    )
                }
                // Every chat SDK code, including the blocked-user one, maps to the generic dialog
                // here; the dedicated blocked-user dialog is built separately by
                // getSendbirdBlockedUserTitleTextErrorUiModel from a provider result.
                ErrorModelFactory.ErrorCode.CHAT_SDK_CHANNEL_ERROR,
                ErrorModelFactory.ErrorCode.CHAT_SDK_INIT_ERROR,
                ErrorModelFactory.ErrorCode.CHAT_SDK_CONNECT_ERROR,
                ErrorModelFactory.ErrorCode.CHAT_SDK_GET_CHANNELS_ERROR,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_EXCEPTION,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_BLOCKED_USER_EXCEPTION,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_CHANNEL_NULL,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_USER_MESSAGE_NULL,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_FILE_MESSAGE_NULL,
                ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_EXCEPTION_TOO_MANY_REQUESTS -> {
                    getDefaultError(stringManager, resource)
                }
                // EXIF extraction, cancelled video compression and file-creation failures each
                // show the generic dialog.
                ErrorModelFactory.ErrorCode.EXIF_EXTRACTION_ERROR -> {
                    getDefaultError(stringManager, resource)
                }
                ErrorModelFactory.ErrorCode.VIDEO_COMPRESSION_CANCELLED -> {
                    getDefaultError(stringManager, resource)
                }
                ErrorModelFactory.ErrorCode.ERROR_FILE_CREATION -> {
                    getDefaultError(stringManager, resource)
                }
            }
        }

        /**
         * valueOf needs an exact, case-sensitive constant name; a failed lookup prints the stack
         * trace and returns null rather than throwing.
         */
        private fun getErrorCode(errorCodeString: String): ErrorModelFactory.ErrorCode? {
            return try {
                ErrorModelFactory.ErrorCode.valueOf(errorCodeString)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Like every lazy preset below, its strings are read from the application once on first
         * access and kept afterwards. It shares its developer message with ERROR_IMPORTING_MEDIA;
         * the two differ only in their displayed strings.
         */
        val ERROR_IMPORTING_MEDIA_MIME_TYPE by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.from_uri_error_mimeType_not_supported_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.from_uri_error_mimeType_not_supported_message_text),
                errorMessage = "ERROR_IMPORTING_MEDIA"
            )
        }

        /**
         * Generic media-import failure text; its developer message matches the mime-type preset's.
         */
        val ERROR_IMPORTING_MEDIA by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.error_importing_media_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.error_importing_media_message_text),
                errorMessage = "ERROR_IMPORTING_MEDIA"
            )
        }

        /**
         * Preset for a rejected unique code, built from application resources and not through a
         * StringManager.
         */
        val ERROR_INCORRECT_UNIQUE_CODE by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.error_invalid_unique_code_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.error_invalid_unique_code_message_text),
                errorMessage = "ERROR_INCORRECT_UNIQUE_CODE"
            )
        }

        /**
         * Separate preset for a rejected unique code when the user is already a member, so that
         * case can get its own wording.
         */
        val ERROR_INCORRECT_UNIQUE_CODE_ALREADY_MEMBER by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.error_invalid_unique_code_already_member_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.error_invalid_unique_code_already_member_message_text),
                errorMessage = "ERROR_INCORRECT_UNIQUE_CODE_ALREADY_MEMBER"
            )
        }

        /**
         * Fixed preset for a play-services error; its developer message repeats the property name
         * for logging.
         */
        val GOOGLE_PLAY_SERVICES_UNRECOVERABLE_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.google_play_services_title_message),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.google_play_services_message_text),
                errorMessage = "GOOGLE_PLAY_SERVICES_UNRECOVERABLE_ERROR"
            )
        }

        /**
         * Fixed preset for missing permissions in the share extension, built the same way as the
         * other presets.
         */
        val SHARE_EXTENSION_PERMISSIONS_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.permissions_issue_share_extension_title),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.permissions_issue_share_extension_message),
                errorMessage = "SHARE_EXTENSION_PERMISSIONS_ERROR"
            )
        }

        /**
         * Dispatches on the exact code string in the error body. A null body makes the subject
         * null, which matches no literal and reaches the else branch and the generic dialog.
         */
        fun fromServer(resource: Resource.Failure, stringManager: StringManager): ErrorDomainModel {
            val errorBody = resource.errorBody
            return when (errorBody?.code) {
                "01-400-07" -> {
                    // The three codes "01-400-07", "01-401-02" and "01-403-39" all produce the
                    // same invalid-credentials dialog.
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_invalid_credentials_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_invalid_credentials_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-401-02" -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_invalid_credentials_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_invalid_credentials_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-403-39" -> {
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_invalid_credentials_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_invalid_credentials_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-401-07" -> {
                    AccountVerificationModel
                }
                "01-409-01" -> {
                    // Code "01-409-01" reuses the invalid-email title with the already-in-use
                    // text.
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.invalid_email_title_text),
                        userFriendlyMessage = stringManager.format(R.string.invalid_email_already_in_use_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-400-09" -> {
                    // Decided by matching literal text inside the server message. A message
                    // containing the quoted familyId clause gets the family-not-found dialog; any
                    // other message, or a null one, gets the unique-code-cannot-be-empty dialog.
                    // If the server wording changes, the first branch stops matching.
                    if (errorBody?.message?.contains("child \"familyId\" fails because [\"familyId\" is not allowed to be empty]") == true) {
                        TitleTextErrorModel(
                            title = stringManager.format(R.string.server_error_family_join_family_family_not_found_title_text),
                            userFriendlyMessage = stringManager.format(R.string.server_error_family_join_family_family_not_found_message_text),
                            errorMessage = errorBody.toString()
                        )
                    } else {
                        TitleTextErrorModel(
                            title = stringManager.format(R.string.server_error_family_join_family_uniqueCode_cannot_be_empty_title_text),
                            userFriendlyMessage = stringManager.format(R.string.server_error_family_join_family_uniqueCode_cannot_be_empty_message_text),
                            errorMessage = errorBody.toString()
                        )
                    }
                }
                "01-403-12" -> {
                    // Same family-not-found dialog as the familyId branch of "01-400-09", reached
                    // here directly by code.
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_family_join_family_family_not_found_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_family_join_family_family_not_found_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-403-13" -> {
                    // Code "01-403-13" gets its own invite-token-not-found dialog.
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_family_join_family_invite_token_not_found_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_family_join_family_invite_token_not_found_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                "01-404-08" -> {
                    // Code "01-404-08" gets its own post-does-not-exist dialog.
                    TitleTextErrorModel(
                        title = stringManager.format(R.string.server_error_post_does_not_exist_title_text),
                        userFriendlyMessage = stringManager.format(R.string.server_error_post_does_not_exist_message_text),
                        errorMessage = errorBody.toString()
                    )
                }
                else -> {
                    // Any unlisted code goes to the generic dialog, with the body kept for
                    // logging.
                    getDefaultError(stringManager, resource)
                }
            }
        }

        /**
         * Admin-aware front end: it handles the storage and service-level codes, which depend on
         * who the admin is, and hands every other code to the two-argument overload. A null body
         * returns the generic dialog straight away.
         */
        fun fromServer(resource: Resource.Failure, adminDataModel: AdminDataModel, stringManager: StringManager): ErrorDomainModel {
            val errorBody = resource.errorBody ?: return getDefaultError(stringManager, resource)

            return when (errorBody.code) {
                "01-403-52" -> {
                    // Example: for "01-403-52", an admin gets the text-free
                    // AdminInsufficientServiceLevelModel, while any other member gets a dialog
                    // naming the admin.
                    if (adminDataModel.isCurrentUserAdmin()) {
                        AdminInsufficientServiceLevelModel
                    } else {
                        getInsufficientServiceLevelError(stringManager, adminDataModel)
                    }
                }
                "01-401-22" -> {
                    // Same split for "01-401-22": the admin gets AdminInsufficientStorageModel,
                    // and other members get the storage dialog naming the admin.
                    if (adminDataModel.isCurrentUserAdmin()) {
                        AdminInsufficientStorageModel
                    } else {
                        getInsufficientStorageError(stringManager, adminDataModel)
                    }
                }
                "01-401-07" -> {
                    // Handled here too, even though the delegate below would return the same
                    // object.
                    AccountVerificationModel
                }
                else -> {
                    // Delegating keeps a single table for the plain server codes, so new codes are
                    // added in the two-argument overload.
                    fromServer(resource, stringManager)
                }
            }
        }

        /**
         * Takes the body directly and produces no text: "01-401-07" becomes
         * AccountVerificationModel and every other code UnauthorisedErrorModel.
         */
        fun from401(errorBody: ErrorBody): ErrorDomainModel {
            if (errorBody.code == "01-401-07") {
                return AccountVerificationModel
            }
            return UnauthorisedErrorModel
        }

        /**
         * The failure's errorCode, as a string, is inserted into the 5xx message resource, so the
         * user sees the status the server returned.
         */
        fun from500s(stringManager: StringManager, resource: Resource.Failure): ErrorDomainModel {
            return TitleTextErrorModel(
                title = stringManager.format(R.string.server_5xx_title_text),
                userFriendlyMessage = stringManager.format(R.string.server_5xx_message_text, resource.errorCode.toString()),
                errorMessage = resource.errorBody?.toString() ?: errorMessageNotAvailable
            )
        }

        /**
         * Returned by fromMobileErrorCode for
         * IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_ALREADY_HAS_SUBSCRIPTION; its text is read once from
         * application resources.
         */
        val IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_HAS_ALREADY_A_SUBSCRIPTION_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_play_store_account_not_valid_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_play_store_account_not_valid_message_text),
                errorMessage = "IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_HAS_ALREADY_A_SUBSCRIPTION_ERROR"
            )
        }

        /**
         * Fixed preset for a store account that does not match this account's subscription; its
         * developer message repeats the property name.
         */
        val IN_APP_PURCHASES_PLAY_STORE_KIN_ACCOUNT_SUBSCRIPTION_MATCH_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_play_store_account_no_match_not_valid_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_play_store_account_no_match_not_valid_message_text),
                errorMessage = "IN_APP_PURCHASES_PLAY_STORE_KIN_ACCOUNT_SUBSCRIPTION_MATCH_ERROR"
            )
        }

        /**
         * Fixed preset for a user who has a service level but no subscription in the store, built
         * the same way.
         */
        val IN_APP_PURCHASES_USER_HAS_SERVICE_LEVEL_BUT_PLAY_STORE_DOES_NOT_HAVE_SUBS_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_user_has_service_level_but_play_store_no_subscription_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_user_has_service_level_but_play_store_no_subscription_message_text),
                errorMessage = "IN_APP_PURCHASES_USER_HAS_SERVICE_LEVEL_BUT_PLAY_STORE_DOES_NOT_HAVE_SUBS_ERROR"
            )
        }

        /**
         * Fixed preset for a subscription bought on another platform, built the same way.
         */
        val IN_APP_PURCHASES_SUBSCRIPTION_PURCHASED_IN_ANOTHER_PLATFORM_ERROR by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_other_platform_error_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_other_platform_error_message_text),
                errorMessage = "IN_APP_PURCHASES_SUBSCRIPTION_PURCHASED_IN_ANOTHER_PLATFORM_ERROR"
            )
        }

        /**
         * Returned by fromMobileErrorCode for
         * IN_APP_PURCHASES_SUBSCRIPTIONS_FEATURE_NOT_SUPPORTED; like the other presets, it is
         * created without locking on first read.
         */
        val IN_APP_PURCHASES_SUBSCRIPTION_FEATURE_NOT_SUPPORTED by lazy(LazyThreadSafetyMode.NONE) {
            TitleTextErrorModel(
                title = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_subscription_feature_not_supported_title_text),
                userFriendlyMessage = ServiceLocator.application.getString(R.string.in_app_purchase_purchase_subscription_feature_not_supported_message_text),
                errorMessage = "IN_APP_PURCHASES_SUBSCRIPTION_FEATURE_NOT_SUPPORTED"
            )
        }
    }
}
