// Stand-in for Realm Java's RealmResults (in-memory Realm, see RealmStore): the managed objects a query
// found, in query order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Deletes every object of these results from the store; needs a write transaction. Returns false
     * when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            realm.store.delete((RealmModel) item);
        }
        items.clear();
        modCount++;
        return true;
    }
}
