/*
 * Serves the shop operations from the request parameters in a Rec, reading and changing the
 * customers, carts, addresses and orders held in one shared Store, and returns each answer as a
 * Reply in XML, JSON, HTML (the SamaPay page) or PDF (an invoice). Most XML answers start from
 * answer(), which puts is_customer_active before the operation's own elements, while any refusal
 * is thrown as a ShopError built by fail with an HTTP status and the message to show. Checkout has
 * to go in order: updatecart opens a cart, updatecartaddress sets its addresses and may clear the
 * carrier, and updatecartshipping picks a carrier that serves the delivery address. After that,
 * createorder, validatecashotp (after sendotp) or samapay (after its pay link) places the order,
 * and cart() then refuses the ordered cart.
 */
package com.zaldarix.stub;

import com.zaldarix.stub.ShopServer.Reply;
import com.zaldarix.stub.Store.Cart;
import com.zaldarix.stub.Store.Order;
import com.zaldarix.stub.Store.Totals;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service's operations: each method from the request's parameters (a Rec) to a Reply is the
 * operation of its name, {@code /api/<name>}. Answers are XML shaped like the app's DTOs, or JSON
 * where the DTO is a Gson class; a refusal is thrown as a ShopError.
 */
final class Api {
    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    // ---- shared pieces

    static ShopError fail(int status, String message) {
        return new ShopError(status, message);
    }

    static String need(Rec q, String key, String message) {
        if (q.s(key).isEmpty()) throw fail(400, message);
        return q.s(key);
    }

    /** The customer of id_customer, null for a guest (none or 0); an unknown or disabled one is refused. */
    Rec customer(Rec q) {
        Rec c = st.customer(q.i("id_customer"));
        if (q.i("id_customer") != 0 && (c == null || !Store.active(c))) throw fail(401, "Unknown customer, please log in again");
        return c;
    }

    Rec loggedIn(Rec q) {
        if (customer(q) == null) throw fail(401, "Please log in first");
        return customer(q);
    }

    int customerId(Rec q) {
        return customer(q) == null ? 0 : customer(q).i("id");
    }

    /** A new answer with is_customer_active: 1 for an active customer, 0 for an unknown one, none for a guest. */
    Xml answer(Rec q) {
        Rec c = st.customer(q.i("id_customer"));
        return new Xml().put("is_customer_active", q.i("id_customer") == 0 ? null : c != null && Store.active(c) ? "1" : "0");
    }

    Reply ok(Rec q, String message) {
        return Reply.xml(answer(q).response(message).done());
    }

    /** The open cart of id_cart; it must be the customer's when id_customer is given. */
    Cart cart(Rec q) {
        Cart c = st.carts.get(q.i("id_cart"));
        if (c == null) throw fail(404, "Cart not found");
        if (c.order != 0) throw fail(409, "This cart has already been ordered");
        if (q.i("id_customer") != 0 && c.customer != customerId(q)) throw fail(403, "This cart is not yours");
        return c;
    }

    Rec ownAddress(int id, int customer) {
        Rec a = st.liveAddress(id);
        if (a == null) throw fail(404, "Address not found");
        if (a.i("customer") != customer) throw fail(403, "This address is not yours");
        return a;
    }

    Rec product(int id) {
        Rec p = st.byId("product", id);
        if (p == null || !Store.active(p)) throw fail(404, "Product not found");
        return p;
    }

    String image(Rec p) {
        return st.img("p", p.list("images").get(0));
    }

    String availability(Rec p, Rec comb) {
        return st.stock(p, comb) > 0 ? "In stock" : p.on("oos") ? "Available on order" : "Out of stock";
    }

    /** A product of lists, sliders and blocks (homepage Product, ModProduct, SearchProduct). */
    void productItem(Xml x, String element, Rec p) {
        Rec comb = st.defaultComb(p);
        BigDecimal base = st.basePrice(p, comb), unit = st.unitPrice(p, comb);
        boolean reduced = unit.compareTo(base) < 0;
        x.open(element).put("id_product", p.s("id"), "name", p.s("name"), "price", st.money(unit), "image_link", image(p),
                "display_addtocart", st.orderable(p, comb, 1) ? "1" : "0", "show_price", "1", "quantity", st.stock(p, null),
                "out_of_stock", p.on("oos") ? "1" : "0", "reduction_amount", reduced ? Store.plain(base.subtract(unit)) : null,
                "old_price", reduced ? st.money(base) : null, "id_product_attribute", comb == null ? "0" : comb.s("id"),
                "description_short", p.s("short"), "available_now", availability(p, comb)).close();
    }

    void category(Xml x, String element, Rec c, boolean withChildren) {
        x.open(element).put("img_icon", st.img("c", c.s("id") + ".jpg"), "id_category", c.s("id"), "name", c.s("name"));
        if (withChildren) for (Rec child : st.where("category", "parent", c.i("id"))) category(x, "children", child, false);
        x.close();
    }

    /** products{allproducts{product*}, pagination}: page (from 1) of n (default 10). */
    Reply productPage(Xml x, List<Rec> found, Rec q) {
        int n = q.i("n") > 0 ? q.i("n") : 10, page = Math.max(1, q.i("page")), to = Math.min(found.size(), page * n);
        x.open("products").list("allproducts", found.subList(Math.min(to, (page - 1) * n), to), p -> productItem(x, "product", p));
        x.el("pagination", "totalproducts", found.size(), "perpage", n, "showingproducts", to).close();
        return Reply.xml(x.response(found.isEmpty() ? "No product found" : found.size() + " products").done());
    }

    // ---- catalogue

