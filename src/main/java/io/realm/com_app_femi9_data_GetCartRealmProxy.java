/*
 * Binds each GetCart field to a column of the "GetCart" Realm table, so reads and writes on a
 * managed object go straight to its row through the column keys held in GetCartColumnInfo. A proxy
 * takes its Realm, row and column keys from the thread's object context in
 * realm$injectObjectContext, and until its constructor finishes, its setters either store values
 * as defaults or drop them. Static helpers bring data in from a JSONObject, a JsonReader stream or
 * an unmanaged GetCart, matching rows on the productVariantId primary key, and recurse into the
 * ProductDetailImage, Options and AttributeMain lists through those classes' own proxies.
 * createDetachedCopy works the other way, building unmanaged copies down to a depth limit. Each of
 * these walks shares a cache from source objects to results, so repeated or circular references
 * reuse earlier work.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.AttributeMain;
import com.app.femi9.data.response.Options;
import com.app.femi9.data.response.ProductDetailImage;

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
 * Proxied implementation of {@link com.app.femi9.data.GetCart}.
 */
@SuppressWarnings("all")
public class com_app_femi9_data_GetCartRealmProxy extends GetCart
    implements RealmObjectProxy, com_app_femi9_data_GetCartRealmProxyInterface {

    /**
     * Holds one native column key per persisted GetCart property, 32 in all, matching super(32)
     * and the schema builder's count. Accessors and static helpers address columns by these keys
     * instead of looking names up on every call.
     */
    static final class GetCartColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey value is an opaque key assigned by the native schema. It is only ever
         * passed back to Row, Table, OsList or OsObjectBuilder calls and has no meaning of its own
         * here.
         */
        long selectedQuantityColKey;
        long emailColKey;
        long productVariantIdColKey;
        long selectedVariantColKey;
        long productIdColKey;
        long nameColKey;
        long priceColKey;
        long base_currencyColKey;
        long base_currency_priceColKey;
        long base_currency_special_priceColKey;
        long insider_category_idColKey;
        long insider_category_labelColKey;
        long specialColKey;
        long category_nameColKey;
        long priceWithoutVatColKey;
        long freeShippingColKey;
        long currencyColKey;
        long shippingCountryColKey;
        long isReturnableColKey;
        long isNewColKey;
        long isExclusiveColKey;
        long quantityColKey;
        long skuColKey;
        /**
         * The images, options and attributes keys address list-of-link columns. They are read
         * through getModelList or wrapped in OsList, never through the scalar getters.
         */
        long imagesColKey;
        long descriptionColKey;
        long optionsColKey;
        long attributesColKey;
        long brandNameColKey;
        long imageColKey;
        long brandImageColKey;
        long productTypeColKey;
        long manufacturerColKey;

        /**
         * Resolves every key from the "GetCart" object schema by property name. The names must
         * match those in createExpectedObjectSchemaInfo, since both sides describe the same
         * columns.
         */
        GetCartColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 32 equals the number of addColumnDetails calls below and the property
            // count given to the schema builder. The three numbers change together.
            super(32);
            // The same internal name "GetCart" also appears in the schema builder,
            // getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GetCart");
            // addColumnDetails takes the Java field name and the internal column name. They are
            // identical for every property here, so no field is stored under a different name.
            this.selectedQuantityColKey = addColumnDetails("selectedQuantity", "selectedQuantity", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.productVariantIdColKey = addColumnDetails("productVariantId", "productVariantId", objectSchemaInfo);
            this.selectedVariantColKey = addColumnDetails("selectedVariant", "selectedVariant", objectSchemaInfo);
            this.productIdColKey = addColumnDetails("productId", "productId", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.priceColKey = addColumnDetails("price", "price", objectSchemaInfo);
            this.base_currencyColKey = addColumnDetails("base_currency", "base_currency", objectSchemaInfo);
            this.base_currency_priceColKey = addColumnDetails("base_currency_price", "base_currency_price", objectSchemaInfo);
            this.base_currency_special_priceColKey = addColumnDetails("base_currency_special_price", "base_currency_special_price", objectSchemaInfo);
            this.insider_category_idColKey = addColumnDetails("insider_category_id", "insider_category_id", objectSchemaInfo);
            this.insider_category_labelColKey = addColumnDetails("insider_category_label", "insider_category_label", objectSchemaInfo);
            this.specialColKey = addColumnDetails("special", "special", objectSchemaInfo);
            this.category_nameColKey = addColumnDetails("category_name", "category_name", objectSchemaInfo);
            this.priceWithoutVatColKey = addColumnDetails("priceWithoutVat", "priceWithoutVat", objectSchemaInfo);
            this.freeShippingColKey = addColumnDetails("freeShipping", "freeShipping", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.shippingCountryColKey = addColumnDetails("shippingCountry", "shippingCountry", objectSchemaInfo);
            this.isReturnableColKey = addColumnDetails("isReturnable", "isReturnable", objectSchemaInfo);
            this.isNewColKey = addColumnDetails("isNew", "isNew", objectSchemaInfo);
            this.isExclusiveColKey = addColumnDetails("isExclusive", "isExclusive", objectSchemaInfo);
            this.quantityColKey = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.skuColKey = addColumnDetails("sku", "sku", objectSchemaInfo);
            this.imagesColKey = addColumnDetails("images", "images", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.optionsColKey = addColumnDetails("options", "options", objectSchemaInfo);
            this.attributesColKey = addColumnDetails("attributes", "attributes", objectSchemaInfo);
            this.brandNameColKey = addColumnDetails("brandName", "brandName", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.brandImageColKey = addColumnDetails("brandImage", "brandImage", objectSchemaInfo);
            this.productTypeColKey = addColumnDetails("productType", "productType", objectSchemaInfo);
            this.manufacturerColKey = addColumnDetails("manufacturer", "manufacturer", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info with the chosen mutability. super copies the
         * base state, then copy(src, this) moves over the 32 keys declared in this subclass.
         */
        GetCartColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called through the ColumnInfo base type so that a copy keeps the GetCartColumnInfo
         * subclass and its keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GetCartColumnInfo(this, mutable);
        }

        /**
         * Copies every key field from src to dst. Both arguments must be GetCartColumnInfo, or the
         * casts throw ClassCastException. A key left out here would keep whatever value dst held
         * before, so each new column needs its own line.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GetCartColumnInfo src = (GetCartColumnInfo) rawSrc;
            final GetCartColumnInfo dst = (GetCartColumnInfo) rawDst;
            dst.selectedQuantityColKey = src.selectedQuantityColKey;
            dst.emailColKey = src.emailColKey;
            dst.productVariantIdColKey = src.productVariantIdColKey;
            dst.selectedVariantColKey = src.selectedVariantColKey;
            dst.productIdColKey = src.productIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.priceColKey = src.priceColKey;
            dst.base_currencyColKey = src.base_currencyColKey;
            dst.base_currency_priceColKey = src.base_currency_priceColKey;
            dst.base_currency_special_priceColKey = src.base_currency_special_priceColKey;
            dst.insider_category_idColKey = src.insider_category_idColKey;
            dst.insider_category_labelColKey = src.insider_category_labelColKey;
            dst.specialColKey = src.specialColKey;
            dst.category_nameColKey = src.category_nameColKey;
            dst.priceWithoutVatColKey = src.priceWithoutVatColKey;
            dst.freeShippingColKey = src.freeShippingColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.shippingCountryColKey = src.shippingCountryColKey;
            dst.isReturnableColKey = src.isReturnableColKey;
            dst.isNewColKey = src.isNewColKey;
            dst.isExclusiveColKey = src.isExclusiveColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.skuColKey = src.skuColKey;
            dst.imagesColKey = src.imagesColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.optionsColKey = src.optionsColKey;
            dst.attributesColKey = src.attributesColKey;
            dst.brandNameColKey = src.brandNameColKey;
            dst.imageColKey = src.imageColKey;
            dst.brandImageColKey = src.brandImageColKey;
            dst.productTypeColKey = src.productTypeColKey;
            dst.manufacturerColKey = src.manufacturerColKey;
        }
    }

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo. It describes the table layout that this proxy's accessors
     * assume.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the thread's object context. Every accessor reads
     * its keys, so a proxy that was never injected fails on first access.
     */
    private GetCartColumnInfo columnInfo;
    /**
     * Carries this proxy's Realm, row, default-value flag and excluded field names. The null check
     * in realm$injectObjectContext relies on it to run injection only once.
     */
    private ProxyState<GetCart> proxyState;
    /**
     * Lazily created wrappers around the native list columns, one per list field. They are cached
     * so repeated getter calls on this proxy return the same RealmList instance.
     */
    private RealmList<ProductDetailImage> imagesRealmList;
    private RealmList<Options> optionsRealmList;
    private RealmList<AttributeMain> attributesRealmList;

    /**
     * Marks construction as finished, which moves every setter from its default-value path to its
     * normal write path. proxyState must already be set by realm$injectObjectContext when this
     * line runs, or the call throws NullPointerException.
     */
    com_app_femi9_data_GetCartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread object context (Realm, row, column info, default-value flag and
     * excluded fields) into this proxy. Callers such as newProxyInstance fill that context just
     * before constructing a proxy and clear it afterwards, so the context is meaningful only
     * during construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing. The first context seen wins, and a later context cannot
        // rebind this proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with GetCart's column info; any other ColumnInfo
        // subtype throws ClassCastException here.
        this.columnInfo = (GetCartColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GetCart>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the proxy is still under construction store
        // their values as defaults or drop them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list fields whose default values are skipped because the caller will fill those
        // lists itself. Only the three list setters consult it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the selectedQuantity cell of the bound row as a String, returning null for a null
     * cell. Like every accessor here, it needs an injected proxyState and a usable Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$selectedQuantity() {
        // checkIfValid throws if the Realm is closed or used from a thread other than its own, so
        // a stale proxy fails here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.selectedQuantityColKey);
    }

    /**
     * Writes selectedQuantity. During construction the value is stored as a default only if the
     * context accepts defaults; after construction it is written straight to the row, and null
     * clears the cell.
     */
    @Override
    public void realmSet$selectedQuantity(String value) {
        // True until the proxy constructor calls setConstructionFinished. Any setter call made
        // before that, for example during superclass construction, takes this branch.
        if (proxyState.isUnderConstruction()) {
            // When defaults are refused, as in newProxyInstance and the lookup paths, which pass
            // false, the value is dropped and an existing row keeps what it holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // On this path the write goes through the row's table with a final true argument,
            // which marks it as a default value rather than an ordinary edit.
            Row row = proxyState.getRow$realm();
            // The schema declares selectedQuantity optional (not required), so storing null is
            // allowed on both paths.
            if (value == null) {
                row.getTable().setNull(columnInfo.selectedQuantityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.selectedQuantityColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction the Realm is checked first, so nothing is written to a closed
        // instance or from the wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selectedQuantityColKey);
            return;
        }
        // setString on a live row needs an open write transaction, as does every managed write in
        // this class.
        proxyState.getRow$realm().setString(columnInfo.selectedQuantityColKey, value);
    }

    /**
     * Returns the email cell as stored. The column is an ordinary optional string, neither key nor
     * indexed, so nothing here enforces that values are unique across rows.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Uses the same two-phase write as realmSet$selectedQuantity. createOrUpdateUsingJsonObject
     * calls it on a managed proxy only when the JSON object has an email key.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // setNull with the default flag records null as the new object's default for
                // email, rather than leaving the cell untouched.
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
    }

    /**
     * Returns the primary key. It can be null because the key column is an optional string, which
     * is why copyOrUpdate and insert search for a null key with findFirstNull.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productVariantId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productVariantIdColKey);
    }

    /**
     * productVariantId is the primary key, so this setter never writes. During construction the
     * value is ignored, because the key was fixed when the row was created; on a live object the
     * call throws RealmException.
     */
    @Override
    public void realmSet$productVariantId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to changed for managed RealmObjects.
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so on a closed Realm the caller sees that failure instead
        // of this exception.
        throw new RealmException("Primary key field 'productVariantId' cannot be changed after object was created.");
    }

    /**
     * Reads selectedVariant. It is a separate column from the productVariantId key, and changing
     * one never updates the other.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$selectedVariant() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.selectedVariantColKey);
    }

    /**
     * Writes selectedVariant. On a live object the key productVariantId stays the same, so the row
     * keeps its identity.
     */
    @Override
    public void realmSet$selectedVariant(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.selectedVariantColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.selectedVariantColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selectedVariantColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.selectedVariantColKey, value);
    }

    /**
     * Reads productId as text. Unlike productVariantId it is not a key, so several rows may hold
     * the same value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productIdColKey);
    }

    /**
     * Unlike the primary key setter, this one also writes on live objects; null clears the cell.
     */
    @Override
    public void realmSet$productId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productIdColKey, value);
    }

    /**
     * Returns the stored name unchanged, or null. The value is read from the row on every call, so
     * it shows the row's current state as this Realm instance sees it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Writes name. Any call made before construction ends is dropped when defaults are refused, as
     * they are for proxies made by newProxyInstance.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * price comes back as the exact text stored, not as a number, so any arithmetic needs the
     * caller to parse it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceColKey);
    }

    /**
     * Stores the given text as is. "12.5" and "12.50" are different stored values because no
     * numeric normalisation happens anywhere in this class.
     */
    @Override
    public void realmSet$price(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.priceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceColKey, value);
    }

    /**
     * Reads base_currency. Nothing here ties it to the currency column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$base_currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.base_currencyColKey);
    }

    /**
     * Writes base_currency. A default during construction uses the table-level write with the
     * default flag set.
     */
    @Override
    public void realmSet$base_currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.base_currencyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.base_currencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.base_currencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.base_currencyColKey, value);
    }

    /**
     * Returns the text of base_currency_price, or null if the cell was cleared or never written on
     * this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$base_currency_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.base_currency_priceColKey);
    }

    /**
     * Null and non-null values take separate calls, setNull or setString, on both the construction
     * path and the live path.
     */
    @Override
    public void realmSet$base_currency_price(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.base_currency_priceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.base_currency_priceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.base_currency_priceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.base_currency_priceColKey, value);
    }

    /**
     * Reads the cell again on every call with no caching, unlike the list getters, which keep
     * their wrapper.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$base_currency_special_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.base_currency_special_priceColKey);
    }

    /**
     * After construction, checkIfValid runs before the row write, so a closed Realm throws before
     * anything changes.
     */
    @Override
    public void realmSet$base_currency_special_price(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.base_currency_special_priceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.base_currency_special_priceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.base_currency_special_priceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.base_currency_special_priceColKey, value);
    }

    /**
     * Returned as a String even when the content looks numeric, because the column is declared
     * STRING in the schema.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$insider_category_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insider_category_idColKey);
    }

    /**
     * Stores insider_category_id as text; a numeric id has to be turned into a String before this
     * call.
     */
    @Override
    public void realmSet$insider_category_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insider_category_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.insider_category_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insider_category_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.insider_category_idColKey, value);
    }

    /**
     * Plain optional string read; nothing in this class links it to insider_category_id.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$insider_category_label() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insider_category_labelColKey);
    }

    /**
     * Writes the label on its own; setting it never touches insider_category_id.
     */
    @Override
    public void realmSet$insider_category_label(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insider_category_labelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.insider_category_labelColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insider_category_labelColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.insider_category_labelColKey, value);
    }

    /**
     * Reads special. toString prints the literal "null" for a null cell, so that output cannot
     * tell null apart from the text "null".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$special() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialColKey);
    }

    /**
     * Writes special. An empty string is stored as an empty string, which is distinct from null.
     */
    @Override
    public void realmSet$special(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialColKey, value);
    }

    /**
     * Returns category_name. If the Realm has been closed, the call throws from checkIfValid
     * instead of returning null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$category_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.category_nameColKey);
    }

    /**
     * Writes category_name. Both JSON import paths call it only when the key is present, so an
     * absent key leaves the old value in place.
     */
    @Override
    public void realmSet$category_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.category_nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.category_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.category_nameColKey, value);
    }

    /**
     * Kept as its own text column; nothing here derives it from price.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$priceWithoutVat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceWithoutVatColKey);
    }

    /**
     * Writes priceWithoutVat independently of price; nothing recomputes one from the other.
     */
    @Override
    public void realmSet$priceWithoutVat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceWithoutVatColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.priceWithoutVatColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceWithoutVatColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceWithoutVatColKey, value);
    }

    /**
     * Returns freeShipping as a three-state Boolean: null, true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$freeShipping() {
        proxyState.getRealm$realm().checkIfValid();
        // The isNull test lets the getter return null for an empty cell, which a primitive boolean
        // from getBoolean cannot express.
        if (proxyState.getRow$realm().isNull(columnInfo.freeShippingColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.freeShippingColKey);
    }

    /**
     * Writes the optional freeShipping flag. The Boolean is unboxed only after the null branch has
     * returned, so a null argument never causes a NullPointerException from unboxing.
     */
    @Override
    public void realmSet$freeShipping(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.freeShippingColKey, row.getObjectKey(), true);
                return;
            }
            // The default-value write receives the unboxed value. This is reached only for a
            // non-null Boolean.
            row.getTable().setBoolean(columnInfo.freeShippingColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.freeShippingColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.freeShippingColKey, value);
    }

    /**
     * Reads currency as stored text. No format is checked on read or write.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyColKey);
    }

    /**
     * Writes currency text. Null is stored rather than rejected, since the column is optional.
     */
    @Override
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.currencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyColKey, value);
    }

    /**
     * Returns shippingCountry. Like the other optional strings, it is null on a row made by insert
     * when the source object had null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shippingCountry() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingCountryColKey);
    }

    /**
     * Stores shippingCountry. When defaults are refused during construction, the call returns
     * without touching the row.
     */
    @Override
    public void realmSet$shippingCountry(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shippingCountryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shippingCountryColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingCountryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shippingCountryColKey, value);
    }

    /**
     * A STRING column despite its boolean-looking name, so this returns text or null and never a
     * Boolean.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$isReturnable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isReturnableColKey);
    }

    /**
     * Takes a String, so a flag has to be passed in text form; null clears it.
     */
    @Override
    public void realmSet$isReturnable(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isReturnableColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.isReturnableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isReturnableColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isReturnableColKey, value);
    }

    /**
     * isNew is a required boolean in the schema, so there is no null test and the primitive is
     * returned directly.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isNew() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isNewColKey);
    }

    /**
     * Takes a primitive, so there is no null branch. Both JSON import paths reject a null isNew
     * before they reach this setter.
     */
    @Override
    public void realmSet$isNew(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction, false is written explicitly as the default when defaults are
            // accepted, because a primitive always has a value.
            row.getTable().setBoolean(columnInfo.isNewColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isNewColKey, value);
    }

    /**
     * Required boolean like isNew; its cell is always readable as true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isExclusive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isExclusiveColKey);
    }

    /**
     * Same structure as realmSet$isNew. insert and insertOrUpdate write this column
     * unconditionally for the same reason.
     */
    @Override
    public void realmSet$isExclusive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isExclusiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isExclusiveColKey, value);
    }

    /**
     * Reads quantity, a text column separate from selectedQuantity; the two are stored and
     * returned independently.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.quantityColKey);
    }

    /**
     * Writes quantity as text; nothing here keeps it consistent with selectedQuantity.
     */
    @Override
    public void realmSet$quantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.quantityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.quantityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.quantityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.quantityColKey, value);
    }

    /**
     * Returns sku as stored. It is not the primary key, so no lookup in this class uses it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sku() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.skuColKey);
    }

    /**
     * Writes sku. Because it is not a key, changing it on a live object is allowed.
     */
    @Override
    public void realmSet$sku(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.skuColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.skuColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.skuColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.skuColKey, value);
    }

    /**
     * Returns the managed images list, a live RealmList over the row's list column. The wrapper is
     * created on first use and cached, so edits made through it act on the row directly.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ProductDetailImage> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            // getModelList returns the native list of links stored in this row's images column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesColKey);
            imagesRealmList = new RealmList<ProductDetailImage>(ProductDetailImage.class, osList, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Replaces the contents of the images list. During construction it either drops the value
     * (defaults refused, or images excluded) or first turns unmanaged items into managed ones;
     * after that, every element must be a valid managed object of this Realm.
     */
    @Override
    public void realmSet$images(RealmList<ProductDetailImage> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("images")) {
                // images is on the exclude list when createOrUpdateUsingJsonObject found an images
                // key, so no default list is written and the JSON array is applied later.
                return;
            }
            // Only an unmanaged input list needs conversion; a managed list is used as is.
            if (value != null && !value.isManaged()) {
                // The cast to Realm is needed because copyToRealm is called on it for each
                // unmanaged item.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProductDetailImage> managedCopy = new RealmList<ProductDetailImage>();
                for (ProductDetailImage item : value) {
                    // Null entries and items that are already managed are kept unchanged. Every
                    // other item is copied with copyToRealm, so the list stores the managed copy
                    // and not the caller's object.
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }

        // The construction path and the live path both continue here, so a converted list is
        // written exactly like a caller's managed list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input list
        // is a filtered view of the same list.
        if (value != null && value.size() == osList.size()) {
            // Worked case: a stored list of 3 and an input of 3 rewrites slots 0, 1 and 2 in place
            // with setRow. An input of 2 or 4 goes to the else branch instead.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductDetailImage linkedObject = value.get(i);
                // checkValidObject rejects an element that is not a valid managed object of this
                // Realm before its object key is read through the RealmObjectProxy cast.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll empties the stored list first. With a null value the method returns right
            // after, so null leaves an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductDetailImage linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in input order by object key. If checkValidObject fails
                // part way, the elements already appended stay in the list.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads description in full from the row on each call; nothing is truncated here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    /**
     * Writes description with the same null and default handling as the other optional strings.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
    }

    /**
     * Returns the live options list, wrapping the native list once and caching the wrapper in
     * optionsRealmList.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Options> realmGet$options() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (optionsRealmList != null) {
            return optionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsColKey);
            optionsRealmList = new RealmList<Options>(Options.class, osList, proxyState.getRealm$realm());
            return optionsRealmList;
        }
    }

    /**
     * Applies the images replace logic to the options column, with "options" as the exclude key.
     * Duplicates are kept: the same managed Options object passed twice is linked twice.
     */
    @Override
    public void realmSet$options(RealmList<Options> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("options")) {
                // Skipped when the JSON import will fill options itself, so construction does not
                // write a default list first.
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Options> managedCopy = new RealmList<Options>();
                for (Options item : value) {
                    // Items that are already managed are linked as they are; unmanaged ones are
                    // copied into this Realm one by one, in list order.
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input list
        // is a filtered view of the same list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Options linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Any length difference, or a null value, clears the whole list before refilling it.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Options linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the live attributes list, cached after the first call like the other two list
     * getters.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<AttributeMain> realmGet$attributes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (attributesRealmList != null) {
            return attributesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attributesColKey);
            attributesRealmList = new RealmList<AttributeMain>(AttributeMain.class, osList, proxyState.getRealm$realm());
            return attributesRealmList;
        }
    }

    /**
     * Same replace logic for the attributes column. An empty input against an empty stored list
     * takes the equal-length branch and loops zero times, which leaves the list empty.
     */
    @Override
    public void realmSet$attributes(RealmList<AttributeMain> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("attributes")) {
                // Skipped when "attributes" is on the exclude list set for this construction.
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AttributeMain> managedCopy = new RealmList<AttributeMain>();
                for (AttributeMain item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        // copyToRealm produces the managed AttributeMain that is linked in place
                        // of the caller's unmanaged item.
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attributesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input list
        // is a filtered view of the same list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttributeMain linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Cleared before refilling, so after this branch the stored order is exactly the input
            // order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttributeMain linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns brandName or null, after the Realm check that every accessor performs.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$brandName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandNameColKey);
    }

    /**
     * Writes brandName. The JSON import paths reach it through the proxy interface.
     */
    @Override
    public void realmSet$brandName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandNameColKey, value);
    }

    /**
     * A single string column, separate from the images list of ProductDetailImage links.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageColKey);
    }

    /**
     * Writes the single image string; the images list is changed only through its own setter.
     */
    @Override
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageColKey, value);
    }

    /**
     * Reads brandImage text. It is linked to brandName only by sitting in the same row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$brandImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandImageColKey);
    }

    /**
     * Writes brandImage independently of brandName.
     */
    @Override
    public void realmSet$brandImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandImageColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandImageColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandImageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandImageColKey, value);
    }

    /**
     * Returns productType as text; the schema allows any string or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productTypeColKey);
    }

    /**
     * Writes productType with no check against a set of allowed values.
     */
    @Override
    public void realmSet$productType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productTypeColKey, value);
    }

    /**
     * Last column in the schema, read like the other optional strings, so an empty cell returns
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$manufacturer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.manufacturerColKey);
    }

    /**
     * Writes manufacturer, the last optional string; null clears it on a live object.
     */
    @Override
    public void realmSet$manufacturer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.manufacturerColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.manufacturerColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.manufacturerColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.manufacturerColKey, value);
    }

    /**
     * Declares the table layout this proxy expects: 32 persisted properties and no computed ones.
     * The three booleans after each type mark primary key, indexed and required. Only
     * productVariantId is a key, no property is indexed separately, and only isNew and isExclusive
     * are required, which matches their primitive accessors.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GetCart", 32, 0);
        builder.addPersistedProperty("selectedQuantity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        // productVariantId is the primary key but is not required, so one row may use a null key.
        // The null-key lookups in this class rely on that.
        builder.addPersistedProperty("productVariantId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("selectedVariant", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("base_currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("base_currency_price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("base_currency_special_price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("insider_category_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("insider_category_label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("special", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("priceWithoutVat", RealmFieldType.STRING, false, false, false);
        // freeShipping is an optional boolean, which is why its accessors use Boolean and handle
        // null.
        builder.addPersistedProperty("freeShipping", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shippingCountry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isReturnable", RealmFieldType.STRING, false, false, false);
        // Required booleans: the JSON import paths refuse null for these two, and insert writes
        // them unconditionally.
        builder.addPersistedProperty("isNew", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isExclusive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("quantity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku", RealmFieldType.STRING, false, false, false);
        // Each list property names its target class by internal name, so the link resolves to that
        // class in the same schema.
        builder.addPersistedLinkProperty("images", RealmFieldType.LIST, "ProductDetailImage");
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("options", RealmFieldType.LIST, "Options");
        builder.addPersistedLinkProperty("attributes", RealmFieldType.LIST, "AttributeMain");
        builder.addPersistedProperty("brandName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brandImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("manufacturer", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class was initialised; every caller gets the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column info bound to the given schema. One is made per schema, unlike the
     * static expected layout.
     */
    public static GetCartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GetCartColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates a managed GetCart from a JSONObject. With update true it first looks for
     * an existing row by productVariantId; otherwise, or when nothing matches, it creates a row
     * with that key. Only keys present in the JSON are applied, so an update leaves the other
     * fields as they were.
     */
    @SuppressWarnings("cast")
    public static GetCart createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Collects the list keys present in the JSON so that construction of a new object skips
        // their default values; a capacity of 3 fits the three list fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        GetCart obj = null;
        if (update) {
            Table table = realm.getTable(GetCart.class);
            GetCartColumnInfo columnInfo = (GetCartColumnInfo) realm.getSchema().getColumnInfo(GetCart.class);
            long pkColumnKey = columnInfo.productVariantIdColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when the key is missing entirely. So with update true and no
            // productVariantId in the JSON, an existing null-key row is found and updated; if
            // there is none, the creation branch below throws.
            if (json.isNull("productVariantId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getString turns a JSON number into text, so {"productVariantId": 42} matches the
                // row whose key is "42".
                rowIndex = table.findFirstString(pkColumnKey, json.getString("productVariantId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread's object context is filled only around the constructor call and
                // cleared in finally, so a failing constructor cannot leave a stale context
                // behind.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false refuses defaults, so construction leaves the existing row's values
                    // untouched; the empty list excludes no fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GetCart.class), false, Collections.emptyList());
                    obj = new io.realm.com_app_femi9_data_GetCartRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or when no row matched the key.
        if (obj == null) {
            if (json.has("images")) {
                excludeFields.add("images");
            }
            if (json.has("options")) {
                excludeFields.add("options");
            }
            if (json.has("attributes")) {
                excludeFields.add("attributes");
            }
            // The key has to be present as a name. A JSON null value is accepted and creates a
            // null-key row, while a missing key throws below.
            if (json.has("productVariantId")) {
                if (json.isNull("productVariantId")) {
                    // createObjectInternal creates the row under the given key and returns its
                    // proxy. The true flag accepts default values, except for the excluded list
                    // fields.
                    obj = (io.realm.com_app_femi9_data_GetCartRealmProxy) realm.createObjectInternal(GetCart.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_app_femi9_data_GetCartRealmProxy) realm.createObjectInternal(GetCart.class, json.getString("productVariantId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'productVariantId'.");
            }
        }

        // From here on, a found object and a created object are handled alike. productVariantId is
        // not assigned below because its setter throws on a managed object.
        final com_app_femi9_data_GetCartRealmProxyInterface objProxy = (com_app_femi9_data_GetCartRealmProxyInterface) obj;
        // Every scalar field follows the same pattern: an absent key leaves the column as it is,
        // JSON null writes null, and any other value is written through getString or getBoolean.
        if (json.has("selectedQuantity")) {
            if (json.isNull("selectedQuantity")) {
                objProxy.realmSet$selectedQuantity(null);
            } else {
                objProxy.realmSet$selectedQuantity((String) json.getString("selectedQuantity"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("selectedVariant")) {
            if (json.isNull("selectedVariant")) {
                objProxy.realmSet$selectedVariant(null);
            } else {
                objProxy.realmSet$selectedVariant((String) json.getString("selectedVariant"));
            }
        }
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                objProxy.realmSet$productId(null);
            } else {
                objProxy.realmSet$productId((String) json.getString("productId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // getString turns a JSON number into its text, so {"price": 12.5} stores the String
        // "12.5".
        if (json.has("price")) {
            if (json.isNull("price")) {
                objProxy.realmSet$price(null);
            } else {
                objProxy.realmSet$price((String) json.getString("price"));
            }
        }
        if (json.has("base_currency")) {
            if (json.isNull("base_currency")) {
                objProxy.realmSet$base_currency(null);
            } else {
                objProxy.realmSet$base_currency((String) json.getString("base_currency"));
            }
        }
        if (json.has("base_currency_price")) {
            if (json.isNull("base_currency_price")) {
                objProxy.realmSet$base_currency_price(null);
            } else {
                objProxy.realmSet$base_currency_price((String) json.getString("base_currency_price"));
            }
        }
        if (json.has("base_currency_special_price")) {
            if (json.isNull("base_currency_special_price")) {
                objProxy.realmSet$base_currency_special_price(null);
            } else {
                objProxy.realmSet$base_currency_special_price((String) json.getString("base_currency_special_price"));
            }
        }
        if (json.has("insider_category_id")) {
            if (json.isNull("insider_category_id")) {
                objProxy.realmSet$insider_category_id(null);
            } else {
                objProxy.realmSet$insider_category_id((String) json.getString("insider_category_id"));
            }
        }
        if (json.has("insider_category_label")) {
            if (json.isNull("insider_category_label")) {
                objProxy.realmSet$insider_category_label(null);
            } else {
                objProxy.realmSet$insider_category_label((String) json.getString("insider_category_label"));
            }
        }
        if (json.has("special")) {
            if (json.isNull("special")) {
                objProxy.realmSet$special(null);
            } else {
                objProxy.realmSet$special((String) json.getString("special"));
            }
        }
        if (json.has("category_name")) {
            if (json.isNull("category_name")) {
                objProxy.realmSet$category_name(null);
            } else {
                objProxy.realmSet$category_name((String) json.getString("category_name"));
            }
        }
        if (json.has("priceWithoutVat")) {
            if (json.isNull("priceWithoutVat")) {
                objProxy.realmSet$priceWithoutVat(null);
            } else {
                objProxy.realmSet$priceWithoutVat((String) json.getString("priceWithoutVat"));
            }
        }
        // getBoolean accepts JSON true or false and the strings "true" or "false" in any letter
        // case; any other value throws JSONException.
        if (json.has("freeShipping")) {
            if (json.isNull("freeShipping")) {
                objProxy.realmSet$freeShipping(null);
            } else {
                objProxy.realmSet$freeShipping((boolean) json.getBoolean("freeShipping"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                objProxy.realmSet$currency(null);
            } else {
                objProxy.realmSet$currency((String) json.getString("currency"));
            }
        }
        if (json.has("shippingCountry")) {
            if (json.isNull("shippingCountry")) {
                objProxy.realmSet$shippingCountry(null);
            } else {
                objProxy.realmSet$shippingCountry((String) json.getString("shippingCountry"));
            }
        }
        // isReturnable is read as text, so a JSON boolean true is stored as the String "true".
        if (json.has("isReturnable")) {
            if (json.isNull("isReturnable")) {
                objProxy.realmSet$isReturnable(null);
            } else {
                objProxy.realmSet$isReturnable((String) json.getString("isReturnable"));
            }
        }
        // A JSON null for a required boolean throws IllegalArgumentException. By then the fields
        // earlier in this sequence have already been written to the object.
        if (json.has("isNew")) {
            if (json.isNull("isNew")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNew' to null.");
            } else {
                objProxy.realmSet$isNew((boolean) json.getBoolean("isNew"));
            }
        }
        if (json.has("isExclusive")) {
            if (json.isNull("isExclusive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isExclusive' to null.");
            } else {
                objProxy.realmSet$isExclusive((boolean) json.getBoolean("isExclusive"));
            }
        }
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                objProxy.realmSet$quantity(null);
            } else {
                objProxy.realmSet$quantity((String) json.getString("quantity"));
            }
        }
        if (json.has("sku")) {
            if (json.isNull("sku")) {
                objProxy.realmSet$sku(null);
            } else {
                objProxy.realmSet$sku((String) json.getString("sku"));
            }
        }
        // A JSON null empties the images list through realmSet$images; an array replaces its
        // contents.
        if (json.has("images")) {
            if (json.isNull("images")) {
                objProxy.realmSet$images(null);
            } else {
                // clear runs before the loop, so the result holds exactly the array's items in
                // order: an array [a, b] written over a stored list of 5 leaves 2 entries.
                objProxy.realmGet$images().clear();
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes a managed ProductDetailImage through that class's own
                    // JSON import, with the same update flag. getJSONObject throws JSONException
                    // if an element is not a JSON object.
                    ProductDetailImage item = com_app_femi9_data_response_ProductDetailImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // The getter returns the cached live list, so each add lands directly in the
                    // row's images column.
                    objProxy.realmGet$images().add(item);
                }
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("options")) {
            if (json.isNull("options")) {
                objProxy.realmSet$options(null);
            } else {
                // Options elements are imported one at a time. A failure part way leaves the list
                // cleared and only partly refilled.
                objProxy.realmGet$options().clear();
                JSONArray array = json.getJSONArray("options");
                for (int i = 0; i < array.length(); i++) {
                    Options item = com_app_femi9_data_response_OptionsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$options().add(item);
                }
            }
        }
        if (json.has("attributes")) {
            if (json.isNull("attributes")) {
                objProxy.realmSet$attributes(null);
            } else {
                // An empty JSON array clears the attributes list and adds nothing.
                objProxy.realmGet$attributes().clear();
                JSONArray array = json.getJSONArray("attributes");
                for (int i = 0; i < array.length(); i++) {
                    AttributeMain item = com_app_femi9_data_response_AttributeMainRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$attributes().add(item);
                }
            }
        }
        if (json.has("brandName")) {
            if (json.isNull("brandName")) {
                objProxy.realmSet$brandName(null);
            } else {
                objProxy.realmSet$brandName((String) json.getString("brandName"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.realmSet$image(null);
            } else {
                objProxy.realmSet$image((String) json.getString("image"));
            }
        }
        if (json.has("brandImage")) {
            if (json.isNull("brandImage")) {
                objProxy.realmSet$brandImage(null);
            } else {
                objProxy.realmSet$brandImage((String) json.getString("brandImage"));
            }
        }
        if (json.has("productType")) {
            if (json.isNull("productType")) {
                objProxy.realmSet$productType(null);
            } else {
                objProxy.realmSet$productType((String) json.getString("productType"));
            }
        }
        if (json.has("manufacturer")) {
            if (json.isNull("manufacturer")) {
                objProxy.realmSet$manufacturer(null);
            } else {
                objProxy.realmSet$manufacturer((String) json.getString("manufacturer"));
            }
        }
        // Returns the existing row's proxy on an update match, and the new row's proxy otherwise.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged GetCart, then copies it into the
     * Realm with copyToRealm. There is no update flag on this path, and the key name has to appear
     * in the object.
     */
    @SuppressWarnings("cast")
    public static GetCart createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Fields are collected on a plain GetCart, so nothing reaches the Realm until the
        // copyToRealm call at the end.
        GetCart obj = new GetCart();
        final com_app_femi9_data_GetCartRealmProxyInterface objProxy = (com_app_femi9_data_GetCartRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether the key name appeared at all, even with a null value. It is checked only
        // after the whole object has been read.
        boolean hasProductVariantId = false;
        while (reader.hasNext()) {
            // Names are matched exactly, with letter case; unknown names fall through to skipValue
            // at the end of the chain.
            String name = reader.nextName();
            if (name.equals("selectedQuantity")) {
                // peek tells a JSON null apart from a value. A null must be consumed with
                // skipValue before the next name can be read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$selectedQuantity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$selectedQuantity(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("productVariantId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // On the unmanaged object the key can still be set freely; it becomes fixed
                    // only when copyToRealm creates the row.
                    objProxy.realmSet$productVariantId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productVariantId(null);
                }
                // Set outside the null test, so {"productVariantId": null} counts as present and
                // produces a null-key row.
                hasProductVariantId = true;
            } else if (name.equals("selectedVariant")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$selectedVariant((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$selectedVariant(null);
                }
            } else if (name.equals("productId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productId(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("price")) {
                // nextString also accepts a number token and returns it as text, so 12.5 is stored
                // as "12.5". A boolean token makes JsonReader throw IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$price((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price(null);
                }
            } else if (name.equals("base_currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$base_currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$base_currency(null);
                }
            } else if (name.equals("base_currency_price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$base_currency_price((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$base_currency_price(null);
                }
            } else if (name.equals("base_currency_special_price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$base_currency_special_price((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$base_currency_special_price(null);
                }
            } else if (name.equals("insider_category_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$insider_category_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$insider_category_id(null);
                }
            } else if (name.equals("insider_category_label")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$insider_category_label((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$insider_category_label(null);
                }
            } else if (name.equals("special")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$special((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$special(null);
                }
            } else if (name.equals("category_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category_name(null);
                }
            } else if (name.equals("priceWithoutVat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$priceWithoutVat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$priceWithoutVat(null);
                }
            } else if (name.equals("freeShipping")) {
                // nextBoolean reads only JSON true or false. A string token such as "true" throws
                // IllegalStateException, unlike the JSONObject path.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$freeShipping((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$freeShipping(null);
                }
            } else if (name.equals("currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("shippingCountry")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingCountry((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingCountry(null);
                }
            } else if (name.equals("isReturnable")) {
                // A boolean token is rejected by nextString, so on this path isReturnable must
                // arrive as a JSON string or number.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isReturnable((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isReturnable(null);
                }
            } else if (name.equals("isNew")) {
                // The null token is consumed before the exception is thrown, which leaves the
                // reader just past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isNew' to null.");
                } else {
                    objProxy.realmSet$isNew((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isExclusive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isExclusive' to null.");
                } else {
                    objProxy.realmSet$isExclusive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$quantity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$quantity(null);
                }
            } else if (name.equals("sku")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku(null);
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$images(null);
                } else {
                    // A fresh unmanaged list is set first and then filled through the getter. Each
                    // call to the element class's stream importer consumes one JSON element.
                    objProxy.realmSet$images(new RealmList<ProductDetailImage>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductDetailImage item = com_app_femi9_data_response_ProductDetailImageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$images().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("options")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$options(null);
                } else {
                    // Same array handling as images, with Options elements read one per call until
                    // hasNext is false.
                    objProxy.realmSet$options(new RealmList<Options>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Options item = com_app_femi9_data_response_OptionsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$options().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("attributes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attributes(null);
                } else {
                    // The attributes array is read the same way; endArray below consumes the
                    // closing bracket.
                    objProxy.realmSet$attributes(new RealmList<AttributeMain>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AttributeMain item = com_app_femi9_data_response_AttributeMainRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$attributes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("brandName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$brandName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$brandName(null);
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$image((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$image(null);
                }
            } else if (name.equals("brandImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$brandImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$brandImage(null);
                }
            } else if (name.equals("productType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productType(null);
                }
            } else if (name.equals("manufacturer")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$manufacturer((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$manufacturer(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so a missing key fails only after the whole object has
        // been consumed.
        if (!hasProductVariantId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'productVariantId'.");
        }
        // Copies the collected values, including the three lists, into the Realm in one step; like
        // every write here it needs an open write transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row with defaults refused, so constructing it writes
     * nothing to the row.
     */
    private static com_app_femi9_data_GetCartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GetCart.class), false, Collections.<String>emptyList());
        com_app_femi9_data_GetCartRealmProxy obj = new com_app_femi9_data_GetCartRealmProxy();
        // Clearing the context right after construction keeps the next proxy built on this thread
        // from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object in realm. That is the object itself if it is
     * already live in this Realm, a result cached earlier in the same walk, an existing row
     * updated in place when update is true and the key matches, or a new copy otherwise.
     */
    public static GetCart copyOrUpdate(Realm realm, GetCartColumnInfo columnInfo, GetCart object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects and proxies with no Realm skip these checks and are copied like plain
            // data.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live object belonging to a Realm on another thread is rejected before any copy
                // is attempted.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the same Realm, so no copy is made and later edits
                // through the returned object change the existing row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds results made earlier in this walk, so an object reached twice, for
        // example through two lists, maps to one managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GetCart) cachedRealmObject;
        }

        GetCart realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GetCart.class);
            long pkColumnKey = columnInfo.productVariantIdColKey;
            long rowIndex = Table.NO_MATCH;
            // The source's key selects the row; a null key looks for the single null-key row.
            Object primaryKeyValue = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productVariantId();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // When no row matches, the call becomes a plain copy, which still passes the
                // update flag down to nested objects.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.com_app_femi9_data_GetCartRealmProxy();
                    // The proxy for the existing row is cached before update runs, so nested
                    // references back to this object resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and then links copies of its nested objects.
     * Scalars and the key are written in one builder call, and the lists are filled only after the
     * row exists.
     */
    public static GetCart copy(Realm realm, GetCartColumnInfo columnInfo, GetCart newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier result if this object was already copied in the current walk.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GetCart) cachedRealmObject;
        }

        com_app_femi9_data_GetCartRealmProxyInterface realmObjectSource = (com_app_femi9_data_GetCartRealmProxyInterface) newObject;

        Table table = realm.getTable(GetCart.class);
        // OsObjectBuilder collects the scalar values and writes them all at createNewObject; the
        // import flags are passed straight through.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.selectedQuantityColKey, realmObjectSource.realmGet$selectedQuantity());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        // The primary key is supplied together with the other values rather than set afterwards,
        // since its setter refuses changes once the row exists.
        builder.addString(columnInfo.productVariantIdColKey, realmObjectSource.realmGet$productVariantId());
        builder.addString(columnInfo.selectedVariantColKey, realmObjectSource.realmGet$selectedVariant());
        builder.addString(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.base_currencyColKey, realmObjectSource.realmGet$base_currency());
        builder.addString(columnInfo.base_currency_priceColKey, realmObjectSource.realmGet$base_currency_price());
        builder.addString(columnInfo.base_currency_special_priceColKey, realmObjectSource.realmGet$base_currency_special_price());
        builder.addString(columnInfo.insider_category_idColKey, realmObjectSource.realmGet$insider_category_id());
        builder.addString(columnInfo.insider_category_labelColKey, realmObjectSource.realmGet$insider_category_label());
        builder.addString(columnInfo.specialColKey, realmObjectSource.realmGet$special());
        builder.addString(columnInfo.category_nameColKey, realmObjectSource.realmGet$category_name());
        builder.addString(columnInfo.priceWithoutVatColKey, realmObjectSource.realmGet$priceWithoutVat());
        builder.addBoolean(columnInfo.freeShippingColKey, realmObjectSource.realmGet$freeShipping());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addString(columnInfo.shippingCountryColKey, realmObjectSource.realmGet$shippingCountry());
        builder.addString(columnInfo.isReturnableColKey, realmObjectSource.realmGet$isReturnable());
        builder.addBoolean(columnInfo.isNewColKey, realmObjectSource.realmGet$isNew());
        builder.addBoolean(columnInfo.isExclusiveColKey, realmObjectSource.realmGet$isExclusive());
        builder.addString(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addString(columnInfo.skuColKey, realmObjectSource.realmGet$sku());
        // description is added here with the other scalars even though it sits between the lists
        // in the schema; column keys, not order, decide where each value goes.
        builder.addString(columnInfo.descriptionColKey, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.brandNameColKey, realmObjectSource.realmGet$brandName());
        builder.addString(columnInfo.imageColKey, realmObjectSource.realmGet$image());
        builder.addString(columnInfo.brandImageColKey, realmObjectSource.realmGet$brandImage());
        builder.addString(columnInfo.productTypeColKey, realmObjectSource.realmGet$productType());
        builder.addString(columnInfo.manufacturerColKey, realmObjectSource.realmGet$manufacturer());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_app_femi9_data_GetCartRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<ProductDetailImage> imagesList = realmObjectSource.realmGet$images();
        // A null source list leaves the new row's list empty. A non-null one is copied element by
        // element, keeping order and duplicates.
        if (imagesList != null) {
            RealmList<ProductDetailImage> imagesRealmList = realmObjectCopy.realmGet$images();
            // clear makes sure the copy starts from an empty list before any element is added.
            imagesRealmList.clear();
            for (int i = 0; i < imagesList.size(); i++) {
                ProductDetailImage imagesItem = imagesList.get(i);
                // Nested objects already converted in this walk are reused. Others go through that
                // class's copyOrUpdate with the same update flag and shared cache.
                ProductDetailImage cacheimages = (ProductDetailImage) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(com_app_femi9_data_response_ProductDetailImageRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_ProductDetailImageRealmProxy.ProductDetailImageColumnInfo) realm.getSchema().getColumnInfo(ProductDetailImage.class), imagesItem, update, cache, flags));
                }
            }
        }

        RealmList<Options> optionsList = realmObjectSource.realmGet$options();
        if (optionsList != null) {
            RealmList<Options> optionsRealmList = realmObjectCopy.realmGet$options();
            optionsRealmList.clear();
            for (int i = 0; i < optionsList.size(); i++) {
                Options optionsItem = optionsList.get(i);
                // The cache lookup is by source object, so the same Options instance listed twice
                // is linked to one managed copy twice.
                Options cacheoptions = (Options) cache.get(optionsItem);
                if (cacheoptions != null) {
                    optionsRealmList.add(cacheoptions);
                } else {
                    optionsRealmList.add(com_app_femi9_data_response_OptionsRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_OptionsRealmProxy.OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class), optionsItem, update, cache, flags));
                }
            }
        }

        RealmList<AttributeMain> attributesList = realmObjectSource.realmGet$attributes();
        if (attributesList != null) {
            RealmList<AttributeMain> attributesRealmList = realmObjectCopy.realmGet$attributes();
            attributesRealmList.clear();
            for (int i = 0; i < attributesList.size(); i++) {
                AttributeMain attributesItem = attributesList.get(i);
                // AttributeMain items follow the same pattern: reuse from the cache first,
                // otherwise copy or update through their own proxy class.
                AttributeMain cacheattributes = (AttributeMain) cache.get(attributesItem);
                if (cacheattributes != null) {
                    attributesRealmList.add(cacheattributes);
                } else {
                    attributesRealmList.add(com_app_femi9_data_response_AttributeMainRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_AttributeMainRealmProxy.AttributeMainColumnInfo) realm.getSchema().getColumnInfo(AttributeMain.class), attributesItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is the one cached for newObject above.
        return realmObjectCopy;
    }

    /**
     * Adds object as a new row and returns its object key, recording the key in cache. Unlike
     * insertOrUpdate, it refuses a key that already exists. Null strings and a null freeShipping
     * are not written, which leaves those cells at the new row's default.
     */
    public static long insert(Realm realm, GetCart object, Map<RealmModel,Long> cache) {
        // An object already live in this Realm is not copied. Its existing key is returned and,
        // unlike in the bulk version, it is not put in the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(GetCart.class);
        // Writes go through the native table pointer directly, without creating proxies.
        long tableNativePtr = table.getNativePtr();
        GetCartColumnInfo columnInfo = (GetCartColumnInfo) realm.getSchema().getColumnInfo(GetCart.class);
        long pkColumnKey = columnInfo.productVariantIdColKey;
        // The key is read from the source object through the proxy interface; it decides whether a
        // row with this key already exists.
        Object primaryKeyValue = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productVariantId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with the same key, null key included, throws instead of being
            // overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the nested lists are inserted, so a nested object that refers
        // back finds this row.
        cache.put(object, rowIndex);
        String realmGet$selectedQuantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedQuantity();
        // A null selectedQuantity is skipped rather than written, which leaves the new row's cell
        // unset.
        if (realmGet$selectedQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, realmGet$selectedQuantity, false);
        }
        String realmGet$email = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$selectedVariant = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedVariant();
        if (realmGet$selectedVariant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, realmGet$selectedVariant, false);
        }
        String realmGet$productId = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        }
        String realmGet$name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        }
        String realmGet$base_currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency();
        if (realmGet$base_currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, realmGet$base_currency, false);
        }
        String realmGet$base_currency_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_price();
        if (realmGet$base_currency_price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, realmGet$base_currency_price, false);
        }
        String realmGet$base_currency_special_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_special_price();
        if (realmGet$base_currency_special_price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, realmGet$base_currency_special_price, false);
        }
        String realmGet$insider_category_id = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_id();
        if (realmGet$insider_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, realmGet$insider_category_id, false);
        }
        String realmGet$insider_category_label = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_label();
        if (realmGet$insider_category_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, realmGet$insider_category_label, false);
        }
        String realmGet$special = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$special();
        if (realmGet$special != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialColKey, rowIndex, realmGet$special, false);
        }
        String realmGet$category_name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$category_name();
        if (realmGet$category_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category_nameColKey, rowIndex, realmGet$category_name, false);
        }
        String realmGet$priceWithoutVat = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$priceWithoutVat();
        if (realmGet$priceWithoutVat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, realmGet$priceWithoutVat, false);
        }
        Boolean realmGet$freeShipping = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$freeShipping();
        // The Boolean is unboxed only inside the null test, so a null freeShipping is skipped
        // safely.
        if (realmGet$freeShipping != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, realmGet$freeShipping, false);
        }
        String realmGet$currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        }
        String realmGet$shippingCountry = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$shippingCountry();
        if (realmGet$shippingCountry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, realmGet$shippingCountry, false);
        }
        String realmGet$isReturnable = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isReturnable();
        if (realmGet$isReturnable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, realmGet$isReturnable, false);
        }
        // The required booleans are always written, since a primitive has no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isNew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isExclusiveColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isExclusive(), false);
        String realmGet$quantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$quantity();
        if (realmGet$quantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
        }
        String realmGet$sku = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$sku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuColKey, rowIndex, realmGet$sku, false);
        }

        RealmList<ProductDetailImage> imagesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$images();
        if (imagesList != null) {
            // Wraps this row's images column. The row is new, so its list starts empty and items
            // are only appended.
            OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
            for (ProductDetailImage imagesItem : imagesList) {
                // Nested items already inserted in this call reuse their key; others are inserted
                // through that class's insert.
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insert(realm, imagesItem, cache);
                }
                imagesOsList.addRow(cacheItemIndeximages);
            }
        }

        String realmGet$description = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        }

        RealmList<Options> optionsList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$options();
        if (optionsList != null) {
            // The same append-only filling for options, with the shared cache deciding which items
            // are new.
            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsColKey);
            for (Options optionsItem : optionsList) {
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insert(realm, optionsItem, cache);
                }
                optionsOsList.addRow(cacheItemIndexoptions);
            }
        }

        RealmList<AttributeMain> attributesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$attributes();
        if (attributesList != null) {
            // attributes are appended the same way; a null source list leaves the new row's list
            // empty.
            OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesColKey);
            for (AttributeMain attributesItem : attributesList) {
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insert(realm, attributesItem, cache);
                }
                attributesOsList.addRow(cacheItemIndexattributes);
            }
        }

        String realmGet$brandName = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameColKey, rowIndex, realmGet$brandName, false);
        }
        String realmGet$image = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
        }
        String realmGet$brandImage = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandImage();
        if (realmGet$brandImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandImageColKey, rowIndex, realmGet$brandImage, false);
        }
        String realmGet$productType = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productType();
        if (realmGet$productType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, rowIndex, realmGet$productType, false);
        }
        String realmGet$manufacturer = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$manufacturer();
        if (realmGet$manufacturer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, realmGet$manufacturer, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many GetCart objects in one pass, looking up the table, its pointer and the column
     * info only once. Cached objects are skipped, live objects of this Realm are only recorded
     * with their key, and each other object is inserted as in the single-object insert, including
     * the duplicate-key failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GetCart.class);
        long tableNativePtr = table.getNativePtr();
        GetCartColumnInfo columnInfo = (GetCartColumnInfo) realm.getSchema().getColumnInfo(GetCart.class);
        long pkColumnKey = columnInfo.productVariantIdColKey;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only GetCart instances.
            GetCart object = (GetCart) objects.next();
            // Skipping cached objects keeps an object listed twice, or already inserted as a
            // nested item, from being inserted again and failing as a duplicate.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live object of this Realm is recorded under its existing key so later list links
            // can point at it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productVariantId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate key aborts the whole loop; rows inserted earlier in the loop remain
                // written in the current transaction.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the lists are filled, for the same back-reference reason as in the
            // single-object insert.
            cache.put(object, rowIndex);
            String realmGet$selectedQuantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedQuantity();
            if (realmGet$selectedQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, realmGet$selectedQuantity, false);
            }
            String realmGet$email = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$selectedVariant = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedVariant();
            if (realmGet$selectedVariant != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, realmGet$selectedVariant, false);
            }
            String realmGet$productId = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productId();
            if (realmGet$productId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
            }
            String realmGet$name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
            }
            String realmGet$base_currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency();
            if (realmGet$base_currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, realmGet$base_currency, false);
            }
            String realmGet$base_currency_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_price();
            if (realmGet$base_currency_price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, realmGet$base_currency_price, false);
            }
            String realmGet$base_currency_special_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_special_price();
            if (realmGet$base_currency_special_price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, realmGet$base_currency_special_price, false);
            }
            String realmGet$insider_category_id = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_id();
            if (realmGet$insider_category_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, realmGet$insider_category_id, false);
            }
            String realmGet$insider_category_label = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_label();
            if (realmGet$insider_category_label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, realmGet$insider_category_label, false);
            }
            String realmGet$special = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$special();
            if (realmGet$special != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialColKey, rowIndex, realmGet$special, false);
            }
            String realmGet$category_name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$category_name();
            if (realmGet$category_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.category_nameColKey, rowIndex, realmGet$category_name, false);
            }
            String realmGet$priceWithoutVat = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$priceWithoutVat();
            if (realmGet$priceWithoutVat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, realmGet$priceWithoutVat, false);
            }
            Boolean realmGet$freeShipping = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$freeShipping();
            if (realmGet$freeShipping != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, realmGet$freeShipping, false);
            }
            String realmGet$currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$currency();
            if (realmGet$currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
            }
            String realmGet$shippingCountry = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$shippingCountry();
            if (realmGet$shippingCountry != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, realmGet$shippingCountry, false);
            }
            String realmGet$isReturnable = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isReturnable();
            if (realmGet$isReturnable != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, realmGet$isReturnable, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isNew(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isExclusiveColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isExclusive(), false);
            String realmGet$quantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$quantity();
            if (realmGet$quantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
            }
            String realmGet$sku = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$sku();
            if (realmGet$sku != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skuColKey, rowIndex, realmGet$sku, false);
            }

            RealmList<ProductDetailImage> imagesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$images();
            if (imagesList != null) {
                // Each object gets its own OsList over its own new row, so links from different
                // objects never mix.
                OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
                for (ProductDetailImage imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insert(realm, imagesItem, cache);
                    }
                    imagesOsList.addRow(cacheItemIndeximages);
                }
            }

            String realmGet$description = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
            }

            RealmList<Options> optionsList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$options();
            if (optionsList != null) {
                OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsColKey);
                for (Options optionsItem : optionsList) {
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insert(realm, optionsItem, cache);
                    }
                    optionsOsList.addRow(cacheItemIndexoptions);
                }
            }

            RealmList<AttributeMain> attributesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$attributes();
            if (attributesList != null) {
                OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesColKey);
                for (AttributeMain attributesItem : attributesList) {
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insert(realm, attributesItem, cache);
                    }
                    attributesOsList.addRow(cacheItemIndexattributes);
                }
            }

            String realmGet$brandName = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameColKey, rowIndex, realmGet$brandName, false);
            }
            String realmGet$image = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
            }
            String realmGet$brandImage = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandImage();
            if (realmGet$brandImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandImageColKey, rowIndex, realmGet$brandImage, false);
            }
            String realmGet$productType = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, rowIndex, realmGet$productType, false);
            }
            String realmGet$manufacturer = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$manufacturer();
            if (realmGet$manufacturer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, realmGet$manufacturer, false);
            }
        }
    }

    /**
     * Writes object into the row with its key, creating that row if absent, and returns the object
     * key. Every column is written and nulls are stored explicitly, so afterwards the row mirrors
     * the object: a row whose email was "x" ends with a null email if the object's email is null.
     */
    public static long insertOrUpdate(Realm realm, GetCart object, Map<RealmModel,Long> cache) {
        // An object already live in this Realm is returned by key without writing anything.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(GetCart.class);
        long tableNativePtr = table.getNativePtr();
        GetCartColumnInfo columnInfo = (GetCartColumnInfo) realm.getSchema().getColumnInfo(GetCart.class);
        long pkColumnKey = columnInfo.productVariantIdColKey;
        Object primaryKeyValue = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productVariantId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // There is no duplicate check: an existing row with this key is reused and overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists are written, so nested objects that refer back reuse this key.
        cache.put(object, rowIndex);
        String realmGet$selectedQuantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedQuantity();
        if (realmGet$selectedQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, realmGet$selectedQuantity, false);
        } else {
            // nativeSetNull clears an old value that an existing row may hold; insert does not
            // need this because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, false);
        }
        String realmGet$email = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$selectedVariant = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedVariant();
        if (realmGet$selectedVariant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, realmGet$selectedVariant, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, false);
        }
        String realmGet$productId = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
        }
        String realmGet$name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
        }
        String realmGet$base_currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency();
        if (realmGet$base_currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, realmGet$base_currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, false);
        }
        String realmGet$base_currency_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_price();
        if (realmGet$base_currency_price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, realmGet$base_currency_price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, false);
        }
        String realmGet$base_currency_special_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_special_price();
        if (realmGet$base_currency_special_price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, realmGet$base_currency_special_price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, false);
        }
        String realmGet$insider_category_id = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_id();
        if (realmGet$insider_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, realmGet$insider_category_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, false);
        }
        String realmGet$insider_category_label = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_label();
        if (realmGet$insider_category_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, realmGet$insider_category_label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, false);
        }
        String realmGet$special = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$special();
        if (realmGet$special != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialColKey, rowIndex, realmGet$special, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialColKey, rowIndex, false);
        }
        String realmGet$category_name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$category_name();
        if (realmGet$category_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category_nameColKey, rowIndex, realmGet$category_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category_nameColKey, rowIndex, false);
        }
        String realmGet$priceWithoutVat = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$priceWithoutVat();
        if (realmGet$priceWithoutVat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, realmGet$priceWithoutVat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, false);
        }
        Boolean realmGet$freeShipping = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$freeShipping();
        if (realmGet$freeShipping != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, realmGet$freeShipping, false);
        } else {
            // An existing true or false in freeShipping is replaced by null when the object's
            // value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, false);
        }
        String realmGet$currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
        }
        String realmGet$shippingCountry = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$shippingCountry();
        if (realmGet$shippingCountry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, realmGet$shippingCountry, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, false);
        }
        String realmGet$isReturnable = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isReturnable();
        if (realmGet$isReturnable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, realmGet$isReturnable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, false);
        }
        // Both required booleans are written unconditionally, as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isNew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isExclusiveColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isExclusive(), false);
        String realmGet$quantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$quantity();
        if (realmGet$quantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quantityColKey, rowIndex, false);
        }
        String realmGet$sku = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$sku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuColKey, rowIndex, realmGet$sku, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skuColKey, rowIndex, false);
        }

        OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
        RealmList<ProductDetailImage> imagesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$images();
        // Worked case: 3 stored links and 3 source items rewrite slots 0 to 2. With 2 source items
        // the list is emptied and refilled to 2, and with a null source it is emptied and stays
        // empty.
        if (imagesList != null && imagesList.size() == imagesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // list is a filtered view of the same list.
            int objects = imagesList.size();
            for (int i = 0; i < objects; i++) {
                ProductDetailImage imagesItem = imagesList.get(i);
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    // Nested items not yet written in this call go through that class's
                    // insertOrUpdate and the shared cache.
                    cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                }
                imagesOsList.setRow(i, cacheItemIndeximages);
            }
        } else {
            // Any length mismatch, or a null source list, empties the stored list before anything
            // is added.
            imagesOsList.removeAll();
            if (imagesList != null) {
                for (ProductDetailImage imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                    }
                    imagesOsList.addRow(cacheItemIndeximages);
                }
            }
        }

        String realmGet$description = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }

        OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsColKey);
        RealmList<Options> optionsList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$options();
        // Options are reconciled by the same equal-length rule, so a reordered list of the same
        // length is rewritten slot by slot.
        if (optionsList != null && optionsList.size() == optionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input 
            // list is a filtered view of the same list.
            int objects = optionsList.size();
            for (int i = 0; i < objects; i++) {
                Options optionsItem = optionsList.get(i);
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                }
                optionsOsList.setRow(i, cacheItemIndexoptions);
            }
        } else {
            // Cleared and rebuilt in source order when the lengths differ.
            optionsOsList.removeAll();
            if (optionsList != null) {
                for (Options optionsItem : optionsList) {
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                    }
                    optionsOsList.addRow(cacheItemIndexoptions);
                }
            }
        }

        OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesColKey);
        RealmList<AttributeMain> attributesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$attributes();
        // attributes follow the same equal-length rule; a shorter source list shrinks the stored
        // list.
        if (attributesList != null && attributesList.size() == attributesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input 
            // list is a filtered view of the same list.
            int objects = attributesList.size();
            for (int i = 0; i < objects; i++) {
                AttributeMain attributesItem = attributesList.get(i);
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                }
                attributesOsList.setRow(i, cacheItemIndexattributes);
            }
        } else {
            // After removeAll, a null source list leaves attributes empty.
            attributesOsList.removeAll();
            if (attributesList != null) {
                for (AttributeMain attributesItem : attributesList) {
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                    }
                    attributesOsList.addRow(cacheItemIndexattributes);
                }
            }
        }

        String realmGet$brandName = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameColKey, rowIndex, realmGet$brandName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandNameColKey, rowIndex, false);
        }
        String realmGet$image = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageColKey, rowIndex, false);
        }
        String realmGet$brandImage = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandImage();
        if (realmGet$brandImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandImageColKey, rowIndex, realmGet$brandImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandImageColKey, rowIndex, false);
        }
        String realmGet$productType = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productType();
        if (realmGet$productType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, rowIndex, realmGet$productType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTypeColKey, rowIndex, false);
        }
        String realmGet$manufacturer = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$manufacturer();
        if (realmGet$manufacturer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, realmGet$manufacturer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, false);
        }
        // The key is returned whether the row was found or created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that shares one table lookup. Cached objects are skipped, live
     * objects of this Realm are only recorded, and each remaining object overwrites or creates the
     * row for its key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GetCart.class);
        long tableNativePtr = table.getNativePtr();
        GetCartColumnInfo columnInfo = (GetCartColumnInfo) realm.getSchema().getColumnInfo(GetCart.class);
        long pkColumnKey = columnInfo.productVariantIdColKey;
        while (objects.hasNext()) {
            GetCart object = (GetCart) objects.next();
            // An object that appears twice in the iterator is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Recording the key lets later list links in this batch point at the live object
            // without copying it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productVariantId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // As in the single-object version, a found row is overwritten and a missing one is
            // created.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$selectedQuantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedQuantity();
            if (realmGet$selectedQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, realmGet$selectedQuantity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.selectedQuantityColKey, rowIndex, false);
            }
            String realmGet$email = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$selectedVariant = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$selectedVariant();
            if (realmGet$selectedVariant != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, realmGet$selectedVariant, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.selectedVariantColKey, rowIndex, false);
            }
            String realmGet$productId = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productId();
            if (realmGet$productId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
            }
            String realmGet$name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
            }
            String realmGet$base_currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency();
            if (realmGet$base_currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, realmGet$base_currency, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.base_currencyColKey, rowIndex, false);
            }
            String realmGet$base_currency_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_price();
            if (realmGet$base_currency_price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, realmGet$base_currency_price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.base_currency_priceColKey, rowIndex, false);
            }
            String realmGet$base_currency_special_price = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$base_currency_special_price();
            if (realmGet$base_currency_special_price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, realmGet$base_currency_special_price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.base_currency_special_priceColKey, rowIndex, false);
            }
            String realmGet$insider_category_id = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_id();
            if (realmGet$insider_category_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, realmGet$insider_category_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insider_category_idColKey, rowIndex, false);
            }
            String realmGet$insider_category_label = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$insider_category_label();
            if (realmGet$insider_category_label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, realmGet$insider_category_label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insider_category_labelColKey, rowIndex, false);
            }
            String realmGet$special = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$special();
            if (realmGet$special != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialColKey, rowIndex, realmGet$special, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialColKey, rowIndex, false);
            }
            String realmGet$category_name = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$category_name();
            if (realmGet$category_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.category_nameColKey, rowIndex, realmGet$category_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.category_nameColKey, rowIndex, false);
            }
            String realmGet$priceWithoutVat = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$priceWithoutVat();
            if (realmGet$priceWithoutVat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, realmGet$priceWithoutVat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priceWithoutVatColKey, rowIndex, false);
            }
            Boolean realmGet$freeShipping = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$freeShipping();
            if (realmGet$freeShipping != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, realmGet$freeShipping, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.freeShippingColKey, rowIndex, false);
            }
            String realmGet$currency = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$currency();
            if (realmGet$currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
            }
            String realmGet$shippingCountry = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$shippingCountry();
            if (realmGet$shippingCountry != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, realmGet$shippingCountry, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingCountryColKey, rowIndex, false);
            }
            String realmGet$isReturnable = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isReturnable();
            if (realmGet$isReturnable != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, realmGet$isReturnable, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isReturnableColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isNew(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isExclusiveColKey, rowIndex, ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$isExclusive(), false);
            String realmGet$quantity = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$quantity();
            if (realmGet$quantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quantityColKey, rowIndex, false);
            }
            String realmGet$sku = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$sku();
            if (realmGet$sku != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skuColKey, rowIndex, realmGet$sku, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.skuColKey, rowIndex, false);
            }

            OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
            RealmList<ProductDetailImage> imagesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$images();
            // objectCount is taken once before the loop, matching the stored list's length, which
            // the loop never changes.
            if (imagesList != null && imagesList.size() == imagesOsList.size()) {
                int objectCount = imagesList.size();
                for (int i = 0; i < objectCount; i++) {
                    ProductDetailImage imagesItem = imagesList.get(i);
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                    }
                    imagesOsList.setRow(i, cacheItemIndeximages);
                }
            } else {
                // Rebuilt from scratch whenever the lengths differ, as in the single-object
                // version.
                imagesOsList.removeAll();
                if (imagesList != null) {
                    for (ProductDetailImage imagesItem : imagesList) {
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                        }
                        imagesOsList.addRow(cacheItemIndeximages);
                    }
                }
            }

            String realmGet$description = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
            }

            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsColKey);
            RealmList<Options> optionsList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$options();
            // options in a batch follow the equal-length rule for each object separately.
            if (optionsList != null && optionsList.size() == optionsOsList.size()) {
                int objectCount = optionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Options optionsItem = optionsList.get(i);
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                    }
                    optionsOsList.setRow(i, cacheItemIndexoptions);
                }
            } else {
                optionsOsList.removeAll();
                if (optionsList != null) {
                    for (Options optionsItem : optionsList) {
                        Long cacheItemIndexoptions = cache.get(optionsItem);
                        if (cacheItemIndexoptions == null) {
                            cacheItemIndexoptions = com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                        }
                        optionsOsList.addRow(cacheItemIndexoptions);
                    }
                }
            }

            OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesColKey);
            RealmList<AttributeMain> attributesList = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$attributes();
            if (attributesList != null && attributesList.size() == attributesOsList.size()) {
                int objectCount = attributesList.size();
                for (int i = 0; i < objectCount; i++) {
                    AttributeMain attributesItem = attributesList.get(i);
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                    }
                    attributesOsList.setRow(i, cacheItemIndexattributes);
                }
            } else {
                // attributes are emptied and rebuilt per object when the lengths differ or the
                // source is null.
                attributesOsList.removeAll();
                if (attributesList != null) {
                    for (AttributeMain attributesItem : attributesList) {
                        Long cacheItemIndexattributes = cache.get(attributesItem);
                        if (cacheItemIndexattributes == null) {
                            cacheItemIndexattributes = com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                        }
                        attributesOsList.addRow(cacheItemIndexattributes);
                    }
                }
            }

            String realmGet$brandName = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameColKey, rowIndex, realmGet$brandName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.brandNameColKey, rowIndex, false);
            }
            String realmGet$image = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, realmGet$image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageColKey, rowIndex, false);
            }
            String realmGet$brandImage = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$brandImage();
            if (realmGet$brandImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandImageColKey, rowIndex, realmGet$brandImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.brandImageColKey, rowIndex, false);
            }
            String realmGet$productType = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, rowIndex, realmGet$productType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productTypeColKey, rowIndex, false);
            }
            String realmGet$manufacturer = ((com_app_femi9_data_GetCartRealmProxyInterface) object).realmGet$manufacturer();
            if (realmGet$manufacturer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, realmGet$manufacturer, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.manufacturerColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged GetCart from a managed one, following the three lists down to maxDepth.
     * Scalars are copied at every depth; at currentDepth == maxDepth the lists are set to null.
     * Example with maxDepth 1: the top object at depth 0 gets full lists, and each list element is
     * copied at depth 1 with its own lists left null.
     */
    public static GetCart createDetachedCopy(GetCart realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The list loops below make nested calls only when currentDepth < maxDepth, so from this
        // method nextDepth never exceeds maxDepth; a null source also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GetCart unmanagedObject;
        // On the first visit in this walk, the copy is cached before its fields are filled, so a
        // cycle back to realmObject returns this same instance.
        if (cachedObject == null) {
            // If the cache doesn't contain the object all possible fields must be set and maxDepth must be reset.
            unmanagedObject = new GetCart();
            // Put the copy into the cache, before any changes based on the source object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object has been copied. Check if current copy has more depth.
            if (currentDepth >= cachedObject.minDepth) {
                // There is no need to continue, return the cached copy.
                return (GetCart) cachedObject.object;
            } else {
                // Reached again at a shallower depth, the same unmanaged instance is refilled
                // below so its lists can go deeper. For example, first copied at depth 2 of max 2
                // with null lists, then reached at depth 1, it now gets lists.
                unmanagedObject = (GetCart) cachedObject.object;
                // Record the shallower depth at which the object is now copied
                cachedObject.minDepth = currentDepth;
            }
        }
        com_app_femi9_data_GetCartRealmProxyInterface unmanagedCopy = (com_app_femi9_data_GetCartRealmProxyInterface) unmanagedObject;
        com_app_femi9_data_GetCartRealmProxyInterface realmSource = (com_app_femi9_data_GetCartRealmProxyInterface) realmObject;
        // Scalars are copied by value through the proxy interface onto the unmanaged copy.
        unmanagedCopy.realmSet$selectedQuantity(realmSource.realmGet$selectedQuantity());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        // The key can be set here because the target is unmanaged; only a managed object refuses
        // key changes.
        unmanagedCopy.realmSet$productVariantId(realmSource.realmGet$productVariantId());
        unmanagedCopy.realmSet$selectedVariant(realmSource.realmGet$selectedVariant());
        unmanagedCopy.realmSet$productId(realmSource.realmGet$productId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$base_currency(realmSource.realmGet$base_currency());
        unmanagedCopy.realmSet$base_currency_price(realmSource.realmGet$base_currency_price());
        unmanagedCopy.realmSet$base_currency_special_price(realmSource.realmGet$base_currency_special_price());
        unmanagedCopy.realmSet$insider_category_id(realmSource.realmGet$insider_category_id());
        unmanagedCopy.realmSet$insider_category_label(realmSource.realmGet$insider_category_label());
        unmanagedCopy.realmSet$special(realmSource.realmGet$special());
        unmanagedCopy.realmSet$category_name(realmSource.realmGet$category_name());
        unmanagedCopy.realmSet$priceWithoutVat(realmSource.realmGet$priceWithoutVat());
        unmanagedCopy.realmSet$freeShipping(realmSource.realmGet$freeShipping());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$shippingCountry(realmSource.realmGet$shippingCountry());
        unmanagedCopy.realmSet$isReturnable(realmSource.realmGet$isReturnable());
        unmanagedCopy.realmSet$isNew(realmSource.realmGet$isNew());
        unmanagedCopy.realmSet$isExclusive(realmSource.realmGet$isExclusive());
        unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());
        unmanagedCopy.realmSet$sku(realmSource.realmGet$sku());

        // Deep copy of images
        if (currentDepth == maxDepth) {
            // null, not an empty list, marks that the list was cut off by the depth limit.
            unmanagedCopy.realmSet$images(null);
        } else {
            RealmList<ProductDetailImage> managedimagesList = realmSource.realmGet$images();
            // The new list is attached before it is filled, so the copy holds the same instance
            // the loop adds to.
            RealmList<ProductDetailImage> unmanagedimagesList = new RealmList<ProductDetailImage>();
            unmanagedCopy.realmSet$images(unmanagedimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                // The shared cache is passed down, so an image reached through two parents becomes
                // one unmanaged object.
                ProductDetailImage item = com_app_femi9_data_response_ProductDetailImageRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }

        // description is copied between the lists, but the order of these assignments has no
        // effect on the result.
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());

        // Deep copy of options
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$options(null);
        } else {
            // manageSource is the live managed list; it is read in place and not modified.
            RealmList<Options> manageSource = realmSource.realmGet$options();
            RealmList<Options> unmanagedoptionsList = new RealmList<Options>();
            unmanagedCopy.realmSet$options(unmanagedoptionsList);
            int nextDepth = currentDepth + 1;
            int size = manageSource.size();
            for (int i = 0; i < size; i++) {
                // Each Options element is detached one level deeper through its own proxy class.
                Options item = com_app_femi9_data_response_OptionsRealmProxy.createDetachedCopy(manageSource.get(i), nextDepth, maxDepth, cache);
                unmanagedoptionsList.add(item);
            }
        }

        // Deep copy of attributes
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$attributes(null);
        } else {
            RealmList<AttributeMain> manageSource = realmSource.realmGet$attributes();
            RealmList<AttributeMain> unmanagedattributesList = new RealmList<AttributeMain>();
            unmanagedCopy.realmSet$attributes(unmanagedattributesList);
            int nextDepth = currentDepth + 1;
            int size = manageSource.size();
            for (int i = 0; i < size; i++) {
                // AttributeMain elements use the same depth rule, so at nextDepth == maxDepth
                // their own lists come back null.
                AttributeMain item = com_app_femi9_data_response_AttributeMainRealmProxy.createDetachedCopy(manageSource.get(i), nextDepth, maxDepth, cache);
                unmanagedattributesList.add(item);
            }
        }

        unmanagedCopy.realmSet$brandName(realmSource.realmGet$brandName());
        unmanagedCopy.realmSet$image(realmSource.realmGet$image());
        unmanagedCopy.realmSet$brandImage(realmSource.realmGet$brandImage());
        unmanagedCopy.realmSet$productType(realmSource.realmGet$productType());
        unmanagedCopy.realmSet$manufacturer(realmSource.realmGet$manufacturer());

        // Returns the cached instance, which is the same object returned on later visits at equal
        // or greater depth.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, including the
     * three lists, and returns realmObject. Values are gathered in an OsObjectBuilder and applied
     * together by updateExistingObject, so nothing reaches the row until all nested objects have
     * been resolved.
     */
    static GetCart update(Realm realm, GetCartColumnInfo columnInfo, GetCart realmObject, GetCart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_app_femi9_data_GetCartRealmProxyInterface realmObjectTarget = (com_app_femi9_data_GetCartRealmProxyInterface) realmObject;
        com_app_femi9_data_GetCartRealmProxyInterface realmObjectSource = (com_app_femi9_data_GetCartRealmProxyInterface) newObject;
        Table table = realm.getTable(GetCart.class);
        // The builder is bound to the GetCart table and carries the caller's import flags into the
        // write.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.selectedQuantityColKey, realmObjectSource.realmGet$selectedQuantity());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        // The key is added to the builder too. It equals the key used to find the row, so the row
        // keeps its identity.
        builder.addString(columnInfo.productVariantIdColKey, realmObjectSource.realmGet$productVariantId());
        builder.addString(columnInfo.selectedVariantColKey, realmObjectSource.realmGet$selectedVariant());
        builder.addString(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.base_currencyColKey, realmObjectSource.realmGet$base_currency());
        builder.addString(columnInfo.base_currency_priceColKey, realmObjectSource.realmGet$base_currency_price());
        builder.addString(columnInfo.base_currency_special_priceColKey, realmObjectSource.realmGet$base_currency_special_price());
        builder.addString(columnInfo.insider_category_idColKey, realmObjectSource.realmGet$insider_category_id());
        builder.addString(columnInfo.insider_category_labelColKey, realmObjectSource.realmGet$insider_category_label());
        builder.addString(columnInfo.specialColKey, realmObjectSource.realmGet$special());
        builder.addString(columnInfo.category_nameColKey, realmObjectSource.realmGet$category_name());
        builder.addString(columnInfo.priceWithoutVatColKey, realmObjectSource.realmGet$priceWithoutVat());
        builder.addBoolean(columnInfo.freeShippingColKey, realmObjectSource.realmGet$freeShipping());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addString(columnInfo.shippingCountryColKey, realmObjectSource.realmGet$shippingCountry());
        builder.addString(columnInfo.isReturnableColKey, realmObjectSource.realmGet$isReturnable());
        builder.addBoolean(columnInfo.isNewColKey, realmObjectSource.realmGet$isNew());
        builder.addBoolean(columnInfo.isExclusiveColKey, realmObjectSource.realmGet$isExclusive());
        builder.addString(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addString(columnInfo.skuColKey, realmObjectSource.realmGet$sku());

        // Unlike copy, lists are gathered into managed copies and handed to the builder instead of
        // being edited on the row.
        RealmList<ProductDetailImage> imagesList = realmObjectSource.realmGet$images();
        if (imagesList != null) {
            RealmList<ProductDetailImage> imagesManagedCopy = new RealmList<ProductDetailImage>();
            for (int i = 0; i < imagesList.size(); i++) {
                ProductDetailImage imagesItem = imagesList.get(i);
                ProductDetailImage cacheimages = (ProductDetailImage) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesManagedCopy.add(cacheimages);
                } else {
                    // Nested objects are resolved with update true regardless of the caller's
                    // flag, since this method runs only on the update path.
                    imagesManagedCopy.add(com_app_femi9_data_response_ProductDetailImageRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_ProductDetailImageRealmProxy.ProductDetailImageColumnInfo) realm.getSchema().getColumnInfo(ProductDetailImage.class), imagesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.imagesColKey, imagesManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.imagesColKey, new RealmList<ProductDetailImage>());
        }

        builder.addString(columnInfo.descriptionColKey, realmObjectSource.realmGet$description());

        RealmList<Options> optionsList = realmObjectSource.realmGet$options();
        if (optionsList != null) {
            RealmList<Options> optionsManagedCopy = new RealmList<Options>();
            for (int i = 0; i < optionsList.size(); i++) {
                Options optionsItem = optionsList.get(i);
                Options cacheoptions = (Options) cache.get(optionsItem);
                if (cacheoptions != null) {
                    optionsManagedCopy.add(cacheoptions);
                } else {
                    // Options not yet in the cache are copied or updated with update true before
                    // being linked.
                    optionsManagedCopy.add(com_app_femi9_data_response_OptionsRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_OptionsRealmProxy.OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class), optionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.optionsColKey, optionsManagedCopy);
        } else {
            // A null options list also clears the stored list.
            builder.addObjectList(columnInfo.optionsColKey, new RealmList<Options>());
        }

        RealmList<AttributeMain> attributesList = realmObjectSource.realmGet$attributes();
        if (attributesList != null) {
            RealmList<AttributeMain> attributesManagedCopy = new RealmList<AttributeMain>();
            for (int i = 0; i < attributesList.size(); i++) {
                AttributeMain attributesItem = attributesList.get(i);
                AttributeMain cacheattributes = (AttributeMain) cache.get(attributesItem);
                if (cacheattributes != null) {
                    attributesManagedCopy.add(cacheattributes);
                } else {
                    attributesManagedCopy.add(com_app_femi9_data_response_AttributeMainRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_AttributeMainRealmProxy.AttributeMainColumnInfo) realm.getSchema().getColumnInfo(AttributeMain.class), attributesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.attributesColKey, attributesManagedCopy);
        } else {
            // A null attributes list clears the stored links in the same way.
            builder.addObjectList(columnInfo.attributesColKey, new RealmList<AttributeMain>());
        }

        builder.addString(columnInfo.brandNameColKey, realmObjectSource.realmGet$brandName());
        builder.addString(columnInfo.imageColKey, realmObjectSource.realmGet$image());
        builder.addString(columnInfo.brandImageColKey, realmObjectSource.realmGet$brandImage());
        builder.addString(columnInfo.productTypeColKey, realmObjectSource.realmGet$productType());
        builder.addString(columnInfo.manufacturerColKey, realmObjectSource.realmGet$manufacturer());
        // Applies all collected values to the existing row, identified by the primary key value
        // added above.
        builder.updateExistingObject();
        // The same proxy passed in is returned; it now shows the updated values.
        return realmObject;
    }

    /**
     * Describes the object with each field in schema order as {name:value}. Null strings print as
     * "null", booleans as true or false, and lists only as type and size, such as
     * {images:RealmList<ProductDetailImage>[2]}.
     */
    @Override
    public String toString() {
        // An invalid object prints just "Invalid object" instead of touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GetCart = proxy[");
        stringBuilder.append("{selectedQuantity:");
        // Each getter is called twice, once for the null test and once for the value, so each
        // field costs two reads of the row.
        stringBuilder.append(realmGet$selectedQuantity() != null ? realmGet$selectedQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productVariantId:");
        stringBuilder.append(realmGet$productVariantId() != null ? realmGet$productVariantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedVariant:");
        stringBuilder.append(realmGet$selectedVariant() != null ? realmGet$selectedVariant() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_currency:");
        stringBuilder.append(realmGet$base_currency() != null ? realmGet$base_currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_currency_price:");
        stringBuilder.append(realmGet$base_currency_price() != null ? realmGet$base_currency_price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_currency_special_price:");
        stringBuilder.append(realmGet$base_currency_special_price() != null ? realmGet$base_currency_special_price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insider_category_id:");
        stringBuilder.append(realmGet$insider_category_id() != null ? realmGet$insider_category_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insider_category_label:");
        stringBuilder.append(realmGet$insider_category_label() != null ? realmGet$insider_category_label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{special:");
        stringBuilder.append(realmGet$special() != null ? realmGet$special() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category_name:");
        stringBuilder.append(realmGet$category_name() != null ? realmGet$category_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priceWithoutVat:");
        stringBuilder.append(realmGet$priceWithoutVat() != null ? realmGet$priceWithoutVat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeShipping:");
        // freeShipping goes through the same null test as the strings, so a null cell prints
        // "null".
        stringBuilder.append(realmGet$freeShipping() != null ? realmGet$freeShipping() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingCountry:");
        stringBuilder.append(realmGet$shippingCountry() != null ? realmGet$shippingCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReturnable:");
        stringBuilder.append(realmGet$isReturnable() != null ? realmGet$isReturnable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNew:");
        // Primitive booleans cannot be null, so they are appended directly.
        stringBuilder.append(realmGet$isNew());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isExclusive:");
        stringBuilder.append(realmGet$isExclusive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(realmGet$quantity() != null ? realmGet$quantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku:");
        stringBuilder.append(realmGet$sku() != null ? realmGet$sku() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        // Only the list size is printed, not its elements, so printing does not walk nested
        // objects.
        stringBuilder.append("RealmList<ProductDetailImage>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{options:");
        stringBuilder.append("RealmList<Options>[").append(realmGet$options().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attributes:");
        stringBuilder.append("RealmList<AttributeMain>[").append(realmGet$attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brandName:");
        stringBuilder.append(realmGet$brandName() != null ? realmGet$brandName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brandImage:");
        stringBuilder.append(realmGet$brandImage() != null ? realmGet$brandImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productType:");
        stringBuilder.append(realmGet$productType() != null ? realmGet$productType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manufacturer:");
        stringBuilder.append(realmGet$manufacturer() != null ? realmGet$manufacturer() : "null");
        stringBuilder.append("}");
        // The closing bracket matches the "proxy[" opened at the start.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so static helpers and other proxies can reach this object's Realm
     * and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, the same identity that equals compares.
     * Version and frozen state are left out, so objects that equals treats as equal still hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses the usual 17 and 31 scheme. If both names were null and the key were 5, the result
        // would be 31*(31*(31*17)) + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper 32 bits folds the 64-bit key into an int; a key of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table, in Realms
     * with the same path, frozen state and version. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged GetCart is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_app_femi9_data_GetCartRealmProxy aGetCart = (com_app_femi9_data_GetCartRealmProxy)o;

        BaseRealm otherRealm = aGetCart.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Different file paths mean different Realms, even when the tables and keys coincide.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen view and a live view of the same row are kept apart.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different versions of the same row, such as two frozen snapshots, compare unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aGetCart.proxyState.getRow$realm().getTable().getName();
        // Compared by table name so the object key is only matched within the same table.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Object keys are compared last, after the Realm and the table are known to match.
        if (proxyState.getRow$realm().getObjectKey() != aGetCart.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same string used for the schema and for
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "GetCart";
    }

    /**
     * Exposes the internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GetCart";
    }
}
