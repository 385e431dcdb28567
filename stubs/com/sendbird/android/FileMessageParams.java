/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. What a file message
 * sends: the URL of an already uploaded file, its size, type, thumbnail sizes and data.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class FileMessageParams {
    String fileUrl;
    int fileSize;
    String mimeType;
    List<FileMessage.ThumbnailSize> thumbnailSizes = new ArrayList<>();
    String data;

    public FileMessageParams setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public FileMessageParams setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public FileMessageParams setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public FileMessageParams setThumbnailSizes(List<FileMessage.ThumbnailSize> thumbnailSizes) {
        this.thumbnailSizes = thumbnailSizes;
        return this;
    }

    public FileMessageParams setData(String data) {
        this.data = data;
        return this;
    }
}
