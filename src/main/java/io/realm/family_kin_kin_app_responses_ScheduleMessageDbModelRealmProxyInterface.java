/*
 * Declares accessor pairs through which the database layer reads and writes seven string columns
 * and two lists of strings, each getter paired with a setter of the same type.
 */
package io.realm;

public interface family_kin_kin_app_responses_ScheduleMessageDbModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public String realmGet$familyId();
    public void realmSet$familyId(String value);
    public String realmGet$messageBody();
    public void realmSet$messageBody(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$scheduledTime();
    public void realmSet$scheduledTime(String value);
    /**
     * The two list columns are read and replaced as whole RealmList<String> values rather than
     * element by element.
     */
    public RealmList<String> realmGet$mediaStringified();
    public void realmSet$mediaStringified(RealmList<String> value);
    public RealmList<String> realmGet$membersStringified();
    public void realmSet$membersStringified(RealmList<String> value);
}
