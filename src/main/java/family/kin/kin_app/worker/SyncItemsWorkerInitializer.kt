/*
 * Contract for scheduling the item sync job either at once or later.
 */
package family.kin.kin_app.worker

interface SyncItemsWorkerInitializer {

    fun enqueueNow()
    fun enqueueWithDelay()
}
