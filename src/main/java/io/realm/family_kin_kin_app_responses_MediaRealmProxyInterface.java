/*
 * Declares realmGet$ and realmSet$ accessor pairs for each property of a media record, from its
 * id, path and caption text to its dimensions and status flags. Each property is exposed through
 * both a getter and a setter of the same type.
 */
package io.realm;

import family.kin.kin_app.responses.Metadata;

import java.util.Date;

public interface family_kin_kin_app_responses_MediaRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public Date realmGet$captureDate();
    public void realmSet$captureDate(Date value);
    public String realmGet$caption();
    public void realmSet$caption(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$captureLocationLabel();
    public void realmSet$captureLocationLabel(String value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    /**
     * The metadata property holds a Metadata object rather than a single string, number or date.
     */
    public Metadata realmGet$metadata();
    public void realmSet$metadata(Metadata value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String value);
    /**
     * The flags, width and height use the primitive boolean and int types, so unlike the String
     * and Date properties they cannot hold null.
     */
    public boolean realmGet$flagged();
    public void realmSet$flagged(boolean value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public boolean realmGet$verified();
    public void realmSet$verified(boolean value);
    public boolean realmGet$error();
    public void realmSet$error(boolean value);
}
