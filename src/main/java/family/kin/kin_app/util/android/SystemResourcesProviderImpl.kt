/*
 * Reads width and height from the display metrics of the global system Resources rather than from
 * any activity or app context.
 */
package family.kin.kin_app.util.android

import android.content.res.Resources

class SystemResourcesProviderImpl : SystemResourcesProvider {
    override fun getScreenWidthPx(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    override fun getScreenHeightPx(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
}
