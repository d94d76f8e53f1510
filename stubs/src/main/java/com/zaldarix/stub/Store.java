/*
 * Holds the replacement shop in memory and applies its rules. The data file fills the catalogue,
 * customers, carriers and vouchers. Carts, totals, vouchers and orders are derived from that state
 * as requests arrive. The file's past orders are replayed through the same order path at start, so
 * their stock and voucher uses count from the beginning.
 */
package com.zaldarix.stub;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement shop's state and rules: catalogue, customers and the rest read from the data file,
 * then the carts, vouchers, orders, devices and OTP codes that requests make. Callers hold its lock.
 */
final class Store {
    static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    final Map<String, List<Rec>> data = new HashMap<>();
    final Rec shop;
    final String root;
    final Map<Integer, Cart> carts = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int guests;

    static final class Cart {
        int id, customer, guest, delivery, invoice, carrier, order;
        boolean paid;
        final List<Line> lines = new ArrayList<>();
        final List<Rec> rules = new ArrayList<>();
    }

    static final class Line {
        final Rec product, comb;
        int qty;

        Line(Rec product, Rec comb, int qty) {
            this.product = product;
            this.comb = comb;
            this.qty = qty;
        }
    }

    static final class Order {
        final Rec head = new Rec();
        final List<Rec> rows = new ArrayList<>(), discounts = new ArrayList<>();
        Rec delivery, invoice;
    }

    static final class Totals {
        BigDecimal products = BigDecimal.ZERO, discounts = BigDecimal.ZERO, shipping = BigDecimal.ZERO, total;
        int count;
        boolean freeShipping;
        final Map<Rec, BigDecimal> ruleValues = new LinkedHashMap<>();
    }

    private static final class Otp {
        String code, challenge;
        long expires = System.currentTimeMillis() + 300_000;
        int tries;
    }

