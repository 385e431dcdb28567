// Stand-in for Realm Java's DynamicRealm (in-memory Realm, see RealmStore): the handle a migration gets,
// giving the store's schema.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
