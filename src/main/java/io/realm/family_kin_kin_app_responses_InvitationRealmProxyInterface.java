/*
 * Declares a getter and setter pair for each property of an invitation record: its id, email,
 * phone, associated account and family identifiers, plus three Date values. Each getter's return
 * type matches its setter's parameter type.
 */
package io.realm;

import java.util.Date;

public interface family_kin_kin_app_responses_InvitationRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public Date realmGet$expiresAt();
    public void realmSet$expiresAt(Date value);
    public String realmGet$associatedAccountId();
    public void realmSet$associatedAccountId(String value);
    public String realmGet$familyId();
    public void realmSet$familyId(String value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
}
