/*
 * Holds a click threshold, 500 by default, and a mutable last-click time.
 */
package family.kin.kinutils.extensions

class MultipleClicksHandler(
    val threshold: Long = 500L,
    var lastClickTime: Long = 0L,
) {
}
