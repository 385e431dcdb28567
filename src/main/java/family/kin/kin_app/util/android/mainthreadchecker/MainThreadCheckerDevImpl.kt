/*
 * Strict thread checks: each method throws IllegalStateException through check() when called on
 * the wrong side of the main looper's thread.
 */
package family.kin.kin_app.util.android.mainthreadchecker

import android.os.Looper

import family.kin.kinutils.androidutils.MainThreadChecker

class MainThreadCheckerDevImpl : MainThreadChecker {

    override fun checkIsMainThread() {
        check(Looper.getMainLooper().isCurrentThread)
    }

    override fun checkIsNotMainThread() {
        check(!Looper.getMainLooper().isCurrentThread)
    }
}
