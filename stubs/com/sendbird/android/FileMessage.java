/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. A message that
 * carries the URL of an uploaded file.
 */
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FileMessage extends BaseMessage {
    private final String url;
    private final int size;
    private final String type;
    private final List<Thumbnail> thumbnails = new ArrayList<>();

    FileMessage(JsonObject json) {
        super(json);
        JsonObject file = json.has("file") && json.get("file").isJsonObject() ? json.getAsJsonObject("file") : new JsonObject();
        url = SendBirdApi.string(file, "url");
        size = file.has("size") ? file.get("size").getAsInt() : 0;
        type = SendBirdApi.string(file, "type");
        if (json.has("thumbnails")) {
            for (JsonElement thumbnail : json.getAsJsonArray("thumbnails")) {
                JsonObject t = thumbnail.getAsJsonObject();
                thumbnails.add(new Thumbnail(t.get("real_width").getAsInt(), t.get("real_height").getAsInt()));
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    /**
     * Holds only the real size here; the SDK's Thumbnail also gives the thumbnail's URL and its
     * max width and height.
     */
    public static class Thumbnail {
        private final int realWidth;
        private final int realHeight;

        Thumbnail(int realWidth, int realHeight) {
            this.realWidth = realWidth;
            this.realHeight = realHeight;
        }

        public int getRealWidth() {
            return realWidth;
        }

        public int getRealHeight() {
            return realHeight;
        }
    }

    public static class ThumbnailSize {
        final int maxWidth;
        final int maxHeight;

        public ThumbnailSize(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
}
