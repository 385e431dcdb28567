/*
 * Defines a one-way conversion from a stored Realm record to a model, plus a lambda-based factory.
 */
package family.kin.kin_app.data.source.local.common

import io.realm.RealmObject

interface LocalDataSourceMapper<R, M> {
    fun map(c: R): M

    companion object {
        fun <R : RealmObject, M> create(block: (R) -> M): LocalDataSourceMapper<R, M> =
            object : LocalDataSourceMapper<R, M> {
                override fun map(c: R): M = block(c)
            }
    }
}
