// Stand-in for the shop's back end: the in-memory state behind ShopServer (catalogue, accounts and
// tokens, bags, addresses, coupons, store credit, orders, returns, OTPs), seeded from catalogue.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {
    static final String BASE = "SAR";
    static final String PICKUP = "storepickup_storepickup";
    static final String COD = "cashondelivery";
    static final int[] PRICE_STEPS = {0, 100, 200, 300, 500, 1000, 100000};

    final JsonObject cat;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new HashMap<>();
    final Map<String, String> parentOf = new HashMap<>();          // category id -> parent category id or group m_id
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, String> customerTokens = new HashMap<>();    // token -> customer id
    final Map<String, Cart> guestCarts = new HashMap<>();          // guest token -> bag
    final Map<String, Otp> otps = new HashMap<>();                 // mobile digits -> last code issued
    final List<Order> orders = new ArrayList<>();
    final List<Return> returns = new ArrayList<>();
    final Set<String> subscribers = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int lastCustomer, lastAddress;

    static final class Customer {
        String id, name, email, salt, hash, countryCode, telephone, dateOfBirth;
        boolean newsletter;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<Credit> credit = new ArrayList<>();
        final Cart cart = new Cart();
    }

    static final class Credit {
        String date;
        double change;
        JsonElement action;
    }

    static final class Cart {
        final List<Line> lines = new ArrayList<>();
        String coupon;
        boolean useCredit;
        JsonObject address;   // a guest's delivery address and email
    }

    static final class Line {
        String productId, optionId;
        int qty;
    }

    static final class Totals {
        double subtotal, discount, shipping, codFee, credit, grand;
        String coupon, shippingCode;
    }

    static final class Order {
        int id;
        String increment, date, status, customerId, guestToken, paymentCode, storeId, name, email, telephone;
        JsonObject address;
        final List<Item> items = new ArrayList<>();
        Totals totals;
    }

    static final class Item {
        int id, qty, returned;
        String productId, optionId;
        double price;
    }

    static final class Return {
        int id;
        String date, status, comment, email;
        Order order;
        final List<JsonObject> items = new ArrayList<>();   // order_item_id, qty, reason, resolution
    }

    static final class Otp {
        String code;
        boolean verified;
    }

    /** A user error: the HTTP code, the status code and error_messages (a list, or an object by field). */
    static final class Fail extends RuntimeException {
        final int http, code;
        final JsonElement messages;
        final JsonObject extra = new JsonObject();
        boolean bare;   // the answer is the first message alone, as a JSON string

        Fail(int http, int code, JsonElement messages) {
            super(messages.toString());
            this.http = http;
            this.code = code;
            this.messages = messages;
        }
    }

    State(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            cat = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement g : arr(cat, "groups")) {
            String mId = s(g.getAsJsonObject(), "m_id");
            for (JsonElement c : arr(g.getAsJsonObject(), "categories")) {
                JsonObject category = c.getAsJsonObject();
                categories.put(s(category, "category_id"), category);
                parentOf.put(s(category, "category_id"), mId);
                for (JsonElement child : arr(category, "children")) {
                    categories.put(s(child.getAsJsonObject(), "category_id"), child.getAsJsonObject());
                    parentOf.put(s(child.getAsJsonObject(), "category_id"), s(category, "category_id"));
                }
            }
        }
        for (JsonElement p : arr(cat, "products")) {
            products.put(s(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
        for (JsonElement e : arr(cat, "customers")) {
            JsonObject in = e.getAsJsonObject();
            Customer c = new Customer();
            c.id = s(in, "id");
            c.name = s(in, "name");
            c.email = s(in, "email");
            c.salt = s(in, "salt");
            c.hash = s(in, "password_sha256");
            c.countryCode = s(in, "country_code");
            c.telephone = s(in, "telephone");
            c.dateOfBirth = s(in, "date_of_birth");
            c.newsletter = in.has("newsletter") && in.get("newsletter").getAsBoolean();
            for (JsonElement a : arr(in, "addresses")) {
                c.addresses.add(a.getAsJsonObject().deepCopy());
                lastAddress = Math.max(lastAddress, Integer.parseInt(s(a.getAsJsonObject(), "address_id")));
            }
            for (JsonElement h : arr(in, "store_credit")) {
                addCredit(c, s(h.getAsJsonObject(), "date"), d(h.getAsJsonObject(), "change"), h.getAsJsonObject().get("action"));
            }
            customers.put(c.id, c);
            lastCustomer = Math.max(lastCustomer, Integer.parseInt(c.id));
            for (JsonElement o : arr(in, "orders")) {
                JsonObject past = o.getAsJsonObject();
                Cart bag = new Cart();
                for (JsonElement l : arr(past, "items")) {
                    bag.lines.add(line(s(l.getAsJsonObject(), "product_id"), s(l.getAsJsonObject(), "option_id"),
                            l.getAsJsonObject().get("qty").getAsInt()));
                }
                JsonObject address = address(c, s(past, "address_id"));
                Order order = newOrder(bag, c, null, address, null, s(past, "shipping_code"), s(past, "payment_code"));
                order.increment = s(past, "increment_id");
                order.date = s(past, "date");
                order.status = s(past, "status");
            }
        }
    }

    // ---------- JSON and text helpers ----------

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    /** The text of an {"en":..,"ar":..} pair (or a plain string) in lang. */
    static String t(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : s(o, "en");
    }

    String msg(String key, String lang, Object... args) {
        return String.format(Locale.ROOT, t(cat.getAsJsonObject("messages").get(key), lang), args);
    }

    /** A message in both languages, kept where a text is stored (credit history). */
    JsonObject pair(String key, Object... args) {
        return obj("en", msg(key, "en", args), "ar", msg(key, "ar", args));
    }

    Fail fail(int http, int code, String lang, String key, Object... args) {
        JsonArray messages = new JsonArray();
        messages.add(msg(key, lang, args));
        return new Fail(http, code, messages);
    }

    /** The element of a catalogue list whose field equals value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : arr(cat, list)) {
            if (s(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------- money ----------

    String currency(String code) {
        return code != null && find("currencies", "code", code.toUpperCase(Locale.ROOT)) != null ? code.toUpperCase(Locale.ROOT) : BASE;
    }

    double rate(String cur) {
        JsonObject c = find("currencies", "code", cur);
        return c == null ? 1 : d(c, "rate");
    }

    String amount(double base, String cur) {
        return String.format(Locale.ROOT, "%.2f", base * rate(cur));
    }

    String money(double base, String cur) {
        return amount(base, cur) + " " + cur;
    }

    // ---------- catalogue ----------

    static double price(JsonObject p) {
        return d(p, "price");
    }

    static double special(JsonObject p) {
        return d(p, "special");
    }

    static double sellingPrice(JsonObject p) {
        return special(p) > 0 ? special(p) : price(p);
    }

    static boolean configurable(JsonObject p) {
        return p.has("sizes");
    }

    static JsonObject size(JsonObject p, String optionId) {
        for (JsonElement e : arr(p, "sizes")) {
            if (s(e.getAsJsonObject(), "option_id").equals(optionId)) return e.getAsJsonObject();
        }
        return null;
    }

    static int stock(JsonObject p, String optionId) {
        if (!configurable(p)) return (int) d(p, "stock");
        JsonObject size = size(p, optionId);
        return size == null ? 0 : (int) d(size, "stock");
    }

    static int totalStock(JsonObject p) {
        if (!configurable(p)) return (int) d(p, "stock");
        int n = 0;
        for (JsonElement e : arr(p, "sizes")) n += (int) d(e.getAsJsonObject(), "stock");
        return n;
    }

    static void addStock(JsonObject p, String optionId, int change) {
        JsonObject holder = configurable(p) ? size(p, optionId) : p;
        if (holder != null) holder.addProperty("stock", (int) d(holder, "stock") + change);
    }

    /** The product's sub-category, its category and its group m_id. */
    List<String> ancestors(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (String c = s(p, "category"); c != null; c = parentOf.get(c)) out.add(c);
        return out;
    }

    boolean knownCategory(String category, String viewAll) {
        if ("4".equals(viewAll)) return find("brands", "id", category) != null;
        return category == null || category.isEmpty() || "0".equals(category) || parentOf.containsKey(category)
                || find("groups", "m_id", category) != null;
    }

    /** The products of a list: a brand (view_all 4), the new arrivals of a group (3), or a category. */
    List<JsonObject> select(String category, String viewAll) {
        boolean all = category == null || category.isEmpty() || "0".equals(category);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            boolean in = "4".equals(viewAll) ? s(p, "brand").equals(category) : all || ancestors(p).contains(category);
            if (in && (!"3".equals(viewAll) || b(p, "is_new"))) out.add(p);
        }
        return out;
    }

    List<JsonObject> search(String query, String category) {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (needle.isEmpty()) return out;
        for (JsonObject p : select(category, null)) {
            String hay = (t(p.get("name"), "en") + " " + t(p.get("name"), "ar") + " " + s(p, "sku") + " "
                    + s(find("brands", "id", s(p, "brand")), "name")).toLowerCase(Locale.ROOT);
            if (hay.contains(needle)) out.add(p);
        }
        return out;
    }

    /** Narrows by the app's filter ids (comma-separated): OR inside a group, AND across groups. */
    List<JsonObject> filter(List<JsonObject> list, String filter) {
        if (filter == null || filter.trim().isEmpty()) return list;
        Map<String, List<String>> groups = new HashMap<>();
        for (String id : filter.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            String group = id.contains("-") ? "price" : id.startsWith("brand_") ? "brand" : "size";
            groups.computeIfAbsent(group, k -> new ArrayList<>()).add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            boolean keep = true;
            for (List<String> ids : groups.values()) {
                boolean any = false;
                for (String id : ids) any |= matches(p, id);
                keep &= any;
            }
            if (keep) out.add(p);
        }
        return out;
    }

    private static boolean matches(JsonObject p, String id) {
        if (id.contains("-")) {
            String[] range = id.split("-");
            try {
                double v = sellingPrice(p);
                return v >= Double.parseDouble(range[0]) && v < Double.parseDouble(range[1]);
            } catch (RuntimeException e) {
                return false;
            }
        }
        if (id.startsWith("brand_")) return s(p, "brand").equals(id.substring(6));
        for (JsonElement e : arr(p, "sizes")) {
            JsonObject size = e.getAsJsonObject();
            if (("size_" + s(size, "label")).equals(id) && d(size, "stock") > 0) return true;
        }
        return false;
    }

    /** The filter groups (brand, size, price) of a product list. */
    JsonArray filterGroups(List<JsonObject> list, String lang) {
        Map<String, String> brands = new HashMap<>();
        Set<String> sizes = new LinkedHashSet<>();
        Set<Integer> ranges = new LinkedHashSet<>();
        for (JsonObject p : list) {
            brands.put(s(p, "brand"), s(find("brands", "id", s(p, "brand")), "name"));
            for (JsonElement e : arr(p, "sizes")) sizes.add(s(e.getAsJsonObject(), "label"));
            for (int i = 0; i + 1 < PRICE_STEPS.length; i++) {
                if (sellingPrice(p) >= PRICE_STEPS[i] && sellingPrice(p) < PRICE_STEPS[i + 1]) ranges.add(i);
            }
        }
        JsonArray brandFilters = new JsonArray(), sizeFilters = new JsonArray(), priceFilters = new JsonArray();
        brands.entrySet().stream().sorted(Map.Entry.comparingByValue())
                .forEach(b -> brandFilters.add(obj("filter_id", "brand_" + b.getKey(), "name", b.getValue())));
        for (String size : sizes) sizeFilters.add(obj("filter_id", "size_" + size, "name", size));
        ranges.stream().sorted().forEach(i -> priceFilters.add(obj("filter_id", PRICE_STEPS[i] + "-" + PRICE_STEPS[i + 1],
                "name", i + 2 < PRICE_STEPS.length ? PRICE_STEPS[i] + " - " + PRICE_STEPS[i + 1] + " " + BASE
                        : PRICE_STEPS[i] + "+ " + BASE)));
        JsonArray out = new JsonArray();
        if (brandFilters.size() > 0) out.add(obj("filter_group", msg("filter_brand", lang), "filters", brandFilters));
        if (sizeFilters.size() > 0) out.add(obj("filter_group", msg("filter_size", lang), "filters", sizeFilters));
        if (priceFilters.size() > 0) out.add(obj("filter_group", msg("filter_price", lang), "filters", priceFilters));
        return out;
    }

    /** Sorts by price (selling price), name or date (added); order asc or desc. */
    static void sort(List<JsonObject> list, String sort, String order, String lang) {
        Comparator<JsonObject> by = "price".equals(sort) ? Comparator.comparingDouble(State::sellingPrice)
                : "name".equals(sort) ? Comparator.comparing(p -> t(p.get("name"), lang).toLowerCase(Locale.ROOT))
                : "date".equals(sort) ? Comparator.comparing(p -> s(p, "added")) : null;
        if (by != null) list.sort("desc".equalsIgnoreCase(order) ? by.reversed() : by);
    }

    // ---------- accounts, tokens and OTPs ----------

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Customer c, String password) {
        c.salt = randomHex(8);
        c.hash = sha256(c.salt + password);
    }

    static boolean checkPassword(Customer c, String password) {
        return password != null && sha256(c.salt + password).equals(c.hash);
    }

    Customer byEmail(String email) {
        for (Customer c : customers.values()) {
            if (c.email.equalsIgnoreCase(email == null ? "" : email.trim())) return c;
        }
        return null;
    }

    Customer byMobile(String mobile) {
        String wanted = digits(mobile);
        for (Customer c : customers.values()) {
            if (!wanted.isEmpty() && digits(c.countryCode + c.telephone).equals(wanted)) return c;
        }
        return null;
    }

    Customer byToken(String token) {
        return token == null ? null : customers.get(customerTokens.get(token));
    }

    String issueToken(Customer c) {
        String token = randomHex(16);
        customerTokens.put(token, c.id);
        return token;
    }

    Customer register(String name, String email, String password, String countryCode, String telephone) {
        Customer c = new Customer();
        c.id = String.valueOf(++lastCustomer);
        c.name = name;
        c.email = email.trim();
        c.countryCode = digits(countryCode);
        c.telephone = digits(telephone);
        c.dateOfBirth = "";
        setPassword(c, password);
        customers.put(c.id, c);
        return c;
    }

    String issueOtp(String mobile) {
        Otp otp = new Otp();
        otp.code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(digits(mobile), otp);
        return otp.code;
    }

    boolean verifyOtp(String mobile, String code) {
        Otp otp = otps.get(digits(mobile));
        if (otp == null || code == null || !otp.code.equals(code.trim())) return false;
        otp.verified = true;
        return true;
    }

    String lastOtp(String mobile) {
        Otp otp = otps.get(digits(mobile));
        return otp == null ? null : otp.code;
    }

    // ---------- addresses and store credit ----------

    JsonObject address(Customer c, String addressId) {
        for (JsonObject a : c.addresses) {
            if (s(a, "address_id").equals(addressId)) return a;
        }
        return null;
    }

    String nextAddressId() {
        return String.valueOf(++lastAddress);
    }

    static double balance(Customer c) {
        double sum = 0;
        for (Credit x : c.credit) sum += x.change;
        return round2(sum);
    }

    void addCredit(Customer c, String date, double change, JsonElement action) {
        Credit x = new Credit();
        x.date = date;
        x.change = change;
        x.action = action;
        c.credit.add(x);
    }

    // ---------- bag, coupons and totals ----------

    static Line line(String productId, String optionId, int qty) {
        Line l = new Line();
        l.productId = productId;
        l.optionId = optionId == null || optionId.isEmpty() ? null : optionId;
        l.qty = qty;
        return l;
    }

    String productName(JsonObject p, String optionId, String lang) {
        JsonObject size = size(p, optionId);
        return t(p.get("name"), lang) + (size == null ? "" : " (" + s(size, "label") + ")");
    }

    /** The bag lines of the app's cart array: [{product_id, quantity, option:[{optionId: variant}]}], checked against stock. */
    List<Line> parseCart(JsonArray cart, String lang) {
        Map<String, Line> lines = new LinkedHashMap<>();
        for (JsonElement e : cart) {
            if (!e.isJsonObject() || s(e.getAsJsonObject(), "product_id").isEmpty()) continue;
            JsonObject in = e.getAsJsonObject();
            JsonObject p = products.get(s(in, "product_id"));
            if (p == null) throw fail(200, 404, lang, "product_unknown");
            int qty = (int) Double.parseDouble(s(in, "quantity").isEmpty() ? "1" : s(in, "quantity"));
            String optionId = null;
            for (JsonElement option : arr(in, "option")) {
                for (Map.Entry<String, JsonElement> chosen : option.getAsJsonObject().entrySet()) {
                    optionId = chosen.getValue().getAsString();
                }
            }
            if (configurable(p) && size(p, optionId) == null) throw fail(200, 400, lang, "option_required", t(p.get("name"), lang));
            if (qty < 1) continue;
            String key = s(p, "id") + "/" + (configurable(p) ? optionId : "");
            Line l = lines.computeIfAbsent(key, k -> line(s(in, "product_id"), null, 0));
            l.optionId = configurable(p) ? optionId : null;
            l.qty += qty;
        }
        for (Line l : lines.values()) {
            JsonObject p = products.get(l.productId);
            int left = stock(p, l.optionId);
            if (left <= 0) throw fail(200, 400, lang, "out_of_stock", productName(p, l.optionId, lang));
            if (left < l.qty) throw fail(200, 400, lang, "only_left", left, productName(p, l.optionId, lang));
        }
        return new ArrayList<>(lines.values());
    }

    double subtotal(Cart cart) {
        double sum = 0;
        for (Line l : cart.lines) sum += sellingPrice(products.get(l.productId)) * l.qty;
        return round2(sum);
    }

    /** Puts a coupon on the bag, checked against the bag's total. */
    void applyCoupon(Cart cart, String code, String lang) {
        String wanted = code == null ? "" : code.trim();
        JsonObject coupon = null;
        for (JsonElement e : arr(cat, "coupons")) {
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(wanted)) coupon = e.getAsJsonObject();
        }
        if (wanted.isEmpty() || coupon == null) throw fail(200, 400, lang, "coupon_unknown", wanted);
        if (subtotal(cart) < d(coupon, "min_total")) {
            throw fail(200, 400, lang, "coupon_minimum", s(coupon, "code"), money(d(coupon, "min_total"), BASE));
        }
        cart.coupon = s(coupon, "code");
    }

    /** The methods that deliver to a country (store pickup everywhere). */
    List<JsonObject> shippingFor(String country) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(cat, "shipping_methods")) {
            JsonArray countries = arr(e.getAsJsonObject(), "countries");
            if (countries.size() == 0 || countries.contains(new JsonPrimitive(country))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The payment methods for a delivery country (null: store pickup) and a bag total. */
    List<JsonObject> paymentsFor(String country, double subtotal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(cat, "payment_methods")) {
            JsonArray countries = arr(e.getAsJsonObject(), "countries");
            boolean where = country == null || countries.size() == 0 || countries.contains(new JsonPrimitive(country));
            if (where && subtotal >= d(e.getAsJsonObject(), "min_total")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static boolean offers(List<JsonObject> methods, String code) {
        for (JsonObject m : methods) {
            if (s(m, "code").equals(code)) return true;
        }
        return false;
    }

    /** The bag's totals: subtotal, coupon, shipping, cash-on-delivery fee, store credit, grand total (VAT included). */
    Totals totals(Cart cart, Customer owner, String shippingCode, String paymentCode) {
        Totals t = new Totals();
        t.subtotal = subtotal(cart);
        JsonObject coupon = cart.coupon == null ? null : find("coupons", "code", cart.coupon);
        if (coupon != null && t.subtotal >= d(coupon, "min_total")) {
            t.coupon = cart.coupon;
            t.discount = "percent".equals(s(coupon, "type")) ? round2(t.subtotal * d(coupon, "value") / 100)
                    : Math.min(d(coupon, "value"), t.subtotal);
        }
        JsonObject method = shippingCode == null ? null : find("shipping_methods", "code", shippingCode);
        if (method != null) {
            t.shippingCode = shippingCode;
            boolean free = d(method, "free_above") > 0 && t.subtotal >= d(method, "free_above");
            t.shipping = free || cart.lines.isEmpty() ? 0 : d(method, "cost");
        }
        if (COD.equals(paymentCode)) t.codFee = d(find("payment_methods", "code", COD), "fee");
        double running = round2(t.subtotal - t.discount + t.shipping + t.codFee);
        if (cart.useCredit && owner != null) t.credit = Math.max(0, Math.min(balance(owner), running));
        t.grand = round2(running - t.credit);
        return t;
    }

    // ---------- orders and returns ----------

    /** Ids of bag products that no longer have the stock asked for. */
    List<String> unavailable(Cart cart) {
        List<String> ids = new ArrayList<>();
        for (Line l : cart.lines) {
            if (stock(products.get(l.productId), l.optionId) < l.qty) ids.add(l.productId);
        }
        return ids;
    }

    /** An order from the bag's lines; the bag itself is left as it is. */
    Order newOrder(Cart cart, Customer customer, String guestToken, JsonObject address, JsonObject store,
                   String shippingCode, String paymentCode) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.increment = String.valueOf(100000000 + o.id);
        o.date = now();
        o.status = "pending";
        o.customerId = customer == null ? null : customer.id;
        o.guestToken = guestToken;
        o.paymentCode = paymentCode;
        o.storeId = store == null ? null : s(store, "id");
        o.address = address == null ? null : address.deepCopy();
        o.name = customer != null ? customer.name : s(address, "firstname") + " " + s(address, "lastname");
        o.email = customer != null ? customer.email : s(address, "email");
        o.telephone = customer != null ? customer.countryCode + customer.telephone : digits(s(address, "country_code") + s(address, "telephone"));
        o.totals = totals(cart, customer, shippingCode, paymentCode);
        int itemId = 0;
        for (Order other : orders) itemId += other.items.size();
        for (Line l : cart.lines) {
            Item item = new Item();
            item.id = ++itemId;
            item.productId = l.productId;
            item.optionId = l.optionId;
            item.qty = l.qty;
            item.price = sellingPrice(products.get(l.productId));
            o.items.add(item);
        }
        orders.add(o);
        return o;
    }

    /** Places an order now: takes the stock and the store credit; empties the bag unless a card, Tamara or Tabby payment is still to be made. */
    Order place(Cart cart, Customer customer, String guestToken, JsonObject address, JsonObject store,
                String shippingCode, String paymentCode) {
        Order o = newOrder(cart, customer, guestToken, address, store, shippingCode, paymentCode);
        for (Item item : o.items) addStock(products.get(item.productId), item.optionId, -item.qty);
        if (customer != null && o.totals.credit > 0) addCredit(customer, o.date, -o.totals.credit, pair("credit_used", o.increment));
        if (!paymentCode.matches("(payfort|tamara|tabby).*")) {
            cart.lines.clear();
            cart.coupon = null;
            cart.useCredit = false;
        }
        return o;
    }

    /** Cancels a pending order: the stock goes back, and so does the store credit it used. */
    void cancel(Order o) {
        o.status = "canceled";
        for (Item item : o.items) addStock(products.get(item.productId), item.optionId, item.qty);
        Customer c = o.customerId == null ? null : customers.get(o.customerId);
        if (c != null && o.totals.credit > 0) addCredit(c, now(), o.totals.credit, pair("credit_refund", o.increment));
    }

    Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id) || o.increment.equals(id)) return o;
        }
        return null;
    }

    boolean canReturn(Order o, Item item) {
        return "complete".equals(o.status) && b(products.get(item.productId), "returnable") && item.qty > item.returned;
    }

    Return newReturn(Order o, String email, String comment) {
        Return r = new Return();
        r.id = returns.size() + 1;
        r.date = now();
        r.status = "pending";
        r.order = o;
        r.email = email;
        r.comment = comment;
        returns.add(r);
        return r;
    }
}
