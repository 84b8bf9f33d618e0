/*
 * Stand-in for the app's content servers (outside code: the real services can't be had here).
 * An HTTPS server on this machine's loopback address, port 443 (JDK com.sun.net.httpserver), that
 * answers every call the code makes to its *.example hosts and to the Giphy API host, from the
 * data under stubs/server/data (ContentData: lists and counters; ContentFiles: images and zips).
 * The test JVM reaches it through -Djdk.net.hosts.file=target/stubserver/hosts and trusts its
 * certificate (made at build time by stubs/server/keystore.sh) through -Djavax.net.ssl.trustStore;
 * both flags sit in surefire's argLine in pom.xml.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {

    public static final int PORT = 443;
    static final String DATA_DIR = System.getProperty("stubserver.data", "stubs/server/data");
    static final String KEYSTORE = System.getProperty("stubserver.keystore", "target/stubserver/server.p12");
    private static final char[] PASSWORD = "stubserver".toCharArray();

    private static ContentServer running;

    private final ContentData data;
    private final ContentFiles files;
    private final List<Route> routes = new ArrayList<>();
    /** The server as started by the system class loader's copy of this class, when this is another copy. */
    private final Object shared;

    /**
     * Starts the server once per JVM and returns it; later calls return the running one.
     * Robolectric loads test classes again in each of its sandboxes, so a copy of this class
     * that is not the system class loader's hands the start to that one.
     */
    public static synchronized ContentServer start() throws IOException {
        if (running == null) {
            Class<?> systemCopy;
            try {
                systemCopy = Class.forName(ContentServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                systemCopy = ContentServer.class;
            }
            if (systemCopy != ContentServer.class) {
                try {
                    running = new ContentServer(systemCopy.getMethod("start").invoke(null));
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            } else {
                running = new ContentServer(null);
                running.listen();
            }
        }
        return running;
    }

    /**
     * The loopback address that the hosts file maps the hosts to (keystore.sh gives each checkout
     * its own, so that test runs of two checkouts don't wait for each other's port).
     */
    static InetAddress address() {
        try {
            InetAddress address = InetAddress.getByName("www.keyboard.example");
            return address.isLoopbackAddress() ? address : InetAddress.getLoopbackAddress();
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    /** Runs the server by hand until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Content server stand-in on https://" + address().getHostAddress() + ":" + PORT + "/ (data: "
                + new File(DATA_DIR).getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /** How often a PUT counted `counter` (views, favours, download) for item `id` of `kind` (e.g. stickers). */
    public int count(String kind, int id, String counter) {
        if (shared != null) {
            try {
                return (Integer) shared.getClass().getMethod("count", String.class, int.class, String.class)
                        .invoke(shared, kind, id, counter);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.count(kind, id, counter);
    }

    private ContentServer(Object shared) {
        this.shared = shared;
        File dir = new File(DATA_DIR);
        data = new ContentData(dir);
        files = new ContentFiles(new File(dir, "files"));
        if (shared == null) {
            addRoutes();
        }
    }

    private void addRoutes() {
        // Themes (www.theme-store.example): the store's page of themes with all categories, or
        // "[]" past the last page; a category's themes by page.
        get("/api/v3/themes/?", (m, q) -> {
            JsonArray themes = ContentData.page(data.items("themes"), q);
            if (themes.size() == 0) {
                return json(themes);
            }
            JsonObject page = new JsonObject();
            page.add("theme", themes);
            page.add("category", data.items("themecates"));
            return json(page);
        });
        get("/api/v2/themecates/(\\d+)/?", (m, q) ->
                json(ContentData.page(ContentData.where(data.items("themes"), "category_id", m.group(1)), q)));
        // Wallpapers (www.wallpaper-api.example): the categories, and a category's wallpapers by page.
        get("/api/v3/wallpapers/?", (m, q) -> json(data.items("wallpapercates")));
        get("/api/v2/wallpapercates/(\\d+)/?", (m, q) ->
                json(ContentData.page(ContentData.where(data.items("wallpapers"), "category_id", m.group(1)), q)));
        // Stickers (www.sticker-store.example, www.stickers.example).
        get("/api/v3/stickers/?", (m, q) -> {
            JsonObject all = new JsonObject();
            all.add("category", data.items("stickercates"));
            all.add("sticker", data.items("stickers"));
            return json(all);
        });
        get("/api/v2/stickercates/(\\d+)/?", (m, q) ->
                json(ContentData.page(ContentData.where(data.items("stickers"), "category_id", m.group(1)), q)));
        get("/api/v1/stickerauthors/(\\d+)/stickers/?", (m, q) ->
                json(ContentData.page(ContentData.where(data.items("stickers"), "author_id", m.group(1)), q)));
        // Emoji packs (www.keyboardapp.example).
        get("/api/v1/emojis/?", (m, q) -> json(data.items("emojis")));
        // Custom skin parts (www.skins.example).
        get("/api/v2/(backgrounds|effects|fonts)/?", (m, q) -> json(ContentData.page(data.items(m.group(1)), q)));
        get("/api/v3/(voices)/?", (m, q) -> json(ContentData.page(data.items(m.group(1)), q)));
        // Achievement packs (api.keyboard.example).
        get("/api/v3/achievement/?", (m, q) -> json(data.items("achievements")));
        // Dictionaries (www.keyboard-service.example): the locale's zip, or "false" when there is none.
        get("/api/v2/downloads/([a-z_]+)/?", (m, q) -> {
            byte[] zip = files.file("dictionaries/" + m.group(1) + ".zip");
            return zip != null ? new Reply(200, "application/zip", zip) : text("false");
        });
        // Package check (www.keyboard-vendor.example): "true", or the package to open in the store.
        get("/v1/packagename/([\\w.]+)/?", (m, q) -> {
            JsonElement answer = data.object("packages").get(m.group(1));
            return answer != null ? text(answer.getAsString()) : null;
        });
        // GIF search (api.giphy.com), as the Giphy core library's GPHApiClient calls it.
        get("/v1/(gifs|stickers)/(search|trending)/?", (m, q) -> {
            JsonArray media = ContentData.where(data.items("gifs"), "type", m.group(1).equals("gifs") ? "gif" : "sticker");
            if (m.group(2).equals("search")) {
                media = ContentData.matching(media, q.get("q"));
            }
            return json(data.giphyPage(media, q));
        });
        // Counters: PUT /api/v2/themes/7/views/, /api/v2/stickers/7/favours/, /api/v2/fonts/7/download/ ...
        route("PUT", "/api/v[123]/(\\w+)/(\\d+)/(views|favours|download)/?", (m, q) -> {
            int id = Integer.parseInt(m.group(2));
            JsonObject counted = new JsonObject();
            counted.addProperty("id", id);
            counted.addProperty(ContentData.field(m.group(3)), data.add(m.group(1), id, m.group(3)));
            return json(counted);
        });
        // Weather (www.weather.example): the weather of the city asked (cityid), in the app's
        // Weather shape.
        get("/api/v1/weather/?", (m, q) -> {
            JsonArray weather = ContentData.where(data.items("weather"), "city_id", String.valueOf(q.get("cityid")));
            return weather.size() > 0 ? json(weather.get(0)) : null;
        });
        // Images and downloadable files named in the data: /files/<path under data/files>.
        get("/files/(.+)", (m, q) -> {
            byte[] bytes = files.file(m.group(1));
            return bytes != null ? new Reply(200, ContentFiles.contentType(m.group(1)), bytes) : null;
        });
    }

    private void get(String path, Answer answer) {
        route("GET", path, answer);
    }

    private void route(String method, String path, Answer answer) {
        routes.add(new Route(method, Pattern.compile(path), answer));
    }

    private void listen() throws IOException {
        SSLContext ssl;
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            // The JDK's own TLS, not a provider that a test environment put first (Robolectric's
            // Conscrypt).
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, PASSWORD);
            ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(keys.getKeyManagers(), null, null);
            // Robolectric puts Conscrypt ahead of the JDK's security providers, and the JDK's TLS
            // would set up its named groups with Conscrypt's EC parameters, which fails. It sets
            // them up once, on its first engine: made here with the JDK's providers alone.
            List<Provider> ahead = new ArrayList<>();
            for (Provider provider : Security.getProviders()) {
                if (provider.getName().equals("SUN")) {
                    break;
                }
                ahead.add(provider);
                Security.removeProvider(provider.getName());
            }
            try {
                ssl.createSSLEngine();
            } finally {
                for (int i = 0; i < ahead.size(); i++) {
                    Security.insertProviderAt(ahead.get(i), i + 1);
                }
            }
        } catch (IOException e) {
            throw new IOException("No keystore at " + KEYSTORE + " (stubs/server/keystore.sh makes it)", e);
        } catch (Exception e) {
            throw new IOException(e);
        }
        HttpsServer server = null;
        for (int waited = 0; server == null; waited++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(address(), PORT), 0);
            } catch (BindException e) {
                // Another JVM on this machine (another test run) holds the port: wait for it to end.
                if (waited == 0) {
                    System.err.println("stubserver: port " + PORT + " is taken, waiting up to 5 minutes for it");
                }
                if (waited == 600) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stubserver");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply = null;
        try {
            String method = exchange.getRequestMethod().equals("HEAD") ? "GET" : exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    reply = route.answer.answer(matcher, query(exchange.getRequestURI().getRawQuery()));
                    break;
                }
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain", ("No " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private interface Answer {
        /** The reply, or null for 404. */
        Reply answer(Matcher path, Map<String, String> query) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Answer answer;

        Route(String method, Pattern path, Answer answer) {
            this.method = method;
            this.path = path;
            this.answer = answer;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
