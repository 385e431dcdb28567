/*
 * Contract exposing the screen's width and height in pixels.
 */
package family.kin.kin_app.util.android

interface SystemResourcesProvider {
    fun getScreenWidthPx(): Int
    fun getScreenHeightPx(): Int
}