    Reply home(Rec q) {
        Xml x = answer(q);
        x.list("banners", st.all("banner"), b -> x.el("banner", "image_link", st.img("banners", b.s("image")), "page", b.s("page"),
                "id_page", b.s("id_page"), "url", b.s("url"), "category_name", pageName(b)));
        x.list("slider", st.all("slide"), s -> x.el("slide", "image_link", st.img("banners", s.s("image")), "page", s.s("page"),
                "id_page", s.s("id_page"), "url", s.s("url"), s.s("page").equals("product") ? "product_name" : "category_name", pageName(s)));
        List<Rec> roots = st.where("category", "parent", 0);
        x.list("menu_category", roots, c -> category(x, "root_category", c, true));
        x.list("brands", st.all("brand").stream().filter(Store::active).toList(), b -> x.el("brand", "id_manufacturer", b.s("id"), "name", b.s("name"), "active", "1",
                "description", b.s("description"), "img_icon", st.img("m", b.s("id") + ".jpg"), "short_description", b.s("short"),
                "nb_products", st.where("product", "brand", b.i("id")).size(), "link_rewrite", b.s("name").toLowerCase().replaceAll("[^a-z0-9]+", "-")));
        Map<String, List<Rec>> sliders = new LinkedHashMap<>();
        sliders.put("New arrivals", st.newest().subList(0, Math.min(st.shop.i("new_count"), st.newest().size())));
        sliders.put("On sale", st.products().stream().filter(p -> !p.s("reduction").isEmpty()).toList());
        sliders.values().removeIf(List::isEmpty);
        x.list("mod_product_sliders", sliders.keySet(), title -> x.open("mod_product_slider").put("title", title, "link_rewrite",
                title.toLowerCase().replace(' ', '-')).list("mod_product_list", sliders.get(title), p -> productItem(x, "mod_product", p)).close());
        Map<Rec, List<Rec>> blocks = new LinkedHashMap<>();      // up to 4 products of each home category
        for (Rec c : roots) blocks.put(c, st.products().stream().filter(p -> st.tree(c.i("id")).contains(p.i("category"))).limit(4).toList());
        blocks.values().removeIf(List::isEmpty);
        x.list("product_block", blocks.keySet(), c -> x.open("block").put("title", c.s("name"), "id_product_block", c.s("id"))
                .list("products", blocks.get(c), p -> productItem(x, "product", p)).close());
        return Reply.xml(x.response("Welcome to " + st.shop.s("name")).done());
    }

    /** The name of what a banner or slide opens: a category, product or brand. */
    String pageName(Rec link) {
        Rec target = List.of("category", "product", "brand").contains(link.s("page")) ? st.byId(link.s("page"), link.i("id_page")) : null;
        return target == null ? null : target.s("name");
    }

    Reply category(Rec q) {
        Rec c = st.byId("category", q.i("id_category"));
        if (c == null) throw fail(404, "Category not found");
        Xml x = answer(q).put("category_id", c.s("id"), "category_name", c.s("name"), "category_description", c.s("description"),
                "banner_image", st.img("c", c.s("id") + "-banner.jpg"), "category_icon", st.img("c", c.s("id") + ".jpg"));
        List<Rec> children = st.where("category", "parent", c.i("id"));
        for (Rec child : children) category(x, "root_category", child, true);
        return Reply.xml(x.response(children.size() + " subcategories").done());
    }

    /** Products of id_category (and its subcategories), id_manufacturer, id_supplier, id_tag and search_query. */
    Reply productlist(Rec q) {
        Xml x = answer(q);
        List<Rec> found = new ArrayList<>(st.products());
        Rec c = st.byId("category", q.i("id_category")), b = st.byId("brand", q.i("id_manufacturer"));
        if (c == null && q.i("id_category") != 0 || b == null && q.i("id_manufacturer") != 0) throw fail(404, "Category or brand not found");
        if (c != null) x.put("category_name", c.s("name"), "category_description", c.s("description"), "banner_img_link", st.img("c", c.s("id") + "-banner.jpg"));
        if (b != null) x.put("category_name", b.s("name"), "category_description", b.s("description"));
        found.removeIf(p -> c != null && !st.tree(c.i("id")).contains(p.i("category")) || b != null && p.i("brand") != b.i("id")
                || q.i("id_supplier") != 0 && p.i("supplier") != q.i("id_supplier") || !q.s("id_tag").isEmpty() && !p.list("tags").contains(q.s("id_tag"))
                || !matches(p, q.s("search_query")));
        return productPage(x, found, q);
    }

