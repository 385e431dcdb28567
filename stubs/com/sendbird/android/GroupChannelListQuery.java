/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. Pages through the
 * current user's channels in the backend stand-in, newest first.
 */
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelListQuery {

    public enum MemberStateFilter {ALL, JOINED, INVITED}

    public enum Order {CHRONOLOGICAL, LATEST_LAST_MESSAGE}

    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> channels, SendBirdException e);
    }

    private boolean includeEmpty = true;
    private MemberStateFilter memberStateFilter = MemberStateFilter.ALL;
    private Order order = Order.LATEST_LAST_MESSAGE;
    private int limit = 20;
    private String token = "0";
    private boolean hasNext = true;

    GroupChannelListQuery() {
    }

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    /** The stand-in has no invitations, so every channel of the user is a joined one. */
    public MemberStateFilter getMemberStateFilter() {
        return memberStateFilter;
    }

    public void setMemberStateFilter(MemberStateFilter memberStateFilter) {
        this.memberStateFilter = memberStateFilter;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void next(GroupChannelListQueryResultHandler handler) {
        // The member state filter is not sent with the query, so setMemberStateFilter has no
        // effect on the channels returned. In the SDK, the server filters channels by that member
        // state.
        String query = "channels?token=" + token + "&limit=" + limit + "&include_empty=" + includeEmpty
                + "&order=" + order.name().toLowerCase();
        SendBirdApi.async(() -> {
            JsonObject answer = SendBirdApi.call("GET", query, null);
            List<GroupChannel> channels = new ArrayList<>();
            for (JsonElement channel : answer.getAsJsonArray("channels")) {
                channels.add(new GroupChannel(channel.getAsJsonObject()));
            }
            String next = SendBirdApi.string(answer, "next");
            synchronized (this) {
                hasNext = next != null;
                if (next != null) {
                    token = next;
                }
            }
            return channels;
        }, handler::onResult);
    }
}
