/*
 * Defines the read and write contract for a stored user record in the Realm library. Each stored
 * property has a realmGet$ and realmSet$ pair, and both use the same value type. Scalar properties
 * are Strings, Dates, ints and one boolean. Single related objects, such as metadata, the profile
 * image and storage use, are held by reference. To-many links to families, blocked users, admins
 * and notification entries are RealmList collections.
 */
package io.realm;

import family.kin.kin_app.responses.BlockedUserDbModel;
import family.kin.kin_app.responses.Family;
import family.kin.kin_app.responses.Media;
import family.kin.kin_app.responses.Metadata;
import family.kin.kin_app.responses.NotificationShowDbModel;
import family.kin.kin_app.responses.UserAdminDbModel;
import family.kin.kin_app.responses.UserStorageUseDbModel;

import java.util.Date;

public interface family_kin_kin_app_responses_UserRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$vanityName();
    public void realmSet$vanityName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address1();
    public void realmSet$address1(String value);
    public String realmGet$address2();
    public void realmSet$address2(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$cityBorn();
    public void realmSet$cityBorn(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$postcode();
    public void realmSet$postcode(String value);
    public Metadata realmGet$metadata();
    public void realmSet$metadata(Metadata value);
    /**
     * accountType is a primitive int, so unlike the String, Date and object properties this getter
     * always yields a number and never null.
     */
    public int realmGet$accountType();
    public void realmSet$accountType(int value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    /**
     * lastLogin is a String, while createdAt and updatedAt are Date, so any date arithmetic on it
     * needs parsing first; serviceExpiry below is also a String.
     */
    public String realmGet$lastLogin();
    public void realmSet$lastLogin(String value);
    /**
     * active is a primitive boolean, so it always reads as true or false and has no separate unset
     * state.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public Media realmGet$profileImage();
    public void realmSet$profileImage(Media value);
    public String realmGet$serviceExpiry();
    public void realmSet$serviceExpiry(String value);
    public int realmGet$serviceLevel();
    public void realmSet$serviceLevel(int value);
    public String realmGet$purchaseToken();
    public void realmSet$purchaseToken(String value);
    public String realmGet$purchasePlatform();
    public void realmSet$purchasePlatform(String value);
    public String realmGet$purchaseProduct();
    public void realmSet$purchaseProduct(String value);
    public String realmGet$contactPrefs();
    public void realmSet$contactPrefs(String value);
    public Date realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(Date value);
    public Date realmGet$dateOfDeath();
    public void realmSet$dateOfDeath(Date value);
    /**
     * profileImageId sits beside the profileImage object, and nothing in this contract links the
     * two, so callers that change one choose whether to update the other.
     */
    public String realmGet$profileImageId();
    public void realmSet$profileImageId(String value);
    public String realmGet$marketingId();
    public void realmSet$marketingId(String value);
    /**
     * The setter takes a whole list, while single entries can be added or removed through the
     * RealmList the getter returns; the other list properties work the same way.
     */
    public RealmList<Family> realmGet$families();
    public void realmSet$families(RealmList<Family> value);
    public RealmList<BlockedUserDbModel> realmGet$blockedUsers();
    public void realmSet$blockedUsers(RealmList<BlockedUserDbModel> value);
    public RealmList<UserAdminDbModel> realmGet$admins();
    public void realmSet$admins(RealmList<UserAdminDbModel> value);
    public Date realmGet$firstChatSyncDate();
    public void realmSet$firstChatSyncDate(Date value);
    public RealmList<NotificationShowDbModel> realmGet$notificationShowDbModels();
    public void realmSet$notificationShowDbModels(RealmList<NotificationShowDbModel> value);
    public UserStorageUseDbModel realmGet$storageUse();
    public void realmSet$storageUse(UserStorageUseDbModel value);
}
