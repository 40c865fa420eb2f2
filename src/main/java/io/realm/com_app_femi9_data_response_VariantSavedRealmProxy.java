/*
 * Maps VariantSaved objects onto a database table of four nullable string columns (label,
 * priceVariance, optionId, availableQuantity) and back. Column keys are resolved once into a
 * VariantSavedColumnInfo, and each proxy pairs those keys with a ProxyState bound to one row, so
 * its getters and setters read and write that row directly after checking that the owning realm is
 * still valid. Static entry points bring data in: two JSON readers, copyOrUpdate and copy for
 * turning an unmanaged object into a managed proxy, and insert or insertOrUpdate for writing rows
 * through native table calls without building proxies. createDetachedCopy goes the other way and
 * produces a plain object. newProxyInstance fills the per-thread object context before a proxy is
 * constructed and clears it afterwards, because the proxy takes its realm, row and column keys
 * from that context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.femi9.data.response.VariantSaved;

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

@SuppressWarnings("all")
public class com_app_femi9_data_response_VariantSavedRealmProxy extends VariantSaved
    implements RealmObjectProxy, com_app_femi9_data_response_VariantSavedRealmProxyInterface {

    /**
     * Holds the numeric column key for each of the four properties, looked up by name in the
     * "VariantSaved" table schema, so accessors never have to search for a column by its name.
     */
    static final class VariantSavedColumnInfo extends ColumnInfo {
        long labelColKey;
        long priceVarianceColKey;
        long optionIdColKey;
        long availableQuantityColKey;

        VariantSavedColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 passed to the superclass is the number of columns this info tracks, which
            // matches the four addColumnDetails calls below and the four properties declared in
            // createExpectedObjectSchemaInfo.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VariantSaved");
            this.labelColKey = addColumnDetails("label", "label", objectSchemaInfo);
            this.priceVarianceColKey = addColumnDetails("priceVariance", "priceVariance", objectSchemaInfo);
            this.optionIdColKey = addColumnDetails("optionId", "optionId", objectSchemaInfo);
            this.availableQuantityColKey = addColumnDetails("availableQuantity", "availableQuantity", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass copies its own state, then copy(src, this) moves the
         * four keys across, so a copy stays usable even if the source is later changed.
         */
        VariantSavedColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VariantSavedColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be VariantSavedColumnInfo; the casts throw ClassCastException
         * if any other ColumnInfo is passed.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VariantSavedColumnInfo src = (VariantSavedColumnInfo) rawSrc;
            final VariantSavedColumnInfo dst = (VariantSavedColumnInfo) rawDst;
            dst.labelColKey = src.labelColKey;
            dst.priceVarianceColKey = src.priceVarianceColKey;
            dst.optionIdColKey = src.optionIdColKey;
            dst.availableQuantityColKey = src.availableQuantityColKey;
        }
    }

    /**
     * Built once, when the class is loaded, and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the per-thread context; it stays null until that
     * method has run.
     */
    private VariantSavedColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row; it is null until realm$injectObjectContext runs, and
     * every accessor dereferences it.
     */
    private ProxyState<VariantSaved> proxyState;

    com_app_femi9_data_response_VariantSavedRealmProxy() {
        // proxyState must already be non-null at this point, so realm$injectObjectContext has to
        // have run during construction; otherwise this line throws NullPointerException. Marking
        // construction finished switches the setters from default-value mode to normal writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the first binding instead of rebinding
        // to whatever context is current.
        if (proxyState != null) {
            return;
        }

        // Reads the thread-local context that newProxyInstance or the library fills just before
        // construction; if nothing has been set, the column info, realm and row copied here are
        // whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (VariantSavedColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<VariantSaved>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The acceptDefaultValue flag decides whether assignments made while the object is still
        // under construction reach the row; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the label column straight from the row; checkIfValid throws if the realm has been
     * closed or is used from the wrong thread, so a stale proxy fails loudly instead of reading
     * freed memory.
     */
    @SuppressWarnings("cast")
    public String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelColKey);
    }

    /**
     * Writes go straight to the row. The same three-way pattern is repeated for each of the other
     * three setters.
     */
    public void realmSet$label(String value) {
        // While the object is still being constructed, field initialisers in VariantSaved may
        // assign values through this setter; this branch decides whether those assignments land in
        // the row.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, for example for proxies created by newProxyInstance
            // over an existing row, the assignment is dropped so it cannot overwrite data already
            // stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Default values are written through the table with the final flag true, which marks
            // the write as a default, unlike a normal row write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.labelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction each write first checks the realm; a null value clears the column,
        // which the schema allows because all four columns are nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelColKey, value);
    }

    /**
     * Same read path as realmGet$label, for the priceVariance column; the value is a String, not a
     * number.
     */
    @SuppressWarnings("cast")
    public String realmGet$priceVariance() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceVarianceColKey);
    }

    /**
     * Same construction-time and normal-time write rules as realmSet$label, applied to
     * priceVariance.
     */
    public void realmSet$priceVariance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceVarianceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.priceVarianceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceVarianceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceVarianceColKey, value);
    }

    /**
     * Same read path as realmGet$label, for optionId.
     */
    @SuppressWarnings("cast")
    public String realmGet$optionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionIdColKey);
    }

    /**
     * Same write rules as realmSet$label, applied to optionId.
     */
    public void realmSet$optionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.optionIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.optionIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionIdColKey, value);
    }

    /**
     * Same read path as realmGet$label; availableQuantity is stored as a String, so callers must
     * parse it themselves if they need a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$availableQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.availableQuantityColKey);
    }

    /**
     * Same write rules as realmSet$label, applied to availableQuantity.
     */
    public void realmSet$availableQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.availableQuantityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.availableQuantityColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.availableQuantityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.availableQuantityColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // "VariantSaved" with 4 persisted and 0 computed properties; the name must match the one
        // used in VariantSavedColumnInfo and getSimpleClassName, or column lookups would fail.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VariantSaved", 4, 0);
        // The three false flags declare a string column that is not a primary key, not indexed and
        // not required, so null is a legal stored value.
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("priceVariance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("optionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("availableQuantity", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load, used to check or create the on-disk table for
     * this class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the four column keys against the given schema; call it only after the VariantSaved
     * table exists in that schema.
     */
    public static VariantSavedColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VariantSavedColumnInfo(schemaInfo);
    }

    /**
     * Table name used for VariantSaved; it must stay equal to the names used in the schema builder
     * and column info.
     */
    public static String getSimpleClassName() {
        return "VariantSaved";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VariantSaved";
    }

    /**
     * Always creates a new object in the realm. The table declares no primary key, so there is no
     * existing row to match, and the result is a new row even when update is true.
     */
    @SuppressWarnings("cast")
    public static VariantSaved createOrUpdateUsingJsonObject(Realm realm,
                                                             JSONObject json, boolean update)
        throws JSONException {
        // The true flag accepts default values, so initialisers in VariantSaved can fill the new
        // row before any JSON is applied; the empty list excludes no fields.
        VariantSaved obj = realm.createObjectInternal(VariantSaved.class, true, Collections.<String>emptyList());

        final com_app_femi9_data_response_VariantSavedRealmProxyInterface objProxy = (com_app_femi9_data_response_VariantSavedRealmProxyInterface) obj;
        // A key that is absent leaves the column at its default, while a key that is present with
        // JSON null stores null. For example, {"label":null} clears label, but {} leaves it as the
        // default.
        if (json.has("label")) {
            if (json.isNull("label")) {
                objProxy.realmSet$label(null);
            } else {
                // JSONObject.getString turns non-string values into text, so
                // {"availableQuantity":5} (likewise for this key) is stored as "5" instead of
                // being rejected.
                objProxy.realmSet$label((java.lang.String) json.getString("label"));
            }
        }
        if (json.has("priceVariance")) {
            if (json.isNull("priceVariance")) {
                objProxy.realmSet$priceVariance(null);
            } else {
                objProxy.realmSet$priceVariance((java.lang.String) json.getString("priceVariance"));
            }
        }
        if (json.has("optionId")) {
            if (json.isNull("optionId")) {
                objProxy.realmSet$optionId(null);
            } else {
                objProxy.realmSet$optionId((java.lang.String) json.getString("optionId"));
            }
        }
        if (json.has("availableQuantity")) {
            if (json.isNull("availableQuantity")) {
                objProxy.realmSet$availableQuantity(null);
            } else {
                objProxy.realmSet$availableQuantity((java.lang.String) json.getString("availableQuantity"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged VariantSaved, then copies it into the realm in a
     * single step, so a parse error part-way through leaves no row behind.
     */
    @SuppressWarnings("cast")
    public static VariantSaved createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain VariantSaved is used here, so the setter calls below only set Java fields and do
        // not touch the database until copyToRealm.
        VariantSaved obj = new VariantSaved();
        final com_app_femi9_data_response_VariantSavedRealmProxyInterface objProxy = (com_app_femi9_data_response_VariantSavedRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("label")) {
                // A JSON null has to be consumed with skipValue before moving on; otherwise the
                // next nextName call would find the null still waiting and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label(null);
                } else {
                    // JsonReader.nextString also accepts number tokens and returns their text, so
                    // "price":12.5 is stored as "12.5"; a boolean or nested value here throws
                    // IllegalStateException.
                    objProxy.realmSet$label((java.lang.String) reader.nextString());
                }
            } else if (name.equals("priceVariance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$priceVariance(null);
                } else {
                    objProxy.realmSet$priceVariance((java.lang.String) reader.nextString());
                }
            } else if (name.equals("optionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$optionId(null);
                } else {
                    objProxy.realmSet$optionId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("availableQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$availableQuantity(null);
                } else {
                    objProxy.realmSet$availableQuantity((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown keys, nested objects included, are skipped whole, so extra fields in the
                // payload are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged object into a managed proxy bound to a new row; the
        // returned object, not obj, is the one backed by the database.
        return realm.copyToRealm(obj);
    }

    /**
     * Makes a proxy over an existing row by setting the per-thread context, constructing the proxy
     * (which reads that context) and then clearing it.
     */
    private static com_app_femi9_data_response_VariantSavedRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag rejects default values, so field initialisers run during construction
        // cannot overwrite data already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VariantSaved.class), false, Collections.<String>emptyList());
        com_app_femi9_data_response_VariantSavedRealmProxy obj = new com_app_femi9_data_response_VariantSavedRealmProxy();
        // Clearing the context keeps a later, unrelated construction on this thread from binding
        // to the same row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object managed by this realm for the given VariantSaved, reusing what it can
     * before copying.
     */
    public static VariantSaved copyOrUpdate(Realm realm, VariantSavedColumnInfo columnInfo, VariantSaved object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones, since they cannot
        // be returned as live objects of this realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from a realm opened on another thread cannot be read here, so
                // copying it is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so it is returned
                // unchanged and no duplicate row is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy, so the same source met twice in
        // one call produces one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VariantSaved) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates exactly one new row from the source's four values and returns a proxy for it, unless
     * the cache already holds a copy.
     */
    public static VariantSaved copy(Realm realm, VariantSavedColumnInfo columnInfo, VariantSaved newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly, without passing through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VariantSaved) cachedRealmObject;
        }

        com_app_femi9_data_response_VariantSavedRealmProxy realmObject = null;
        final com_app_femi9_data_response_VariantSavedRealmProxyInterface realmObjectSource = (com_app_femi9_data_response_VariantSavedRealmProxyInterface) newObject;

        Table table = realm.getTable(VariantSaved.class);
        // The builder collects every column value first and creates the row in one native call, so
        // the row never exists half-filled.
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.labelColKey, realmObjectSource.realmGet$label());
        builder.addString(columnInfo.priceVarianceColKey, realmObjectSource.realmGet$priceVariance());
        builder.addString(columnInfo.optionIdColKey, realmObjectSource.realmGet$optionId());
        builder.addString(columnInfo.availableQuantityColKey, realmObjectSource.realmGet$availableQuantity());

        // After this call the builder's values are in the table; the returned Row is then wrapped
        // in a proxy that reads from it.
        Row row = builder.createNewObject();
        realmObject = newProxyInstance(realm, row);
        // Recording the new proxy lets later lookups for the same source during this operation
        // reuse it.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes one object as a new row and returns its object key without building a proxy; the
     * cache receives the source-to-key mapping.
     */
    public static long insert(Realm realm, VariantSaved object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm is not inserted again; its existing key is
        // returned, and the cache is not updated.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VariantSaved.class);
        long tableNativePtr = table.getNativePtr();
        VariantSavedColumnInfo columnInfo = (VariantSavedColumnInfo) realm.getSchema().getColumnInfo(VariantSaved.class);
        // createRow returns the new object's key, despite the rowIndex name; every write below
        // addresses the row by that key.
        long rowIndex = OsObject.createRow(table);
        // The key goes into the cache before the columns are filled, so callers see the mapping
        // even for an object that is only partly written.
        cache.put(object, rowIndex);
        String realmGet$label = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$label();
        // Null values are skipped, which leaves the column at whatever a newly created row holds;
        // insertOrUpdate writes the nulls explicitly.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowIndex, realmGet$label, false);
        }
        String realmGet$priceVariance = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$priceVariance();
        if (realmGet$priceVariance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, realmGet$priceVariance, false);
        }
        String realmGet$optionId = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$optionId();
        if (realmGet$optionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, rowIndex, realmGet$optionId, false);
        }
        String realmGet$availableQuantity = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$availableQuantity();
        if (realmGet$availableQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, realmGet$availableQuantity, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insert that looks up the table, native pointer and column info once for the
     * whole batch and then loops.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VariantSaved.class);
        long tableNativePtr = table.getNativePtr();
        VariantSavedColumnInfo columnInfo = (VariantSavedColumnInfo) realm.getSchema().getColumnInfo(VariantSaved.class);
        VariantSaved object = null;
        while (objects.hasNext()) {
            object = (VariantSaved) objects.next();
            // An object already in the cache was handled earlier in this batch, or in an enclosing
            // call, and is skipped so it gets only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // An object that is already managed in this realm is only recorded under its
                    // existing key, and the loop moves on without creating a row.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each new element gets its own row, filled the same way as in the single-object
                // insert, with null fields skipped.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$label = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowIndex, realmGet$label, false);
                }
                String realmGet$priceVariance = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$priceVariance();
                if (realmGet$priceVariance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, realmGet$priceVariance, false);
                }
                String realmGet$optionId = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$optionId();
                if (realmGet$optionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, rowIndex, realmGet$optionId, false);
                }
                String realmGet$availableQuantity = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$availableQuantity();
                if (realmGet$availableQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, realmGet$availableQuantity, false);
                }
            }
        }
    }

    /**
     * Like insert, but each column is written even when the value is null. With no primary key to
     * match on, this still always creates a new row.
     */
    public static long insertOrUpdate(Realm realm, VariantSaved object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VariantSaved.class);
        long tableNativePtr = table.getNativePtr();
        VariantSavedColumnInfo columnInfo = (VariantSavedColumnInfo) realm.getSchema().getColumnInfo(VariantSaved.class);
        // A new row is created every time; there is no lookup of an existing row for this object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$label = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowIndex, realmGet$label, false);
        } else {
            // Writing null explicitly makes the row reflect the source exactly, whatever value a
            // new row would otherwise hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowIndex, false);
        }
        String realmGet$priceVariance = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$priceVariance();
        if (realmGet$priceVariance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, realmGet$priceVariance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, false);
        }
        String realmGet$optionId = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$optionId();
        if (realmGet$optionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, rowIndex, realmGet$optionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionIdColKey, rowIndex, false);
        }
        String realmGet$availableQuantity = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$availableQuantity();
        if (realmGet$availableQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, realmGet$availableQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: it skips objects already cached or already managed here and
     * otherwise creates a row with all four columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VariantSaved.class);
        long tableNativePtr = table.getNativePtr();
        VariantSavedColumnInfo columnInfo = (VariantSavedColumnInfo) realm.getSchema().getColumnInfo(VariantSaved.class);
        VariantSaved object = null;
        while (objects.hasNext()) {
            object = (VariantSaved) objects.next();
            // The cache check keeps an object that appears twice in the iterator from being
            // written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Same fill as single insertOrUpdate: each column receives either the string or an
                // explicit null.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$label = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowIndex, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowIndex, false);
                }
                String realmGet$priceVariance = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$priceVariance();
                if (realmGet$priceVariance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, realmGet$priceVariance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priceVarianceColKey, rowIndex, false);
                }
                String realmGet$optionId = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$optionId();
                if (realmGet$optionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, rowIndex, realmGet$optionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.optionIdColKey, rowIndex, false);
                }
                String realmGet$availableQuantity = ((com_app_femi9_data_response_VariantSavedRealmProxyInterface) object).realmGet$availableQuantity();
                if (realmGet$availableQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, realmGet$availableQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.availableQuantityColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged VariantSaved holding the current values of a managed one, so it can be
     * used after the realm closes.
     */
    public static VariantSaved createDetachedCopy(VariantSaved realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or given null, the method returns null; for example, maxDepth 0 copies
        // the top object at depth 0, while a call at depth 1 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each source was copied, so one source
        // maps to a single detached object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VariantSaved unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VariantSaved();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is; reaching the object
            // again at a deeper level cannot add anything.
            if (currentDepth >= cachedObject.minDepth) {
                return (VariantSaved) cachedObject.object;
            }
            unmanagedObject = (VariantSaved) cachedObject.object;
            // Reaching the object at a shallower depth than before (say 1 after 2) refills the
            // same instance and lowers minDepth, so deeper limits are computed from the shorter
            // path.
            cachedObject.minDepth = currentDepth;
        }
        com_app_femi9_data_response_VariantSavedRealmProxyInterface unmanagedCopy = (com_app_femi9_data_response_VariantSavedRealmProxyInterface) unmanagedObject;
        com_app_femi9_data_response_VariantSavedRealmProxyInterface realmSource = (com_app_femi9_data_response_VariantSavedRealmProxyInterface) realmObject;
        // Reads go through the managed getters, and the writes set plain fields on the unmanaged
        // copy.
        unmanagedCopy.realmSet$label(realmSource.realmGet$label());
        unmanagedCopy.realmSet$priceVariance(realmSource.realmGet$priceVariance());
        unmanagedCopy.realmSet$optionId(realmSource.realmGet$optionId());
        unmanagedCopy.realmSet$availableQuantity(realmSource.realmGet$availableQuantity());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted row or a closed realm gives "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like VariantSaved =
        // proxy[{label:Red},{priceVariance:null},{optionId:7},{availableQuantity:3}], with a null
        // field printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("VariantSaved = proxy[");
        {
            stringBuilder.append("{label:");
            stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{priceVariance:");
            stringBuilder.append(realmGet$priceVariance() != null ? realmGet$priceVariance() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{optionId:");
            stringBuilder.append(realmGet$optionId() != null ? realmGet$optionId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{availableQuantity:");
            stringBuilder.append(realmGet$availableQuantity() != null ? realmGet$availableQuantity() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the library access to the realm and row behind this object; it is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends only on realm path, table name and object key, not on field values, so it
     * stays the same when fields change and matches equals for the same row.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; for key 5 the high
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * realm file, at the same frozen state and version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain unmanaged VariantSaved is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_app_femi9_data_response_VariantSavedRealmProxy aVariantSaved = (com_app_femi9_data_response_VariantSavedRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVariantSaved.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared null-safely: both null counts as a match, one null as a mismatch.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different transaction versions are unequal even when the row key
        // matches, since their contents may differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aVariantSaved.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // The object key is the last check; matching path, version and table name still differ if
        // the keys differ.
        if (proxyState.getRow$realm().getObjectKey() != aVariantSaved.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
