/*
 * The backend stand-in (stubs/backend): the app's real HTTP API (http/ApiServer.java) can't be had
 * here, so this small server answers the paths that ApiServer names, in the envelope that
 * BaseResponse reads, doing the work from each request against the state in Store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** Answers one path: returns the data of a successful answer, or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    public final Store store = new Store();
    public final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private Backend(String host, int port) throws IOException {
        baseUrl = "http://" + host + ":" + port;
        AccountApi account = new AccountApi(this);
        new SettingsApi(this, account);
        new HomeApi(this);
        new ContentApi(this);
        new AnswerApi(this);
        new CourseApi(this);
        new ServiceApi(this);
        new JobApi(this);
        new AdvertApi(this);
        new MemberApi(this);
        new WalletApi(this);
        new OrderApi(this);
        new SellerApi(this);
        new MineApi(this);
        new MakeApi(this);
        new PublishApi(this);
        new SearchApi(this);
        new ShareApi(this);
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a stand-in listening at the base url (e.g. http://127.0.0.1:8360). */
    public static Backend start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        return new Backend(uri.getHost(), uri.getPort());
    }

    public void stop() {
        server.stop(0);
    }

    void route(String method, String path, Handler handler) {
        if (routes.put(method + " " + path, handler) != null) {
            throw new IllegalStateException("two answers for " + method + " " + path);
        }
    }

    /** The address where an uploaded file can be fetched. */
    String uploadUrl(String key) {
        return baseUrl + "/uploads/" + key;
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return busy.get() > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] file = store.upload(path.substring(9));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.startsWith("/protocol/")) {
                // The page that /api/protocol points WebActivity at.
                JsonObject agreement = store.find("agreements", "type", path.substring(10));
                String html = agreement == null ? "" : "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                        + agreement.get("title").getAsString() + "</h3>" + agreement.get("content").getAsString() + "</body></html>";
                send(exchange, agreement == null ? 404 : 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                send(exchange, 404, envelope("404", "没有这个接口", null), "application/json");
                return;
            }
            Req req = new Req(exchange, store);
            byte[] body;
            try {
                Object data = handler.handle(req);
                body = envelope("200", req.message, data);
            } catch (ApiError e) {
                body = envelope(e.code, e.getMessage(), null);
            }
            send(exchange, 200, body, "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope("500", String.valueOf(e), null), "application/json");
        } finally {
            busy.decrementAndGet();
        }
    }

    private byte[] envelope(String code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status_code", code);
        envelope.addProperty("message", message);
        envelope.add("data", gson.toJsonTree(data));
        return gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the stand-in until it is stopped, where the app's base_url setting points
     * (src/main/res/values/config.xml), or at the url given as the first argument.
     */
    public static void main(String[] args) throws IOException {
        String url = args.length > 0 ? args[0] : appBaseUrl();
        start(url);
        System.out.println("[backend] listening at " + url);
    }

    public static String appBaseUrl() throws IOException {
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<").matcher(config);
        if (!m.find()) {
            throw new IllegalStateException("no base_url in config.xml");
        }
        return m.group(1).trim();
    }
}
