/*
 * Turns a screen key string into a CoreBarsModel.UiBarsModel that describes that screen's status
 * bar, toolbar title, back button, top-right action and bottom bar. The outer create routes each
 * key to one nested helper class, and that helper matches the same key again to pick a title
 * string and an action label. Most helpers start from one of the two shared base models in the
 * companion object and override fields with data-class copy. The onboarding, upgrade and invite
 * helpers build their own private bases with no top-right action instead. Nothing is cached: each
 * call reads strings through ServiceLocator.application at call time and builds a fresh model.
 */
package family.kin.kin_app.util

import family.kin.kin_app.R
import family.kin.kin_app.util.toolbar.CoreBarsModel

/**
 * Holds no state beyond the twelve injected helper instances, one per group of screen keys. create
 * only delegates, so the behaviour for a key lives entirely in the matching helper. Adding a key
 * means listing it both in the when below and in the helper's own when. If it is missing from
 * either list, one of the two else branches throws IllegalArgumentException.
 */
class UiBarsModelFactoryImpl(
    private val postFillFormFragmentFactoryHelper: PostFillFormFragmentFactoryHelper,
    private val dateTimePickerFragmentFactoryHelper: DateTimePickerFragmentFactoryHelper,
    private val selectFamilyMembersFragmentFactoryHelper: SelectFamilyMembersFragmentFactoryHelper,
    private val whenWereTheseTakenFragmentFactoryHelper: WhenWereTheseTakenFragmentFactoryHelper,
    private val reorderRemoveFragmentFactoryHelper: ReorderRemoveFragmentFactoryHelper,
    private val onBoardingFactoryHelper: OnBoardingFactoryHelper,
    private val upgradeToolbarFactoryHelper: UpgradeToolbarFactoryHelper,
    private val chooseFamilyFragmentToolbarFactoryHelper: ChooseFamilyFragmentToolbarFactoryHelper,
    private val inviteYoungProfileToolbarFactoryHelper: InviteYoungProfileToolbarFactoryHelper,
    private val inviteFamilyToolbarFactoryHelper: InviteFamilyToolbarFactoryHelper,
    private val selectContactsToolbarFactoryHelper: SelectContactsToolbarFactoryHelper,
    private val updateChatToolbarFactoryHelper: UpdateChatToolbarFactoryHelper
) : UiBarsModelFactory {

    /**
     * Matches key by exact, case-sensitive string equality against fixed literal lists and
     * forwards it unchanged to the helper that owns it. Only some helpers accept
     * onTopRightActionClicked. For onboarding, upgrade, invite-young-profile, invite-family and
     * update-chat keys the callback is dropped and never reaches the model. An unknown key,
     * including an empty or differently cased one, throws IllegalArgumentException naming the key.
     * Example: "SELECT_CONTACTS_FRAGMENT_STYLE" goes to selectContactsToolbarFactoryHelper with
     * the callback, while "INVITE_FAMILY_FRAGMENT_STYLE" goes to inviteFamilyToolbarFactoryHelper
     * without it.
     */
    override fun create(
        key: String,
        onTopRightActionClicked: (() -> Unit)?,
    ): CoreBarsModel.UiBarsModel =
        when (key) {
            "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE",
            "REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE"
            -> reorderRemoveFragmentFactoryHelper.create(key, onTopRightActionClicked)

            "SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE",
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE",
            "SELECT_FAMILY_MEMBERS_FRAGMENT_CREATE_CHANNEL_STYLE",
            "SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE",
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE",
            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE"
            -> selectFamilyMembersFragmentFactoryHelper.create(key, onTopRightActionClicked)

            "POST_FILL_FORM_FRAGMENT_NOW_CREATE_STYLE",
            "POST_FILL_FORM_FRAGMENT_FUTURE_CREATE_STYLE",
            "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE",
            "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE"
            -> postFillFormFragmentFactoryHelper.create(key, onTopRightActionClicked)

            "WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE",
            "WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE"
            -> whenWereTheseTakenFragmentFactoryHelper.create(key, onTopRightActionClicked)

            "DATE_TIME_PICKER_FRAGMENT_FUTURE_EDIT_STYLE",
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_CREATE_STYLE",
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE",
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE"
            -> dateTimePickerFragmentFactoryHelper.create(key, onTopRightActionClicked)

            "ONBOARDING_LANDING",
            "ONBOARDING_JOIN_FAMILY",
            "ONBOARDING_CREATE_FAMILY",
            "ONBOARDING_SIGN_UP_WITH_EMAIL",
            "ONBOARDING_SIGN_IN_WITH_EMAIL",
            "ONBOARDING_LETS_FINISH_OFF",
            "ONBOARDING_YOUR_ACCOUNT_IS_CREATED"
            -> onBoardingFactoryHelper.create(key)

            "UPGRADE_FRAGMENT",
            "CONGRATULATIONS_UPGRADE_FRAGMENT"
            -> upgradeToolbarFactoryHelper.create(key)

            "CHOOSE_FAMILY_FRAGMENT_STANDARD_STYLE"
            -> chooseFamilyFragmentToolbarFactoryHelper.create(key, onTopRightActionClicked)

            "WHATS_THEIR_EMAIL_OR_PHONE_NUMBER_FRAGMENT_STYLE",
            "INVITATION_ON_THE_WAY_FRAGMENT_STYLE"
            -> inviteYoungProfileToolbarFactoryHelper.create(key)

            "INVITE_FAMILY_FRAGMENT_STYLE"
            -> inviteFamilyToolbarFactoryHelper.create(key)

            "SELECT_CONTACTS_FRAGMENT_STYLE"
            -> selectContactsToolbarFactoryHelper.create(key, onTopRightActionClicked)

            "UPDATE_CHAT_FRAGMENT_STYLE_UPDATE_CHANNEL",
            "UPDATE_CHAT_FRAGMENT_STYLE_CREATE_CHANNEL"
            -> updateChatToolbarFactoryHelper.create(key)

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }

    /**
     * Shared builders live here so that the nested helper classes, which have no outer instance,
     * can call them unqualified. Code outside the class can also reach them, for example as
     * UiBarsModelFactoryImpl.createNoToolbarUiBarsModel.
     */
    companion object {

        /**
         * Base for screens in the normal, non-future flow. It sets an untouched status bar, a
         * basic title, a home back button tinted colorNeutral_700, an enabled top-right action
         * with empty text in colorPrimary, and a visible bottom bar. The click handler wraps the
         * nullable callback in a safe call, so a null onTopRightActionClicked still yields a
         * non-null handler that does nothing. Every caller in this class replaces the top-right
         * action with a labelled one via copy, and each of them also hides the bottom bar.
         */
        fun createNormalStyleBaseBarsUiModel(
            titleText: String,
            onTopRightActionClicked: (() -> Unit)?,
        ) = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel = CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(titleText),
            toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(
                newButtonColor = R.attr.colorNeutral_700
            ),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                isEnabled = true,
                text = "",
                textColor = R.attr.colorPrimary,
                onClickedEvent = { onTopRightActionClicked?.invoke() }
            ),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = true,
            )
        )

        /**
         * Built the same way as the normal-style base except that the bottom bar is hidden.
         * Future-style callers that replace only the top-right action therefore still end with no
         * bottom bar; these are the date-time picker keys and some select-family-members keys. The
         * title is whatever string is passed in. The top-right action again starts with empty text
         * and a safe-call wrapper around the callback.
         */
        fun createFutureStyleBaseBarsUiModel(
            titleText: String,
            onTopRightActionClicked: (() -> Unit)?,
        ) = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel = CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(titleText),
            toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(
                newButtonColor = R.attr.colorNeutral_700
            ),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                isEnabled = true,
                text = "",
                textColor = R.attr.colorPrimary,
                onClickedEvent = { onTopRightActionClicked?.invoke() }
            ),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            )
        )

        /**
         * Only the status bar, the bottom bar and the toolbar visibility are set here. The
         * toolbar title, back button and top-right action take whatever defaults the UiBarsModel
         * constructor declares. The bottom bar is always hidden.
         */
        fun createNoToolbarUiBarsModel(
            isStatusBarLight: Boolean,
        ) = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            ),
            toolbarIsVisible = false
        )

    }

    /**
     * Serves the four POST_FILL_FORM keys. The create and edit variants differ in the action
     * label. The now/normal and future variants differ in which base they use and in the title
     * resource.
     */
    class PostFillFormFragmentFactoryHelper {
        /**
         * Each branch builds a base model, then copy replaces two fields: the top-right action
         * gets a localized label (post, next or save), and the bottom bar is hidden. Example:
         * "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE" starts from the future base titled
         * R.string.future_posts_title_text. It then swaps the empty action for one labelled
         * R.string.save and keeps the bottom bar hidden. The new action lambda captures the same
         * callback as the base, so a click still calls onTopRightActionClicked when it is
         * non-null. A key not listed here throws IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "POST_FILL_FORM_FRAGMENT_NOW_CREATE_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.to_storyline),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.post),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "POST_FILL_FORM_FRAGMENT_FUTURE_CREATE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.future_posts_title_text),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.next),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.to_storyline),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.save),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.future_posts_title_text),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.save),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }

    }

    /**
     * Serves the four DATE_TIME_PICKER keys. All of them use the future-style base, so the bottom
     * bar stays hidden without being set again.
     */
    class DateTimePickerFragmentFactoryHelper {
        /**
         * The title is R.string.post_on for post keys and R.string.send_message_on for message
         * keys. The action label is R.string.save for edit keys and R.string.next for create keys.
         * Only toolbarTopRightActionModel is replaced by copy. Example:
         * "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE" yields the send_message_on
         * title, a next action and a hidden bottom bar. Unknown keys throw
         * IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_EDIT_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.post_on),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.save),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )
            "DATE_TIME_PICKER_FRAGMENT_FUTURE_CREATE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.post_on),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.next),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.send_message_on),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.save),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.send_message_on),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.next),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves six SELECT_FAMILY_MEMBERS keys. Most use the shared base models, but the two channel
     * keys use CoreBarsModel's own createToolbarBackButtonAndTitleModel.
     */
    class SelectFamilyMembersFragmentFactoryHelper {
        /**
         * The two posts keys use R.string.tag_family with a done action. The normal one hides the
         * bottom bar explicitly, while the future one relies on the future base for that. The two
         * channel keys ignore onTopRightActionClicked and return whatever
         * createToolbarBackButtonAndTitleModel builds, titled add_people or edit_people_in_chat.
         * The future-messages keys use toolbar_title_select_people, with save for edit and next
         * for create. Example: "SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE" returns a
         * model that holds no reference to the callback, so a handler passed by the caller has no
         * effect there. Unknown keys throw IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.tag_family),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.tag_family),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            "SELECT_FAMILY_MEMBERS_FRAGMENT_CREATE_CHANNEL_STYLE" -> CoreBarsModel.UiBarsModel.createToolbarBackButtonAndTitleModel(
                title = ServiceLocator.application.getString(R.string.add_people)
            )

            "SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE" -> CoreBarsModel.UiBarsModel.createToolbarBackButtonAndTitleModel(
                title = ServiceLocator.application.getString(R.string.edit_people_in_chat)
            )

            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.toolbar_title_select_people),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.save),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.toolbar_title_select_people),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.next),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }


    /**
     * Serves the two WHEN_WERE_THESE_TAKEN keys, which differ only in which base they start from.
     */
    class WhenWereTheseTakenFragmentFactoryHelper {
        /**
         * Both branches pass an empty string as the title instead of a string resource, label the
         * action with R.string.done and hide the bottom bar. The normal and future keys therefore
         * produce models with the same settings, although each call creates its own click lambda.
         * Unknown keys throw IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = "",
                onTopRightActionClicked = onTopRightActionClicked,
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = "",
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }


    /**
     * Serves the two REORDER_REMOVE_MEDIA keys.
     */
    class ReorderRemoveFragmentFactoryHelper {
        /**
         * Both keys take their title from
         * R.string.multiple_images_reorder_remove_toolbar_title_text, get a done action and end
         * with a hidden bottom bar. Example: "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE" starts
         * with the bottom bar shown by the normal base, and copy turns it off. The normal and
         * future variants thus end with the same settings even though they start from different
         * bases. Unknown keys throw IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.multiple_images_reorder_remove_toolbar_title_text),
                onTopRightActionClicked = onTopRightActionClicked,
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            "REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE" -> createFutureStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.multiple_images_reorder_remove_toolbar_title_text),
                onTopRightActionClicked = onTopRightActionClicked
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the seven onboarding keys. None of them takes a click callback, because every model
     * here has either no top-right action or no toolbar at all.
     */
    class OnBoardingFactoryHelper {

        /**
         * Private base for titled onboarding screens. It sets an untouched status bar, a home back
         * button tinted colorNeutral_700, NoAction on the top right and a hidden bottom bar. A new
         * NoAction instance is created on each call.
         */
        private fun baseUiBarsModel(title: String) = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel = CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(title = title),
            toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(newButtonColor = R.attr.colorNeutral_700),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction(),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            )
        )

        /**
         * The landing key and the account-created key both return the companion's no-toolbar
         * model; the other keys use the titled base. "ONBOARDING_LETS_FINISH_OFF" uses the same
         * create_account title as the sign-up key, then copy replaces the back button with
         * NoButton. That screen shows a title but no back button. Unknown keys throw
         * IllegalArgumentException.
         */
        fun create(key: String): CoreBarsModel.UiBarsModel = when (key) {
            "ONBOARDING_LANDING" -> UiBarsModelFactoryImpl.createNoToolbarUiBarsModel(isStatusBarLight = true)

            "ONBOARDING_JOIN_FAMILY" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.join_family)
            )

            "ONBOARDING_CREATE_FAMILY" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.create_a_family)
            )

            "ONBOARDING_SIGN_UP_WITH_EMAIL" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.create_account)
            )

            "ONBOARDING_SIGN_IN_WITH_EMAIL" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.sign_in)
            )

            "ONBOARDING_YOUR_ACCOUNT_IS_CREATED" -> UiBarsModelFactoryImpl.createNoToolbarUiBarsModel(isStatusBarLight = true)

            "ONBOARDING_LETS_FINISH_OFF" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.create_account)
            ).copy(
                toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.NoButton
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the two upgrade keys, using a private base built the same way as the onboarding one.
     */
    class UpgradeToolbarFactoryHelper {

        /**
         * Titled base with an untouched status bar, a home back button tinted colorNeutral_700,
         * NoAction on the top right and a hidden bottom bar.
         */
        private fun baseUiBarsModel(title: String) = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel = CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(title = title),
            toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(newButtonColor = R.attr.colorNeutral_700),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction(),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            )
        )

        /**
         * "UPGRADE_FRAGMENT" gets the titled base with R.string.select_plan_text.
         * "CONGRATULATIONS_UPGRADE_FRAGMENT" hides the toolbar through the companion's no-toolbar
         * builder. Unknown keys throw IllegalArgumentException.
         */
        fun create(key: String): CoreBarsModel.UiBarsModel = when (key) {
            "UPGRADE_FRAGMENT" -> baseUiBarsModel(
                title = ServiceLocator.application.getString(R.string.select_plan_text)
            )

            "CONGRATULATIONS_UPGRADE_FRAGMENT" -> UiBarsModelFactoryImpl.createNoToolbarUiBarsModel(
                isStatusBarLight = true
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the single CHOOSE_FAMILY key.
     */
    class ChooseFamilyFragmentToolbarFactoryHelper {
        /**
         * Starts from the normal base titled R.string.choose_family. It replaces the empty action
         * with one labelled R.string.next that calls the callback when it is non-null, and hides
         * the bottom bar that the normal base had shown. Any other key throws
         * IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "CHOOSE_FAMILY_FRAGMENT_STANDARD_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.choose_family),
                onTopRightActionClicked = onTopRightActionClicked,
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.next),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the two young-profile invitation keys and takes no click callback.
     */
    class InviteYoungProfileToolbarFactoryHelper {

        /**
         * The title model comes from createBasicToolbarTitleModel called with no argument, so its
         * text is whatever default that function declares. The other fields match the other
         * no-action bases: home back button, NoAction and hidden bottom bar.
         */
        private fun baseUiBarsModel() = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel = CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(),
            toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(newButtonColor = R.attr.colorNeutral_700),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction(),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            )
        )

        /**
         * The email-or-phone key gets the untitled base, and the invitation-on-the-way key gets no
         * toolbar at all. Unknown keys throw IllegalArgumentException.
         */
        fun create(key: String): CoreBarsModel.UiBarsModel = when (key) {
            "WHATS_THEIR_EMAIL_OR_PHONE_NUMBER_FRAGMENT_STYLE" -> baseUiBarsModel()

            "INVITATION_ON_THE_WAY_FRAGMENT_STYLE" -> UiBarsModelFactoryImpl.createNoToolbarUiBarsModel(
                isStatusBarLight = true
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the single INVITE_FAMILY key.
     */
    class InviteFamilyToolbarFactoryHelper {
        /**
         * Resolves R.string.toolbar_title_invite_family on every call, so the title follows the
         * application's resources at the moment the model is built. The rest is a no-action base
         * with a home back button tinted colorNeutral_700 and a hidden bottom bar.
         */
        private fun baseUiBarsModel() = CoreBarsModel.UiBarsModel(
            statusBarModel = CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
            toolbarTitleModel =
            CoreBarsModel.UiBarsModel.createBasicToolbarTitleModel(
                title = ServiceLocator.application.getString(R.string.toolbar_title_invite_family)
            ),
            toolbarBackButtonModel =
            CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton(
                newButtonColor = R.attr.colorNeutral_700
            ),
            toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction(),
            bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                isDisplayed = false,
            )
        )

        /**
         * Only "INVITE_FAMILY_FRAGMENT_STYLE" is accepted; any other key throws
         * IllegalArgumentException.
         */
        fun create(key: String): CoreBarsModel.UiBarsModel = when (key) {
            "INVITE_FAMILY_FRAGMENT_STYLE" -> baseUiBarsModel()
            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the single SELECT_CONTACTS key.
     */
    class SelectContactsToolbarFactoryHelper {
        /**
         * Has the same shape as the choose-family helper. It starts from the normal base titled
         * R.string.toolbar_title_select_contacts, relabels the action R.string.done with the
         * callback wrapped in a safe call, and hides the bottom bar. Other keys throw
         * IllegalArgumentException.
         */
        fun create(
            key: String,
            onTopRightActionClicked: (() -> Unit)?,
        ): CoreBarsModel.UiBarsModel = when (key) {
            "SELECT_CONTACTS_FRAGMENT_STYLE" -> createNormalStyleBaseBarsUiModel(
                titleText = ServiceLocator.application.getString(R.string.toolbar_title_select_contacts),
                onTopRightActionClicked = onTopRightActionClicked,
            ).copy(
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                    isEnabled = true,
                    text = ServiceLocator.application.getString(R.string.done),
                    textColor = R.attr.colorPrimary,
                    onClickedEvent = { onTopRightActionClicked?.invoke() }
                ),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false,
                )
            )

            else -> throw IllegalArgumentException("Unsupported key: $key")
        }
    }

    /**
     * Serves the two UPDATE_CHAT keys and takes no click callback.
     */
    class UpdateChatToolbarFactoryHelper {
        /**
         * Both keys delegate to CoreBarsModel's createToolbarBackButtonAndTitleModel and differ
         * only in the title: new_group_chat when creating a channel, group_settings when updating
         * one. The outer dispatcher lists these two keys in the opposite order, which has no
         * effect because matching is by equality. Unknown keys throw IllegalArgumentException.
         */
        fun create(key: String): CoreBarsModel.UiBarsModel =
            when (key) {
                "UPDATE_CHAT_FRAGMENT_STYLE_CREATE_CHANNEL" -> CoreBarsModel.UiBarsModel.createToolbarBackButtonAndTitleModel(
                    title = ServiceLocator.application.getString(R.string.new_group_chat)
                )
                "UPDATE_CHAT_FRAGMENT_STYLE_UPDATE_CHANNEL" -> CoreBarsModel.UiBarsModel.createToolbarBackButtonAndTitleModel(
                    title = ServiceLocator.application.getString(R.string.group_settings)
                )
                else -> throw IllegalArgumentException("Unsupported key: $key")
            }
    }
}
