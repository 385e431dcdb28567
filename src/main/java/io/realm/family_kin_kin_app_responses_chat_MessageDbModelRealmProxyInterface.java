/*
 * Declares a paired getter and setter for each stored field of a chat message, so implementing
 * classes expose every field only through realmGet$ and realmSet$ methods.
 */
package io.realm;

import family.kin.kin_app.responses.chat.LastMessageDbModel;

public interface family_kin_kin_app_responses_chat_MessageDbModelRealmProxyInterface {
    public String realmGet$channelUrl();
    public void realmSet$channelUrl(String value);
    public String realmGet$contentBody();
    public void realmSet$contentBody(String value);
    public String realmGet$data();
    public void realmSet$data(String value);
    public String realmGet$fileDataAsString();
    public void realmSet$fileDataAsString(String value);
    /**
     * The message id and both timestamps are primitive longs, unlike the String fields.
     */
    public long realmGet$messageId();
    public void realmSet$messageId(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public String realmGet$senderUserId();
    public void realmSet$senderUserId(String value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    /**
     * This pair holds a reference to another model object, a LastMessageDbModel, rather than a
     * plain value.
     */
    public LastMessageDbModel realmGet$lastMessageDbModel();
    public void realmSet$lastMessageDbModel(LastMessageDbModel value);
}
