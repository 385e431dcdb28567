/*
 * Declares get/set accessor pairs through which the database layer reads and writes a media object
 * and a type string.
 */
package io.realm;

import family.kin.kin_app.responses.ScheduleMessageMedia;

public interface family_kin_kin_app_responses_ScheduleMessageAttributeRealmProxyInterface {
    public ScheduleMessageMedia realmGet$media();
    public void realmSet$media(ScheduleMessageMedia value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
