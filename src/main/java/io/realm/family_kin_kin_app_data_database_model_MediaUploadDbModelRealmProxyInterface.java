/*
 * Declares the getter and setter pairs through which Realm reads and writes a media upload record.
 * The record holds the local file's path, extension, size and creation time, the owning user,
 * family and post, a retry count and a server bucket id.
 */
package io.realm;

public interface family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$extension();
    public void realmSet$extension(String value);
    public String realmGet$creationDateTime();
    public void realmSet$creationDateTime(String value);
    public String realmGet$absolutePathToTheLocalFile();
    public void realmSet$absolutePathToTheLocalFile(String value);
    public String realmGet$postId();
    public void realmSet$postId(String value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    /**
     * The retry count is a primitive int, so it cannot be null.
     */
    public int realmGet$amountOfRetries();
    public void realmSet$amountOfRetries(int value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$familyId();
    public void realmSet$familyId(String value);
    /**
     * This flag is a primitive boolean, so it is always true or false and never null.
     */
    public boolean realmGet$isFuture();
    public void realmSet$isFuture(boolean value);
    public String realmGet$serverBucketId();
    public void realmSet$serverBucketId(String value);
}
