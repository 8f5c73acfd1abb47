/*
 * Stand-in for the SDKs' back ends (servers that can't be had): a small HTTP server on this
 * machine for the Only SDK (/ufo/..., /push/..., /policy/...) and the EL SDK (/init, /account/...,
 * /character/..., /pay/...). It answers from each request and keeps what it issued in memory.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {
    /** Settings: the keys it checks with, and how it answers. */
    public String onlyAppKey;
    public String demoAppKey;
    public String elAppKey;
    public int shadowType = 0;
    public int reportStatus = 0;
    public boolean realNameRequired = false;
    /** 1: a minor may not play; 2: a minor plays until minorPlaySeconds from login. */
    public int minorForbid = 1;
    public long minorPlaySeconds = 3600;
    public int channelPaySwitch = 1;
    /** When set, the device reply offers this file as an update of that type. */
    public byte[] updateFile;
    public int updateType = 2;
    /** When set, every request is answered 503, as by a back end that is down. */
    public volatile boolean unavailable;

    /** What it was sent, a line a request: "path key=value&...". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, Long> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<Long, Integer> realAges = new ConcurrentHashMap<>();
    private final Map<Long, Long> loginTimes = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> devices = new ConcurrentHashMap<>();
    private final Map<String, String> elTokens = new ConcurrentHashMap<>();

    public BackendServer(int port, String onlyAppKey, String demoAppKey, String elAppKey) throws IOException {
        this.onlyAppKey = onlyAppKey;
        this.demoAppKey = demoAppKey;
        this.elAppKey = elAppKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            requests.add(path + " " + params);
            if (unavailable) {
                send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/update.apk") && updateFile != null) {
                send(exchange, 200, "application/vnd.android.package-archive", updateFile);
            } else if (path.startsWith("/policy/c/")) {
                String title = path.endsWith("privacy.html") ? "隐私政策" : "用户协议";
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1><p>渠道 "
                        + path.split("/")[3] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/h5")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body>订单 " + params.get("order_no")
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = path.startsWith("/ufo/") || path.startsWith("/push/") ? only(path, params) : el(path, params);
                if (reply == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- Only SDK ----

    private JsonObject only(String path, Map<String, String> p) {
        if (path.equals("/ufo/juvenile/auth")) {
            return checkSign(p) ? realName(p) : fail(0, "签名错误");
        }
        if (path.equals("/push/api/reportPsp")) {
            if (!checkSign(p)) {
                return fail(0, "签名错误");
            }
            return tokens.containsKey(p.getOrDefault("token", "")) ? ok(null) : fail(0, "用户未登录");
        }
        String[] parts = path.split("/");
        if (parts.length < 5 || !parts[1].equals("ufo") || !parts[2].equals("api")) {
            return null;
        }
        String action = path.substring(path.indexOf('/', "/ufo/api/".length()) + 1);
        if (!checkSign(p)) {
            return fail(0, "签名错误");
        }
        switch (action) {
            case "user/device":
                return device(p);
            case "user/advert": {
                long id = devices.computeIfAbsent(p.getOrDefault("deviceId", ""), k -> ids.incrementAndGet());
                JsonObject data = new JsonObject();
                data.addProperty("uniDeviceId", id);
                return ok(data);
            }
            case "user/token":
                return token(p);
            case "user/stat":
            case "user/report":
            case "thinking/reportDistinctId":
                return users.containsValue(parseLong(p.get("userId"))) ? ok(null) : fail(0, "用户不存在");
            case "fee/order":
                return order(p);
            default:
                return null;
        }
    }

    private JsonObject device(Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.addProperty("gameUrl", baseUrl() + "/game/" + p.get("appId"));
        data.addProperty("shadowType", shadowType);
        data.addProperty("reportStatus", reportStatus);
        if (updateFile == null) {
            data.addProperty("updateType", 0);
        } else {
            data.addProperty("updateType", updateType);
            data.addProperty("updateUrl", baseUrl() + "/update.apk");
            data.addProperty("packageSign", md5(updateFile));
        }
        return ok(data);
    }

    private JsonObject token(Map<String, String> p) {
        JsonObject login;
        try {
            login = JsonParser.parseString(p.getOrDefault("data", "")).getAsJsonObject();
        } catch (Exception e) {
            return fail(0, "登录数据错误");
        }
        String key;
        String name;
        if ("1".equals(p.get("loginType"))) {
            name = str(login, "name");
            String password = str(login, "password");
            if (name.isEmpty() || password.isEmpty()) {
                return fail(0, "请输入账号和密码");
            }
            String known = passwords.putIfAbsent(name, password);
            if (known != null && !known.equals(password)) {
                return fail(0, "账号或密码错误");
            }
            key = "account:" + name;
        } else {
            name = str(login, "playerId");
            if (name.isEmpty() || !md5((name + demoAppKey).getBytes(StandardCharsets.UTF_8)).equals(str(login, "sign"))) {
                return fail(0, "登录校验失败");
            }
            key = "basic:" + name;
        }
        boolean newUser = !users.containsKey(key);
        long userId = users.computeIfAbsent(key, k -> ids.incrementAndGet());
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        loginTimes.put(userId, System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("channelUserId", name);
        data.addProperty("channelUserName", name);
        data.addProperty("token", token);
        data.addProperty("extension", "");
        data.addProperty("newUser", newUser);
        data.addProperty("channelId", parseLong(p.get("channelId")));
        data.add("realData", realData(userId));
        return ok(data);
    }

    private JsonObject realData(long userId) {
        JsonObject real = new JsonObject();
        Integer age = realAges.get(userId);
        real.addProperty("realOpen", realNameRequired && age == null);
        if (age != null) {
            real.addProperty("age", age);
            real.addProperty("forbid", age < 18 ? minorForbid : 0);
            real.addProperty("gameEndTime", age < 18 && minorForbid == 2 ? loginTimes.get(userId) + minorPlaySeconds : 0);
            real.addProperty("forbidMsg", age < 18 ? "根据防沉迷规定，未成年人游戏时间受限" : "");
        }
        return real;
    }

    private JsonObject realName(Map<String, String> p) {
        String name = p.getOrDefault("realName", "").trim();
        String id = p.getOrDefault("idCardNo", "").trim();
        Long userId = parseLong(p.get("userId"));
        if (name.isEmpty()) {
            return fail(2, "请填写真实姓名");
        }
        if (!users.containsValue(userId)) {
            return fail(3, "用户不存在");
        }
        LocalDate birth;
        try {
            if (id.length() != 18) {
                throw new IllegalArgumentException();
            }
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now())) {
                throw new IllegalArgumentException();
            }
        } catch (Exception e) {
            return fail(4, "身份证号码有误");
        }
        int age = Period.between(birth, LocalDate.now()).getYears();
        realAges.put(userId, age);
        JsonObject data = realData(userId);
        data.addProperty("realOpen", false);
        return ok(data);
    }

    private JsonObject order(Map<String, String> p) {
        if (!users.containsValue(parseLong(p.get("userId")))) {
            return fail(0, "用户未登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", "O" + ids.incrementAndGet());
        data.addProperty("price", (int) (long) parseLong(p.get("price")));
        data.addProperty("currency", p.getOrDefault("currency", "CNY"));
        data.addProperty("extension", p.getOrDefault("extension", ""));
        return ok(data);
    }

    private boolean checkSign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append(onlyAppKey);
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8)).equals(p.get("sign"));
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = fail(1, "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---- EL SDK ----

    private JsonObject el(String path, Map<String, String> p) {
        JsonObject data = new JsonObject();
        switch (path) {
            case "/init":
                if (!elAppKey.equals(p.get("app_key"))) {
                    return status(0, "app_key error", null);
                }
                data.addProperty("game_name", "demo");
                data.addProperty("indulge_switch", 0);
                data.addProperty("buoy_switch", 0);
                data.addProperty("app_key", elAppKey);
                data.addProperty("privacy_url", baseUrl() + "/policy/c/0/privacy.html");
                data.addProperty("agreement_url", baseUrl() + "/policy/c/0/protocol.html");
                data.addProperty("kf_url", "");
                return status(1, "ok", data);
            case "/account/channelLogin": {
                String cuid = p.getOrDefault("cuid", "");
                if (cuid.isEmpty() || p.getOrDefault("token", "").isEmpty()) {
                    return status(0, "channel login failed", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                elTokens.put(token, cuid);
                data.addProperty("uid", "el_" + cuid);
                data.addProperty("uname", "player_" + cuid.substring(0, Math.min(6, cuid.length())));
                data.addProperty("token", token);
                return status(1, "ok", data);
            }
            case "/character/report":
                return elTokens.containsKey(p.getOrDefault("token", "")) ? status(1, "ok", null) : status(0, "token error", null);
            case "/pay/createOrder": {
                if (!elTokens.containsKey(p.getOrDefault("token", ""))) {
                    return status(0, "token error", null);
                }
                String orderNo = "EL" + ids.incrementAndGet();
                data.addProperty("channel_pay_switch", channelPaySwitch);
                data.addProperty("h5_url", baseUrl() + "/pay/h5?order_no=" + orderNo);
                data.addProperty("order_no", orderNo);
                data.addProperty("money", p.get("money"));
                return status(1, "ok", data);
            }
            default:
                return null;
        }
    }

    private static JsonObject status(int status, String info, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("info", info);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    // ---- helpers ----

    private static String str(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString().trim() : "";
    }

    private static Long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return -1L;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new TreeMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
