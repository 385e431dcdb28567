/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A text message.
 */
package com.sendbird.android;

import com.google.gson.JsonObject;

public class UserMessage extends BaseMessage {
    UserMessage(JsonObject json) {
        super(json);
    }
}
