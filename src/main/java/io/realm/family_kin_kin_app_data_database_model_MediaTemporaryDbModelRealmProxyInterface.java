/*
 * Declares the getter and setter pairs through which Realm reads and writes a temporary media
 * record's fields.
 */
package io.realm;

public interface family_kin_kin_app_data_database_model_MediaTemporaryDbModelRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$mediaDateTime();
    public void realmSet$mediaDateTime(String value);
    /**
     * File size is a primitive long, so unlike the string fields it can never be null.
     */
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public String realmGet$fileExtension();
    public void realmSet$fileExtension(String value);
}
