/*
 * Holds one product's detail as Gson parses it from a JSON response and as Realm stores it, keyed
 * by product_id so at most one stored detail exists per product id. Each field's @SerializedName
 * gives its JSON key and @Expose marks it for Gson; selectedVariant alone has neither. Prices,
 * quantity, discount and the returnable flag arrive as strings and are handed back unparsed. The
 * primitive boolean flags stay false whenever their key is absent. The image, option and attribute
 * lists start null and stay null until JSON or a setter supplies them.
 */
package com.app.femi9.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductDetail extends RealmObject {

    /**
     * Realm primary key: a plain insert of a second detail with the same product_id is rejected by
     * Realm, so storing a fresh copy needs an update-style copy.
     */
    @SerializedName("product_id")
    @Expose
    @PrimaryKey
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw string from JSON, like the other price strings below; callers that compare
     * or add prices must parse them themselves.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Boxed rather than primitive, so an absent free_shipping key leaves it null, and unboxing
     * getFreeShipping() into a boolean would then throw a NullPointerException.
     */
    @SerializedName("free_shipping")

    @Expose
    private Boolean freeShipping;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("shipping_country")
    @Expose
    private String shippingCountry;

    /**
     * Gson calls this no-arg constructor before filling fields, so images and attributes stay null
     * when the response omits those keys; Realm also needs a public no-arg constructor. options is
     * not touched here and is null by default too.
     */
    public ProductDetail() {
        setImages(null);
        setAttributes(null);
    }
    /**
     * A String, unlike the boolean flags, so it carries whatever text the is_returnable key holds.
     */
    @SerializedName("is_returnable")
    @Expose
    private String isReturnable;


    /**
     * Reads the same field as getIsExclusive(), and setExclusive writes what setIsExclusive
     * writes, so either pair sees the same value.
     */
    public boolean isExclusive() {
        return isExclusive;
    }

    public void setExclusive(boolean exclusive) {
        isExclusive = exclusive;
    }

    /**
     * Primitive, so a missing is_exclusive key leaves it false.
     */
    @SerializedName("is_exclusive")
    @Expose
    private boolean isExclusive;

    public String getInsider_category_id() {
        return insider_category_id;
    }

    public void setInsider_category_id(String insider_category_id) {
        this.insider_category_id = insider_category_id;
    }

    @SerializedName("insider_category_id")    @Expose

    private String insider_category_id;

    public String getInsider_category_label() {
        return insider_category_label;
    }

    public void setInsider_category_label(String insider_category_label) {
        this.insider_category_label = insider_category_label;
    }

    @SerializedName("insider_category_label")    @Expose

    private String insider_category_label;

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    /**
     * Percentage as text straight from JSON; nothing here derives it from price and special.
     */
    @SerializedName("discount_percentage")
    @Expose
    private String discount_percentage;

    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("images")
    @Expose
    private RealmList<ProductDetailImage> images;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("product_type")
    @Expose
    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @SerializedName("options")
    @Expose
    private RealmList<Options> options;
    @SerializedName("attributes")
    @Expose
    private RealmList<AttributeMain> attributes;
    @SerializedName("brand_name")
    @Expose
    private String brandName;

    public String getSelectedVariant() {
        return selectedVariant;
    }

    public void setSelectedVariant(String selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    String selectedVariant;


    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("brand_image")
    @Expose
    private String brandImage;

    @SerializedName("special")
    @Expose
    private String special;
    /**
     * The three base_currency fields are strings separate from currency and price; nothing here
     * converts between them.
     */
    @SerializedName("base_currency")
    @Expose
    private String base_currency;
    @SerializedName("base_currency_price")
    @Expose
    private String base_currency_price;
    @SerializedName("base_currency_special_price")
    @Expose
    private String base_currency_special_price;
    @SerializedName("price_without_vat")
    @Expose
    private String priceWithoutVat;
    @SerializedName("sku")
    @Expose
    private String sku;

    public String getTamara_link() {
        return tamara_link;
    }

    public void setTamara_link(String tamara_link) {
        this.tamara_link = tamara_link;
    }

    public String getTamara_text() {
        return tamara_text;
    }

    public void setTamara_text(String tamara_text) {
        this.tamara_text = tamara_text;
    }

    @SerializedName("tamara_link")
    @Expose
    private String tamara_link;

    @SerializedName("tamara_text")
    @Expose
    private String tamara_text;


    /**
     * Gson writes fields directly by reflection, so renaming isNew() or setNew() leaves parsing of
     * is_new intact, while changing the annotation's key does not.
     */
    @SerializedName("is_new")
    @Expose
    private boolean isNew;
    public boolean isShowTabbyLabel() {
        return isShowTabbyLabel;
    }

    public void setShowTabbyLabel(boolean showTabbyLabel) {
        isShowTabbyLabel = showTabbyLabel;
    }

    /**
     * This JSON key is camelCase while the others are snake_case, so its exact spelling must match
     * the response.
     */
    @SerializedName("isShowTabbyLabel")
    @Expose
    private boolean isShowTabbyLabel;

    public boolean isPre_order_item() {
        return pre_order_item;
    }

    public void setPre_order_item(boolean pre_order_item) {
        this.pre_order_item = pre_order_item;
    }

    @SerializedName("pre_order_item")
    @Expose
    private boolean pre_order_item;

    public String getPre_order_text() {
        return pre_order_text;
    }

    public void setPre_order_text(String pre_order_text) {
        this.pre_order_text = pre_order_text;
    }

    @SerializedName("pre_order_text")
    @Expose
    private String pre_order_text;

    public boolean isOut_of_stock() {
        return out_of_stock;
    }

    public void setOut_of_stock(boolean out_of_stock) {
        this.out_of_stock = out_of_stock;
    }

    /**
     * The JSON key is_out_of_stock maps to a field without the is_ prefix; its accessors are
     * isOut_of_stock and setOut_of_stock, and a missing key leaves it false.
     */
    @SerializedName("is_out_of_stock")

    @Expose
    private boolean out_of_stock;


    public String getOut_of_stock_text() {
        return out_of_stock_text;
    }

    public void setOut_of_stock_text(String out_of_stock_text) {
        this.out_of_stock_text = out_of_stock_text;
    }

    @SerializedName("out_of_stock_text")
    @Expose
    private String out_of_stock_text;

    public String getPre_order_note() {
        return pre_order_note;
    }

    public void setPre_order_note(String pre_order_note) {
        this.pre_order_note = pre_order_note;
    }

    @SerializedName("pre_order_note")
    @Expose
    private String pre_order_note;


    @SerializedName("category_name")

    @Expose
    private String category_name;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;


    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    @SerializedName("share_text")
    @Expose
    private String shareText;


    @SerializedName("size_guide")
    @Expose
    private String sizeGuide;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getSizeGuide() {
        return sizeGuide;
    }

    public void setSizeGuide(String sizeGuide) {
        this.sizeGuide = sizeGuide;
    }


    public String getProductId() {
        return productId;
    }

    /**
     * On a Realm-managed object the primary key cannot be changed once created, and this or any
     * other setter throws if called outside a write transaction.
     */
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

    public boolean getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }


    /**
     * May return null for an unmanaged object, since the constructor leaves the list unset; an
     * object read back from Realm returns its managed list instead.
     */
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

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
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

    public String getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public void setPriceWithoutVat(String priceWithoutVat) {
        this.priceWithoutVat = priceWithoutVat;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

}
