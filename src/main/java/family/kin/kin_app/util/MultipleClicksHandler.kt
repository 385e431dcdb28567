/*
 * Holds a threshold that defaults to 500 and a mutable last click time that starts at zero.
 */
package family.kin.kin_app.util

class MultipleClicksHandler(val threshold: Long = 500, var lastClickTime: Long = 0)
