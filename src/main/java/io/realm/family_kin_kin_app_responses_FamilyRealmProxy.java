/*
 * Backs the Family model with a row in the Realm table named "Family": every realmGet$/realmSet$
 * accessor reads or writes one column of the row held in proxyState, using the column keys
 * resolved once into FamilyColumnInfo. Static helpers cover the other ways a Family reaches the
 * table. They build it from a JSONObject or a streaming JsonReader, copy an unmanaged object graph
 * in (copyOrUpdate choosing between copy and update), bulk-write through native table calls
 * (insert, insertOrUpdate), and turn a managed object back into a plain one (createDetachedCopy).
 * Linked AccountUsage, Member and FamilyBillPayerDbModel values are passed to the matching helper
 * of their own proxy class, sharing one identity cache map so an object already handled in the
 * same pass is reused and reference cycles end. A proxy only works once its context has been taken
 * from the thread-local BaseRealm.objectContext, which callers here set just before constructing
 * it and clear right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.responses.AccountUsage;
import family.kin.kin_app.responses.Family;
import family.kin.kin_app.responses.FamilyBillPayerDbModel;
import family.kin.kin_app.responses.Member;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Family that keeps no field values of its own: each accessor goes to the
 * native row in proxyState, so reads always show the row's current contents and writes go straight
 * to the database. The static methods are stateless and take the Realm and caches as arguments.
 */
