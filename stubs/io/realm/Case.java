// Stand-in for Realm Java's Case (in-memory Realm, see RealmStore): string comparison mode of a query.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
