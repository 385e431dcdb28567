/*
 * Each call returns WorkManager's process-wide singleton, obtained through the held context.
 */
package family.kin.kin_app.worker

import android.content.Context
import androidx.work.WorkManager

class WorkManagerProviderImpl(
    private val context: Context,
) : WorkManagerProvider {

    override fun provide(): WorkManager = WorkManager.getInstance(context)
}
