/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A channel's
 * details and the message calls, made against the backend stand-in.
 */
package com.sendbird.android;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {

    public enum ChannelType {OPEN, GROUP}

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    public interface SendFileMessageHandler {
        void onSent(FileMessage message, SendBirdException e);
    }

    public interface DeleteMessageHandler {
        void onResult(SendBirdException e);
    }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    protected String url;
    protected String name;
    protected String coverUrl;
    protected String data;
    protected String customType;

    BaseChannel(JsonObject json) {
        url = SendBirdApi.string(json, "channel_url");
        name = SendBirdApi.string(json, "name");
        coverUrl = SendBirdApi.string(json, "cover_url");
        data = SendBirdApi.string(json, "data");
        customType = SendBirdApi.string(json, "custom_type");
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getData() {
        return data;
    }

    public String getCustomType() {
        return customType;
    }

    String path() {
        return "channels/" + SendBirdApi.encode(url);
    }

    /**
     * Returns nothing here, unlike the SDK's sendUserMessage, which returns the pending
     * UserMessage at once, before the handler runs.
     */
    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "MESG");
        body.addProperty("message", message);
        SendBirdApi.async(() -> new UserMessage(SendBirdApi.call("POST", path() + "/messages", body)), handler::onSent);
    }

    /**
     * Returns nothing here, unlike the SDK's sendFileMessage, which returns the pending
     * FileMessage at once.
     */
    public void sendFileMessage(FileMessageParams params, SendFileMessageHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "FILE");
        body.addProperty("url", params.fileUrl);
        body.addProperty("size", params.fileSize);
        body.addProperty("mime_type", params.mimeType);
        body.addProperty("data", params.data);
        JsonArray thumbnails = new JsonArray();
        for (FileMessage.ThumbnailSize size : params.thumbnailSizes) {
            JsonArray pair = new JsonArray();
            pair.add(size.maxWidth);
            pair.add(size.maxHeight);
            thumbnails.add(pair);
        }
        body.add("thumbnails", thumbnails);
        SendBirdApi.async(() -> new FileMessage(SendBirdApi.call("POST", path() + "/messages", body)), handler::onSent);
    }

    public void deleteMessage(BaseMessage message, DeleteMessageHandler handler) {
        SendBirdApi.async(() -> SendBirdApi.call("DELETE", path() + "/messages/" + message.getMessageId(), null),
                (result, e) -> handler.onResult(e));
    }

    public void getMessagesByMessageId(long messageId, MessageListParams params, GetMessagesHandler handler) {
        getMessages("message_id=" + messageId, params, handler);
    }

    public void getMessagesByTimestamp(long timestamp, MessageListParams params, GetMessagesHandler handler) {
        getMessages("message_ts=" + timestamp, params, handler);
    }

    private void getMessages(String anchor, MessageListParams params, GetMessagesHandler handler) {
        String query = "?" + anchor + "&prev_limit=" + params.previousResultSize + "&next_limit=" + params.nextResultSize
                + "&include=" + params.inclusive + "&reverse=" + params.reverse;
        SendBirdApi.async(() -> {
            List<BaseMessage> messages = new ArrayList<>();
            for (JsonElement message : SendBirdApi.call("GET", path() + "/messages" + query, null).getAsJsonArray("messages")) {
                messages.add(BaseMessage.fromJson(message.getAsJsonObject()));
            }
            return messages;
        }, handler::onResult);
    }
}
