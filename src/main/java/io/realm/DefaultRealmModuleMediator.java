/*
 * Routes each Realm operation on the app's 33 model classes to the per-class proxy that carries it
 * out. A fixed set of model classes is built once when the class is initialised. Each overriding
 * method compares the requested or resolved class against the models with exact equals, calls the
 * matching proxy's static method or constructor, and throws the exception from
 * getMissingProxyClassException when nothing matches. Methods that receive an object instead of a
 * Class first map a proxy instance back to its model class through getSuperclass. Collection
 * inserts pick one proxy from the first element, then hand it the rest of the iterator and a
 * shared cache.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator serves. The static block below fills it once, and
     * getModelClasses exposes it. Because it is wrapped unmodifiable, a caller that tries add or
     * remove gets UnsupportedOperationException and cannot change which classes the mediator
     * reports.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 33 equals the number of add calls that follow. HashSet rounds it up to a
        // 64-slot table with a load threshold of 48, so all 33 entries fit without a rehash.
        // Iterating the set gives hash order, not the order of the adds.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(33);
        // Each add names the model class, never its proxy; proxies are chosen per call by the
        // methods below. This set only states which classes exist, so a class kept in a dispatch
        // chain but left out here would still be dispatched, yet getModelClasses would not report
        // it.
        modelClasses.add(com.app.femi9.data.FingerPrintAuth.class);
        modelClasses.add(com.app.femi9.data.GetCart.class);
        // The classes come from three packages: data, data.response and models. Every comparison
        // below spells out the fully qualified class, so only the exact class matches, whatever
        // other class shares its simple name.
        modelClasses.add(com.app.femi9.data.response.Address.class);
        modelClasses.add(com.app.femi9.data.response.Attribute.class);
        modelClasses.add(com.app.femi9.data.response.AttributeMain.class);
        // AttributeMainSaved and AttributeSaved are classes separate from AttributeMain and
        // Attribute. Every dispatch uses equals on the exact class, so a Saved object never
        // reaches a non-Saved branch, and the reverse holds too.
        modelClasses.add(com.app.femi9.data.response.AttributeMainSaved.class);
        modelClasses.add(com.app.femi9.data.response.AttributeSaved.class);
        modelClasses.add(com.app.femi9.data.response.Banners.class);
        modelClasses.add(com.app.femi9.data.response.Category.class);
        modelClasses.add(com.app.femi9.data.response.CategoryMain.class);
        modelClasses.add(com.app.femi9.data.response.CategoryTile.class);
        modelClasses.add(com.app.femi9.data.response.CurrencyData.class);
        modelClasses.add(com.app.femi9.data.response.FooterBanner.class);
        modelClasses.add(com.app.femi9.data.response.HomeData.class);
        modelClasses.add(com.app.femi9.data.response.HomeProduct.class);
        modelClasses.add(com.app.femi9.data.response.HomeProductsImage.class);
        modelClasses.add(com.app.femi9.data.response.Image.class);
        modelClasses.add(com.app.femi9.data.response.LoginData.class);
        modelClasses.add(com.app.femi9.data.response.Options.class);
        modelClasses.add(com.app.femi9.data.response.OptionsSaved.class);
        // ProductDetail, ProductDetailImage, ProductDetailImageSaved and ProductDetailSaved are
        // four distinct entries. Each one gets its own branch in every chain below, and its own
        // proxy.
        modelClasses.add(com.app.femi9.data.response.ProductDetail.class);
        modelClasses.add(com.app.femi9.data.response.ProductDetailImage.class);
        modelClasses.add(com.app.femi9.data.response.ProductDetailImageSaved.class);
        modelClasses.add(com.app.femi9.data.response.ProductDetailSaved.class);
        modelClasses.add(com.app.femi9.data.response.ProductsBanner.class);
        modelClasses.add(com.app.femi9.data.response.SortData.class);
        modelClasses.add(com.app.femi9.data.response.StaticPage.class);
        modelClasses.add(com.app.femi9.data.response.SubCategory.class);
        modelClasses.add(com.app.femi9.data.response.TopBanner.class);
        modelClasses.add(com.app.femi9.data.response.VariantSaved.class);
        // Search and Variant sit in the data package rather than data.response, so their proxies
        // below are com_app_femi9_data_SearchRealmProxy and com_app_femi9_data_VariantRealmProxy.
        modelClasses.add(com.app.femi9.data.Search.class);
        modelClasses.add(com.app.femi9.data.Variant.class);
        // Bag is the only class from the models package; its proxy below is
        // com_app_femi9_models_BagRealmProxy.
        modelClasses.add(com.app.femi9.models.Bag.class);
        // The set is wrapped only after every add has run, so it is complete before anyone can see
        // it. The static block runs once per class initialisation, so every call to
        // getModelClasses returns this same instance.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the schema description each model class is expected to have by calling each proxy's
     * static getExpectedObjectSchemaInfo. A new HashMap is created on every call and nothing is
     * cached, so a caller that changes the returned map affects only its own copy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 33 again equals the number of put calls. The keys are the same 33
        // classes as in MODEL_CLASSES, so the map's key set and that set only agree while both are
        // edited together.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(33);
        // Each put pairs a model class with the schema info from its own proxy. Nothing here
        // checks the pairing, so pairing FingerPrintAuth.class with another class's proxy would
        // give FingerPrintAuth the wrong expected schema.
        infoMap.put(com.app.femi9.data.FingerPrintAuth.class, io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.GetCart.class, io.realm.com_app_femi9_data_GetCartRealmProxy.getExpectedObjectSchemaInfo());
        // Proxy names follow one visible pattern: the model's package with dots turned into
        // underscores, then the simple name, then RealmProxy. For example,
        // com.app.femi9.data.response.Address pairs with
        // com_app_femi9_data_response_AddressRealmProxy.
        infoMap.put(com.app.femi9.data.response.Address.class, io.realm.com_app_femi9_data_response_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.Attribute.class, io.realm.com_app_femi9_data_response_AttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.AttributeMain.class, io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.AttributeMainSaved.class, io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.AttributeSaved.class, io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.Banners.class, io.realm.com_app_femi9_data_response_BannersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.Category.class, io.realm.com_app_femi9_data_response_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.CategoryMain.class, io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.CategoryTile.class, io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.CurrencyData.class, io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.FooterBanner.class, io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.HomeData.class, io.realm.com_app_femi9_data_response_HomeDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.HomeProduct.class, io.realm.com_app_femi9_data_response_HomeProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.HomeProductsImage.class, io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.Image.class, io.realm.com_app_femi9_data_response_ImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.LoginData.class, io.realm.com_app_femi9_data_response_LoginDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.Options.class, io.realm.com_app_femi9_data_response_OptionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.OptionsSaved.class, io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.ProductDetail.class, io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.ProductDetailImage.class, io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.ProductDetailImageSaved.class, io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.ProductDetailSaved.class, io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.ProductsBanner.class, io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.SortData.class, io.realm.com_app_femi9_data_response_SortDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.StaticPage.class, io.realm.com_app_femi9_data_response_StaticPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.SubCategory.class, io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.response.TopBanner.class, io.realm.com_app_femi9_data_response_TopBannerRealmProxy.getExpectedObjectSchemaInfo());
        // VariantSaved, from data.response, and Variant, from data, two entries further on, are
        // separate keys. Their similar names do not merge their schema entries.
        infoMap.put(com.app.femi9.data.response.VariantSaved.class, io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.Search.class, io.realm.com_app_femi9_data_SearchRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.femi9.data.Variant.class, io.realm.com_app_femi9_data_VariantRealmProxy.getExpectedObjectSchemaInfo());
        // Bag is the last put, but HashMap ignores insertion order, so a put's position here
        // carries no meaning.
        infoMap.put(com.app.femi9.models.Bag.class, io.realm.com_app_femi9_models_BagRealmProxy.getExpectedObjectSchemaInfo());
        // Unlike MODEL_CLASSES, the map is returned without an unmodifiable wrapper, so the caller
        // may change it freely.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo for one model class by passing schemaInfo, unchanged, to that class's
     * proxy. The tests use equals on Class objects, so a proxy class or any other subclass passed
     * as clazz matches no branch and ends at the throw. The first equal branch returns, and the 33
     * classes are all distinct, so the order of the tests affects only how many comparisons run,
     * not the result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any comparison. Its checks therefore apply to every
        // call, including one whose class would later reach the exception at the end.
        checkClass(clazz);

        // Trace: createColumnInfo(FingerPrintAuth.class, info) returns here after one comparison.
        // A Bag request passes through all 33 tests before its branch returns.
        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            // Only the FingerPrintAuth proxy reads schemaInfo on this path; the mediator itself
            // adds nothing to it and keeps no reference to it.
            return io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return io.realm.com_app_femi9_data_GetCartRealmProxy.createColumnInfo(schemaInfo);
        }
        // Address is the first data.response class in the chain. The test compares the whole
        // class, so a class named Address in another package would not match.
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            return io.realm.com_app_femi9_data_response_AddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return io.realm.com_app_femi9_data_response_AttributeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        // Banners, FooterBanner, ProductsBanner and TopBanner each have their own branch. A
        // request for one of them never returns another one's column info.
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return io.realm.com_app_femi9_data_response_BannersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return io.realm.com_app_femi9_data_response_CategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            return io.realm.com_app_femi9_data_response_HomeDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            return io.realm.com_app_femi9_data_response_HomeProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.createColumnInfo(schemaInfo);
        }
        // Image, HomeProductsImage and ProductDetailImage are three distinct classes. Each is
        // matched by its own branch and gets its own proxy's column info.
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            return io.realm.com_app_femi9_data_response_ImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return io.realm.com_app_femi9_data_response_LoginDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return io.realm.com_app_femi9_data_response_OptionsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            return io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return io.realm.com_app_femi9_data_response_SortDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return io.realm.com_app_femi9_data_response_StaticPageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return io.realm.com_app_femi9_data_response_TopBannerRealmProxy.createColumnInfo(schemaInfo);
        }
        // VariantSaved here and Variant further down are unrelated as far as this dispatch goes,
        // each with its own proxy.
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            return io.realm.com_app_femi9_data_SearchRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return io.realm.com_app_femi9_data_VariantRealmProxy.createColumnInfo(schemaInfo);
        }
        // Bag is compared last; reaching this test means no other model matched.
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            return io.realm.com_app_femi9_models_BagRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 33 models. The exception built by the
        // inherited getMissingProxyClassException is thrown here, so no ColumnInfo is ever
        // returned for an unknown class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a fixed string that, in every branch, equals the class's simple name;
     * for example, com.app.femi9.models.Bag gives "Bag". The strings are literals, not computed
     * with getSimpleName, so renaming a model class leaves its old string here until this method
     * is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same inherited guard as in createColumnInfo runs before any name is returned.
        checkClass(clazz);

        // All 33 returned strings are distinct, even though the classes span three packages. The
        // package is dropped, so a new model sharing a simple name with an existing one would
        // produce a repeated string.
        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            return "FingerPrintAuth";
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return "GetCart";
        }
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            return "Address";
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return "Attribute";
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return "AttributeMain";
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return "AttributeMainSaved";
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return "AttributeSaved";
        }
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return "Banners";
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return "Category";
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return "CategoryMain";
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return "CategoryTile";
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return "CurrencyData";
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return "FooterBanner";
        }
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            return "HomeData";
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            return "HomeProduct";
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return "HomeProductsImage";
        }
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            // Image returns plain "Image", while HomeProductsImage and ProductDetailImage keep
            // their longer names, so the three still yield different strings.
            return "Image";
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return "LoginData";
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return "Options";
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return "OptionsSaved";
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return "ProductDetail";
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return "ProductDetailImage";
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return "ProductDetailImageSaved";
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            // ProductDetailSaved and ProductDetailImageSaved both end in Saved but map to
            // different strings, one per class.
            return "ProductDetailSaved";
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return "ProductsBanner";
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return "SortData";
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return "StaticPage";
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return "SubCategory";
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return "TopBanner";
        }
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return "VariantSaved";
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            // Search is one of the two classes from the data package, and its package appears
            // nowhere in the returned string.
            return "Search";
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return "Variant";
        }
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag from the models package likewise yields only its simple name.
            return "Bag";
        }
        // An unknown class gets the missing-proxy exception rather than a fallback name, so this
        // method never returns a default string.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The cast suppression covers the clazz.cast calls, which turn each newly built proxy into E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetches the shared RealmObjectContext from BaseRealm.objectContext. It is filled before
        // a proxy is constructed and cleared in finally. Code that reads it while the proxy is
        // being built therefore sees this call's realm, row, column info, default-value flag and
        // excluded fields, and none of them remain in it after the call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try begins before the set call, so the clear in finally runs whether setting,
        // checkClass, construction or the final throw ends the method.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // throws ClassCastException inside the try, and finally still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Here the guard runs after the context is filled, unlike the other methods, where it
            // runs first. If it throws, finally removes what set stored.
            checkClass(clazz);

            // Each branch constructs its proxy with no arguments. Whatever the proxy needs about
            // the row can come only from the context filled above, not from constructor
            // parameters.
            if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
                // clazz.cast succeeds because the FingerPrintAuth proxy is a FingerPrintAuth; with
                // E as FingerPrintAuth, the caller receives a typed object without an unchecked
                // cast.
                return clazz.cast(new io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.GetCart.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_GetCartRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Address.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_AddressRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_AttributeRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_AttributeMainRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_BannersRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Category.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_CategoryRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_CategoryMainRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_CategoryTileRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_FooterBannerRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_HomeDataRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_HomeProductRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Image.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ImageRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_LoginDataRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.Options.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_OptionsRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy());
            }
            // newInstance(ProductDetail.class, ...) builds a ProductDetail proxy here. Asking for
            // ProductDetailSaved.class builds that other proxy three branches later and never this
            // one.
            if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ProductDetailRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_SortDataRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_StaticPageRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_SubCategoryRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_TopBannerRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_response_VariantSavedRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.Search.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_SearchRealmProxy());
            }
            if (clazz.equals(com.app.femi9.data.Variant.class)) {
                return clazz.cast(new io.realm.com_app_femi9_data_VariantRealmProxy());
            }
            if (clazz.equals(com.app.femi9.models.Bag.class)) {
                // Bag is the last class tried; a request that gets past this test falls to the
                // throw below, which is still inside the try.
                return clazz.cast(new io.realm.com_app_femi9_models_BagRealmProxy());
            }
            // Thrown from inside the try, so the finally below clears the context before the
            // exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // The clear runs on every exit path, a successful return included, so the next use of
            // this context starts empty instead of holding the previous row and column info.
            objectContext.clear();
        }
    }

    /**
     * Returns the unmodifiable set built at class initialisation. No copy is made, so every caller
     * shares the one instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj to its model class's proxy copyOrUpdate together with realm, the column info from
     * realm.getSchema(), the update flag, the cache and the import flags. The last three are
     * passed through unchanged, so the proxy and this call share them. No checkClass call runs
     * here, because the class is derived from obj itself rather than supplied by the caller.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Trace: a managed Bag is a BagRealmProxy instance, so getSuperclass gives Bag.class and
        // the Bag branch runs. An unmanaged new Bag() is not a RealmObjectProxy, so getClass
        // already gives Bag.class. A null obj fails the instanceof test and then throws
        // NullPointerException at obj.getClass().
        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            // The schema's column info is cast to FingerPrintAuthColumnInfo because the proxy's
            // copyOrUpdate takes that subtype. A schema entry of any other ColumnInfo type would
            // throw ClassCastException here, before the proxy runs.
            return clazz.cast(io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.FingerPrintAuthColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.FingerPrintAuth.class), (com.app.femi9.data.FingerPrintAuth) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_GetCartRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_GetCartRealmProxy.GetCartColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.GetCart.class), (com.app.femi9.data.GetCart) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            // obj is cast to Address only after the class test matched: either its superclass is
            // Address or its own class is Address. In both cases it is an Address, so this cast
            // holds.
            return clazz.cast(io.realm.com_app_femi9_data_response_AddressRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Address.class), (com.app.femi9.data.response.Address) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_AttributeRealmProxy.AttributeColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Attribute.class), (com.app.femi9.data.response.Attribute) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.AttributeMainColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.AttributeMain.class), (com.app.femi9.data.response.AttributeMain) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.AttributeMainSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.AttributeMainSaved.class), (com.app.femi9.data.response.AttributeMainSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.AttributeSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.AttributeSaved.class), (com.app.femi9.data.response.AttributeSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_BannersRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_BannersRealmProxy.BannersColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Banners.class), (com.app.femi9.data.response.Banners) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Category.class), (com.app.femi9.data.response.Category) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.CategoryMainColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.CategoryMain.class), (com.app.femi9.data.response.CategoryMain) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.CategoryTileColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.CategoryTile.class), (com.app.femi9.data.response.CategoryTile) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.CurrencyDataColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.CurrencyData.class), (com.app.femi9.data.response.CurrencyData) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.FooterBannerColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.FooterBanner.class), (com.app.femi9.data.response.FooterBanner) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeDataRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_HomeDataRealmProxy.HomeDataColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.HomeData.class), (com.app.femi9.data.response.HomeData) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            // The same cache map flows into whichever branch runs. Anything the HomeProduct proxy
            // puts into it is still there when the caller uses the map afterwards.
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_HomeProductRealmProxy.HomeProductColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.HomeProduct.class), (com.app.femi9.data.response.HomeProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.HomeProductsImageColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.HomeProductsImage.class), (com.app.femi9.data.response.HomeProductsImage) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ImageRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ImageRealmProxy.ImageColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Image.class), (com.app.femi9.data.response.Image) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_LoginDataRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_LoginDataRealmProxy.LoginDataColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.LoginData.class), (com.app.femi9.data.response.LoginData) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_OptionsRealmProxy.OptionsColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.Options.class), (com.app.femi9.data.response.Options) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.OptionsSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.OptionsSaved.class), (com.app.femi9.data.response.OptionsSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.ProductDetailColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.ProductDetail.class), (com.app.femi9.data.response.ProductDetail) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.ProductDetailImageColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.ProductDetailImage.class), (com.app.femi9.data.response.ProductDetailImage) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.ProductDetailImageSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.ProductDetailImageSaved.class), (com.app.femi9.data.response.ProductDetailImageSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.ProductDetailSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.ProductDetailSaved.class), (com.app.femi9.data.response.ProductDetailSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.ProductsBannerColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.ProductsBanner.class), (com.app.femi9.data.response.ProductsBanner) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SortDataRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_SortDataRealmProxy.SortDataColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.SortData.class), (com.app.femi9.data.response.SortData) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_StaticPageRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_StaticPageRealmProxy.StaticPageColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.StaticPage.class), (com.app.femi9.data.response.StaticPage) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.SubCategoryColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.SubCategory.class), (com.app.femi9.data.response.SubCategory) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_TopBannerRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_TopBannerRealmProxy.TopBannerColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.TopBanner.class), (com.app.femi9.data.response.TopBanner) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.VariantSavedColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.response.VariantSaved.class), (com.app.femi9.data.response.VariantSaved) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_SearchRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_SearchRealmProxy.SearchColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.Search.class), (com.app.femi9.data.Search) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_VariantRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_data_VariantRealmProxy.VariantColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.data.Variant.class), (com.app.femi9.data.Variant) obj, update, cache, flags));
        }
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag's column info is looked up under Bag.class, the model class, never under the
            // proxy class.
            return clazz.cast(io.realm.com_app_femi9_models_BagRealmProxy.copyOrUpdate(realm, (io.realm.com_app_femi9_models_BagRealmProxy.BagColumnInfo) realm.getSchema().getColumnInfo(com.app.femi9.models.Bag.class), (com.app.femi9.models.Bag) obj, update, cache, flags));
        }
        // Reached when the resolved class matches no model. For a proxy instance, that means its
        // parent class is not one of the 33 models; for a plain object, that means its own class
        // is outside them.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through its class's proxy insert and threads the caller's cache map, from
     * objects to Long values, through to the proxy. It returns nothing. The branches are an
     * if-else chain ending in the throw, and since the 33 tests exclude each other, this behaves
     * like the early returns used elsewhere.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            // Class resolution matches copyOrUpdate: a managed FingerPrintAuth arrives as its
            // proxy and is mapped back to FingerPrintAuth.class through getSuperclass, so managed
            // and unmanaged objects both reach this call.
            io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insert(realm, (com.app.femi9.data.FingerPrintAuth) object, cache);
        } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            io.realm.com_app_femi9_data_GetCartRealmProxy.insert(realm, (com.app.femi9.data.GetCart) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            io.realm.com_app_femi9_data_response_AddressRealmProxy.insert(realm, (com.app.femi9.data.response.Address) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            io.realm.com_app_femi9_data_response_AttributeRealmProxy.insert(realm, (com.app.femi9.data.response.Attribute) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeMain) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeMainSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            io.realm.com_app_femi9_data_response_BannersRealmProxy.insert(realm, (com.app.femi9.data.response.Banners) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            // Category, CategoryMain and CategoryTile have separate branches. A CategoryMain
            // object reaches only the CategoryMain proxy even though its name begins with
            // Category, because the test is equals, not a prefix check.
            io.realm.com_app_femi9_data_response_CategoryRealmProxy.insert(realm, (com.app.femi9.data.response.Category) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insert(realm, (com.app.femi9.data.response.CategoryMain) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insert(realm, (com.app.femi9.data.response.CategoryTile) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insert(realm, (com.app.femi9.data.response.CurrencyData) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insert(realm, (com.app.femi9.data.response.FooterBanner) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insert(realm, (com.app.femi9.data.response.HomeData) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insert(realm, (com.app.femi9.data.response.HomeProduct) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insert(realm, (com.app.femi9.data.response.HomeProductsImage) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            io.realm.com_app_femi9_data_response_ImageRealmProxy.insert(realm, (com.app.femi9.data.response.Image) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insert(realm, (com.app.femi9.data.response.LoginData) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            io.realm.com_app_femi9_data_response_OptionsRealmProxy.insert(realm, (com.app.femi9.data.response.Options) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insert(realm, (com.app.femi9.data.response.OptionsSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetail) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailImage) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailImageSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            // An insert of a ProductDetailSaved lands here, while a ProductDetail object takes the
            // earlier ProductDetail branch.
            io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insert(realm, (com.app.femi9.data.response.ProductsBanner) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            io.realm.com_app_femi9_data_response_SortDataRealmProxy.insert(realm, (com.app.femi9.data.response.SortData) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insert(realm, (com.app.femi9.data.response.StaticPage) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insert(realm, (com.app.femi9.data.response.SubCategory) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insert(realm, (com.app.femi9.data.response.TopBanner) object, cache);
        } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insert(realm, (com.app.femi9.data.response.VariantSaved) object, cache);
        } else if (clazz.equals(com.app.femi9.data.Search.class)) {
            io.realm.com_app_femi9_data_SearchRealmProxy.insert(realm, (com.app.femi9.data.Search) object, cache);
        } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
            io.realm.com_app_femi9_data_VariantRealmProxy.insert(realm, (com.app.femi9.data.Variant) object, cache);
        } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag objects are written by the Bag proxy's insert, using the cache map the caller
            // passed in.
            io.realm.com_app_femi9_models_BagRealmProxy.insert(realm, (com.app.femi9.models.Bag) object, cache);
        } else {
            // Unknown classes end the same way as in the other methods. The throw sits in the
            // final else, so no proxy is called first.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection of one model class. The class is taken from the first element
     * only. That element goes through the single-object insert, and the iterator, now positioned
     * after it, goes to the same proxy's bulk insert for the remaining elements, all under one
     * cache map.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // This iterator is shared with the bulk insert below, so the element consumed by next()
        // here is not handed over again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole collection and is sized to the element count. With three Bag
        // objects it starts with capacity 3 and is passed both to the first insert and to the bulk
        // insert that handles the other two.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection, the whole block is skipped: no element is read, the cache stays
        // unused, and the method returns without touching the realm or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // This chain handles only the first element. Every later element goes to the proxy
            // chosen here, so the collection must hold a single model class; a mixed list is not
            // re-dispatched element by element.
            if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
                io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insert(realm, (com.app.femi9.data.FingerPrintAuth) object, cache);
            } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
                io.realm.com_app_femi9_data_GetCartRealmProxy.insert(realm, (com.app.femi9.data.GetCart) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
                io.realm.com_app_femi9_data_response_AddressRealmProxy.insert(realm, (com.app.femi9.data.response.Address) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
                io.realm.com_app_femi9_data_response_AttributeRealmProxy.insert(realm, (com.app.femi9.data.response.Attribute) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
                io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeMain) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
                io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeMainSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
                io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insert(realm, (com.app.femi9.data.response.AttributeSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
                io.realm.com_app_femi9_data_response_BannersRealmProxy.insert(realm, (com.app.femi9.data.response.Banners) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
                io.realm.com_app_femi9_data_response_CategoryRealmProxy.insert(realm, (com.app.femi9.data.response.Category) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
                io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insert(realm, (com.app.femi9.data.response.CategoryMain) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
                io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insert(realm, (com.app.femi9.data.response.CategoryTile) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
                io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insert(realm, (com.app.femi9.data.response.CurrencyData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
                io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insert(realm, (com.app.femi9.data.response.FooterBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
                io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insert(realm, (com.app.femi9.data.response.HomeData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
                io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insert(realm, (com.app.femi9.data.response.HomeProduct) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
                io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insert(realm, (com.app.femi9.data.response.HomeProductsImage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
                io.realm.com_app_femi9_data_response_ImageRealmProxy.insert(realm, (com.app.femi9.data.response.Image) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
                io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insert(realm, (com.app.femi9.data.response.LoginData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
                io.realm.com_app_femi9_data_response_OptionsRealmProxy.insert(realm, (com.app.femi9.data.response.Options) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
                io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insert(realm, (com.app.femi9.data.response.OptionsSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
                // For a list that starts with a ProductDetail, this call writes the first element,
                // and the ProductDetail bulk insert below writes the rest.
                io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetail) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailImage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailImageSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insert(realm, (com.app.femi9.data.response.ProductDetailSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
                io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insert(realm, (com.app.femi9.data.response.ProductsBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
                io.realm.com_app_femi9_data_response_SortDataRealmProxy.insert(realm, (com.app.femi9.data.response.SortData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
                io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insert(realm, (com.app.femi9.data.response.StaticPage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
                io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insert(realm, (com.app.femi9.data.response.SubCategory) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
                io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insert(realm, (com.app.femi9.data.response.TopBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
                io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insert(realm, (com.app.femi9.data.response.VariantSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.Search.class)) {
                io.realm.com_app_femi9_data_SearchRealmProxy.insert(realm, (com.app.femi9.data.Search) object, cache);
            } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
                io.realm.com_app_femi9_data_VariantRealmProxy.insert(realm, (com.app.femi9.data.Variant) object, cache);
            } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
                io.realm.com_app_femi9_models_BagRealmProxy.insert(realm, (com.app.femi9.models.Bag) object, cache);
            } else {
                // If the first element's class is unknown, the throw comes before any bulk work,
                // so this method inserts nothing beyond what the first chain attempted.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection had exactly one element, because the iterator is then
            // exhausted and only the single insert above ran. With two or more elements, the chain
            // below chooses the proxy again from the same clazz.
            if (iterator.hasNext()) {
                // clazz is a runtime value, so the class tests are repeated; this chain picks the
                // proxy's insert that takes an iterator instead of one object.
                if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
                    // The iterator, not the collection, is passed, so the proxy resumes at the
                    // second element; a fresh iterator here would write the first element a second
                    // time.
                    io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
                    io.realm.com_app_femi9_data_GetCartRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
                    io.realm.com_app_femi9_data_response_AddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
                    io.realm.com_app_femi9_data_response_AttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
                    io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
                    io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
                    io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
                    io.realm.com_app_femi9_data_response_BannersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
                    io.realm.com_app_femi9_data_response_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
                    io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
                    io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
                    io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
                    io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
                    io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
                    io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
                    io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
                    io.realm.com_app_femi9_data_response_ImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
                    io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
                    io.realm.com_app_femi9_data_response_OptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
                    io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
                    io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
                    io.realm.com_app_femi9_data_response_SortDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
                    io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
                    io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
                    io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
                    io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.Search.class)) {
                    io.realm.com_app_femi9_data_SearchRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
                    io.realm.com_app_femi9_data_VariantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
                    io.realm.com_app_femi9_models_BagRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Uses the same dispatch as the single-object insert, but each branch calls the proxy's
     * insertOrUpdate with the caller's cache. The resolved class picks the proxy, so a managed
     * Options and an unmanaged Options both reach the Options branch.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // A null obj fails the instanceof test and throws NullPointerException at getClass before
        // any branch is tested.
        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.FingerPrintAuth) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            io.realm.com_app_femi9_data_GetCartRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.GetCart) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            io.realm.com_app_femi9_data_response_AddressRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Address) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            io.realm.com_app_femi9_data_response_AttributeRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Attribute) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeMain) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeMainSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            io.realm.com_app_femi9_data_response_BannersRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Banners) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            io.realm.com_app_femi9_data_response_CategoryRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Category) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CategoryMain) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CategoryTile) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CurrencyData) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.FooterBanner) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeData) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeProduct) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeProductsImage) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            io.realm.com_app_femi9_data_response_ImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Image) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.LoginData) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            // Options and OptionsSaved have separate branches, and each object goes to the proxy
            // of its exact class.
            io.realm.com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Options) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.OptionsSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetail) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailImage) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailImageSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductsBanner) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            io.realm.com_app_femi9_data_response_SortDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.SortData) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.StaticPage) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.SubCategory) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.TopBanner) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.VariantSaved) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.Search.class)) {
            io.realm.com_app_femi9_data_SearchRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.Search) obj, cache);
        } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
            io.realm.com_app_femi9_data_VariantRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.Variant) obj, cache);
        } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag objects use the Bag proxy's insertOrUpdate with the same cache the caller
            // supplied.
            io.realm.com_app_femi9_models_BagRealmProxy.insertOrUpdate(realm, (com.app.femi9.models.Bag) obj, cache);
        } else {
            // An unknown class throws before any proxy's insertOrUpdate is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate works like the collection insert. The first element
     * fixes the class and is handled alone, then the same iterator and cache go to that class's
     * bulk insertOrUpdate. Every element is assumed to share the first one's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared; its position after next() tells the bulk call
        // where to resume.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created here rather than supplied by the caller, so each collection call
        // starts with an empty map that exists only for that call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns at once; with one element, only the first chain runs.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Trace: a list of FingerPrintAuth objects a, b, c writes a here, then b and c in the
            // bulk call below, all three with the same cache.
            if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
                io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.FingerPrintAuth) object, cache);
            } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
                io.realm.com_app_femi9_data_GetCartRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.GetCart) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
                io.realm.com_app_femi9_data_response_AddressRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Address) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
                io.realm.com_app_femi9_data_response_AttributeRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Attribute) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
                io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeMain) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
                io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeMainSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
                io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.AttributeSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
                io.realm.com_app_femi9_data_response_BannersRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Banners) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
                io.realm.com_app_femi9_data_response_CategoryRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Category) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
                io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CategoryMain) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
                io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CategoryTile) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
                io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.CurrencyData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
                io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.FooterBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
                io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
                io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeProduct) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
                io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.HomeProductsImage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
                io.realm.com_app_femi9_data_response_ImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Image) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
                io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.LoginData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
                io.realm.com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.Options) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
                io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.OptionsSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetail) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailImage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailImageSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
                io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductDetailSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
                io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.ProductsBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
                io.realm.com_app_femi9_data_response_SortDataRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.SortData) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
                io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.StaticPage) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
                io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.SubCategory) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
                io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.TopBanner) object, cache);
            } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
                io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.response.VariantSaved) object, cache);
            } else if (clazz.equals(com.app.femi9.data.Search.class)) {
                io.realm.com_app_femi9_data_SearchRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.Search) object, cache);
            } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
                io.realm.com_app_femi9_data_VariantRealmProxy.insertOrUpdate(realm, (com.app.femi9.data.Variant) object, cache);
            } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
                io.realm.com_app_femi9_models_BagRealmProxy.insertOrUpdate(realm, (com.app.femi9.models.Bag) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // True only when an element remains after the first next().
            if (iterator.hasNext()) {
                // clazz is not recomputed, so if the first element was a FingerPrintAuth, every
                // later element goes to the FingerPrintAuth proxy as well.
                if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
                    io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.GetCart.class)) {
                    io.realm.com_app_femi9_data_GetCartRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Address.class)) {
                    io.realm.com_app_femi9_data_response_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
                    io.realm.com_app_femi9_data_response_AttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
                    io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
                    io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
                    io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
                    io.realm.com_app_femi9_data_response_BannersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Category.class)) {
                    io.realm.com_app_femi9_data_response_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
                    io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
                    io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
                    io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
                    io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
                    io.realm.com_app_femi9_data_response_HomeDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
                    io.realm.com_app_femi9_data_response_HomeProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
                    io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Image.class)) {
                    io.realm.com_app_femi9_data_response_ImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
                    io.realm.com_app_femi9_data_response_LoginDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.Options.class)) {
                    io.realm.com_app_femi9_data_response_OptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
                    io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
                    io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
                    io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
                    io.realm.com_app_femi9_data_response_SortDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
                    io.realm.com_app_femi9_data_response_StaticPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
                    io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
                    io.realm.com_app_femi9_data_response_TopBannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
                    io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.Search.class)) {
                    io.realm.com_app_femi9_data_SearchRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.data.Variant.class)) {
                    io.realm.com_app_femi9_data_VariantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.femi9.models.Bag.class)) {
                    // A Bag list continues in the Bag proxy's bulk insertOrUpdate from its second
                    // element.
                    io.realm.com_app_femi9_models_BagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates a managed object of clazz from a JSONObject by calling the class's proxy,
     * with the update flag passed as it is. A JSONException from the proxy propagates unchanged.
     * Here the class is given explicitly instead of being derived from an object, so a proxy class
     * passed as clazz matches no branch.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The guard runs before json is touched, so if it throws, the JSON is never read.
        checkClass(clazz);

        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            // clazz.cast checks the proxy's result against the requested class before returning it
            // as E.
            return clazz.cast(io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_GetCartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_BannersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // All parsing of json's fields happens inside the HomeData proxy; this method only decides
        // which proxy does the parsing.
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_LoginDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SortDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_StaticPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_TopBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_SearchRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_VariantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            return clazz.cast(io.realm.com_app_femi9_models_BagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unknown class throws before any proxy reads json.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader through the class's proxy. An
     * IOException from the reader or the proxy propagates, and nothing here catches it or resets
     * the reader, so the stream stays wherever the failure left it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The guard runs before the reader is touched, so if it throws, nothing has been consumed
        // from the stream.
        checkClass(clazz);

        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_GetCartRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_BannersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Image streams go to the Image proxy; HomeProductsImage and ProductDetailImage have their
        // own branches and never reach this one.
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_LoginDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SortDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_StaticPageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_TopBannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_SearchRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_VariantRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag is the last stream branch; anything past it is an unknown class.
            return clazz.cast(io.realm.com_app_femi9_models_BagRealmProxy.createUsingJsonStream(realm, reader));
        }
        // An unknown class throws without consuming anything from reader.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Copies realmObject through its class's proxy createDetachedCopy. Each branch passes 0 as the
     * starting depth, along with maxDepth and the cache, so depth counting starts at the object
     * handed in. The class always comes from getSuperclass, with no instanceof test, so
     * realmObject is expected to be a proxy instance. A plain model object resolves to its own
     * parent class and reaches the throw unless that parent is one of the 33 models.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.app.femi9.data.FingerPrintAuth.class)) {
            // For a managed FingerPrintAuth, the object is a FingerPrintAuth proxy whose
            // superclass is FingerPrintAuth, so this branch runs and the cast of realmObject
            // holds.
            return clazz.cast(io.realm.com_app_femi9_data_FingerPrintAuthRealmProxy.createDetachedCopy((com.app.femi9.data.FingerPrintAuth) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.GetCart.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_GetCartRealmProxy.createDetachedCopy((com.app.femi9.data.GetCart) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Address.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AddressRealmProxy.createDetachedCopy((com.app.femi9.data.response.Address) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Attribute.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeRealmProxy.createDetachedCopy((com.app.femi9.data.response.Attribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainRealmProxy.createDetachedCopy((com.app.femi9.data.response.AttributeMain) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeMainSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeMainSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.AttributeMainSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.AttributeSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_AttributeSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.AttributeSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Banners.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_BannersRealmProxy.createDetachedCopy((com.app.femi9.data.response.Banners) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Category.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryRealmProxy.createDetachedCopy((com.app.femi9.data.response.Category) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryMain.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryMainRealmProxy.createDetachedCopy((com.app.femi9.data.response.CategoryMain) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.CategoryTile.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CategoryTileRealmProxy.createDetachedCopy((com.app.femi9.data.response.CategoryTile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.CurrencyData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_CurrencyDataRealmProxy.createDetachedCopy((com.app.femi9.data.response.CurrencyData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.FooterBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_FooterBannerRealmProxy.createDetachedCopy((com.app.femi9.data.response.FooterBanner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeData.class)) {
            // The caller's cache map goes to the HomeData proxy as it is; this method neither
            // creates nor clears it.
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeDataRealmProxy.createDetachedCopy((com.app.femi9.data.response.HomeData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProduct.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductRealmProxy.createDetachedCopy((com.app.femi9.data.response.HomeProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.HomeProductsImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_HomeProductsImageRealmProxy.createDetachedCopy((com.app.femi9.data.response.HomeProductsImage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Image.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ImageRealmProxy.createDetachedCopy((com.app.femi9.data.response.Image) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.LoginData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_LoginDataRealmProxy.createDetachedCopy((com.app.femi9.data.response.LoginData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.Options.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsRealmProxy.createDetachedCopy((com.app.femi9.data.response.Options) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.OptionsSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_OptionsSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.OptionsSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetail.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailRealmProxy.createDetachedCopy((com.app.femi9.data.response.ProductDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageRealmProxy.createDetachedCopy((com.app.femi9.data.response.ProductDetailImage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailImageSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailImageSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.ProductDetailImageSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductDetailSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductDetailSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.ProductDetailSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.ProductsBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_ProductsBannerRealmProxy.createDetachedCopy((com.app.femi9.data.response.ProductsBanner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.SortData.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SortDataRealmProxy.createDetachedCopy((com.app.femi9.data.response.SortData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.StaticPage.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_StaticPageRealmProxy.createDetachedCopy((com.app.femi9.data.response.StaticPage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.SubCategory.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_SubCategoryRealmProxy.createDetachedCopy((com.app.femi9.data.response.SubCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.TopBanner.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_TopBannerRealmProxy.createDetachedCopy((com.app.femi9.data.response.TopBanner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.response.VariantSaved.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_response_VariantSavedRealmProxy.createDetachedCopy((com.app.femi9.data.response.VariantSaved) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.Search.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_SearchRealmProxy.createDetachedCopy((com.app.femi9.data.Search) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.data.Variant.class)) {
            return clazz.cast(io.realm.com_app_femi9_data_VariantRealmProxy.createDetachedCopy((com.app.femi9.data.Variant) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.app.femi9.models.Bag.class)) {
            // Bag copies likewise start at depth 0, with the caller's maxDepth.
            return clazz.cast(io.realm.com_app_femi9_models_BagRealmProxy.createDetachedCopy((com.app.femi9.models.Bag) realmObject, 0, maxDepth, cache));
        }
        // Reached when realmObject's superclass is none of the 33 models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true. It reads no field and takes no argument, so its answer cannot change at
     * runtime.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
