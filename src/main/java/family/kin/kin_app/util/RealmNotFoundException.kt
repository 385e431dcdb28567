/*
 * Defines an exception whose fixed message reports that an item was not found in Realm.
 */
package family.kin.kin_app.util

class RealmNotFoundException : Exception("KinRealmException: Item not found in Realm")
