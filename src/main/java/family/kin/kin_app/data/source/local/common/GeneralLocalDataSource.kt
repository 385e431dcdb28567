/*
 * Combines single-item, list and transaction access into one local source contract.
 */
package family.kin.kin_app.data.source.local.common

import io.realm.RealmObject

interface GeneralLocalDataSource<R : RealmObject, M> :
    SingleLocalDataSource<R, M>,
    GetLocalDataSource<R, M>,
    TransactionLocalDataSource<R>
