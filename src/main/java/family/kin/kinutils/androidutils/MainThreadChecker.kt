/*
 * Contract for asserting whether the caller is on the main thread.
 */
package family.kin.kinutils.androidutils

interface MainThreadChecker {

    fun checkIsMainThread()

    fun checkIsNotMainThread()

    class ShouldBeMainThreadException : Exception()
    class ShouldNotBeMainThreadException : Exception()
}
