package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server: serves api-data.json beside it (the product list, a product's
 * detail by id, the user info) in the {code, message, data} envelope, and the logo images, on this
 * machine. Run: java apiserver.ApiServer [port] [data folder].
 */
public final class ApiServer {

    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path folder;
    private final JsonObject data;

    public ApiServer(int port, Path folder) throws IOException {
        this.folder = folder;
        data = new Gson().fromJson(Files.readString(folder.resolve("api-data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Path.of(args.length > 1 ? args[1] : "stubs/apiserver"));
        System.out.println("API server at " + server.getUrl());
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(path);
        JsonElement answer = null;
        if (path.equals("/product/list")) {
            answer = data.get("products");
        } else if (path.equals("/product/detail") && query != null && query.startsWith("id=")) {
            answer = detail(query.substring(3), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        } else if (path.equals("/user/info")) {
            answer = data.get("user");
        } else if (path.startsWith("/logo/") && !path.contains("..") && Files.isRegularFile(folder.resolve(path.substring(1)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(folder.resolve(path.substring(1))));
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "ok");
        envelope.add("data", answer);
        send(exchange, 200, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The product with that id, its logos as addresses on this server; null when there is none. */
    private JsonObject detail(String id, String host) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            if (product.get("id").getAsString().equals(id)) {
                product.addProperty("topLogo", host + product.get("topLogo").getAsString());
                product.addProperty("centerLogo", host + product.get("centerLogo").getAsString());
                return product;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
