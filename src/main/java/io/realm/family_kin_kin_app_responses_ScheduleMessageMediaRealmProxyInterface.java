/*
 * Declares accessor pairs for two integer columns and five string columns, read and written
 * through each property's getter and setter.
 */
package io.realm;

public interface family_kin_kin_app_responses_ScheduleMessageMediaRealmProxyInterface {
    /**
     * Width and height use primitive int, so unlike the string columns they cannot hold null.
     */
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$mediaId();
    public void realmSet$mediaId(String value);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
}