@SuppressWarnings("all")
public class family_kin_kin_app_responses_FamilyRealmProxy extends Family
    implements RealmObjectProxy, family_kin_kin_app_responses_FamilyRealmProxyInterface {

    /**
     * Holds one native column key per Family property, 15 in all, resolved by property name
     * against the schema. The accessors and every static helper address columns only through these
     * keys, so a property added to the model needs a field here, a line in each constructor and a
     * line in copy.
     */
    static final class FamilyColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column: every lookup by id (createOrUpdateUsingJsonObject,
         * copyOrUpdate, insert, insertOrUpdate) searches this column.
         */
        long idColKey;
        long familyIdColKey;
        long nameColKey;
        long profileImageColKey;
        long serviceLevelColKey;
        long vanityNameColKey;
        long planIdColKey;
        long subscriptionIdColKey;
        long subscriptionPlatformColKey;
        /**
         * Single-object link column; the getter follows it with getLink and the setters write it
         * with setLink or nullifyLink.
         */
        long accountUsageColKey;
        /**
         * adminsColKey and membersColKey name list columns of Member links, read through
         * getModelList or wrapped in a new OsList.
         */
        long adminsColKey;
        long membersColKey;
        long pendingInvitesColKey;
        /**
         * String column that never accepts null in the setters; it is separate from the billpayer
         * link column below.
         */
        long billpayerIdColKey;
        long billpayerColKey;

        FamilyColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for 15 columns; the number must match the addColumnDetails calls below
            // and the 15 passed to the schema builder in createExpectedObjectSchemaInfo.
            super(15);
            // Looks up the class under its internal name "Family", the same string
            // getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Family");
            // Each call passes the Java field name and the column name, which are equal here;
            // renaming one side means changing both strings, or the lookup misses the column.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.familyIdColKey = addColumnDetails("familyId", "familyId", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.profileImageColKey = addColumnDetails("profileImage", "profileImage", objectSchemaInfo);
            this.serviceLevelColKey = addColumnDetails("serviceLevel", "serviceLevel", objectSchemaInfo);
            this.vanityNameColKey = addColumnDetails("vanityName", "vanityName", objectSchemaInfo);
            this.planIdColKey = addColumnDetails("planId", "planId", objectSchemaInfo);
            this.subscriptionIdColKey = addColumnDetails("subscriptionId", "subscriptionId", objectSchemaInfo);
            this.subscriptionPlatformColKey = addColumnDetails("subscriptionPlatform", "subscriptionPlatform", objectSchemaInfo);
            this.accountUsageColKey = addColumnDetails("accountUsage", "accountUsage", objectSchemaInfo);
            this.adminsColKey = addColumnDetails("admins", "admins", objectSchemaInfo);
            this.membersColKey = addColumnDetails("members", "members", objectSchemaInfo);
            this.pendingInvitesColKey = addColumnDetails("pendingInvites", "pendingInvites", objectSchemaInfo);
            this.billpayerIdColKey = addColumnDetails("billpayerId", "billpayerId", objectSchemaInfo);
            this.billpayerColKey = addColumnDetails("billpayer", "billpayer", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state with the given mutable flag, then
         * copy(src, this) copies the 15 keys.
         */
        FamilyColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a FamilyColumnInfo holding the same keys, by way of the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FamilyColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is some other ColumnInfo
            // subtype, so source and target must both be Family column infos.
            final FamilyColumnInfo src = (FamilyColumnInfo) rawSrc;
            final FamilyColumnInfo dst = (FamilyColumnInfo) rawDst;
            // Every key field must appear here; a field left out keeps Java's default of 0 in the
            // copy.
            dst.idColKey = src.idColKey;
            dst.familyIdColKey = src.familyIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.profileImageColKey = src.profileImageColKey;
            dst.serviceLevelColKey = src.serviceLevelColKey;
            dst.vanityNameColKey = src.vanityNameColKey;
            dst.planIdColKey = src.planIdColKey;
            dst.subscriptionIdColKey = src.subscriptionIdColKey;
            dst.subscriptionPlatformColKey = src.subscriptionPlatformColKey;
            dst.accountUsageColKey = src.accountUsageColKey;
            dst.adminsColKey = src.adminsColKey;
            dst.membersColKey = src.membersColKey;
            dst.pendingInvitesColKey = src.pendingInvitesColKey;
            dst.billpayerIdColKey = src.billpayerIdColKey;
            dst.billpayerColKey = src.billpayerColKey;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor dereferences it, so a proxy used
     * before injection fails with NullPointerException.
     */
    private FamilyColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the default-value flag and the excluded field names for this
     * proxy; it also stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Family> proxyState;
    /**
     * Lazily created wrappers around the native admins and members lists; once made they are
     * returned on every later call to the matching getter.
     */
    private RealmList<Member> adminsRealmList;
    private RealmList<Member> membersRealmList;

    /**
     * Proxies are built only after BaseRealm.objectContext has been filled for this row, as
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    family_kin_kin_app_responses_FamilyRealmProxy() {
        // Only realm$injectObjectContext assigns proxyState, so it must already have run with the
        // thread-local context set by the time this body executes; otherwise this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }


    /**
     * Copies the thread-local context (Realm, row, column info, default-value flag, excluded
     * fields) into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy already holding state keeps it, so a second call cannot rebind the object to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds for each objectContext.set call in this class, since each passes the
        // Family column info.
        this.columnInfo = (FamilyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Family>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setters called while the object is still under
        // construction store their value or drop it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded names are checked by the link setters during construction;
        // createOrUpdateUsingJsonObject fills this list with the link fields its JSON will set
        // itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like the other getters, checks that the Realm instance is still usable before reading, then
     * reads the string column; a null cell comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * The id column is filled only when the row is created (createObjectInternal, OsObjectBuilder
     * or createRowWithPrimaryKey); calls during construction are dropped and any later call throws
     * once the validity check passes.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field 'id' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$familyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.familyIdColKey);
    }

    /**
     * Nullable string setter, the pattern the other optional string fields repeat:
     * construction-time writes go through the table with the default flag, later writes go through
     * the row.
     */
    @Override
    public void realmSet$familyId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag off, values assigned while the object is being built are discarded;
            // the JSON update path sets it off so an existing row keeps its stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The last argument true marks these as default-value writes, unlike the plain row
            // calls used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.familyIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.familyIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Later writes check the Realm first, then store null to clear the cell or the string as
        // given.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.familyIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.familyIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$profileImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profileImageColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the profileImage column.
     */
    @Override
    public void realmSet$profileImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.profileImageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.profileImageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.profileImageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.profileImageColKey, value);
        }
    }

    /**
     * The column stores a long and the cast keeps its low 32 bits: a stored 4294967301 would read
     * back as 5. The setters only ever write int values.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$serviceLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.serviceLevelColKey);
    }

    /**
     * The column is required, so an int setter needs no null branch; a primitive cannot be null.
     */
    @Override
    public void realmSet$serviceLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.serviceLevelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.serviceLevelColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$vanityName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vanityNameColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the vanityName column.
     */
    @Override
    public void realmSet$vanityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vanityNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.vanityNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vanityNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vanityNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$planId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.planIdColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the planId column.
     */
    @Override
    public void realmSet$planId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.planIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.planIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscriptionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionIdColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the subscriptionId column.
     */
    @Override
    public void realmSet$subscriptionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subscriptionIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subscriptionIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscriptionPlatform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionPlatformColKey);
    }

    /**
     * Same two-phase write as realmSet$familyId, for the subscriptionPlatform column.
     */
    @Override
    public void realmSet$subscriptionPlatform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionPlatformColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subscriptionPlatformColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionPlatformColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subscriptionPlatformColKey, value);
        }
    }

    /**
     * Unlike the list getters this caches nothing: each call with a set link asks the Realm for
     * the linked object by its key.
     */
    @Override
    @SuppressWarnings("cast")
    public AccountUsage realmGet$accountUsage() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null rather than an object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.accountUsageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(AccountUsage.class, proxyState.getRow$realm().getLink(columnInfo.accountUsageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this Family to an AccountUsage row, or clears the link for null.
     */
    @Override
    public void realmSet$accountUsage(AccountUsage value) {
        // The Realm is cast up front because the construction branch may need it to copy an
        // unmanaged value in.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller said it will set this link itself, as
            // createOrUpdateUsingJsonObject does when its JSON contains "accountUsage".
            if (proxyState.getExcludeFields$realm().contains("accountUsage")) {
                return;
            }
            // An unmanaged value is copied in with copyToRealm, and the link then points at that
            // copy, not at the object passed in. The billpayer setter uses copyToRealmOrUpdate
            // instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.accountUsageColKey);
            } else {
                // Rejects a value that cannot serve as a link target from this Realm before its
                // object key is read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.accountUsageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction the value is not copied in: it must already be managed, or
        // checkValidObject rejects it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.accountUsageColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.accountUsageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns a live list backed by the row's native list, so changes made through it go to the
     * database and changes in the row show through it.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Member> realmGet$admins() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (adminsRealmList != null) {
            return adminsRealmList;
        } else {
            // Built on first use and kept in adminsRealmList for the proxy's lifetime.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.adminsColKey);
            adminsRealmList = new RealmList<Member>(Member.class, osList, proxyState.getRealm$realm());
            return adminsRealmList;
        }
    }

    /**
     * Replaces the row's admins list with the given members; null empties it.
     */
    @Override
    public void realmSet$admins(RealmList<Member> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("admins")) {
                return;
            }
            // During construction an unmanaged list is rebuilt with each unmanaged item copied in
            // through copyToRealmOrUpdate; null items and managed items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Member> original = value;
                value = new RealmList<Member>();
                for (Member item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Unlike the scalar setters, the construction branch does not return: it falls through,
        // and the list is written here in both phases.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.adminsColKey);
        // Example: the row holds 3 links and value has 3 items, so positions 0 to 2 are
        // overwritten; if value has 2 items, the list is emptied and 2 links appended.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Member linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different lengths, or a null value, empty the stored list first; a null value leaves
            // it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Member linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same as realmGet$admins, with its own cached wrapper for the members column.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Member> realmGet$members() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersColKey);
            membersRealmList = new RealmList<Member>(Member.class, osList, proxyState.getRealm$realm());
            return membersRealmList;
        }
    }

    /**
     * Same rules as realmSet$admins: copy-in of unmanaged items during construction, in-place
     * overwrite at equal length, clear and refill otherwise, null leaves the list empty.
     */
    @Override
    public void realmSet$members(RealmList<Member> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("members")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Member> original = value;
                value = new RealmList<Member>();
                for (Member item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersColKey);
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Member linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Member linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Read as long and narrowed to int, as serviceLevel is.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$pendingInvites() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pendingInvitesColKey);
    }

    /**
     * Required int column written like serviceLevel, with no null case.
     */
    @Override
    public void realmSet$pendingInvites(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pendingInvitesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pendingInvitesColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$billpayerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billpayerIdColKey);
    }

    /**
     * The column is required: null throws IllegalArgumentException both during construction (once
     * defaults are accepted) and afterwards.
     */
    @Override
    public void realmSet$billpayerId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults off the call returns before the null check, so a null here during
            // construction does not throw.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'billpayerId' to null.");
            }
            row.getTable().setString(columnInfo.billpayerIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'billpayerId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.billpayerIdColKey, value);
    }

    /**
     * Follows the billpayer link on each call and returns null when it is unset.
     */
    @Override
    @SuppressWarnings("cast")
    public FamilyBillPayerDbModel realmGet$billpayer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.billpayerColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(FamilyBillPayerDbModel.class, proxyState.getRow$realm().getLink(columnInfo.billpayerColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$accountUsage, except that an unmanaged value is brought in with
     * copyToRealmOrUpdate, so an existing billpayer row with a matching primary key is updated
     * rather than added.
     */
    @Override
    public void realmSet$billpayer(FamilyBillPayerDbModel value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("billpayer")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.billpayerColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.billpayerColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.billpayerColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.billpayerColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the Family table this class expects; the property order and the count of 15 passed
     * to the builder must agree with the columns added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Family", false, 15, 0);
        // id is the primary key; the lookups allow it to be null and search for it with
        // findFirstNull in that case.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "familyId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "profileImage", RealmFieldType.STRING, false, false, false);
        // The final true marks serviceLevel required, matching the JSON readers that throw on
        // null; pendingInvites and billpayerId are marked the same way.
        builder.addPersistedProperty("", "serviceLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "vanityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "planId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subscriptionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subscriptionPlatform", RealmFieldType.STRING, false, false, false);
        // Link properties name their target class; accountUsage and billpayer hold one object
        // each, admins and members hold lists of Member.
        builder.addPersistedLinkProperty("", "accountUsage", RealmFieldType.OBJECT, "AccountUsage");
        builder.addPersistedLinkProperty("", "admins", RealmFieldType.LIST, "Member");
        builder.addPersistedLinkProperty("", "members", RealmFieldType.LIST, "Member");
        builder.addPersistedProperty("", "pendingInvites", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "billpayerId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "billpayer", RealmFieldType.OBJECT, "FamilyBillPayerDbModel");
        return builder.build();
    }

    /**
     * Returns the schema built once when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the schema must contain the Family class, or the
     * lookups inside FamilyColumnInfo cannot find it.
     */
    public static FamilyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FamilyColumnInfo(schemaInfo);
    }

    /**
     * Internal table name, the same string used by ClassNameHelper and FamilyColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Family";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Family";
    }

    /**
     * Writes one JSON object into the Family table. With update true an existing row with the same
     * id is reused; otherwise a new row is made. Only keys present in the JSON change columns.
     * Example: {"id":"a","name":null} against an existing row "a" sets only name to null and
     * leaves every other column as stored.
     */
    @SuppressWarnings("cast")
    public static Family createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for the four link fields that may be excluded below.
        final List<String> excludeFields = new ArrayList<String>(4);
        Family obj = null;
        // When update is false this whole lookup is skipped and a new row is always requested.
        if (update) {
            Table table = realm.getTable(Family.class);
            FamilyColumnInfo columnInfo = (FamilyColumnInfo) realm.getSchema().getColumnInfo(Family.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so a JSON without "id" looks
            // for a row whose id is null; if none exists the code below throws for the missing
            // key.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with defaults off and no excluded fields, so the proxy
                    // wraps the existing row without any construction-time write changing it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Family.class), false, Collections.<String> emptyList());
                    obj = new family_kin_kin_app_responses_FamilyRealmProxy();
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking into a later
                    // construction even if building the proxy throws.
                    objectContext.clear();
                }
            }
        }
        // No existing row was found or update is false, so a new row is created.
        if (obj == null) {
            // Each link field present in the JSON is excluded from construction-time writes
            // because it is set from the JSON below.
            if (json.has("accountUsage")) {
                excludeFields.add("accountUsage");
            }
            if (json.has("admins")) {
                excludeFields.add("admins");
            }
            if (json.has("members")) {
                excludeFields.add("members");
            }
            if (json.has("billpayer")) {
                excludeFields.add("billpayer");
            }
            // The primary key must be supplied at creation; a JSON null id creates a row with a
            // null id.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.family_kin_kin_app_responses_FamilyRealmProxy) realm.createObjectInternal(Family.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.family_kin_kin_app_responses_FamilyRealmProxy) realm.createObjectInternal(Family.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Fields are set through the proxy interface, so each write goes through the realmSet$
        // accessors above with their null rules.
        final family_kin_kin_app_responses_FamilyRealmProxyInterface objProxy = (family_kin_kin_app_responses_FamilyRealmProxyInterface) obj;
        if (json.has("familyId")) {
            if (json.isNull("familyId")) {
                objProxy.realmSet$familyId(null);
            } else {
                objProxy.realmSet$familyId((String) json.getString("familyId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("profileImage")) {
            if (json.isNull("profileImage")) {
                objProxy.realmSet$profileImage(null);
            } else {
                objProxy.realmSet$profileImage((String) json.getString("profileImage"));
            }
        }
        // A JSON null for a required int field throws IllegalArgumentException instead of storing
        // a value; an absent key leaves the column unchanged.
        if (json.has("serviceLevel")) {
            if (json.isNull("serviceLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serviceLevel' to null.");
            } else {
                objProxy.realmSet$serviceLevel((int) json.getInt("serviceLevel"));
            }
        }
        if (json.has("vanityName")) {
            if (json.isNull("vanityName")) {
                objProxy.realmSet$vanityName(null);
            } else {
                objProxy.realmSet$vanityName((String) json.getString("vanityName"));
            }
        }
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                objProxy.realmSet$planId(null);
            } else {
                objProxy.realmSet$planId((String) json.getString("planId"));
            }
        }
        if (json.has("subscriptionId")) {
            if (json.isNull("subscriptionId")) {
                objProxy.realmSet$subscriptionId(null);
            } else {
                objProxy.realmSet$subscriptionId((String) json.getString("subscriptionId"));
            }
        }
        if (json.has("subscriptionPlatform")) {
            if (json.isNull("subscriptionPlatform")) {
                objProxy.realmSet$subscriptionPlatform(null);
            } else {
                objProxy.realmSet$subscriptionPlatform((String) json.getString("subscriptionPlatform"));
            }
        }
        if (json.has("accountUsage")) {
            if (json.isNull("accountUsage")) {
                objProxy.realmSet$accountUsage(null);
            } else {
                // The nested object is created or updated by AccountUsage's own JSON helper with
                // the same update flag, then linked.
                AccountUsage accountUsageObj = family_kin_kin_app_responses_AccountUsageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("accountUsage"), update);
                objProxy.realmSet$accountUsage(accountUsageObj);
            }
        }
        // A JSON null clears the list through realmSet$admins; an array replaces it.
        if (json.has("admins")) {
            if (json.isNull("admins")) {
                objProxy.realmSet$admins(null);
            } else {
                // Existing links are removed first, so the stored list ends up exactly in the
                // array's order and length.
                objProxy.realmGet$admins().clear();
                JSONArray array = json.getJSONArray("admins");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through Member's JSON helper with the same update flag
                    // before being appended.
                    Member item = family_kin_kin_app_responses_MemberRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmList<Member>) objProxy.realmGet$admins()).add(item);
                }
            }
        }
        if (json.has("members")) {
            if (json.isNull("members")) {
                objProxy.realmSet$members(null);
            } else {
                objProxy.realmGet$members().clear();
                JSONArray array = json.getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    Member item = family_kin_kin_app_responses_MemberRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmList<Member>) objProxy.realmGet$members()).add(item);
                }
            }
        }
        // Same null rule as serviceLevel.
        if (json.has("pendingInvites")) {
            if (json.isNull("pendingInvites")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pendingInvites' to null.");
            } else {
                objProxy.realmSet$pendingInvites((int) json.getInt("pendingInvites"));
            }
        }
        // A JSON null is passed on, so realmSet$billpayerId throws IllegalArgumentException.
        if (json.has("billpayerId")) {
            if (json.isNull("billpayerId")) {
                objProxy.realmSet$billpayerId(null);
            } else {
                objProxy.realmSet$billpayerId((String) json.getString("billpayerId"));
            }
        }
        if (json.has("billpayer")) {
            if (json.isNull("billpayer")) {
                objProxy.realmSet$billpayer(null);
            } else {
                // The billpayer object is created or updated by its own helper with the same
                // update flag, then linked.
                FamilyBillPayerDbModel billpayerObj = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("billpayer"), update);
                objProxy.realmSet$billpayer(billpayerObj);
            }
        }
        // Returns the managed proxy, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain Family, then copies it into the Realm in
     * one step; the reader must be positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    public static Family createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged Family, so the setters below only fill Java fields and nothing touches the
        // database until the copy at the end.
        final Family obj = new Family();
        final family_kin_kin_app_responses_FamilyRealmProxyInterface objProxy = (family_kin_kin_app_responses_FamilyRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order, and a key repeated later overwrites the earlier value.
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A null id is accepted and still counts as present for the primary-key check
                    // below.
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("familyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$familyId((String) reader.nextString());
                } else {
                    // The null token must be consumed before the setter runs, so the reader moves
                    // to the next name.
                    reader.skipValue();
                    objProxy.realmSet$familyId(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("profileImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$profileImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$profileImage(null);
                }
            } else if (name.equals("serviceLevel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serviceLevel((int) reader.nextInt());
                } else {
                    // The null is consumed before the exception, but the object read stops here
                    // and no row is written.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serviceLevel' to null.");
                }
            } else if (name.equals("vanityName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vanityName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vanityName(null);
                }
            } else if (name.equals("planId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$planId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$planId(null);
                }
            } else if (name.equals("subscriptionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subscriptionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subscriptionId(null);
                }
            } else if (name.equals("subscriptionPlatform")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subscriptionPlatform((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subscriptionPlatform(null);
                }
            } else if (name.equals("accountUsage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$accountUsage(null);
                } else {
                    // AccountUsage's stream helper consumes the nested object from the same reader
                    // and returns the object to link.
                    AccountUsage accountUsageObj = family_kin_kin_app_responses_AccountUsageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$accountUsage(accountUsageObj);
                }
            } else if (name.equals("admins")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$admins(null);
                } else {
                    // A new empty list is set before the array is read, replacing any list set by
                    // an earlier "admins" key.
                    objProxy.realmSet$admins(new RealmList<Member>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by Member's stream helper, which consumes
                        // exactly one element from the reader.
                        Member item = family_kin_kin_app_responses_MemberRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$admins().add(item);
                    }
                    // Closing the array must match the beginArray above, or the next nextName call
                    // finds the reader in the wrong place.
                    reader.endArray();
                }
            } else if (name.equals("members")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$members(null);
                } else {
                    objProxy.realmSet$members(new RealmList<Member>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Member item = family_kin_kin_app_responses_MemberRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$members().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("pendingInvites")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pendingInvites((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pendingInvites' to null.");
                }
            } else if (name.equals("billpayerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billpayerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billpayerId(null);
                }
            } else if (name.equals("billpayer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billpayer(null);
                } else {
                    FamilyBillPayerDbModel billpayerObj = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$billpayer(billpayerObj);
                }
            } else {
                // Unknown keys are skipped whole, nested values included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes only after the whole object is read, so a missing "id" is reported after
        // the stream has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate updates the row with the same id if there is one and creates it
        // otherwise, returning the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the thread-local context is filled for that row, the
     * constructor takes it up, and the context is cleared for the next proxy built on this thread.
     */
    static family_kin_kin_app_responses_FamilyRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Proxies are constructed with their context taken from the thread-local object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults off and no excluded fields, so construction leaves the row's data as stored.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Family.class), false, Collections.<String>emptyList());
        io.realm.family_kin_kin_app_responses_FamilyRealmProxy obj = new io.realm.family_kin_kin_app_responses_FamilyRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Family for the given object. An object already managed by this same Realm
     * file comes back unchanged; with update true and an existing row of the same id the row is
     * overwritten by update; otherwise a new row is made by copy.
     */
    public static Family copyOrUpdate(Realm realm, FamilyColumnInfo columnInfo, Family object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState proxyState = cachedRealmObject.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm cachedRealm = proxyState.getRealm$realm();
                // A managed object from a Realm instance on another thread is rejected outright.
                if (cachedRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means it already lives in this Realm; a managed object from a
                // different file falls through and is copied.
                if (cachedRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies within one copy pass, so an
        // object met twice, or again through a cycle, maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Family) cachedRealmObject;
        } else {
            Family realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Family.class);
                long pkColumnKey = columnInfo.idColKey;
                String value = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // A null id is a valid key to search for, matching the nullable primary key.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                // No row holds this id, so the object is copied as a new row even though update
                // was asked for.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Wraps the found row with defaults off so the constructor writes nothing
                        // to it.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.family_kin_kin_app_responses_FamilyRealmProxy();
                        // Cached before update runs, so links leading back to this object while
                        // its fields are written resolve to this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the found row; copy inserts a new one and receives the original
            // update flag, which it passes on to linked objects.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject: plain columns first through one builder, then the proxy is
     * cached, then links and lists are filled, each linked object through its own class's
     * copyOrUpdate.
     */
    public static Family copy(Realm realm, FamilyColumnInfo columnInfo, Family newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already handled in this pass returns its existing proxy instead of a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Family) cachedRealmObject;
        } else {
            final family_kin_kin_app_responses_FamilyRealmProxyInterface unmanagedSource = (family_kin_kin_app_responses_FamilyRealmProxyInterface) newObject;
            Table table = realm.getTable(Family.class);
            // The builder collects the column values and writes them when the object is created,
            // applying the import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.idColKey, unmanagedSource.realmGet$id());
            builder.addString(columnInfo.familyIdColKey, unmanagedSource.realmGet$familyId());
            builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
            builder.addString(columnInfo.profileImageColKey, unmanagedSource.realmGet$profileImage());
            builder.addInteger(columnInfo.serviceLevelColKey, unmanagedSource.realmGet$serviceLevel());
            builder.addString(columnInfo.vanityNameColKey, unmanagedSource.realmGet$vanityName());
            builder.addString(columnInfo.planIdColKey, unmanagedSource.realmGet$planId());
            builder.addString(columnInfo.subscriptionIdColKey, unmanagedSource.realmGet$subscriptionId());
            builder.addString(columnInfo.subscriptionPlatformColKey, unmanagedSource.realmGet$subscriptionPlatform());
            builder.addInteger(columnInfo.pendingInvitesColKey, unmanagedSource.realmGet$pendingInvites());
            builder.addString(columnInfo.billpayerIdColKey, unmanagedSource.realmGet$billpayerId());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            io.realm.family_kin_kin_app_responses_FamilyRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            AccountUsage accountUsageObj = unmanagedSource.realmGet$accountUsage();
            // A null link is written as null on the new row.
            if (accountUsageObj == null) {
                realmObjectCopy.realmSet$accountUsage(null);
            } else {
                // A linked object already handled in this pass is linked to its existing row
                // instead of being copied again.
                AccountUsage cachedaccountUsage = (AccountUsage) cache.get(accountUsageObj);
                if (cachedaccountUsage != null) {
                    realmObjectCopy.realmSet$accountUsage(cachedaccountUsage);
                } else {
                    // Otherwise the linked object goes through AccountUsage's copyOrUpdate with
                    // the same update flag, cache and flags.
                    realmObjectCopy.realmSet$accountUsage(family_kin_kin_app_responses_AccountUsageRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_AccountUsageRealmProxy.AccountUsageColumnInfo) realm.getSchema().getColumnInfo(AccountUsage.class), accountUsageObj, update, cache, flags));
                }
            }

            RealmList<Member> adminsList = unmanagedSource.realmGet$admins();
            // A null source list leaves the new row's list empty.
            if (adminsList != null) {
                RealmList<Member> adminsRealmList = realmObjectCopy.realmGet$admins();
                // Emptied before appending so the result has exactly the source's items in its
                // order.
                adminsRealmList.clear();
                for (int i = 0; i < adminsList.size(); i++) {
                    Member adminsItem = adminsList.get(i);
                    // List items use the same cache-then-copyOrUpdate rule as single links, so a
                    // Member appearing in both admins and members maps to one row.
                    Member cacheadmins = (Member) cache.get(adminsItem);
                    if (cacheadmins != null) {
                        adminsRealmList.add(cacheadmins);
                    } else {
                        adminsRealmList.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), adminsItem, update, cache, flags));
                    }
                }
            }

            RealmList<Member> membersList = unmanagedSource.realmGet$members();
            if (membersList != null) {
                RealmList<Member> membersRealmList = realmObjectCopy.realmGet$members();
                membersRealmList.clear();
                for (int i = 0; i < membersList.size(); i++) {
                    Member membersItem = membersList.get(i);
                    Member cachemembers = (Member) cache.get(membersItem);
                    if (cachemembers != null) {
                        membersRealmList.add(cachemembers);
                    } else {
                        membersRealmList.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), membersItem, update, cache, flags));
                    }
                }
            }

            // billpayer is handled like accountUsage, through FamilyBillPayerDbModel's
            // copyOrUpdate.
            FamilyBillPayerDbModel billpayerObj = unmanagedSource.realmGet$billpayer();
            if (billpayerObj == null) {
                realmObjectCopy.realmSet$billpayer(null);
            } else {
                FamilyBillPayerDbModel cachedbillpayer = (FamilyBillPayerDbModel) cache.get(billpayerObj);
                if (cachedbillpayer != null) {
                    realmObjectCopy.realmSet$billpayer(cachedbillpayer);
                } else {
                    realmObjectCopy.realmSet$billpayer(family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.FamilyBillPayerDbModelColumnInfo) realm.getSchema().getColumnInfo(FamilyBillPayerDbModel.class), billpayerObj, update, cache, flags));
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row through native table calls and returns its object key. No
     * proxy is created and nothing is returned for links, so this suits bulk writes where the
     * caller does not need managed objects back.
     */
    public static long insert(Realm realm, Family object, Map<RealmModel,Long> cache) {
        // An object already managed in the same file is not written again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState proxyState = cachedRealmObject.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Family.class);
        long tableNativePtr = table.getNativePtr();
        FamilyColumnInfo columnInfo = (FamilyColumnInfo) realm.getSchema().getColumnInfo(Family.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // rowIndex ends up holding the object key from the lookup or the creation, which is what
        // the native setters and the cache take.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never overwrites: a row with the same id already present throws a duplicate
            // primary key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is written, so a linked object that leads back to this one
        // finds its key in the cache and the recursion stops.
        cache.put(object, rowIndex);
        String realmGet$familyId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$familyId();
        // Null strings are skipped because a freshly created row already holds null in these
        // nullable columns.
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        }
        String realmGet$name = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$profileImage = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        }
        // Required int columns are always written; the false argument marks it as not a
        // default-value write, as in the other native calls here.
        Table.nativeSetLong(tableNativePtr, columnInfo.serviceLevelColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$serviceLevel(), false);
        String realmGet$vanityName = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$vanityName();
        if (realmGet$vanityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
        }
        String realmGet$planId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$planId();
        if (realmGet$planId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, rowIndex, realmGet$planId, false);
        }
        String realmGet$subscriptionId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionId();
        if (realmGet$subscriptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, realmGet$subscriptionId, false);
        }
        String realmGet$subscriptionPlatform = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionPlatform();
        if (realmGet$subscriptionPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, realmGet$subscriptionPlatform, false);
        }

        AccountUsage accountUsageObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$accountUsage();
        // A linked object is inserted through its own class only if this pass has not already
        // given it a key.
        if (accountUsageObj != null) {
            Long cacheaccountUsage = cache.get(accountUsageObj);
            if (cacheaccountUsage == null) {
                cacheaccountUsage = family_kin_kin_app_responses_AccountUsageRealmProxy.insert(realm, accountUsageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex, cacheaccountUsage, false);
        }

        RealmList<Member> adminsList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$admins();
        // A null list writes nothing; the new row's list stays empty.
        if (adminsList != null) {
            // Items are appended in source order; the OsList wraps the list column of the row just
            // created.
            OsList adminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.adminsColKey);
            for (Member adminsItem : adminsList) {
                Long cacheadmins = cache.get(adminsItem);
                if (cacheadmins == null) {
                    // Member.insert runs the same duplicate-id rule, so a Member whose id already
                    // exists in its table makes the whole call throw.
                    cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, adminsItem, cache);
                }
                adminsOsList.addRow(cacheadmins);
            }
        }

        RealmList<Member> membersList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
            for (Member membersItem : membersList) {
                Long cachemembers = cache.get(membersItem);
                if (cachemembers == null) {
                    cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, membersItem, cache);
                }
                membersOsList.addRow(cachemembers);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pendingInvitesColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$pendingInvites(), false);
        String realmGet$billpayerId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayerId();
        if (realmGet$billpayerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, realmGet$billpayerId, false);
        }

        FamilyBillPayerDbModel billpayerObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayer();
        if (billpayerObj != null) {
            Long cachebillpayer = cache.get(billpayerObj);
            if (cachebillpayer == null) {
                cachebillpayer = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.insert(realm, billpayerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex, cachebillpayer, false);
        }
        // The returned key is also what the cache now maps this object to.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the same per-object steps inside one loop, sharing one cache over all
     * objects and their links.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Family.class);
        long tableNativePtr = table.getNativePtr();
        FamilyColumnInfo columnInfo = (FamilyColumnInfo) realm.getSchema().getColumnInfo(Family.class);
        long pkColumnKey = columnInfo.idColKey;
        Family object = null;
        while (objects.hasNext()) {
            object = (Family) objects.next();
            // Objects already in the cache, whether from earlier in the iterator or reached as a
            // link, are skipped, so repeats in the input are written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                ProxyState proxyState = cachedRealmObject.realmGet$proxyState();
                if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of the same file are only recorded with their key, not
                    // rewritten.
                    cache.put(object, proxyState.getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single insert, an id already in the table throws, ending the loop
                // partway with earlier objects already written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$familyId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$familyId();
            if (realmGet$familyId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
            }
            String realmGet$name = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$profileImage = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.serviceLevelColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$serviceLevel(), false);
            String realmGet$vanityName = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$vanityName();
            if (realmGet$vanityName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
            }
            String realmGet$planId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$planId();
            if (realmGet$planId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, rowIndex, realmGet$planId, false);
            }
            String realmGet$subscriptionId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionId();
            if (realmGet$subscriptionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, realmGet$subscriptionId, false);
            }
            String realmGet$subscriptionPlatform = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionPlatform();
            if (realmGet$subscriptionPlatform != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, realmGet$subscriptionPlatform, false);
            }

            AccountUsage accountUsageObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$accountUsage();
            if (accountUsageObj != null) {
                Long cacheaccountUsage = cache.get(accountUsageObj);
                if (cacheaccountUsage == null) {
                    cacheaccountUsage = family_kin_kin_app_responses_AccountUsageRealmProxy.insert(realm, accountUsageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex, cacheaccountUsage, false);
            }

            RealmList<Member> adminsList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$admins();
            if (adminsList != null) {
                OsList adminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.adminsColKey);
                for (Member adminsItem : adminsList) {
                    Long cacheadmins = cache.get(adminsItem);
                    if (cacheadmins == null) {
                        cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, adminsItem, cache);
                    }
                    adminsOsList.addRow(cacheadmins);
                }
            }

            RealmList<Member> membersList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$members();
            if (membersList != null) {
                OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
                for (Member membersItem : membersList) {
                    Long cachemembers = cache.get(membersItem);
                    if (cachemembers == null) {
                        cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insert(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cachemembers);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pendingInvitesColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$pendingInvites(), false);
            String realmGet$billpayerId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayerId();
            if (realmGet$billpayerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, realmGet$billpayerId, false);
            }

            FamilyBillPayerDbModel billpayerObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayer();
            if (billpayerObj != null) {
                Long cachebillpayer = cache.get(billpayerObj);
                if (cachebillpayer == null) {
                    cachebillpayer = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.insert(realm, billpayerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex, cachebillpayer, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, and
     * every column is written, nulls included, so the row ends up matching the object completely.
     */
    public static long insertOrUpdate(Realm realm, Family object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState proxyState = cachedRealmObject.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Family.class);
        long tableNativePtr = table.getNativePtr();
        FamilyColumnInfo columnInfo = (FamilyColumnInfo) realm.getSchema().getColumnInfo(Family.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only creates a row when none matches; a found row is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$familyId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$familyId();
        if (realmGet$familyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
        } else {
            // Unlike insert, null is written explicitly, because a reused row may hold an older
            // value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
        }
        String realmGet$name = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$profileImage = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.serviceLevelColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$serviceLevel(), false);
        String realmGet$vanityName = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$vanityName();
        if (realmGet$vanityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, false);
        }
        String realmGet$planId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$planId();
        if (realmGet$planId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, rowIndex, realmGet$planId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planIdColKey, rowIndex, false);
        }
        String realmGet$subscriptionId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionId();
        if (realmGet$subscriptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, realmGet$subscriptionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, false);
        }
        String realmGet$subscriptionPlatform = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionPlatform();
        if (realmGet$subscriptionPlatform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, realmGet$subscriptionPlatform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, false);
        }

        AccountUsage accountUsageObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$accountUsage();
        if (accountUsageObj != null) {
            Long cacheaccountUsage = cache.get(accountUsageObj);
            if (cacheaccountUsage == null) {
                cacheaccountUsage = family_kin_kin_app_responses_AccountUsageRealmProxy.insertOrUpdate(realm, accountUsageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex, cacheaccountUsage, false);
        } else {
            // A null link clears any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex);
        }

        // The existing list is read first so its length can be compared with the object's list.
        OsList adminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.adminsColKey);
        RealmList<Member> adminsList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$admins();
        // Equal lengths overwrite positions in place. Example: stored 3 admins, object has 2, so
        // the list is emptied and the 2 are appended; with 3 and 3, positions 0 to 2 are set.
        if (adminsList != null && adminsList.size() == adminsOsList.size()) {
            int objects = adminsList.size();
            for (int i = 0; i < objects; i++) {
                Member adminsItem = adminsList.get(i);
                Long cacheadmins = cache.get(adminsItem);
                if (cacheadmins == null) {
                    // Linked members are written with insertOrUpdate too, so their rows are
                    // updated rather than rejected when their ids exist.
                    cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, adminsItem, cache);
                }
                adminsOsList.setRow(i, cacheadmins);
            }
        } else {
            // A null object list also lands here and leaves the row's admins list empty.
            adminsOsList.removeAll();
            if (adminsList != null) {
                for (Member adminsItem : adminsList) {
                    Long cacheadmins = cache.get(adminsItem);
                    if (cacheadmins == null) {
                        cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, adminsItem, cache);
                    }
                    adminsOsList.addRow(cacheadmins);
                }
            }
        }

        OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
        RealmList<Member> membersList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$members();
        if (membersList != null && membersList.size() == membersOsList.size()) {
            int objects = membersList.size();
            for (int i = 0; i < objects; i++) {
                Member membersItem = membersList.get(i);
                Long cachemembers = cache.get(membersItem);
                if (cachemembers == null) {
                    cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.setRow(i, cachemembers);
            }
        } else {
            membersOsList.removeAll();
            if (membersList != null) {
                for (Member membersItem : membersList) {
                    Long cachemembers = cache.get(membersItem);
                    if (cachemembers == null) {
                        cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cachemembers);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pendingInvitesColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$pendingInvites(), false);
        String realmGet$billpayerId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayerId();
        if (realmGet$billpayerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, realmGet$billpayerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, false);
        }

        FamilyBillPayerDbModel billpayerObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayer();
        if (billpayerObj != null) {
            Long cachebillpayer = cache.get(billpayerObj);
            if (cachebillpayer == null) {
                cachebillpayer = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.insertOrUpdate(realm, billpayerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex, cachebillpayer, false);
        } else {
            // As with accountUsage, a null billpayer clears the stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: same steps per object with one shared cache; existing rows with
     * matching ids are overwritten instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Family.class);
        long tableNativePtr = table.getNativePtr();
        FamilyColumnInfo columnInfo = (FamilyColumnInfo) realm.getSchema().getColumnInfo(Family.class);
        long pkColumnKey = columnInfo.idColKey;
        Family object = null;
        while (objects.hasNext()) {
            object = (Family) objects.next();
            // Objects already written in this pass, directly or as a link, are not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                ProxyState proxyState = cachedRealmObject.realmGet$proxyState();
                if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of the same file are only recorded, so their rows are left
                    // untouched.
                    cache.put(object, proxyState.getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$familyId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$familyId();
            if (realmGet$familyId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.familyIdColKey, rowIndex, realmGet$familyId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.familyIdColKey, rowIndex, false);
            }
            String realmGet$name = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$profileImage = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.serviceLevelColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$serviceLevel(), false);
            String realmGet$vanityName = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$vanityName();
            if (realmGet$vanityName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, false);
            }
            String realmGet$planId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$planId();
            if (realmGet$planId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, rowIndex, realmGet$planId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.planIdColKey, rowIndex, false);
            }
            String realmGet$subscriptionId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionId();
            if (realmGet$subscriptionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, realmGet$subscriptionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionIdColKey, rowIndex, false);
            }
            String realmGet$subscriptionPlatform = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$subscriptionPlatform();
            if (realmGet$subscriptionPlatform != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, realmGet$subscriptionPlatform, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionPlatformColKey, rowIndex, false);
            }

            AccountUsage accountUsageObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$accountUsage();
            if (accountUsageObj != null) {
                Long cacheaccountUsage = cache.get(accountUsageObj);
                if (cacheaccountUsage == null) {
                    cacheaccountUsage = family_kin_kin_app_responses_AccountUsageRealmProxy.insertOrUpdate(realm, accountUsageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex, cacheaccountUsage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.accountUsageColKey, rowIndex);
            }

            OsList adminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.adminsColKey);
            RealmList<Member> adminsList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$admins();
            if (adminsList != null && adminsList.size() == adminsOsList.size()) {
                int size = adminsList.size();
                for (int i = 0; i < size; i++) {
                    Member adminsItem = adminsList.get(i);
                    Long cacheadmins = cache.get(adminsItem);
                    if (cacheadmins == null) {
                        cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, adminsItem, cache);
                    }
                    adminsOsList.setRow(i, cacheadmins);
                }
            } else {
                adminsOsList.removeAll();
                if (adminsList != null) {
                    for (Member adminsItem : adminsList) {
                        Long cacheadmins = cache.get(adminsItem);
                        if (cacheadmins == null) {
                            cacheadmins = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, adminsItem, cache);
                        }
                        adminsOsList.addRow(cacheadmins);
                    }
                }
            }

            OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColKey);
            RealmList<Member> membersList = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$members();
            if (membersList != null && membersList.size() == membersOsList.size()) {
                int size = membersList.size();
                for (int i = 0; i < size; i++) {
                    Member membersItem = membersList.get(i);
                    Long cachemembers = cache.get(membersItem);
                    if (cachemembers == null) {
                        cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.setRow(i, cachemembers);
                }
            } else {
                membersOsList.removeAll();
                if (membersList != null) {
                    for (Member membersItem : membersList) {
                        Long cachemembers = cache.get(membersItem);
                        if (cachemembers == null) {
                            cachemembers = family_kin_kin_app_responses_MemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                        }
                        membersOsList.addRow(cachemembers);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pendingInvitesColKey, rowIndex, ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$pendingInvites(), false);
            String realmGet$billpayerId = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayerId();
            if (realmGet$billpayerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, realmGet$billpayerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.billpayerIdColKey, rowIndex, false);
            }

            FamilyBillPayerDbModel billpayerObj = ((family_kin_kin_app_responses_FamilyRealmProxyInterface) object).realmGet$billpayer();
            if (billpayerObj != null) {
                Long cachebillpayer = cache.get(billpayerObj);
                if (cachebillpayer == null) {
                    cachebillpayer = family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.insertOrUpdate(realm, billpayerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex, cachebillpayer, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.billpayerColKey, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged Family holding the managed object's values, following links down to
     * maxDepth. The cache maps each managed object to its copy and the shallowest depth it was
     * copied at, so shared and cyclic references resolve to one copy.
     */
    public static Family createDetachedCopy(Family realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, and for a null source, the result is null. Example: maxDepth 0
        // copies the plain fields, while the single links are requested at depth 1 and come back
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Family unmanagedObject;
        // First visit: the new copy is cached with its depth before the fields are filled, so a
        // cycle back to this object returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new Family();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a greater depth, the earlier copy already holds at
            // least as much of the graph and is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (Family) cachedObject.object;
            }
            // Reuse the cached object, now reached at a lower depth.
            unmanagedObject = (Family) cachedObject.object;
            // Reached at a smaller depth, the same copy is refilled and its recorded depth
            // lowered, so links cut short before can now be followed further.
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_responses_FamilyRealmProxyInterface unmanagedCopy = (family_kin_kin_app_responses_FamilyRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_responses_FamilyRealmProxyInterface realmSource = (family_kin_kin_app_responses_FamilyRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Plain values are copied straight across; the setters on an unmanaged Family only store
        // Java fields.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$familyId(realmSource.realmGet$familyId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$profileImage(realmSource.realmGet$profileImage());
        unmanagedCopy.realmSet$serviceLevel(realmSource.realmGet$serviceLevel());
        unmanagedCopy.realmSet$vanityName(realmSource.realmGet$vanityName());
        unmanagedCopy.realmSet$planId(realmSource.realmGet$planId());
        unmanagedCopy.realmSet$subscriptionId(realmSource.realmGet$subscriptionId());
        unmanagedCopy.realmSet$subscriptionPlatform(realmSource.realmGet$subscriptionPlatform());

        // Deep copy of accountUsage
        unmanagedCopy.realmSet$accountUsage(family_kin_kin_app_responses_AccountUsageRealmProxy.createDetachedCopy(realmSource.realmGet$accountUsage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of admins
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are set to null rather than empty, while each single
            // link is passed currentDepth + 1, which exceeds maxDepth and so yields null.
            unmanagedCopy.realmSet$admins(null);
        } else {
            RealmList<Member> managedadminsList = realmSource.realmGet$admins();
            RealmList<Member> unmanagedadminsList = new RealmList<Member>();
            unmanagedCopy.realmSet$admins(unmanagedadminsList);
            int nextDepth = currentDepth + 1;
            // Items are detached one level deeper with the same cache, so a Member in both lists
            // becomes one shared copy.
            int size = managedadminsList.size();
            for (int i = 0; i < size; i++) {
                Member item = family_kin_kin_app_responses_MemberRealmProxy.createDetachedCopy(managedadminsList.get(i), nextDepth, maxDepth, cache);
                unmanagedadminsList.add(item);
            }
        }

        // Deep copy of members
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$members(null);
        } else {
            RealmList<Member> managedmembersList = realmSource.realmGet$members();
            RealmList<Member> unmanagedmembersList = new RealmList<Member>();
            unmanagedCopy.realmSet$members(unmanagedmembersList);
            int nextDepth = currentDepth + 1;
            int size = managedmembersList.size();
            for (int i = 0; i < size; i++) {
                Member item = family_kin_kin_app_responses_MemberRealmProxy.createDetachedCopy(managedmembersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembersList.add(item);
            }
        }
        // Required ints and billpayerId are copied like the other plain fields.
        unmanagedCopy.realmSet$pendingInvites(realmSource.realmGet$pendingInvites());
        unmanagedCopy.realmSet$billpayerId(realmSource.realmGet$billpayerId());

        // Deep copy of billpayer
        unmanagedCopy.realmSet$billpayer(family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.createDetachedCopy(realmSource.realmGet$billpayer(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject in one builder
     * write, then returns realmObject. Links and list items are resolved through the cache or
     * their own class's copyOrUpdate with update true.
     */
    static Family update(Realm realm, FamilyColumnInfo columnInfo, Family realmObject, Family newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final family_kin_kin_app_responses_FamilyRealmProxyInterface realmObjectTarget = (family_kin_kin_app_responses_FamilyRealmProxyInterface) realmObject;
        final family_kin_kin_app_responses_FamilyRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_FamilyRealmProxyInterface) newObject;
        Table table = realm.getTable(Family.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id written is the one copyOrUpdate used to find this row, so the key column keeps
        // its value.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.familyIdColKey, realmObjectSource.realmGet$familyId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.profileImageColKey, realmObjectSource.realmGet$profileImage());
        builder.addInteger(columnInfo.serviceLevelColKey, realmObjectSource.realmGet$serviceLevel());
        builder.addString(columnInfo.vanityNameColKey, realmObjectSource.realmGet$vanityName());
        builder.addString(columnInfo.planIdColKey, realmObjectSource.realmGet$planId());
        builder.addString(columnInfo.subscriptionIdColKey, realmObjectSource.realmGet$subscriptionId());
        builder.addString(columnInfo.subscriptionPlatformColKey, realmObjectSource.realmGet$subscriptionPlatform());

        AccountUsage accountUsageObj = realmObjectSource.realmGet$accountUsage();
        if (accountUsageObj == null) {
            // A null link is written explicitly, so any link the row held before is removed.
            builder.addNull(columnInfo.accountUsageColKey);
        } else {
            AccountUsage cacheaccountUsage = (AccountUsage) cache.get(accountUsageObj);
            if (cacheaccountUsage != null) {
                builder.addObject(columnInfo.accountUsageColKey, cacheaccountUsage);
            } else {
                // Linked objects are always updated here (true), whatever flag the outer call had.
                builder.addObject(columnInfo.accountUsageColKey, family_kin_kin_app_responses_AccountUsageRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_AccountUsageRealmProxy.AccountUsageColumnInfo) realm.getSchema().getColumnInfo(AccountUsage.class), accountUsageObj, true, cache, flags));
            }
        }

        // The new list is assembled in memory and handed to the builder, which replaces the stored
        // list as a whole.
        RealmList<Member> adminsList = realmObjectSource.realmGet$admins();
        if (adminsList != null) {
            RealmList<Member> adminsRealmList = new RealmList<Member>();
            for (int i = 0; i < adminsList.size(); i++) {
                Member adminsItem = adminsList.get(i);
                Member cacheadmins = (Member) cache.get(adminsItem);
                if (cacheadmins != null) {
                    adminsRealmList.add(cacheadmins);
                } else {
                    adminsRealmList.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), adminsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.adminsColKey, adminsRealmList);
        } else {
            // A null source list is written as an empty list, clearing the stored one.
            builder.addObjectList(columnInfo.adminsColKey, new RealmList<Member>());
        }

        RealmList<Member> membersList = realmObjectSource.realmGet$members();
        if (membersList != null) {
            RealmList<Member> membersRealmList = new RealmList<Member>();
            for (int i = 0; i < membersList.size(); i++) {
                Member membersItem = membersList.get(i);
                Member cachemembers = (Member) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    membersRealmList.add(family_kin_kin_app_responses_MemberRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MemberRealmProxy.MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class), membersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.membersColKey, membersRealmList);
        } else {
            builder.addObjectList(columnInfo.membersColKey, new RealmList<Member>());
        }
        builder.addInteger(columnInfo.pendingInvitesColKey, realmObjectSource.realmGet$pendingInvites());
        builder.addString(columnInfo.billpayerIdColKey, realmObjectSource.realmGet$billpayerId());

        FamilyBillPayerDbModel billpayerObj = realmObjectSource.realmGet$billpayer();
        if (billpayerObj == null) {
            builder.addNull(columnInfo.billpayerColKey);
        } else {
            FamilyBillPayerDbModel cachebillpayer = (FamilyBillPayerDbModel) cache.get(billpayerObj);
            if (cachebillpayer != null) {
                builder.addObject(columnInfo.billpayerColKey, cachebillpayer);
            } else {
                builder.addObject(columnInfo.billpayerColKey, family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_FamilyBillPayerDbModelRealmProxy.FamilyBillPayerDbModelColumnInfo) realm.getSchema().getColumnInfo(FamilyBillPayerDbModel.class), billpayerObj, true, cache, flags));
            }
        }

        // All collected values are written to the row found by primary key in a single operation;
        // nothing is stored before this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists every field in a fixed order; links show only their class name or "null", and lists
     * only their size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would throw on an object that is no longer
        // valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Family = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{familyId:");
        stringBuilder.append(realmGet$familyId() != null ? realmGet$familyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImage:");
        stringBuilder.append(realmGet$profileImage() != null ? realmGet$profileImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceLevel:");
        stringBuilder.append(realmGet$serviceLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vanityName:");
        stringBuilder.append(realmGet$vanityName() != null ? realmGet$vanityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planId:");
        stringBuilder.append(realmGet$planId() != null ? realmGet$planId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionId:");
        stringBuilder.append(realmGet$subscriptionId() != null ? realmGet$subscriptionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionPlatform:");
        stringBuilder.append(realmGet$subscriptionPlatform() != null ? realmGet$subscriptionPlatform() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountUsage:");
        // Reading the link here does a lookup each time, but only presence is shown, not the
        // linked values.
        stringBuilder.append(realmGet$accountUsage() != null ? "AccountUsage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admins:");
        // Always prints a size: the getter returns a list wrapper even when the stored list is
        // empty.
        stringBuilder.append("RealmList<Member>[").append(realmGet$admins().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<Member>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pendingInvites:");
        stringBuilder.append(realmGet$pendingInvites());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billpayerId:");
        // No null check is needed: StringBuilder appends the text "null" for a null String.
        stringBuilder.append(realmGet$billpayerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billpayer:");
        stringBuilder.append(realmGet$billpayer() != null ? "FamilyBillPayerDbModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, table name and object key, the fields that identify a row. Two proxies
     * for the same row hash the same even when equals tells them apart by frozen state or version.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The 17/31 scheme folds three values in turn: 31 * (31 * (31 * 17 + pathHash) +
        // tableHash) + keyPart.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its high and low halves; a key of 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they wrap the same object key in the same table of the same file,
     * and their Realm instances agree on frozen state and version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain Family never equals a proxy even with the same field
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        family_kin_kin_app_responses_FamilyRealmProxy aFamily = (family_kin_kin_app_responses_FamilyRealmProxy)o;

        final BaseRealm otherRealm = aFamily.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Paths are compared with null allowed on either side; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen and a live view of the same row are never equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Views at different versions differ even for the same row, since they may hold different
        // data.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFamily.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the object key, which identifies the row within the table.
        if (proxyState.getRow$realm().getObjectKey() != aFamily.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
