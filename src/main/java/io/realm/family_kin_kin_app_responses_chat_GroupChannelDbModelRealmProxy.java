/*
 * Maps the GroupChannelDbModel class onto a Realm table with nine columns keyed by the string
 * channelUrl. Each instance of the proxy class wraps one table row: its getters and setters read
 * and write that row through a ProxyState and column keys held in GroupChannelDbModelColumnInfo.
 * The static methods build managed objects from JSON objects or streams, copy or update unmanaged
 * objects into a Realm, bulk-insert them through native table calls, and make detached copies to a
 * chosen depth. Creating a proxy always needs BaseRealm.objectContext, a per-thread context, to be
 * set first and cleared afterwards. The per-call cache maps carry each source object's result so
 * that a shared lastMessage is handled only once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.responses.chat.GroupChannelDbModel;
import family.kin.kin_app.responses.chat.MessageDbModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live proxy for one GroupChannelDbModel row; all of its field access goes to the row, not to
 * fields inherited from the model class.
 */
@SuppressWarnings("all")
public class family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy extends GroupChannelDbModel
    implements RealmObjectProxy, family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface {

    /**
     * Holds the key of each column in the current schema so that accessors can address the row
     * without a name lookup on every call.
     */
    static final class GroupChannelDbModelColumnInfo extends ColumnInfo {
        /**
         * Each key is resolved once, by name, from the object schema in the constructor below, and
         * then copied as is whenever the column info is duplicated.
         */
        long channelUrlColKey;
        long familyIdColKey;
        long channelNameColKey;
        long channelImageUrlColKey;
        long unreadMessageCountColKey;
        long isGroupColKey;
        long creatorColKey;
        long membersColKey;
        long lastMessageColKey;

        GroupChannelDbModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 passed to the superclass matches the nine columns registered below; changing
            // the column set means changing this count as well.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupChannelDbModel");
            this.channelUrlColKey = this.addColumnDetails("channelUrl", "channelUrl", objectSchemaInfo);
            this.familyIdColKey = this.addColumnDetails("familyId", "familyId", objectSchemaInfo);
            this.channelNameColKey = this.addColumnDetails("channelName", "channelName", objectSchemaInfo);
            this.channelImageUrlColKey = this.addColumnDetails("channelImageUrl", "channelImageUrl", objectSchemaInfo);
            this.unreadMessageCountColKey = this.addColumnDetails("unreadMessageCount", "unreadMessageCount", objectSchemaInfo);
            this.isGroupColKey = this.addColumnDetails("isGroup", "isGroup", objectSchemaInfo);
            this.creatorColKey = this.addColumnDetails("creator", "creator", objectSchemaInfo);
            this.membersColKey = this.addColumnDetails("members", "members", objectSchemaInfo);
            this.lastMessageColKey = this.addColumnDetails("lastMessage", "lastMessage", objectSchemaInfo);
        }

        /**
         * Copy constructor used when a mutable or frozen duplicate is needed; the superclass
         * copies its own state and copy(src, this) then copies the nine keys.
         */
        GroupChannelDbModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupChannelDbModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupChannelDbModelColumnInfo src = (GroupChannelDbModelColumnInfo) rawSrc;
            final GroupChannelDbModelColumnInfo dst = (GroupChannelDbModelColumnInfo) rawDst;
            dst.channelUrlColKey = src.channelUrlColKey;
            dst.familyIdColKey = src.familyIdColKey;
            dst.channelNameColKey = src.channelNameColKey;
            dst.channelImageUrlColKey = src.channelImageUrlColKey;
            dst.unreadMessageCountColKey = src.unreadMessageCountColKey;
            dst.isGroupColKey = src.isGroupColKey;
            dst.creatorColKey = src.creatorColKey;
            dst.membersColKey = src.membersColKey;
            dst.lastMessageColKey = src.lastMessageColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every caller of getExpectedObjectSchemaInfo shares the
     * same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the context's column info; the accessors assume
     * it is not null.
     */
    private GroupChannelDbModelColumnInfo columnInfo;
    private ProxyState<GroupChannelDbModel> proxyState;
    /**
     * Lazily filled by realmGet$members and reused on later calls, so each proxy hands out the
     * same RealmList over its members column.
     */
    private RealmList<String> membersRealmList;

    /**
     * Assumes proxyState is already set when this body runs; the only assignment shown is in
     * realm$injectObjectContext, which needs BaseRealm.objectContext to be filled first, as the
     * static factories here do around each new call. After this call the setters stop treating the
     * object as under construction and write straight to the row.
     */
    family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GroupChannelDbModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GroupChannelDbModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$channelUrl() {
        // checkIfValid runs before the row is touched, so reading from a closed Realm or a deleted
        // object fails there rather than in the native read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.channelUrlColKey);
    }

    @Override
    public void realmSet$channelUrl(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'channelUrl' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$familyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.familyIdColKey);
    }

    @Override
    public void realmSet$familyId(String value) {
        // Under construction, a value is written only when defaults are accepted, and it goes
        // through the table with the default flag set to true. After construction the Realm is
        // checked first and then the row is written directly. In both paths null is rejected,
        // because the column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'familyId' to null.");
            }
            // Writes to the table by object key rather than through Row.setString so that the
            // final true can mark the value as a default.
            row.getTable().setString(columnInfo.familyIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'familyId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.familyIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$channelName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.channelNameColKey);
    }

    @Override
    public void realmSet$channelName(String value) {
        // Same two-phase pattern as familyId: a default write during construction, a validated
        // direct write afterwards, and null refused in both.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'channelName' to null.");
            }
            row.getTable().setString(columnInfo.channelNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'channelName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.channelNameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$channelImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.channelImageUrlColKey);
    }

    @Override
    public void realmSet$channelImageUrl(String value) {
        // Same two-phase pattern, applied to the required channelImageUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'channelImageUrl' to null.");
            }
            row.getTable().setString(columnInfo.channelImageUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'channelImageUrl' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.channelImageUrlColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$unreadMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits: a stored 5 comes back as 5,
        // while anything outside int range wraps around.
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadMessageCountColKey);
    }

    @Override
    public void realmSet$unreadMessageCount(int value) {
        // Primitive int, so no null check is needed; the value is widened to long for the table
        // write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadMessageCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unreadMessageCountColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isGroupColKey);
    }

    @Override
    public void realmSet$isGroup(boolean value) {
        // Same pattern for the boolean column, with no null case.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGroupColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isGroupColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$creator() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorColKey);
    }

    @Override
    public void realmSet$creator(String value) {
        // Same two-phase pattern with a null check, applied to the required creator column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creator' to null.");
            }
            row.getTable().setString(columnInfo.creatorColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'creator' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.creatorColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<String> realmGet$members() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            // The OsList is a live view of the row's string list, so the RealmList built over it
            // reflects later writes to the column without being rebuilt.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.membersColKey, RealmFieldType.STRING_LIST);
            membersRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return membersRealmList;
        }
    }

    @Override
    public void realmSet$members(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("members")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.membersColKey, RealmFieldType.STRING_LIST);
        // Clearing first is what makes this a replacement; without it the new items would be
        // appended after the old ones.
        osList.removeAll();
        if (value == null) {
            return;
        }

        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public MessageDbModel realmGet$lastMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastMessageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MessageDbModel.class, proxyState.getRow$realm().getLink(columnInfo.lastMessageColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$lastMessage(MessageDbModel value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lastMessage")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lastMessageColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link column stores the target's object key, taken from the target proxy's
                // own row.
                row.getTable().setLink(columnInfo.lastMessageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.lastMessageColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.lastMessageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the table this class expects: nine persisted properties and no computed ones.
     * channelUrl is the only one flagged as the primary key, which matches its use as pkColumnKey
     * elsewhere. The trailing true on each scalar matches the setters refusing null, and
     * lastMessage links to the MessageDbModel table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GroupChannelDbModel", false, 9, 0);
        builder.addPersistedProperty("", "channelUrl", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "familyId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "channelName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "channelImageUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "unreadMessageCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isGroup", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "creator", RealmFieldType.STRING, false, false, true);
        builder.addPersistedValueListProperty("", "members", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty("", "lastMessage", RealmFieldType.OBJECT, "MessageDbModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a live schema; the accessors and static methods then take
     * these keys from the Realm's schema.
     */
    public static GroupChannelDbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupChannelDbModelColumnInfo(schemaInfo);
    }

    /**
     * The table name returned here is the same literal used for the schema and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "GroupChannelDbModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupChannelDbModel";
    }

    @SuppressWarnings("cast")
    public static GroupChannelDbModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Filled only on the create path; it names the fields the JSON will set itself so that the
        // construction-time setters skip writing defaults for them.
        final List<String> excludeFields = new ArrayList<String>(2);
        GroupChannelDbModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupChannelDbModel.class);
            long pkColumnKey = ((GroupChannelDbModelColumnInfo) realm.getSchema().getColumnInfo(GroupChannelDbModel.class)).channelUrlColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("channelUrl")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("channelUrl"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Both the context set and the clear in finally are needed: the proxy
                    // constructor reads this per-thread context, and leaving it set would leak
                    // this row into the next construction on the thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupChannelDbModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("members")) {
                excludeFields.add("members");
            }
            if (json.has("lastMessage")) {
                excludeFields.add("lastMessage");
            }
            if (json.has("channelUrl")) {
                if (json.isNull("channelUrl")) {
                    // A JSON null key still creates a row, with a null primary key, instead of
                    // being treated as a missing key.
                    obj = (io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy) realm.createObjectInternal(GroupChannelDbModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy) realm.createObjectInternal(GroupChannelDbModel.class, json.getString("channelUrl"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'channelUrl'.");
            }
        }

        final family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface objProxy = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) obj;
        if (json.has("familyId")) {
            if (json.isNull("familyId")) {
                objProxy.realmSet$familyId(null);
            } else {
                objProxy.realmSet$familyId((String) json.getString("familyId"));
            }
        }
        if (json.has("channelName")) {
            if (json.isNull("channelName")) {
                objProxy.realmSet$channelName(null);
            } else {
                objProxy.realmSet$channelName((String) json.getString("channelName"));
            }
        }
        if (json.has("channelImageUrl")) {
            if (json.isNull("channelImageUrl")) {
                objProxy.realmSet$channelImageUrl(null);
            } else {
                objProxy.realmSet$channelImageUrl((String) json.getString("channelImageUrl"));
            }
        }
        if (json.has("unreadMessageCount")) {
            if (json.isNull("unreadMessageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadMessageCount' to null.");
            } else {
                objProxy.realmSet$unreadMessageCount((int) json.getInt("unreadMessageCount"));
            }
        }
        if (json.has("isGroup")) {
            if (json.isNull("isGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
            } else {
                objProxy.realmSet$isGroup((boolean) json.getBoolean("isGroup"));
            }
        }
        if (json.has("creator")) {
            if (json.isNull("creator")) {
                objProxy.realmSet$creator(null);
            } else {
                objProxy.realmSet$creator((String) json.getString("creator"));
            }
        }
        // The helper decides from the JSON and the update flag how the members array is applied to
        // the managed list.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$members(), json, "members", update);
        if (json.has("lastMessage")) {
            if (json.isNull("lastMessage")) {
                objProxy.realmSet$lastMessage(null);
            } else {
                // The nested object goes through the MessageDbModel proxy with the same update
                // flag, so it too is created or reused by its own key before being linked.
                MessageDbModel lastMessageObj = io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lastMessage"), update);
                objProxy.realmSet$lastMessage(lastMessageObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupChannelDbModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final GroupChannelDbModel obj = new GroupChannelDbModel();
        final family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface objProxy = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("channelUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$channelUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$channelUrl(null);
                }
                foundPrimaryKey = true;
            } else if (name.equals("familyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$familyId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$familyId(null);
                }
            } else if (name.equals("channelName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$channelName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$channelName(null);
                }
            } else if (name.equals("channelImageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$channelImageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$channelImageUrl(null);
                }
            } else if (name.equals("unreadMessageCount")) {
                // Null for the int column is consumed with skipValue before throwing, so the
                // reader stays positioned after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadMessageCount' to null.");
                } else {
                    objProxy.realmSet$unreadMessageCount((int) reader.nextInt());
                }
            } else if (name.equals("isGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
                } else {
                    objProxy.realmSet$isGroup((boolean) reader.nextBoolean());
                }
            } else if (name.equals("creator")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$creator((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$creator(null);
                }
            } else if (name.equals("members")) {
                objProxy.realmSet$members(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("lastMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastMessage(null);
                } else {
                    // The nested stream object is stored in the Realm by the MessageDbModel proxy
                    // before it is linked, so lastMessage ends up holding a managed object.
                    MessageDbModel lastMessageObj = io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lastMessage(lastMessageObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'channelUrl'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the per-thread context just for the
     * constructor, with defaults off and no excluded fields, and then clearing it.
     */
    static family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupChannelDbModel.class), false, Collections.<String> emptyList());
        io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy obj = new io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already a live (not frozen) proxy of a Realm at the
     * same path, and throws when it belongs to a Realm on another thread. Otherwise the cache is
     * checked, and with update set the row matching channelUrl is found. A match goes to update
     * with a proxy over that row; no match, or update off, goes to copy.
     */
    public static GroupChannelDbModel copyOrUpdate(Realm realm, GroupChannelDbModelColumnInfo columnInfo, GroupChannelDbModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GroupChannelDbModel) cachedRealmObject;
        }

        family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupChannelDbModel.class);
            long pkColumnKey = columnInfo.channelUrlColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelUrl());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy();
                    // Caching the target proxy before update runs means a reference back to this
                    // source found while linking lastMessage resolves to this row instead of
                    // making another.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate starts as update but becomes false when no row has the key, so the copy path
        // still gets the original update flag for its nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every scalar and the members list into one OsObjectBuilder, creates the row in one
     * step, and only then resolves lastMessage. The cache is checked first and filled before
     * linking, so a source object met again while copying its own link graph maps to this same
     * copy.
     */
    public static GroupChannelDbModel copy(Realm realm, GroupChannelDbModelColumnInfo columnInfo, GroupChannelDbModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupChannelDbModel) cachedRealmObject;
        }

        final family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface unmanagedSource = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupChannelDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.channelUrlColKey, unmanagedSource.realmGet$channelUrl());
        builder.addString(columnInfo.familyIdColKey, unmanagedSource.realmGet$familyId());
        builder.addString(columnInfo.channelNameColKey, unmanagedSource.realmGet$channelName());
        builder.addString(columnInfo.channelImageUrlColKey, unmanagedSource.realmGet$channelImageUrl());
        builder.addInteger(columnInfo.unreadMessageCountColKey, unmanagedSource.realmGet$unreadMessageCount());
        builder.addBoolean(columnInfo.isGroupColKey, unmanagedSource.realmGet$isGroup());
        builder.addString(columnInfo.creatorColKey, unmanagedSource.realmGet$creator());

        // Add all string list properties
        builder.addStringList(columnInfo.membersColKey, unmanagedSource.realmGet$members());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        MessageDbModel lastMessageObj = unmanagedSource.realmGet$lastMessage();
        if (lastMessageObj == null) {
            realmObjectCopy.realmSet$lastMessage(null);
        } else {
            // A lastMessage already handled in this pass is reused from the cache; otherwise it is
            // copied or updated by its own proxy with the caller's update flag and flags.
            MessageDbModel cachelastMessage = (MessageDbModel) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                realmObjectCopy.realmSet$lastMessage(cachelastMessage);
            } else {
                realmObjectCopy.realmSet$lastMessage(io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.copyOrUpdate(realm, (io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.MessageDbModelColumnInfo) realm.getSchema().getColumnInfo(MessageDbModel.class), lastMessageObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Fast insert that writes native table cells directly and returns the row key. An object that
     * is already a live proxy at the same path is not copied; its key is returned. A key found in
     * the table throws through throwDuplicatePrimaryKeyException, so this path only ever adds
     * rows. Null strings are skipped, leaving the new row's stored value for that column
     * unchanged.
     */
    public static long insert(Realm realm, GroupChannelDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GroupChannelDbModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupChannelDbModelColumnInfo columnInfo = (GroupChannelDbModelColumnInfo) realm.getSchema().getColumnInfo(GroupChannelDbModel.class);
        long pkColumnKey = columnInfo.channelUrlColKey;
        long rowIndex = Table.NO_MATCH;
        // A null channelUrl skips the lookup, leaving rowIndex at NO_MATCH, so it goes straight to
        // row creation with a null key.
        Object primaryKeyValue = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelUrl();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields and links are written, so any later lookup of this object in
        // the same cache reuses this row key.
        cache.put(object, rowIndex);
        String realmGet$familyId = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        }
        String realmGet$channelName = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelName();
        if (realmGet$channelName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelNameColKey, rowIndex, realmGet$channelName, false);
        }
        String realmGet$channelImageUrl = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelImageUrl();
        if (realmGet$channelImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, realmGet$channelImageUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$isGroup(), false);
        String realmGet$creator = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$creator();
        if (realmGet$creator != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorColKey, rowIndex, realmGet$creator, false);
        }

        // No clearing is needed here, because the row was just created; null list items become
        // null entries.
        RealmList<String> realmGet$members = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$members();
        if (realmGet$members != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
            for (String str : realmGet$members) {
                if (str == null) {
                    osList.addNull();
                } else {
                    osList.addString(str);
                }
            }
        }

        MessageDbModel lastMessageObj = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$lastMessage();
        if (lastMessageObj != null) {
            // The cache holds row keys; a missing lastMessage is inserted first through its own
            // proxy and its key is then linked.
            Long cachelastMessage = cache.get(lastMessageObj);
            if (cachelastMessage == null) {
                cachelastMessage = family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.insert(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cachelastMessage, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert sharing one table, one native pointer and one set of column keys across
     * all objects. Objects already present in the cache are skipped, so a repeat in the iterator
     * is written only once. Live proxies at the same path are only recorded with their own key,
     * and a duplicate channelUrl still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupChannelDbModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupChannelDbModelColumnInfo columnInfo = (GroupChannelDbModelColumnInfo) realm.getSchema().getColumnInfo(GroupChannelDbModel.class);
        long pkColumnKey = columnInfo.channelUrlColKey;
        GroupChannelDbModel object = null;
        while (objects.hasNext()) {
            object = (GroupChannelDbModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelUrl();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$familyId = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                }
                String realmGet$channelName = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelName();
                if (realmGet$channelName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelNameColKey, rowIndex, realmGet$channelName, false);
                }
                String realmGet$channelImageUrl = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelImageUrl();
                if (realmGet$channelImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, realmGet$channelImageUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$isGroup(), false);
                String realmGet$creator = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$creator();
                if (realmGet$creator != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorColKey, rowIndex, realmGet$creator, false);
                }

                RealmList<String> realmGet$members = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$members();
                if (realmGet$members != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
                    for (String str : realmGet$members) {
                        if (str == null) {
                            osList.addNull();
                        } else {
                            osList.addString(str);
                        }
                    }
                }

                MessageDbModel lastMessageObj = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$lastMessage();
                if (lastMessageObj != null) {
                    Long cachelastMessage = cache.get(lastMessageObj);
                    if (cachelastMessage == null) {
                        cachelastMessage = family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.insert(realm, lastMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cachelastMessage, false);
                }
            }
        }
    }

    /**
     * Like insert, but a found key reuses its row instead of throwing, and every column is
     * written: null strings are written as null, members are cleared and refilled, and a null
     * lastMessage clears the link. This makes the row match the source object fully, for both a
     * new row and an existing one.
     */
    public static long insertOrUpdate(Realm realm, GroupChannelDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GroupChannelDbModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupChannelDbModelColumnInfo columnInfo = (GroupChannelDbModelColumnInfo) realm.getSchema().getColumnInfo(GroupChannelDbModel.class);
        long pkColumnKey = columnInfo.channelUrlColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelUrl();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$familyId = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
        }
        String realmGet$channelName = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelName();
        if (realmGet$channelName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelNameColKey, rowIndex, realmGet$channelName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.channelNameColKey, rowIndex, false);
        }
        String realmGet$channelImageUrl = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelImageUrl();
        if (realmGet$channelImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, realmGet$channelImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$isGroup(), false);
        String realmGet$creator = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$creator();
        if (realmGet$creator != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorColKey, rowIndex, realmGet$creator, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorColKey, rowIndex, false);
        }

        // Cleared whether or not the source list is null, so a null source leaves an existing row
        // with an empty members list.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
        osList.removeAll();
        RealmList<String> realmGet$members = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$members();
        if (realmGet$members != null) {
            for (String str : realmGet$members) {
                if (str == null) {
                    osList.addNull();
                } else {
                    osList.addString(str);
                }
            }
        }

        MessageDbModel lastMessageObj = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$lastMessage();
        if (lastMessageObj != null) {
            Long cachelastMessage = cache.get(lastMessageObj);
            if (cachelastMessage == null) {
                // Uses insertOrUpdate for the nested object as well, so an existing message with
                // the same key is updated instead of causing a duplicate error.
                cachelastMessage = family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cachelastMessage, false);
        } else {
            // Clearing the link matters on the update path, where the existing row may still point
            // at an older message.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules; cached objects are skipped and
     * live same-path proxies are recorded without any writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupChannelDbModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupChannelDbModelColumnInfo columnInfo = (GroupChannelDbModelColumnInfo) realm.getSchema().getColumnInfo(GroupChannelDbModel.class);
        long pkColumnKey = columnInfo.channelUrlColKey;
        GroupChannelDbModel object = null;
        while (objects.hasNext()) {
            object = (GroupChannelDbModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelUrl();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$familyId = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
                }
                String realmGet$channelName = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelName();
                if (realmGet$channelName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelNameColKey, rowIndex, realmGet$channelName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.channelNameColKey, rowIndex, false);
                }
                String realmGet$channelImageUrl = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$channelImageUrl();
                if (realmGet$channelImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, realmGet$channelImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.channelImageUrlColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$isGroup(), false);
                String realmGet$creator = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$creator();
                if (realmGet$creator != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorColKey, rowIndex, realmGet$creator, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorColKey, rowIndex, false);
                }

                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
                osList.removeAll();
                RealmList<String> realmGet$members = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$members();
                if (realmGet$members != null) {
                    for (String str : realmGet$members) {
                        if (str == null) {
                            osList.addNull();
                        } else {
                            osList.addString(str);
                        }
                    }
                }

                MessageDbModel lastMessageObj = ((family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) object).realmGet$lastMessage();
                if (lastMessageObj != null) {
                    Long cachelastMessage = cache.get(lastMessageObj);
                    if (cachelastMessage == null) {
                        cachelastMessage = family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cachelastMessage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain GroupChannelDbModel, following links up to maxDepth.
     * With maxDepth 1 the root is copied at depth 0, its lastMessage at depth 1, and anything that
     * message links to, at depth 2, becomes null. The cache keeps the shallowest depth at which
     * each object was copied, so one reached again deeper is reused, while one reached shallower
     * is copied again to get more levels.
     */
    public static GroupChannelDbModel createDetachedCopy(GroupChannelDbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupChannelDbModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupChannelDbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached at the same or a greater depth than before, so the earlier copy already
            // holds at least as many levels and is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupChannelDbModel)cachedObject.object;
            }
            unmanagedObject = (GroupChannelDbModel) cachedObject.object;
            // Reached at a shallower depth: the same unmanaged object is refilled below, and
            // minDepth is lowered so that deeper links get copied this time.
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface unmanagedCopy = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface realmSource = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$channelUrl(realmSource.realmGet$channelUrl());
        unmanagedCopy.realmSet$familyId(realmSource.realmGet$familyId());
        unmanagedCopy.realmSet$channelName(realmSource.realmGet$channelName());
        unmanagedCopy.realmSet$channelImageUrl(realmSource.realmGet$channelImageUrl());
        unmanagedCopy.realmSet$unreadMessageCount(realmSource.realmGet$unreadMessageCount());
        unmanagedCopy.realmSet$isGroup(realmSource.realmGet$isGroup());
        unmanagedCopy.realmSet$creator(realmSource.realmGet$creator());

        // Deep copy of members
        unmanagedCopy.realmSet$members(new RealmList<String>());
        // A new RealmList is filled from the managed one, so the copy holds its own strings rather
        // than a live view of the column.
        unmanagedCopy.realmGet$members().addAll(realmSource.realmGet$members());

        // Deep copy of lastMessage
        unmanagedCopy.realmSet$lastMessage(family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.createDetachedCopy(realmSource.realmGet$lastMessage(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every value from newObject in one OsObjectBuilder call,
     * including the primary key and the full members list. A null lastMessage writes a null link;
     * otherwise the cached copy or a copyOrUpdate with update forced to true supplies the target.
     * It returns the proxy it was given, now holding the new values.
     */
    static GroupChannelDbModel update(Realm realm, GroupChannelDbModelColumnInfo columnInfo, GroupChannelDbModel realmObject, GroupChannelDbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface realmObjectTarget = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) realmObject;
        final family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupChannelDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.channelUrlColKey, realmObjectSource.realmGet$channelUrl());
        builder.addString(columnInfo.familyIdColKey, realmObjectSource.realmGet$familyId());
        builder.addString(columnInfo.channelNameColKey, realmObjectSource.realmGet$channelName());
        builder.addString(columnInfo.channelImageUrlColKey, realmObjectSource.realmGet$channelImageUrl());
        builder.addInteger(columnInfo.unreadMessageCountColKey, realmObjectSource.realmGet$unreadMessageCount());
        builder.addBoolean(columnInfo.isGroupColKey, realmObjectSource.realmGet$isGroup());
        builder.addString(columnInfo.creatorColKey, realmObjectSource.realmGet$creator());
        builder.addStringList(columnInfo.membersColKey, realmObjectSource.realmGet$members());

        MessageDbModel lastMessageObj = realmObjectSource.realmGet$lastMessage();
        if (lastMessageObj == null) {
            builder.addNull(columnInfo.lastMessageColKey);
        } else {
            MessageDbModel cachelastMessage = (MessageDbModel) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                builder.addObject(columnInfo.lastMessageColKey, cachelastMessage);
            } else {
                builder.addObject(columnInfo.lastMessageColKey, io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.copyOrUpdate(realm, (io.realm.family_kin_kin_app_responses_chat_MessageDbModelRealmProxy.MessageDbModelColumnInfo) realm.getSchema().getColumnInfo(MessageDbModel.class), lastMessageObj, true, cache, flags));
            }
        }

        // All queued values are applied together here; nothing before this call has changed the
        // stored row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, so a closed Realm or a deleted row prints "Invalid object" instead of
        // throwing from a getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupChannelDbModel = proxy[");
        stringBuilder.append("{channelUrl:");
        stringBuilder.append(realmGet$channelUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{familyId:");
        stringBuilder.append(realmGet$familyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelName:");
        stringBuilder.append(realmGet$channelName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelImageUrl:");
        stringBuilder.append(realmGet$channelImageUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadMessageCount:");
        stringBuilder.append(realmGet$unreadMessageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGroup:");
        stringBuilder.append(realmGet$isGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creator:");
        stringBuilder.append(realmGet$creator());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        // Only the list size is printed, for example RealmList<String>[3] for three members, so
        // member strings never show up in the output.
        stringBuilder.append("RealmList<String>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        // Prints only the type name or null; the linked message's fields are not expanded.
        stringBuilder.append(realmGet$lastMessage() != null ? "MessageDbModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from the Realm path, the table name and the row key, the same values that equals
        // compares, so equal proxies always get equal hashes. The long key is folded by XOR of its
        // halves: a key of 5 adds 5, and a key of 2^32 adds 1.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy aGroupChannelDbModel = (family_kin_kin_app_responses_chat_GroupChannelDbModelRealmProxy)o;

        BaseRealm otherRealm = aGroupChannelDbModel.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of one row taken at different Realm versions are treated as different objects,
        // even when their path and key match.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupChannelDbModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aGroupChannelDbModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
