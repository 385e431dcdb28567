package family.kin.kin_app.util.android.mainthreadchecker

import android.os.Looper

import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.androidutils.MainThreadChecker

/**
 * Checks the current thread and logs a non fatal instead of throwing when it is the wrong one.
 */
class MainThreadCheckerProdImpl(
    private val nonFatalLogger: NonFatalLogger,
) : MainThreadChecker {

    /**
     * Returns silently on the main thread; otherwise it only logs, so the caller keeps running on
     * the wrong thread.
     */
    override fun checkIsMainThread() {
        if (Looper.getMainLooper().isCurrentThread)
            return

        nonFatalLogger.log(MainThreadChecker.ShouldBeMainThreadException())
    }

    /**
     * Logs a non fatal when called on the main thread.
     */
    override fun checkIsNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread)
            nonFatalLogger.log(MainThreadChecker.ShouldNotBeMainThreadException())
    }
}
