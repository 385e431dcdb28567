// Stand-in for Realm Java's RealmObject (in-memory Realm, see RealmStore): base class of the app's
// stored models. A managed object is one the store holds; it knows its store so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;

    public RealmObject() {
    }

    public final void deleteFromRealm() {
        RealmStore store = realm$store;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Only managed objects can be deleted.");
        }
        store.checkInTransaction();
        store.delete(this);
    }
}
