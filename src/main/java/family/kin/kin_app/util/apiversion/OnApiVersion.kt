/*
 * Runs a block only when the device API level is at, or on the other side of, a target level.
 */
package family.kin.kin_app.util.apiversion

import android.os.Build

import family.kin.kin_app.util.android.AndroidVersionCodeProvider

fun onAndroidVersionOrHigher(currentSdkVersionProvider: AndroidVersionCodeProvider, targetSdkVersion: Int, block: () -> Unit) {
    // Targets below O throw IllegalArgumentException before any check runs.
    require(targetSdkVersion >= Build.VERSION_CODES.O) { "Sdk version not supported: $targetSdkVersion" }

    // On device API 29 with target 26 (O), 29 >= 26, so the block runs; in the function below it
    // would not.
    if (currentSdkVersionProvider.getVersionCode() >= targetSdkVersion) {
        block()
    }
}

/**
 * The bound is inclusive: on device API 26 with target 26, the block runs.
 */
fun onAndroidVersionOrLower(currentSdkVersionProvider: AndroidVersionCodeProvider, targetSdk: Int, block: () -> Unit) {
    require(targetSdk >= Build.VERSION_CODES.O) { "Sdk version not supported: $targetSdk" }

    if (currentSdkVersionProvider.getVersionCode() <= targetSdk) {
        block()
    }
}
