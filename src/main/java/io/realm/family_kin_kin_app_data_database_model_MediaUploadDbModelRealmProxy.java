/*
 * Maps the MediaUploadDbModel type onto a Realm database table: the proxy subclass reads and
 * writes its eleven fields directly on a table row, and static helpers describe the table, resolve
 * column keys, import JSON, copy or insert plain objects and make detached copies. Before a proxy
 * is constructed, a thread-local object context must hold the Realm, the row and the column keys.
 * realm$injectObjectContext pulls these into the proxy's state, so callers set the context,
 * construct the proxy and then clear the context. Plain objects reach the table through an
 * OsObjectBuilder in copy and update, or through direct native table calls in insert and
 * insertOrUpdate. A caller-supplied cache in these helpers ties each source object to one row.
 * equals and hashCode identify a proxy by Realm path, table name and object key, not by field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.data.database.model.MediaUploadDbModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed object can be used wherever a MediaUploadDbModel is
 * expected. Every field accessor is overridden to go through proxyState to the underlying row, so
 * the superclass's own fields are not used for managed data. The proxy interface it implements is
 * the common type the static helpers cast to, for both managed proxies and plain model objects.
 */
@SuppressWarnings("all")
public class family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy
        extends MediaUploadDbModel implements RealmObjectProxy,
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface {

    /**
     * Holds the column key of each persisted property for one schema. Every accessor and static
     * helper in this file indexes the row through these keys instead of looking columns up by name
     * on each access.
     */
    static final class MediaUploadDbModelColumnInfo extends ColumnInfo {
        /**
         * Each key is filled once by the schema constructor or copied from another instance by
         * copy(src, dst). The keys are only meaningful for the schema they were read from.
         */
        long idColKey;
        long absolutePathToTheLocalFileColKey;
        long fileSizeColKey;
        long extensionColKey;
        long creationDateTimeColKey;
        long postIdColKey;
        long isFutureColKey;
        long userIdColKey;
        long familyIdColKey;
        long serverBucketIdColKey;
        long amountOfRetriesColKey;

        /**
         * Resolves every column key by property name from the "MediaUploadDbModel" object schema.
         * The 11 passed to the superclass matches the eleven addColumnDetails calls and the eleven
         * persisted properties declared in createExpectedObjectSchemaInfo. Here the Java field
         * name and the column name are the same string for every property.
         */
        MediaUploadDbModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MediaUploadDbModel");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.absolutePathToTheLocalFileColKey = addColumnDetails("absolutePathToTheLocalFile", "absolutePathToTheLocalFile", objectSchemaInfo);
            this.fileSizeColKey = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.extensionColKey = addColumnDetails("extension", "extension", objectSchemaInfo);
            this.creationDateTimeColKey = addColumnDetails("creationDateTime", "creationDateTime", objectSchemaInfo);
            this.postIdColKey = addColumnDetails("postId", "postId", objectSchemaInfo);
            this.isFutureColKey = addColumnDetails("isFuture", "isFuture", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.familyIdColKey = addColumnDetails("familyId", "familyId", objectSchemaInfo);
            this.serverBucketIdColKey = addColumnDetails("serverBucketId", "serverBucketId", objectSchemaInfo);
            this.amountOfRetriesColKey = addColumnDetails("amountOfRetries", "amountOfRetries", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column-key set with the requested mutability. The
         * superclass handles the shared state, and copy(src, this) then transfers the eleven keys
         * specific to this type.
         */
        MediaUploadDbModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MediaUploadDbModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MediaUploadDbModelColumnInfo src = (MediaUploadDbModelColumnInfo) rawSrc;
            final MediaUploadDbModelColumnInfo dst = (MediaUploadDbModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.absolutePathToTheLocalFileColKey = src.absolutePathToTheLocalFileColKey;
            dst.fileSizeColKey = src.fileSizeColKey;
            dst.extensionColKey = src.extensionColKey;
            dst.creationDateTimeColKey = src.creationDateTimeColKey;
            dst.postIdColKey = src.postIdColKey;
            dst.isFutureColKey = src.isFutureColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.familyIdColKey = src.familyIdColKey;
            dst.serverBucketIdColKey = src.serverBucketIdColKey;
            dst.amountOfRetriesColKey = src.amountOfRetriesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and then shared by every call to
     * getExpectedObjectSchemaInfo, so the schema description is not rebuilt per request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's Realm schema. They are taken from the thread's object context
     * in realm$injectObjectContext and read by every getter and setter.
     */
    private MediaUploadDbModelColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. That method checks for null to decide
     * whether the proxy has already been bound to its Realm and row.
     */
    private ProxyState<MediaUploadDbModel> proxyState;

    /**
     * By the time this body runs the superclass constructor has finished, and proxyState must
     * already have been created through realm$injectObjectContext, otherwise this line throws.
     * Marking construction as finished switches the setters from their construction branch, where
     * they handle default values, to normal writes.
     */
    family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so a proxy built on one thread cannot pick up a Realm or row
        // that another thread has placed in its own context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MediaUploadDbModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MediaUploadDbModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The Realm validity check comes first, so a closed or wrong-thread Realm reports that
        // error rather than the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$absolutePathToTheLocalFile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.absolutePathToTheLocalFileColKey);
    }

    @Override
    public void realmSet$absolutePathToTheLocalFile(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, any value assigned during construction is discarded
            // and the row keeps what it already holds, such as data copied or imported into it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is declared required in the schema, so null is refused even for a default
            // value, before anything touches the row.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'absolutePathToTheLocalFile' to null.");
            }
            // The write goes through the table using the row's object key, and the trailing true
            // flags it as a default-value write rather than an ordinary update.
            row.getTable().setString(columnInfo.absolutePathToTheLocalFileColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'absolutePathToTheLocalFile' to null.");
        }
        // The validity check and the null check above must both pass before the row is written;
        // either failure leaves the stored value unchanged.
        proxyState.getRow$realm().setString(columnInfo.absolutePathToTheLocalFileColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$fileSize() {
        // The stored integer is a 64-bit long, so it is returned unchanged without any narrowing.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeColKey);
    }

    @Override
    public void realmSet$fileSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileSizeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileSizeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$extension() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extensionColKey);
    }

    @Override
    public void realmSet$extension(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'extension' to null.");
            }
            row.getTable().setString(columnInfo.extensionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'extension' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.extensionColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$creationDateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creationDateTimeColKey);
    }

    @Override
    public void realmSet$creationDateTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creationDateTime' to null.");
            }
            row.getTable().setString(columnInfo.creationDateTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'creationDateTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.creationDateTimeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$postId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postIdColKey);
    }

    @Override
    public void realmSet$postId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
            }
            row.getTable().setString(columnInfo.postIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.postIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFuture() {
        // Booleans are stored in their own column type and are read back directly without
        // conversion.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFutureColKey);
    }

    @Override
    public void realmSet$isFuture(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFutureColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFutureColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$familyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.familyIdColKey);
    }

    @Override
    public void realmSet$familyId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'familyId' to null.");
            }
            row.getTable().setString(columnInfo.familyIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'familyId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.familyIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serverBucketId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverBucketIdColKey);
    }

    @Override
    public void realmSet$serverBucketId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverBucketId' to null.");
            }
            row.getTable().setString(columnInfo.serverBucketIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'serverBucketId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.serverBucketIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$amountOfRetries() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit long, and the cast keeps only the low 32 bits. For example, a
        // stored value of 4294967301, which is 2 to the 32 plus 5, would come back as 5. Values
        // written through this proxy's int setter always fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.amountOfRetriesColKey);
    }

    @Override
    public void realmSet$amountOfRetries(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.amountOfRetriesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.amountOfRetriesColKey, value);
    }

    /**
     * Describes the table layout this class expects: one "MediaUploadDbModel" object schema with
     * 11 persisted properties, matching the capacity of 11 and the 11 column keys read by the
     * column info class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MediaUploadDbModel", false, 11, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        // Per the existing flag comment, only id is marked as primary key. Every property, id
        // included, is required, and none is separately indexed, which is why the setters and JSON
        // importers reject null for every field.
        builder.addPersistedProperty("", "absolutePathToTheLocalFile", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "fileSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "extension", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "creationDateTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "postId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "isFuture", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "familyId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "serverBucketId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "amountOfRetries", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single schema description built at class initialisation instead of building a
     * new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the column-key set by resolving every property of this type against the given
     * schema.
     */
    public static MediaUploadDbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MediaUploadDbModelColumnInfo(schemaInfo);
    }

    /**
     * The name returned here is the same table class name used by the schema builder, the column
     * info lookup and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "MediaUploadDbModel";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MediaUploadDbModel";
    }

    @SuppressWarnings("cast")
    public static MediaUploadDbModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        MediaUploadDbModel obj = null;
        // Lookup by primary key only happens when the caller asked for update. With update false,
        // a new row is always requested for the given id.
        if (update) {
            Table table = realm.getTable(MediaUploadDbModel.class);
            MediaUploadDbModelColumnInfo columnInfo = (MediaUploadDbModelColumnInfo) realm.getSchema().getColumnInfo(MediaUploadDbModel.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // A null id is never looked up, so in update mode it leads on to the creation path
            // below instead.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread's object context is loaded with the found row just long enough to
                // construct the proxy. The finally block clears it even if construction throws, so
                // a stale row is not left for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MediaUploadDbModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update was false or no row matched. The id key must be present, though its
        // value may be JSON null, which is passed on as a null primary key.
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy) realm.createObjectInternal(MediaUploadDbModel.class, null, true, excludeFields);
            } else {
                obj = (io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy) realm.createObjectInternal(MediaUploadDbModel.class, json.getString("id"), true, excludeFields);
            }
        }
        // The managed object is now addressed through the proxy interface, so every setter call
        // below is a normal write to the row, not a construction-time default.
        final family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface objProxy = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) obj;
        if (json.has("absolutePathToTheLocalFile")) {
            // A JSON null is passed to the setter rather than rejected here. The setter then
            // throws, because the column is required. An example input is
            // {"id":"a","extension":null}.
            if (json.isNull("absolutePathToTheLocalFile")) {
                objProxy.realmSet$absolutePathToTheLocalFile(null);
            } else {
                objProxy.realmSet$absolutePathToTheLocalFile((String) json.getString("absolutePathToTheLocalFile"));
            }
        }
        if (json.has("fileSize")) {
            // Primitive columns have no setter that accepts null, so a JSON null is rejected here
            // directly with the same message the string setters use.
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("extension")) {
            if (json.isNull("extension")) {
                objProxy.realmSet$extension(null);
            } else {
                objProxy.realmSet$extension((String) json.getString("extension"));
            }
        }
        if (json.has("creationDateTime")) {
            if (json.isNull("creationDateTime")) {
                objProxy.realmSet$creationDateTime(null);
            } else {
                objProxy.realmSet$creationDateTime((String) json.getString("creationDateTime"));
            }
        }
        if (json.has("postId")) {
            if (json.isNull("postId")) {
                objProxy.realmSet$postId(null);
            } else {
                objProxy.realmSet$postId((String) json.getString("postId"));
            }
        }
        if (json.has("isFuture")) {
            if (json.isNull("isFuture")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFuture' to null.");
            } else {
                objProxy.realmSet$isFuture((boolean) json.getBoolean("isFuture"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                objProxy.realmSet$userId(null);
            } else {
                objProxy.realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("familyId")) {
            if (json.isNull("familyId")) {
                objProxy.realmSet$familyId(null);
            } else {
                objProxy.realmSet$familyId((String) json.getString("familyId"));
            }
        }
        if (json.has("serverBucketId")) {
            if (json.isNull("serverBucketId")) {
                objProxy.realmSet$serverBucketId(null);
            } else {
                objProxy.realmSet$serverBucketId((String) json.getString("serverBucketId"));
            }
        }
        if (json.has("amountOfRetries")) {
            if (json.isNull("amountOfRetries")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amountOfRetries' to null.");
            } else {
                // getInt reads the JSON number as an int before it is stored through the int
                // setter. For example, 3 is stored as the long 3.
                objProxy.realmSet$amountOfRetries((int) json.getInt("amountOfRetries"));
            }
        }
        // At this point the object is managed by the Realm, whether it was found or newly created,
        // and all present JSON keys have been written to it.
        return obj;
    }

    @SuppressWarnings("cast")
    public static MediaUploadDbModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain object is used because the primary key is not known until the id name is read,
        // and a managed row cannot be created without it.
        final MediaUploadDbModel obj = new MediaUploadDbModel();
        final family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface objProxy = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) obj;
        boolean hasFoundField = false;
        // Records whether an id name appeared anywhere in the object, whether its value was null
        // or not. The check runs only after the closing brace.
        boolean hasFoundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Reset for each name, so only the current name decides whether its value has to be
            // skipped as unknown.
            hasFoundField = false;
            if (name.equals("id")) {
                hasFoundField = true;
                hasFoundPrimaryKey = true;
                // For a null token, the value has to be consumed with skipValue before moving on,
                // so the reader stays positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                continue;
            } else if (name.equals("absolutePathToTheLocalFile")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$absolutePathToTheLocalFile(null);
                } else {
                    objProxy.realmSet$absolutePathToTheLocalFile((String) reader.nextString());
                }
                continue;
            } else if (name.equals("fileSize")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token has already been consumed, so the reader is left positioned
                    // after the value when the exception propagates.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                } else {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                }
                continue;
            } else if (name.equals("extension")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$extension(null);
                } else {
                    objProxy.realmSet$extension((String) reader.nextString());
                }
                continue;
            } else if (name.equals("creationDateTime")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$creationDateTime(null);
                } else {
                    objProxy.realmSet$creationDateTime((String) reader.nextString());
                }
                continue;
            } else if (name.equals("postId")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$postId(null);
                } else {
                    objProxy.realmSet$postId((String) reader.nextString());
                }
                continue;
            } else if (name.equals("isFuture")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFuture' to null.");
                } else {
                    objProxy.realmSet$isFuture((boolean) reader.nextBoolean());
                }
                continue;
            } else if (name.equals("userId")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                } else {
                    objProxy.realmSet$userId((String) reader.nextString());
                }
                continue;
            } else if (name.equals("familyId")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$familyId(null);
                } else {
                    objProxy.realmSet$familyId((String) reader.nextString());
                }
                continue;
            } else if (name.equals("serverBucketId")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serverBucketId(null);
                } else {
                    objProxy.realmSet$serverBucketId((String) reader.nextString());
                }
                continue;
            } else if (name.equals("amountOfRetries")) {
                hasFoundField = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amountOfRetries' to null.");
                } else {
                    objProxy.realmSet$amountOfRetries((int) reader.nextInt());
                }
                continue;
            }
            // Names outside the eleven known properties reach this point because every matching
            // branch ends with continue. Their value, including any nested object or array, is
            // skipped whole.
            if (!hasFoundField) {
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is only detected after every field has been read into the plain object, and
        // in that case nothing has been written to the Realm.
        if (!hasFoundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copying with update means an existing row with the same id is overwritten instead of
        // causing a duplicate-key error.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy using the set, construct, clear order that
     * realm$injectObjectContext relies on. The context is built without accepting defaults, so any
     * assignments the model's constructor makes do not overwrite the row.
     */
    static family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MediaUploadDbModel.class), false, Collections.<String> emptyList());
        io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy obj = new io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed object for the given source, reusing it, updating the row with the same
     * id, or creating a new row. The cache maps each source object to its managed counterpart, so
     * an object that appears more than once in one operation produces only one result.
     */
    public static MediaUploadDbModel copyOrUpdate(Realm realm, MediaUploadDbModelColumnInfo columnInfo, MediaUploadDbModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy that belongs to a Realm on another thread is refused. A live proxy from an
        // instance at the same path is returned untouched, since it is already stored there.
        // Frozen objects and proxies from other paths go on to be copied like plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns the object already produced for this source earlier in the same operation,
        // without looking anything up again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MediaUploadDbModel) cachedRealmObject;
        }

        MediaUploadDbModel realmObject = null;
        boolean canUpdate = update;
        // In update mode the table is searched by the source's id. When no row matches, canUpdate
        // is dropped to false and the call falls through to creating a new row.
        if (canUpdate) {
            Table table = realm.getTable(MediaUploadDbModel.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped in a proxy while the context is set, and cached
                    // before update runs. The finally block clears the context in every case.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Exactly one of the two paths runs: update overwrites the matched row, while copy creates
        // a new one and receives the original update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all eleven values of the source object and returns a proxy for it.
     * A source already present in the cache returns its earlier copy instead.
     */
    public static MediaUploadDbModel copy(Realm realm, MediaUploadDbModelColumnInfo columnInfo, MediaUploadDbModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MediaUploadDbModel) cachedRealmObject;
        }

        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface unmanagedSource = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MediaUploadDbModel.class);
        // The builder collects every column value, and createNewObject then creates the row with
        // all of them in one step. This way a row never exists with only some of its fields set.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.absolutePathToTheLocalFileColKey, unmanagedSource.realmGet$absolutePathToTheLocalFile());
        builder.addInteger(columnInfo.fileSizeColKey, unmanagedSource.realmGet$fileSize());
        builder.addString(columnInfo.extensionColKey, unmanagedSource.realmGet$extension());
        builder.addString(columnInfo.creationDateTimeColKey, unmanagedSource.realmGet$creationDateTime());
        builder.addString(columnInfo.postIdColKey, unmanagedSource.realmGet$postId());
        builder.addBoolean(columnInfo.isFutureColKey, unmanagedSource.realmGet$isFuture());
        builder.addString(columnInfo.userIdColKey, unmanagedSource.realmGet$userId());
        builder.addString(columnInfo.familyIdColKey, unmanagedSource.realmGet$familyId());
        builder.addString(columnInfo.serverBucketIdColKey, unmanagedSource.realmGet$serverBucketId());
        builder.addInteger(columnInfo.amountOfRetriesColKey, unmanagedSource.realmGet$amountOfRetries());

        // Create the underlying object and cache it.
        Row row = builder.createNewObject();
        // The proxy is built with newProxyInstance, which loads and clears the thread's object
        // context around construction.
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the new proxy under the source object lets later references to the same source
        // in this operation reuse the row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object to the table through native calls and returns the object key of its row,
     * without creating a proxy. A matching id already in the table is treated as an error, not an
     * update.
     */
    public static long insert(Realm realm, MediaUploadDbModel object, Map<RealmModel, Long> cache) {
        // A live proxy whose Realm is at this same path is already stored, so its existing object
        // key is returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(MediaUploadDbModel.class);
        long tableNativePtr = table.getNativePtr();
        MediaUploadDbModelColumnInfo columnInfo = (MediaUploadDbModelColumnInfo) realm.getSchema().getColumnInfo(MediaUploadDbModel.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is never looked up and goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A found row means the id already exists, and throwDuplicatePrimaryKeyException reports
        // it. Only a missing row leads to creation here.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, so the cache already maps this object
        // to its row while the remaining columns are set.
        cache.put(object, rowIndex);
        String realmGet$absolutePathToTheLocalFile = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$absolutePathToTheLocalFile();
        // A null string is skipped rather than written, which leaves that column as it was when
        // the row was created. The trailing false marks each write as an ordinary value rather
        // than a default.
        if (realmGet$absolutePathToTheLocalFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, realmGet$absolutePathToTheLocalFile, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$fileSize(), false);
        String realmGet$extension = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$extension();
        if (realmGet$extension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extensionColKey, rowIndex, realmGet$extension, false);
        }
        String realmGet$creationDateTime = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$creationDateTime();
        if (realmGet$creationDateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, realmGet$creationDateTime, false);
        }
        String realmGet$postId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$postId();
        if (realmGet$postId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postIdColKey, rowIndex, realmGet$postId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFutureColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$isFuture(), false);
        String realmGet$userId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$familyId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        }
        String realmGet$serverBucketId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$serverBucketId();
        if (realmGet$serverBucketId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, realmGet$serverBucketId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.amountOfRetriesColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$amountOfRetries(), false);
        // The returned value is the object key of the new row, the same value that was stored in
        // the cache.
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator using the same rules as the single-object insert. The
     * table, native pointer and column keys are resolved once before the loop instead of once per
     * object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MediaUploadDbModel.class);
        long tableNativePtr = table.getNativePtr();
        MediaUploadDbModelColumnInfo columnInfo = (MediaUploadDbModelColumnInfo) realm.getSchema().getColumnInfo(MediaUploadDbModel.class);
        long pkColumnKey = columnInfo.idColKey;
        MediaUploadDbModel object = null;
        while (objects.hasNext()) {
            object = (MediaUploadDbModel) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iteration, or was handled earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                        // A live proxy from the same path is only recorded in the cache under its
                        // existing key. No row is created or changed for it.
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                String primaryKeyValue = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$absolutePathToTheLocalFile = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$absolutePathToTheLocalFile();
                if (realmGet$absolutePathToTheLocalFile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, realmGet$absolutePathToTheLocalFile, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$fileSize(), false);
                String realmGet$extension = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$extension();
                if (realmGet$extension != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extensionColKey, rowIndex, realmGet$extension, false);
                }
                String realmGet$creationDateTime = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$creationDateTime();
                if (realmGet$creationDateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, realmGet$creationDateTime, false);
                }
                String realmGet$postId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$postId();
                if (realmGet$postId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postIdColKey, rowIndex, realmGet$postId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFutureColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$isFuture(), false);
                String realmGet$userId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                }
                String realmGet$familyId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                }
                String realmGet$serverBucketId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$serverBucketId();
                if (realmGet$serverBucketId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, realmGet$serverBucketId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.amountOfRetriesColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$amountOfRetries(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has the same id is reused and overwritten instead of
     * raising a duplicate-key error. A null string is written as an explicit null instead of being
     * skipped, so every column is set from the source object.
     */
    public static long insertOrUpdate(Realm realm, MediaUploadDbModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(MediaUploadDbModel.class);
        long tableNativePtr = table.getNativePtr();
        MediaUploadDbModelColumnInfo columnInfo = (MediaUploadDbModelColumnInfo) realm.getSchema().getColumnInfo(MediaUploadDbModel.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created only when no row has this id. There is no else branch, so an
        // existing row is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$absolutePathToTheLocalFile = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$absolutePathToTheLocalFile();
        // Unlike insert, a null value is written to the column with nativeSetNull instead of
        // leaving the previous content in place.
        if (realmGet$absolutePathToTheLocalFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, realmGet$absolutePathToTheLocalFile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$fileSize(), false);
        String realmGet$extension = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$extension();
        if (realmGet$extension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extensionColKey, rowIndex, realmGet$extension, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extensionColKey, rowIndex, false);
        }
        String realmGet$creationDateTime = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$creationDateTime();
        if (realmGet$creationDateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, realmGet$creationDateTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, false);
        }
        String realmGet$postId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$postId();
        if (realmGet$postId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postIdColKey, rowIndex, realmGet$postId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFutureColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$isFuture(), false);
        String realmGet$userId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$familyId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
        }
        String realmGet$serverBucketId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$serverBucketId();
        if (realmGet$serverBucketId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, realmGet$serverBucketId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.amountOfRetriesColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$amountOfRetries(), false);
        // Returns the object key of the updated or newly created row.
        return rowIndex;
    }

    /**
     * Runs insertOrUpdate for each object from the iterator, resolving the table and column keys
     * once before the loop and skipping objects that are already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MediaUploadDbModel.class);
        long tableNativePtr = table.getNativePtr();
        MediaUploadDbModelColumnInfo columnInfo = (MediaUploadDbModelColumnInfo) realm.getSchema().getColumnInfo(MediaUploadDbModel.class);
        long pkColumnKey = columnInfo.idColKey;
        MediaUploadDbModel object = null;
        while (objects.hasNext()) {
            object = (MediaUploadDbModel) objects.next();
            // The cache check comes first, so an object repeated in the iteration is only written
            // on its first appearance.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                String primaryKeyValue = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$absolutePathToTheLocalFile = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$absolutePathToTheLocalFile();
                if (realmGet$absolutePathToTheLocalFile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, realmGet$absolutePathToTheLocalFile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.absolutePathToTheLocalFileColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$fileSize(), false);
                String realmGet$extension = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$extension();
                if (realmGet$extension != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extensionColKey, rowIndex, realmGet$extension, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extensionColKey, rowIndex, false);
                }
                String realmGet$creationDateTime = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$creationDateTime();
                if (realmGet$creationDateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, realmGet$creationDateTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creationDateTimeColKey, rowIndex, false);
                }
                String realmGet$postId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$postId();
                if (realmGet$postId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postIdColKey, rowIndex, realmGet$postId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postIdColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFutureColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$isFuture(), false);
                String realmGet$userId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
                }
                String realmGet$familyId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
                }
                String realmGet$serverBucketId = ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$serverBucketId();
                if (realmGet$serverBucketId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, realmGet$serverBucketId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverBucketIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.amountOfRetriesColKey, rowIndex, ((family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) object).realmGet$amountOfRetries(), false);
            }
        }
    }

    /**
     * Makes a plain, unmanaged copy of a managed object, so its values can be kept after the Realm
     * closes. currentDepth and maxDepth bound how deep the copy reaches. The cache records each
     * source together with the shallowest depth at which it has been copied.
     */
    public static MediaUploadDbModel createDetachedCopy(MediaUploadDbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null when the depth is past the limit. For example, with maxDepth 0, a call at
        // depth 0 copies the object while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MediaUploadDbModel unmanagedObject;
        // The first visit creates the plain object and caches it together with the current depth
        // before the fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new MediaUploadDbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is reused as it is. If the cache
            // recorded depth 2 and the object is now reached at depth 1, it is filled again and
            // its recorded depth is lowered to 1. Reached again at depth 3, the cached copy is
            // returned.
            if (currentDepth >= cachedObject.minDepth) {
                return (MediaUploadDbModel) cachedObject.object;
            }
            unmanagedObject = (MediaUploadDbModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface unmanagedCopy = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface realmSource = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every field is read from the managed source and written into the plain copy through the
        // model's own setters, so the copy holds independent values.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$absolutePathToTheLocalFile(realmSource.realmGet$absolutePathToTheLocalFile());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$extension(realmSource.realmGet$extension());
        unmanagedCopy.realmSet$creationDateTime(realmSource.realmGet$creationDateTime());
        unmanagedCopy.realmSet$postId(realmSource.realmGet$postId());
        unmanagedCopy.realmSet$isFuture(realmSource.realmGet$isFuture());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$familyId(realmSource.realmGet$familyId());
        unmanagedCopy.realmSet$serverBucketId(realmSource.realmGet$serverBucketId());
        unmanagedCopy.realmSet$amountOfRetries(realmSource.realmGet$amountOfRetries());
        // Returns the same instance that was stored in the cache, now holding all eleven values.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value of newObject. It is called only from
     * copyOrUpdate, after a row with the same id has been found and wrapped in realmObject.
     */
    static MediaUploadDbModel update(Realm realm, MediaUploadDbModelColumnInfo columnInfo, MediaUploadDbModel realmObject, MediaUploadDbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface realmObjectTarget = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) realmObject;
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface realmObjectSource = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MediaUploadDbModel.class);
        // The builder gathers the full set of eleven values, and updateExistingTopLevelObject then
        // writes them onto the row matching the id. Each column, not just the changed ones, is
        // written from newObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is included so the builder can identify the row to update. It matches the id used
        // in the lookup in copyOrUpdate.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.absolutePathToTheLocalFileColKey, realmObjectSource.realmGet$absolutePathToTheLocalFile());
        builder.addInteger(columnInfo.fileSizeColKey, realmObjectSource.realmGet$fileSize());
        builder.addString(columnInfo.extensionColKey, realmObjectSource.realmGet$extension());
        builder.addString(columnInfo.creationDateTimeColKey, realmObjectSource.realmGet$creationDateTime());
        builder.addString(columnInfo.postIdColKey, realmObjectSource.realmGet$postId());
        builder.addBoolean(columnInfo.isFutureColKey, realmObjectSource.realmGet$isFuture());
        builder.addString(columnInfo.userIdColKey, realmObjectSource.realmGet$userId());
        builder.addString(columnInfo.familyIdColKey, realmObjectSource.realmGet$familyId());
        builder.addString(columnInfo.serverBucketIdColKey, realmObjectSource.realmGet$serverBucketId());
        builder.addInteger(columnInfo.amountOfRetriesColKey, realmObjectSource.realmGet$amountOfRetries());
        builder.updateExistingTopLevelObject();
        // Returns the same managed proxy that was passed in, because its row now holds the new
        // values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid is reported with a fixed text instead of reading its
        // fields, which the getters would refuse.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MediaUploadDbModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{absolutePathToTheLocalFile:");
        stringBuilder.append(realmGet$absolutePathToTheLocalFile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extension:");
        stringBuilder.append(realmGet$extension());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDateTime:");
        stringBuilder.append(realmGet$creationDateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postId:");
        stringBuilder.append(realmGet$postId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFuture:");
        stringBuilder.append(realmGet$isFuture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{familyId:");
        stringBuilder.append(realmGet$familyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverBucketId:");
        stringBuilder.append(realmGet$serverBucketId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountOfRetries:");
        stringBuilder.append(realmGet$amountOfRetries());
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses the usual 17 and 31 combination. For a path hash p, a table-name hash t and an
        // object key k that fits in 32 bits, the result is 31*(31*17+p)+t+k, with int overflow
        // wrapping.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its high and low halves. For example, a key
        // of 5 gives 5, and a key of 2 to the 32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain MediaUploadDbModel is never equal to a proxy, even
        // when it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;
        family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy aMediaUploadDbModel = (family_kin_kin_app_data_database_model_MediaUploadDbModelRealmProxy)o;

        BaseRealm otherRealm = aMediaUploadDbModel.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row count as different, as do two views at
        // different Realm versions, since they may show different data.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = this.proxyState.getRow$realm().getTable().getName();
        String tableName2 = aMediaUploadDbModel.proxyState.getRow$realm().getTable().getName();
        // The table name is compared before the object key, because object keys are only
        // meaningful within one table.
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // The object key is the last check. The proxies are equal only when every earlier check
        // has passed and both keys are the same.
        if (this.proxyState.getRow$realm().getObjectKey() != aMediaUploadDbModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
