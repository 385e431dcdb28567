/*
 * Proxy subclass of UserAdminDbModel that stores its one property, the required string primary key
 * familyUuid, in a database row held by proxyState. Reads go to that row, and writes to it are
 * refused once construction ends. Static helpers turn unmanaged objects or JSON into rows:
 * copyOrUpdate looks up the key and then hands off to update or copy, insert and insertOrUpdate
 * write rows directly and return object keys, and createDetachedCopy goes the other way. Each
 * proxy instance is made by filling BaseRealm.objectContext, calling the constructor and clearing
 * the context afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.responses.UserAdminDbModel;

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
 * Realm proxy class which overrides the properties of the Model class to read and write them through the database.
 */
@SuppressWarnings("all")
public class family_kin_kin_app_responses_UserAdminDbModelRealmProxy extends UserAdminDbModel
    implements RealmObjectProxy, family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface {

    /**
     * Holds the column key of familyUuid, looked up in the schema under the table name
     * "UserAdminDbModel"; super(1) sizes it for the single column.
     */
    static final class UserAdminDbModelColumnInfo extends ColumnInfo {
        long familyUuidColKey;

        UserAdminDbModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAdminDbModel");
            this.familyUuidColKey = addColumnDetails("familyUuid", "familyUuid", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass records mutability, and copy(src, this) then transfers
         * the column key, which the superclass does not know about.
         */
        UserAdminDbModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserAdminDbModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserAdminDbModelColumnInfo src = (UserAdminDbModelColumnInfo) rawSrc;
            final UserAdminDbModelColumnInfo dst = (UserAdminDbModelColumnInfo) rawDst;
            dst.familyUuidColKey = src.familyUuidColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares one description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are filled by realm$injectObjectContext and stay null on a proxy that was never
     * given a context.
     */
    private UserAdminDbModelColumnInfo columnInfo;
    private ProxyState<UserAdminDbModel> proxyState;

    /**
     * The body calls proxyState directly, so proxyState must already be set by
     * realm$injectObjectContext before it runs; otherwise it throws NullPointerException.
     */
    family_kin_kin_app_responses_UserAdminDbModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An early return keeps a second call from replacing the realm and row the proxy is
        // already bound to.
        if (this.proxyState != null) {
            return;
        }

        // Copies the realm, row, column info and default-value and exclude-field settings that the
        // caller placed in the shared context just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserAdminDbModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserAdminDbModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$familyUuid() {
        // checkIfValid guards the read against an unusable Realm before the row is touched; a null
        // column value comes back as a null String.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.familyUuidColKey);
    }

    @Override
    public void realmSet$familyUuid(String value) {
        // While the proxy is under construction the call returns before any check, so a key
        // assigned in the model's constructor never reaches the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished every call throws, even one that passes the value already
        // stored.
        throw new RealmException("Primary key field 'familyUuid' cannot be changed after object was created.");
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The embedded flag false and the counts 1 and 0 must agree with the single
        // addPersistedProperty call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserAdminDbModel", false, 1, 0);
        // primary key, not indexed, required
        builder.addPersistedProperty(NO_ALIAS, "familyUuid", RealmFieldType.STRING, true, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserAdminDbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserAdminDbModelColumnInfo(schemaInfo);
    }

    /**
     * Reads only familyUuid and ignores every other JSON key. With update true and
     * {"familyUuid":"a"}, an existing row "a" is wrapped and returned without writing; with no
     * such row, or with update false, a new row keyed "a" is created.
     */
    public static UserAdminDbModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        UserAdminDbModel obj = null;
        if (update) {
            Table table = realm.getTable(UserAdminDbModel.class);
            UserAdminDbModelColumnInfo columnInfo = (UserAdminDbModelColumnInfo) realm.getSchema().getColumnInfo(UserAdminDbModel.class);
            long pkColumnKey = columnInfo.familyUuidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case skips the lookup and goes on to creation.
            if (json.isNull("familyUuid")) {
                rowIndex = Table.NO_MATCH;
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("familyUuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled only for the constructor call and cleared in finally,
                    // so it is reset even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserAdminDbModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing key is only rejected here, on the creation path; an explicit null key
            // passes this check and creates a row whose key is null.
            if (!json.has("familyUuid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'familyUuid'.");
            }
            obj = json.isNull("familyUuid") ? (io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy) realm.createObjectInternal(UserAdminDbModel.class, null, true, excludeFields) : (io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy) realm.createObjectInternal(UserAdminDbModel.class, json.getString("familyUuid"), true, excludeFields);
        }

        final family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface objProxy = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) obj;
        return obj;
    }

    /**
     * Builds an unmanaged model from the stream, so the setter below stores the value instead of
     * throwing, then hands it to copyToRealmOrUpdate. For example, {"familyUuid":null,"x":1} sets
     * a null key, skips "x" and saves.
     */
    public static UserAdminDbModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final UserAdminDbModel obj = new UserAdminDbModel();
        final family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface objProxy = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) obj;
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("familyUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$familyUuid(null);
                } else {
                    objProxy.realmSet$familyUuid((String) reader.nextString());
                }
                // Set even when the value is null, so an explicit null counts as present and only
                // a missing field triggers the exception below.
                foundPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'familyUuid'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row without reading defaults; the false and empty exclude list mean no
     * default values or excluded fields apply.
     */
    static io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserAdminDbModel.class), false, Collections.<String>emptyList());
        io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy obj = new io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live proxy whose realm has the same path is returned unchanged. One from another thread
     * throws, and one with a different path, a frozen one or an unmanaged one is copied. The cache
     * makes an object already handled in this pass map to the same managed result.
     */
    public static UserAdminDbModel copyOrUpdate(Realm realm, UserAdminDbModelColumnInfo columnInfo, UserAdminDbModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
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
            return (UserAdminDbModel) cachedRealmObject;
        }

        io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy realmObject = null;
        // canUpdate falls back to false when no row has the key, so copy then creates the row,
        // still receiving the caller's update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserAdminDbModel.class);
            long pkColumnKey = columnInfo.familyUuidColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) object).realmGet$familyUuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy();
                    // The cache entry is added before update runs, so the same source object met
                    // again later in the same pass reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row through OsObjectBuilder with the source's key, wraps it via
     * newProxyInstance and caches it against the source object, which is returned on a repeat
     * request.
     */
    public static UserAdminDbModel copy(Realm realm, UserAdminDbModelColumnInfo columnInfo, UserAdminDbModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserAdminDbModel) cachedRealmObject;
        }

        family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) newObject;

        Table table = realm.getTable(UserAdminDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.familyUuidColKey, realmObjectSource.realmGet$familyUuid());

        io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row's object key. A live proxy of the same realm path just reports its own key.
     * Otherwise a row is created for the key, and an existing row with that key causes
     * throwDuplicatePrimaryKeyException rather than an overwrite.
     */
    public static long insert(Realm realm, UserAdminDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserAdminDbModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAdminDbModelColumnInfo columnInfo = (UserAdminDbModelColumnInfo) realm.getSchema().getColumnInfo(UserAdminDbModel.class);
        long pkColumnKey = columnInfo.familyUuidColKey;
        String primaryKeyValue = ((family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) object).realmGet$familyUuid();
        long rowIndex = Table.NO_MATCH;
        // A null key is never searched for, so the code goes straight to createRowWithPrimaryKey
        // with null.
        if (primaryKeyValue == null) {
            rowIndex = Table.NO_MATCH;
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table and column lookups happen once, objects already in the cache
     * are skipped, and a duplicate key aborts the loop partway through with some rows already
     * created.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserAdminDbModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAdminDbModelColumnInfo columnInfo = (UserAdminDbModelColumnInfo) realm.getSchema().getColumnInfo(UserAdminDbModel.class);
        long pkColumnKey = columnInfo.familyUuidColKey;
        UserAdminDbModel object = null;
        while (objects.hasNext()) {
            object = (UserAdminDbModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) object).realmGet$familyUuid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.NO_MATCH;
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the key is reused: key "a" found at object key
     * 5 returns 5 and is cached. Since familyUuid is the only column, nothing else needs writing.
     */
    public static long insertOrUpdate(Realm realm, UserAdminDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserAdminDbModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAdminDbModelColumnInfo columnInfo = (UserAdminDbModelColumnInfo) realm.getSchema().getColumnInfo(UserAdminDbModel.class);
        long pkColumnKey = columnInfo.familyUuidColKey;
        String primaryKeyValue = ((family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) object).realmGet$familyUuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.NO_MATCH;
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skipping and same-realm shortcut; existing
     * keys are reused rather than rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserAdminDbModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAdminDbModelColumnInfo columnInfo = (UserAdminDbModelColumnInfo) realm.getSchema().getColumnInfo(UserAdminDbModel.class);
        long pkColumnKey = columnInfo.familyUuidColKey;
        UserAdminDbModel object = null;
        while (objects.hasNext()) {
            object = (UserAdminDbModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) object).realmGet$familyUuid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.NO_MATCH;
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache records the shallowest depth at
     * which each object was seen: seen first at depth 2, a visit at depth 3 returns the cached
     * copy, while a visit at depth 1 refills it and lowers minDepth to 1.
     */
    public static UserAdminDbModel createDetachedCopy(UserAdminDbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserAdminDbModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserAdminDbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (UserAdminDbModel) cachedObject.object;
            }
            unmanagedObject = (UserAdminDbModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface unmanagedCopy = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface realmSource = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$familyUuid(realmSource.realmGet$familyUuid());
        return unmanagedObject;
    }

    /**
     * Writes the source's key into the already matched row through updateExistingTopLevelObject
     * and returns the managed target; with one column, this rewrites the key that the lookup
     * matched.
     */
    static UserAdminDbModel update(Realm realm, UserAdminDbModelColumnInfo columnInfo, UserAdminDbModel realmObject, UserAdminDbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface realmObjectTarget = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) realmObject;
        family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_UserAdminDbModelRealmProxyInterface) newObject;
        Table table = realm.getTable(UserAdminDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.familyUuidColKey, realmObjectSource.realmGet$familyUuid());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checks validity first, because reading the field of a deleted object or of a closed
        // realm would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserAdminDbModel = proxy[");
        stringBuilder.append("{familyUuid:");
        stringBuilder.append(realmGet$familyUuid() != null ? realmGet$familyUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three things that equals compares last: realm path, table name and object
     * key. The 64-bit key is folded by XOR of its halves, e.g. key 5 gives (int)(5 ^ 0) = 5,
     * combined with seed 17 and multiplier 31.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Proxies are equal only if they are of the same class, in realms with the same path, frozen
     * state and version, and point to the same table and object key, so one row seen at two
     * versions compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy aUserAdminDbModel = (io.realm.family_kin_kin_app_responses_UserAdminDbModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aUserAdminDbModel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserAdminDbModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aUserAdminDbModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Must match the table name used in createExpectedObjectSchemaInfo and in the
     * UserAdminDbModelColumnInfo schema lookup.
     */
    public static String getSimpleClassName() {
        return "UserAdminDbModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserAdminDbModel";
    }

}
