package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import family.kin.kin_app.responses.ChatMapDbModel;
import family.kin.kin_app.responses.Media;
import family.kin.kin_app.responses.Member;
import family.kin.kin_app.responses.MetadataAlt;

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
 * Subclasses Member so a managed object can be handed out wherever a Member is expected, while its
 * accessors go to the database row instead of Java fields. Identity (equals, hashCode) depends on
 * the realm path, table and object key, not on field values.
 */
@SuppressWarnings("all")
public class family_kin_kin_app_responses_MemberRealmProxy extends Member
    implements RealmObjectProxy, family_kin_kin_app_responses_MemberRealmProxyInterface {

    /**
     * Holds the column key of each of the 14 Member properties as it was resolved in one opened
     * schema. Keys are looked up by property name, so they stay right even if the column order on
     * disk differs from the order declared here.
     */
    static final class MemberColumnInfo extends ColumnInfo {
        /**
         * Each of these keys is the handle passed to Row and Table getters and setters; a wrong or
         * stale key reads or writes another column, so they are only ever filled by the
         * constructor or by copy.
         */
        long memberIdColKey;
        long firstNameColKey;
        long lastNameColKey;
        long vanityNameColKey;
        long cityColKey;
        long countryColKey;
        long imageColKey;
        long profileImageColKey;
        long accountTypeColKey;
        long address1ColKey;
        long dateOfBirthColKey;
        long metadataColKey;
        long unknownMemberColKey;
        long chatMapDbModelListColKey;

        /**
         * Resolves every column key by name from the "Member" object schema of the given schema
         * info.
         */
        MemberColumnInfo(OsSchemaInfo schemaInfo) {
            // The 14 is the column count and must match the number of addColumnDetails calls below
            // and the property count given to the schema builder in
            // createExpectedObjectSchemaInfo.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Member");
            this.memberIdColKey = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.vanityNameColKey = addColumnDetails("vanityName", "vanityName", objectSchemaInfo);
            this.cityColKey = addColumnDetails("city", "city", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.profileImageColKey = addColumnDetails("profileImage", "profileImage", objectSchemaInfo);
            this.accountTypeColKey = addColumnDetails("accountType", "accountType", objectSchemaInfo);
            this.address1ColKey = addColumnDetails("address1", "address1", objectSchemaInfo);
            this.dateOfBirthColKey = addColumnDetails("dateOfBirth", "dateOfBirth", objectSchemaInfo);
            this.metadataColKey = addColumnDetails("metadata", "metadata", objectSchemaInfo);
            this.unknownMemberColKey = addColumnDetails("unknownMember", "unknownMember", objectSchemaInfo);
            this.chatMapDbModelListColKey = addColumnDetails("chatMapDbModelList", "chatMapDbModelList", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class takes the mutability flag and
         * copy(src, this) then carries over the Member-specific keys.
         */
        MemberColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance with the same keys so a caller can hold a snapshot that
            // later changes to this one do not affect.
            return new MemberColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts assume both arguments are MemberColumnInfo; any other ColumnInfo subclass
            // makes this throw ClassCastException. Every key field has to be listed here, or a
            // copied instance would keep that key at zero.
            final MemberColumnInfo src = (MemberColumnInfo) rawSrc;
            final MemberColumnInfo dst = (MemberColumnInfo) rawDst;
            dst.memberIdColKey = src.memberIdColKey;
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.vanityNameColKey = src.vanityNameColKey;
            dst.cityColKey = src.cityColKey;
            dst.countryColKey = src.countryColKey;
            dst.imageColKey = src.imageColKey;
            dst.profileImageColKey = src.profileImageColKey;
            dst.accountTypeColKey = src.accountTypeColKey;
            dst.address1ColKey = src.address1ColKey;
            dst.dateOfBirthColKey = src.dateOfBirthColKey;
            dst.metadataColKey = src.metadataColKey;
            dst.unknownMemberColKey = src.unknownMemberColKey;
            dst.chatMapDbModelListColKey = src.chatMapDbModelListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this proxy belongs to; set only by realm$injectObjectContext.
     */
    private MemberColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields of this proxy, and tells
     * whether construction is still in progress. Null until realm$injectObjectContext runs, which
     * is what makes that method a one-time call.
     */
    private ProxyState<Member> proxyState;
    /**
     * Lazily created wrapper around the list column, cached so repeated
     * realmGet$chatMapDbModelList calls return the same RealmList object.
     */
    private RealmList<ChatMapDbModel> chatMapDbModelListRealmList;

    /**
     * Relies on proxyState having been set through realm$injectObjectContext from the thread-local
     * object context; marking construction finished switches every setter from the default-value
     * path to the normal write path.
     */
    family_kin_kin_app_responses_MemberRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a proxy already bound to a row keeps its realm and row even
        // if it is called again with another context set.
        if (this.proxyState != null) {
            return;
        }

        // Reads the values a caller placed with objectContext.set just before constructing this
        // proxy; if nothing was set, the proxy is bound to whatever the context holds, so callers
        // must set it first.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MemberColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Member>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$memberId() {
        // Every getter checks that the realm is still open and used on its own thread before
        // touching the row, so a closed realm fails here with an exception instead of reading
        // freed native memory.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberIdColKey);
    }

    /**
     * The primary key can only be written while the object is being created, where the row already
     * carries the key given to the create call, so this setter writes nothing in that phase; after
     * construction any call throws a RealmException, even with the same value.
     */
    public void realmSet$memberId(String value) {
        // Primary Key
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'memberId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
    }

    /**
     * Shows the pattern every scalar setter here follows. During construction the value is written
     * through the table with the default flag set, and only when defaults are accepted. After
     * construction the realm is checked and the value goes through the row. Null becomes setNull,
     * which is possible because firstName is declared nullable in the schema.
     */
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted (as for proxies made over rows that already exist),
            // values that Member's own initialisation pushes through this setter are dropped so
            // they do not overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is read once and its table and object key are used, so the write is tied to
            // the row this proxy was bound to.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.firstNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.firstNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        // Normal write path: writes outside a write transaction or on a closed realm are rejected
        // by the realm, not here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the lastName column.
     */
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.lastNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.lastNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$vanityName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vanityNameColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the vanityName column.
     */
    public void realmSet$vanityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vanityNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vanityNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vanityNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vanityNameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the city column.
     */
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cityColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.cityColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the country column.
     */
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.countryColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.countryColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the image column.
     */
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imageColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.imageColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageColKey, value);
    }

    @SuppressWarnings("cast")
    public Media realmGet$profileImage() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null before any lookup, so get is only asked for an object key
        // that exists.
        if (proxyState.getRow$realm().isNullLink(columnInfo.profileImageColKey)) {
            return null;
        }
        // Builds a managed Media proxy over the linked object key on every call; the false and the
        // empty list mean no default values and no excluded fields, so nothing in the linked row
        // is changed by creating the proxy.
        return (family.kin.kin_app.responses.Media) proxyState.getRealm$realm().get(Media.class, proxyState.getRow$realm().getLink(columnInfo.profileImageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter: the link column stores the object key of a managed Media, so any Media given
     * here has to end up managed in this realm before its key can be stored.
     */
    public void realmSet$profileImage(Media value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded (as createOrUpdateUsingJsonObject does for links present
            // in the JSON) are left alone during construction, so the value assigned later from
            // the JSON is the only one written.
            if (proxyState.getExcludeFields$realm().contains("profileImage")) {
                return;
            }
            // An unmanaged Media is copied into the realm first with copyToRealmOrUpdate, so an
            // existing Media row can be reused rather than a second one created; the managed copy
            // replaces value for the rest of the method.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.profileImageColKey);
                return;
            }
            // Rejects objects that are not valid managed objects of this realm before their key is
            // used.
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.profileImageColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction an unmanaged Media is not copied: checkValidObject rejects it, so
        // callers must pass a managed object or null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.profileImageColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.profileImageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * accountType is a nullable integer column, so a stored null is returned as a null Integer
     * rather than 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$accountType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.accountTypeColKey)) {
            return null;
        }
        // The column holds a 64-bit value while the property is an Integer; values written through
        // realmSet$accountType come from an Integer, so they fit the cast back to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.accountTypeColKey);
    }

    /**
     * Stores the Integer as a long through longValue; null clears the column as in
     * realmSet$firstName.
     */
    public void realmSet$accountType(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.accountTypeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.accountTypeColKey, row$realm.getObjectKey(), value.longValue(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountTypeColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.accountTypeColKey, value.longValue());
    }

    @SuppressWarnings("cast")
    public String realmGet$address1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.address1ColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the address1 column.
     */
    public void realmSet$address1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.address1ColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.address1ColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.address1ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.address1ColKey, value);
    }

    /**
     * Null dates are checked first because the date column is nullable and getDate is only called
     * on a value that is present.
     */
    @SuppressWarnings("cast")
    public Date realmGet$dateOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateOfBirthColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateOfBirthColKey);
    }

    /**
     * Same construction and null handling as realmSet$firstName, applied to the dateOfBirth
     * column.
     */
    public void realmSet$dateOfBirth(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dateOfBirthColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.dateOfBirthColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateOfBirthColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dateOfBirthColKey, value);
    }

    @SuppressWarnings("cast")
    public MetadataAlt realmGet$metadata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.metadataColKey)) {
            return null;
        }
        return (family.kin.kin_app.responses.MetadataAlt) proxyState.getRealm$realm().get(MetadataAlt.class, proxyState.getRow$realm().getLink(columnInfo.metadataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$profileImage, for the MetadataAlt link.
     */
    public void realmSet$metadata(MetadataAlt value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("metadata")) {
                return;
            }
            // Here the unmanaged object goes through copyToRealm, which always makes a new
            // MetadataAlt row, unlike the copyToRealmOrUpdate used for profileImage.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) realm).copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.metadataColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.metadataColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.metadataColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.metadataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * unknownMember is declared required, so the column cannot be null and a plain boolean is
     * returned.
     */
    public boolean realmGet$unknownMember() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.unknownMemberColKey);
    }

    /**
     * No null branch is needed because the parameter is a primitive; construction and default
     * handling otherwise match the other setters.
     */
    public void realmSet$unknownMember(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.unknownMemberColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.unknownMemberColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<ChatMapDbModel> realmGet$chatMapDbModelList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (chatMapDbModelListRealmList != null) {
            return chatMapDbModelListRealmList;
        } else {
            // The OsList is the native list bound to this row and column; wrapping it in a managed
            // RealmList makes changes to that list go straight to the database.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.chatMapDbModelListColKey);
            chatMapDbModelListRealmList = new RealmList<ChatMapDbModel>(ChatMapDbModel.class, osList, proxyState.getRealm$realm());
            return chatMapDbModelListRealmList;
        }
    }

    /**
     * Replaces the stored list contents with the given elements, in the same order. Every element
     * must be a valid managed ChatMapDbModel of this realm by the time it is written.
     */
    public void realmSet$chatMapDbModelList(RealmList<ChatMapDbModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("chatMapDbModelList")) {
                return;
            }
            // During construction an unmanaged list is rebuilt so that each unmanaged element is
            // copied into the realm first; the original list passed in is not changed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatMapDbModel> original = value;
                value = new RealmList<ChatMapDbModel>();
                for (ChatMapDbModel item : original) {
                    // Null and already managed items are kept as they are; a null item then fails
                    // checkValidObject in the write loop below.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Unlike the other setters, the construction branch does not return, so list values given
        // during construction are written by the code below as well.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.chatMapDbModelListColKey);
        // Example: a stored list of 3 and a new list of 3 takes the first branch and overwrites
        // positions 0 to 2 in place; a new list of 4, or null, takes the second branch.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            // For lists of equal lengths, set each element directly.
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMapDbModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ or the value is null: the list is cleared, and a null value leaves it
            // empty rather than removing the column.
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMapDbModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the Member class as this code expects to find it in the realm file; the schema
     * opened at runtime is checked against it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 14 persisted properties and 0 computed properties match the 14 properties added
        // below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Member", false, 14, 0);
        // The flags after the type mark memberId as the primary key; it is the only property with
        // that flag set here.
        builder.addPersistedProperty(NO_ALIAS, "memberId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vanityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "profileImage", RealmFieldType.OBJECT, "Media");
        builder.addPersistedProperty(NO_ALIAS, "accountType", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "address1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "dateOfBirth", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "metadata", RealmFieldType.OBJECT, "MetadataAlt");
        // The last flag marks unknownMember as required, which is why the JSON readers reject null
        // for it; the other scalar properties leave it false and accept null.
        builder.addPersistedProperty(NO_ALIAS, "unknownMember", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "chatMapDbModelList", RealmFieldType.LIST, "ChatMapDbModel");
        return builder.build();
    }

    /**
     * Hands out the single schema built when the class loads.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against a concrete opened schema; each realm gets its own
     * MemberColumnInfo.
     */
    public static MemberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MemberColumnInfo(schemaInfo);
    }

    /**
     * Applies one JSON object to the realm. With update true, an existing Member whose memberId
     * matches is reused and changed; otherwise a new row is created and the JSON must carry
     * memberId. Only keys present in the JSON are written, a present null clears the field, and
     * absent keys leave it untouched.
     */
    public static Member createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Collects link and list fields that the JSON will set, so object creation skips their
        // default values.
        final List<String> excludeFields = new ArrayList<String>(3);
        family_kin_kin_app_responses_MemberRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Member.class);
            long pkColumnKey = ((MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class)).memberIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a null value and for a missing key, so a JSON
            // without memberId looks up the row whose key is null.
            if (json.isNull("memberId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("memberId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the new proxy to the found row with defaults turned off so creating it
                    // does not overwrite stored fields; the finally clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Member.class), false, Collections.<String> emptyList());
                    obj = new family_kin_kin_app_responses_MemberRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row is created.
        if (obj == null) {
            // Each link or list key that appears in the JSON, even as null, is excluded from
            // default values during creation.
            if (json.has("profileImage")) {
                excludeFields.add("profileImage");
            }
            if (json.has("metadata")) {
                excludeFields.add("metadata");
            }
            if (json.has("chatMapDbModelList")) {
                excludeFields.add("chatMapDbModelList");
            }
            // The primary key is given to createObjectInternal so the row is created with it; a
            // JSON null is passed on as a null key.
            if (json.has("memberId")) {
                if (json.isNull("memberId")) {
                    obj = (io.realm.family_kin_kin_app_responses_MemberRealmProxy) realm.createObjectInternal(Member.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.family_kin_kin_app_responses_MemberRealmProxy) realm.createObjectInternal(Member.class, json.getString("memberId"), true, excludeFields);
                }
            } else {
                // A new row cannot be made without a primary key, so a JSON object missing
                // memberId fails here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'memberId'.");
            }
        }
        final family_kin_kin_app_responses_MemberRealmProxyInterface objProxy = (family_kin_kin_app_responses_MemberRealmProxyInterface) obj;
        // Each scalar uses the same three cases: key absent means no change, JSON null means
        // setNull, any other value is read with the matching org.json getter, which throws
        // JSONException if it cannot convert the value.
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                objProxy.realmSet$firstName(null);
            } else {
                objProxy.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("vanityName")) {
            if (json.isNull("vanityName")) {
                objProxy.realmSet$vanityName(null);
            } else {
                objProxy.realmSet$vanityName((String) json.getString("vanityName"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.realmSet$image(null);
            } else {
                objProxy.realmSet$image((String) json.getString("image"));
            }
        }
        if (json.has("profileImage")) {
            if (json.isNull("profileImage")) {
                objProxy.realmSet$profileImage(null);
            } else {
                // The nested JSON object is created or updated by the Media proxy with the same
                // update flag, and its managed result is then linked from this Member.
                Media profileImageObj = family_kin_kin_app_responses_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("profileImage"), update);
                objProxy.realmSet$profileImage(profileImageObj);
            }
        }
        if (json.has("accountType")) {
            if (json.isNull("accountType")) {
                objProxy.realmSet$accountType(null);
            } else {
                // getInt converts the JSON value to int (for example 2.0 becomes 2) before it is
                // boxed into the nullable setter.
                objProxy.realmSet$accountType((int) json.getInt("accountType"));
            }
        }
        if (json.has("address1")) {
            if (json.isNull("address1")) {
                objProxy.realmSet$address1(null);
            } else {
                objProxy.realmSet$address1((String) json.getString("address1"));
            }
        }
        if (json.has("dateOfBirth")) {
            if (json.isNull("dateOfBirth")) {
                objProxy.realmSet$dateOfBirth(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate; any other value is read as a
                // number of milliseconds since the epoch, for example 0 becomes the epoch itself.
                Object timestamp = json.get("dateOfBirth");
                if (timestamp instanceof String) {
                    objProxy.realmSet$dateOfBirth(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dateOfBirth(new Date(json.getLong("dateOfBirth")));
                }
            }
        }
        if (json.has("metadata")) {
            if (json.isNull("metadata")) {
                objProxy.realmSet$metadata(null);
            } else {
                MetadataAlt metadataObj = family_kin_kin_app_responses_MetadataAltRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("metadata"), update);
                objProxy.realmSet$metadata(metadataObj);
            }
        }
        // A present null for the required unknownMember field fails with IllegalArgumentException
        // instead of being stored.
        if (json.has("unknownMember")) {
            if (json.isNull("unknownMember")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unknownMember' to null.");
            } else {
                objProxy.realmSet$unknownMember((boolean) json.getBoolean("unknownMember"));
            }
        }
        if (json.has("chatMapDbModelList")) {
            if (json.isNull("chatMapDbModelList")) {
                objProxy.realmSet$chatMapDbModelList(null);
            } else {
                // The existing list is emptied first, so the stored list ends up holding exactly
                // the array's items in array order; an empty array leaves it empty.
                objProxy.realmGet$chatMapDbModelList().clear();
                JSONArray array = json.getJSONArray("chatMapDbModelList");
                for (int i = 0; i < array.length(); i++) {
                    ChatMapDbModel item = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$chatMapDbModelList().add(item);
                }
            }
        }
        // Returns the managed proxy, whether it was found or newly created.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Member createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Built unmanaged because the primary key is not known until its name is reached, and
        // fields may come in any order.
        Member obj = new Member();
        final family_kin_kin_app_responses_MemberRealmProxyInterface objProxy = (family_kin_kin_app_responses_MemberRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether memberId appeared at all; an explicit null still counts as found.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("memberId")) {
                // Every nullable field consumes the JSON null with skipValue so the reader moves
                // on to the next name before the setter is called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberId(null);
                } else {
                    objProxy.realmSet$memberId((String) reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                } else {
                    objProxy.realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                } else {
                    objProxy.realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("vanityName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vanityName(null);
                } else {
                    objProxy.realmSet$vanityName((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                } else {
                    objProxy.realmSet$city((String) reader.nextString());
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                } else {
                    objProxy.realmSet$country((String) reader.nextString());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$image(null);
                } else {
                    objProxy.realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("profileImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$profileImage(null);
                } else {
                    // The nested Media object is read by the Media proxy from the same reader,
                    // which leaves the reader after that object.
                    Media profileImageObj = family_kin_kin_app_responses_MediaRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$profileImage(profileImageObj);
                }
            } else if (name.equals("accountType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$accountType(null);
                } else {
                    objProxy.realmSet$accountType((int) reader.nextInt());
                }
            } else if (name.equals("address1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$address1(null);
                } else {
                    objProxy.realmSet$address1((String) reader.nextString());
                }
            } else if (name.equals("dateOfBirth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateOfBirth(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A numeric timestamp of -1 or less leaves dateOfBirth unset; 0 and positive
                    // values become a Date with that many milliseconds since the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$dateOfBirth(new Date(timestamp));
                    }
                } else {
                    // Any non-null, non-number token is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$dateOfBirth(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("metadata")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$metadata(null);
                } else {
                    MetadataAlt metadataObj = family_kin_kin_app_responses_MetadataAltRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$metadata(metadataObj);
                }
            } else if (name.equals("unknownMember")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unknownMember' to null.");
                } else {
                    objProxy.realmSet$unknownMember((boolean) reader.nextBoolean());
                }
            } else if (name.equals("chatMapDbModelList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chatMapDbModelList(null);
                } else {
                    // A fresh unmanaged list replaces any previous one, then each array element is
                    // read by the ChatMapDbModel proxy and appended, which keeps the array order.
                    objProxy.realmSet$chatMapDbModelList(new RealmList<ChatMapDbModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChatMapDbModel item = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$chatMapDbModelList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their value skipped, including nested objects and arrays, so
                // extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object was read, so memberId may appear anywhere in it.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'memberId'.");
        }
        // The unmanaged object and the objects linked from it are stored here; the managed result
        // is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Creates a proxy bound to an existing row with default values turned off and no excluded
     * fields; the context is cleared right after so later constructions on this thread do not pick
     * it up.
     */
    static family_kin_kin_app_responses_MemberRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Member.class), false, Collections.<String> emptyList());
        io.realm.family_kin_kin_app_responses_MemberRealmProxy obj = new io.realm.family_kin_kin_app_responses_MemberRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a Member into the realm. Objects already managed by this realm are
     * returned as is, objects already handled in this copy are returned from the cache, and
     * otherwise update is chosen when requested and a row with the same memberId exists, copy when
     * not.
     */
    public static Member copyOrUpdate(Realm realm, MemberColumnInfo columnInfo, Member object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Realm realmObjectTarget = realm;
        // Frozen objects skip this shortcut even when they come from the same realm file, and are
        // copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot cross threads, so an object owned by a realm on another
                // thread fails here before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm file and same thread means the object is already stored here, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation; a hit
        // returns that result and so stops cycles between linked objects.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Member) cachedRealmObject;
        }

        io.realm.family_kin_kin_app_responses_MemberRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Looks up an existing row by primary key only when an update was asked for.
        if (canUpdate) {
            Table table = realmObjectTarget.getTable(Member.class);
            long pkColumnKey = columnInfo.memberIdColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$memberId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy for the found row is cached before update runs so links that lead
                    // back to this Member reuse it.
                    objectContext.set(realmObjectTarget, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.family_kin_kin_app_responses_MemberRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row with this key exists, so the request falls back to creating one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from the object's values. Scalar fields are put into an OsObjectBuilder
     * and written in one createNewObject call; links and the list are set afterwards on the new
     * proxy, copying each linked object through its own proxy class.
     */
    public static Member copy(Realm realm, MemberColumnInfo columnInfo, Member newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can also be called without copyOrUpdate, and the same source
        // may already have been written earlier in this operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Member) cachedRealmObject;
        }

        family_kin_kin_app_responses_MemberRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_MemberRealmProxyInterface) newObject;

        Table table = realm.getTable(Member.class);
        // The flags are passed into the builder, which decides how values are written on create.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.memberIdColKey, realmObjectSource.realmGet$memberId());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.vanityNameColKey, realmObjectSource.realmGet$vanityName());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.imageColKey, realmObjectSource.realmGet$image());
        builder.addInteger(columnInfo.accountTypeColKey, realmObjectSource.realmGet$accountType());
        builder.addString(columnInfo.address1ColKey, realmObjectSource.realmGet$address1());
        builder.addDate(columnInfo.dateOfBirthColKey, realmObjectSource.realmGet$dateOfBirth());
        builder.addBoolean(columnInfo.unknownMemberColKey, realmObjectSource.realmGet$unknownMember());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy with defaults off, so the link setters below take the
        // normal write path.
        io.realm.family_kin_kin_app_responses_MemberRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object so that a linked object pointing back to this Member gets
        // the same row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Media profileImageObj = realmObjectSource.realmGet$profileImage();
        // A null link is written as an explicit empty link.
        if (profileImageObj == null) {
            realmObjectCopy.realmSet$profileImage(null);
        } else {
            // A linked Media already handled in this operation is reused; otherwise it is copied
            // or updated with the same update flag as this Member.
            Media cacheprofileImage = (Media) cache.get(profileImageObj);
            if (cacheprofileImage != null) {
                realmObjectCopy.realmSet$profileImage(cacheprofileImage);
            } else {
                realmObjectCopy.realmSet$profileImage(family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), profileImageObj, update, cache, flags));
            }
        }

        MetadataAlt metadataObj = realmObjectSource.realmGet$metadata();
        if (metadataObj == null) {
            realmObjectCopy.realmSet$metadata(null);
        } else {
            MetadataAlt cachemetadata = (MetadataAlt) cache.get(metadataObj);
            if (cachemetadata != null) {
                realmObjectCopy.realmSet$metadata(cachemetadata);
            } else {
                realmObjectCopy.realmSet$metadata(family_kin_kin_app_responses_MetadataAltRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MetadataAltRealmProxy.MetadataAltColumnInfo) realm.getSchema().getColumnInfo(MetadataAlt.class), metadataObj, update, cache, flags));
            }
        }

        RealmList<ChatMapDbModel> chatMapDbModelListList = realmObjectSource.realmGet$chatMapDbModelList();
        // A null source list leaves the new row's list empty; otherwise the list is cleared and
        // rebuilt in source order.
        if (chatMapDbModelListList != null) {
            RealmList<ChatMapDbModel> chatMapDbModelListRealmList = realmObjectCopy.realmGet$chatMapDbModelList();
            chatMapDbModelListRealmList.clear();
            for (int i = 0; i < chatMapDbModelListList.size(); i++) {
                ChatMapDbModel chatMapDbModelListItem = chatMapDbModelListList.get(i);
                ChatMapDbModel cachechatMapDbModelList = (ChatMapDbModel) cache.get(chatMapDbModelListItem);
                if (cachechatMapDbModelList != null) {
                    chatMapDbModelListRealmList.add(cachechatMapDbModelList);
                } else {
                    chatMapDbModelListRealmList.add(family_kin_kin_app_responses_ChatMapDbModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_ChatMapDbModelRealmProxy.ChatMapDbModelColumnInfo) realm.getSchema().getColumnInfo(ChatMapDbModel.class), chatMapDbModelListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Member straight into the table with native calls and returns its object key. It
     * never builds a managed proxy for the result and fails if a row with the same memberId
     * already exists. The cache maps each object written in this call to its key, so a linked
     * object reached twice is inserted once.
     */
    public static long insert(Realm realm, Member object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm file is not inserted again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Member.class);
        long tableNativePtr = table.getNativePtr();
        MemberColumnInfo columnInfo = (MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class);
        long pkColumnKey = columnInfo.memberIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$memberId();
        if (primaryKeyValue == null) {
            // Looks up the key column for the object's memberId, including the null case, to
            // detect an existing row.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No match: a new row is created holding the primary key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A match means a duplicate key, and this call throws, so nothing below runs and the
            // cache is not filled.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed so a linked object that points back to this
        // Member reuses this row.
        cache.put(object, rowIndex);
        String realmGet$firstName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$firstName();
        // On a new row null values are skipped and the column keeps the value the row was created
        // with.
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        String realmGet$vanityName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$vanityName();
        if (realmGet$vanityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
        }
        String realmGet$city = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        }
        String realmGet$country = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        String realmGet$image = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
        }

        Media realmGet$profileImage = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            // A Media already written in this call is linked by its cached key; otherwise it is
            // inserted through the Media proxy, which may throw on its own duplicate key.
            Long cacheprofileImage = cache.get(realmGet$profileImage);
            if (cacheprofileImage == null) {
                cacheprofileImage = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, realmGet$profileImage, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex, cacheprofileImage, false);
        }
        Integer realmGet$accountType = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$accountType();
        if (realmGet$accountType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
        }
        String realmGet$address1 = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$address1();
        if (realmGet$address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
        }
        Date realmGet$dateOfBirth = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            // Dates are stored as milliseconds since the epoch from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth.getTime(), false);
        }

        MetadataAlt realmGet$metadata = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$metadata();
        if (realmGet$metadata != null) {
            Long cachemetadata = cache.get(realmGet$metadata);
            if (cachemetadata == null) {
                cachemetadata = family_kin_kin_app_responses_MetadataAltRealmProxy.insert(realm, realmGet$metadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.metadataColKey, rowIndex, cachemetadata, false);
        }
        // The required boolean is always written, since a primitive has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unknownMemberColKey, rowIndex, ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$unknownMember(), false);

        RealmList<ChatMapDbModel> realmGet$chatMapDbModelList = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$chatMapDbModelList();
        if (realmGet$chatMapDbModelList != null) {
            // The new row's list is opened and filled by appending each element's key in order; a
            // null list leaves it empty.
            OsList chatMapDbModelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chatMapDbModelListColKey);
            for (ChatMapDbModel chatMapDbModelListItem : realmGet$chatMapDbModelList) {
                Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                if (cacheItemIndexchatMapDbModelList == null) {
                    cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insert(realm, chatMapDbModelListItem, cache);
                }
                chatMapDbModelListOsList.addRow(cacheItemIndexchatMapDbModelList);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert for a sequence of Member objects, using one table and one set of column
     * keys for all of them. Objects already in the cache, or already managed by this realm, are
     * skipped; a duplicate memberId among the rest throws and stops the loop, so rows written
     * before it stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Member.class);
        long tableNativePtr = table.getNativePtr();
        MemberColumnInfo columnInfo = (MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class);
        long pkColumnKey = columnInfo.memberIdColKey;
        Member object = null;
        while (objects.hasNext()) {
            object = (Member) objects.next();
            // An object that an earlier item, or a link followed from it, already inserted is
            // skipped, so the same object listed twice yields one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from this realm file is only recorded with its existing key so
            // later links to it resolve.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            // From here on each object is handled exactly like the single-object insert.
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$memberId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$firstName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            }
            String realmGet$vanityName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$vanityName();
            if (realmGet$vanityName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
            }
            String realmGet$city = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            }
            String realmGet$country = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            }
            String realmGet$image = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
            }

            Media realmGet$profileImage = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Long cacheprofileImage = cache.get(realmGet$profileImage);
                if (cacheprofileImage == null) {
                    cacheprofileImage = family_kin_kin_app_responses_MediaRealmProxy.insert(realm, realmGet$profileImage, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex, cacheprofileImage, false);
            }
            Integer realmGet$accountType = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$accountType();
            if (realmGet$accountType != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
            }
            String realmGet$address1 = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$address1();
            if (realmGet$address1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
            }
            Date realmGet$dateOfBirth = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$dateOfBirth();
            if (realmGet$dateOfBirth != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth.getTime(), false);
            }

            MetadataAlt realmGet$metadata = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$metadata();
            if (realmGet$metadata != null) {
                Long cachemetadata = cache.get(realmGet$metadata);
                if (cachemetadata == null) {
                    cachemetadata = family_kin_kin_app_responses_MetadataAltRealmProxy.insert(realm, realmGet$metadata, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.metadataColKey, rowIndex, cachemetadata, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.unknownMemberColKey, rowIndex, ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$unknownMember(), false);

            RealmList<ChatMapDbModel> realmGet$chatMapDbModelList = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$chatMapDbModelList();
            if (realmGet$chatMapDbModelList != null) {
                OsList chatMapDbModelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chatMapDbModelListColKey);
                for (ChatMapDbModel chatMapDbModelListItem : realmGet$chatMapDbModelList) {
                    Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                    if (cacheItemIndexchatMapDbModelList == null) {
                        cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insert(realm, chatMapDbModelListItem, cache);
                    }
                    chatMapDbModelListOsList.addRow(cacheItemIndexchatMapDbModelList);
                }
            }

        }
    }

    /**
     * Like insert, but a row with the same memberId is reused and overwritten instead of causing
     * an error. Every column is written, with nulls written as nulls, so after the call the row
     * matches the object even where an old row had other values.
     */
    public static long insertOrUpdate(Realm realm, Member object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Member.class);
        long tableNativePtr = table.getNativePtr();
        MemberColumnInfo columnInfo = (MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class);
        long pkColumnKey = columnInfo.memberIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$memberId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row keeps its object key, which is then
        // returned.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links are followed, as in insert, so cycles back to this Member reuse the
        // row.
        cache.put(object, rowIndex);
        String realmGet$firstName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        } else {
            // Unlike insert, a null value is written as an explicit null so an existing row loses
            // its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
        }
        String realmGet$lastName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        String realmGet$vanityName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$vanityName();
        if (realmGet$vanityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, false);
        }
        String realmGet$city = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
        }
        String realmGet$country = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        String realmGet$image = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageColKey, rowIndex, false);
        }

        Media realmGet$profileImage = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Long cacheprofileImage = cache.get(realmGet$profileImage);
            if (cacheprofileImage == null) {
                cacheprofileImage = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, realmGet$profileImage, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex, cacheprofileImage, false);
        } else {
            // A null link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex);
        }
        Integer realmGet$accountType = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$accountType();
        if (realmGet$accountType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, false);
        }
        String realmGet$address1 = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$address1();
        if (realmGet$address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.address1ColKey, rowIndex, false);
        }
        Date realmGet$dateOfBirth = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, false);
        }

        MetadataAlt realmGet$metadata = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$metadata();
        if (realmGet$metadata != null) {
            Long cachemetadata = cache.get(realmGet$metadata);
            if (cachemetadata == null) {
                cachemetadata = family_kin_kin_app_responses_MetadataAltRealmProxy.insertOrUpdate(realm, realmGet$metadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.metadataColKey, rowIndex, cachemetadata, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.metadataColKey, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unknownMemberColKey, rowIndex, ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$unknownMember(), false);

        // The list is opened even when the object's list is null, so a null list clears the stored
        // one.
        OsList chatMapDbModelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chatMapDbModelListColKey);
        RealmList<ChatMapDbModel> realmGet$chatMapDbModelList = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$chatMapDbModelList();
        // Example: an object list of 2 over a stored list of 2 overwrites both positions; an
        // object list of 3 over a stored list of 2 clears the list and appends all 3.
        if (realmGet$chatMapDbModelList != null && realmGet$chatMapDbModelList.size() == chatMapDbModelListOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = realmGet$chatMapDbModelList.size();
            for (int i = 0; i < objects; i++) {
                ChatMapDbModel chatMapDbModelListItem = realmGet$chatMapDbModelList.get(i);
                Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                if (cacheItemIndexchatMapDbModelList == null) {
                    cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insertOrUpdate(realm, chatMapDbModelListItem, cache);
                }
                chatMapDbModelListOsList.setRow(i, cacheItemIndexchatMapDbModelList);
            }
        } else {
            // Covers both the null list and a length change; the list is emptied before the new
            // elements are added.
            chatMapDbModelListOsList.removeAll();
            if (realmGet$chatMapDbModelList != null) {
                for (ChatMapDbModel chatMapDbModelListItem : realmGet$chatMapDbModelList) {
                    Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                    if (cacheItemIndexchatMapDbModelList == null) {
                        cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insertOrUpdate(realm, chatMapDbModelListItem, cache);
                    }
                    chatMapDbModelListOsList.addRow(cacheItemIndexchatMapDbModelList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each object not yet in the cache and not already managed by
     * this realm is written exactly as the single-object insertOrUpdate does, reusing the table
     * pointer and column keys for all of them.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Member.class);
        long tableNativePtr = table.getNativePtr();
        MemberColumnInfo columnInfo = (MemberColumnInfo) realm.getSchema().getColumnInfo(Member.class);
        long pkColumnKey = columnInfo.memberIdColKey;
        Member object = null;
        while (objects.hasNext()) {
            object = (Member) objects.next();
            // Skips objects already written earlier in this call, including ones reached as links
            // from earlier items.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            // Existing rows with the same memberId are overwritten here rather than rejected.
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$memberId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$firstName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
            }
            String realmGet$lastName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
            }
            String realmGet$vanityName = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$vanityName();
            if (realmGet$vanityName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, realmGet$vanityName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vanityNameColKey, rowIndex, false);
            }
            String realmGet$city = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
            }
            String realmGet$country = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
            }
            String realmGet$image = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageColKey, rowIndex, false);
            }

            Media realmGet$profileImage = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Long cacheprofileImage = cache.get(realmGet$profileImage);
                if (cacheprofileImage == null) {
                    cacheprofileImage = family_kin_kin_app_responses_MediaRealmProxy.insertOrUpdate(realm, realmGet$profileImage, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex, cacheprofileImage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.profileImageColKey, rowIndex);
            }
            Integer realmGet$accountType = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$accountType();
            if (realmGet$accountType != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, false);
            }
            String realmGet$address1 = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$address1();
            if (realmGet$address1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.address1ColKey, rowIndex, false);
            }
            Date realmGet$dateOfBirth = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$dateOfBirth();
            if (realmGet$dateOfBirth != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, false);
            }

            MetadataAlt realmGet$metadata = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$metadata();
            if (realmGet$metadata != null) {
                Long cachemetadata = cache.get(realmGet$metadata);
                if (cachemetadata == null) {
                    cachemetadata = family_kin_kin_app_responses_MetadataAltRealmProxy.insertOrUpdate(realm, realmGet$metadata, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.metadataColKey, rowIndex, cachemetadata, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.metadataColKey, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.unknownMemberColKey, rowIndex, ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$unknownMember(), false);

            OsList chatMapDbModelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chatMapDbModelListColKey);
            RealmList<ChatMapDbModel> realmGet$chatMapDbModelList = ((family_kin_kin_app_responses_MemberRealmProxyInterface) object).realmGet$chatMapDbModelList();
            if (realmGet$chatMapDbModelList != null && realmGet$chatMapDbModelList.size() == chatMapDbModelListOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectCount = realmGet$chatMapDbModelList.size();
                for (int i = 0; i < objectCount; i++) {
                    ChatMapDbModel chatMapDbModelListItem = realmGet$chatMapDbModelList.get(i);
                    Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                    if (cacheItemIndexchatMapDbModelList == null) {
                        cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insertOrUpdate(realm, chatMapDbModelListItem, cache);
                    }
                    chatMapDbModelListOsList.setRow(i, cacheItemIndexchatMapDbModelList);
                }
            } else {
                chatMapDbModelListOsList.removeAll();
                if (realmGet$chatMapDbModelList != null) {
                    for (ChatMapDbModel chatMapDbModelListItem : realmGet$chatMapDbModelList) {
                        Long cacheItemIndexchatMapDbModelList = cache.get(chatMapDbModelListItem);
                        if (cacheItemIndexchatMapDbModelList == null) {
                            cacheItemIndexchatMapDbModelList = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.insertOrUpdate(realm, chatMapDbModelListItem, cache);
                        }
                        chatMapDbModelListOsList.addRow(cacheItemIndexchatMapDbModelList);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed Member, following links and the list down to maxDepth.
     * The cache maps each managed object to its copy and the smallest depth at which it was
     * copied, so shared objects become shared copies and cycles end.
     */
    public static Member createDetachedCopy(Member realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, null is returned, which leaves the parent's
        // link or list entry null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A new object is cached with its depth before any field is copied, so a link back to it
        // during the copy finds this copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Member unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Member();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower, so that copy already reaches at least as
            // deep and is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (Member) cachedObject.object;
            }
            // Seen before only at a greater depth: the same copy is refilled from this shallower
            // depth so it reaches further, and its recorded depth is lowered.
            unmanagedObject = (Member) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        family_kin_kin_app_responses_MemberRealmProxyInterface unmanagedCopy = (family_kin_kin_app_responses_MemberRealmProxyInterface) unmanagedObject;
        family_kin_kin_app_responses_MemberRealmProxyInterface realmSource = (family_kin_kin_app_responses_MemberRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$memberId(realmSource.realmGet$memberId());
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
        unmanagedCopy.realmSet$vanityName(realmSource.realmGet$vanityName());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());
        unmanagedCopy.realmSet$image(realmSource.realmGet$image());

        // Deep copy of profileImage
        unmanagedCopy.realmSet$profileImage(family_kin_kin_app_responses_MediaRealmProxy.createDetachedCopy(realmSource.realmGet$profileImage(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$accountType(realmSource.realmGet$accountType());
        unmanagedCopy.realmSet$address1(realmSource.realmGet$address1());
        unmanagedCopy.realmSet$dateOfBirth(realmSource.realmGet$dateOfBirth());

        // Deep copy of metadata
        unmanagedCopy.realmSet$metadata(family_kin_kin_app_responses_MetadataAltRealmProxy.createDetachedCopy(realmSource.realmGet$metadata(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$unknownMember(realmSource.realmGet$unknownMember());

        // Deep copy of chatMapDbModelList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$chatMapDbModelList(null);
        } else {
            RealmList<ChatMapDbModel> managedchatMapDbModelListList = realmSource.realmGet$chatMapDbModelList();
            RealmList<ChatMapDbModel> unmanagedchatMapDbModelListList = new RealmList<ChatMapDbModel>();
            unmanagedCopy.realmSet$chatMapDbModelList(unmanagedchatMapDbModelListList);
            int nextDepth = currentDepth + 1;
            // Each element is copied one level deeper and appended, so the copied list keeps the
            // managed list's order.
            int size = managedchatMapDbModelListList.size();
            for (int i = 0; i < size; i++) {
                ChatMapDbModel item = family_kin_kin_app_responses_ChatMapDbModelRealmProxy.createDetachedCopy(managedchatMapDbModelListList.get(i), nextDepth, maxDepth, cache);
                unmanagedchatMapDbModelListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject and returns
     * realmObject. All values, links and the list are gathered into one OsObjectBuilder and
     * written with a single updateExistingTopLevelObject call.
     */
    static Member update(Realm realm, MemberColumnInfo columnInfo, Member realmObject, Member newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        family_kin_kin_app_responses_MemberRealmProxyInterface realmObjectTarget = (family_kin_kin_app_responses_MemberRealmProxyInterface) realmObject;
        family_kin_kin_app_responses_MemberRealmProxyInterface realmObjectSource = (family_kin_kin_app_responses_MemberRealmProxyInterface) newObject;
        Table table = realm.getTable(Member.class);
        // The builder's table and flags decide how the gathered values are applied to the existing
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is put into the builder as well; it equals the stored one because
        // copyOrUpdate found this row by it.
        builder.addString(columnInfo.memberIdColKey, realmObjectSource.realmGet$memberId());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.vanityNameColKey, realmObjectSource.realmGet$vanityName());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.imageColKey, realmObjectSource.realmGet$image());

        Media profileImageObj = realmObjectSource.realmGet$profileImage();
        if (profileImageObj == null) {
            // A null link is written as an explicit null so the old link is removed.
            builder.addNull(columnInfo.profileImageColKey);
        } else {
            Media cacheprofileImage = (Media) cache.get(profileImageObj);
            if (cacheprofileImage != null) {
                builder.addObject(columnInfo.profileImageColKey, cacheprofileImage);
            } else {
                // Linked objects are always copied with update set to true here, so existing Media
                // rows with matching keys are reused.
                builder.addObject(columnInfo.profileImageColKey, family_kin_kin_app_responses_MediaRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), profileImageObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.accountTypeColKey, realmObjectSource.realmGet$accountType());
        builder.addString(columnInfo.address1ColKey, realmObjectSource.realmGet$address1());
        builder.addDate(columnInfo.dateOfBirthColKey, realmObjectSource.realmGet$dateOfBirth());

        MetadataAlt metadataObj = realmObjectSource.realmGet$metadata();
        if (metadataObj == null) {
            builder.addNull(columnInfo.metadataColKey);
        } else {
            MetadataAlt cachemetadata = (MetadataAlt) cache.get(metadataObj);
            if (cachemetadata != null) {
                builder.addObject(columnInfo.metadataColKey, cachemetadata);
            } else {
                builder.addObject(columnInfo.metadataColKey, family_kin_kin_app_responses_MetadataAltRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_MetadataAltRealmProxy.MetadataAltColumnInfo) realm.getSchema().getColumnInfo(MetadataAlt.class), metadataObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.unknownMemberColKey, realmObjectSource.realmGet$unknownMember());

        RealmList<ChatMapDbModel> chatMapDbModelListList = realmObjectSource.realmGet$chatMapDbModelList();
        if (chatMapDbModelListList != null) {
            RealmList<ChatMapDbModel> chatMapDbModelListManagedCopy = new RealmList<ChatMapDbModel>();
            for (int i = 0; i < chatMapDbModelListList.size(); i++) {
                ChatMapDbModel chatMapDbModelListItem = chatMapDbModelListList.get(i);
                ChatMapDbModel cachechatMapDbModelList = (ChatMapDbModel) cache.get(chatMapDbModelListItem);
                if (cachechatMapDbModelList != null) {
                    chatMapDbModelListManagedCopy.add(cachechatMapDbModelList);
                } else {
                    chatMapDbModelListManagedCopy.add(family_kin_kin_app_responses_ChatMapDbModelRealmProxy.copyOrUpdate(realm, (family_kin_kin_app_responses_ChatMapDbModelRealmProxy.ChatMapDbModelColumnInfo) realm.getSchema().getColumnInfo(ChatMapDbModel.class), chatMapDbModelListItem, true, cache, flags));
                }
            }
            // The managed copies are collected in their source order and replace the stored list
            // as a whole.
            builder.addObjectList(columnInfo.chatMapDbModelListColKey, chatMapDbModelListManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the stored one.
            builder.addObjectList(columnInfo.chatMapDbModelListColKey, new RealmList<ChatMapDbModel>());
        }

        // Nothing is written to the row until this call; a failure before it leaves the row
        // unchanged, though linked objects copied above may already be stored.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would throw on a deleted object or a closed
        // realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Member = proxy[");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId() != null ? realmGet$memberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vanityName:");
        stringBuilder.append(realmGet$vanityName() != null ? realmGet$vanityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImage:");
        // Links are shown only by type name, or null, so the output does not recurse into linked
        // objects.
        stringBuilder.append(realmGet$profileImage() != null ? "Media" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountType:");
        stringBuilder.append(realmGet$accountType() != null ? realmGet$accountType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address1:");
        stringBuilder.append(realmGet$address1() != null ? realmGet$address1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateOfBirth:");
        stringBuilder.append(realmGet$dateOfBirth() != null ? realmGet$dateOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metadata:");
        stringBuilder.append(realmGet$metadata() != null ? "MetadataAlt" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unknownMember:");
        stringBuilder.append(realmGet$unknownMember());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatMapDbModelList:");
        // The list is shown by element type and size, for example RealmList<ChatMapDbModel>[3],
        // without its elements.
        stringBuilder.append("RealmList<ChatMapDbModel>[").append(realmGet$chatMapDbModelList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers reach the realm and row of any proxy through the
        // RealmObjectProxy interface.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three things equals compares (realm path, table name, object key), so
        // equal proxies give equal hashes; the realm version and frozen state that equals also
        // checks are left out, which is allowed for a hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 combination: each part multiplies the running result by 31 before
        // adding its own hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves; for key 5 the high
        // half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only if they point at the same object in the same realm file, in
        // the same frozen state and realm version; field values are not compared.
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so an unmanaged Member
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        family_kin_kin_app_responses_MemberRealmProxy aMember = (family_kin_kin_app_responses_MemberRealmProxy)o;

        BaseRealm otherRealm = aMember.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different realm versions are not equal even if they name the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMember.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within one table and version, the object key decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aMember.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the same name as the one used for the schema in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Member";
    }

    /**
     * Holds the class name as a compile-time constant, equal to the name returned by
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Member";
    }
}
