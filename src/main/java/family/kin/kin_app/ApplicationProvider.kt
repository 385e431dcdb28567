/*
 * Holds one process-wide Application set by init; reading app before init throws.
 */
package family.kin.kin_app

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("StaticFieldLeak")
object ApplicationProvider {

    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }
}
