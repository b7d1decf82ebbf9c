package musicapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;

/**
 * Stand-in for the app's two servers: its promo-info server (string_new) and the music API
 * (api_url). It serves the catalogue in catalogue.properties beside it: the promo info with the
 * client id it accepts, a search of the track titles, and each track's audio and artwork. A
 * request with an unknown client id gets 401.
 */
public final class MusicServer {
    private static final Properties CATALOGUE = new Properties();
    private static HttpServer server;

    static {
        try (InputStream in = MusicServer.class.getResourceAsStream("catalogue.properties")) {
            CATALOGUE.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private MusicServer() {
    }

    /**
     * Listens on the host and port of apiUrl, with the API under its path and the promo info at
     * the path of infoUrl. Does nothing while already running.
     */
    public static synchronized void start(String apiUrl, String infoUrl) throws IOException {
        if (server != null) {
            return;
        }
        URI api = URI.create(apiUrl);
        server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        server.createContext(URI.create(infoUrl).getPath(), MusicServer::info);
        server.createContext(api.getPath() + "/tracks", MusicServer::tracks);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Answers the promo info: the promoted app's link, its button text and the client id. */
    private static void info(HttpExchange exchange) throws IOException {
        String item = "{\"new_apk\":" + quote(CATALOGUE.getProperty("new_apk"))
                + ",\"info_apk\":" + quote(CATALOGUE.getProperty("info_apk"))
                + ",\"best_apk\":" + quote(CATALOGUE.getProperty("client_id")) + "}";
        send(exchange, 200, "application/json", "{\"semangat\":[" + item + "]}");
    }

    /**
     * Serves /tracks/&lt;id&gt;/artwork to anyone; with the accepted client_id, /tracks?q=
     * searches the titles and /tracks/&lt;id&gt;/stream sends the track's audio.
     */
    private static void tracks(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String[] path = uri.getPath().substring(exchange.getHttpContext().getPath().length()).split("/");
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (path.length == 3 && path[2].equals("artwork")) {
            sendFile(exchange, path[1] + ".png", "image/png");
        } else if (!CATALOGUE.getProperty("client_id").equals(query.get("client_id"))) {
            send(exchange, 401, "text/plain", "Unknown client id");
        } else if (path.length == 3 && path[2].equals("stream")) {
            sendFile(exchange, path[1] + ".wav", "audio/wav");
        } else if (path.length <= 1) {
            search(exchange, query.getOrDefault("q", ""));
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    /** Lists the tracks whose title holds the keyword, ignoring case. */
    private static void search(HttpExchange exchange, String keyword) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getHttpContext().getPath() + "/";
        StringJoiner found = new StringJoiner(",", "[", "]");
        for (String id : CATALOGUE.getProperty("tracks").split(",")) {
            String[] track = CATALOGUE.getProperty(id).split("\\|");
            if (!track[0].toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            byte[] audio = read(id + ".wav");
            // A plain PCM WAV: a 44-byte header whose byte rate is at offset 28.
            long duration = (audio.length - 44) * 1000L / ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).getInt(28);
            found.add("{\"title\":" + quote(track[0]) + ",\"duration\":" + duration
                    + ",\"stream_url\":" + quote(base + id + "/stream")
                    + ",\"likes_count\":" + track[1] + ",\"playback_count\":" + track[2]
                    + ",\"original_content_size\":" + audio.length
                    + ",\"artwork_url\":" + quote(base + id + "/artwork") + "}");
        }
        send(exchange, 200, "application/json", found.toString());
    }

    private static void sendFile(HttpExchange exchange, String name, String type) throws IOException {
        byte[] body = read(name);
        if (body == null) {
            send(exchange, 404, "text/plain", "Not found");
        } else {
            send(exchange, 200, type, body);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Returns the bytes of a file beside this class, or null when there is none. */
    private static byte[] read(String name) throws IOException {
        try (InputStream in = MusicServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
