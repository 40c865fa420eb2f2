/*
 * Backs the Banners model with a Realm row whose four columns are link lists (topBanner,
 * categoryTiles, footerBanner, productsBanner), each pointing into the table of its element model.
 * A proxy gets its realm, row, column keys and construction flags from a thread-local object
 * context: newProxyInstance fills that context and realm$injectObjectContext copies it into
 * proxyState and columnInfo, and the list getters and setters then work on that row. Static
 * methods bring data in from JSON objects, JSON streams, unmanaged object graphs (copyOrUpdate and
 * copy) or direct row writes (insert and insertOrUpdate), and createDetachedCopy takes it out
 * again as unmanaged objects. List elements are handed to the proxy class of their own type, and
 * the copy, insert and detach paths share an identity cache so an object reached twice maps to one
 * result.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.femi9.data.response.Banners;
import com.app.femi9.data.response.CategoryTile;
import com.app.femi9.data.response.FooterBanner;
import com.app.femi9.data.response.ProductsBanner;
import com.app.femi9.data.response.TopBanner;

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

@SuppressWarnings("all")
public class com_app_femi9_data_response_BannersRealmProxy extends Banners
    implements RealmObjectProxy, com_app_femi9_data_response_BannersRealmProxyInterface {

    /**
     * Holds the column key of each of the four list columns of the Banners table, looked up once
     * from the schema so that accessors can address columns by key instead of by name. The count
     * passed to super matches the four addColumnDetails calls, so adding a field means raising
     * that count and extending both constructors and copy.
     */
    static final class BannersColumnInfo extends ColumnInfo {
        /**
         * Filled by the schema constructor or by copy; each key is passed to getModelList or to an
         * OsList to reach the stored list of that field.
         */
        long topBannerColKey;
        long categoryTilesColKey;
        long footerBannerColKey;
        long productsBannerColKey;

        /**
         * Resolves each key from the "Banners" object schema. The two name arguments are the Java
         * field name and the stored column name, and they are identical for every field here.
         */
        BannersColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Banners");
            this.topBannerColKey = addColumnDetails("topBanner", "topBanner", objectSchemaInfo);
            this.categoryTilesColKey = addColumnDetails("categoryTiles", "categoryTiles", objectSchemaInfo);
            this.footerBannerColKey = addColumnDetails("footerBanner", "footerBanner", objectSchemaInfo);
            this.productsBannerColKey = addColumnDetails("productsBanner", "productsBanner", objectSchemaInfo);
        }

        /**
         * Builds a second info object from an existing one with the given mutability, then copies
         * the four keys over with the copy method below.
         */
        BannersColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BannersColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to BannersColumnInfo, so it must only be given infos of this class; any
         * other ColumnInfo subtype fails with ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BannersColumnInfo src = (BannersColumnInfo) rawSrc;
            final BannersColumnInfo dst = (BannersColumnInfo) rawDst;
            dst.topBannerColKey = src.topBannerColKey;
            dst.categoryTilesColKey = src.categoryTilesColKey;
            dst.footerBannerColKey = src.footerBannerColKey;
            dst.productsBannerColKey = src.productsBannerColKey;
        }
    }

    /**
     * Null until realm$injectObjectContext runs. It carries the realm, the row and the
     * construction flags that the setters consult, and every accessor dereferences it.
     */
    private ProxyState<Banners> proxyState;
    private BannersColumnInfo columnInfo;
    /**
     * Wrappers around the stored lists, one per field. Each is built by the first getter call and
     * reused after that; because it wraps the native OsList, later reads see the current contents
     * without rebuilding.
     */
    private RealmList<TopBanner> topBannerRealmList;
    private RealmList<CategoryTile> categoryTilesRealmList;
    private RealmList<FooterBanner> footerBannerRealmList;
    private RealmList<ProductsBanner> productsBannerRealmList;

    /**
     * Relies on proxyState having been set by realm$injectObjectContext before this body runs,
     * otherwise this line throws NullPointerException. Marking construction finished ends the
     * phase in which the setters honour acceptDefaultValue and excludeFields and copy unmanaged
     * list elements into the Realm.
     */
    com_app_femi9_data_response_BannersRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the thread-local context that newProxyInstance prepared and stores its column info,
     * realm, row and flags. The early return makes repeated calls do nothing, so a proxy keeps the
     * context of its first injection even if the thread-local later holds another object's data.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BannersColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Banners>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the realm before every access, cached hits included, so a closed or otherwise invalid
     * realm is reported here instead of a list being returned over an unusable row.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<TopBanner> realmGet$topBanner() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (topBannerRealmList != null) {
            return topBannerRealmList;
        } else {
            // The first call wraps the native list at the topBanner column in a RealmList bound to
            // this realm and keeps it in topBannerRealmList for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.topBannerColKey);
            topBannerRealmList = new RealmList<TopBanner>(TopBanner.class, osList, proxyState.getRealm$realm());
            return topBannerRealmList;
        }
    }

    /**
     * Writes the given list into the topBanner column by storing each element's object key, and a
     * null value empties the stored list. By the time the key loop runs, every element must be an
     * object this proxy's realm can link, because each one is checked with checkValidObject and
     * then cast to RealmObjectProxy.
     */
    @Override
    public void realmSet$topBanner(RealmList<TopBanner> value) {
        // During construction the context can refuse default values. If it does not accept
        // defaults, or if the field is among the excluded fields that the caller will fill itself,
        // the method returns without writing anything.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("topBanner")) {
                return;
            }
            // Still during construction, an unmanaged list is rebuilt element by element: managed
            // and null entries are kept as they are, and unmanaged entries are replaced by their
            // copyToRealm result. For example, a list [a, b] in which only b is managed becomes
            // [copyToRealm(a), b]. Outside construction no such copying happens.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TopBanner> original = value;
                value = new RealmList<TopBanner>();
                for (TopBanner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.topBannerColKey);
        // When the sizes are equal, each slot is overwritten in place with setRow, so a list of 3
        // replacing a stored list of 3 keeps its length and changes 3 entries. Any other size, or
        // a null value, takes the branch that clears the list and adds the keys again.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing happens before the null test, so null leaves an empty stored list.
            // Otherwise keys are appended in source order; for example, 2 stored entries replaced
            // by a 5-element value end as exactly those 5 keys.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Uses the same cached wrapping as realmGet$topBanner, here over the categoryTiles column and
     * CategoryTile rows.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<CategoryTile> realmGet$categoryTiles() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoryTilesRealmList != null) {
            return categoryTilesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryTilesColKey);
            categoryTilesRealmList = new RealmList<CategoryTile>(CategoryTile.class, osList, proxyState.getRealm$realm());
            return categoryTilesRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$topBanner for categoryTiles: construction-time filtering
     * and copying of unmanaged elements, then an in-place overwrite for equal sizes or
     * clear-and-append otherwise, with null ending as an empty list.
     */
    @Override
    public void realmSet$categoryTiles(RealmList<CategoryTile> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("categoryTiles")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryTile> original = value;
                value = new RealmList<CategoryTile>();
                for (CategoryTile item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryTilesColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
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
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Uses the same cached wrapping as the other getters, over the footerBanner column and
     * FooterBanner rows.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<FooterBanner> realmGet$footerBanner() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (footerBannerRealmList != null) {
            return footerBannerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.footerBannerColKey);
            footerBannerRealmList = new RealmList<FooterBanner>(FooterBanner.class, osList, proxyState.getRealm$realm());
            return footerBannerRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$topBanner for footerBanner. The exclude check uses the
     * literal "footerBanner", which must match the name that createOrUpdateUsingJsonObject puts
     * into excludeFields.
     */
    @Override
    public void realmSet$footerBanner(RealmList<FooterBanner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("footerBanner")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FooterBanner> original = value;
                value = new RealmList<FooterBanner>();
                for (FooterBanner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.footerBannerColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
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
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Uses the same cached wrapping, over the productsBanner column and ProductsBanner rows.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ProductsBanner> realmGet$productsBanner() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsBannerRealmList != null) {
            return productsBannerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsBannerColKey);
            productsBannerRealmList = new RealmList<ProductsBanner>(ProductsBanner.class, osList, proxyState.getRealm$realm());
            return productsBannerRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$topBanner for productsBanner, including the equal-size
     * overwrite and the way a null value ends as an empty list.
     */
    @Override
    public void realmSet$productsBanner(RealmList<ProductsBanner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("productsBanner")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProductsBanner> original = value;
                value = new RealmList<ProductsBanner>();
                for (ProductsBanner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsBannerColKey);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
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
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this class expects: class "Banners" with four persisted LIST link
     * properties, each naming the model class its elements belong to. Renaming a field or its
     * element class here without matching the model changes the schema the Realm checks against.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Banners", 4, 0);
        builder.addPersistedLinkProperty("topBanner", RealmFieldType.LIST, "TopBanner");
        builder.addPersistedLinkProperty("categoryTiles", RealmFieldType.LIST, "CategoryTile");
        builder.addPersistedLinkProperty("footerBanner", RealmFieldType.LIST, "FooterBanner");
        builder.addPersistedLinkProperty("productsBanner", RealmFieldType.LIST, "ProductsBanner");
        return builder.build();
    }

    /**
     * Built once when the class is initialised, and getExpectedObjectSchemaInfo returns this same
     * instance every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys from a concrete schema, so the keys reflect the opened file rather
     * than any fixed numbering.
     */
    public static BannersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BannersColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Banners";
    }

    /**
     * Holds the table name used internally, which matches the simple class name and the name given
     * to the schema builder and to getObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Banners";
    }

    /**
     * Creates one new Banners object in the realm and fills the lists whose keys appear in the
     * JSON. A key mapped to null empties that list, a key mapped to an array replaces the list
     * with objects that the element type's proxy builds from its elements, and an absent key
     * leaves the list as created. The update flag is only forwarded to those nested calls. For
     * example, {"topBanner":[{},{}],"footerBanner":null} gives topBanner two entries, an empty
     * footerBanner, and leaves categoryTiles and productsBanner untouched.
     */
    @SuppressWarnings("cast")
    public static Banners createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Every list key found in the JSON is listed here so that, while the object is being
        // constructed, the setters skip those fields (they check getExcludeFields) and leave them
        // to the code below. The capacity 4 is the number of list fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("topBanner")) {
            excludeFields.add("topBanner");
        }
        if (json.has("categoryTiles")) {
            excludeFields.add("categoryTiles");
        }
        if (json.has("footerBanner")) {
            excludeFields.add("footerBanner");
        }
        if (json.has("productsBanner")) {
            excludeFields.add("productsBanner");
        }
        Banners obj = realm.createObjectInternal(Banners.class, true, excludeFields);

        final com_app_femi9_data_response_BannersRealmProxyInterface objProxy = (com_app_femi9_data_response_BannersRealmProxyInterface) obj;
        if (json.has("topBanner")) {
            // isNull is tested before getJSONArray, because reading a JSON null as an array would
            // throw JSONException.
            if (json.isNull("topBanner")) {
                objProxy.realmSet$topBanner(null);
            } else {
                // Clearing first means the result holds exactly the array's elements, in array
                // order, and each nested object is created or updated before it is appended. A
                // non-array value or a non-object element makes getJSONArray or getJSONObject
                // throw JSONException.
                objProxy.realmGet$topBanner().clear();
                JSONArray array = json.getJSONArray("topBanner");
                for (int i = 0; i < array.length(); i++) {
                    TopBanner item = com_app_femi9_data_response_TopBannerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$topBanner().add(item);
                }
            }
        }
        if (json.has("categoryTiles")) {
            if (json.isNull("categoryTiles")) {
                objProxy.realmSet$categoryTiles(null);
            } else {
                objProxy.realmGet$categoryTiles().clear();
                JSONArray array = json.getJSONArray("categoryTiles");
                for (int i = 0; i < array.length(); i++) {
                    CategoryTile item = com_app_femi9_data_response_CategoryTileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$categoryTiles().add(item);
                }
            }
        }
        if (json.has("footerBanner")) {
            if (json.isNull("footerBanner")) {
                objProxy.realmSet$footerBanner(null);
            } else {
                objProxy.realmGet$footerBanner().clear();
                JSONArray array = json.getJSONArray("footerBanner");
                for (int i = 0; i < array.length(); i++) {
                    FooterBanner item = com_app_femi9_data_response_FooterBannerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$footerBanner().add(item);
                }
            }
        }
        if (json.has("productsBanner")) {
            if (json.isNull("productsBanner")) {
                objProxy.realmSet$productsBanner(null);
            } else {
                objProxy.realmGet$productsBanner().clear();
                JSONArray array = json.getJSONArray("productsBanner");
                for (int i = 0; i < array.length(); i++) {
                    ProductsBanner item = com_app_femi9_data_response_ProductsBannerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$productsBanner().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new unmanaged Banners and then copies it into
     * the realm. The reader must be positioned at the start of an object and is left just after
     * its end. Keys other than the four list names are skipped along with their values, and a
     * later duplicate key replaces the earlier list.
     */
    @SuppressWarnings("cast")
    public static Banners createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Values are gathered on a plain unmanaged instance rather than on a row, so the setters
        // below are the model's own and nothing is written to the realm until copyToRealm at the
        // end.
        final Banners obj = new Banners();
        final com_app_femi9_data_response_BannersRealmProxyInterface objProxy = (com_app_femi9_data_response_BannersRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("topBanner")) {
                // A JSON null must still be consumed with skipValue; otherwise the reader would
                // stay on that token and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topBanner(null);
                } else {
                    // A new empty list is set before the array is read, so an empty array []
                    // yields an empty list rather than null. Each element is parsed by the element
                    // proxy, which consumes exactly that element.
                    objProxy.realmSet$topBanner(new RealmList<TopBanner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TopBanner item = com_app_femi9_data_response_TopBannerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$topBanner().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("categoryTiles")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categoryTiles(null);
                } else {
                    objProxy.realmSet$categoryTiles(new RealmList<CategoryTile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CategoryTile item = com_app_femi9_data_response_CategoryTileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$categoryTiles().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("footerBanner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$footerBanner(null);
                } else {
                    objProxy.realmSet$footerBanner(new RealmList<FooterBanner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FooterBanner item = com_app_femi9_data_response_FooterBannerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$footerBanner().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productsBanner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$productsBanner(null);
                } else {
                    objProxy.realmSet$productsBanner(new RealmList<ProductsBanner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductsBanner item = com_app_femi9_data_response_ProductsBannerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$productsBanner().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including any nested objects or arrays, which
                // keeps the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not obj; the unmanaged instance is discarded.
        return realm.copyToRealm(obj);
    }

    /**
     * Constructs proxies for this class. It loads the realm, row and column info into the
     * thread-local context with acceptDefaultValue false and no excluded fields, constructs the
     * proxy (which picks that context up), and then clears the context so it does not leak into
     * the next construction on this thread.
     */
    private static com_app_femi9_data_response_BannersRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Banners.class), false, Collections.<String> emptyList());
        com_app_femi9_data_response_BannersRealmProxy obj = new com_app_femi9_data_response_BannersRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object of this realm for the given Banners. A live proxy attached to a realm on
     * another thread is rejected with IllegalArgumentException, and one from a realm with the same
     * path is returned unchanged. Otherwise an object already copied in this operation is returned
     * from the cache, and anything else is copied. Frozen proxies skip the first checks and are
     * copied like unmanaged objects.
     */
    public static Banners copyOrUpdate(Realm realm, BannersColumnInfo columnInfo, Banners object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the copies made during the current operation, so an
        // object that appears twice in a graph is copied once and both links point to the same
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Banners) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new Banners row and fills its four lists from the source object's lists. Banners
     * has no primary key column, so the update flag does not change how this object is created; it
     * is only passed on to the element copies.
     */
    public static Banners copy(Realm realm, BannersColumnInfo columnInfo, Banners newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Banners) cachedRealmObject;
        }

        com_app_femi9_data_response_BannersRealmProxyInterface realmObjectSource = (com_app_femi9_data_response_BannersRealmProxyInterface) newObject;

        Table table = realm.getTable(Banners.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        com_app_femi9_data_response_BannersRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is registered before any list is filled. If an element's graph leads back to
        // this source object, the nested copy finds it here instead of recursing without end.
        cache.put(newObject, realmObjectCopy);

        RealmList<TopBanner> topBannerList = realmObjectSource.realmGet$topBanner();
        if (topBannerList != null) {
            RealmList<TopBanner> topBannerRealmList = realmObjectCopy.realmGet$topBanner();
            // A null source list leaves the target list unchanged. A non-null one replaces it
            // completely, in source order, with each element being either a cached copy or the
            // result of the element proxy's copyOrUpdate.
            topBannerRealmList.clear();
            for (int i = 0; i < topBannerList.size(); i++) {
                TopBanner topBannerItem = topBannerList.get(i);
                TopBanner cachetopBanner = (TopBanner) cache.get(topBannerItem);
                if (cachetopBanner != null) {
                    topBannerRealmList.add(cachetopBanner);
                } else {
                    topBannerRealmList.add(com_app_femi9_data_response_TopBannerRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_TopBannerRealmProxy.TopBannerColumnInfo) realm.getSchema().getColumnInfo(TopBanner.class), topBannerItem, update, cache, flags));
                }
            }
        }

        RealmList<CategoryTile> categoryTilesList = realmObjectSource.realmGet$categoryTiles();
        if (categoryTilesList != null) {
            RealmList<CategoryTile> categoryTilesRealmList = realmObjectCopy.realmGet$categoryTiles();
            categoryTilesRealmList.clear();
            for (int i = 0; i < categoryTilesList.size(); i++) {
                CategoryTile categoryTilesItem = categoryTilesList.get(i);
                CategoryTile cachecategoryTiles = (CategoryTile) cache.get(categoryTilesItem);
                if (cachecategoryTiles != null) {
                    categoryTilesRealmList.add(cachecategoryTiles);
                } else {
                    categoryTilesRealmList.add(com_app_femi9_data_response_CategoryTileRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_CategoryTileRealmProxy.CategoryTileColumnInfo) realm.getSchema().getColumnInfo(CategoryTile.class), categoryTilesItem, update, cache, flags));
                }
            }
        }

        RealmList<FooterBanner> footerBannerList = realmObjectSource.realmGet$footerBanner();
        if (footerBannerList != null) {
            RealmList<FooterBanner> footerBannerRealmList = realmObjectCopy.realmGet$footerBanner();
            footerBannerRealmList.clear();
            for (int i = 0; i < footerBannerList.size(); i++) {
                FooterBanner footerBannerItem = footerBannerList.get(i);
                FooterBanner cachefooterBanner = (FooterBanner) cache.get(footerBannerItem);
                if (cachefooterBanner != null) {
                    footerBannerRealmList.add(cachefooterBanner);
                } else {
                    footerBannerRealmList.add(com_app_femi9_data_response_FooterBannerRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_FooterBannerRealmProxy.FooterBannerColumnInfo) realm.getSchema().getColumnInfo(FooterBanner.class), footerBannerItem, update, cache, flags));
                }
            }
        }

        RealmList<ProductsBanner> productsBannerList = realmObjectSource.realmGet$productsBanner();
        if (productsBannerList != null) {
            RealmList<ProductsBanner> productsBannerRealmList = realmObjectCopy.realmGet$productsBanner();
            productsBannerRealmList.clear();
            for (int i = 0; i < productsBannerList.size(); i++) {
                ProductsBanner productsBannerItem = productsBannerList.get(i);
                ProductsBanner cacheproductsBanner = (ProductsBanner) cache.get(productsBannerItem);
                if (cacheproductsBanner != null) {
                    productsBannerRealmList.add(cacheproductsBanner);
                } else {
                    productsBannerRealmList.add(com_app_femi9_data_response_ProductsBannerRealmProxy.copyOrUpdate(realm, (com_app_femi9_data_response_ProductsBannerRealmProxy.ProductsBannerColumnInfo) realm.getSchema().getColumnInfo(ProductsBanner.class), productsBannerItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object straight into a new row without building a managed proxy, and returns the
     * new row's object key. An object already managed by a realm with the same path is not
     * inserted again; its existing key is returned instead. Lists are only appended to, and a null
     * source list is skipped.
     */
    public static long insert(Realm realm, Banners object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Banners.class);
        table.getNativePtr();
        BannersColumnInfo columnInfo = (BannersColumnInfo) realm.getSchema().getColumnInfo(Banners.class);
        // The row key is cached at once, so a cycle through the lists resolves to this row instead
        // of inserting it a second time.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_app_femi9_data_response_BannersRealmProxyInterface objectSource = (com_app_femi9_data_response_BannersRealmProxyInterface) object;
        RealmList<TopBanner> topBannerList = objectSource.realmGet$topBanner();
        if (topBannerList != null) {
            OsList topBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.topBannerColKey);
            for (TopBanner topBannerItem : topBannerList) {
                // Elements already seen in this insert operation reuse their cached key. Others
                // are first inserted by their own proxy, which returns the key to link. For
                // example, the same TopBanner appearing twice yields two links to one TopBanner
                // row.
                Long cacheItemIndextopBanner = cache.get(topBannerItem);
                if (cacheItemIndextopBanner == null) {
                    cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insert(realm, topBannerItem, cache);
                }
                topBannerOsList.addRow(cacheItemIndextopBanner);
            }
        }

        RealmList<CategoryTile> categoryTilesList = objectSource.realmGet$categoryTiles();
        if (categoryTilesList != null) {
            OsList categoryTilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoryTilesColKey);
            for (CategoryTile categoryTilesItem : categoryTilesList) {
                Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                if (cacheItemIndexcategoryTiles == null) {
                    cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insert(realm, categoryTilesItem, cache);
                }
                categoryTilesOsList.addRow(cacheItemIndexcategoryTiles);
            }
        }

        RealmList<FooterBanner> footerBannerList = objectSource.realmGet$footerBanner();
        if (footerBannerList != null) {
            OsList footerBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.footerBannerColKey);
            for (FooterBanner footerBannerItem : footerBannerList) {
                Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                if (cacheItemIndexfooterBanner == null) {
                    cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insert(realm, footerBannerItem, cache);
                }
                footerBannerOsList.addRow(cacheItemIndexfooterBanner);
            }
        }

        RealmList<ProductsBanner> productsBannerList = objectSource.realmGet$productsBanner();
        if (productsBannerList != null) {
            OsList productsBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsBannerColKey);
            for (ProductsBanner productsBannerItem : productsBannerList) {
                Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                if (cacheItemIndexproductsBanner == null) {
                    cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insert(realm, productsBannerItem, cache);
                }
                productsBannerOsList.addRow(cacheItemIndexproductsBanner);
            }
        }

        return rowIndex;
    }

    /**
     * Inserts each object from the iterator in the same way as the single-object insert. One cache
     * is shared across the whole batch, and the table and column info are looked up only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Banners.class);
        table.getNativePtr();
        BannersColumnInfo columnInfo = (BannersColumnInfo) realm.getSchema().getColumnInfo(Banners.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already in the cache were written earlier in this batch, either directly or
            // as list elements of an earlier object, so they are skipped. Objects already managed
            // by this realm only record their existing key.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_app_femi9_data_response_BannersRealmProxyInterface objectSource = (com_app_femi9_data_response_BannersRealmProxyInterface) object;
                RealmList<TopBanner> topBannerList = objectSource.realmGet$topBanner();
                if (topBannerList != null) {
                    OsList topBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.topBannerColKey);
                    for (TopBanner topBannerItem : topBannerList) {
                        Long cacheItemIndextopBanner = cache.get(topBannerItem);
                        if (cacheItemIndextopBanner == null) {
                            cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insert(realm, topBannerItem, cache);
                        }
                        topBannerOsList.addRow(cacheItemIndextopBanner);
                    }
                }

                RealmList<CategoryTile> categoryTilesList = objectSource.realmGet$categoryTiles();
                if (categoryTilesList != null) {
                    OsList categoryTilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoryTilesColKey);
                    for (CategoryTile categoryTilesItem : categoryTilesList) {
                        Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                        if (cacheItemIndexcategoryTiles == null) {
                            cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insert(realm, categoryTilesItem, cache);
                        }
                        categoryTilesOsList.addRow(cacheItemIndexcategoryTiles);
                    }
                }

                RealmList<FooterBanner> footerBannerList = objectSource.realmGet$footerBanner();
                if (footerBannerList != null) {
                    OsList footerBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.footerBannerColKey);
                    for (FooterBanner footerBannerItem : footerBannerList) {
                        Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                        if (cacheItemIndexfooterBanner == null) {
                            cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insert(realm, footerBannerItem, cache);
                        }
                        footerBannerOsList.addRow(cacheItemIndexfooterBanner);
                    }
                }

                RealmList<ProductsBanner> productsBannerList = objectSource.realmGet$productsBanner();
                if (productsBannerList != null) {
                    OsList productsBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsBannerColKey);
                    for (ProductsBanner productsBannerItem : productsBannerList) {
                        Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                        if (cacheItemIndexproductsBanner == null) {
                            cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insert(realm, productsBannerItem, cache);
                        }
                        productsBannerOsList.addRow(cacheItemIndexproductsBanner);
                    }
                }

            }
        }
    }

    /**
     * Works like insert, except that list elements go through insertOrUpdate and a null source
     * list empties the stored list. The table has no primary key, so a new row is created for
     * every object not already managed by a realm at the same path; nothing here looks up an
     * existing row to update.
     */
    public static long insertOrUpdate(Realm realm, Banners object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Banners.class);
        table.getNativePtr();
        BannersColumnInfo columnInfo = (BannersColumnInfo) realm.getSchema().getColumnInfo(Banners.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        OsList topBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.topBannerColKey);
        com_app_femi9_data_response_BannersRealmProxyInterface objectSource = (com_app_femi9_data_response_BannersRealmProxyInterface) object;
        RealmList<TopBanner> topBannerList = objectSource.realmGet$topBanner();
        // Equal lengths are overwritten slot by slot with setRow, and anything else clears the
        // stored list and appends the keys again. For example, a stored list of 2 and a source of
        // 3 take the clear path and end with exactly those 3 keys, while a source of 2 would
        // overwrite both slots instead.
        if (topBannerList != null && topBannerList.size() == topBannerOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = topBannerList.size();
            for (int i = 0; i < objectCount; i++) {
                TopBanner topBannerItem = topBannerList.get(i);
                Long cacheItemIndextopBanner = cache.get(topBannerItem);
                if (cacheItemIndextopBanner == null) {
                    cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, topBannerItem, cache);
                }
                topBannerOsList.setRow(i, cacheItemIndextopBanner);
            }
        } else {
            // Clearing before the null test means a null source list leaves this column empty,
            // whereas insert leaves the column of a null list as created.
            topBannerOsList.removeAll();
            if (topBannerList != null) {
                for (TopBanner topBannerItem : topBannerList) {
                    Long cacheItemIndextopBanner = cache.get(topBannerItem);
                    if (cacheItemIndextopBanner == null) {
                        cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, topBannerItem, cache);
                    }
                    topBannerOsList.addRow(cacheItemIndextopBanner);
                }
            }
        }

        OsList categoryTilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoryTilesColKey);
        RealmList<CategoryTile> categoryTilesList = objectSource.realmGet$categoryTiles();
        if (categoryTilesList != null && categoryTilesList.size() == categoryTilesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = categoryTilesList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryTile categoryTilesItem = categoryTilesList.get(i);
                Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                if (cacheItemIndexcategoryTiles == null) {
                    cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, categoryTilesItem, cache);
                }
                categoryTilesOsList.setRow(i, cacheItemIndexcategoryTiles);
            }
        } else {
            categoryTilesOsList.removeAll();
            if (categoryTilesList != null) {
                for (CategoryTile categoryTilesItem : categoryTilesList) {
                    Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                    if (cacheItemIndexcategoryTiles == null) {
                        cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, categoryTilesItem, cache);
                    }
                    categoryTilesOsList.addRow(cacheItemIndexcategoryTiles);
                }
            }
        }

        OsList footerBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.footerBannerColKey);
        RealmList<FooterBanner> footerBannerList = objectSource.realmGet$footerBanner();
        if (footerBannerList != null && footerBannerList.size() == footerBannerOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = footerBannerList.size();
            for (int i = 0; i < objectCount; i++) {
                FooterBanner footerBannerItem = footerBannerList.get(i);
                Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                if (cacheItemIndexfooterBanner == null) {
                    cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, footerBannerItem, cache);
                }
                footerBannerOsList.setRow(i, cacheItemIndexfooterBanner);
            }
        } else {
            footerBannerOsList.removeAll();
            if (footerBannerList != null) {
                for (FooterBanner footerBannerItem : footerBannerList) {
                    Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                    if (cacheItemIndexfooterBanner == null) {
                        cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, footerBannerItem, cache);
                    }
                    footerBannerOsList.addRow(cacheItemIndexfooterBanner);
                }
            }
        }

        OsList productsBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsBannerColKey);
        RealmList<ProductsBanner> productsBannerList = objectSource.realmGet$productsBanner();
        if (productsBannerList != null && productsBannerList.size() == productsBannerOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objectCount = productsBannerList.size();
            for (int i = 0; i < objectCount; i++) {
                ProductsBanner productsBannerItem = productsBannerList.get(i);
                Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                if (cacheItemIndexproductsBanner == null) {
                    cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, productsBannerItem, cache);
                }
                productsBannerOsList.setRow(i, cacheItemIndexproductsBanner);
            }
        } else {
            productsBannerOsList.removeAll();
            if (productsBannerList != null) {
                for (ProductsBanner productsBannerItem : productsBannerList) {
                    Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                    if (cacheItemIndexproductsBanner == null) {
                        cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, productsBannerItem, cache);
                    }
                    productsBannerOsList.addRow(cacheItemIndexproductsBanner);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with one shared cache. For each object it follows the
     * single-object method exactly, including skipping objects that are already cached or already
     * managed by this realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Banners.class);
        table.getNativePtr();
        BannersColumnInfo columnInfo = (BannersColumnInfo) realm.getSchema().getColumnInfo(Banners.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                OsList topBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.topBannerColKey);
                com_app_femi9_data_response_BannersRealmProxyInterface objectSource = (com_app_femi9_data_response_BannersRealmProxyInterface) object;
                RealmList<TopBanner> topBannerList = objectSource.realmGet$topBanner();
                if (topBannerList != null && topBannerList.size() == topBannerOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = topBannerList.size();
                    for (int i = 0; i < objectCount; i++) {
                        TopBanner topBannerItem = topBannerList.get(i);
                        Long cacheItemIndextopBanner = cache.get(topBannerItem);
                        if (cacheItemIndextopBanner == null) {
                            cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, topBannerItem, cache);
                        }
                        topBannerOsList.setRow(i, cacheItemIndextopBanner);
                    }
                } else {
                    topBannerOsList.removeAll();
                    if (topBannerList != null) {
                        for (TopBanner topBannerItem : topBannerList) {
                            Long cacheItemIndextopBanner = cache.get(topBannerItem);
                            if (cacheItemIndextopBanner == null) {
                                cacheItemIndextopBanner = com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, topBannerItem, cache);
                            }
                            topBannerOsList.addRow(cacheItemIndextopBanner);
                        }
                    }
                }

                OsList categoryTilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoryTilesColKey);
                RealmList<CategoryTile> categoryTilesList = objectSource.realmGet$categoryTiles();
                if (categoryTilesList != null && categoryTilesList.size() == categoryTilesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = categoryTilesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CategoryTile categoryTilesItem = categoryTilesList.get(i);
                        Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                        if (cacheItemIndexcategoryTiles == null) {
                            cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, categoryTilesItem, cache);
                        }
                        categoryTilesOsList.setRow(i, cacheItemIndexcategoryTiles);
                    }
                } else {
                    categoryTilesOsList.removeAll();
                    if (categoryTilesList != null) {
                        for (CategoryTile categoryTilesItem : categoryTilesList) {
                            Long cacheItemIndexcategoryTiles = cache.get(categoryTilesItem);
                            if (cacheItemIndexcategoryTiles == null) {
                                cacheItemIndexcategoryTiles = com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, categoryTilesItem, cache);
                            }
                            categoryTilesOsList.addRow(cacheItemIndexcategoryTiles);
                        }
                    }
                }

                OsList footerBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.footerBannerColKey);
                RealmList<FooterBanner> footerBannerList = objectSource.realmGet$footerBanner();
                if (footerBannerList != null && footerBannerList.size() == footerBannerOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = footerBannerList.size();
                    for (int i = 0; i < objectCount; i++) {
                        FooterBanner footerBannerItem = footerBannerList.get(i);
                        Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                        if (cacheItemIndexfooterBanner == null) {
                            cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, footerBannerItem, cache);
                        }
                        footerBannerOsList.setRow(i, cacheItemIndexfooterBanner);
                    }
                } else {
                    footerBannerOsList.removeAll();
                    if (footerBannerList != null) {
                        for (FooterBanner footerBannerItem : footerBannerList) {
                            Long cacheItemIndexfooterBanner = cache.get(footerBannerItem);
                            if (cacheItemIndexfooterBanner == null) {
                                cacheItemIndexfooterBanner = com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, footerBannerItem, cache);
                            }
                            footerBannerOsList.addRow(cacheItemIndexfooterBanner);
                        }
                    }
                }

                OsList productsBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsBannerColKey);
                RealmList<ProductsBanner> productsBannerList = objectSource.realmGet$productsBanner();
                if (productsBannerList != null && productsBannerList.size() == productsBannerOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = productsBannerList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ProductsBanner productsBannerItem = productsBannerList.get(i);
                        Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                        if (cacheItemIndexproductsBanner == null) {
                            cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, productsBannerItem, cache);
                        }
                        productsBannerOsList.setRow(i, cacheItemIndexproductsBanner);
                    }
                } else {
                    productsBannerOsList.removeAll();
                    if (productsBannerList != null) {
                        for (ProductsBanner productsBannerItem : productsBannerList) {
                            Long cacheItemIndexproductsBanner = cache.get(productsBannerItem);
                            if (cacheItemIndexproductsBanner == null) {
                                cacheItemIndexproductsBanner = com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, productsBannerItem, cache);
                            }
                            productsBannerOsList.addRow(cacheItemIndexproductsBanner);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Banners that follows links down to maxDepth levels,
     * counting from currentDepth. Past maxDepth the result is null; at maxDepth the object is kept
     * but its lists are set to null; below maxDepth each list is rebuilt from detached copies of
     * its elements at currentDepth + 1. For example, currentDepth 0 and maxDepth 1 copies all four
     * lists, and their elements are detached by their own proxies at depth 1.
     */
    public static Banners createDetachedCopy(Banners realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Banners unmanagedObject;
        // The cache entry records the shallowest depth at which this object has been detached, so
        // a shared object is built once per call tree.
        if (cachedObject == null) {
            unmanagedObject = new Banners();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Banners) cachedObject.object;
            }
            // Reached when the object was cached at a deeper level than the current one, for
            // example first at depth 3 and now at depth 1. The same unmanaged instance is kept,
            // its minDepth is lowered to 1 and its lists are rebuilt, so the shallower path gets
            // the extra levels that the deeper one cut off.
            unmanagedObject = (Banners) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_app_femi9_data_response_BannersRealmProxyInterface unmanagedCopy = (com_app_femi9_data_response_BannersRealmProxyInterface) unmanagedObject;
        com_app_femi9_data_response_BannersRealmProxyInterface realmSource = (com_app_femi9_data_response_BannersRealmProxyInterface) realmObject;
        // At the depth limit links are not followed, so the lists become null rather than empty,
        // which lets callers tell a cut-off list from an empty one.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$topBanner(null);
        } else {
            RealmList<TopBanner> managedtopBannerList = realmSource.realmGet$topBanner();
            RealmList<TopBanner> unmanagedtopBannerList = new RealmList<TopBanner>();
            unmanagedCopy.realmSet$topBanner(unmanagedtopBannerList);
            // Each element is detached one level deeper and appended in order, so the unmanaged
            // list keeps the managed list's length and order.
            int nextDepth = currentDepth + 1;
            int size = managedtopBannerList.size();
            for (int i = 0; i < size; i++) {
                TopBanner item = com_app_femi9_data_response_TopBannerRealmProxy.createDetachedCopy(managedtopBannerList.get(i), nextDepth, maxDepth, cache);
                unmanagedtopBannerList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$categoryTiles(null);
        } else {
            RealmList<CategoryTile> managedcategoryTilesList = realmSource.realmGet$categoryTiles();
            RealmList<CategoryTile> unmanagedcategoryTilesList = new RealmList<CategoryTile>();
            unmanagedCopy.realmSet$categoryTiles(unmanagedcategoryTilesList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryTilesList.size();
            for (int i = 0; i < size; i++) {
                CategoryTile item = com_app_femi9_data_response_CategoryTileRealmProxy.createDetachedCopy(managedcategoryTilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryTilesList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$footerBanner(null);
        } else {
            RealmList<FooterBanner> managedfooterBannerList = realmSource.realmGet$footerBanner();
            RealmList<FooterBanner> unmanagedfooterBannerList = new RealmList<FooterBanner>();
            unmanagedCopy.realmSet$footerBanner(unmanagedfooterBannerList);
            int nextDepth = currentDepth + 1;
            int size = managedfooterBannerList.size();
            for (int i = 0; i < size; i++) {
                FooterBanner item = com_app_femi9_data_response_FooterBannerRealmProxy.createDetachedCopy(managedfooterBannerList.get(i), nextDepth, maxDepth, cache);
                unmanagedfooterBannerList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$productsBanner(null);
        } else {
            RealmList<ProductsBanner> managedproductsBannerList = realmSource.realmGet$productsBanner();
            RealmList<ProductsBanner> unmanagedproductsBannerList = new RealmList<ProductsBanner>();
            unmanagedCopy.realmSet$productsBanner(unmanagedproductsBannerList);
            int nextDepth = currentDepth + 1;
            int size = managedproductsBannerList.size();
            for (int i = 0; i < size; i++) {
                ProductsBanner item = com_app_femi9_data_response_ProductsBannerRealmProxy.createDetachedCopy(managedproductsBannerList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsBannerList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Lists the four fields with only the sizes of their stored lists, for example "Banners =
     * proxy[{topBanner:RealmList<TopBanner>[2]},{categoryTiles:RealmList<CategoryTile>[0]},...]".
     * An object whose row is no longer valid prints "Invalid object" instead of touching the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Banners = proxy[");
        stringBuilder.append("{topBanner:");
        stringBuilder.append("RealmList<TopBanner>[").append(realmGet$topBanner().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryTiles:");
        stringBuilder.append("RealmList<CategoryTile>[").append(realmGet$categoryTiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{footerBanner:");
        stringBuilder.append("RealmList<FooterBanner>[").append(realmGet$footerBanner().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productsBanner:");
        stringBuilder.append("RealmList<ProductsBanner>[").append(realmGet$productsBanner().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key using the 17/31 scheme; equals
     * compares these same three values. The long key is folded into an int by XOR of its high and
     * low halves, so key 5 contributes 5. Two proxies for the same row therefore hash alike.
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
     * Treats two proxies as equal when they are of the same class and name the same row at the
     * same state: equal realm paths, the same frozen flag, the same version ID, the same table and
     * the same object key. A plain Banners instance is never equal to a proxy, because the class
     * test fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_app_femi9_data_response_BannersRealmProxy aBanners = (com_app_femi9_data_response_BannersRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aBanners.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Versions must match too, so two frozen snapshots of the same row taken at different
        // versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBanners.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aBanners.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
