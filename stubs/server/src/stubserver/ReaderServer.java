// Stand-in for the app's server (stubs/server): api. and static.reader-app.example on 127.0.0.1:80 and, with TLS, :443.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app's server for tests and the start command: the API at https://api.reader-app.example/&lt;version&gt;/&lt;path&gt;
 * (plus the absolute http://api.reader-app.example/qw/reading.ashx) and covers, icons, book zips and the upgrade file at
 * http://static.reader-app.example.
 * The JVM reaches both names through -Djdk.net.hosts.file=stubs/hosts; data comes from stubs/server/data.tsv.
 */
public final class ReaderServer {

    private static final String RUNNING = "stubserver.running";
    private static final int[] COLOURS = {0x3E6FB0, 0xC0504D, 0x6A9A3A, 0x7B5EA7, 0x2E9BB5, 0xE07B39};
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private ReaderServer() {
    }

    /** Starts the server once per JVM (any class loader), on daemon threads. */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
            Catalog.load(Paths.get("stubs/server/data.tsv"));
            Api.seed();
            for (HttpServer s : new HttpServer[] {server, secure}) {
                s.createContext("/", ReaderServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "reader-server");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
            System.setProperty(RUNNING, "true");
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    /**
     * TLS for port 443 with the stand-in's own certificate (stubs/server/tls.p12, for api.reader-app.example);
     * clients trust it through stubs/truststore.p12 (-Djavax.net.ssl.trustStore=stubs/truststore.p12).
     */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "stand-in".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server/tls.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server for api. and static.reader-app.example on 127.0.0.1:80 and :443 (TLS)");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = Objects.toString(ex.getRequestHeaders().getFirst("Host"), "").replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            if (host.equalsIgnoreCase("api.reader-app.example")) {
                Map<String, Object> reply = Api.call(path.replaceFirst("^/+(\\d+/)?", "").toLowerCase(Locale.ROOT), params(ex));
                if (reply != null) {
                    send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (host.equalsIgnoreCase("static.reader-app.example")) {
                byte[] body = path.matches("/down/\\w+/\\d+\\.zip") ? Api.zip(path.split("/")[2])
                        : path.endsWith(".apk") ? Api.apk(path) : png(path);
                if (body != null) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                            ? "application/vnd.android.package-archive" : "application/zip", body);
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query string and form-urlencoded body, names case-insensitive. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A placeholder image: one solid colour, picked by the number in the name (a cover and its _s copy match). */
    private static byte[] png(String path) {
        if (!path.matches("/(cover|avatar|guide|icon)/\\w+\\.png")) {
            return null;
        }
        return images.computeIfAbsent(path, k -> {
            boolean cover = path.startsWith("/cover/");
            int w = cover ? (path.endsWith("_s.png") ? 60 : 120) : 64, h = cover ? w * 4 / 3 : w;
            int colour = COLOURS[(int) (Catalog.num("0" + path.replaceAll("\\D", "")) % COLOURS.length)];
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (value instanceof Collection) {
            String sep = "[";
            for (Object item : (Collection<?>) value) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else if (value == null || value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            sb.append('"');
            for (char c : value.toString().toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            sb.append('"');
        }
    }
}
