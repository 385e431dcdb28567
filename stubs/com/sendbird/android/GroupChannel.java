/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A channel of a
 * space's members, as the backend stand-in keeps it, seen by the current user.
 */
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    /**
     * Members, last message and unread count are read once from the backend's JSON; the SDK
     * updates a channel from live events, but here only a successful markAsRead changes them
     * afterwards.
     */
    private final List<User> members = new ArrayList<>();
    private int unreadMessageCount;
    private final BaseMessage lastMessage;

    GroupChannel(JsonObject json) {
        super(json);
        for (JsonElement member : json.getAsJsonArray("members")) {
            members.add(new User(member.getAsJsonObject()));
        }
        unreadMessageCount = json.get("unread_message_count").getAsInt();
        lastMessage = json.has("last_message") && json.get("last_message").isJsonObject()
                ? BaseMessage.fromJson(json.getAsJsonObject("last_message")) : null;
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        SendBirdApi.async(() -> new GroupChannel(SendBirdApi.call("GET", "channels/" + SendBirdApi.encode(channelUrl), null)),
                handler::onResult);
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    public void markAsRead(SendBird.MarkAsReadHandler handler) {
        SendBirdApi.async(() -> SendBirdApi.call("PUT", path() + "/read", null), (result, e) -> {
            if (e == null) {
                unreadMessageCount = 0;
            }
            handler.onResult(e);
        });
    }

    public List<User> getMembers() {
        return members;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public BaseMessage getLastMessage() {
        return lastMessage;
    }
}