    /** Every word of the query in the name, short description, reference or brand, in any case. */
    boolean matches(Rec p, String query) {
        String text = (p.s("name") + " " + p.s("short") + " " + p.s("reference") + " " + st.byId("brand", p.i("brand")).s("name")).toLowerCase();
        for (String word : query.toLowerCase().split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    Reply searchproduct(Rec q) {
        String query = need(q, "search_query", "Type what you are looking for");
        return productPage(answer(q), st.products().stream().filter(p -> matches(p, query)).toList(), q);
    }

    Reply productdetail(Rec q) {
        Rec p = product(q.i("id_product")), comb = st.defaultComb(p);
        BigDecimal base = st.basePrice(p, comb), unit = st.unitPrice(p, comb);
        boolean reduced = unit.compareTo(base) < 0;
        int stock = st.stock(p, null);
        List<Rec> reviews = st.where("review", "product", p.i("id"));
        String grade = reviews.isEmpty() ? "0" : BigDecimal.valueOf(reviews.stream().mapToInt(r -> r.i("grade")).sum())
                .divide(BigDecimal.valueOf(reviews.size()), 1, RoundingMode.HALF_UP).toPlainString();
        Xml x = answer(q).put("product_link", st.root + "product/" + p.s("id"), "quantity_warning", stock == 0 && !p.on("oos")
                ? "This product is out of stock" : stock > 0 && stock <= st.shop.i("low_stock") ? "Only " + stock + " left in stock" : null);
        x.open("product").put("id_product", p.s("id"), "id_product_attribute", comb == null ? "0" : comb.s("id"), "name", p.s("name"),
                "description_short", p.s("short"), "description", p.s("description"), "price", st.money(unit),
                "old_price", reduced ? st.money(base) : null, "reduction_amount", reduced ? Store.plain(base.subtract(unit)) : null,
                "quantity", stock, "available_now", availability(p, comb), "new", st.newest().indexOf(p) < st.shop.i("new_count") ? "1" : "0",
                "grade", grade);
        x.list("image_links", p.list("images"), image -> x.el("image_link", "large", st.img("p", image)));
        if (comb != null) attributes(x, p);
        x.list("reviews", reviews, r -> x.el("review", "id_product_comment", r.s("id"), "customer_name", r.s("name"),
                "content", r.s("content"), "grade", r.s("grade"), "date_add", r.s("date"), "title", r.s("title"))).close();
        List<Rec> related = st.products().stream().filter(o -> o != p && o.i("category") == p.i("category")).limit(4).toList();
        x.list("related_products", related, r -> x.open("related_product").put("id_product", r.s("id"), "name", r.s("name"),
                "price", st.money(st.unitPrice(r, st.defaultComb(r))), "show_price", "1").open("image_links").el("image_link", "large", image(r)).close().close());
        return Reply.xml(x.response(p.s("name")).done());
    }

    /** attributes{attribute_set{attribute_name_value*}, combinations{combination*}}. */
    void attributes(Xml x, Rec p) {
        Map<Rec, List<Rec>> groups = new LinkedHashMap<>();      // attribute group -> its values used by the product
        for (Rec comb : st.combos(p)) {
            for (String v : comb.list("values")) {
                List<Rec> values = groups.computeIfAbsent(st.byId("group", st.value(v).i("group")), g -> new ArrayList<>());
                if (!values.contains(st.value(v))) values.add(st.value(v));
            }
        }
        x.open("attributes").list("attribute_set", groups.keySet(), g -> x.open("attribute_name_value").put("attribute_group", g.s("name"),
                "id_attribute_group", g.s("id"), "is_color_group", g.on("color") ? "1" : "0").list("attribute", groups.get(g),
                v -> x.el("values", "name", v.s("name"), "id_attribute", v.s("id"), "color", v.s("color"))).close());
        x.list("combinations", st.combos(p), c -> x.el("combination", "id_product_attribute", c.s("id"), "quantity", c.i("qty"),
                "price", st.money(st.unitPrice(p, c)), "id_attributes", c.s("values"))).close();
    }

    /** One review (grade 1 to 5, title, content) a customer and product. */
    Reply addcomment(Rec q) {
        Rec c = loggedIn(q), p = product(q.i("id_product"));
        if (q.i("grade") < 1 || q.i("grade") > 5) throw fail(400, "Give the product 1 to 5 stars");
        need(q, "title", "Enter a title");
        need(q, "content", "Write your review");
        if (st.where("review", "product", p.i("id")).stream().anyMatch(r -> r.i("customer") == c.i("id"))) throw fail(409, "You have already reviewed this product");
        st.add("review", new Rec().with("product", p.s("id")).with("customer", c.s("id")).with("title", q.s("title")).with("content", q.s("content"))
                .with("name", c.s("firstname") + " " + c.s("lastname").charAt(0) + ".").with("grade", q.i("grade")).with("date", Store.now()));
        return ok(q, "Thank you, your review has been added");
    }

    // ---- cart, vouchers

    /** op = up (default), down or delete, qty (default 1) of id_product + id_product_attribute (0 = its default). */
    Reply updatecart(Rec q) {
        int customer = customerId(q);
        Rec p = product(q.i("id_product"));
        Rec comb = q.i("id_product_attribute") == 0 ? st.defaultComb(p) : st.comb(p, q.i("id_product_attribute"));
        if (comb == null && !st.combos(p).isEmpty()) throw fail(404, "This combination of " + p.s("name") + " does not exist");
        int qty = q.s("qty").isEmpty() ? 1 : q.i("qty");
        if (qty < 1) throw fail(400, "The quantity must be at least 1");
        Cart c = st.cartFor(customer, q.i("id_cart"), q.i("id_guest"), true);
        String message = st.changeLine(c, p, comb, qty, q.s("op").isEmpty() ? "up" : q.s("op"));
        return Reply.xml(answer(q).el("response", "status", "1", "message", message, "id_cart", c.id, "id_guest", c.guest,
                "nbProducts", st.totals(c).count).done());
    }

    Reply basket(Rec q) {
        return cartAnswer(q, st.cartFor(customerId(q), q.i("id_cart"), 0, false), null);
    }

    /** The basket answer for the customer's cart of id_cart, with its delivery address. */
    Reply cartdetail(Rec q) {
        loggedIn(q);
        Cart c = cart(q);
        return cartAnswer(q, c, st.liveAddress(c.delivery));
    }

    Reply cartAnswer(Rec q, Cart c, Rec a) {
        Xml x = answer(q).put("quantity_warning", c == null ? null : st.stockWarning(c));
        if (a != null) {
            x.open("address").fields(a, "id", "alias", "lastname", "firstname", "address1", "address2", "city", "company", "phone_mobile",
                    "phone", "id_country", "date_add").put("id_customer", a.s("customer"), "country", st.byId("country", a.i("id_country")).s("name")).close();
        }
        Totals t = c == null ? null : st.totals(c);
        String message = t == null || t.count == 0 ? "Your cart is empty" : t.count + " products";
        x.open("carts").put("status", "1", "product", t == null ? 0 : t.count, "message", message);
        if (t != null && t.count > 0) {
            Rec carrier = st.byId("carrier", c.carrier);
            x.open("cart").put("id_cart", c.id, "id_carrier", c.carrier, "id_address_delivery", c.delivery, "id_address_invoice", c.invoice,
                    "id_customer", c.customer, "id_guest", c.guest, "carrier_name", carrier == null ? null : carrier.s("name"),
                    "address_exist", st.liveAddress(c.delivery) != null ? "1" : "0", "nb_total_products", t.count,
                    "shipping_cost", st.money(t.shipping), "shipping_cost_float", Store.plain(t.shipping), "product_total", st.money(t.products),
                    "free_shipping", t.freeShipping ? "1" : "0", "show_tax", "0", "total", st.money(t.total),
                    "total_value_real_with_currency", st.money(t.discounts));
            x.list("products", c.lines, l -> x.el("product", "id_product", l.product.s("id"), "id_product_attribute", l.comb == null ? "0" : l.comb.s("id"),
                    "cart_quantity", l.qty, "name", l.product.s("name"), "description_short", l.product.s("short"), "reference", l.product.s("reference"),
                    "available_now", availability(l.product, l.comb), "price", st.money(st.unitPrice(l.product, l.comb)), "active", "1",
                    "total", st.money(st.unitPrice(l.product, l.comb).multiply(BigDecimal.valueOf(l.qty))), "image_link", image(l.product),
                    "attributes_small", st.combName(l.comb).replaceAll("[^,]*: ", ""), "attributes", st.combName(l.comb),
                    "price_without_reduction", st.money(st.basePrice(l.product, l.comb)), "price_with_reduction", st.money(st.unitPrice(l.product, l.comb))));
            if (!c.rules.isEmpty()) {
                x.open("vouchers").el("voucher", "total_value_real", Store.plain(t.discounts), "total_value_tax_exc", Store.plain(t.discounts),
                        "total_value_real_with_currency", st.money(t.discounts), "total_value_tax_exc_with_currency", st.money(t.discounts));
                t.ruleValues.forEach((r, value) -> x.el("voucher_row", "code", r.s("code"), "name", r.s("name"), "quantity", "1",
                        "value_real", Store.plain(value), "value_tax_exc", Store.plain(value), "value_real_currency_excl", st.money(value),
                        "value_tax_currency_excl", st.money(value), "active", "1", "value", r.s("percent").isEmpty() ? st.money(r.money("amount")) : r.s("percent") + "%",
                        "minimal", st.money(r.money("minimal")), "cumulable", r.on("cumulable") ? "1" : "0", "date_to", r.s("date_to"),
                        "free_shipping", r.on("free_shipping") ? "1" : "0", "id_cart_rule", r.s("id")));
                x.close();
            }
            x.close();
        }
        return Reply.xml(x.close().response(message).done());
    }

    /** op = add (default) or delete the voucher code on the cart. */
    Reply discount(Rec q) {
        int customer = customerId(q);
        Cart c = st.cartFor(customer, q.i("id_cart"), 0, false);
        String code = need(q, "code", "Enter a voucher code").toUpperCase();
        if (c == null || c.lines.isEmpty()) throw fail(409, "Add products to your cart before using a voucher");
        if (!q.s("op").equals("delete")) st.addRule(c, customer, code);
        else if (!c.rules.removeIf(r -> r.s("code").equalsIgnoreCase(code))) throw fail(404, "This voucher is not in your cart");
        return ok(q, "Voucher " + code + (q.s("op").equals("delete") ? " removed" : " applied"));
    }

    // ---- addresses

    Reply addresslist(Rec q) {
        List<Rec> list = st.where("address", "customer", loggedIn(q).i("id")).stream().filter(a -> !a.on("deleted")).toList();
        Xml x = answer(q);
        x.list("addresses", list, a -> x.open("address").fields(a, "id", "alias", "company", "lastname", "firstname", "address1", "address2",
                "postcode", "city", "phone_mobile", "phone", "id_state").put("country", st.byId("country", a.i("id_country")).s("name"),
                "state", a.i("id_state") == 0 ? null : st.byId("state", a.i("id_state")).s("name"), "deleted", "0").close());
        return Reply.xml(x.response(list.isEmpty() ? "You have no address yet" : list.size() + " addresses").done());
    }

    /** Marks the address deleted; open carts lose it. */
    Reply deleteaddress(Rec q) {
        Rec a = ownAddress(q.i("id_address"), loggedIn(q).i("id")).with("deleted", "1");
        for (Cart c : st.carts.values()) {
            if (c.order == 0 && c.delivery == a.i("id")) c.delivery = c.carrier = 0;
            if (c.order == 0 && c.invoice == a.i("id")) c.invoice = 0;
        }
        return ok(q, "Address " + a.s("alias") + " deleted");
    }

    /** The edit-address form: its fields, the countries and their states, those of the edited address (id_address) selected. */
    Reply addressform(Rec q) {
        Rec edited = q.i("id_address") > 0 ? ownAddress(q.i("id_address"), loggedIn(q).i("id")) : new Rec();
        Xml x = answer(q);
        x.list("address_fields", st.all("field"), f -> x.el("field", "field_name", f.s("name"), "required", f.s("required"), "display_name", f.s("label")));
        return Reply.xml(x.list("countries", st.all("country"), c -> x.open("country").put("id_country", c.s("id"), "name", c.s("name"),
                "contains_states", c.s("states"), "selected", c.i("id") == edited.i("id_country") ? "1" : "0")
                .list("states", st.where("state", "country", c.i("id")), s -> x.el("state", "id_state", s.s("id"), "name", s.s("name"),
                        "selected", edited.i("id_state") == s.i("id") ? "1" : "0")).close()).done());
    }

    Reply cities(Rec q) {
        List<String> items = st.where("city", "state", q.i("id_state")).stream()
                .map(c -> Xml.json("id_city", c.s("id"), "id_state", c.s("state"), "name", c.s("name"), "active", "1")).toList();
        return Reply.json("[" + String.join(",", items) + "]");
    }

    /** Creates (no id_address) or updates the customer's address from the form's fields. */
    Reply saveaddress(Rec q) {
        int customer = loggedIn(q).i("id");
        Rec a = q.i("id_address") > 0 ? ownAddress(q.i("id_address"), customer) : new Rec();
        for (Rec f : st.all("field")) if (f.on("required")) need(q, f.s("name"), f.s("label") + " is required");
        Rec country = st.byId("country", q.i("id_country")), state = st.byId("state", q.i("id_state"));
        if (country == null) throw fail(400, "Choose a country");
        if (country.on("states") && (state == null || state.i("country") != country.i("id"))) throw fail(400, "Choose a state of " + country.s("name"));
        for (Rec f : st.all("field")) a.with(f.s("name"), q.s(f.s("name")));
        a.with("id_state", country.on("states") ? state.s("id") : "0").with("customer", customer);
        if (a.s("id").isEmpty()) st.add("address", a.with("date_add", Store.now()));
        return Reply.xml(answer(q).el("response", "status", "1", "message", "Address " + a.s("alias") + " saved", "id_address", a.s("id")).done());
    }

    // ---- checkout

    /** Sets the cart's delivery address and invoice address (default: the delivery one). */
    Reply updatecartaddress(Rec q) {
        int customer = loggedIn(q).i("id");
        Cart c = cart(q);
        need(q, "id_address_delivery", "Choose a delivery address");
        Rec delivery = ownAddress(q.i("id_address_delivery"), customer);
        c.delivery = delivery.i("id");
        c.invoice = q.i("id_address_invoice") == 0 ? c.delivery : ownAddress(q.i("id_address_invoice"), customer).i("id");
        if (!st.carriersFor(delivery).contains(st.byId("carrier", c.carrier))) c.carrier = 0;
        return ok(q, "Addresses saved");
    }

    /** The carriers serving the delivery address (id_address_delivery or the cart's), priced for the cart. */
    Reply carriers(Rec q) {
        Cart c = cart(q);
        Rec address = st.liveAddress(q.i("id_address_delivery") != 0 ? q.i("id_address_delivery") : c.delivery);
        if (address == null || address.i("customer") != c.customer) throw fail(409, "Choose a delivery address first");
        Totals t = st.totals(c);
        List<Rec> list = st.carriersFor(address);
        Xml x = answer(q).open("response").put("status", "1", "message", list.isEmpty() ? "No carrier delivers to this address" : list.size() + " carriers")
                .open("address_row").put("id_address", address.s("id"), "address_alias", address.s("alias"));
        return Reply.xml(x.list("carriers", list, r -> {
            BigDecimal price = st.shipping(r, t.products, t.freeShipping);
            x.el("carrier_row", "logo", st.img("s", r.s("logo")), "delay", r.s("delay"), "name", r.s("name"), "id_carrier", r.s("id"),
                    "display_message", price.signum() == 0 ? "Free shipping" : st.money(price), "selected", r.i("id") == c.carrier ? "1" : "0",
                    "shipping_price", st.money(price));
        }).done());
    }

    Reply updatecartshipping(Rec q) {
        Cart c = cart(q);
        need(q, "id_carrier", "Choose a carrier");
        Rec carrier = st.byId("carrier", q.i("id_carrier"));
        if (st.liveAddress(c.delivery) == null) throw fail(409, "Choose a delivery address first");
        if (!st.carriersFor(st.liveAddress(c.delivery)).contains(carrier)) throw fail(400, "This carrier does not deliver to your address");
        c.carrier = carrier.i("id");
        return ok(q, "Carrier " + carrier.s("name") + " chosen");
    }

    /** The payment modules; one with a max is left out above that cart total. */
    Reply paymentmethods(Rec q) {
        BigDecimal total = st.carts.containsKey(q.i("id_cart")) ? st.totals(st.carts.get(q.i("id_cart"))).total : BigDecimal.ZERO;
        List<Rec> list = st.all("payment").stream().filter(p -> p.s("max").isEmpty() || total.compareTo(p.money("max")) <= 0).toList();
        Xml x = answer(q).put("status", "1");
        x.list("payment_methods", list, p -> x.el("payment", "id_order_state", p.s("state"), "id_module", p.s("id"), "name", p.s("name"),
                "display_name", p.s("display"), "display_text", p.s("text"), "additional_information", p.s("kind"), "image_path", st.img("pay", p.s("name") + ".png")));
        return Reply.xml(x.put("message", list.size() + " payment methods").done());
    }

    /** The payment module of id_module (else the first of the kind); it must be of that kind. */
    Rec payment(Rec q, String kind) {
        Rec p = q.i("id_module") != 0 ? st.byId("payment", q.i("id_module")) : st.find("payment", "kind", kind);
        if (p == null) throw fail(404, "Choose a payment method");
        if (!p.s("kind").equals(kind)) throw fail(409, p.s("display") + " can't be confirmed this way");
        return p;
    }

    String[] messages(Order o) {
        return new String[] {"Your order " + o.head.s("reference") + " has been placed", "Total " + st.money(o.head.money("total")) + ", paid by " + o.head.s("payment")};
    }

    /** Places the order with a payment module of kind direct. */
    Reply createorder(Rec q) {
        loggedIn(q);
        Cart c = cart(q);
        Order o = st.placeOrder(c, payment(q, "direct"), q.s("customer_message"), "");
        String[] m = messages(o);
        int next = st.openCart(c.customer).id;
        return Reply.xml(answer(q).response(m[0]).el("order", "id_order", o.head.s("id"), "reference", o.head.s("reference"),
                "order_message", m[0], "confirm_message", m[1], "next_id_cart", next).put("next_id_cart", next).done());
    }

    static String phone(Rec q, String key) {
        String phone = need(q, key, "Enter your phone number").replaceAll("[^0-9+]", "");
        if (!phone.matches("\\+?[0-9]{9,15}")) throw fail(400, "Enter a valid phone number");
        return phone;
    }

    /** Mobile cash: a code to an MTN or Syriatel number (by the shop's prefixes); its challenge id in the operator's field. */
    Reply sendotp(Rec q) {
        String phone = phone(q, "phone_number"), operator = null;
        for (String op : List.of("mtn", "syriatel")) for (String prefix : st.shop.list(op)) if (phone.startsWith(prefix)) operator = op;
        if (operator == null) throw fail(400, "Mobile cash works with MTN and Syriatel numbers only");
        String challenge = st.issueOtp(phone);
        return Reply.json(Xml.json("code", "200", "id_mtn", operator.equals("mtn") ? challenge : "",
                "id_syriatel", operator.equals("syriatel") ? challenge : "", "message", "A code was sent to " + phone));
    }

    /** Checks the mobile cash code, then places the order (createorder's keys, a module of kind otp). */
    Reply validatecashotp(Rec q) {
        loggedIn(q);
        Cart c = cart(q);
        Rec payment = payment(q, "otp");
        st.checkReady(c);
        st.checkOtp(phone(q, "phone_number"), q.s("otp"));
        Order o = st.placeOrder(c, payment, q.s("customer_message"), "");
        String[] m = messages(o);
        return Reply.json(Xml.json("code", "200", "msg", "Payment confirmed", "order_message", m[0], "confirm_message", m[1], "reference", o.head.s("reference")));
    }

    /**
     * SamaPay: {@code samapay/pay?id_cart=} is its HTML page, whose link (confirm=1) pays; {@code samapay?id_cart=}
     * is the status, pending until paid, then the order is placed (once).
     */
    Reply samapay(Rec q) {
        Cart c = st.carts.get(q.i("id_cart"));
        if (c == null) throw fail(404, "Cart not found");
        if (q.s("_sub").equals("pay")) {
            if (c.order == 0 && !c.paid) st.checkReady(c);
            c.paid |= q.on("confirm");
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>SamaPay</title></head><body>" + (c.paid || c.order != 0
                    ? "<h1>Paid</h1><p>Thank you. Go back to the app.</p>" : "<h1>SamaPay</h1><p>Amount: " + st.money(st.totals(c).total)
                    + "</p><a id=\"pay\" href=\"pay?id_cart=" + c.id + "&amp;confirm=1\">Pay</a>") + "</body></html>");
        }
        if (c.order == 0 && !c.paid) return Reply.json(Xml.json("responseCode", "0", "result", "pending", "order_message", "", "confirm_message", "", "reference", ""));
        Order o = c.order != 0 ? st.orders.get(c.order) : st.placeOrder(c, payment(new Rec(), "samapay"), q.s("customer_message"), "");
        String[] m = messages(o);
        return Reply.json(Xml.json("responseCode", "1", "result", "paid", "order_message", m[0], "confirm_message", m[1], "reference", o.head.s("reference")));
    }

