// Stand-in for Realm Java's FieldAttribute (in-memory Realm, see RealmStore): attributes recorded by the
// migration schema DSL.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