    /** Reads the data file ({@code kind | key=value | ...} a line) and replays its past orders. */
    Store(Path file, String root) throws IOException {
        this.root = root;
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            Rec rec = new Rec();
            for (int k = 1; k < parts.length; k++) {
                int eq = parts[k].indexOf('=');
                // A literal backslash-n in a data file value becomes a real line break.
                rec.put(parts[k].substring(0, eq).trim(), parts[k].substring(eq + 1).trim().replace("\\n", "\n"));
            }
            all(parts[0].trim()).add(rec);
        }
        shop = all("shop").get(0);
        for (Rec past : all("pastorder")) {
            Cart cart = newCart(past.i("customer"));
            for (String item : past.list("lines")) {            // product[-combination]xquantity
                String[] pq = item.split("x"), pc = pq[0].split("-");
                Rec p = byId("product", Integer.parseInt(pc[0]));
                cart.lines.add(new Line(p, pc.length > 1 ? comb(p, Integer.parseInt(pc[1])) : defaultComb(p), Integer.parseInt(pq[1])));
            }
            cart.delivery = cart.invoice = past.i("address");
            cart.carrier = past.i("carrier");
            // The replayed order passes checkReady, takes stock and voucher uses like a live one,
            // then gets the state written in the file instead of the payment's state.
            placeOrder(cart, byId("payment", past.i("payment")), past.s("message"), past.s("date")).head.with("state", past.s("state"));
        }
    }

    List<Rec> all(String kind) {
        return data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    Rec byId(String kind, int id) {
        return find(kind, "id", String.valueOf(id));
    }

    Rec find(String kind, String field, String value) {
        for (Rec r : all(kind)) if (!value.isEmpty() && r.s(field).equalsIgnoreCase(value)) return r;
        return null;
    }

    List<Rec> where(String kind, String field, int value) {
        return all(kind).stream().filter(r -> r.i(field) == value && active(r)).toList();
    }

    Rec add(String kind, Rec rec) {
        all(kind).add(rec.with("id", all(kind).stream().mapToInt(r -> r.i("id")).max().orElse(0) + 1));
        return rec;
    }

    static boolean active(Rec r) {
        return !"0".equals(r.s("active"));
    }

    String img(String dir, String file) {
        return file.isEmpty() ? "" : root + "img/" + dir + "/" + file;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- catalogue and prices

    List<Rec> products() {
        return all("product").stream().filter(Store::active).toList();
    }

    /** The category and all its descendants. */
    List<Integer> tree(int id) {
        List<Integer> ids = new ArrayList<>(List.of(id));
        for (int k = 0; k < ids.size(); k++) for (Rec c : where("category", "parent", ids.get(k))) ids.add(c.i("id"));
        return ids;
    }

    List<Rec> combos(Rec p) {
        return where("combination", "product", p.i("id"));
    }

    Rec comb(Rec p, int id) {
        return combos(p).stream().filter(c -> c.i("id") == id).findFirst().orElse(null);
    }

    /** The combination shown and added first: the first in stock, else the first. */
    Rec defaultComb(Rec p) {
        return combos(p).stream().filter(c -> c.i("qty") > 0).findFirst().orElse(combos(p).isEmpty() ? null : combos(p).get(0));
    }

    Rec value(String id) {
        return byId("value", Integer.parseInt(id));
    }

    /** "Size: M, Color: Blue"; "" without a combination. */
    String combName(Rec comb) {
        List<String> parts = new ArrayList<>();
        if (comb != null) for (String v : comb.list("values")) parts.add(byId("group", value(v).i("group")).s("name") + ": " + value(v).s("name"));
        return String.join(", ", parts);
    }

    int stock(Rec p, Rec comb) {
        if (comb != null) return comb.i("qty");
        return combos(p).isEmpty() ? p.i("qty") : combos(p).stream().mapToInt(c -> c.i("qty")).sum();
    }

    /** In stock, or the product takes orders when out of stock (oos=1). */
    boolean orderable(Rec p, Rec comb, int qty) {
        return active(p) && (p.on("oos") || qty <= stock(p, comb));
    }

    BigDecimal basePrice(Rec p, Rec comb) {
        return p.money("price").add(comb == null ? BigDecimal.ZERO : comb.money("impact")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The price after the product's reduction (reduction=20% or an amount). */
    BigDecimal unitPrice(Rec p, Rec comb) {
        BigDecimal base = basePrice(p, comb);
        String red = p.s("reduction");
        BigDecimal off = red.isEmpty() ? BigDecimal.ZERO : red.endsWith("%")
                ? base.multiply(new BigDecimal(red.replace("%", ""))).divide(HUNDRED, 2, RoundingMode.HALF_UP) : new BigDecimal(red);
        return base.subtract(off).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    String money(BigDecimal amount) {
        return shop.s("sign") + plain(amount);
    }

    static String plain(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Active products, most recently added first; the first new_count of them are "new". */
    List<Rec> newest() {
        return products().stream().sorted(Comparator.comparing((Rec r) -> r.s("date")).reversed()).toList();
    }

    // ---- customers, addresses, carriers

    Rec customer(int id) {
        return id == 0 ? null : byId("customer", id);
    }

    Rec liveAddress(int id) {
        Rec a = byId("address", id);
        return a == null || a.on("deleted") ? null : a;
    }

    List<Rec> carriersFor(Rec address) {
        return all("carrier").stream().filter(c -> address != null && c.list("countries").contains(address.s("id_country"))).toList();
    }

    /** The carrier's price; nothing above its free_above product total or with a free-shipping voucher. */
    BigDecimal shipping(Rec carrier, BigDecimal products, boolean free) {
        BigDecimal above = carrier.money("free_above");
        return free || (above.signum() > 0 && products.compareTo(above) >= 0) ? BigDecimal.ZERO : carrier.money("price");
    }

    // ---- carts

    Cart newCart(int customer) {
        Cart c = new Cart();
        // Carts are never removed, so ids run 1, 2, 3 in creation order and carts.get(id) finds
        // them.
        c.id = carts.size() + 1;
        c.customer = customer;
        carts.put(c.id, c);
        return c;
    }

    Cart openCart(int customer) {
        Cart found = null;
        for (Cart c : carts.values()) if (customer != 0 && c.customer == customer && c.order == 0) found = c;
        return found;
    }

    /**
     * The cart a request means: the given open cart if it is the customer's or a guest's (a guest cart
     * passes to the customer), else the customer's open cart, else (create) a new one.
     */
    Cart cartFor(int customer, int cartId, int guest, boolean create) {
        Cart c = carts.get(cartId);
        // A guest cart (customer 0) passes to whichever customer names it. A cart that already has
        // an order is never reused.
        if (c != null && c.order == 0 && (c.customer == customer || c.customer == 0)) {
            c.customer = customer;
            return c;
        }
        c = openCart(customer);
        if (c != null || !create) return c;
        c = newCart(customer);
        if (customer == 0) c.guest = guest > 0 ? guest : ++guests;
        return c;
    }

    /** Applies op (up / down / delete) with qty to the line of (product, combination); returns the message. */
    String changeLine(Cart c, Rec p, Rec comb, int qty, String op) {
        Line line = c.lines.stream().filter(l -> l.product == p && l.comb == comb).findFirst().orElse(null);
        String name = p.s("name");
        if (op.equals("up")) {
            int wanted = (line == null ? 0 : line.qty) + qty;
            if (!orderable(p, comb, wanted)) throw new ShopError(409, "Only " + stock(p, comb) + " of " + name + " left in stock");
            if (line == null) c.lines.add(new Line(p, comb, qty));
            else line.qty = wanted;
            return name + " added to your cart";
        }
        if (!op.equals("down") && !op.equals("delete")) throw new ShopError(400, "Unknown cart operation " + op);
        if (line == null) throw new ShopError(404, name + " is not in your cart");
        line.qty = op.equals("down") ? line.qty - qty : 0;
        if (line.qty <= 0) c.lines.remove(line);
        // Totals are recomputed after the change. With a 25 minimum and products falling from 30
        // to 20, that voucher is dropped. When the cart is empty, every voucher is dropped.
        BigDecimal products = totals(c).products;             // vouchers whose minimum is no longer met drop out
        c.rules.removeIf(r -> r.money("minimal").compareTo(products) > 0 || c.lines.isEmpty());
        return line.qty > 0 ? "Quantity of " + name + " updated" : name + " removed from your cart";
    }

    Totals totals(Cart c) {
        Totals t = new Totals();
        for (Line l : c.lines) {
            t.products = t.products.add(unitPrice(l.product, l.comb).multiply(BigDecimal.valueOf(l.qty)));
            t.count += l.qty;
        }
        for (Rec r : c.rules) {                                // percent of the products, or an amount; never more than is left
            BigDecimal value = r.s("percent").isEmpty() ? r.money("amount")
                    : t.products.multiply(r.money("percent")).divide(HUNDRED, 2, RoundingMode.HALF_UP);
            // The cap keeps discounts at or below the products total. An amount voucher of 50 on
            // 30 of products gives 30, and a second voucher then gives 0.
            value = value.min(t.products.subtract(t.discounts));
            t.ruleValues.put(r, value);
            t.discounts = t.discounts.add(value);
            t.freeShipping |= r.on("free_shipping");
        }
        Rec carrier = byId("carrier", c.carrier);
        if (carrier != null && !c.lines.isEmpty()) t.shipping = shipping(carrier, t.products, t.freeShipping);
        t.total = t.products.subtract(t.discounts).add(t.shipping);
        return t;
    }

    /** A message when a line asks for more than the stock, else null. */
    String stockWarning(Cart c) {
        for (Line l : c.lines) {
            if (!orderable(l.product, l.comb, l.qty)) return "Only " + stock(l.product, l.comb) + " of " + l.product.s("name") + " left in stock";
        }
        return null;
    }

    // ---- vouchers (cart rules)

    int usesBy(int customer, Rec rule) {
        return (int) orders.values().stream().filter(o -> o.head.i("customer") == customer)
                .flatMap(o -> o.discounts.stream()).filter(d -> d.i("rule") == rule.i("id")).count();
    }

    /** Why the customer can't use the rule (on this cart, if given), or null. */
    String ruleProblem(Rec rule, int customer, Cart cart) {
        if (!active(rule)) return "This voucher is not active";
        if (rule.s("date_to").compareTo(LocalDate.now().toString()) < 0) return "This voucher has expired";
        if (rule.i("quantity") <= 0) return "This voucher has been used up";
        if (rule.i("customer") != 0 && rule.i("customer") != customer) return "This voucher is not yours";
        if (customer != 0 && rule.i("per_user") > 0 && usesBy(customer, rule) >= rule.i("per_user")) return "You have already used this voucher";
        if (cart != null && rule.money("minimal").compareTo(totals(cart).products) > 0) {
            return "This voucher needs a cart of at least " + money(rule.money("minimal"));
        }
        return null;
    }

    void addRule(Cart c, int customer, String code) {
        Rec rule = find("voucher", "code", code);
        if (rule == null) throw new ShopError(404, "The voucher code " + code + " is invalid");
        if (c.rules.contains(rule)) throw new ShopError(409, "This voucher is already in your cart");
        String problem = ruleProblem(rule, customer, c);
        if (problem != null) throw new ShopError(409, problem);
        for (Rec other : c.rules) {
            if (!rule.on("cumulable") || !other.on("cumulable")) throw new ShopError(409, "This voucher can't be combined with " + other.s("code"));
        }
        c.rules.add(rule);
    }

    // ---- orders

    /** Refuses a cart that can't be ordered yet. */
    void checkReady(Cart c) {
        if (c.order != 0) throw new ShopError(409, "This cart has already been ordered");
        if (c.lines.isEmpty()) throw new ShopError(409, "Your cart is empty");
        if (liveAddress(c.delivery) == null || liveAddress(c.invoice) == null) throw new ShopError(409, "Choose your addresses first");
        if (!carriersFor(liveAddress(c.delivery)).contains(byId("carrier", c.carrier))) throw new ShopError(409, "Choose a carrier first");
        String problem = stockWarning(c);
        for (Rec r : c.rules) if (problem == null && ruleProblem(r, c.customer, c) != null) problem = r.s("code") + ": " + ruleProblem(r, c.customer, c);
        if (problem != null) throw new ShopError(409, problem);
    }

    /** Makes the order from the cart (rows, totals, stock, voucher uses, a notification); the customer gets a new cart. */
    Order placeOrder(Cart c, Rec payment, String message, String date) {
        checkReady(c);
        Totals t = totals(c);
        Order o = new Order();
        int id = orders.size() + 1;
        o.head.with("id", id).with("reference", reference(id)).with("customer", c.customer).with("date", date.isEmpty() ? now() : date)
                .with("payment", payment.s("display")).with("state", payment.s("state")).with("carrier", byId("carrier", c.carrier).s("name"))
                .with("message", message).with("products", plain(t.products)).with("discounts", plain(t.discounts))
                .with("shipping", plain(t.shipping)).with("total", plain(t.total));
        for (Line l : c.lines) {
            BigDecimal unit = unitPrice(l.product, l.comb);
            o.rows.add(new Rec().with("id", o.rows.size() + 1).with("product_id", l.product.s("id"))
                    .with("product_attribute_id", l.comb == null ? "0" : l.comb.s("id"))
                    .with("product_name", l.product.s("name") + (l.comb == null ? "" : " - " + combName(l.comb)))
                    .with("product_reference", l.product.s("reference")).with("product_quantity", l.qty)
                    .with("unit_price_tax_incl", plain(unit)).with("total_price_tax_excl", plain(unit.multiply(BigDecimal.valueOf(l.qty))))
                    .with("image_link", img("p", l.product.list("images").get(0))));
            Rec stocked = l.comb != null ? l.comb : l.product;
            stocked.with("qty", stocked.i("qty") - l.qty);
        }
        t.ruleValues.forEach((rule, value) -> {
            o.discounts.add(new Rec().with("rule", rule.s("id")).with("name", rule.s("name")).with("total_price", plain(value)));
            rule.with("quantity", rule.i("quantity") - 1);
        });
        o.delivery = addressCopy(liveAddress(c.delivery));
        o.invoice = addressCopy(liveAddress(c.invoice));
        orders.put(id, o);
        c.order = id;
        newCart(c.customer);
        add("notification", new Rec().with("customer", c.customer).with("title", "Order " + reference(id)).with("type", "order")
                .with("description", "We received your order of " + money(t.total) + ".").with("id_page", id).with("date", o.head.s("date")));
        return o;
    }

    /** The address as an order keeps it, country and state by name. */
    Rec addressCopy(Rec a) {
        Rec copy = new Rec();
        copy.putAll(a);
        Rec state = byId("state", a.i("id_state"));
        return copy.with("country", byId("country", a.i("id_country")).s("name")).with("state", state == null ? "" : state.s("name"));
    }

    /** Nine upper-case letters, different for every order id. */
    static String reference(int id) {
        // The id times a factor prime to 26, taken modulo 26^9, is written as nine base-26 digits
        // A to Z. The factor is invertible modulo 26^9, so ids below 26^9 give different
        // references.
        long n = id * 4165713418631L % 5429503678976L;              // 26^9; the factor is prime to 26
        char[] letters = new char[9];
        for (int k = 8; k >= 0; k--, n /= 26) letters[k] = (char) ('A' + n % 26);
        return new String(letters);
    }

    /** At log in: the guest cart's lines join the customer's open cart, or the guest cart becomes it. */
    Cart logIn(Rec customer, int guestCartId) {
        Cart guest = carts.get(guestCartId), own = openCart(customer.i("id"));
        if (guest != null && guest.order == 0 && guest.customer == 0) {
            if (own == null) {
                guest.customer = customer.i("id");
                guest.guest = 0;
                return guest;
            }
            for (Line l : guest.lines) {
                try {
                    changeLine(own, l.product, l.comb, l.qty, "up");
                } catch (ShopError e) {
                    // more than the stock: the line stays behind
                }
            }
            // Lines the customer's cart refused for stock are still dropped from the guest cart.
            guest.lines.clear();
        }
        return own != null ? own : newCart(customer.i("id"));
    }

    // ---- OTP codes

    /** Issues a code for the phone (six random digits, or the setting shop.stub.otp), logs it, returns its challenge id. */
    String issueOtp(String phone) {
        String fixed = ShopServer.setting("shop.stub.otp", "");
        String code = fixed.isEmpty() ? String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)) : fixed;
        Otp otp = new Otp();
        otp.code = code;
        otp.challenge = String.valueOf(100001 + otps.size());
        otps.put(phone, otp);
        System.err.println("[shop-stub] OTP for " + phone + ": " + code);
        return otp.challenge;
    }

    String lastOtp(String phone) {
        // Only the digits and '+' of the phone are kept for this lookup.
        Otp otp = otps.get(phone.replaceAll("[^0-9+]", ""));
        return otp == null ? null : otp.code;
    }

    /** Checks and uses up the code: valid 5 minutes, 3 wrong tries. */
    void checkOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        if (code.isEmpty()) throw new ShopError(400, "Enter the code you received");
        if (otp == null) throw new ShopError(404, "No code was sent to this number");
        // An expired code, or one with three wrong tries, is removed, so the next attempt gets 404
        // until a new code is issued.
        if (System.currentTimeMillis() > otp.expires || otp.tries >= 3) {
            otps.remove(phone);
            throw new ShopError(410, "This code has expired, ask for a new one");
        }
        if (!otp.code.equals(code)) {
            otp.tries++;
            throw new ShopError(400, "Wrong code");
        }
        otps.remove(phone);
    }
}