    // ---- account

    /** email + passwd; a guest id_cart joins the customer's cart. */
    Reply login(Rec q) {
        String email = need(q, "email", "Enter your email"), password = need(q, "passwd", "Enter your password");
        Rec c = st.find("customer", "email", email);
        if (c == null || !c.s("passwd").equals(password)) throw fail(401, "Authentication failed: wrong email or password");
        if (!Store.active(c)) throw fail(403, "Your account is disabled");
        Cart cart = st.logIn(c, q.i("id_cart"));
        return Reply.xml(new Xml().put("is_customer_active", "1").el("response", "status", "1", "message", "Welcome back, " + c.s("firstname"),
                "id_cart", cart.id, "id_gender", c.s("gender"), "id_customer", c.s("id"), "email", c.s("email"), "firstname", c.s("firstname"),
                "lastname", c.s("lastname"), "customer_profile_image", st.img("customer", c.s("image")), "nb_products", st.totals(cart).count).done());
    }

    /** Sends a log-in code to phone_mobile. */
    Reply phonelogin(Rec q) {
        st.issueOtp(phone(q, "phone_mobile"));
        return ok(q, "A code was sent to " + phone(q, "phone_mobile"));
    }

    /** Checks the code of phone_mobile and logs in the customer of that phone, made on the spot if there is none. */
    Reply validateotp(Rec q) {
        String phone = phone(q, "phone_mobile");
        st.checkOtp(phone, q.s("otp"));
        Rec c = st.find("customer", "phone", phone);
        boolean created = c == null;
        if (created) c = st.add("customer", new Rec().with("phone", phone).with("registered_by", "phone").with("date_add", Store.now()));
        if (!Store.active(c)) throw fail(403, "Your account is disabled");
        String customer = Xml.json("id", c.i("id"), "active", "1", "firstname", c.s("firstname"), "lastname", c.s("lastname"), "email", c.s("email"),
                "id_gender", c.s("gender"), "birthday", c.s("birthday"), "phone_mobile", phone, "registered_by", c.s("registered_by"), "is_guest", "0");
        return Reply.json(Xml.json("code", "200", "customer", new Xml.Raw(customer), "id", c.s("id"), "date_add", c.s("date_add"), "date_upd", Store.now(),
                "message", created ? "Welcome! Your account was created" : "Welcome back", "new", created, "cartId", String.valueOf(st.logIn(c, q.i("id_cart")).id)));
    }

