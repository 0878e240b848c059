// Stand-in for the online music API that the app calls (v1 tracks and v2 charts): serves made-up tracks
// from catalog.json over HTTP on port 80 and HTTPS on port 443 of 127.0.0.1. Not the real service.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** System properties: api.catalog (default stubs/server/catalog.json), api.keystore (PKCS12, password
 * "changeit", required), api.http.port (default 80), api.https.port (default 443). */
public final class MusicApiServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern STREAM = Pattern.compile("/tracks/(\\d+)/stream");
    private static final Pattern NON_WORD = Pattern.compile("[^\\p{L}\\p{Nd}]+");

    private static boolean started;
    private static List<HttpServer> servers;
    private static List<JsonObject> catalog;
    private static byte[] wav;

    /** Starts both servers once per JVM; a port already bound (by another class loader's copy) counts as running. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            catalog = loadCatalog(System.getProperty("api.catalog", "stubs/server/catalog.json"));
            wav = silentWav();
            String keystore = System.getProperty("api.keystore");
            if (keystore == null) {
                throw new IllegalStateException("system property api.keystore is not set");
            }
            SSLContext ssl = sslContext(keystore);
            InetAddress host = InetAddress.getByName("127.0.0.1");
            HttpServer http = null;
            HttpsServer https;
            try {
                http = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("api.http.port", 80)), 0);
                https = HttpsServer.create(new InetSocketAddress(host, Integer.getInteger("api.https.port", 443)), 0);
            } catch (BindException e) {
                if (http != null) {
                    http.start(); // a server that never ran keeps its port after stop()
                    http.stop(0);
                }
                started = true; // another copy of this class in this JVM already serves these ports
                return;
            }
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ExecutorService pool = Executors.newFixedThreadPool(4, daemonThreads());
            servers = Arrays.asList(http, https);
            for (HttpServer server : servers) {
                server.createContext("/", MusicApiServer::handle);
                server.setExecutor(pool);
            }
            // The servers' dispatcher threads inherit the daemon flag of the thread that starts them.
            Thread starter = daemonThreads().newThread(() -> servers.forEach(HttpServer::start));
            starter.start();
            starter.join();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the music API stand-in", e);
        }
    }

    /** Stops the servers this class started, as if the service were down, until start() is called again. */
    public static synchronized void stop() {
        if (servers != null) {
            servers.forEach(server -> server.stop(0));
            servers = null;
        }
        started = false;
    }

    /** Runs the servers until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // client_id and every other parameter not read below are ignored, so no credential is
            // checked here; the real service refuses requests without a valid client id.
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher stream = STREAM.matcher(path);
            if (path.equals("/charts")) {
                List<JsonObject> top = new ArrayList<>(catalog);
                top.sort((a, b) -> Long.compare(b.get("playback_count").getAsLong(),
                        a.get("playback_count").getAsLong()));
                JsonArray collection = new JsonArray();
                for (JsonObject track : page(top, query)) {
                    JsonObject item = new JsonObject();
                    item.add("track", track);
                    collection.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("collection", collection);
                send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/tracks.json")) {
                JsonArray body = new JsonArray();
                page(search(query), query).forEach(body::add);
                send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (stream.matches()
                    && catalog.stream().anyMatch(t -> t.get("id").getAsString().equals(stream.group(1)))) {
                // Every track id in the catalog gets the same fixed 0.2 s of silence, whereas the
                // real service streams each track's own audio.
                send(exchange, 200, "audio/wav", wav);
            } else {
                send(exchange, 404, JSON, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Tracks filtered by genres (equal, case aside) and q (most matching words first, catalog order for ties). */
    private static List<JsonObject> search(Map<String, String> query) {
        String genre = query.get("genres");
        Set<String> wanted = query.containsKey("q") ? new LinkedHashSet<>(words(query.get("q"))) : null;
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> scores = new IdentityHashMap<>();
        for (JsonObject track : catalog) {
            if (genre != null && !genre.equalsIgnoreCase(track.get("genre").getAsString())) {
                continue;
            }
            if (wanted != null) {
                Set<String> have = new HashSet<>(words(track.get("title").getAsString() + " "
                        + track.getAsJsonObject("user").get("username").getAsString()));
                have.retainAll(wanted);
                if (have.isEmpty()) {
                    continue;
                }
                scores.put(track, have.size());
            }
            found.add(track);
        }
        if (wanted != null) {
            found.sort((a, b) -> scores.get(b) - scores.get(a)); // a stable sort: ties keep catalog order
        }
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> tracks, Map<String, String> query) {
        int offset = Math.min(number(query.get("offset"), 0), tracks.size());
        int limit = number(query.get("limit"), 50);
        return tracks.subList(offset, (int) Math.min(tracks.size(), (long) offset + limit));
    }

    private static List<String> words(String text) {
        return Arrays.stream(NON_WORD.split(text.toLowerCase(Locale.ROOT)))
                .filter(word -> !word.isEmpty()).collect(Collectors.toList());
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.putIfAbsent(name, value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<JsonObject> loadCatalog(String file) throws IOException {
        List<JsonObject> tracks = new ArrayList<>();
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        for (JsonElement track : JsonParser.parseString(json).getAsJsonArray()) {
            tracks.add(track.getAsJsonObject());
        }
        return tracks;
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** 0.2 s of 8 kHz mono 8-bit PCM silence. */
    private static byte[] silentWav() {
        int samples = 1600;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        Arrays.fill(b.array(), 44, 44 + samples, (byte) 0x80);
        return b.array();
    }

    private static ThreadFactory daemonThreads() {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, "music-api-stub-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
