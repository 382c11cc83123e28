// Stand-in for the promotion server behind PopularizeConfig.baseUrl, which can't be had here: an
// HTTP server on loopback with its banners, navs and rights in data.json. It prints and keeps each
// login code (the SMS); refused calls answer code 400 (bad input) or 401 (bad sign or auth key).
package promo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import util.SignUtil;

public class PromoServer {
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    // each account's phone, with the "month/rid" of the rights it exchanged
    private final Map<String, Set<String>> accounts = new HashMap<>();
    private final Map<String, String> phoneByAuthKey = new HashMap<>();
    private final String appKey;
    private final String appSecret;
    private final JsonObject data;
    private final HttpServer server;

    public PromoServer(String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/promo/data.json"))) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            answer.add("data", answer(JsonParser.parseReader(in).getAsJsonObject()));
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
        } catch (IllegalArgumentException | SecurityException e) {
            answer.addProperty("code", e instanceof SecurityException ? 401 : 400);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized JsonElement answer(JsonObject request) {
        String method = text(request, "method");
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        if (List.of("sendCode", "login", "items", "myService").contains(method)) {
            String signed = "PIPappKey" + appKey + "timestamp" + text(params, "timestamp") + appSecret;
            if (!SignUtil.digest(signed).equals(text(params, "sign"))) {
                throw new SecurityException("bad sign");
            }
        }
        String phone = text(params, "phone");
        switch (method) {
            case "sendCode":
                check(phone.matches("\\d{11}"), "bad phone");
                check(!"1".equals(text(params, "disAuto")) || accounts.containsKey(phone), "no account");
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": login code " + code);
                return JsonNull.INSTANCE;
            case "login":
                check(text(params, "code").equals(codes.get(phone)), "wrong code");
                codes.remove(phone);
                accounts.putIfAbsent(phone, new HashSet<>());
                String authKey = UUID.randomUUID().toString();
                phoneByAuthKey.put(authKey, phone);
                return new JsonPrimitive(authKey);
            case "items":
                return list("banners", text(params, "posId"));
            case "navs":
                return list("navs", text(params, "pos"));
        }
        String account = phoneByAuthKey.get(text(request, "authKey"));
        if (account == null) {
            throw new SecurityException("not logged in");
        }
        Set<String> exchanged = accounts.get(account);
        String month = YearMonth.now() + "/";
        JsonArray rights = list("rights", text(request, "pageId"));
        switch (method) {
            case "myService":
                return new JsonPrimitive(account);
            case "logOff":
                accounts.remove(account);
                phoneByAuthKey.values().removeIf(account::equals);
                return JsonNull.INSTANCE;
            case "doExchange":
                for (JsonElement right : rights) {
                    String rid = text(right.getAsJsonObject(), "rid");
                    if (rid.equals(text(params, "rid"))) {
                        check(exchanged.add(month + rid), "already exchanged this month");
                        return right;
                    }
                }
                throw new IllegalArgumentException("unknown right");
            case "curMonth":
            case "curMonthExchangeByPage":
                JsonArray picked = new JsonArray();
                for (JsonElement right : rights) {
                    boolean done = exchanged.contains(month + text(right.getAsJsonObject(), "rid"));
                    if (done == method.equals("curMonthExchangeByPage")) {
                        picked.add(right);
                    }
                }
                return picked;
        }
        throw new IllegalArgumentException("unknown method");
    }

    private JsonArray list(String kind, String key) {
        JsonElement list = data.getAsJsonObject(kind).get(key);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new IllegalArgumentException(msg);
        }
    }
}
