// Stand-in for Realm Java's Sort (in-memory Realm, see RealmStore): order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
