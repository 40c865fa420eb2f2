/*
 * Maps the Address model onto a Realm table of 24 nullable columns: 23 strings and one boolean
 * named _default. A proxy subclass of Address keeps nothing in its own fields. Instead, each
 * realmGet$/realmSet$ pair reads or writes a cell of the row held in proxyState, addressed by the
 * column keys cached in AddressColumnInfo. Static helpers describe the expected schema, resolve
 * column keys, build managed objects from a JSONObject or a JsonReader, copy or insert unmanaged
 * Address objects into a Realm, and make detached copies. A proxy gets its Realm, row and column
 * keys through the thread-local BaseRealm.objectContext, which newProxyInstance fills just before
 * construction and clears right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.femi9.data.response.Address;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Address whose instances are bound to one database row. It overrides the accessor
 * methods, so code that holds it as an Address reads and writes the row rather than Java fields.
 * The static helpers cast plain Address objects to the same interface, so one set of
 * realmGet$/realmSet$ calls serves both managed and unmanaged objects.
 */
public class com_app_femi9_data_response_AddressRealmProxy extends Address
        implements RealmObjectProxy, com_app_femi9_data_response_AddressRealmProxyInterface {

    /**
     * Cache of the 24 column keys for the Address table, one long per property, so accessors never
     * look a column up by name on each call. The keys are read from the schema of the opened
     * Realm, so they follow that file's layout rather than any fixed column order.
     */
    static final class AddressColumnInfo extends ColumnInfo {
        long addressIdColKey;
        long firstnameColKey;
        long lastnameColKey;
        long companyColKey;
        long companyIdColKey;
        long address1ColKey;
        long address2ColKey;
        long postcodeColKey;
        long cityColKey;
        long zoneIdColKey;
        long telephoneColKey;
        long country_codeColKey;
        long w3wColKey;
        long zoneColKey;
        long zoneCodeColKey;
        long countryIdColKey;
        long countryColKey;
        long isoCode2ColKey;
        long isoCode3ColKey;
        long addressFormatColKey;
        long _defaultColKey;
        long optionalColKey;
        long english_nameColKey;
        long near_by_districtColKey;

        /**
         * Resolves each key by name from the Address entry of the schema. super(24) sizes the base
         * for the 24 columns registered below. Adding or removing a property means changing that
         * count, the fields, these calls and copy(ColumnInfo, ColumnInfo) together.
         */
        AddressColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // This lookup name must match the class name given in createExpectedObjectSchemaInfo,
            // ClassNameHelper and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Address");
            // The Java name and the stored name are the same for every property, so each call
            // passes the same string twice. The returned key is what every accessor below hands to
            // Row and Table.
            this.addressIdColKey = this.addColumnDetails("addressId", "addressId", objectSchemaInfo);
            this.firstnameColKey = this.addColumnDetails("firstname", "firstname", objectSchemaInfo);
            this.lastnameColKey = this.addColumnDetails("lastname", "lastname", objectSchemaInfo);
            this.companyColKey = this.addColumnDetails("company", "company", objectSchemaInfo);
            this.companyIdColKey = this.addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.address1ColKey = this.addColumnDetails("address1", "address1", objectSchemaInfo);
            this.address2ColKey = this.addColumnDetails("address2", "address2", objectSchemaInfo);
            this.postcodeColKey = this.addColumnDetails("postcode", "postcode", objectSchemaInfo);
            this.cityColKey = this.addColumnDetails("city", "city", objectSchemaInfo);
            this.zoneIdColKey = this.addColumnDetails("zoneId", "zoneId", objectSchemaInfo);
            this.telephoneColKey = this.addColumnDetails("telephone", "telephone", objectSchemaInfo);
            this.country_codeColKey = this.addColumnDetails("country_code", "country_code", objectSchemaInfo);
            this.w3wColKey = this.addColumnDetails("w3w", "w3w", objectSchemaInfo);
            this.zoneColKey = this.addColumnDetails("zone", "zone", objectSchemaInfo);
            this.zoneCodeColKey = this.addColumnDetails("zoneCode", "zoneCode", objectSchemaInfo);
            this.countryIdColKey = this.addColumnDetails("countryId", "countryId", objectSchemaInfo);
            this.countryColKey = this.addColumnDetails("country", "country", objectSchemaInfo);
            this.isoCode2ColKey = this.addColumnDetails("isoCode2", "isoCode2", objectSchemaInfo);
            this.isoCode3ColKey = this.addColumnDetails("isoCode3", "isoCode3", objectSchemaInfo);
            this.addressFormatColKey = this.addColumnDetails("addressFormat", "addressFormat", objectSchemaInfo);
            // _default keeps its leading underscore in the stored name as well. It is the only
            // column here that is read with getBoolean instead of getString.
            this._defaultColKey = this.addColumnDetails("_default", "_default", objectSchemaInfo);
            this.optionalColKey = this.addColumnDetails("optional", "optional", objectSchemaInfo);
            this.english_nameColKey = this.addColumnDetails("english_name", "english_name", objectSchemaInfo);
            this.near_by_districtColKey = this.addColumnDetails("near_by_district", "near_by_district", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes over the shared state
         * and the mutable flag, then copy(src, this) carries over the 24 key fields, which exist
         * only in this subclass.
         */
        AddressColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AddressColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            AddressColumnInfo src = (AddressColumnInfo) rawSrc;
            AddressColumnInfo dst = (AddressColumnInfo) rawDst;
            dst.addressIdColKey = src.addressIdColKey;
            dst.firstnameColKey = src.firstnameColKey;
            dst.lastnameColKey = src.lastnameColKey;
            dst.companyColKey = src.companyColKey;
            dst.companyIdColKey = src.companyIdColKey;
            dst.address1ColKey = src.address1ColKey;
            dst.address2ColKey = src.address2ColKey;
            dst.postcodeColKey = src.postcodeColKey;
            dst.cityColKey = src.cityColKey;
            dst.zoneIdColKey = src.zoneIdColKey;
            dst.telephoneColKey = src.telephoneColKey;
            dst.country_codeColKey = src.country_codeColKey;
            dst.w3wColKey = src.w3wColKey;
            dst.zoneColKey = src.zoneColKey;
            dst.zoneCodeColKey = src.zoneCodeColKey;
            dst.countryIdColKey = src.countryIdColKey;
            dst.countryColKey = src.countryColKey;
            dst.isoCode2ColKey = src.isoCode2ColKey;
            dst.isoCode3ColKey = src.isoCode3ColKey;
            dst.addressFormatColKey = src.addressFormatColKey;
            dst._defaultColKey = src._defaultColKey;
            dst.optionalColKey = src.optionalColKey;
            dst.english_nameColKey = src.english_nameColKey;
            dst.near_by_districtColKey = src.near_by_districtColKey;
        }
    }

    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set from the thread-local context in realm$injectObjectContext, and null until then, like
     * proxyState.
     */
    private AddressColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag, the excluded fields and whether
     * construction has finished. Every accessor goes through it.
     */
    private ProxyState<Address> proxyState;

    /**
     * Package-private, so instances are created inside io.realm, as newProxyInstance does.
     * proxyState must already be set when this body runs, which means realm$injectObjectContext
     * has to have run by this point. Marking construction finished switches the setters from their
     * default-value path to live writes.
     */
    com_app_femi9_data_response_AddressRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values read here are the ones set by the code building
        // this proxy on the same thread, as newProxyInstance does.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds only if the context was filled with the column info of Address, which
        // newProxyInstance obtains through getColumnInfo(Address.class).
        this.columnInfo = (AddressColumnInfo) context.getColumnInfo();
        (this.proxyState = new ProxyState<Address>(this)).setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made before construction ends are written to the
        // row (true) or dropped (false).
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are kept in proxyState along with the rest of the context.
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the addressId cell of the bound row, and a null cell comes back as null. checkIfValid
     * runs first, so an unusable Realm raises an error before the row is touched.
     */
    public String realmGet$addressId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.addressIdColKey);
    }

    /**
     * Has two paths. While the proxy is still under construction, field initializers of Address
     * can reach this setter. With acceptDefaultValue false the value is dropped, so it cannot
     * overwrite what the row holds. With true it is written through the Table with the default
     * flag set. After construction, the value goes straight to the row once the validity check
     * passes.
     */
    public void realmSet$addressId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                // For example, newProxyInstance passes false, so wrapping an existing row never
                // lets an initializer reset addressId.
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an explicit
                // one.
                row$realm.getTable().setNull(this.columnInfo.addressIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.addressIdColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            // The validity check is made only on the post-construction path. The construction-time
            // branch above writes without it.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Null clears the cell. An empty string would be stored as a real value, not as
                // null.
                this.proxyState.getRow$realm().setNull(this.columnInfo.addressIdColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.addressIdColKey, value);
        }
    }

    /**
     * Returns the firstname cell as stored, null included. Nothing is trimmed or defaulted on
     * read.
     */
    public String realmGet$firstname() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.firstnameColKey);
    }

    /**
     * Works like realmSet$addressId. During construction the value is kept only when default
     * values are accepted. Afterwards it is checked and written to the row at once.
     */
    public void realmSet$firstname(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.firstnameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.firstnameColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.firstnameColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.firstnameColKey, value);
        }
    }

    /**
     * Reads lastname from the bound row. Calling it on a proxy whose Realm has closed fails at the
     * validity check.
     */
    public String realmGet$lastname() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lastnameColKey);
    }

    /**
     * The construction-time branch writes through the row's Table with the default flag. The later
     * branch writes through the Row itself.
     */
    public void realmSet$lastname(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.lastnameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.lastnameColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lastnameColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.lastnameColKey, value);
        }
    }

    /**
     * company is its own column, and reading it never consults companyId.
     */
    public String realmGet$company() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.companyColKey);
    }

    /**
     * Writing null here clears only company and leaves companyId as it was.
     */
    public void realmSet$company(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.companyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.companyColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.companyColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.companyColKey, value);
        }
    }

    /**
     * Held as text like the other ids, so no numeric parsing happens on read.
     */
    public String realmGet$companyId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.companyIdColKey);
    }

    /**
     * A value such as "12" is stored exactly as given. This setter makes no lookup against any
     * other table.
     */
    public void realmSet$companyId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.companyIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.companyIdColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.companyIdColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.companyIdColKey, value);
        }
    }

    /**
     * Returns the first address line of this row, or null for a null cell.
     */
    public String realmGet$address1() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.address1ColKey);
    }

    /**
     * Writes address1 alone. address2 has its own column and setter.
     */
    public void realmSet$address1(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.address1ColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.address1ColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.address1ColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.address1ColKey, value);
        }
    }

    /**
     * address2 is read independently of address1, so either may be null while the other holds
     * text.
     */
    public String realmGet$address2() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.address2ColKey);
    }

    /**
     * Outside construction, each call is a separate write to the row, so the Realm must accept
     * writes when it is made.
     */
    public void realmSet$address2(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.address2ColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.address2ColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.address2ColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.address2ColKey, value);
        }
    }

    /**
     * postcode is kept as a string, so values with letters or leading zeros come back exactly as
     * stored.
     */
    public String realmGet$postcode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.postcodeColKey);
    }

    /**
     * No format check is made, and any string, including an empty one, is written as given.
     */
    public void realmSet$postcode(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.postcodeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.postcodeColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.postcodeColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.postcodeColKey, value);
        }
    }

    /**
     * Reads city from the bound row, with the same validity check as the other getters.
     */
    public String realmGet$city() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.cityColKey);
    }

    /**
     * Null clears the city cell, and any non-null string replaces it whole.
     */
    public void realmSet$city(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.cityColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.cityColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.cityColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.cityColKey, value);
        }
    }

    /**
     * zoneId is text even though it holds an id. Callers who compare it with numbers must convert
     * it themselves.
     */
    public String realmGet$zoneId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.zoneIdColKey);
    }

    /**
     * Setting zoneId does not touch zone or zoneCode, which are independent columns.
     */
    public void realmSet$zoneId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.zoneIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.zoneIdColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.zoneIdColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.zoneIdColKey, value);
        }
    }

    /**
     * Returns the telephone text as written, so a plus sign, spaces or dashes are preserved.
     */
    public String realmGet$telephone() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.telephoneColKey);
    }

    /**
     * Both JSON readers reach this setter, and a numeric telephone in JSON arrives here in its
     * string form.
     */
    public void realmSet$telephone(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.telephoneColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.telephoneColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.telephoneColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.telephoneColKey, value);
        }
    }

    /**
     * country_code keeps its underscore in both the Java accessor and the stored column name.
     */
    public String realmGet$country_code() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.country_codeColKey);
    }

    /**
     * This column is independent of isoCode2 and isoCode3, and setting one does not update the
     * others.
     */
    public void realmSet$country_code(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.country_codeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.country_codeColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.country_codeColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.country_codeColKey, value);
        }
    }

    /**
     * Reads the w3w column, which, like every string column here, can hold null.
     */
    public String realmGet$w3w() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.w3wColKey);
    }

    /**
     * Uses the same two-mode write as the other string setters, keyed by w3wColKey.
     */
    public void realmSet$w3w(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.w3wColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.w3wColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.w3wColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.w3wColKey, value);
        }
    }

    /**
     * zone and zoneCode live in separate columns and are read separately.
     */
    public String realmGet$zone() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.zoneColKey);
    }

    /**
     * While the proxy is still being built and defaults are refused, this returns without touching
     * the row.
     */
    public void realmSet$zone(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.zoneColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.zoneColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.zoneColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.zoneColKey, value);
        }
    }

    /**
     * Returns zoneCode as stored. An empty string and null are distinct results.
     */
    public String realmGet$zoneCode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.zoneCodeColKey);
    }

    /**
     * An empty string is stored as a value. Only null takes the setNull branch.
     */
    public void realmSet$zoneCode(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.zoneCodeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.zoneCodeColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.zoneCodeColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.zoneCodeColKey, value);
        }
    }

    /**
     * countryId is a string column and is read without conversion.
     */
    public String realmGet$countryId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.countryIdColKey);
    }

    /**
     * Writes countryId only, so country and the ISO codes stay as they were.
     */
    public void realmSet$countryId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.countryIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.countryIdColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.countryIdColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.countryIdColKey, value);
        }
    }

    /**
     * Reads the country text of this row after the validity check.
     */
    public String realmGet$country() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.countryColKey);
    }

    /**
     * Once construction is finished, the write goes through Row.setString or Row.setNull, not
     * through the Table.
     */
    public void realmSet$country(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.countryColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.countryColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.countryColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.countryColKey, value);
        }
    }

    /**
     * No length check is made on read, so whatever string was stored comes back.
     */
    public String realmGet$isoCode2() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.isoCode2ColKey);
    }

    /**
     * Length is not enforced, so a value of any length is accepted.
     */
    public void realmSet$isoCode2(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.isoCode2ColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.isoCode2ColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.isoCode2ColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.isoCode2ColKey, value);
        }
    }

    /**
     * Read independently of isoCode2.
     */
    public String realmGet$isoCode3() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.isoCode3ColKey);
    }

    /**
     * Construction-time writes use the row's object key to address the cell within its table.
     */
    public void realmSet$isoCode3(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.isoCode3ColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.isoCode3ColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.isoCode3ColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.isoCode3ColKey, value);
        }
    }

    /**
     * Returns the addressFormat text unchanged, and nothing in this class interprets it.
     */
    public String realmGet$addressFormat() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.addressFormatColKey);
    }

    /**
     * Stored verbatim, with no formatting applied by this class.
     */
    public void realmSet$addressFormat(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.addressFormatColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.addressFormatColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.addressFormatColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.addressFormatColKey, value);
        }
    }

    /**
     * Checks isNull first because getBoolean yields a primitive, so without the check a null cell
     * would come back as false. For example, a null cell returns null, and a stored true returns
     * Boolean.TRUE.
     */
    public Boolean realmGet$_default() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo._defaultColKey)) {
            return null;
        }
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo._defaultColKey);
    }

    /**
     * Follows the same paths as the string setters, but a non-null value is unboxed into
     * setBoolean. A null Boolean is routed to setNull before any unboxing can throw.
     */
    public void realmSet$_default(final Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo._defaultColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBoolean(this.columnInfo._defaultColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo._defaultColKey);
                return;
            }
            this.proxyState.getRow$realm().setBoolean(this.columnInfo._defaultColKey, value);
        }
    }

    /**
     * optional is an ordinary nullable string column, and its name gives it no special handling
     * here.
     */
    public String realmGet$optional() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.optionalColKey);
    }

    /**
     * Behaves exactly like the other string setters, with no extra checks for this column.
     */
    public void realmSet$optional(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.optionalColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.optionalColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.optionalColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.optionalColKey, value);
        }
    }

    /**
     * Reads english_name. The underscore is part of the stored column name.
     */
    public String realmGet$english_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.english_nameColKey);
    }

    /**
     * Null clears english_name, and a string overwrites it.
     */
    public void realmSet$english_name(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.english_nameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.english_nameColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.english_nameColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.english_nameColKey, value);
        }
    }

    /**
     * The last column in schema order, read the same way as the others.
     */
    public String realmGet$near_by_district() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.near_by_districtColKey);
    }

    /**
     * Uses the same construction-time and live paths as the other setters, keyed by
     * near_by_districtColKey.
     */
    public void realmSet$near_by_district(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.near_by_districtColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(this.columnInfo.near_by_districtColKey, row$realm.getObjectKey(), value, true);
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.near_by_districtColKey);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.near_by_districtColKey, value);
        }
    }

    /**
     * Describes the table layout this class expects: the name Address, 24 persisted properties and
     * 0 computed ones. The names and types here must agree with the names resolved in
     * AddressColumnInfo and with the accessor types, string or boolean.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Address", 24, 0);
        // The three false flags mark no property as primary key, indexed or required, so each
        // column accepts null, which the null branches of the setters rely on.
        builder.addPersistedProperty("addressId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("firstname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("companyId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("postcode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zoneId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("country_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("w3w", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zoneCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isoCode2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isoCode3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("addressFormat", RealmFieldType.STRING, false, false, false);
        // The single BOOLEAN column. Its accessors use Boolean so that a null cell stays distinct
        // from false.
        builder.addPersistedProperty("_default", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("optional", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("english_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("near_by_district", RealmFieldType.STRING, false, false, false);
        // build() freezes the description, and the result is kept in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, rather than building a new one on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh AddressColumnInfo from the schema of an open Realm, resolving each key by
     * name.
     */
    public static AddressColumnInfo createColumnInfo(final OsSchemaInfo schemaInfo) {
        return new AddressColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed Address and then copies into it each property key found in json. A new
     * object is created first on every call, whatever keys json holds. Keys not named below are
     * ignored.
     */
    public static Address createOrUpdateUsingJsonObject(final Realm realm, final JSONObject json,
                                                        final boolean update) throws JSONException {
        // The object returned is already live, so the realmSet$ calls below write straight to its
        // row.
        final Address obj = realm.createObjectInternal(Address.class, true, Collections.<String> emptyList());
        final com_app_femi9_data_response_AddressRealmProxyInterface objProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) obj;
        // has() checks whether the key is present. An absent key leaves the column untouched,
        // while an explicit JSON null clears it.
        if (json.has("addressId")) {
            if (json.isNull("addressId")) {
                objProxy.realmSet$addressId(null);
            } else {
                // getString coerces non-string values, so {"addressId": 42} stores "42". The cast
                // to String adds nothing beyond that.
                objProxy.realmSet$addressId((String) json.getString("addressId"));
            }
        }
        if (json.has("firstname")) {
            if (json.isNull("firstname")) {
                objProxy.realmSet$firstname(null);
            } else {
                // For example, {"firstname": "Ann"} stores Ann, {"firstname": null} stores null,
                // and no firstname key leaves the cell as the new row started.
                objProxy.realmSet$firstname((String) json.getString("firstname"));
            }
        }
        if (json.has("lastname")) {
            if (json.isNull("lastname")) {
                objProxy.realmSet$lastname(null);
            } else {
                objProxy.realmSet$lastname((String) json.getString("lastname"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                objProxy.realmSet$companyId(null);
            } else {
                objProxy.realmSet$companyId((String) json.getString("companyId"));
            }
        }
        if (json.has("address1")) {
            if (json.isNull("address1")) {
                objProxy.realmSet$address1(null);
            } else {
                objProxy.realmSet$address1((String) json.getString("address1"));
            }
        }
        if (json.has("address2")) {
            if (json.isNull("address2")) {
                objProxy.realmSet$address2(null);
            } else {
                objProxy.realmSet$address2((String) json.getString("address2"));
            }
        }
        if (json.has("postcode")) {
            if (json.isNull("postcode")) {
                objProxy.realmSet$postcode(null);
            } else {
                objProxy.realmSet$postcode((String) json.getString("postcode"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("zoneId")) {
            if (json.isNull("zoneId")) {
                objProxy.realmSet$zoneId(null);
            } else {
                objProxy.realmSet$zoneId((String) json.getString("zoneId"));
            }
        }
        if (json.has("telephone")) {
            if (json.isNull("telephone")) {
                objProxy.realmSet$telephone(null);
            } else {
                // A numeric telephone such as 5551234 is stored as the text "5551234".
                objProxy.realmSet$telephone((String) json.getString("telephone"));
            }
        }
        if (json.has("country_code")) {
            if (json.isNull("country_code")) {
                objProxy.realmSet$country_code(null);
            } else {
                objProxy.realmSet$country_code((String) json.getString("country_code"));
            }
        }
        if (json.has("w3w")) {
            if (json.isNull("w3w")) {
                objProxy.realmSet$w3w(null);
            } else {
                objProxy.realmSet$w3w((String) json.getString("w3w"));
            }
        }
        if (json.has("zone")) {
            if (json.isNull("zone")) {
                objProxy.realmSet$zone(null);
            } else {
                objProxy.realmSet$zone((String) json.getString("zone"));
            }
        }
        if (json.has("zoneCode")) {
            if (json.isNull("zoneCode")) {
                objProxy.realmSet$zoneCode(null);
            } else {
                objProxy.realmSet$zoneCode((String) json.getString("zoneCode"));
            }
        }
        if (json.has("countryId")) {
            if (json.isNull("countryId")) {
                objProxy.realmSet$countryId(null);
            } else {
                objProxy.realmSet$countryId((String) json.getString("countryId"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
            }
        }
        if (json.has("isoCode2")) {
            if (json.isNull("isoCode2")) {
                objProxy.realmSet$isoCode2(null);
            } else {
                objProxy.realmSet$isoCode2((String) json.getString("isoCode2"));
            }
        }
        if (json.has("isoCode3")) {
            if (json.isNull("isoCode3")) {
                objProxy.realmSet$isoCode3(null);
            } else {
                objProxy.realmSet$isoCode3((String) json.getString("isoCode3"));
            }
        }
        if (json.has("addressFormat")) {
            if (json.isNull("addressFormat")) {
                objProxy.realmSet$addressFormat(null);
            } else {
                objProxy.realmSet$addressFormat((String) json.getString("addressFormat"));
            }
        }
        if (json.has("_default")) {
            if (json.isNull("_default")) {
                objProxy.realmSet$_default(null);
            } else {
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case.
                // Any other value throws JSONException, leaving the object created with the
                // earlier columns already set.
                objProxy.realmSet$_default((Boolean) json.getBoolean("_default"));
            }
        }
        if (json.has("optional")) {
            if (json.isNull("optional")) {
                objProxy.realmSet$optional(null);
            } else {
                objProxy.realmSet$optional((String) json.getString("optional"));
            }
        }
        if (json.has("english_name")) {
            if (json.isNull("english_name")) {
                objProxy.realmSet$english_name(null);
            } else {
                objProxy.realmSet$english_name((String) json.getString("english_name"));
            }
        }
        if (json.has("near_by_district")) {
            if (json.isNull("near_by_district")) {
                objProxy.realmSet$near_by_district(null);
            } else {
                objProxy.realmSet$near_by_district((String) json.getString("near_by_district"));
            }
        }
        // Returns the managed object itself, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain Address, then copies it into the Realm.
     * The setters here act on that plain object, so nothing touches the database until
     * copyToRealm.
     */
    public static Address createUsingJsonStream(final Realm realm, final JsonReader reader) throws IOException {
        // obj is a plain Address, not a proxy, so each realmSet$ call below goes to Address's own
        // implementation.
        final Address obj = new Address();
        final com_app_femi9_data_response_AddressRealmProxyInterface objProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object, and beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly, case included. If a name appears twice, the later value
            // wins because the setters run in stream order.
            final String name = reader.nextName();
            if (name.equals("addressId")) {
                // peek lets a JSON null be consumed with skipValue and stored as null, since
                // nextString would throw on a null token.
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also accepts a number token and returns its text, so
                    // {"addressId":42} becomes "42".
                    objProxy.realmSet$addressId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addressId(null);
                }
            } else if (name.equals("firstname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstname(null);
                }
            } else if (name.equals("lastname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastname(null);
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$company(null);
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$companyId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$companyId(null);
                }
            } else if (name.equals("address1")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$address1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$address1(null);
                }
            } else if (name.equals("address2")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$address2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$address2(null);
                }
            } else if (name.equals("postcode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$postcode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$postcode(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                }
            } else if (name.equals("zoneId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zoneId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zoneId(null);
                }
            } else if (name.equals("telephone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$telephone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$telephone(null);
                }
            } else if (name.equals("country_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country_code(null);
                }
            } else if (name.equals("w3w")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$w3w((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$w3w(null);
                }
            } else if (name.equals("zone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone(null);
                }
            } else if (name.equals("zoneCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zoneCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zoneCode(null);
                }
            } else if (name.equals("countryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countryId(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                }
            } else if (name.equals("isoCode2")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isoCode2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isoCode2(null);
                }
            } else if (name.equals("isoCode3")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isoCode3((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isoCode3(null);
                }
            } else if (name.equals("addressFormat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$addressFormat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addressFormat(null);
                }
            } else if (name.equals("_default")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a true or false token, and a quoted string such as
                    // "true" makes it throw IllegalStateException.
                    objProxy.realmSet$_default((Boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_default(null);
                }
            } else if (name.equals("optional")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$optional((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$optional(null);
                }
            } else if (name.equals("english_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$english_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$english_name(null);
                }
            } else if (name.equals("near_by_district")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$near_by_district((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$near_by_district(null);
                }
            } else {
                // An unknown name is skipped along with its whole value, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, so the reader is left just after this object.
        reader.endObject();
        // Returns the managed copy made by copyToRealm, while obj stays a plain unmanaged Address.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context must be filled before the constructor runs,
     * because the proxy reads it during construction. It is cleared afterwards so no later
     * construction on this thread picks up this row.
     */
    private static com_app_femi9_data_response_AddressRealmProxy newProxyInstance(final BaseRealm realm,
            final Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for acceptDefaultValue drops initializer assignments in Address, so the
        // row's stored values survive. The empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Address.class), false,
                Collections.<String> emptyList());
        final com_app_femi9_data_response_AddressRealmProxy obj = new com_app_femi9_data_response_AddressRealmProxy();
        // Clearing right after construction limits the context to this one object.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Address for object. An object already managed by this Realm's file comes
     * back unchanged. An object seen earlier in this pass returns its earlier copy. Any other
     * object goes to copy, which writes a new row.
     */
    public static Address copyOrUpdate(final Realm realm, final AddressColumnInfo columnInfo, final Address object,
                                       final boolean update, final Map<RealmModel, RealmObjectProxy> cache, final Set<ImportFlag> flags) {
        // Only live proxies are checked here. A frozen object skips this block and is copied as
        // data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects owned by a Realm on another thread are refused with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException(
                            "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so it is
                // returned unchanged and no row is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this pass maps to its copy, so two references to one
        // unmanaged Address yield one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Address) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes one new row holding newObject's values and returns a proxy bound to it. The values
     * are read through the interface getters, so the source may be a plain Address or a proxy from
     * another Realm.
     */
    public static Address copy(final Realm realm, final AddressColumnInfo columnInfo, final Address newObject,
            final boolean update, final Map<RealmModel, RealmObjectProxy> cache, final Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be reached without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Address) cachedRealmObject;
        }
        final com_app_femi9_data_response_AddressRealmProxyInterface realmObjectSource =
                (com_app_femi9_data_response_AddressRealmProxyInterface) newObject;
        final Table table = realm.getTable(Address.class);
        // The values are collected in the builder and the row is made in one step by
        // createNewObject, with flags passed through.
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.addressIdColKey, realmObjectSource.realmGet$addressId());
        builder.addString(columnInfo.firstnameColKey, realmObjectSource.realmGet$firstname());
        builder.addString(columnInfo.lastnameColKey, realmObjectSource.realmGet$lastname());
        builder.addString(columnInfo.companyColKey, realmObjectSource.realmGet$company());
        builder.addString(columnInfo.companyIdColKey, realmObjectSource.realmGet$companyId());
        builder.addString(columnInfo.address1ColKey, realmObjectSource.realmGet$address1());
        builder.addString(columnInfo.address2ColKey, realmObjectSource.realmGet$address2());
        builder.addString(columnInfo.postcodeColKey, realmObjectSource.realmGet$postcode());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.zoneIdColKey, realmObjectSource.realmGet$zoneId());
        builder.addString(columnInfo.telephoneColKey, realmObjectSource.realmGet$telephone());
        builder.addString(columnInfo.country_codeColKey, realmObjectSource.realmGet$country_code());
        builder.addString(columnInfo.w3wColKey, realmObjectSource.realmGet$w3w());
        builder.addString(columnInfo.zoneColKey, realmObjectSource.realmGet$zone());
        builder.addString(columnInfo.zoneCodeColKey, realmObjectSource.realmGet$zoneCode());
        builder.addString(columnInfo.countryIdColKey, realmObjectSource.realmGet$countryId());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.isoCode2ColKey, realmObjectSource.realmGet$isoCode2());
        builder.addString(columnInfo.isoCode3ColKey, realmObjectSource.realmGet$isoCode3());
        builder.addString(columnInfo.addressFormatColKey, realmObjectSource.realmGet$addressFormat());
        // addBoolean receives the boxed value, so a null _default is handed over as null rather
        // than unboxed.
        builder.addBoolean(columnInfo._defaultColKey, realmObjectSource.realmGet$_default());
        builder.addString(columnInfo.optionalColKey, realmObjectSource.realmGet$optional());
        builder.addString(columnInfo.english_nameColKey, realmObjectSource.realmGet$english_name());
        builder.addString(columnInfo.near_by_districtColKey, realmObjectSource.realmGet$near_by_district());
        // The new row is wrapped through newProxyInstance, which binds it via the thread-local
        // context.
        final com_app_femi9_data_response_AddressRealmProxy realmObjectCopy = newProxyInstance(realm,
                builder.createNewObject());
        // Recording the source before returning lets later references to the same object resolve
        // to this copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object into a new row without creating a proxy and returns the row's object key. An
     * object already managed by a Realm at the same path is not written again, and its existing
     * key comes back. Only non-null values are written, so a null field leaves that column as the
     * new row starts.
     */
    public static long insert(final Realm realm, final Address object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // This early return adds nothing to cache.
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(Address.class);
        // The native table pointer and the column info are fetched once and reused by every native
        // setter call below.
        final long tableNativePtr = table.getNativePtr();
        final AddressColumnInfo columnInfo = (AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class);
        // The row is created before any value is set, and it enters cache at once so the caller
        // can map object to its key.
        final long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        final com_app_femi9_data_response_AddressRealmProxyInterface objectProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) object;
        final String realmGet$addressId = objectProxy.realmGet$addressId();
        if (realmGet$addressId != null) {
            // The last argument, false, marks an explicit value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.addressIdColKey, rowIndex, realmGet$addressId, false);
        }
        final String realmGet$firstname = objectProxy.realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        }
        final String realmGet$lastname = objectProxy.realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
        }
        final String realmGet$company = objectProxy.realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
        }
        final String realmGet$companyId = objectProxy.realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdColKey, rowIndex, realmGet$companyId, false);
        }
        final String realmGet$address1 = objectProxy.realmGet$address1();
        if (realmGet$address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
        }
        final String realmGet$address2 = objectProxy.realmGet$address2();
        if (realmGet$address2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address2ColKey, rowIndex, realmGet$address2, false);
        }
        final String realmGet$postcode = objectProxy.realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeColKey, rowIndex, realmGet$postcode, false);
        }
        final String realmGet$city = objectProxy.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        }
        final String realmGet$zoneId = objectProxy.realmGet$zoneId();
        if (realmGet$zoneId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, realmGet$zoneId, false);
        }
        final String realmGet$telephone = objectProxy.realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneColKey, rowIndex, realmGet$telephone, false);
        }
        final String realmGet$country_code = objectProxy.realmGet$country_code();
        if (realmGet$country_code != null) {
            // The same rule as above holds here: a null country_code skips the write entirely.
            Table.nativeSetString(tableNativePtr, columnInfo.country_codeColKey, rowIndex, realmGet$country_code,
                    false);
        }
        final String realmGet$w3w = objectProxy.realmGet$w3w();
        if (realmGet$w3w != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w3wColKey, rowIndex, realmGet$w3w, false);
        }
        final String realmGet$zone = objectProxy.realmGet$zone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneColKey, rowIndex, realmGet$zone, false);
        }
        final String realmGet$zoneCode = objectProxy.realmGet$zoneCode();
        if (realmGet$zoneCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, realmGet$zoneCode, false);
        }
        final String realmGet$countryId = objectProxy.realmGet$countryId();
        if (realmGet$countryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIdColKey, rowIndex, realmGet$countryId, false);
        }
        final String realmGet$country = objectProxy.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        final String realmGet$isoCode2 = objectProxy.realmGet$isoCode2();
        if (realmGet$isoCode2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, realmGet$isoCode2, false);
        }
        final String realmGet$isoCode3 = objectProxy.realmGet$isoCode3();
        if (realmGet$isoCode3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, realmGet$isoCode3, false);
        }
        final String realmGet$addressFormat = objectProxy.realmGet$addressFormat();
        if (realmGet$addressFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, realmGet$addressFormat,
                    false);
        }
        final Boolean realmGet$_default = objectProxy.realmGet$_default();
        if (realmGet$_default != null) {
            // _default is written with nativeSetBoolean after unboxing, which the null test above
            // makes safe.
            Table.nativeSetBoolean(tableNativePtr, columnInfo._defaultColKey, rowIndex, realmGet$_default, false);
        }
        final String realmGet$optional = objectProxy.realmGet$optional();
        if (realmGet$optional != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionalColKey, rowIndex, realmGet$optional, false);
        }
        final String realmGet$english_name = objectProxy.realmGet$english_name();
        if (realmGet$english_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.english_nameColKey, rowIndex, realmGet$english_name,
                    false);
        }
        final String realmGet$near_by_district = objectProxy.realmGet$near_by_district();
        if (realmGet$near_by_district != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex,
                    realmGet$near_by_district, false);
        }
        // The key of the new row, the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert, where the table pointer and column info are fetched once for all
     * objects. Each element must be an Address, or the cast throws ClassCastException.
     */
    public static void insert(final Realm realm, final Iterator<? extends RealmModel> objects,
            final Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(Address.class);
        final long tableNativePtr = table.getNativePtr();
        final AddressColumnInfo columnInfo = (AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class);
        while (objects.hasNext()) {
            final Address object = (Address) objects.next();
            // An object already seen, in this loop or by the caller, is skipped, so a repeated
            // element gets only one row. For example, iterating [a, b, a] creates two rows.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Unlike the single-object insert, this branch records the existing key in
                    // cache.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A fresh row is made for each object that is not yet managed at this path, and it is
            // recorded before its values are written.
            final long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            final com_app_femi9_data_response_AddressRealmProxyInterface objectProxy =
                    (com_app_femi9_data_response_AddressRealmProxyInterface) object;
            final String realmGet$addressId = objectProxy.realmGet$addressId();
            if (realmGet$addressId != null) {
                // As in the single-object form, only non-null values are written to the new row.
                Table.nativeSetString(tableNativePtr, columnInfo.addressIdColKey, rowIndex, realmGet$addressId, false);
            }
            final String realmGet$firstname = objectProxy.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
            }
            final String realmGet$lastname = objectProxy.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
            }
            final String realmGet$company = objectProxy.realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
            }
            final String realmGet$companyId = objectProxy.realmGet$companyId();
            if (realmGet$companyId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIdColKey, rowIndex, realmGet$companyId, false);
            }
            final String realmGet$address1 = objectProxy.realmGet$address1();
            if (realmGet$address1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
            }
            final String realmGet$address2 = objectProxy.realmGet$address2();
            if (realmGet$address2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address2ColKey, rowIndex, realmGet$address2, false);
            }
            final String realmGet$postcode = objectProxy.realmGet$postcode();
            if (realmGet$postcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postcodeColKey, rowIndex, realmGet$postcode, false);
            }
            final String realmGet$city = objectProxy.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            }
            final String realmGet$zoneId = objectProxy.realmGet$zoneId();
            if (realmGet$zoneId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, realmGet$zoneId, false);
            }
            final String realmGet$telephone = objectProxy.realmGet$telephone();
            if (realmGet$telephone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.telephoneColKey, rowIndex, realmGet$telephone,
                        false);
            }
            final String realmGet$country_code = objectProxy.realmGet$country_code();
            if (realmGet$country_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.country_codeColKey, rowIndex, realmGet$country_code,
                        false);
            }
            final String realmGet$w3w = objectProxy.realmGet$w3w();
            if (realmGet$w3w != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w3wColKey, rowIndex, realmGet$w3w, false);
            }
            final String realmGet$zone = objectProxy.realmGet$zone();
            if (realmGet$zone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneColKey, rowIndex, realmGet$zone, false);
            }
            final String realmGet$zoneCode = objectProxy.realmGet$zoneCode();
            if (realmGet$zoneCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, realmGet$zoneCode, false);
            }
            final String realmGet$countryId = objectProxy.realmGet$countryId();
            if (realmGet$countryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryIdColKey, rowIndex, realmGet$countryId,
                        false);
            }
            final String realmGet$country = objectProxy.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            }
            final String realmGet$isoCode2 = objectProxy.realmGet$isoCode2();
            if (realmGet$isoCode2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, realmGet$isoCode2, false);
            }
            final String realmGet$isoCode3 = objectProxy.realmGet$isoCode3();
            if (realmGet$isoCode3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, realmGet$isoCode3, false);
            }
            final String realmGet$addressFormat = objectProxy.realmGet$addressFormat();
            if (realmGet$addressFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, realmGet$addressFormat,
                        false);
            }
            final Boolean realmGet$_default = objectProxy.realmGet$_default();
            if (realmGet$_default != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo._defaultColKey, rowIndex, realmGet$_default, false);
            }
            final String realmGet$optional = objectProxy.realmGet$optional();
            if (realmGet$optional != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionalColKey, rowIndex, realmGet$optional, false);
            }
            final String realmGet$english_name = objectProxy.realmGet$english_name();
            if (realmGet$english_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.english_nameColKey, rowIndex, realmGet$english_name,
                        false);
            }
            final String realmGet$near_by_district = objectProxy.realmGet$near_by_district();
            if (realmGet$near_by_district != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex,
                        realmGet$near_by_district, false);
            }
        }
    }

    /**
     * Follows the same flow as the single-object insert, except that every column is written on
     * both branches, so a null field sets the cell to null explicitly. It makes a fresh row for
     * any object not already managed at this path, without looking up an existing row.
     */
    public static long insertOrUpdate(final Realm realm, final Address object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // An object already in this Realm returns its key, with no write and no cache
                // entry.
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(Address.class);
        final long tableNativePtr = table.getNativePtr();
        final AddressColumnInfo columnInfo = (AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class);
        final long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        final com_app_femi9_data_response_AddressRealmProxyInterface objectProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) object;
        final String realmGet$addressId = objectProxy.realmGet$addressId();
        if (realmGet$addressId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIdColKey, rowIndex, realmGet$addressId, false);
        } else {
            // nativeSetNull pairs with the non-null branch, so after this method every column of
            // the new row has been assigned once.
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIdColKey, rowIndex, false);
        }
        final String realmGet$firstname = objectProxy.realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
        }
        final String realmGet$lastname = objectProxy.realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastnameColKey, rowIndex, false);
        }
        final String realmGet$company = objectProxy.realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, rowIndex, false);
        }
        final String realmGet$companyId = objectProxy.realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdColKey, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdColKey, rowIndex, false);
        }
        final String realmGet$address1 = objectProxy.realmGet$address1();
        if (realmGet$address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.address1ColKey, rowIndex, false);
        }
        final String realmGet$address2 = objectProxy.realmGet$address2();
        if (realmGet$address2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address2ColKey, rowIndex, realmGet$address2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.address2ColKey, rowIndex, false);
        }
        final String realmGet$postcode = objectProxy.realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeColKey, rowIndex, realmGet$postcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postcodeColKey, rowIndex, false);
        }
        final String realmGet$city = objectProxy.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
        }
        final String realmGet$zoneId = objectProxy.realmGet$zoneId();
        if (realmGet$zoneId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, realmGet$zoneId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, false);
        }
        final String realmGet$telephone = objectProxy.realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneColKey, rowIndex, realmGet$telephone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telephoneColKey, rowIndex, false);
        }
        final String realmGet$country_code = objectProxy.realmGet$country_code();
        if (realmGet$country_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.country_codeColKey, rowIndex, realmGet$country_code,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.country_codeColKey, rowIndex, false);
        }
        final String realmGet$w3w = objectProxy.realmGet$w3w();
        if (realmGet$w3w != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w3wColKey, rowIndex, realmGet$w3w, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w3wColKey, rowIndex, false);
        }
        final String realmGet$zone = objectProxy.realmGet$zone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneColKey, rowIndex, realmGet$zone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zoneColKey, rowIndex, false);
        }
        final String realmGet$zoneCode = objectProxy.realmGet$zoneCode();
        if (realmGet$zoneCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, realmGet$zoneCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, false);
        }
        final String realmGet$countryId = objectProxy.realmGet$countryId();
        if (realmGet$countryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIdColKey, rowIndex, realmGet$countryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIdColKey, rowIndex, false);
        }
        final String realmGet$country = objectProxy.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        final String realmGet$isoCode2 = objectProxy.realmGet$isoCode2();
        if (realmGet$isoCode2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, realmGet$isoCode2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, false);
        }
        final String realmGet$isoCode3 = objectProxy.realmGet$isoCode3();
        if (realmGet$isoCode3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, realmGet$isoCode3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, false);
        }
        final String realmGet$addressFormat = objectProxy.realmGet$addressFormat();
        if (realmGet$addressFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, realmGet$addressFormat,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, false);
        }
        final Boolean realmGet$_default = objectProxy.realmGet$_default();
        if (realmGet$_default != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo._defaultColKey, rowIndex, realmGet$_default, false);
        } else {
            // The boolean column also takes nativeSetNull when _default is null, rather than
            // storing false.
            Table.nativeSetNull(tableNativePtr, columnInfo._defaultColKey, rowIndex, false);
        }
        final String realmGet$optional = objectProxy.realmGet$optional();
        if (realmGet$optional != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionalColKey, rowIndex, realmGet$optional, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionalColKey, rowIndex, false);
        }
        final String realmGet$english_name = objectProxy.realmGet$english_name();
        if (realmGet$english_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.english_nameColKey, rowIndex, realmGet$english_name,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.english_nameColKey, rowIndex, false);
        }
        final String realmGet$near_by_district = objectProxy.realmGet$near_by_district();
        if (realmGet$near_by_district != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex,
                    realmGet$near_by_district, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex, false);
        }
        // Returns the key of the row just filled.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, which skips elements already in cache and records an existing
     * key for objects already in this Realm. It writes every column of each new row, with null
     * where the field is null.
     */
    public static void insertOrUpdate(final Realm realm, final Iterator<? extends RealmModel> objects,
            final Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(Address.class);
        final long tableNativePtr = table.getNativePtr();
        final AddressColumnInfo columnInfo = (AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class);
        while (objects.hasNext()) {
            final Address object = (Address) objects.next();
            // Elements already in cache, including repeats within this iterator, are passed over
            // without a second row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets its own new row, entered in cache before its columns are
            // set.
            final long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            final com_app_femi9_data_response_AddressRealmProxyInterface objectProxy =
                    (com_app_femi9_data_response_AddressRealmProxyInterface) object;
            final String realmGet$addressId = objectProxy.realmGet$addressId();
            if (realmGet$addressId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addressIdColKey, rowIndex, realmGet$addressId, false);
            } else {
                // Null fields are written as explicit nulls here, unlike in the batch insert.
                Table.nativeSetNull(tableNativePtr, columnInfo.addressIdColKey, rowIndex, false);
            }
            final String realmGet$firstname = objectProxy.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
            }
            final String realmGet$lastname = objectProxy.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastnameColKey, rowIndex, false);
            }
            final String realmGet$company = objectProxy.realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, rowIndex, false);
            }
            final String realmGet$companyId = objectProxy.realmGet$companyId();
            if (realmGet$companyId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIdColKey, rowIndex, realmGet$companyId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyIdColKey, rowIndex, false);
            }
            final String realmGet$address1 = objectProxy.realmGet$address1();
            if (realmGet$address1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColKey, rowIndex, realmGet$address1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.address1ColKey, rowIndex, false);
            }
            final String realmGet$address2 = objectProxy.realmGet$address2();
            if (realmGet$address2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address2ColKey, rowIndex, realmGet$address2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.address2ColKey, rowIndex, false);
            }
            final String realmGet$postcode = objectProxy.realmGet$postcode();
            if (realmGet$postcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postcodeColKey, rowIndex, realmGet$postcode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.postcodeColKey, rowIndex, false);
            }
            final String realmGet$city = objectProxy.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
            }
            final String realmGet$zoneId = objectProxy.realmGet$zoneId();
            if (realmGet$zoneId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, realmGet$zoneId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zoneIdColKey, rowIndex, false);
            }
            final String realmGet$telephone = objectProxy.realmGet$telephone();
            if (realmGet$telephone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.telephoneColKey, rowIndex, realmGet$telephone,
                        false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.telephoneColKey, rowIndex, false);
            }
            final String realmGet$country_code = objectProxy.realmGet$country_code();
            if (realmGet$country_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.country_codeColKey, rowIndex, realmGet$country_code,
                        false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.country_codeColKey, rowIndex, false);
            }
            final String realmGet$w3w = objectProxy.realmGet$w3w();
            if (realmGet$w3w != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w3wColKey, rowIndex, realmGet$w3w, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w3wColKey, rowIndex, false);
            }
            final String realmGet$zone = objectProxy.realmGet$zone();
            if (realmGet$zone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneColKey, rowIndex, realmGet$zone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zoneColKey, rowIndex, false);
            }
            final String realmGet$zoneCode = objectProxy.realmGet$zoneCode();
            if (realmGet$zoneCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, realmGet$zoneCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zoneCodeColKey, rowIndex, false);
            }
            final String realmGet$countryId = objectProxy.realmGet$countryId();
            if (realmGet$countryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryIdColKey, rowIndex, realmGet$countryId,
                        false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryIdColKey, rowIndex, false);
            }
            final String realmGet$country = objectProxy.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
            }
            final String realmGet$isoCode2 = objectProxy.realmGet$isoCode2();
            if (realmGet$isoCode2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, realmGet$isoCode2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isoCode2ColKey, rowIndex, false);
            }
            final String realmGet$isoCode3 = objectProxy.realmGet$isoCode3();
            if (realmGet$isoCode3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, realmGet$isoCode3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isoCode3ColKey, rowIndex, false);
            }
            final String realmGet$addressFormat = objectProxy.realmGet$addressFormat();
            if (realmGet$addressFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, realmGet$addressFormat,
                        false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.addressFormatColKey, rowIndex, false);
            }
            final Boolean realmGet$_default = objectProxy.realmGet$_default();
            if (realmGet$_default != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo._defaultColKey, rowIndex, realmGet$_default, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo._defaultColKey, rowIndex, false);
            }
            final String realmGet$optional = objectProxy.realmGet$optional();
            if (realmGet$optional != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionalColKey, rowIndex, realmGet$optional, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionalColKey, rowIndex, false);
            }
            final String realmGet$english_name = objectProxy.realmGet$english_name();
            if (realmGet$english_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.english_nameColKey, rowIndex, realmGet$english_name,
                        false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.english_nameColKey, rowIndex, false);
            }
            final String realmGet$near_by_district = objectProxy.realmGet$near_by_district();
            if (realmGet$near_by_district != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex,
                        realmGet$near_by_district, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.near_by_districtColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain Address holding the current values of a managed one. cache maps each source
     * object to its detached copy and the shallowest depth at which it was reached.
     */
    public static Address createDetachedCopy(final Address realmObject, final int currentDepth,
                                             final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null source yields null. For example, currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Address standaloneObject;
        // On a first visit, the copy is made and recorded with this depth before it is filled.
        if (cachedObject == null) {
            standaloneObject = (Address) new Address();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reached again at the same or a deeper level, the copy is reused untouched. For
            // example, an object cached at minDepth 1 and now reached at depth 2 returns the
            // cached object.
            if (currentDepth >= cachedObject.minDepth) {
                return (Address) cachedObject.object;
            }
            // Reached at a shallower level than before, the same object is reused, its minDepth
            // lowered and its values refilled. For example, an object cached at 2 and now reached
            // at 1 gets minDepth 1.
            standaloneObject = (Address) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_app_femi9_data_response_AddressRealmProxyInterface standaloneObjectProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) standaloneObject;
        final com_app_femi9_data_response_AddressRealmProxyInterface realmObjectProxy =
                (com_app_femi9_data_response_AddressRealmProxyInterface) realmObject;
        // standaloneObject is a plain Address, so these setters store into its own fields while
        // the getters read the managed row.
        standaloneObjectProxy.realmSet$addressId(realmObjectProxy.realmGet$addressId());
        standaloneObjectProxy.realmSet$firstname(realmObjectProxy.realmGet$firstname());
        standaloneObjectProxy.realmSet$lastname(realmObjectProxy.realmGet$lastname());
        standaloneObjectProxy.realmSet$company(realmObjectProxy.realmGet$company());
        standaloneObjectProxy.realmSet$companyId(realmObjectProxy.realmGet$companyId());
        standaloneObjectProxy.realmSet$address1(realmObjectProxy.realmGet$address1());
        standaloneObjectProxy.realmSet$address2(realmObjectProxy.realmGet$address2());
        standaloneObjectProxy.realmSet$postcode(realmObjectProxy.realmGet$postcode());
        standaloneObjectProxy.realmSet$city(realmObjectProxy.realmGet$city());
        standaloneObjectProxy.realmSet$zoneId(realmObjectProxy.realmGet$zoneId());
        standaloneObjectProxy.realmSet$telephone(realmObjectProxy.realmGet$telephone());
        standaloneObjectProxy.realmSet$country_code(realmObjectProxy.realmGet$country_code());
        standaloneObjectProxy.realmSet$w3w(realmObjectProxy.realmGet$w3w());
        standaloneObjectProxy.realmSet$zone(realmObjectProxy.realmGet$zone());
        standaloneObjectProxy.realmSet$zoneCode(realmObjectProxy.realmGet$zoneCode());
        standaloneObjectProxy.realmSet$countryId(realmObjectProxy.realmGet$countryId());
        standaloneObjectProxy.realmSet$country(realmObjectProxy.realmGet$country());
        standaloneObjectProxy.realmSet$isoCode2(realmObjectProxy.realmGet$isoCode2());
        standaloneObjectProxy.realmSet$isoCode3(realmObjectProxy.realmGet$isoCode3());
        standaloneObjectProxy.realmSet$addressFormat(realmObjectProxy.realmGet$addressFormat());
        // The boxed Boolean passes through unchanged, so a null _default stays null in the copy.
        standaloneObjectProxy.realmSet$_default(realmObjectProxy.realmGet$_default());
        standaloneObjectProxy.realmSet$optional(realmObjectProxy.realmGet$optional());
        standaloneObjectProxy.realmSet$english_name(realmObjectProxy.realmGet$english_name());
        standaloneObjectProxy.realmSet$near_by_district(realmObjectProxy.realmGet$near_by_district());
        // The result is unmanaged, so later edits to it do not reach the database.
        return standaloneObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm yields this fixed text instead of a failed read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like Address =
        // proxy[{addressId:7},{firstname:null},...,{near_by_district:x}], with null values printed
        // as the word null.
        final StringBuilder stringBuilder = new StringBuilder("Address = proxy[");
        stringBuilder.append("{addressId:");
        // Each getter is called twice, once for the null test and once for the value, and each
        // call runs its own validity check.
        stringBuilder.append((this.realmGet$addressId() != null) ? this.realmGet$addressId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstname:");
        stringBuilder.append((this.realmGet$firstname() != null) ? this.realmGet$firstname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastname:");
        stringBuilder.append((this.realmGet$lastname() != null) ? this.realmGet$lastname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append((this.realmGet$company() != null) ? this.realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append((this.realmGet$companyId() != null) ? this.realmGet$companyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address1:");
        stringBuilder.append((this.realmGet$address1() != null) ? this.realmGet$address1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address2:");
        stringBuilder.append((this.realmGet$address2() != null) ? this.realmGet$address2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postcode:");
        stringBuilder.append((this.realmGet$postcode() != null) ? this.realmGet$postcode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append((this.realmGet$city() != null) ? this.realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zoneId:");
        stringBuilder.append((this.realmGet$zoneId() != null) ? this.realmGet$zoneId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telephone:");
        stringBuilder.append((this.realmGet$telephone() != null) ? this.realmGet$telephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country_code:");
        stringBuilder.append((this.realmGet$country_code() != null) ? this.realmGet$country_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{w3w:");
        stringBuilder.append((this.realmGet$w3w() != null) ? this.realmGet$w3w() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone:");
        stringBuilder.append((this.realmGet$zone() != null) ? this.realmGet$zone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zoneCode:");
        stringBuilder.append((this.realmGet$zoneCode() != null) ? this.realmGet$zoneCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryId:");
        stringBuilder.append((this.realmGet$countryId() != null) ? this.realmGet$countryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append((this.realmGet$country() != null) ? this.realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isoCode2:");
        stringBuilder.append((this.realmGet$isoCode2() != null) ? this.realmGet$isoCode2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isoCode3:");
        stringBuilder.append((this.realmGet$isoCode3() != null) ? this.realmGet$isoCode3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressFormat:");
        stringBuilder.append((this.realmGet$addressFormat() != null) ? this.realmGet$addressFormat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_default:");
        // The boxed Boolean prints as true or false.
        stringBuilder.append((this.realmGet$_default() != null) ? this.realmGet$_default() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional:");
        stringBuilder.append((this.realmGet$optional() != null) ? this.realmGet$optional() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{english_name:");
        stringBuilder.append((this.realmGet$english_name() != null) ? this.realmGet$english_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{near_by_district:");
        stringBuilder.append((this.realmGet$near_by_district() != null) ? this.realmGet$near_by_district() : "null");
        stringBuilder.append("}");
        // There is no comma after the last field, only the closing bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to proxyState, which they use to tell whether an object is
     * already managed and by which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the Realm path, table name and object key with the usual 17 and 31 scheme. Field
     * values play no part, so editing a column does not change the hash.
     */
    @Override
    public int hashCode() {
        // Assumes a bound proxy, since proxyState must be set or this throws NullPointerException.
        final String realmName = this.proxyState.getRealm$realm().getPath();
        final String tableName = this.proxyState.getRow$realm().getTable().getName();
        final long objKey = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        // A null path or table name adds 0 instead of failing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. The shift binds tighter than ^, so this is objKey ^
        // (objKey >>> 32). For example, key 5 gives 5, while key 4294967297 (2^32+1) gives
        // 4294967296, which casts to 0.
        result = 31 * result + (int) (objKey ^ objKey >>> 32);
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same file, at the same version
     * and frozen state, and their values are not compared. Every input of hashCode is among these
     * checks, so equal objects share a hash.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a plain Address never equals a proxy even with
        // identical values.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final com_app_femi9_data_response_AddressRealmProxy aAddress =
                (com_app_femi9_data_response_AddressRealmProxy) o;
        final BaseRealm realm$realm = this.proxyState.getRealm$realm();
        final BaseRealm otherRealm = aAddress.proxyState.getRealm$realm();
        final String path1 = realm$realm.getPath();
        final String path2 = otherRealm.getPath();
        // The comparison is null-safe, and two null paths count as equal.
        if ((path1 != null) ? !path1.equals(path2) : (path2 != null)) {
            return false;
        }
        // A frozen view and a live view of the same row are not equal.
        if (realm$realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Proxies read at different Realm versions differ even when path, table and key agree.
        if (!realm$realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        final String tableName = this.proxyState.getRow$realm().getTable().getName();
        final String otherTableName = aAddress.proxyState.getRow$realm().getTable().getName();
        // The table names are compared null-safely, as the paths were.
        if ((tableName != null) ? !tableName.equals(otherTableName) : (otherTableName != null)) {
            return false;
        }
        final long objKey = this.proxyState.getRow$realm().getObjectKey();
        final long otherObjKey = aAddress.proxyState.getRow$realm().getObjectKey();
        // Object keys are compared last, once both rows are known to be in the same table.
        return objKey == otherObjKey;
    }

    /**
     * Holds the stored class name, which must match the name used for the schema and the column
     * lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Address";
    }

    /**
     * Returns the same name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Address";
    }
}
