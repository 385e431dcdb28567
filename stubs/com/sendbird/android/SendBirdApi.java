/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. The HTTP calls to
 * the backend stand-in's sendbird/ routes (at the kin.api.baseUrl setting), run off the main
 * thread, with results handed to callbacks on the main looper as the SDK does.
 */
package com.sendbird.android;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class SendBirdApi {
    static final int ERR_CONNECTION_REQUIRED = 800101;
    static final int ERR_NETWORK = 800120;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(45, TimeUnit.SECONDS)
            .build();

    private static final ExecutorService calls = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sendbird-api");
        thread.setDaemon(true);
        return thread;
    });

    interface Work<T> {
        T run() throws SendBirdException;
    }

    interface Result<T> {
        void deliver(T value, SendBirdException e);
    }

    private SendBirdApi() {
    }

    static String baseUrl() {
        return System.getProperty("kin.api.baseUrl", "https://api.service.example/");
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs work on the SDK's thread and hands its result or error to the callback on the main looper. */
    static <T> void async(Work<T> work, Result<T> callback) {
        calls.execute(() -> {
            T value = null;
            SendBirdException error = null;
            try {
                value = work.run();
            } catch (SendBirdException e) {
                error = e;
            }
            if (callback != null) {
                T delivered = value;
                SendBirdException failure = error;
                onMain(() -> callback.deliver(delivered, failure));
            }
        });
    }

    /** Calls a sendbird/ route of the backend with the current session key. */
    static JsonObject call(String method, String path, JsonObject body) throws SendBirdException {
        String sessionKey = SendBird.sessionKey();
        if (sessionKey == null) {
            throw new SendBirdException("Connection must be made before this call", ERR_CONNECTION_REQUIRED);
        }
        return call(SendBird.connectedBaseUrl(), sessionKey, method, path, body);
    }

    static JsonObject call(String baseUrl, String sessionKey, String method, String path, JsonObject body) throws SendBirdException {
        RequestBody requestBody = body == null ? null : RequestBody.create(body.toString(), JSON);
        if (requestBody == null && (method.equals("POST") || method.equals("PUT"))) {
            requestBody = RequestBody.create("{}", JSON);
        }
        Request request = new Request.Builder()
                .url(baseUrl + "sendbird/" + path)
                .header("Session-Key", sessionKey)
                .method(method, requestBody)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            if (!response.isSuccessful()) {
                int code = object.has("code") && object.get("code").isJsonPrimitive() ? object.get("code").getAsInt() : ERR_NETWORK;
                throw new SendBirdException(string(object, "message"), code);
            }
            return object;
        } catch (IOException | RuntimeException e) {
            throw new SendBirdException("Request failed: " + e, ERR_NETWORK);
        }
    }

    static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static String encode(String segment) {
        try {
            return java.net.URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
