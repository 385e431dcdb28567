/*
 * Maps the Post model onto one row of the realm table named "Post". Each realmGet$/realmSet$ pair
 * reads or writes one column of the row held in proxyState, using column keys that PostColumnInfo
 * resolves once from the schema. Static helpers bring data in: two JSON importers,
 * copyOrUpdate/copy/update for unmanaged objects, and insert/insertOrUpdate, which write straight
 * to the native table without building proxies. createDetachedCopy takes data back out into plain
 * Post objects, down to a depth limit. Proxies are bound through a thread-local object context
 * that must be set just before construction and cleared after, while identity-keyed caches passed
 * through these methods map each source object to a single row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.data.database.model.ReadUserModel;
import family.kin.kin_app.responses.Media;
import family.kin.kin_app.responses.Member;
import family.kin.kin_app.responses.Post;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Please refer to {@link Post} and its Super Classes to see the fields declared in this class.
 */
public class family_kin_kin_app_responses_PostRealmProxy extends Post
    implements RealmObjectProxy, family_kin_kin_app_responses_PostRealmProxyInterface {

    /**
     * Holds the native column key of each of the 21 persisted Post properties, found by name in
     * the realm schema. Every accessor and static writer in this class addresses cells through
     * these keys rather than through names. An instance is shared by all proxies of the same
     * schema, so its keys must stay in step with the property list in
     * createExpectedObjectSchemaInfo.
     */
    static final class PostColumnInfo extends ColumnInfo {
        /**
         * One key per property, declared in schema order. Single links (owner, media) and link
         * lists (additionalMedia, taggedUsers, readUsers) get keys in the same way as plain
         * columns; the kind of column only matters to the methods that use the key.
         */
        long idColKey;
        long commentCountColKey;
        long activeColKey;
        long contentColKey;
        long createdAtColKey;
        long familyIdColKey;
        long flaggedColKey;
        long mediaIdColKey;
        long ownerIdColKey;
        long typeColKey;
        long updatedAtColKey;
        long ownerColKey;
        long mediaColKey;
        long additionalMediaColKey;
        long taggedUsersColKey;
        long curatedColKey;
        long scheduledTimeColKey;
        long readUsersColKey;
        long futureColKey;
        long originCreatedAtColKey;
        long reactionModelStringifiedColKey;

        /**
         * super(21) sizes the base for 21 columns. This matches the 21 addColumnDetails calls
         * below and the 21 properties added in createExpectedObjectSchemaInfo, so adding or
         * removing a property means changing all three places together.
         */
        PostColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            // Looks up the schema entry for the internal table name "Post", the same name that
            // getSimpleClassName and ClassNameHelper expose.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Post");
            // Each call passes the same string as Java field name and as internal column name, so
            // no property is stored under a different name. The key returned is what the accessors
            // use from then on.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.commentCountColKey = addColumnDetails("commentCount", "commentCount", objectSchemaInfo);
            this.activeColKey = addColumnDetails("active", "active", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.familyIdColKey = addColumnDetails("familyId", "familyId", objectSchemaInfo);
            this.flaggedColKey = addColumnDetails("flagged", "flagged", objectSchemaInfo);
            this.mediaIdColKey = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
            this.ownerIdColKey = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.ownerColKey = addColumnDetails("owner", "owner", objectSchemaInfo);
            this.mediaColKey = addColumnDetails("media", "media", objectSchemaInfo);
            this.additionalMediaColKey = addColumnDetails("additionalMedia", "additionalMedia", objectSchemaInfo);
            this.taggedUsersColKey = addColumnDetails("taggedUsers", "taggedUsers", objectSchemaInfo);
            this.curatedColKey = addColumnDetails("curated", "curated", objectSchemaInfo);
            this.scheduledTimeColKey = addColumnDetails("scheduledTime", "scheduledTime", objectSchemaInfo);
            this.readUsersColKey = addColumnDetails("readUsers", "readUsers", objectSchemaInfo);
            this.futureColKey = addColumnDetails("future", "future", objectSchemaInfo);
            this.originCreatedAtColKey = addColumnDetails("originCreatedAt", "originCreatedAt", objectSchemaInfo);
            this.reactionModelStringifiedColKey = addColumnDetails("reactionModelStringified", "reactionModelStringified", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor copies base state and
         * mutability, and copy(src, this) then carries over the 21 keys. A new key field therefore
         * has to be added to copy(ColumnInfo, ColumnInfo) as well, or copies will lack it.
         */
        PostColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the requested mutability that carries every key of this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PostColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to PostColumnInfo, so column info of another model passed here
         * fails with ClassCastException before any key is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PostColumnInfo src = (PostColumnInfo) rawSrc;
            final PostColumnInfo dst = (PostColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.commentCountColKey = src.commentCountColKey;
            dst.activeColKey = src.activeColKey;
            dst.contentColKey = src.contentColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.familyIdColKey = src.familyIdColKey;
            dst.flaggedColKey = src.flaggedColKey;
            dst.mediaIdColKey = src.mediaIdColKey;
            dst.ownerIdColKey = src.ownerIdColKey;
            dst.typeColKey = src.typeColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.ownerColKey = src.ownerColKey;
            dst.mediaColKey = src.mediaColKey;
            dst.additionalMediaColKey = src.additionalMediaColKey;
            dst.taggedUsersColKey = src.taggedUsersColKey;
            dst.curatedColKey = src.curatedColKey;
            dst.scheduledTimeColKey = src.scheduledTimeColKey;
            dst.readUsersColKey = src.readUsersColKey;
            dst.futureColKey = src.futureColKey;
            dst.originCreatedAtColKey = src.originCreatedAtColKey;
            dst.reactionModelStringifiedColKey = src.reactionModelStringifiedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation by createExpectedObjectSchemaInfo, so
     * getExpectedObjectSchemaInfo returns the same object on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the thread-local context; every getter and
     * setter reads its keys through this field.
     */
    private PostColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it holds the realm, the bound row, the
     * default-value flag and the names of excluded fields, and it reports whether construction is
     * still in progress.
     */
    private ProxyState<Post> proxyState;
    /**
     * Lazily built wrapper for the additionalMedia link list. It stays null until the first
     * realmGet$additionalMedia call and is reused after that, so repeated gets return the same
     * RealmList instance.
     */
    private RealmList<Media> additionalMediaRealmList;
    /**
     * Same lazy caching as additionalMediaRealmList, for the taggedUsers list of Member links.
     */
    private RealmList<Member> taggedUsersRealmList;
    /**
     * Same lazy caching as additionalMediaRealmList, for the readUsers list of ReadUserModel
     * links.
     */
    private RealmList<ReadUserModel> readUsersRealmList;

    /**
     * Package-private, so proxies are built only from within io.realm. The body relies on
     * proxyState already being set by realm$injectObjectContext; marking construction finished
     * switches every setter from its construction branch to its normal branch.
     */
    family_kin_kin_app_responses_PostRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info found in the thread-local context. It
     * returns early once proxyState is set, so a second call cannot rebind a proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must have been filled on this thread just before the
        // proxy is built. newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject call
        // objectContext.set before constructing a proxy and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (PostColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Post>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // While construction is in progress, setters consult this flag. When it is false they
        // return without writing, so the row keeps the values it was created with.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded names are the link and list fields that the JSON importer sets itself. During
        // construction the link and list setters return early for them instead of writing.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Getter pattern used for each column: first confirm that the realm instance can still be
     * used, then read the cell by its column key from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Primary keys cannot be reassigned. During construction the call does nothing, since the key
     * is supplied when the row is created. On a finished object it throws RealmException after the
     * validity check, even when the value equals the current id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * commentCount is a required integer column, so there is no null check before getLong.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$commentCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns hold 64-bit values and the cast keeps only the low 32 bits. For example,
        // a stored 2147483648 would read back as -2147483648, while any value written through the
        // int setter round-trips unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentCountColKey);
    }

    /**
     * Setter pattern for required scalar columns. During construction the value is written through
     * the table with the row's object key and a trailing true, which marks it as a default value,
     * and it is dropped when acceptDefaultValue is false. On a finished object it checks validity
     * and writes through the row.
     */
    @Override
    public void realmSet$commentCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Writes through the table rather than the row because the row is still under
            // construction. The trailing true marks the write as a default value.
            row$realm.getTable().setLong(columnInfo.commentCountColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.commentCountColKey, value);
    }

    /**
     * Required boolean column; reads false or true directly, with no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activeColKey);
    }

    /**
     * Same construction and normal branches as realmSet$commentCount, writing a boolean instead of
     * a long.
     */
    @Override
    public void realmSet$active(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.activeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.activeColKey, value);
    }

    /**
     * Nullable string column; a null cell is returned as null to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    /**
     * Nullable string setter. In both branches null clears the cell with setNull and any other
     * value is stored as given, so an empty string is kept as an empty string, not as null.
     */
    @Override
    public void realmSet$content(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.contentColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.contentColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    /**
     * Date column: isNull is checked first so that an empty cell returns null instead of being
     * passed to getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtColKey);
    }

    /**
     * Nullable date setter following the string setter pattern: null becomes setNull, and any Date
     * is stored through setDate, both during construction and afterwards.
     */
    @Override
    public void realmSet$createdAt(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.createdAtColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.createdAtColKey, row$realm.getObjectKey(), (java.util.Date) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdAtColKey, (java.util.Date) value);
        }
    }

    /**
     * Nullable string column, read like content.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$familyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.familyIdColKey);
    }

    /**
     * Same null handling as realmSet$content; null clears the familyId cell.
     */
    @Override
    public void realmSet$familyId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.familyIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.familyIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.familyIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.familyIdColKey, value);
        }
    }

    /**
     * Required boolean column, read like active.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$flagged() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.flaggedColKey);
    }

    /**
     * Same branches as realmSet$active, for the flagged column.
     */
    @Override
    public void realmSet$flagged(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.flaggedColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.flaggedColKey, value);
    }

    /**
     * Nullable string column, read like content.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$mediaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mediaIdColKey);
    }

    /**
     * Same null handling as realmSet$content, for mediaId. This plain string column is separate
     * from the media link column, and nothing in this class keeps the two in step.
     */
    @Override
    public void realmSet$mediaId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.mediaIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.mediaIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mediaIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mediaIdColKey, value);
        }
    }

    /**
     * Nullable string column, read like content.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$ownerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownerIdColKey);
    }

    /**
     * Same null handling as realmSet$content, for ownerId. The owner link is stored in its own
     * column and is not derived from this value.
     */
    @Override
    public void realmSet$ownerId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ownerIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.ownerIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownerIdColKey, value);
        }
    }

    /**
     * Required integer column read as a long and cast to int, with the same truncation rule as
     * realmGet$commentCount.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    /**
     * Same branches as realmSet$commentCount, for the type column.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.typeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
    }

    /**
     * Date column read like createdAt; an empty cell gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedAtColKey);
    }

    /**
     * Same null handling as realmSet$createdAt, for updatedAt.
     */
    @Override
    public void realmSet$updatedAt(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.updatedAtColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.updatedAtColKey, row$realm.getObjectKey(), (java.util.Date) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updatedAtColKey, (java.util.Date) value);
        }
    }

    /**
     * A null link returns null. Otherwise the linked Member is fetched through the realm by the
     * key stored in the link column. Unlike the list getters, this result is not cached in a
     * field, so each call fetches it again.
     */
    @Override
    @SuppressWarnings("cast")
    public Member realmGet$owner() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.ownerColKey)) {
            return null;
        }
        return (Member) proxyState.getRealm$realm().get(Member.class, proxyState.getRow$realm().getLink(columnInfo.ownerColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction an unmanaged Member is first copied into the realm with
     * copyToRealmOrUpdate, so that the link can hold a real row key, and the whole call is skipped
     * if "owner" is excluded. On a finished object the value must already be managed by this
     * realm. Null removes the link in both branches.
     */
    @Override
    public void realmSet$owner(Member value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            BaseRealm realm = proxyState.getRealm$realm();
            // Single Objects
            if (proxyState.getExcludeFields$realm().contains("owner")) {
                // The JSON importer listed "owner" in excludeFields, so it sets this link itself
                // once the object exists.
                return;
            }
            // Only unmanaged values are copied; a managed value is linked as it is. The cast to
            // Realm assumes construction takes place in a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                // The argument is replaced by the managed copy, so the object key read below
                // belongs to this realm.
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.ownerColKey);
            } else {
                // checkValidObject rejects a value that cannot be linked from this realm before
                // its key is read. The following cast to RealmObjectProxy is where that key comes
                // from.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.ownerColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // Outside construction there is no automatic copy; an unmanaged Member passed here is
        // refused by checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.ownerColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.ownerColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same lookup as realmGet$owner, for the media link to a Media row.
     */
    @Override
    @SuppressWarnings("cast")
    public Media realmGet$media() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mediaColKey)) {
            return null;
        }
        return (Media) proxyState.getRealm$realm().get(Media.class, proxyState.getRow$realm().getLink(columnInfo.mediaColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same construction and normal branches as realmSet$owner, for the media link and the
     * excluded-field name "media".
     */
    @Override
    public void realmSet$media(Media value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            BaseRealm realm = proxyState.getRealm$realm();
            // Single Objects
            if (proxyState.getExcludeFields$realm().contains("media")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mediaColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mediaColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mediaColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.mediaColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * The first call wraps the row's native link list in a RealmList and stores it in
     * additionalMediaRealmList. Later calls return that same wrapper, which reads the live native
     * list, so changes made through any reference are seen by all of them.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Media> realmGet$additionalMedia() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (additionalMediaRealmList != null) {
            return additionalMediaRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.additionalMediaColKey);
            additionalMediaRealmList = new RealmList<Media>(Media.class, osList, proxyState.getRealm$realm());
            return additionalMediaRealmList;
        }
    }

    /**
     * During construction an unmanaged list is rebuilt into a new RealmList in which unmanaged
     * items are copied into the realm and managed or null items are kept as they are. There is no
     * return after that block, so construction falls through to the same write path as a finished
     * object. The call is skipped during construction if the field is excluded or
     * acceptDefaultValue is false.
     */
    @Override
    public void realmSet$additionalMedia(RealmList<Media> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            BaseRealm realm = proxyState.getRealm$realm();
            // RealmList/RealmResults
            if (proxyState.getExcludeFields$realm().contains("additionalMedia")) {
                return;
            }
            // Null and already managed lists need no rebuilding and go straight to the write
            // below.
            if (value == null || value.isManaged()) {
            } else {
                final Realm realm$realm = (Realm) realm;
                RealmList<Media> original = value;
                value = new RealmList<Media>();
                for (Media item : original) {
                    // Managed items and nulls are added as they are; only unmanaged items go
                    // through copyToRealmOrUpdate.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm$realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }
        // Reached both from the construction branch and directly for a finished object; validity
        // is checked again before the native list is touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.additionalMediaColKey);
        // With a null value, objects is 0 and the value != null test below fails, so null always
        // takes the clearing branch.
        int objects = (value == null) ? 0 : value.size();
        // Example: the row holds 3 links and value has 3 items, so positions 0, 1 and 2 are
        // overwritten in place. With 2 or 4 items the stored list is emptied and the new items are
        // appended in order.
        if ((value != null) && (objects == links.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int insertionIndex = 0;
            for (Media linkedObject : value) {
                // Each item must be a valid managed object of this realm; an unmanaged item passed
                // to a finished object is rejected here instead of being copied.
                proxyState.checkValidObject(linkedObject);
                links.setRow(insertionIndex++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll empties the list before any return, so a null value leaves an empty list
            // rather than the old contents.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (Media linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps and caches the taggedUsers link list, as realmGet$additionalMedia does.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Member> realmGet$taggedUsers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (taggedUsersRealmList != null) {
            return taggedUsersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.taggedUsersColKey);
            taggedUsersRealmList = new RealmList<Member>(Member.class, osList, proxyState.getRealm$realm());
            return taggedUsersRealmList;
        }
    }

    /**
     * Same logic as realmSet$additionalMedia for Member links: during construction unmanaged
     * members are copied in, then equal-length lists are overwritten in place and others are
     * cleared and refilled, with null giving an empty list.
     */
    @Override
    public void realmSet$taggedUsers(RealmList<Member> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            BaseRealm realm = proxyState.getRealm$realm();
            // RealmList/RealmResults
            if (proxyState.getExcludeFields$realm().contains("taggedUsers")) {
                return;
            }
            if (value == null || value.isManaged()) {
            } else {
                final Realm realm$realm = (Realm) realm;
                RealmList<Member> original = value;
                value = new RealmList<Member>();
                for (Member item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm$realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.taggedUsersColKey);
        int objects = (value == null) ? 0 : value.size();
        if ((value != null) && (objects == links.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int insertionIndex = 0;
            for (Member linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.setRow(insertionIndex++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (Member linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Required boolean column, read like active.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$curated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.curatedColKey);
    }

    /**
     * Same branches as realmSet$active, for the curated column.
     */
    @Override
    public void realmSet$curated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.curatedColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.curatedColKey, value);
    }

    /**
     * scheduledTime is stored as a nullable string, not as a date, so no parsing or timezone
     * handling happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$scheduledTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scheduledTimeColKey);
    }

    /**
     * Same null handling as realmSet$content, for scheduledTime.
     */
    @Override
    public void realmSet$scheduledTime(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.scheduledTimeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.scheduledTimeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scheduledTimeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.scheduledTimeColKey, value);
        }
    }

    /**
     * Lazily wraps and caches the readUsers link list, as realmGet$additionalMedia does.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ReadUserModel> realmGet$readUsers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (readUsersRealmList != null) {
            return readUsersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.readUsersColKey);
            readUsersRealmList = new RealmList<ReadUserModel>(ReadUserModel.class, osList, proxyState.getRealm$realm());
            return readUsersRealmList;
        }
    }

    /**
     * Same logic as realmSet$additionalMedia for ReadUserModel links, with "readUsers" as the
     * excluded-field name during construction.
     */
    @Override
    public void realmSet$readUsers(RealmList<ReadUserModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            BaseRealm realm = proxyState.getRealm$realm();
            // RealmList/RealmResults
            if (proxyState.getExcludeFields$realm().contains("readUsers")) {
                return;
            }
            if (value == null || value.isManaged()) {
            } else {
                final Realm realm$realm = (Realm) realm;
                RealmList<ReadUserModel> original = value;
                value = new RealmList<ReadUserModel>();
                for (ReadUserModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm$realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.readUsersColKey);
        int objects = (value == null) ? 0 : value.size();
        if ((value != null) && (objects == links.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int insertionIndex = 0;
            for (ReadUserModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.setRow(insertionIndex++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (ReadUserModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Required boolean column, read like active.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$future() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.futureColKey);
    }

    /**
     * Same branches as realmSet$active, for the future column.
     */
    @Override
    public void realmSet$future(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.futureColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.futureColKey, value);
    }

    /**
     * originCreatedAt is a nullable string column, separate from the createdAt date column, and
     * nothing here converts one into the other.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$originCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.originCreatedAtColKey);
    }

    /**
     * Same null handling as realmSet$content, for originCreatedAt.
     */
    @Override
    public void realmSet$originCreatedAt(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.originCreatedAtColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.originCreatedAtColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originCreatedAtColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.originCreatedAtColKey, value);
        }
    }

    /**
     * Required string column. The getter has no null branch, since the schema forbids null here.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$reactionModelStringified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reactionModelStringifiedColKey);
    }

    /**
     * Unlike the other string setters, null is refused with IllegalArgumentException before
     * anything is written, because the column is required. During construction the check runs only
     * when acceptDefaultValue is true, since otherwise the call returns first.
     */
    @Override
    public void realmSet$reactionModelStringified(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reactionModelStringified' to null.");
            }
            row$realm.getTable().setString(columnInfo.reactionModelStringifiedColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'reactionModelStringified' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.reactionModelStringifiedColKey, value);
    }

    /**
     * Describes the table this class expects: internal name "Post", with capacity for the 21
     * persisted properties added below. The three boolean flags of addPersistedProperty are, in
     * order, primary key, indexed and required. The order of the calls matches the key fields of
     * PostColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Post", false, 21, 0);
        // Flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        // int and boolean columns are marked required because Java primitives cannot hold null;
        // the JSON importers and setters reject null for them.
        builder.addPersistedProperty("", "commentCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "active", RealmFieldType.BOOLEAN, false, false, true);
        // Strings and dates are optional, except reactionModelStringified at the end.
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createdAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "familyId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "flagged", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "mediaId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ownerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updatedAt", RealmFieldType.DATE, false, false, false);
        // Link properties name their target table. OBJECT is a single nullable link, and LIST an
        // ordered list of links that may hold duplicates.
        builder.addPersistedLinkProperty("", "owner", RealmFieldType.OBJECT, "Member");
        builder.addPersistedLinkProperty("", "media", RealmFieldType.OBJECT, "Media");
        builder.addPersistedLinkProperty("", "additionalMedia", RealmFieldType.LIST, "Media");
        builder.addPersistedLinkProperty("", "taggedUsers", RealmFieldType.LIST, "Member");
        builder.addPersistedProperty("", "curated", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "scheduledTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "readUsers", RealmFieldType.LIST, "ReadUserModel");
        builder.addPersistedProperty("", "future", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "originCreatedAt", RealmFieldType.STRING, false, false, false);
        // The only required string column, which is why its setter throws on null.
        builder.addPersistedProperty("", "reactionModelStringified", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a PostColumnInfo that resolves every column key against the given schema.
     */
    @SuppressWarnings("cast")
    public static PostColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PostColumnInfo(schemaInfo);
    }

    /**
     * Internal table name used for Post, the same string passed to the schema builder and the
     * column lookup.
     */
    public static String getSimpleClassName() {
        return "Post";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Post";
    }

    /**
     * Imports one JSON object as a managed Post. With update true, the row whose id matches the
     * JSON id is bound and changed; otherwise, or when no row matches, a new object is created
     * with that id, and a missing "id" key throws. After that, each field is touched only when its
     * key is present: a missing key leaves the value as is, JSON null clears nullable fields and
     * throws for required ones, and nested objects and arrays are imported recursively with the
     * same update flag.
     */
    public static Post createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list names present in the JSON, so that creating the object leaves
        // those fields for this method to fill in.
        final List<String> excludeFields = new ArrayList<String>(5);
        family_kin_kin_app_responses_PostRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Post.class);
            PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for an explicit null and also for a missing key, so with
            // update true a JSON object without "id" looks for a row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with acceptDefaultValue false and no excluded fields, so
                    // building the proxy does not overwrite existing values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Post.class), false, Collections.<String> emptyList());
                    obj = new family_kin_kin_app_responses_PostRealmProxy();
                } finally {
                    // Clearing in finally stops the row from leaking into the next proxy built on
                    // this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Also reached when update is true but no row matched, so update mode creates missing rows
        // as well.
        if (obj == null) {
            if (json.has("owner")) {
                excludeFields.add("owner");
            }
            if (json.has("media")) {
                excludeFields.add("media");
            }
            if (json.has("additionalMedia")) {
                excludeFields.add("additionalMedia");
            }
            if (json.has("taggedUsers")) {
                excludeFields.add("taggedUsers");
            }
            if (json.has("readUsers")) {
                excludeFields.add("readUsers");
            }
            // createObjectInternal receives true for acceptDefaultValue, so default values are
            // written to the new row except for the excluded link and list fields.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id creates the object with a null primary key.
                    obj = (io.realm.family_kin_kin_app_responses_PostRealmProxy) realm.createObjectInternal(Post.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.family_kin_kin_app_responses_PostRealmProxy) realm.createObjectInternal(Post.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on, new and existing objects are filled through the same proxy setters, which
        // now take their normal, non-construction path.
        final family_kin_kin_app_responses_PostRealmProxyInterface objProxy = (family_kin_kin_app_responses_PostRealmProxyInterface) obj;
        // Pattern for required fields: a missing key means no change, null throws
        // IllegalArgumentException, and anything else is read and set.
        if (json.has("commentCount")) {
            if (json.isNull("commentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
            } else {
                objProxy.realmSet$commentCount((int) json.getInt("commentCount"));
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'active' to null.");
            } else {
                objProxy.realmSet$active((boolean) json.getBoolean("active"));
            }
        }
        // Pattern for nullable fields: explicit null clears the cell, and any other value is read
        // with the matching getter of JSONObject.
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((java.lang.String) json.getString("content"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                objProxy.realmSet$createdAt(null);
            } else {
                // Dates accept two forms: a string, parsed by JsonUtils.stringToDate, or a number
                // used as milliseconds since the epoch. For example, 1000 becomes one second after
                // the epoch, and negative numbers are used as they are.
                Object timestamp = json.get("createdAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        if (json.has("familyId")) {
            if (json.isNull("familyId")) {
                objProxy.realmSet$familyId(null);
            } else {
                objProxy.realmSet$familyId((java.lang.String) json.getString("familyId"));
            }
        }
        if (json.has("flagged")) {
            if (json.isNull("flagged")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flagged' to null.");
            } else {
                objProxy.realmSet$flagged((boolean) json.getBoolean("flagged"));
            }
        }
        if (json.has("mediaId")) {
            if (json.isNull("mediaId")) {
                objProxy.realmSet$mediaId(null);
            } else {
                objProxy.realmSet$mediaId((java.lang.String) json.getString("mediaId"));
            }
        }
        if (json.has("ownerId")) {
            if (json.isNull("ownerId")) {
                objProxy.realmSet$ownerId(null);
            } else {
                objProxy.realmSet$ownerId((java.lang.String) json.getString("ownerId"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                objProxy.realmSet$updatedAt(null);
            } else {
                Object timestamp = json.get("updatedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updatedAt(new Date(json.getLong("updatedAt")));
                }
            }
        }
        if (json.has("owner")) {
            if (json.isNull("owner")) {
                objProxy.realmSet$owner(null);
            } else {
                // The nested owner object is imported first, created or updated by its own proxy
                // class with the same update flag, and then linked.
                Member ownerObj = family_kin_kin_app_responses_MemberRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("owner"), update);
                objProxy.realmSet$owner(ownerObj);
            }
        }
        if (json.has("media")) {
            if (json.isNull("media")) {
                objProxy.realmSet$media(null);
            } else {
                // Same approach as owner: the nested media object is imported and then linked.
                Media mediaObj = family_kin_kin_app_responses_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("media"), update);
                objProxy.realmSet$media(mediaObj);
            }
        }
        if (json.has("additionalMedia")) {
            if (json.isNull("additionalMedia")) {
                objProxy.realmSet$additionalMedia(null);
            } else {
                // The list is cleared before the array is read, so the JSON array replaces the
                // stored entries instead of adding to them, and an empty array leaves the list
                // empty.
                objProxy.realmGet$additionalMedia().clear();
                JSONArray array = json.getJSONArray("additionalMedia");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is imported separately, so two equal elements become two
                    // entries, possibly pointing at the same row when update matches them.
                    Media item = family_kin_kin_app_responses_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$additionalMedia returns the cached wrapper, so each call in the
                    // loop appends to the same list.
                    objProxy.realmGet$additionalMedia().add(item);
                }
            }
        }
        if (json.has("taggedUsers")) {
            if (json.isNull("taggedUsers")) {
                objProxy.realmSet$taggedUsers(null);
            } else {
                // Cleared first, so the taggedUsers array replaces the stored list.
                objProxy.realmGet$taggedUsers().clear();
                JSONArray array = json.getJSONArray("taggedUsers");
                for (int i = 0; i < array.length(); i++) {
                    Member item = family_kin_kin_app_responses_MemberRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$taggedUsers().add(item);
                }
            }
        }
        if (json.has("curated")) {
            if (json.isNull("curated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'curated' to null.");
            } else {
                objProxy.realmSet$curated((boolean) json.getBoolean("curated"));
            }
        }
        if (json.has("scheduledTime")) {
            if (json.isNull("scheduledTime")) {
                objProxy.realmSet$scheduledTime(null);
            } else {
                objProxy.realmSet$scheduledTime((java.lang.String) json.getString("scheduledTime"));
            }
        }
        if (json.has("readUsers")) {
            if (json.isNull("readUsers")) {
                objProxy.realmSet$readUsers(null);
            } else {
                // Cleared first, so the readUsers array replaces the stored list; each element is
                // imported by the ReadUserModel proxy class.
                objProxy.realmGet$readUsers().clear();
                JSONArray array = json.getJSONArray("readUsers");
                for (int i = 0; i < array.length(); i++) {
                    ReadUserModel item = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$readUsers().add(item);
                }
            }
        }
        if (json.has("future")) {
            if (json.isNull("future")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'future' to null.");
            } else {
                objProxy.realmSet$future((boolean) json.getBoolean("future"));
            }
        }
        if (json.has("originCreatedAt")) {
            if (json.isNull("originCreatedAt")) {
                objProxy.realmSet$originCreatedAt(null);
            } else {
                objProxy.realmSet$originCreatedAt((java.lang.String) json.getString("originCreatedAt"));
            }
        }
        if (json.has("reactionModelStringified")) {
            if (json.isNull("reactionModelStringified")) {
                // Passing null reaches the required-field check in
                // realmSet$reactionModelStringified, which throws IllegalArgumentException.
                objProxy.realmSet$reactionModelStringified(null);
            } else {
                objProxy.realmSet$reactionModelStringified((java.lang.String) json.getString("reactionModelStringified"));
            }
        }
        // Returns either the proxy bound to the existing row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Post, then copies it into the realm
     * with copyToRealmOrUpdate. Unknown names are skipped. A missing "id" is detected only after
     * the whole object has been read, and then the method throws. Dates may be numbers or strings,
     * as in createOrUpdateUsingJsonObject.
     */
    @SuppressWarnings("cast")
    public static Post createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain Post rather than a proxy, so values are held in memory until the final
        // copy into the realm.
        final Post obj = new Post();
        final family_kin_kin_app_responses_PostRealmProxyInterface objProxy = (family_kin_kin_app_responses_PostRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether "id" appeared at all; an explicit null id still counts as present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((java.lang.String) reader.nextString());
                } else {
                    // skipValue consumes the null token so that the reader stays positioned on the
                    // next name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("commentCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$commentCount((int) reader.nextInt());
                } else {
                    // The null is consumed before the exception is thrown, which leaves the reader
                    // consistent for a caller that catches it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
                }
            } else if (name.equals("active")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$active((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'active' to null.");
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else {
                    // Numeric dates are taken as milliseconds. Only values greater than -1 are
                    // set, so for example -5 leaves createdAt at the Post's initial value, while 0
                    // sets the epoch.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            objProxy.realmSet$createdAt(new Date(timestamp));
                        }
                    } else {
                        // Any other non-null token is read as a string and parsed by
                        // JsonUtils.stringToDate.
                        objProxy.realmSet$createdAt(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("familyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$familyId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$familyId(null);
                }
            } else if (name.equals("flagged")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$flagged((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flagged' to null.");
                }
            } else if (name.equals("mediaId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mediaId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mediaId(null);
                }
            } else if (name.equals("ownerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ownerId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownerId(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updatedAt(null);
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // Same rule as createdAt: a numeric value of -1 or below is read but not
                        // set.
                        if (timestamp > -1) {
                            objProxy.realmSet$updatedAt(new Date(timestamp));
                        }
                    } else {
                        objProxy.realmSet$updatedAt(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("owner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$owner(null);
                } else {
                    // The nested object is read from the same reader by the Member proxy class,
                    // which consumes exactly that object and leaves the reader at the next name.
                    Member ownerObj = family_kin_kin_app_responses_MemberRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$owner(ownerObj);
                }
            } else if (name.equals("media")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$media(null);
                } else {
                    Media mediaObj = family_kin_kin_app_responses_MediaRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$media(mediaObj);
                }
            } else if (name.equals("additionalMedia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$additionalMedia(null);
                } else {
                    // A fresh empty list is set first, then each array element is parsed and
                    // appended through the getter.
                    objProxy.realmSet$additionalMedia(new RealmList<Media>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Media item = family_kin_kin_app_responses_MediaRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$additionalMedia().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("taggedUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$taggedUsers(null);
                } else {
                    objProxy.realmSet$taggedUsers(new RealmList<Member>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Member item = family_kin_kin_app_responses_MemberRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$taggedUsers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("curated")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$curated((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'curated' to null.");
                }
            } else if (name.equals("scheduledTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scheduledTime((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$scheduledTime(null);
                }
            } else if (name.equals("readUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$readUsers(null);
                } else {
                    objProxy.realmSet$readUsers(new RealmList<ReadUserModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReadUserModel item = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$readUsers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("future")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$future((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'future' to null.");
                }
            } else if (name.equals("originCreatedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$originCreatedAt((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$originCreatedAt(null);
                }
            } else if (name.equals("reactionModelStringified")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reactionModelStringified((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reactionModelStringified(null);
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON keys are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate reaches update or copy, and both write every field of obj. A key
        // that was absent from the JSON is therefore written with obj's initial value, unlike
        // createOrUpdateUsingJsonObject, which leaves absent fields alone.
        return realm.copyToRealmOrUpdate(obj);
    }

    static family_kin_kin_app_responses_PostRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // The proxy constructor reads its row and column info from the thread-local object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false and no excluded fields, so building the proxy leaves the row's
        // existing values as they are.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(Post.class), false, Collections.<String>emptyList());
        family_kin_kin_app_responses_PostRealmProxy obj = new family_kin_kin_app_responses_PostRealmProxy();
        // Cleared so that later proxies built on this thread do not bind to this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed by a live (not frozen) realm with the
     * same path, throws when it belongs to a realm on another thread, and returns the cached
     * result when this source was already handled. With update true, a row whose id matches is
     * bound and overwritten by update; otherwise, or with no match, copy creates a new row.
     */
    public static Post copyOrUpdate(Realm realm, PostColumnInfo columnInfo, Post object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unmanaged and frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Example: an object read on one thread and passed to a realm on another thread fails
            // here even if both realms use the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives in this realm, so it
            // is returned unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the whole operation, so an
        // object referenced twice, or in a cycle, ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }

        Post realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Post.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$id();
            // A null id looks for the row whose primary key is null, as in the JSON importer.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No existing row, so the call falls back to copy, which still passes update on to
                // the linked objects.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new family_kin_kin_app_responses_PostRealmProxy();
                    // Cached before update runs, so that a child pointing back at this Post
                    // resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the bound row; copy inserts a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's plain fields in one builder call, registers the
     * resulting proxy in the cache, then sets the links and lists. Each referenced object is taken
     * from the cache when present and otherwise passed to its own copyOrUpdate with the same
     * update flag.
     */
    public static Post copy(Realm realm, PostColumnInfo columnInfo, Post newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }

        family_kin_kin_app_responses_PostRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_PostRealmProxyInterface) newObject;

        Table table = realm.getTable(Post.class);
        // The import flags go to the builder, which applies them when it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // Primitive getters return plain values; the builder stores them as the matching column
        // type.
        builder.addInteger(columnInfo.commentCountColKey, realmObjectSource.realmGet$commentCount());
        builder.addBoolean(columnInfo.activeColKey, realmObjectSource.realmGet$active());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addDate(columnInfo.createdAtColKey, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.familyIdColKey, realmObjectSource.realmGet$familyId());
        builder.addBoolean(columnInfo.flaggedColKey, realmObjectSource.realmGet$flagged());
        builder.addString(columnInfo.mediaIdColKey, realmObjectSource.realmGet$mediaId());
        builder.addString(columnInfo.ownerIdColKey, realmObjectSource.realmGet$ownerId());
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addDate(columnInfo.updatedAtColKey, realmObjectSource.realmGet$updatedAt());
        builder.addBoolean(columnInfo.curatedColKey, realmObjectSource.realmGet$curated());
        builder.addString(columnInfo.scheduledTimeColKey, realmObjectSource.realmGet$scheduledTime());
        builder.addBoolean(columnInfo.futureColKey, realmObjectSource.realmGet$future());
        builder.addString(columnInfo.originCreatedAtColKey, realmObjectSource.realmGet$originCreatedAt());
        builder.addString(columnInfo.reactionModelStringifiedColKey, realmObjectSource.realmGet$reactionModelStringified());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the proxy to the new row through the thread-local context.
        family_kin_kin_app_responses_PostRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before any link is followed, so a child pointing back at this Post gets this copy
        // instead of starting a second one.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Member ownerObj = realmObjectSource.realmGet$owner();
        if (ownerObj == null) {
            // The proxy is constructed by now, so links are set through the normal branch, which
            // requires managed values; copyOrUpdate below provides them.
            realmObjectCopy.realmSet$owner(null);
        } else {
            Member cachedownerObj = (Member) cache.get(ownerObj);
            if (cachedownerObj != null) {
                realmObjectCopy.realmSet$owner(cachedownerObj);
            } else {
                // A new or updated managed Member is produced with the Member column info from
                // this realm's schema.
                realmObjectCopy.realmSet$owner(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), ownerObj, update, cache, flags));
            }
        }

        Media mediaObj = realmObjectSource.realmGet$media();
        if (mediaObj == null) {
            realmObjectCopy.realmSet$media(null);
        } else {
            Media cachedmediaObj = (Media) cache.get(mediaObj);
            if (cachedmediaObj != null) {
                realmObjectCopy.realmSet$media(cachedmediaObj);
            } else {
                realmObjectCopy.realmSet$media(family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), mediaObj, update, cache, flags));
            }
        }

        RealmList<Media> additionalMediaList = realmObjectSource.realmGet$additionalMedia();
        // A null source list is skipped, leaving the new row's list as the builder created it.
        if (additionalMediaList != null) {
            RealmList<Media> additionalMediaRealmList = realmObjectCopy.realmGet$additionalMedia();
            additionalMediaRealmList.clear();
            // Index order is kept, so the stored list has the source's order and duplicates.
            for (int i = 0; i < additionalMediaList.size(); i++) {
                Media additionalMediaItem = additionalMediaList.get(i);
                Media cacheadditionalMedia = (Media) cache.get(additionalMediaItem);
                if (cacheadditionalMedia != null) {
                    additionalMediaRealmList.add(cacheadditionalMedia);
                } else {
                    additionalMediaRealmList.add(family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), additionalMediaItem, update, cache, flags));
                }
            }
        }

        // Same caching and copying as additionalMedia, for tagged Member items.
        RealmList<Member> taggedUsersList = realmObjectSource.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<Member> taggedUsersRealmList = realmObjectCopy.realmGet$taggedUsers();
            taggedUsersRealmList.clear();
            for (int i = 0; i < taggedUsersList.size(); i++) {
                Member taggedUsersItem = taggedUsersList.get(i);
                Member cachetaggedUsers = (Member) cache.get(taggedUsersItem);
                if (cachetaggedUsers != null) {
                    taggedUsersRealmList.add(cachetaggedUsers);
                } else {
                    taggedUsersRealmList.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), taggedUsersItem, update, cache, flags));
                }
            }
        }

        // Same caching and copying as additionalMedia, for ReadUserModel items.
        RealmList<ReadUserModel> readUsersList = realmObjectSource.realmGet$readUsers();
        if (readUsersList != null) {
            RealmList<ReadUserModel> readUsersRealmList = realmObjectCopy.realmGet$readUsers();
            readUsersRealmList.clear();
            for (int i = 0; i < readUsersList.size(); i++) {
                ReadUserModel readUsersItem = readUsersList.get(i);
                ReadUserModel cachereadUsers = (ReadUserModel) cache.get(readUsersItem);
                if (cachereadUsers != null) {
                    readUsersRealmList.add(cachereadUsers);
                } else {
                    readUsersRealmList.add(family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.ReadUserModelColumnInfo) realm.getSchema().getColumnInfo(ReadUserModel.class), readUsersItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object straight into the native table without building proxies and returns its
     * row key. An object already managed by a live realm with the same path just returns its own
     * key. A row that already holds the id raises the duplicate-key error, and nullable fields
     * that are null are not written, leaving the new row's defaults.
     */
    public static long insert(Realm realm, Post object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Post.class);
        // The raw native pointer lets each field be written with a static native call instead of
        // going through Row objects.
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            // A null id is searched as a value of its own, so at most one row can hold a null key.
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Reached only when the id is already present; insert never overwrites an existing
            // row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so any child pointing back at this object reuses this
        // row key.
        cache.put(object, rowIndex);
        // The trailing false marks each write as an ordinary value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$commentCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$active(), false);
        String realmGet$content = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        java.util.Date realmGet$createdAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
        }
        String realmGet$familyId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flaggedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$flagged(), false);
        String realmGet$mediaId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$mediaId();
        if (realmGet$mediaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, realmGet$mediaId, false);
        }
        String realmGet$ownerId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$type(), false);
        java.util.Date realmGet$updatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt.getTime(), false);
        }

        Member ownerObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$owner();
        if (ownerObj != null) {
            Long cacheownerObj = cache.get(ownerObj);
            // A linked object not yet in the cache is inserted recursively with its own insert,
            // and its row key is used for the link.
            if (cacheownerObj == null) {
                cacheownerObj = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ownerColKey, rowIndex, cacheownerObj, false);
        }

        Media mediaObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$media();
        if (mediaObj != null) {
            Long cachemediaObj = cache.get(mediaObj);
            if (cachemediaObj == null) {
                cachemediaObj = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, mediaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mediaColKey, rowIndex, cachemediaObj, false);
        }

        RealmList<Media> additionalMediaList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$additionalMedia();
        if (additionalMediaList != null) {
            // Wraps the new row's list column; items are only appended, because the row was just
            // created.
            OsList additionalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalMediaColKey);
            for (Media additionalMediaItem : additionalMediaList) {
                Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                if (cacheadditionalMediaItem == null) {
                    cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, additionalMediaItem, cache);
                }
                additionalMediaOsList.addRow(cacheadditionalMediaItem);
            }
        }

        RealmList<Member> taggedUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$taggedUsers();
        if (taggedUsersList != null) {
            OsList taggedUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taggedUsersColKey);
            for (Member taggedUsersItem : taggedUsersList) {
                Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                if (cachetaggedUsersItem == null) {
                    cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, taggedUsersItem, cache);
                }
                taggedUsersOsList.addRow(cachetaggedUsersItem);
            }
        }

        // curated and scheduledTime are written after the lists, in schema order; the order has no
        // effect on the result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curatedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$curated(), false);
        String realmGet$scheduledTime = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$scheduledTime();
        if (realmGet$scheduledTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, realmGet$scheduledTime, false);
        }

        RealmList<ReadUserModel> readUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$readUsers();
        if (readUsersList != null) {
            OsList readUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readUsersColKey);
            for (ReadUserModel readUsersItem : readUsersList) {
                Long cachereadUsersItem = cache.get(readUsersItem);
                if (cachereadUsersItem == null) {
                    cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insert(realm, readUsersItem, cache);
                }
                readUsersOsList.addRow(cachereadUsersItem);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.futureColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$future(), false);
        String realmGet$originCreatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$originCreatedAt();
        if (realmGet$originCreatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, realmGet$originCreatedAt, false);
        }
        String realmGet$reactionModelStringified = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$reactionModelStringified();
        if (realmGet$reactionModelStringified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, realmGet$reactionModelStringified, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, column info and key column are resolved once, then each object
     * goes through the same steps. Objects already in the cache are skipped, so an instance listed
     * twice is written once, and objects managed by this realm only have their key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        Post object = null;
        while (objects.hasNext()) {
            object = (Post) objects.next();
            // Also skips objects that an earlier item's link recursion has already inserted.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the key lets later links to this managed object resolve without
                    // writing it again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in single insert, an id already in the table raises the duplicate-key
                    // error instead of being overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$commentCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$active(), false);
                String realmGet$content = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                }
                java.util.Date realmGet$createdAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
                }
                String realmGet$familyId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.flaggedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$flagged(), false);
                String realmGet$mediaId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$mediaId();
                if (realmGet$mediaId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, realmGet$mediaId, false);
                }
                String realmGet$ownerId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$ownerId();
                if (realmGet$ownerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$type(), false);
                java.util.Date realmGet$updatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt.getTime(), false);
                }

                Member ownerObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$owner();
                if (ownerObj != null) {
                    Long cacheownerObj = cache.get(ownerObj);
                    if (cacheownerObj == null) {
                        cacheownerObj = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, ownerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.ownerColKey, rowIndex, cacheownerObj, false);
                }

                Media mediaObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$media();
                if (mediaObj != null) {
                    Long cachemediaObj = cache.get(mediaObj);
                    if (cachemediaObj == null) {
                        cachemediaObj = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, mediaObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mediaColKey, rowIndex, cachemediaObj, false);
                }

                RealmList<Media> additionalMediaList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$additionalMedia();
                if (additionalMediaList != null) {
                    OsList additionalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalMediaColKey);
                    for (Media additionalMediaItem : additionalMediaList) {
                        Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                        if (cacheadditionalMediaItem == null) {
                            cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, additionalMediaItem, cache);
                        }
                        additionalMediaOsList.addRow(cacheadditionalMediaItem);
                    }
                }

                RealmList<Member> taggedUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$taggedUsers();
                if (taggedUsersList != null) {
                    OsList taggedUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taggedUsersColKey);
                    for (Member taggedUsersItem : taggedUsersList) {
                        Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                        if (cachetaggedUsersItem == null) {
                            cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, taggedUsersItem, cache);
                        }
                        taggedUsersOsList.addRow(cachetaggedUsersItem);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.curatedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$curated(), false);
                String realmGet$scheduledTime = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$scheduledTime();
                if (realmGet$scheduledTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, realmGet$scheduledTime, false);
                }

                RealmList<ReadUserModel> readUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$readUsers();
                if (readUsersList != null) {
                    OsList readUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readUsersColKey);
                    for (ReadUserModel readUsersItem : readUsersList) {
                        Long cachereadUsersItem = cache.get(readUsersItem);
                        if (cachereadUsersItem == null) {
                            cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insert(realm, readUsersItem, cache);
                        }
                        readUsersOsList.addRow(cachereadUsersItem);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.futureColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$future(), false);
                String realmGet$originCreatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$originCreatedAt();
                if (realmGet$originCreatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, realmGet$originCreatedAt, false);
                }
                String realmGet$reactionModelStringified = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$reactionModelStringified();
                if (realmGet$reactionModelStringified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, realmGet$reactionModelStringified, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is reused and overwritten instead
     * of raising an error. Every nullable field is written: null values clear their cells, null
     * links are nullified and null lists are emptied, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, Post object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing row is created; a found row is updated in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$commentCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$active(), false);
        String realmGet$content = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            // Unlike insert, null is written explicitly, since the row may hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        java.util.Date realmGet$createdAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, rowIndex, false);
        }
        String realmGet$familyId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flaggedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$flagged(), false);
        String realmGet$mediaId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$mediaId();
        if (realmGet$mediaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, realmGet$mediaId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, false);
        }
        String realmGet$ownerId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$type(), false);
        java.util.Date realmGet$updatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, false);
        }

        Member ownerObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$owner();
        if (ownerObj != null) {
            Long cacheownerObj = cache.get(ownerObj);
            if (cacheownerObj == null) {
                cacheownerObj = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ownerColKey, rowIndex, cacheownerObj, false);
        } else {
            // A null owner removes any existing link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.ownerColKey, rowIndex);
        }

        Media mediaObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$media();
        if (mediaObj != null) {
            Long cachemediaObj = cache.get(mediaObj);
            if (cachemediaObj == null) {
                cachemediaObj = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, mediaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mediaColKey, rowIndex, cachemediaObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mediaColKey, rowIndex);
        }

        // Wraps the row's existing list; its current size decides between overwriting in place and
        // clearing and appending.
        OsList additionalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalMediaColKey);
        RealmList<Media> additionalMediaList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$additionalMedia();
        // Example: the stored list has 2 entries and the source has 2, so entries 0 and 1 are
        // replaced with setRow. With 3 source items the list is emptied and all 3 are appended.
        if (additionalMediaList != null && additionalMediaList.size() == additionalMediaOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = additionalMediaList.size();
            for (int i = 0; i < objects; i++) {
                Media additionalMediaItem = additionalMediaList.get(i);
                Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                if (cacheadditionalMediaItem == null) {
                    // Linked items go through insertOrUpdate as well, so existing Media rows with
                    // the same key are updated, not duplicated.
                    cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, additionalMediaItem, cache);
                }
                additionalMediaOsList.setRow(i, cacheadditionalMediaItem);
            }
        } else {
            // Also reached for a null source list, which leaves the stored list empty.
            additionalMediaOsList.removeAll();
            if (additionalMediaList != null) {
                for (Media additionalMediaItem : additionalMediaList) {
                    Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                    if (cacheadditionalMediaItem == null) {
                        cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, additionalMediaItem, cache);
                    }
                    additionalMediaOsList.addRow(cacheadditionalMediaItem);
                }
            }
        }

        OsList taggedUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taggedUsersColKey);
        RealmList<Member> taggedUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$taggedUsers();
        if (taggedUsersList != null && taggedUsersList.size() == taggedUsersOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = taggedUsersList.size();
            for (int i = 0; i < objects; i++) {
                Member taggedUsersItem = taggedUsersList.get(i);
                Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                if (cachetaggedUsersItem == null) {
                    cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, taggedUsersItem, cache);
                }
                taggedUsersOsList.setRow(i, cachetaggedUsersItem);
            }
        } else {
            taggedUsersOsList.removeAll();
            if (taggedUsersList != null) {
                for (Member taggedUsersItem : taggedUsersList) {
                    Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                    if (cachetaggedUsersItem == null) {
                        cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, taggedUsersItem, cache);
                    }
                    taggedUsersOsList.addRow(cachetaggedUsersItem);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.curatedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$curated(), false);
        String realmGet$scheduledTime = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$scheduledTime();
        if (realmGet$scheduledTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, realmGet$scheduledTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, false);
        }

        OsList readUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readUsersColKey);
        RealmList<ReadUserModel> readUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$readUsers();
        if (readUsersList != null && readUsersList.size() == readUsersOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = readUsersList.size();
            for (int i = 0; i < objects; i++) {
                ReadUserModel readUsersItem = readUsersList.get(i);
                Long cachereadUsersItem = cache.get(readUsersItem);
                if (cachereadUsersItem == null) {
                    cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insertOrUpdate(realm, readUsersItem, cache);
                }
                readUsersOsList.setRow(i, cachereadUsersItem);
            }
        } else {
            readUsersOsList.removeAll();
            if (readUsersList != null) {
                for (ReadUserModel readUsersItem : readUsersList) {
                    Long cachereadUsersItem = cache.get(readUsersItem);
                    if (cachereadUsersItem == null) {
                        cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insertOrUpdate(realm, readUsersItem, cache);
                    }
                    readUsersOsList.addRow(cachereadUsersItem);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.futureColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$future(), false);
        String realmGet$originCreatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$originCreatedAt();
        if (realmGet$originCreatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, realmGet$originCreatedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, false);
        }
        String realmGet$reactionModelStringified = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$reactionModelStringified();
        if (realmGet$reactionModelStringified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, realmGet$reactionModelStringified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that resolves table and keys once; cached objects are skipped,
     * and objects managed by this realm only have their key recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Post.class);
        long tableNativePtr = table.getNativePtr();
        PostColumnInfo columnInfo = (PostColumnInfo) realm.getSchema().getColumnInfo(Post.class);
        long pkColumnKey = columnInfo.idColKey;
        Post object = null;
        while (objects.hasNext()) {
            object = (Post) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = io.realm.internal.Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing row is created; an existing row is reused, and every field below
                    // is overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$commentCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$active(), false);
                String realmGet$content = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
                }
                java.util.Date realmGet$createdAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, rowIndex, false);
                }
                String realmGet$familyId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$familyId();
                if (realmGet$familyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.flaggedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$flagged(), false);
                String realmGet$mediaId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$mediaId();
                if (realmGet$mediaId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, realmGet$mediaId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mediaIdColKey, rowIndex, false);
                }
                String realmGet$ownerId = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$ownerId();
                if (realmGet$ownerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$type(), false);
                java.util.Date realmGet$updatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, false);
                }

                Member ownerObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$owner();
                if (ownerObj != null) {
                    Long cacheownerObj = cache.get(ownerObj);
                    if (cacheownerObj == null) {
                        cacheownerObj = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, ownerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.ownerColKey, rowIndex, cacheownerObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.ownerColKey, rowIndex);
                }

                Media mediaObj = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$media();
                if (mediaObj != null) {
                    Long cachemediaObj = cache.get(mediaObj);
                    if (cachemediaObj == null) {
                        cachemediaObj = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, mediaObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mediaColKey, rowIndex, cachemediaObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mediaColKey, rowIndex);
                }

                OsList additionalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalMediaColKey);
                RealmList<Media> additionalMediaList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$additionalMedia();
                if (additionalMediaList != null && additionalMediaList.size() == additionalMediaOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectsCount = additionalMediaList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Media additionalMediaItem = additionalMediaList.get(i);
                        Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                        if (cacheadditionalMediaItem == null) {
                            cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, additionalMediaItem, cache);
                        }
                        additionalMediaOsList.setRow(i, cacheadditionalMediaItem);
                    }
                } else {
                    additionalMediaOsList.removeAll();
                    if (additionalMediaList != null) {
                        for (Media additionalMediaItem : additionalMediaList) {
                            Long cacheadditionalMediaItem = cache.get(additionalMediaItem);
                            if (cacheadditionalMediaItem == null) {
                                cacheadditionalMediaItem = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, additionalMediaItem, cache);
                            }
                            additionalMediaOsList.addRow(cacheadditionalMediaItem);
                        }
                    }
                }

                OsList taggedUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taggedUsersColKey);
                RealmList<Member> taggedUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$taggedUsers();
                if (taggedUsersList != null && taggedUsersList.size() == taggedUsersOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectsCount = taggedUsersList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Member taggedUsersItem = taggedUsersList.get(i);
                        Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                        if (cachetaggedUsersItem == null) {
                            cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, taggedUsersItem, cache);
                        }
                        taggedUsersOsList.setRow(i, cachetaggedUsersItem);
                    }
                } else {
                    taggedUsersOsList.removeAll();
                    if (taggedUsersList != null) {
                        for (Member taggedUsersItem : taggedUsersList) {
                            Long cachetaggedUsersItem = cache.get(taggedUsersItem);
                            if (cachetaggedUsersItem == null) {
                                cachetaggedUsersItem = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, taggedUsersItem, cache);
                            }
                            taggedUsersOsList.addRow(cachetaggedUsersItem);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.curatedColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$curated(), false);
                String realmGet$scheduledTime = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$scheduledTime();
                if (realmGet$scheduledTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, realmGet$scheduledTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scheduledTimeColKey, rowIndex, false);
                }

                OsList readUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readUsersColKey);
                RealmList<ReadUserModel> readUsersList = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$readUsers();
                if (readUsersList != null && readUsersList.size() == readUsersOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectsCount = readUsersList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ReadUserModel readUsersItem = readUsersList.get(i);
                        Long cachereadUsersItem = cache.get(readUsersItem);
                        if (cachereadUsersItem == null) {
                            cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insertOrUpdate(realm, readUsersItem, cache);
                        }
                        readUsersOsList.setRow(i, cachereadUsersItem);
                    }
                } else {
                    readUsersOsList.removeAll();
                    if (readUsersList != null) {
                        for (ReadUserModel readUsersItem : readUsersList) {
                            Long cachereadUsersItem = cache.get(readUsersItem);
                            if (cachereadUsersItem == null) {
                                cachereadUsersItem = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.insertOrUpdate(realm, readUsersItem, cache);
                            }
                            readUsersOsList.addRow(cachereadUsersItem);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.futureColKey, rowIndex, ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$future(), false);
                String realmGet$originCreatedAt = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$originCreatedAt();
                if (realmGet$originCreatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, realmGet$originCreatedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.originCreatedAtColKey, rowIndex, false);
                }
                String realmGet$reactionModelStringified = ((family_kin_kin_app_responses_PostRealmProxyInterface) object).realmGet$reactionModelStringified();
                if (realmGet$reactionModelStringified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, realmGet$reactionModelStringified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reactionModelStringifiedColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Post from a managed one, following links down to maxDepth levels. A
     * linked object at a depth greater than maxDepth becomes null, and lists at depth equal to
     * maxDepth are set to null. The cache keeps one copy per source, filled from the shallowest
     * depth seen. Example: with maxDepth 1 and the Post at depth 0, owner and list items are
     * copied at depth 1, and their own links come out null.
     */
    public static Post createDetachedCopy(Post realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or one deeper than the limit, gives null rather than an empty Post.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Post unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Post();
            // Registered before fields are copied, so a cycle back to this Post reuses this
            // instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth, so that copy reaches at least
                // as deep and is returned as it is.
                return (Post) cachedObject.object;
            }
            // Copied before only at a greater depth: the same instance is refilled from this
            // shallower depth so more of its links are included, and every reference already
            // holding it sees the fuller copy.
            unmanagedObject = (Post) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_responses_PostRealmProxyInterface unmanagedCopy = (family_kin_kin_app_responses_PostRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_responses_PostRealmProxyInterface realmSource = (family_kin_kin_app_responses_PostRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of commentCount
        unmanagedCopy.realmSet$commentCount(realmSource.realmGet$commentCount());

        // Deep copy of active
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());

        // Deep copy of content
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());

        // Deep copy of createdAt
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());

        // Deep copy of familyId
        unmanagedCopy.realmSet$familyId(realmSource.realmGet$familyId());

        // Deep copy of flagged
        unmanagedCopy.realmSet$flagged(realmSource.realmGet$flagged());

        // Deep copy of mediaId
        unmanagedCopy.realmSet$mediaId(realmSource.realmGet$mediaId());

        // Deep copy of ownerId
        unmanagedCopy.realmSet$ownerId(realmSource.realmGet$ownerId());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of updatedAt
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

        // Deep copy of owner
        unmanagedCopy.realmSet$owner(family_kin_kin_app_responses_MemberRealmProxy.createDetachedCopy(realmSource.realmGet$owner(), currentDepth + 1, maxDepth, cache));

        // Deep copy of media
        unmanagedCopy.realmSet$media(family_kin_kin_app_responses_MediaRealmProxy.createDetachedCopy(realmSource.realmGet$media(), currentDepth + 1, maxDepth, cache));

        // Deep copy of additionalMedia
        if (currentDepth == maxDepth) {
            // At the depth limit lists become null rather than empty, so a caller cannot tell a
            // cut-off list from a missing one by size alone.
            unmanagedCopy.realmSet$additionalMedia(null);
        } else {
            RealmList<Media> managedadditionalMediaList = realmSource.realmGet$additionalMedia();
            RealmList<Media> unmanagedadditionalMediaList = new RealmList<Media>();
            // The new list is set on the copy before it is filled, so the items added below end up
            // in the copy.
            unmanagedCopy.realmSet$additionalMedia(unmanagedadditionalMediaList);
            int nextDepth = currentDepth + 1;
            int size = managedadditionalMediaList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper and may come back null if that exceeds
                // maxDepth.
                Media item = family_kin_kin_app_responses_MediaRealmProxy.createDetachedCopy(managedadditionalMediaList.get(i), nextDepth, maxDepth, cache);
                unmanagedadditionalMediaList.add(item);
            }
        }

        // Deep copy of taggedUsers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$taggedUsers(null);
        } else {
            RealmList<Member> managedtaggedUsersList = realmSource.realmGet$taggedUsers();
            RealmList<Member> unmanagedtaggedUsersList = new RealmList<Member>();
            unmanagedCopy.realmSet$taggedUsers(unmanagedtaggedUsersList);
            int nextDepth = currentDepth + 1;
            int size = managedtaggedUsersList.size();
            for (int i = 0; i < size; i++) {
                Member item = family_kin_kin_app_responses_MemberRealmProxy.createDetachedCopy(managedtaggedUsersList.get(i), nextDepth, maxDepth, cache);
                unmanagedtaggedUsersList.add(item);
            }
        }

        // Deep copy of curated
        unmanagedCopy.realmSet$curated(realmSource.realmGet$curated());

        // Deep copy of scheduledTime
        unmanagedCopy.realmSet$scheduledTime(realmSource.realmGet$scheduledTime());

        // Deep copy of readUsers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$readUsers(null);
        } else {
            RealmList<ReadUserModel> managedreadUsersList = realmSource.realmGet$readUsers();
            RealmList<ReadUserModel> unmanagedreadUsersList = new RealmList<ReadUserModel>();
            unmanagedCopy.realmSet$readUsers(unmanagedreadUsersList);
            int nextDepth = currentDepth + 1;
            int size = managedreadUsersList.size();
            for (int i = 0; i < size; i++) {
                ReadUserModel item = family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.createDetachedCopy(managedreadUsersList.get(i), nextDepth, maxDepth, cache);
                unmanagedreadUsersList.add(item);
            }
        }

        // Deep copy of future
        unmanagedCopy.realmSet$future(realmSource.realmGet$future());

        // Deep copy of originCreatedAt
        unmanagedCopy.realmSet$originCreatedAt(realmSource.realmGet$originCreatedAt());

        // Deep copy of reactionModelStringified
        unmanagedCopy.realmSet$reactionModelStringified(realmSource.realmGet$reactionModelStringified());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject in one builder pass. Links that are
     * null become null links, and lists that are null become empty lists. Linked objects come from
     * the cache or from copyOrUpdate with update forced to true, so nested rows are updated too.
     * Returns the same realmObject it was given.
     */
    static Post update(Realm realm, PostColumnInfo columnInfo, Post realmObject, Post newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        family_kin_kin_app_responses_PostRealmProxyInterface realmObjectTarget = (family_kin_kin_app_responses_PostRealmProxyInterface) realmObject;
        family_kin_kin_app_responses_PostRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_PostRealmProxyInterface) newObject;
        Table table = realm.getTable(Post.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written too, with the same value that was used to find the row.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.commentCountColKey, realmObjectSource.realmGet$commentCount());
        builder.addBoolean(columnInfo.activeColKey, realmObjectSource.realmGet$active());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addDate(columnInfo.createdAtColKey, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.familyIdColKey, realmObjectSource.realmGet$familyId());
        builder.addBoolean(columnInfo.flaggedColKey, realmObjectSource.realmGet$flagged());
        builder.addString(columnInfo.mediaIdColKey, realmObjectSource.realmGet$mediaId());
        builder.addString(columnInfo.ownerIdColKey, realmObjectSource.realmGet$ownerId());
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addDate(columnInfo.updatedAtColKey, realmObjectSource.realmGet$updatedAt());

        Member ownerObj = realmObjectSource.realmGet$owner();
        if (ownerObj == null) {
            // A null source link is written as an explicit null, removing any existing link.
            builder.addNull(columnInfo.ownerColKey);
        } else {
            Member cachedownerObj = (Member) cache.get(ownerObj);
            if (cachedownerObj != null) {
                builder.addObject(columnInfo.ownerColKey, cachedownerObj);
            } else {
                // update is passed as true regardless of the caller's flag, since this path only
                // runs in update mode.
                builder.addObject(columnInfo.ownerColKey, family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), ownerObj, true, cache, flags));
            }
        }

        Media mediaObj = realmObjectSource.realmGet$media();
        if (mediaObj == null) {
            builder.addNull(columnInfo.mediaColKey);
        } else {
            Media cachedmediaObj = (Media) cache.get(mediaObj);
            if (cachedmediaObj != null) {
                builder.addObject(columnInfo.mediaColKey, cachedmediaObj);
            } else {
                builder.addObject(columnInfo.mediaColKey, family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), mediaObj, true, cache, flags));
            }
        }

        RealmList<Media> additionalMediaList = realmObjectSource.realmGet$additionalMedia();
        if (additionalMediaList != null) {
            // A new list of managed items is built and handed to the builder as a whole, replacing
            // the stored list.
            RealmList<Media> additionalMediaManagedCopy = new RealmList<Media>();
            for (int i = 0; i < additionalMediaList.size(); i++) {
                Media additionalMediaItem = additionalMediaList.get(i);
                Media cacheadditionalMedia = (Media) cache.get(additionalMediaItem);
                if (cacheadditionalMedia != null) {
                    additionalMediaManagedCopy.add(cacheadditionalMedia);
                } else {
                    additionalMediaManagedCopy.add(family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), additionalMediaItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.additionalMediaColKey, additionalMediaManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored list is cleared.
            builder.addObjectList(columnInfo.additionalMediaColKey, new RealmList<Media>());
        }

        RealmList<Member> taggedUsersList = realmObjectSource.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<Member> taggedUsersManagedCopy = new RealmList<Member>();
            for (int i = 0; i < taggedUsersList.size(); i++) {
                Member taggedUsersItem = taggedUsersList.get(i);
                Member cachetaggedUsers = (Member) cache.get(taggedUsersItem);
                if (cachetaggedUsers != null) {
                    taggedUsersManagedCopy.add(cachetaggedUsers);
                } else {
                    taggedUsersManagedCopy.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), taggedUsersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.taggedUsersColKey, taggedUsersManagedCopy);
        } else {
            // Null taggedUsers also clears the stored list.
            builder.addObjectList(columnInfo.taggedUsersColKey, new RealmList<Member>());
        }

        builder.addBoolean(columnInfo.curatedColKey, realmObjectSource.realmGet$curated());
        builder.addString(columnInfo.scheduledTimeColKey, realmObjectSource.realmGet$scheduledTime());

        RealmList<ReadUserModel> readUsersList = realmObjectSource.realmGet$readUsers();
        if (readUsersList != null) {
            RealmList<ReadUserModel> readUsersManagedCopy = new RealmList<ReadUserModel>();
            for (int i = 0; i < readUsersList.size(); i++) {
                ReadUserModel readUsersItem = readUsersList.get(i);
                ReadUserModel cachereadUsers = (ReadUserModel) cache.get(readUsersItem);
                if (cachereadUsers != null) {
                    readUsersManagedCopy.add(cachereadUsers);
                } else {
                    readUsersManagedCopy.add(family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_data_database_model_ReadUserModelRealmProxy.ReadUserModelColumnInfo) realm.getSchema().getColumnInfo(ReadUserModel.class), readUsersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.readUsersColKey, readUsersManagedCopy);
        } else {
            // Null readUsers also clears the stored list.
            builder.addObjectList(columnInfo.readUsersColKey, new RealmList<ReadUserModel>());
        }

        builder.addBoolean(columnInfo.futureColKey, realmObjectSource.realmGet$future());
        builder.addString(columnInfo.originCreatedAtColKey, realmObjectSource.realmGet$originCreatedAt());
        builder.addString(columnInfo.reactionModelStringifiedColKey, realmObjectSource.realmGet$reactionModelStringified());
        // Applies all values collected by the builder to the existing object in a single write.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid. Otherwise it lists each field
     * in schema order as {name:value} pairs, showing links only as their class name or "null" and
     * lists as their size, for example
     * {owner:Member},{media:null},{additionalMedia:RealmList<Media>[2]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Post = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice, once for the null test and once for the value; both reads hit
        // the row.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentCount:");
        stringBuilder.append(realmGet$commentCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{familyId:");
        stringBuilder.append(realmGet$familyId() != null ? realmGet$familyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flagged:");
        stringBuilder.append(realmGet$flagged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaId:");
        stringBuilder.append(realmGet$mediaId() != null ? realmGet$mediaId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owner:");
        stringBuilder.append(realmGet$owner() != null ? "Member" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        stringBuilder.append(realmGet$media() != null ? "Media" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalMedia:");
        // List fields never print as null, since the getter always returns the wrapped native
        // list.
        stringBuilder.append("RealmList<Media>[").append(realmGet$additionalMedia().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taggedUsers:");
        stringBuilder.append("RealmList<Member>[").append(realmGet$taggedUsers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curated:");
        stringBuilder.append(realmGet$curated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduledTime:");
        stringBuilder.append(realmGet$scheduledTime() != null ? realmGet$scheduledTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readUsers:");
        stringBuilder.append("RealmList<ReadUserModel>[").append(realmGet$readUsers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{future:");
        stringBuilder.append(realmGet$future());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originCreatedAt:");
        stringBuilder.append(realmGet$originCreatedAt() != null ? realmGet$originCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reactionModelStringified:");
        // No null check here because the column is required.
        stringBuilder.append(realmGet$reactionModelStringified());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives the library access to the realm and row behind this proxy; copy, insert and equals
        // read it.
        return proxyState;
    }

    /**
     * Combines realm path, table name and row key using the 17/31 scheme, so proxies for the same
     * row hash alike whatever their field values. Example: for row key 5, the last term adds 5,
     * since 5 ^ (5 >>> 32) is 5. Frozen state and version are left out, which keeps equal objects
     * at equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, their realms share path, frozen
     * state and version, and they point at the same table and row key. Field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged Post never equals a proxy, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        family_kin_kin_app_responses_PostRealmProxy aPost = (family_kin_kin_app_responses_PostRealmProxy)o;

        BaseRealm otherRealm = aPost.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        boolean frozen1 = thisRealm.isFrozen();
        boolean frozen2 = otherRealm.isFrozen();
        if (frozen1 != frozen2) return false;
        // Version check: a frozen snapshot and a live object, or two snapshots taken at different
        // versions, are not equal even when they point at the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPost.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last test: same table, so equal object keys mean the same row.
        if (proxyState.getRow$realm().getObjectKey() != aPost.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
