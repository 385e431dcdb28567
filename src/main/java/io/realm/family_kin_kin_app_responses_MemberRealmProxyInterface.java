/*
 * Declares realmGet$ and realmSet$ accessor pairs for a member record, covering names, birth date,
 * address fields and account type. Some properties refer to other model types: a Media profile
 * image, MetadataAlt metadata and a list of ChatMapDbModel entries.
 */
package io.realm;

import family.kin.kin_app.responses.ChatMapDbModel;
import family.kin.kin_app.responses.Media;
import family.kin.kin_app.responses.MetadataAlt;

import java.util.Date;

public interface family_kin_kin_app_responses_MemberRealmProxyInterface {
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$vanityName();
    public void realmSet$vanityName(String value);
    public Date realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(Date value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public Media realmGet$profileImage();
    public void realmSet$profileImage(Media value);
    public MetadataAlt realmGet$metadata();
    public void realmSet$metadata(MetadataAlt value);
    /**
     * accountType is a boxed Integer, so it can be null, while unknownMember below is a primitive
     * boolean and cannot be.
     */
    public Integer realmGet$accountType();
    public void realmSet$accountType(Integer value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * This property is a RealmList, so the getter returns a collection and the setter takes a
     * whole list rather than one entry.
     */
    public RealmList<ChatMapDbModel> realmGet$chatMapDbModelList();
    public void realmSet$chatMapDbModelList(RealmList<ChatMapDbModel> value);
    public boolean realmGet$unknownMember();
    public void realmSet$unknownMember(boolean value);
    public String realmGet$address1();
    public void realmSet$address1(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
}
