/*
 * Holds everything the bag needs to show and price a line without reloading the product: the
 * product detail copied in through the setters, the option the user picked, how many they want and
 * whose bag it is. Prices, quantities and the returnable flag are kept as text, so any sum or
 * comparison must parse them first. The primary key is built from product and option, so saving
 * the same variant again with copyToRealmOrUpdate overwrites the earlier line instead of adding a
 * second one. A caller that wants to add to the quantity must therefore read the old line first.
 */
package com.app.femi9.data;

import com.app.femi9.data.response.AttributeMain;
import com.app.femi9.data.response.Options;
import com.app.femi9.data.response.ProductDetailImage;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A bag line kept in Realm: a copy of the product detail plus the chosen variant and quantity
 * and the email of the user it belongs to ("" for a guest). Keyed by productVariantId, which is the
 * product id followed by the chosen option id.
 */
public class GetCart extends RealmObject {

    /**
     * Quantity the user chose for this line, as text; kept apart from quantity, which is copied
     * from the product detail.
     */
    private String selectedQuantity;
    private String email;
    /**
     * Example: product id 120 with option id 7 gives the key 1207.
     */
    @PrimaryKey
    private String productVariantId;
    private String selectedVariant;
    private String productId;
    private String name;
    private String price;
    private String base_currency;
    private String base_currency_price;
    private String base_currency_special_price;
    private String insider_category_id;
    private String insider_category_label;
    private String special;
    private String category_name;
    private String priceWithoutVat;
    /**
     * Boxed Boolean, so it stays null when never set and getFreeShipping then returns null;
     * unboxing that in a condition throws NullPointerException.
     */
    private Boolean freeShipping;
    private String currency;
    private String shippingCountry;
    private String isReturnable;
    /**
     * Primitive flags default to false when the product detail never sets them.
     */
    private boolean isNew;
    private boolean isExclusive;
    private String quantity;
    private String sku;
    /**
     * On a managed object these are live Realm lists: adding or removing elements needs an open
     * write transaction, and their elements are stored as Realm objects when the line is saved.
     */
    private RealmList<ProductDetailImage> images;
    private String description;
    private RealmList<Options> options;
    private RealmList<AttributeMain> attributes;
    private String brandName;
    private String image;
    private String brandImage;
    private String productType;
    private String manufacturer;

    /**
     * Parse before doing arithmetic; Integer.parseInt throws on null or non-numeric text.
     */
    public String getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProductVariantId() {
        return productVariantId;
    }

    /**
     * Set this before the object is saved, because Realm refuses to change the primary key of an
     * object it already manages. Moving a line to another option therefore means saving a new
     * object under the new key; the line under the old key stays until it is deleted.
     */
    public void setProductVariantId(String productVariantId) {
        this.productVariantId = productVariantId;
    }

    public String getSelectedVariant() {
        return selectedVariant;
    }

    public void setSelectedVariant(String selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBase_currency() {
        return base_currency;
    }

    public void setBase_currency(String base_currency) {
        this.base_currency = base_currency;
    }

    public String getBase_currency_price() {
        return base_currency_price;
    }

    public void setBase_currency_price(String base_currency_price) {
        this.base_currency_price = base_currency_price;
    }

    public String getBase_currency_special_price() {
        return base_currency_special_price;
    }

    public void setBase_currency_special_price(String base_currency_special_price) {
        this.base_currency_special_price = base_currency_special_price;
    }

    public String getInsider_category_id() {
        return insider_category_id;
    }

    public void setInsider_category_id(String insider_category_id) {
        this.insider_category_id = insider_category_id;
    }

    public void setInsider_category_label(String insider_category_label) {
        this.insider_category_label = insider_category_label;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public void setPriceWithoutVat(String priceWithoutVat) {
        this.priceWithoutVat = priceWithoutVat;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getShippingCountry() {
        return shippingCountry;
    }

    public void setShippingCountry(String shippingCountry) {
        this.shippingCountry = shippingCountry;
    }

    public String getIsReturnable() {
        return isReturnable;
    }

    public void setIsReturnable(String isReturnable) {
        this.isReturnable = isReturnable;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    public void setExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public RealmList<ProductDetailImage> getImages() {
        return images;
    }

    public void setImages(RealmList<ProductDetailImage> images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list when the object is managed, so reading it after its Realm is closed
     * throws IllegalStateException.
     */
    public RealmList<Options> getOptions() {
        return options;
    }

    public void setOptions(RealmList<Options> options) {
        this.options = options;
    }

    public RealmList<AttributeMain> getAttributes() {
        return attributes;
    }

    public void setAttributes(RealmList<AttributeMain> attributes) {
        this.attributes = attributes;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
