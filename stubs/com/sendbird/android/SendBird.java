/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android), whose chat server can't be had
 * here. Channels and messages live in the backend stand-in (stubs/backend), the same ones its
 * REST chat routes create: the client talks to it over HTTP at the kin.api.baseUrl setting,
 * signs in with a token from GET chat/token, and hears new messages and channel changes by long
 * polling. Callbacks run on the Android main looper, as the SDK's do. Only the members the app
 * calls are here.
 */
package com.sendbird.android;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sendbird.android.handlers.InitResultHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SendBird {

    public enum ConnectionState {CONNECTING, OPEN, CLOSING, CLOSED}

    public enum PushTokenRegistrationStatus {SUCCESS, PENDING, ERROR}

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    public interface MarkAsReadHandler {
        void onResult(SendBirdException e);
    }

    /** Hears what happens in the current user's channels. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onChannelChanged(BaseChannel channel) {
        }

        public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) {
        }

        public void onUserJoined(GroupChannel channel, User user) {
        }

        public void onMessageDeleted(BaseChannel channel, long messageId) {
        }
    }

    private static String appId;
    private static volatile ConnectionState connectionState = ConnectionState.CLOSED;
    private static volatile User currentUser;
    private static volatile String sessionKey;
    private static volatile String baseUrl;
    /** Bumped on every connect and disconnect, so an old event poller knows to stop. */
    private static volatile int generation;
    private static String pendingPushToken;
    private static String connectingUserId;
    private static final List<ConnectHandler> waitingHandlers = new ArrayList<>();

    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> connectionHandlers = new LinkedHashMap<>();

    /**
     * The context and useCaching arguments are not used, and the app id is kept but sent with no
     * request. In the SDK, the app id selects the Sendbird application and useCaching turns on its
     * local cache.
     */
    public static boolean init(String appId, Context context, boolean useCaching, InitResultHandler handler) {
        SendBird.appId = appId;
        SendBirdApi.onMain(() -> {
            if (appId == null || appId.isEmpty()) {
                handler.onInitFailed(new SendBirdException("App id is empty", 800100));
            } else {
                handler.onInitSucceed();
            }
        });
        return appId != null && !appId.isEmpty();
    }

    public static ConnectionState getConnectionState() {
        return connectionState;
    }

    static String sessionKey() {
        return connectionState == ConnectionState.OPEN ? sessionKey : null;
    }

    static String connectedBaseUrl() {
        return baseUrl;
    }

    static User currentUser() {
        return currentUser;
    }

    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        int connection;
        synchronized (SendBird.class) {
            // A connection of the same user under way serves this call too, rather than being replaced.
            if (connectionState == ConnectionState.CONNECTING && userId.equals(connectingUserId)) {
                if (handler != null) {
                    waitingHandlers.add(handler);
                }
                return;
            }
            // So does an open one: the SDK answers at once with the connected user.
            User connected = currentUser;
            if (connectionState == ConnectionState.OPEN && connected != null && userId.equals(connected.getUserId())) {
                if (handler != null) {
                    SendBirdApi.onMain(() -> handler.onConnected(connected, null));
                }
                return;
            }
            connection = ++generation;
            connectingUserId = userId;
            waitingHandlers.clear();
            connectionState = ConnectionState.CONNECTING;
        }
        String url = SendBirdApi.baseUrl();
        SendBirdApi.async(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("user_id", userId);
            try {
                User user = new User(SendBirdApi.call(url, accessToken, "POST", "connect", body));
                synchronized (SendBird.class) {
                    if (connection != generation) {
                        throw new SendBirdException("Connection was replaced", SendBirdApi.ERR_CONNECTION_REQUIRED);
                    }
                    currentUser = user;
                    // The access token itself becomes the session key that every later call sends.
                    // The SDK instead gets a session key back from the server when it connects.
                    sessionKey = accessToken;
                    baseUrl = url;
                    connectionState = ConnectionState.OPEN;
                }
                startEventPoller(connection, url, accessToken);
                String token = pendingPushToken;
                if (token != null) {
                    pendingPushToken = null;
                    registerPushToken(token);
                }
                return user;
            } catch (SendBirdException e) {
                if (connection == generation) {
                    connectionState = ConnectionState.CLOSED;
                }
                throw e;
            }
        }, (user, e) -> {
            List<ConnectHandler> waiting;
            synchronized (SendBird.class) {
                waiting = connection == generation ? new ArrayList<>(waitingHandlers) : new ArrayList<>();
                waitingHandlers.clear();
            }
            if (handler != null) {
                handler.onConnected(user, e);
            }
            for (ConnectHandler other : waiting) {
                other.onConnected(user, e);
            }
        });
    }

    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendBird.class) {
            generation++;
            connectionState = ConnectionState.CLOSED;
            currentUser = null;
            sessionKey = null;
        }
        if (handler != null) {
            SendBirdApi.onMain(handler::onDisconnected);
        }
    }

    /** Before a connection the token waits, answered PENDING, and is registered on connect. */
    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        if (sessionKey() == null) {
            pendingPushToken = token;
            SendBirdApi.onMain(() -> handler.onRegistered(PushTokenRegistrationStatus.PENDING, null));
            return;
        }
        SendBirdApi.async(() -> registerPushToken(token), (status, e) ->
                handler.onRegistered(e == null ? status : PushTokenRegistrationStatus.ERROR, e));
    }

    private static PushTokenRegistrationStatus registerPushToken(String token) throws SendBirdException {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        SendBirdApi.call("POST", "push", body);
        return PushTokenRegistrationStatus.SUCCESS;
    }

    public static void unregisterPushTokenAllForCurrentUser(UnregisterPushTokenHandler handler) {
        pendingPushToken = null;
        SendBirdApi.async(() -> SendBirdApi.call("DELETE", "push", null), (result, e) -> handler.onUnregistered(e));
    }

    public static void addChannelHandler(String id, ChannelHandler handler) {
        synchronized (channelHandlers) {
            channelHandlers.put(id, handler);
        }
    }

    public static void removeChannelHandler(String id) {
        synchronized (channelHandlers) {
            channelHandlers.remove(id);
        }
    }

    public static void removeAllChannelHandlers() {
        synchronized (channelHandlers) {
            channelHandlers.clear();
        }
    }

    public static void addConnectionHandler(String id, ConnectionHandler handler) {
        synchronized (connectionHandlers) {
            connectionHandlers.put(id, handler);
        }
    }

    public static void removeConnectionHandler(String id) {
        synchronized (connectionHandlers) {
            connectionHandlers.remove(id);
        }
    }

    public static void removeAllConnectionHandlers() {
        synchronized (connectionHandlers) {
            connectionHandlers.clear();
        }
    }

    /**
     * Long polls the backend for the user's chat events while this connection lasts. A failed poll
     * counts as a dropped connection: the connection handlers hear the reconnect start and, once a
     * poll answers again, its success.
     */
    private static void startEventPoller(int connection, String url, String key) {
        Thread poller = new Thread(() -> {
            long after = -1;
            boolean reconnecting = false;
            while (connection == generation) {
                try {
                    Request request = new Request.Builder()
                            .url(url + "sendbird/events?wait=20&after=" + after)
                            .header("Session-Key", key)
                            .build();
                    JsonObject answer;
                    try (Response response = SendBirdApi.client.newCall(request).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new java.io.IOException("HTTP " + response.code());
                        }
                        answer = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
                    }
                    if (connection != generation) {
                        return;
                    }
                    if (reconnecting) {
                        reconnecting = false;
                        forEachConnectionHandler(ConnectionHandler::onReconnectSucceeded);
                    }
                    if (after >= 0) {
                        for (JsonElement event : answer.getAsJsonArray("events")) {
                            dispatch(event.getAsJsonObject());
                        }
                    }
                    after = answer.get("last").getAsLong();
                } catch (Exception e) {
                    if (connection != generation) {
                        return;
                    }
                    if (!reconnecting) {
                        reconnecting = true;
                        // The poller retries every second for as long as the connection lasts, so
                        // onReconnectFailed is never called here. The SDK calls it once its
                        // reconnect attempts run out.
                        forEachConnectionHandler(ConnectionHandler::onReconnectStarted);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                }
            }
        }, "sendbird-events");
        poller.setDaemon(true);
        poller.start();
    }

    private interface ConnectionEvent {
        void fire(ConnectionHandler handler);
    }

    private static void forEachConnectionHandler(ConnectionEvent event) {
        List<ConnectionHandler> handlers;
        synchronized (connectionHandlers) {
            handlers = new ArrayList<>(connectionHandlers.values());
        }
        SendBirdApi.onMain(() -> {
            for (ConnectionHandler handler : handlers) {
                event.fire(handler);
            }
        });
    }

    private static void dispatch(JsonObject event) {
        String kind = SendBirdApi.string(event, "kind");
        String channelUrl = SendBirdApi.string(event, "channel_url");
        GroupChannel channel = event.has("channel") && event.get("channel").isJsonObject()
                ? new GroupChannel(event.getAsJsonObject("channel")) : null;
        BaseMessage message = event.has("message") && event.get("message").isJsonObject()
                ? BaseMessage.fromJson(event.getAsJsonObject("message")) : null;
        long messageId = event.has("message_id") && !event.get("message_id").isJsonNull() ? event.get("message_id").getAsLong() : 0L;
        User user = currentUser;
        List<ChannelHandler> handlers;
        synchronized (channelHandlers) {
            handlers = new ArrayList<>(channelHandlers.values());
        }
        SendBirdApi.onMain(() -> {
            for (ChannelHandler handler : handlers) {
                if (channel == null) {
                    handler.onChannelDeleted(channelUrl, BaseChannel.ChannelType.GROUP);
                } else if ("message".equals(kind) && message != null) {
                    handler.onMessageReceived(channel, message);
                    // As the SDK does: the channel's last message and unread count changed too.
                    handler.onChannelChanged(channel);
                } else if ("deleted".equals(kind)) {
                    handler.onMessageDeleted(channel, messageId);
                } else if ("joined".equals(kind)) {
                    // Each handler is given the current user, not the user named in the event. The
                    // SDK passes the user who joined.
                    handler.onUserJoined(channel, user);
                } else {
                    handler.onChannelChanged(channel);
                }
            }
        });
    }
}
