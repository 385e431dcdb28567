/*
 * Applies a UiBarsModel to the app bar binding and optional bottom navigation view. updateBars
 * runs setUpBars, which first sets the app bar's visibility and then passes each sub-model to its
 * own setter in a fixed order: status bar, title, back button, top-right action, bottom bar. Each
 * setter returns early on a null sub-model, so that part keeps whatever an earlier call applied.
 * updateTopRightActionAvailability later adjusts only the text action shown by the last update.
 */
package family.kin.kin_app.util.toolbar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.extensions.setBackButtonColor
import family.kin.kin_app.extensions.setBackgroundColorFromAttr
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.util.toolbar.CoreBarsModel.UiBarsModel

class BarsManagerImpl(
    activity: AppCompatActivity,
    appBarBinding: AppBarLayoutBaseBinding,
    bottomNavView: BottomNavigationView?,
) : BarsManager(activity, appBarBinding, bottomNavView) {
    override fun updateBars(uiBarsModel: UiBarsModel) {
        setUpBars(activity, appBarBinding, bottomNavView, uiBarsModel)
    }

    /**
     * Enables or disables the text action in place. It does nothing unless an earlier updateBars
     * showed txtDone through a ToolbarRightActionModel, so calls made while the close button or no
     * action is shown are ignored.
     */
    override fun updateTopRightActionAvailability(isEnabled: Boolean) {
        if (appBarBinding.txtDone.visibility == View.VISIBLE) {
            appBarBinding.txtDone.isEnabled = isEnabled
            // Disabled text is drawn at half opacity, the same rule used when the action is first
            // set up.
            appBarBinding.txtDone.alpha = if (isEnabled) 1.0F else 0.5F
        }
    }

    private fun setUpBars(
        activity: AppCompatActivity,
        appBarBinding: AppBarLayoutBaseBinding,
        bottomNavView: BottomNavigationView?,
        uiBarsModel: UiBarsModel,
    ) {
        // Toolbar visibility is applied on every call, and a hidden app bar still has its title,
        // buttons and actions updated below.
        if (uiBarsModel.toolbarIsVisible) {
            appBarBinding.appBar.visibility = View.VISIBLE
        } else {
            appBarBinding.appBar.visibility = View.GONE
        }

        setStatusBarModel(activity, uiBarsModel.statusBarModel)
        setToolbarTitle(activity, appBarBinding, uiBarsModel.toolbarTitleModel)
        setToolbarBackButton(activity, appBarBinding, uiBarsModel.toolbarBackButtonModel)
        setToolbarTopRightButton(activity, appBarBinding, uiBarsModel.toolbarTopRightActionModel)
        setBottomBar(bottomNavView, uiBarsModel.bottomBarModel)
    }

    private fun setToolbarTitle(
        activity: AppCompatActivity,
        appBarBinding: AppBarLayoutBaseBinding,
        toolbarTitleModel: UiBarsModel.ToolbarTitleModel?,
    ) {
        // Each title property is optional: a null field leaves the current text, gravity, colours
        // or listener untouched.
        toolbarTitleModel ?: return
        toolbarTitleModel.newTitle?.let {
            appBarBinding.txtTitle.text = it
        }

        toolbarTitleModel.textGravity?.let { gravity ->
            appBarBinding.txtTitle.gravity = gravity
        }

        toolbarTitleModel.newBackgroundColour?.let {
            appBarBinding.toolbar.setBackgroundColorFromAttr(it)
        }

        toolbarTitleModel.newTitleColour?.let {
            appBarBinding.txtTitle.setTextColorAttr(it)
        }

        // A null click event leaves any listener installed by an earlier update in place rather
        // than clearing it.
        toolbarTitleModel.onTitleClickedEvent?.let {
            appBarBinding.txtTitle.setOnClickListenerHandlingMultipleClicks {
                toolbarTitleModel.onTitleClickedEvent.invoke()
            }
        }
    }

    private fun setToolbarBackButton(
        activity: AppCompatActivity,
        appBarBinding: AppBarLayoutBaseBinding,
        toolbarBackButtonModel: UiBarsModel.ToolbarBackButtonModel?,
    ) {
        toolbarBackButtonModel ?: return

        // This may be null when the activity has no support action bar; then only the imgToolbar
        // visibility changes in each branch.
        val supportActionBar = activity.supportActionBar

        // HomeButton uses the action bar's up arrow and hides the custom image, MenuButton does
        // the reverse, and NoButton hides both.
        when (toolbarBackButtonModel) {
            is UiBarsModel.ToolbarBackButtonModel.HomeButton -> {
                appBarBinding.imgToolbar.visibility = View.GONE
                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                toolbarBackButtonModel.newButtonColor?.let {
                    supportActionBar?.setBackButtonColor(activity, it)
                }
            }
            is UiBarsModel.ToolbarBackButtonModel.MenuButton -> {
                appBarBinding.imgToolbar.visibility = View.VISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(false)

                toolbarBackButtonModel.newButtonColor?.let {
                    // The menu image colour is applied as a background tint, unlike the home
                    // arrow, which is coloured through the action bar.
                    appBarBinding.imgToolbar.setBackgroundTintFromAttr(it)
                }
            }
            UiBarsModel.ToolbarBackButtonModel.NoButton -> {
                appBarBinding.imgToolbar.visibility = View.GONE
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    private fun setToolbarTopRightButton(
        activity: AppCompatActivity,
        appBarBinding: AppBarLayoutBaseBinding,
        toolbarTopRightActionModel: UiBarsModel.ToolbarTopRightActionModel?,
    ) {
        // With no model, both button click handlers become no-ops so earlier callbacks stop
        // firing. The visibility of the container, txtDone and the cancel button is left as it
        // was.
        toolbarTopRightActionModel ?: run {
            appBarBinding.toolbarCancelButton.setOnClickListenerHandlingMultipleClicks {}
            appBarBinding.txtDone.setOnClickListenerHandlingMultipleClicks {}
            return
        }

        // Each branch shows at most one of txtDone and the cancel button and sets the other to
        // GONE, so availability updates only take effect after the text-action branch.
        when (toolbarTopRightActionModel) {
            is UiBarsModel.ToolbarTopRightActionModel.ToolbarSearchNotificationActionModel -> {
                appBarBinding.rightActionContainer.visibility = View.VISIBLE
                appBarBinding.txtDone.visibility = View.GONE
                appBarBinding.toolbarCancelButton.visibility = View.GONE
            }
            is UiBarsModel.ToolbarTopRightActionModel.ToolbarCloseButtonActionModel -> {
                appBarBinding.rightActionContainer.visibility = View.VISIBLE
                appBarBinding.txtDone.visibility = View.GONE

                appBarBinding.toolbarCancelButton.apply {
                    visibility = View.VISIBLE
                    toolbarTopRightActionModel.buttonColor?.let {
                        setBackgroundTintFromAttr(it)
                    }
                    setOnClickListenerHandlingMultipleClicks {
                        // The handler is replaced on every update, and a null event gives a click
                        // that does nothing.
                        toolbarTopRightActionModel.onButtonClickedEvent?.invoke()
                    }
                }
            }
            is UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel -> {
                appBarBinding.rightActionContainer.visibility = View.VISIBLE
                appBarBinding.toolbarCancelButton.visibility = View.GONE

                appBarBinding.txtDone.apply {
                    visibility = View.VISIBLE

                    text = toolbarTopRightActionModel.text
                    isEnabled = toolbarTopRightActionModel.isEnabled
                    // Example: isEnabled false gives a disabled txtDone at alpha 0.5, and true
                    // restores 1.0.
                    alpha = if (toolbarTopRightActionModel.isEnabled) 1.0F else 0.5F

                    toolbarTopRightActionModel.textColor?.let { setTextColorAttr(it) }
                    setOnClickListenerHandlingMultipleClicks {
                        toolbarTopRightActionModel.onClickedEvent?.invoke()
                    }
                }
            }
            is UiBarsModel.ToolbarTopRightActionModel.NoAction -> {
                // GONE frees the container's space in the layout, while INVISIBLE keeps that space
                // reserved, which can change where neighbouring views sit.
                if (toolbarTopRightActionModel.gone)
                    appBarBinding.rightActionContainer.visibility = View.GONE
                else
                    appBarBinding.rightActionContainer.visibility = View.INVISIBLE

                appBarBinding.txtDone.visibility = View.GONE
                appBarBinding.toolbarCancelButton.visibility = View.GONE
            }
        }
    }

    private fun setBottomBar(
        bottomNavView: BottomNavigationView?,
        bottomBarModel: UiBarsModel.BottomBarModel?,
    ) {
        bottomBarModel ?: return

        val isDisplayed = bottomBarModel.isDisplayed

        // With no bottom navigation view the model is ignored. Otherwise, a false isDisplayed
        // removes the view from the layout with GONE.
        bottomNavView?.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    /**
     * Receives the status bar sub-model, but the body is empty, so that part of UiBarsModel has no
     * effect on the screen.
     */
    private fun setStatusBarModel(
        activity: AppCompatActivity,
        statusBarModel: UiBarsModel.StatusBarModel?,
    ) {
    }
}
