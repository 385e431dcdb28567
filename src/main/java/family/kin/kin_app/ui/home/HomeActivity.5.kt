package family.kin.kin_app.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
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
import family.kin.kinutils.extensions.getColorFromAttr
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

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

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * showToolbarAction must only be called after the binding is set.
     */
    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    enum class TOOLBAR { ACTION_POST, ACTION_DONE, ACTION_NEXT, ACTION_SEND, ACTION_UPDATE }

    // show the action text on the toolbar, colored and enabled by state
    fun showToolbarAction(action: TOOLBAR, enabled: Boolean) {
        // Every action reuses the same txtDone view and only its label changes.
        when (action) {
            TOOLBAR.ACTION_DONE -> appBarBinding.txtDone.text = getString(R.string.done)

            TOOLBAR.ACTION_POST -> appBarBinding.txtDone.text = getString(R.string.post)

            TOOLBAR.ACTION_NEXT -> appBarBinding.txtDone.text = getString(R.string.next)

            TOOLBAR.ACTION_SEND -> appBarBinding.txtDone.text = getString(R.string.send)

            TOOLBAR.ACTION_UPDATE -> appBarBinding.txtDone.text = getString(R.string.update)
        }

        val primaryColor = this.getColorFromAttr(R.attr.colorPrimary)
        val lightGrayColor = this.getColorFromAttr(R.attr.colorNeutral_400)
        val color: Int
        if (enabled)
            color = primaryColor
        else
            color = lightGrayColor
        appBarBinding.txtDone.setTextColor(color)
        // The enabled state follows the colour, so a greyed action also ignores taps.
        appBarBinding.txtDone.isEnabled = enabled

        // Set on every call, so the action shows again even if something hid it earlier.
        appBarBinding.txtDone.visibility = View.VISIBLE
    }

    /**
     * Uses add rather than replace, so the previous fragment stays in the container underneath,
     * and addToBackStack lets Back pop just this fragment. commit() only schedules the
     * transaction, so showToolbar runs before the new fragment is attached. The function returns
     * commit()'s back stack entry id.
     */
    fun switchFragment(
        fragment: Fragment,
        tag: String,
        showBack: Boolean = false,
        title: String? = null
    ) =
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, fragment, tag)
            .addToBackStack(null)
            .commit().also { showToolbar(showBack, title) }

    /**
     * navBack runs first, then the default up handling decides the returned result.
     */
    override fun onSupportNavigateUp(): Boolean {
        navBack()
        return super.onSupportNavigateUp()
    }
}
