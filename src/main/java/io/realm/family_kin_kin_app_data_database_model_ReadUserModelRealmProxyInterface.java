/*
 * Declares the accessor pairs Realm uses to read and write a user record's id, first name and last
 * name.
 */
package io.realm;

public interface family_kin_kin_app_data_database_model_ReadUserModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
}
