/*
 * Supplies WorkManager so that callers scheduling work don't need a Context.
 */
package family.kin.kin_app.worker

import androidx.work.WorkManager

interface WorkManagerProvider {

    fun provide(): WorkManager
}
