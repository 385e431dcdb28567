/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A message of a
 * channel as the backend stand-in keeps it.
 */
package com.sendbird.android;

import com.google.gson.JsonObject;

public abstract class BaseMessage {
    private final long messageId;
    private final String channelUrl;
    private final long createdAt;
    private final long updatedAt;
    private final String message;
    private final String data;
    private final User sender;

    BaseMessage(JsonObject json) {
        messageId = json.get("message_id").getAsLong();
        channelUrl = SendBirdApi.string(json, "channel_url");
        createdAt = json.get("created_at").getAsLong();
        updatedAt = json.get("updated_at").getAsLong();
        message = SendBirdApi.string(json, "message");
        data = SendBirdApi.string(json, "data");
        sender = json.has("user") ? new User(json.getAsJsonObject("user")) : null;
    }

    /**
     * Any type but FILE becomes a UserMessage here; the SDK builds an AdminMessage for admin
     * messages.
     */
    static BaseMessage fromJson(JsonObject json) {
        return "FILE".equals(SendBirdApi.string(json, "type")) ? new FileMessage(json) : new UserMessage(json);
    }

    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public User getSender() {
        return sender;
    }
}
