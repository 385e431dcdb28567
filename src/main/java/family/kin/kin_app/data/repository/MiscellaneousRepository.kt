/*
 * Exposes one drop call that forwards to the local drop data source.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.local.DropLocalDataSource

class MiscellaneousRepository(private val localDataSource: DropLocalDataSource) {
    suspend fun drop() = localDataSource.drop()
}
