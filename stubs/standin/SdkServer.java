package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's server (an ad and coin service that is not rebuilt here). One user, on
 * 127.0.0.1. It starts empty: no suggestions, no products, wallet 0, no purchases, no messages;
 * load() gives it the data of a test or a run, in the field names the SDK's models read. Every
 * answer is made from that data and from what the app sent; every request is recorded.
 */
public class SdkServer {
    /** One request as the app sent it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> headers = new HashMap<>();
        public Map<String, String> fields = new HashMap<>();
        public JsonObject json;
        public int status;
        public String answer;
    }

    private static final Gson GSON = new Gson();

    public final List<Request> requests = new ArrayList<>();
    private final HttpServer server;
    private JsonObject data = new JsonObject();
    private int wallet;
    private final List<JsonObject> purchases = new ArrayList<>();
    private final Set<String> done = new HashSet<>();
    private final Set<String> paid = new HashSet<>();
    private String guid;

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Takes "wallet", "suggestions", "products", "purchases" (not consumed), "messages" and the
     * flags of the suggestions answer ("ctaDisabled", "ctaDisabledMessage", ...).
     */
    public synchronized SdkServer load(String json) {
        data = GSON.fromJson(json, JsonObject.class);
        wallet = data.has("wallet") ? data.get("wallet").getAsInt() : 0;
        purchases.clear();
        for (JsonElement purchase : list("purchases")) {
            purchases.add(purchase.getAsJsonObject());
        }
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized int wallet() {
        return wallet;
    }

    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Request request = read(exchange);
        requests.add(request);
        String path = request.path;
        int status = 200;
        JsonElement answer = new JsonObject();
        if (path.equals("/api/token/initiate/")) {
            guid = guid == null ? UUID.randomUUID().toString() : guid;
            answer = token(false);
        } else if (path.equals("/api/token/")) {
            answer = guid == null ? error("no initiation") : token(true);
            status = guid == null ? 400 : 200;
        } else if (path.equals("/api/v1/suggestions/")) {
            answer = suggestions(request.json);
        } else if (path.matches("/api/v1/profiles/product/[^/]+/purchase/")) {
            answer = purchase(path.split("/")[5]);
        } else if (path.equals("/api/v1/profiles/purchases-not-consumed-yet/")) {
            JsonObject list = new JsonObject();
            list.add("purchases", GSON.toJsonTree(purchases));
            answer = list;
        } else if (path.equals("/api/v1/profiles/product/consume/")) {
            status = consume(request.fields.get("sku")) ? 200 : 404;
        } else if (path.startsWith("/api/v1/support/messages/")) {
            answer = list("messages");
        } else if (!(path.matches("/api/v1/suggestions/[^/]+/status/") || path.equals("/api/v1/profiles/report-info/")
                || path.equals("/api/v1/suggestions/parallel-job/done/"))) {
            status = 404;
        }
        request.status = status;
        request.answer = GSON.toJson(answer);
        byte[] body = request.answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonObject token(boolean withToken) {
        JsonObject answer = new JsonObject();
        answer.addProperty("guid", guid);
        answer.addProperty("serverDate", System.currentTimeMillis());
        if (withToken) {
            answer.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        return answer;
    }

    /**
     * Records the done suggestions; with toGetAward, pays those not paid yet into the wallet. The
     * wallet is answered as it stood before this answer's award.
     */
    private JsonObject suggestions(JsonObject sent) {
        if (sent.has("doneSuggestions")) {
            for (String id : sent.get("doneSuggestions").getAsString().split(",")) {
                if (!id.isEmpty()) {
                    done.add(id);
                }
            }
        }
        int type = sent.has("type") ? sent.get("type").getAsInt() : -1;
        int minimumAward = sent.has("minimumAward") ? sent.get("minimumAward").getAsInt() : 0;
        JsonArray suggestions = new JsonArray();
        int award = 0;
        for (JsonElement element : list("suggestions")) {
            JsonObject suggestion = element.getAsJsonObject();
            String id = suggestion.get("id").getAsString();
            if (done.contains(id) && !paid.contains(id) && sent.has("toGetAward")) {
                award += suggestion.get("awardCoin").getAsInt();
                paid.add(id);
            }
            if ((type == -1 || suggestion.get("type").getAsInt() == type) && suggestion.get("awardCoin").getAsInt() >= minimumAward) {
                suggestions.add(suggestion);
            }
        }
        JsonObject answer = new JsonObject();
        for (String flag : new String[]{"ctaDisabled", "ctaDisabledMessage", "selectDirectAdRandomly", "simpleView"}) {
            if (data.has(flag)) {
                answer.add(flag, data.get(flag));
            }
        }
        answer.add("suggestions", suggestions);
        // The current product, when one is sent, comes first.
        JsonArray products = new JsonArray();
        for (JsonElement product : list("products")) {
            boolean current = sent.has("currentProduct") && product.getAsJsonObject().get("sku").equals(sent.get("currentProduct"));
            products.add(product);
            if (current) {
                products.set(products.size() - 1, products.get(0));
                products.set(0, product);
            }
        }
        answer.add("availableProductItems", products);
        answer.addProperty("userTapCoinAmount", wallet);
        answer.addProperty("respondentWallet", wallet);
        answer.addProperty("awardedCoin", award);
        wallet += award;
        return answer;
    }

    private JsonObject purchase(String productGuid) {
        for (JsonElement element : list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (!product.get("guid").getAsString().equals(productGuid)) {
                continue;
            }
            int price = product.get("coinPrice").getAsInt();
            if (wallet < price) {
                return error("Not enough coins: " + wallet + " of " + price);
            }
            wallet -= price;
            JsonObject purchase = new JsonObject();
            purchase.addProperty("sku", product.get("sku").getAsString());
            purchase.addProperty("guid", UUID.randomUUID().toString());
            purchases.add(purchase);
            return purchase;
        }
        return error("No such product");
    }

    private boolean consume(String sku) {
        for (JsonObject purchase : purchases) {
            if (purchase.get("sku").getAsString().equals(sku)) {
                return purchases.remove(purchase);
            }
        }
        return false;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        String body = bytes.toString(StandardCharsets.UTF_8);
        String contentType = String.valueOf(request.headers.get("content-type"));
        if (contentType.startsWith("application/json")) {
            request.json = GSON.fromJson(body, JsonObject.class);
        } else {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : (request.method.equals("GET") ? String.valueOf(query) : body).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    request.fields.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
                }
            }
        }
        return request;
    }

    /** Runs on its own: java standin.SdkServer DATA_FILE [PORT] */
    public static void main(String[] args) throws IOException {
        SdkServer server = new SdkServer(args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        server.load(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        System.out.println("SDK server stand-in on " + server.url());
    }
}
