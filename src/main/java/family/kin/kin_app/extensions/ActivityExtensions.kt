/*
 * Extension helpers for activities and fragments: launching activities and returning results, a
 * runtime permission flow, status bar styling, soft keyboard control and a dp-to-pixel conversion.
 * The permission flow needs an activity that implements PermissionsManager.
 * checkAndRequestPermissions stores the caller's action on the activity and then does one of three
 * things: it requests the permission, it shows a rationale dialog through showRationaleDialog
 * (which takes its text from getPermissionName), or it runs and clears the action at once. Most
 * helpers accept a null receiver and then return early.
 */
package family.kin.kin_app.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import family.kin.kin_app.R
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinutils.extensions.getColorFromAttr

inline fun <reified T : Activity> FragmentActivity?.startActivityForResult(requestCode: Int, body: (Intent) -> Unit) {
    // A null activity launches nothing; body fills in the intent's extras before the launch with
    // requestCode.
    this ?: return
    val intent = Intent(this, T::class.java)
    body.invoke(intent)
    startActivityForResult(intent, requestCode)
}

fun FragmentActivity?.sendResult(activityResult: Int, body: (Intent) -> Unit) {
    if (this == null) {
        logWarn("Unable to set result for activity: activity is null")
        return
    }
    val intent = Intent()
    body.invoke(intent)
    // The result is set before finish(), so the caller receives activityResult together with the
    // intent's extras.
    setResult(activityResult, intent)
    finish()
}

fun FragmentActivity?.checkAndRequestPermissions(
    permission: String,
    requestCode: Int,
    actionOnPermissionsGranted: () -> Unit,
) {
    this ?: return
    // An activity that is not a PermissionsManager makes this throw, unlike the null case above,
    // which returns silently.
    if (this !is PermissionsManager) throw IllegalArgumentException("Only an activity that implements " +
            "PermissionsManager can call this method")
    // Check camera
    if (permission == Manifest.permission.CAMERA &&
        !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    ) {
        // Without any camera the flow stops here with a toast, before the action is stored, so no
        // granted action is left pending.
        showToastBackgroundThread(getString(R.string.device_not_supported))
        return
    }
    // Set action
    (this as? PermissionsManager)?.onPermissionsGrantedAction = actionOnPermissionsGranted
    // Check permission
    when {
        // When the permission is not yet granted, the system dialog is shown and the stored action
        // stays on the activity.
        checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED -> {
            requestPermissions(arrayOf(permission), requestCode)
        }
        shouldShowRequestPermissionRationale(permission) -> {
            showRationaleDialog(permission, getPermissionName(permission).orEmpty(), requestCode)
        }
        else -> {
            // When the permission is already granted, the action runs right away and is then
            // cleared, so the stored field cannot fire it again.
            this.onPermissionsGrantedAction?.invoke()
            onPermissionsGrantedAction = null
        }
    }
}

/**
 * Sends the user back to onboarding and closes this activity.
 */
fun FragmentActivity.onLogoutDueToNotVerifiedEmail() {
    val intent = Intent(this, OnboardingV3Activity::class.java)
    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing onboarding instance in the
    // task rather than stacking a new one on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    finish()
}

private fun FragmentActivity?.showRationaleDialog(permission: String, permissionName: String, requestCode: Int) {
    this ?: return
    if (this !is PermissionsManager) return
    // Show alert dialog
    val dialog = MaterialDialog(this)
    dialog.title(R.string.permission_required)
    // permissionName comes from getPermissionName and is an empty string when that lookup failed.
    dialog.message(text = String.format(getString(R.string.permission_name_required), permissionName))
    dialog.positiveButton {
        dialog.dismiss()
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }
    // Declining drops the pending action, so it is not run later.
    dialog.negativeButton {
        dialog.dismiss()
        (this as PermissionsManager).onPermissionsGrantedAction = null
    }
    dialog.cancelOnTouchOutside(false)
    // Auto-dismiss is off, so both button handlers call dismiss() themselves.
    dialog.noAutoDismiss()
    dialog.show()
}

private fun FragmentActivity?.getPermissionName(permission: String): String? {
    this ?: return null
    var name: String? = null
    try {
        // Reads the name field of the system's PermissionInfo; any exception, such as one for an
        // unknown permission, leaves name null.
        packageManager.getPermissionInfo(permission, 0).run {
            name = this.name
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return name
}

fun FragmentActivity?.setStatusBarBackgroundToTransparent() {
    this ?: return
    // FLAG_LAYOUT_NO_LIMITS lets the window extend under the status bar, so the content shows
    // through once the bar colour is transparent.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity?.setStatusBarBackgroundColorAttr(@AttrRes attrRes: Int?) {
    this ?: return
    attrRes ?: return
    // statusBarColor only takes effect when the window draws system bar backgrounds and the
    // translucent status flag is off; a null attrRes leaves the bar unchanged.
    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = getColorFromAttr(attrRes)
}

fun FragmentActivity?.showKeyboard() {
    // Does nothing when the activity is null or the service is not an InputMethodManager.
    val imm = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
}

fun FragmentActivity?.hideKeyboard() {
    // With no focused view there is no window token, and the keyboard is left as it is.
    val view = this?.currentFocus?.windowToken ?: return
    val imm = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view, 0)
}

fun Fragment.hideKeyboard(context: Context?) {
    context ?: return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // Uses the token of the fragment's root view and returns if the fragment has no view yet;
    // focus is cleared after hiding.
    val rootView = view?.rootView ?: return
    imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    rootView.clearFocus()
}

/**
 * Only activities that implement BarsManager.Listener receive the model; other activities, and
 * null, are ignored.
 */
fun FragmentActivity?.setUpBars(uiBarsModel: CoreBarsModel.UiBarsModel) {
    (this as? BarsManager.Listener ?: return).updateBars(uiBarsModel)
}

fun FragmentActivity.dpToPx(dp: Int): Float {
    // Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75f; the result stays a Float and is
    // not cut to a whole pixel.
    return (dp * this.resources.displayMetrics.density + 0.5).toFloat()
}
