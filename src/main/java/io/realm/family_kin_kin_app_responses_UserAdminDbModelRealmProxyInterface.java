package io.realm;

/**
 * Declares the single primary-key accessor pair the proxy overrides.
 */
public interface family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface {
    public String realmGet$familyUuid();
    public void realmSet$familyUuid(String value);
}
