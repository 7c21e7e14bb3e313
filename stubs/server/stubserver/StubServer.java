/*
 * Stand-in for the app's PHP backend. The backend hosts the app names resolve to 127.0.0.1
 * (stubs/hosts), where this HTTPS server answers the same API from seed data in stubs/data,
 * kept in memory: lists are filtered, writes are stored, and shop ratings are computed from the
 * stored reviews at request time.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.conscrypt.Conscrypt;

/**
 * HTTPS on 127.0.0.1:443 for any host name. Routes:
 * <ul>
 * <li>{@code .../<name>.php} or {@code .../thaiinfo_<name>.php}, by the last path segment; GET,
 * POST (form, UTF-8) and DELETE (the app's parameterless list reads) are all answered alike.
 * <li>{@code /php/photo/uploads/<file>} and {@code /thaiinfo/php/photo/uploads/<file>}: PNG files
 * from the data directory's photos/.
 * <li>Anything else: 404.
 * </ul>
 * Tables, as named for {@link #rows}: seed tables "shops", "events", "region_list",
 * "search_region_list", "address_filter", "notice", "reviews" (reviews.user_idx is the shop idx);
 * write tables "business", "event_apply", "reports", "blocks", "likes", "calls", "views". Shop
 * rows hold no point/pointPeople: shops1 adds them from the reviews on every request.
 *
 * <p>System properties: stub.data (seed directory, default stubs/data), stub.keystore (PKCS12
 * with the server key, store and key password changeit, default target/tls/server.p12),
 * stub.port (default 443).
 *
 * <p>State is static, so one class loader is expected: if a second class loader (another
 * Robolectric sandbox) starts its own copy while the first still holds the port, the bind fails,
 * a warning is printed, and requests keep going to the first copy's data.
 */
public final class StubServer {
    private static final Pattern PHOTO = Pattern.compile("(?:/thaiinfo)?/php/photo/uploads/([A-Za-z0-9._-]+\\.png)");
    private static final Pattern API = Pattern.compile(".*/(?:thaiinfo_)?([A-Za-z0-9_]+)\\.php");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Backend BACKEND = new Backend();
    private static boolean started;

    private StubServer() {
    }

    /** Loads the seed data and starts serving; later calls return at once. */
    public static synchronized void start() {
        if (started) return;
        BACKEND.load(Path.of(System.getProperty("stub.data", "stubs/data")));
        SSLContext tls = sslContext();
        int port = Integer.getInteger("stub.port", 443);
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            System.err.println("StubServer: port " + port + " is taken (an earlier start from another class loader?); "
                    + "requests go to that server, not to this copy's data");
            started = true;
            return;
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot bind port " + port, e);
        }
        started = true;
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StubServer::handle);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Reloads the seed data, dropping every write and every {@link #setText} override. */
    public static synchronized void reset() {
        BACKEND.load(Path.of(System.getProperty("stub.data", "stubs/data")));
    }

    /**
     * The live rows of a table (see the class comment for names); empty until start or reset. Rows
     * added here should be mutable maps (e.g. LinkedHashMap), since updates write into them.
     */
    public static List<Map<String, String>> rows(String table) {
        return BACKEND.table(table);
    }

    /** Overrides a plain-text answer such as "version_info" until the next reset. */
    public static void setText(String name, String text) {
        BACKEND.setText(name, text);
    }

    /** Conscrypt, not the JDK's TLS: under Robolectric the JDK's server side fails in class init. */
    private static SSLContext sslContext() {
        String keystore = System.getProperty("stub.keystore", "target/tls/server.p12");
        try (InputStream in = Files.newInputStream(Path.of(keystore))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD);
            Provider conscrypt = Conscrypt.newProvider();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", conscrypt);
            kmf.init(ks, PASSWORD);
            // Clients are not asked for certificates; this only keeps Conscrypt from looking up a default.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", conscrypt);
            tmf.init(ks);
            SSLContext context = SSLContext.getInstance("TLS", conscrypt);
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException("StubServer: cannot set up TLS from " + keystore, e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void route(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        if (!List.of("GET", "POST", "DELETE").contains(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher photo = PHOTO.matcher(path);
        Matcher api = API.matcher(path);
        if (photo.matches()) {
            Path file = BACKEND.dataDir().resolve("photos").resolve(photo.group(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        } else if (api.matches()) {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            Backend.Reply reply = BACKEND.answer(api.group(1), params);
            if (reply != null) {
                send(exchange, 200, reply.contentType(), reply.body().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** Adds the pairs of an application/x-www-form-urlencoded string (UTF-8); null adds nothing. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
    }
}
