/*
 * Lets non-coroutine callers use the repository's suspending drop. runBlocking holds the calling
 * thread until the transaction result is ready.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.MiscellaneousRepository

import kotlinx.coroutines.runBlocking

class DropDatabaseUsecase(private val repository: MiscellaneousRepository) {

    /**
     * This blocks the caller, so calling it on the main thread freezes the UI until the drop
     * finishes.
     */
    operator fun invoke(): RealmDatabase.TransactionResult {
        return runBlocking {
            repository.drop()
        }
    }
}
