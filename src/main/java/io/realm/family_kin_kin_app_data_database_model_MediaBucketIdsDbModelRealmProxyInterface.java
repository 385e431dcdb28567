/*
 * Declares the accessor pairs Realm uses for a record holding a string id and a list of bucket id
 * strings.
 */
package io.realm;

public interface family_kin_kin_app_data_database_model_MediaBucketIdsDbModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<String> realmGet$bucketIds();
    public void realmSet$bucketIds(RealmList<String> value);
}
