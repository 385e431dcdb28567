/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A chat user, whose
 * id is the backend's user id.
 */
package com.sendbird.android;

import com.google.gson.JsonObject;

public class User {
    private final String userId;
    private final String nickname;

    User(JsonObject json) {
        userId = SendBirdApi.string(json, "user_id");
        nickname = SendBirdApi.string(json, "nickname");
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
