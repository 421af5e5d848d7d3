// Backend stand-in used for running and testing the app: a plain HTTP server the app reaches through the JVM proxy setting; serves by path and act.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    /** One act's logic: read the request, change or read the store, answer. */
    public interface Act {
        Reply answer(Request req, Store store);
    }

    /** System-properties slot holding the HttpServer that owns the port, shared by every class loader of the JVM. */
    private static final String OWNER = "server.StubServer.owner.";
    private static StubServer shared;

    private final Store store;
    private final HttpServer http;
    private final Map<String, Act> acts = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        UserActs.register(this);
        ConfActs.register(this);
        ContentActs.register(this);
        MessageActs.register(this);
        ShopActs.register(this);
        MallActs.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port with a store fresh from the seed. */
    public static StubServer start(int port) {
        return start(port, Store.load(null));
    }

    public static StubServer start(int port, Store store) {
        try {
            return new StubServer(port, store);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on " + port, e);
        }
    }

    /**
     * The running shared instance, started on first use. Robolectric loads this class once per
     * sandbox, so a server started by another sandbox's copy is stopped and replaced.
     */
    public static synchronized StubServer ensureStarted(int port) {
        Object owner = System.getProperties().get(OWNER + port);
        if (shared == null || owner != shared.http) {
            if (owner instanceof HttpServer) {
                ((HttpServer) owner).stop(0);
            }
            shared = start(port);
            System.getProperties().put(OWNER + port, shared.http);
        }
        return shared;
    }

    public Store getStore() {
        return store;
    }

    /** Adds an act; acts are told apart by path and act name (the host and sign are ignored). */
    void on(String path, String act, Act handler) {
        acts.put(path + "?" + act, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request req = Request.read(exchange);
            store.record(req);
            String lower = req.path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
                send(exchange, "image/png", png(req.path));
                return;
            }
            Act act = acts.get(req.path + "?" + req.act);
            Reply reply;
            if (act == null) {
                reply = Reply.fail("unknown act " + req.act);
            } else {
                try {
                    reply = act.answer(req, store);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Reply.fail("stand-in error: " + e);
                }
            }
            send(exchange, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one colour picked from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port, Store.load(args.length > 1 ? args[1] : null));
        System.out.println("stand-in server on " + port);
    }
}
