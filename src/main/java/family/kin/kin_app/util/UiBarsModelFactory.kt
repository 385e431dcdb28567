/*
 * Declares a factory contract that turns a String screen key and an optional top-right action
 * callback into a CoreBarsModel.UiBarsModel. The companion object holds named String constants
 * meant to be passed as that key. They are grouped by screen, and some screens have separate
 * create/edit or normal/future variants. The interface keeps no state, and each implementation
 * decides which model each key yields.
 */
package family.kin.kin_app.util

import family.kin.kin_app.util.toolbar.CoreBarsModel

interface UiBarsModelFactory {

    /**
     * The key is a plain String, so nothing here stops an unlisted value from being passed; the
     * result for such a value depends on the implementation. onTopRightActionClicked is nullable,
     * so a caller with no action to attach passes null.
     */
    fun create(
        key: String,
        onTopRightActionClicked: (() -> Unit)?
    ): CoreBarsModel.UiBarsModel

    /**
     * Every value in this object is distinct, so each key picks out one case when matched by
     * value. As const val, the strings are compile-time constants: they can appear in when
     * branches, and their values are inlined where they are used.
     */
    companion object {
        const val UPGRADE_FRAGMENT = "UPGRADE_FRAGMENT"
        const val CONGRATULATIONS_UPGRADE_FRAGMENT = "CONGRATULATIONS_UPGRADE_FRAGMENT"

        const val ONBOARDING_LETS_FINISH_OFF = "ONBOARDING_LETS_FINISH_OFF"
        const val ONBOARDING_LANDING = "ONBOARDING_LANDING"
        const val ONBOARDING_CREATE_FAMILY = "ONBOARDING_CREATE_FAMILY"
        const val ONBOARDING_JOIN_FAMILY = "ONBOARDING_JOIN_FAMILY"
        const val ONBOARDING_SIGN_UP_WITH_EMAIL = "ONBOARDING_SIGN_UP_WITH_EMAIL"
        const val ONBOARDING_SIGN_IN_WITH_EMAIL = "ONBOARDING_SIGN_IN_WITH_EMAIL"
        /**
         * The stored value ends in IS_CREATED, but the name ends in IS_SET_UP. Matching is done on
         * the value, so code that compares against a literal must use the value rather than the
         * name.
         */
        const val ONBOARDING_YOUR_ACCOUNT_IS_SET_UP = "ONBOARDING_YOUR_ACCOUNT_IS_CREATED"

        const val UPDATE_CHAT_FRAGMENT_STYLE_CREATE_CHANNEL =
            "UPDATE_CHAT_FRAGMENT_STYLE_CREATE_CHANNEL"
        const val UPDATE_CHAT_FRAGMENT_STYLE_UPDATE_CHANNEL =
            "UPDATE_CHAT_FRAGMENT_STYLE_UPDATE_CHANNEL"

        const val INVITE_FAMILY_FRAGMENT_STYLE = "INVITE_FAMILY_FRAGMENT_STYLE"
        const val INVITATION_ON_THE_WAY_FRAGMENT_STYLE = "INVITATION_ON_THE_WAY_FRAGMENT_STYLE"

        /**
         * In the same way, the value here reads NOW_CREATE rather than NORMAL_CREATE.
         */
        const val POST_FILL_FORM_FRAGMENT_NORMAL_CREATE_STYLE =
            "POST_FILL_FORM_FRAGMENT_NOW_CREATE_STYLE"
        const val POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE =
            "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE"
        const val POST_FILL_FORM_FRAGMENT_FUTURE_CREATE_STYLE =
            "POST_FILL_FORM_FRAGMENT_FUTURE_CREATE_STYLE"
        const val POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE =
            "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE"

        const val WHATS_THEIR_EMAIL_OR_PHONE_NUMBER_FRAGMENT_STYLE =
            "WHATS_THEIR_EMAIL_OR_PHONE_NUMBER_FRAGMENT_STYLE"

        const val DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE =
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE"
        const val DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE =
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE"
        /**
         * The values of this constant and the next leave out the POSTS part of their names.
         */
        const val DATE_TIME_PICKER_FRAGMENT_FUTURE_POSTS_CREATE_STYLE =
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_CREATE_STYLE"
        const val DATE_TIME_PICKER_FRAGMENT_FUTURE_POSTS_EDIT_STYLE =
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_EDIT_STYLE"

        const val WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE =
            "WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE"
        const val WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE =
            "WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE"

        const val REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE =
            "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE"
        const val REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE =
            "REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE"

        const val SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE"
        const val SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE"

        const val SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE"
        const val SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE"

        const val SELECT_CONTACTS_FRAGMENT_STYLE = "SELECT_CONTACTS_FRAGMENT_STYLE"
        const val SELECT_FAMILY_MEMBERS_FRAGMENT_CREATE_CHANNEL_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_CREATE_CHANNEL_STYLE"

        const val SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE =
            "SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE"

        const val CHOOSE_FAMILY_FRAGMENT_STANDARD_STYLE =
            "CHOOSE_FAMILY_FRAGMENT_STANDARD_STYLE"
    }
}