    /** Names, email, birthday (YYYY-MM-DD or none) and a new password (with confirm_passwd when given). */
    static void checkPerson(Rec q, String password) {
        need(q, "firstname", "Enter your first name");
        need(q, "lastname", "Enter your last name");
        if (!need(q, "email", "Enter your email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Enter a valid email");
        if (!q.s("birthday").matches("(\\d{4}-\\d{2}-\\d{2})?")) throw fail(400, "The birthday must be written YYYY-MM-DD");
        if (password != null && password.length() < 5) throw fail(400, "The password must have at least 5 characters");
        if (password != null && !q.s("confirm_passwd").isEmpty() && !q.s("confirm_passwd").equals(password)) throw fail(400, "The passwords do not match");
    }

    Rec person(Rec c, Rec q) {
        return c.with("firstname", q.s("firstname")).with("lastname", q.s("lastname")).with("email", q.s("email"))
                .with("birthday", q.s("birthday")).with("gender", q.s("id_gender").matches("[12]") ? q.s("id_gender") : "0");
    }

    /** Signs up (email unique) and logs in; customer = the new customer's id. */
    Reply register(Rec q) {
        checkPerson(q, need(q, "passwd", "Enter a password"));
        if (st.find("customer", "email", q.s("email")) != null) throw fail(409, "An account already exists for this email");
        Rec c = st.add("customer", person(new Rec(), q).with("passwd", q.s("passwd")).with("newsletter", q.on("newsletter") ? "1" : "0")
                .with("registered_by", "email").with("date_add", Store.now()));
        return Reply.xml(new Xml().el("response", "status", "1", "message", "Welcome, " + c.s("firstname"), "customer", c.s("id"),
                "id_cart", st.logIn(c, q.i("id_cart")).id).done());
    }

    Reply forgotpassword(Rec q) {
        Rec c = st.find("customer", "email", need(q, "email", "Enter your email"));
        if (c == null) throw fail(404, "No account is registered for " + q.s("email"));
        c.with("reset_requested", Store.now());
        return ok(q, "A link to reset your password has been sent to " + q.s("email"));
    }

    /** type = ABOUT_US, PRIVACY_POLICY or TERMS_AND_COND_ROOT. */
    Reply content(Rec q) {
        Rec page = st.find("page", "type", q.s("type"));
        if (page == null) throw fail(404, "Unknown page " + q.s("type"));
        return Reply.xml(answer(q).put("content", page.s("content")).done());
    }

    Reply termsandconditions(Rec q) {
        return content(new Rec().with("type", "TERMS_AND_COND_ROOT"));
    }

    Reply customerprofile(Rec q) {
        Rec c = loggedIn(q);
        String[] b = (c.s("birthday").isEmpty() ? "0000-00-00" : c.s("birthday")).split("-");
        return Reply.xml(answer(q).el("customer_details", "years", b[0], "months", b[1], "days", b[2], "firstname", c.s("firstname"),
                "lastname", c.s("lastname"), "email", c.s("email"), "newsletter", c.on("newsletter") ? "1" : "0", "optin", "0", "id_gender", c.s("gender")).done());
    }

    /** Needs the current passwd; new_passwd (with confirm_passwd) is optional. */
    Reply editprofile(Rec q) {
        Rec c = loggedIn(q);
        checkPerson(q, q.s("new_passwd").isEmpty() ? null : q.s("new_passwd"));
        if (!c.s("passwd").equals(need(q, "passwd", "Enter your current password"))) throw fail(401, "Wrong current password");
        Rec other = st.find("customer", "email", q.s("email"));
        if (other != null && other != c) throw fail(409, "An account already exists for this email");
        person(c, q).with("passwd", q.s("new_passwd").isEmpty() ? c.s("passwd") : q.s("new_passwd"));
        return ok(q, "Your profile has been updated");
    }

    Reply editphone(Rec q) {
        Rec c = loggedIn(q);
        String phone = phone(q, "phone_mobile");
        if (!c.s("passwd").equals(need(q, "passwd", "Enter your password"))) throw fail(401, "Wrong password");
        Rec other = st.find("customer", "phone", phone);
        if (other != null && other != c) throw fail(409, "This phone number belongs to another account");
        c.with("phone", phone);
        return ok(q, "Your phone number has been updated");
    }

    /** The customer's picture: the raw request body. */
    Reply uploadfile(Rec q) {
        Rec c = loggedIn(q);
        if (q.i("_body_size") == 0) throw fail(400, "Choose an image");
        c.with("image", c.s("id") + ".jpg");
        return Reply.xml(new Xml().el("response", "status", "1", "message", "Your picture has been updated", "file_name", c.s("image")).done());
    }

    /** Stores the device (id_android) with its push token and customer; both may be empty. */
    Reply registergcmuser(Rec q) {
        String android = need(q, "id_android", "Missing device id");
        Rec d = st.find("device", "android", android);
        if (d == null) d = st.add("device", new Rec().with("android", android));
        d.with("token", q.s("id_registration")).with("customer", customerId(q));
        return Reply.xml(new Xml().el("response", "status", "1", "message", "Device registered", "customer_notification_key", "nk-" + d.s("id")).done());
    }

    // ---- notifications, orders

    /** The shop's notifications and the customer's own, newest first. */
    Reply notifications(Rec q) {
        List<Rec> list = st.all("notification").stream().filter(n -> n.i("customer") == 0 || n.i("customer") == customerId(q))
                .sorted(Comparator.comparing((Rec n) -> n.s("date")).reversed()).toList();
        Xml x = answer(q);
        return Reply.xml(x.list("notifications", list, n -> x.open("orders").fields(n, "title", "description", "type", "id_page")
                .put("image_link", st.img("banners", n.s("image"))).close()).done());
    }

    /** The customer's orders, newest first. */
    Reply orderlist(Rec q) {
        int customer = loggedIn(q).i("id");
        List<Order> list = st.orders.values().stream().filter(o -> o.head.i("customer") == customer)
                .sorted(Comparator.comparing((Order o) -> o.head.i("id")).reversed()).toList();
        Xml x = answer(q);
        return Reply.xml(x.list("orders", list, o -> {
            Rec state = st.byId("orderstate", o.head.i("state"));
            x.el("order", "id", o.head.s("id"), "reference", o.head.s("reference"), "date_add", o.head.s("date"), "current_state_name", state.s("name"),
                    "current_state_color", state.s("color"), "payment", o.head.s("payment"), "invoice_number", state.on("invoice") ? o.head.s("id") : "0",
                    "total_paid", st.money(o.head.money("total")), "pdf", state.s("invoice"));
        }).done());
    }

    Order order(Rec q) {
        int customer = loggedIn(q).i("id");
        Order o = st.orders.get(q.i("id_order"));
        if (o == null) throw fail(404, "Order not found");
        if (o.head.i("customer") != customer) throw fail(403, "This order is not yours");
        return o;
    }

    /** Amounts are plain decimals here ("0.00" shipping is free). */
    Reply orderdetail(Rec q) {
        Order o = order(q);
        Rec h = o.head, state = st.byId("orderstate", h.i("state"));
        String[] address = {"alias", "company", "lastname", "firstname", "address1", "address2", "postcode", "city", "phone", "phone_mobile", "state", "country"};
        Xml x = answer(q).open("order").put("reference", h.s("reference"), "date_add", h.s("date"), "payment", h.s("payment"),
                "current_state_name", state.s("name"), "current_state_color", state.s("color"), "carrier_name", h.s("carrier"),
                "total_shipping", h.s("shipping"), "total_products_wt", h.s("products"), "total_paid_tax_excl", h.s("total"),
                "total_discounts", h.s("discounts"), "total_paid", h.s("total"));
        x.list("messages", h.s("message").isEmpty() ? List.of() : List.of(h), m -> x.el("message", "from", "customer", "comment", m.s("message"), "comment_date", m.s("date")));
        x.open("associations").list("order_rows", o.rows, r -> x.open("order_row").fields(r, r.keySet().toArray(new String[0])).put("qty_returned", "0").close());
        x.open("delivery_address").fields(o.delivery, address).close().open("invoice_address").fields(o.invoice, address).close();
        return Reply.xml(x.list("discounts", o.discounts, d -> x.el("discount", "name", d.s("name"), "quantity", "1", "total_price", d.s("total_price"))).done());
    }

    /** The order's invoice, a one-page PDF, once its state has one. */
    Reply invoice(Rec q) {
        Order o = order(q);
        if (!st.byId("orderstate", o.head.i("state")).on("invoice")) throw fail(409, "No invoice is available for this order yet");
        List<String> lines = new ArrayList<>(List.of(st.shop.s("name") + " - Invoice " + o.head.s("reference") + " - " + o.head.s("date"),
                o.invoice.s("firstname") + " " + o.invoice.s("lastname") + ", " + o.invoice.s("address1") + ", " + o.invoice.s("city"), ""));
        for (Rec r : o.rows) lines.add(r.s("product_quantity") + " x " + r.s("product_name") + ": " + r.s("total_price_tax_excl"));
        for (Rec d : o.discounts) lines.add(d.s("name") + ": -" + d.s("total_price"));
        lines.add("Shipping (" + o.head.s("carrier") + "): " + o.head.s("shipping"));
        lines.add("Total paid: " + o.head.s("total") + " " + st.shop.s("iso") + " (" + o.head.s("payment") + ")");
        return new Reply(200, "application/pdf", Pdf.page(lines));
    }

    /** Puts the order's lines that can still be ordered into the customer's open cart. */
    Reply reorder(Rec q) {
        Order o = order(q);
        Cart c = st.cartFor(o.head.i("customer"), q.i("id_cart"), 0, true);
        int added = 0;
        for (Rec r : o.rows) {
            Rec p = st.byId("product", r.i("product_id"));
            Rec comb = p == null ? null : st.comb(p, r.i("product_attribute_id"));
            if (p == null || comb == null && !st.combos(p).isEmpty()) continue;
            try {
                st.changeLine(c, p, comb, r.i("product_quantity"), "up");
                added++;
            } catch (ShopError e) {
                // gone or not enough stock: the line is left out
            }
        }
        if (added == 0) throw fail(409, "None of these products can be ordered now");
        return Reply.xml(answer(q).el("response", "status", "1", "message", added + " of " + o.rows.size() + " products added to your cart", "id_cart", c.id).done());
    }
}
