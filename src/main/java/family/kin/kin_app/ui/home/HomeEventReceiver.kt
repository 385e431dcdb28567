/*
 * A broadcast receiver that ignores every intent it receives; its constructor is internal to this
 * module.
 */
package family.kin.kin_app.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeEventReceiver internal constructor() : BroadcastReceiver() {

    override fun onReceive(context: Context, data: Intent) {
        // do nothing
    }
}
