/*
 * Groups the raw resource ids for the start, loop and end segments of a Lottie animation.
 */
package family.kin.kin_app.util.lottie

class LottieRawResourceContainer(
        val startAnimRawRes: Int,
        val loopAnimRawRes: Int,
        val endAnimRawRes: Int
)
