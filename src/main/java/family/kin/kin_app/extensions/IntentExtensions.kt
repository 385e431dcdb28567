package family.kin.kin_app.extensions

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.util.Constants
import java.util.ArrayList

val Intent.isOpenAppIntent
    get() = data?.scheme == "kin-family" && data?.host == "open-app"

val Intent.isKinTypeIntent get() = getStringExtra("_type") != null

val Intent.isSendbirdIntent
    get() = getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_SENDBIRD_KEY) != null
            || getStringExtra("INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_TYPE") != null

fun Intent.getUriOrNull(): Uri? {
    return try {
        val parcelableExtra = getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
        // Any other Parcelable stored under EXTRA_STREAM yields null rather than an error.
        if (parcelableExtra is Uri) {
            return parcelableExtra
        }

        null
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}

fun Intent.getListOfUrisOrNull(): List<Uri> {
    return try {
        // A missing extra or a failed cast gives null here, which becomes an empty list below.
        val listOfUris = getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM) as? ArrayList<Uri>

        listOfUris ?: listOf()
    } catch (ex: Exception) {
        ex.printStackTrace()
        listOf()
    }
}

fun Intent.getMediaViewerInitDTOOrNull(): MediaViewerActivity.InitDTO {
    return getParcelableExtra<Parcelable>("key_init_DTO") as MediaViewerActivity.InitDTO
}
