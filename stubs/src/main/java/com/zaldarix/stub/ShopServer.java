package com.zaldarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A replacement for the shop's web service, for the app's tests and its start command (the real
 * service can't be reached here). It serves the operations the app calls, {@code /api/<op>} on
 * 127.0.0.1, from an in-memory shop seeded from stubs/shop-data.txt, and computes every answer from
 * the request and that state: carts, totals, vouchers, carriers, orders, customers, OTP codes.
 * Answers are XML with root {@code <prestashop>} shaped like the app's DTOs, or JSON where the DTO
 * is a Gson class; a refused request gets HTTP 4xx and an {@code <errors><error>} body.
 *
 * <p>{@code ShopServer s = ShopServer.start(0); s.baseUrl(); s.lastOtp(phone); s.stop();}
 * or {@link #main}; see stubs/README.md.
 */
public final class ShopServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** The operations: Api's methods from a Rec to a Reply, by name. */
    private static final Map<String, Method> OPERATIONS = new HashMap<>();

    static {
        for (Method m : Api.class.getDeclaredMethods()) {
            if (m.getReturnType() == Reply.class && Arrays.equals(m.getParameterTypes(), new Class<?>[] {Rec.class})) OPERATIONS.put(m.getName(), m);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Path dataFile;
    private Store store;
    private Api api;

    record Reply(int status, String type, byte[] body) {
        static Reply of(int status, String type, String text) {
            return new Reply(status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply xml(String text) {
            return of(200, "application/xml", text);
        }

        static Reply json(String text) {
            return of(200, "application/json", text);
        }

        static Reply html(String text) {
            return of(200, "text/html", text);
        }

        static Reply error(int status, String message) {
            return of(status, "application/xml", new Xml().open("errors").el("error", "code", status, "message", message).done());
        }
    }

    private ShopServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data file of {@link #dataFile()}. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port, dataFile());
    }

    /** Starts on the port of the setting shop.stub.port (default 0). */
    public static ShopServer start() throws IOException {
        return start(Integer.parseInt(setting("shop.stub.port", "0")));
    }

    /** {@code http://127.0.0.1:<port>/api/}, the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code issued to this phone and not used up yet (also printed on stderr), or null. */
    public synchronized String lastOtp(String phone) {
        return store.lastOtp(phone);
    }

    /** Forgets every change: the shop is read again from the data file. */
    public synchronized void reset() throws IOException {
        store = new Store(dataFile, baseUrl().replace("api/", ""));
        api = new Api(store);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The setting shop.stub.data, else stubs/shop-data.txt or shop-data.txt here, else stubs/shop-data.txt above the classes. */
    public static Path dataFile() {
        Path found = Path.of(setting("shop.stub.data", "stubs/shop-data.txt"));
        if (!Files.isRegularFile(found)) found = Path.of("shop-data.txt");
        try {
            for (Path d = Path.of(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); !Files.isRegularFile(found) && d != null; d = d.getParent()) {
                found = d.resolve("stubs/shop-data.txt");
            }
        } catch (Exception e) {
            // no class location
        }
        if (!Files.isRegularFile(found)) throw new IllegalStateException("stubs/shop-data.txt not found; set -Dshop.stub.data=<file>");
        return found;
    }

    /** A system property, else the environment variable of the same name in capitals (SHOP_STUB_PORT), else the default. */
    static String setting(String name, String fallback) {
        String v = System.getProperty(name, System.getenv(name.toUpperCase().replace('.', '_')));
        return v == null || v.isEmpty() ? fallback : v;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Rec q = params(ex.getRequestURI().getRawQuery(), body);
            String[] op = (path + "//").split("/", 5);            // "", "api", op, sub (samapay/pay)
            if (op[1].equals("img")) {
                reply = new Reply(200, "image/png", PNG);
            } else if (path.equals("/_stub/otp")) {
                String code = lastOtp(q.s("phone"));
                reply = code == null ? Reply.error(404, "No code for this phone") : Reply.of(200, "text/plain", code);
            } else if (op[1].equals("api") && OPERATIONS.containsKey(op[2])) {
                synchronized (this) {
                    reply = (Reply) OPERATIONS.get(op[2]).invoke(api, q.with("_sub", op[3]));
                }
            } else {
                reply = Reply.error(404, "Unknown operation " + path);
            }
        } catch (InvocationTargetException e) {
            reply = e.getCause() instanceof ShopError refused ? Reply.error(refused.status, refused.getMessage()) : crash(e.getCause());
        } catch (ShopError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException | IllegalAccessException e) {
            reply = crash(e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private static Reply crash(Throwable e) {
        e.printStackTrace();
        return Reply.error(500, "Server error: " + e);
    }

    /**
     * Query and body parameters in one record: an XML body gives one parameter per leaf element (the
     * app's {@code <prestashop><op><key>value</key>...</op></prestashop>}); any other body (an uploaded
     * image) only its size, _body_size.
     */
    static Rec params(String query, byte[] body) {
        Rec q = new Rec();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        if (new String(body, StandardCharsets.UTF_8).trim().startsWith("<")) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();      // the JDK's own parser
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                NodeList all = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getElementsByTagName("*");
                for (int k = 0; k < all.getLength(); k++) {
                    Element e = (Element) all.item(k);
                    if (e.getElementsByTagName("*").getLength() == 0) q.put(e.getTagName(), e.getTextContent().trim());
                }
            } catch (Exception e) {
                throw new ShopError(400, "Malformed XML body");
            }
        }
        return q.with("_body_size", body.length);
    }

    /** Runs the server alone on the port of the first argument or shop.stub.port (default 8080). */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.parseInt(args.length > 0 ? args[0] : setting("shop.stub.port", "8080")));
        System.out.println("listening " + server.baseUrl() + " data " + server.dataFile.toAbsolutePath());
    }
}
