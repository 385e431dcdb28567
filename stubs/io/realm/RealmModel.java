// Stand-in for Realm Java's RealmModel (in-memory Realm, see RealmStore): marker of storable classes.
package io.realm;

public interface RealmModel {
}
