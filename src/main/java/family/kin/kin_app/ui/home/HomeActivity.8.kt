package family.kin.kin_app.ui.home

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.extensions.setBackButtonColor
import family.kin.kin_app.extensions.setBackgroundColorFromAttr
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

/**
 * Hosts the home screens and receives their listener callbacks. The private setters below map
 * parts of a `CoreBarsModel` onto the shared app bar and bottom navigation.
 */
@Suppress("TooManyFunctions")
class HomeActivity : ScopeActivity(),
    PermissionsManager,
    BarsActivity,
    BottomSheetReportDialogFragment.BottomSheetReportListener,
    FunctionalityFinishedListener,
    EditFamilyMemberProfileFragment.Listener,
    CreateStandardPostFunctionalityFragment.Listener,
    LoggedOutEmailVerificationDialogFragment.Listener,
    PostDetailsFragment.Listener,
    FamilyMenuFragment.Listener,
    MyProfileMenuFunctionalityFragment.Listener,
    MemberProfileFragment.Listener,
    CreateStandardPostFromShareExtensionFunctionalityFragment.Listener,
    ChannelFunctionalityFragment.Listener,
    ToolbarElevationListener,
    ToolbarInteractionListener,
    EmojiBarManager,
    EmojiBottomSheetManager,
    DisplayAllEmojisFragment.Listener,
    DiscoverFunctionalityFragment.Listener,
    KeyboardChangesEventManager {

    // UI members
    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    private fun setToolbarTitle(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarTitleModel?
    ) {
        // Only non-null fields are applied, and a null model changes nothing, so earlier title,
        // gravity and colours persist until overwritten.
        if (model === null) {
            // Return out if null.
            return
        }

        model.newTitle?.let { newTitle ->
            activity.appBarBinding.txtTitle.text = newTitle
        }

        model.textGravity?.let { newGravity ->
            activity.appBarBinding.txtTitle.gravity = newGravity
        }

        model.newBackgroundColour?.let { newBackgroundColour ->
            activity.appBarBinding.toolbar.setBackgroundColorFromAttr(newBackgroundColour)
        }

        model.newTitleColour?.let { newTitleColour ->
            activity.appBarBinding.txtTitle.setTextColorAttr(newTitleColour)
        }

        // The title listener is only replaced when an event is given. Otherwise a listener set by
        // an earlier model stays attached.
        model.onTitleClickedEvent?.let { onTitleClickedEvent ->
            setOnClickListenerHandlingMultipleClicks(activity.appBarBinding.txtTitle) {
                onTitleClickedEvent.invoke()
            }
        }
    }

    private fun setToolbarBackButton(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarBackButtonModel?
    ) {
        if (model === null) {
            // Return out if null.
            return
        }

        // The home case uses the action bar's own up indicator and hides `imgToolbar`. The menu
        // case does the reverse, so the two never show together.
        if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton) {
            activity.appBarBinding.imgToolbar.visibility = GONE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            model.newButtonColor?.let { newButtonColor ->
                activity.supportActionBar?.let {
                    it.setBackButtonColor(activity, newButtonColor)
                }
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.MenuButton) {
            activity.appBarBinding.imgToolbar.visibility = VISIBLE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            model.newButtonColor?.let { newButtonColor ->
                activity.appBarBinding.imgToolbar.setBackgroundTintFromAttr(newButtonColor)
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.NoButton) {
            activity.appBarBinding.imgToolbar.visibility = GONE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun setToolbarTopRightButton(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel?
    ) {
        // A null model leaves every view's visibility as it was but replaces both click listeners
        // with no-ops, so a still-visible close or done button stops reacting.
        if (model === null) {
            // Clear the click actions and return out if null.
            setOnClickListenerHandlingMultipleClicks(activity.appBarBinding.toolbarCancelButton) {}
            setOnClickListenerHandlingMultipleClicks(activity.appBarBinding.txtDone) {}
            return
        }

        // The container stays visible while the done and cancel buttons are hidden.
        if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarSearchNotificationActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarCloseButtonActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = VISIBLE
            model.buttonColor?.let {
                activity.appBarBinding.toolbarCancelButton.setBackgroundTintFromAttr(it)
            }
            // A missing event leaves the button visible but makes clicking it do nothing.
            setOnClickListenerHandlingMultipleClicks(activity.appBarBinding.toolbarCancelButton) {
                model.onButtonClickedEvent?.invoke()
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
            activity.appBarBinding.txtDone.visibility = VISIBLE
            activity.appBarBinding.txtDone.text = model.text
            activity.appBarBinding.txtDone.isEnabled = model.isEnabled
            // Disabled looks half transparent. This must match
            // `updateTopRightActionButtonAvailability`, which toggles the same button later.
            activity.appBarBinding.txtDone.alpha = if(model.isEnabled) 1f else 0.5f
            model.textColor?.let {
                activity.appBarBinding.txtDone.setTextColorAttr(it)
            }
            setOnClickListenerHandlingMultipleClicks(activity.appBarBinding.txtDone) {
                model.onClickedEvent?.invoke()
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction) {
            // INVISIBLE keeps the container's space in the layout while GONE removes it, so `gone`
            // decides whether the rest of the toolbar shifts into that space.
            if (model.gone) {
                activity.appBarBinding.rightActionContainer.visibility = GONE
            } else {
                activity.appBarBinding.rightActionContainer.visibility = INVISIBLE
            }
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
        }
    }

    private fun setBottomBar(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.BottomBarModel?
    ) {
        // Both a null model and a null `isDisplayed` show the bottom navigation, so it is hidden
        // only when asked for explicitly.
        activity.showBottomNav(model?.isDisplayed ?: true)
    }

    /**
     * Only enabled state and alpha change here. Text, colour and click listener keep what the last
     * `ToolbarRightActionModel` set.
     */
    override fun updateTopRightActionButtonAvailability(isEnabled: Boolean) {
        appBarBinding.txtDone.isEnabled = isEnabled
        appBarBinding.txtDone.alpha = if(isEnabled) 1f else 0.5f
    }
}
