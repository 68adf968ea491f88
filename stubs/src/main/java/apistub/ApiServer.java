/*
 * Stand-in for the app's API server (the hosts in HttpConstant): a small working server on the JDK's
 * HttpServer, bound to 127.0.0.1 only. Its state (users and their tokens and WeChat codes, missions,
 * score log, sign streaks, withdrawals, channels with ad slots, version and config, Alipay accounts,
 * downloadable files) lives in memory, seeded from apistub/seed.json; every reply is computed from it.
 * Replies are {errorNumber, errorMessage, result}; 60000 means a missing or expired login.
 * "{host}" in seeded strings becomes http://<the request's Host>. Files are served at /files/<name>.
 */
package apistub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {

    private static final int LOGIN_EXPIRED = 60000, BAD_REQUEST = 40000, NOT_FOUND = 40400;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> NEEDS_LOGIN = Set.of("GET sign/user/list", "POST sign/user/sign",
            "GET score/list/log", "GET withdraw/list/log", "GET withdraw/count", "POST withdraw/create",
            "GET user/retrieve", "GET alipay/sign", "GET alipay/user", "POST mission/finish");
    private static final Set<String> NEEDS_CHANNEL = Set.of("GET advertising/list", "GET app/checkversion", "GET config/info");

    private static class User { String id, nickname, portrait, openId, alipayId; int sex, streak; LocalDate lastSign; }
    private record Token(String userId, LocalDateTime expires) { }
    private record Entry(int id, String userId, int score, int type, String missionId, LocalDateTime time) { }
    private static class Withdrawal { int id, score, amount, status, payType; String userId, account, reason = ""; LocalDateTime created, updated; }

    private final JsonObject seed, config;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Entry> scoreLog = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private int nextId = 1;

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        Thread.currentThread().join();
    }

    private ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.nickname = str(o, "nickname");
            u.portrait = str(o, "portrait");
            u.openId = str(o, "openId");
            u.alipayId = str(o, "alipayId");
            u.sex = o.get("sex").getAsInt();
            u.streak = o.get("streak").getAsInt();
            u.lastSign = o.has("lastSignDaysAgo") ? LocalDate.now().minusDays(o.get("lastSignDaysAgo").getAsInt()) : null;
            users.put(u.id, u);
            wechatCodes.put(str(o, "wechatCode"), u.id);
            o.getAsJsonArray("tokens").forEach(t -> tokens.put(t.getAsString(), new Token(u.id, now.plusHours(seed.get("tokenHours").getAsInt()))));
            o.getAsJsonArray("expiredTokens").forEach(t -> tokens.put(t.getAsString(), new Token(u.id, now.minusHours(1))));
            for (JsonElement l : o.getAsJsonArray("log")) {
                JsonObject e = l.getAsJsonObject();
                log(u.id, e.get("score").getAsInt(), e.get("type").getAsInt(), str(e, "missionId"), now.minusDays(e.get("daysAgo").getAsInt()));
            }
            for (JsonElement w : o.getAsJsonArray("withdrawals")) {
                JsonObject e = w.getAsJsonObject();
                Withdrawal d = withdraw(u, e.get("score").getAsInt(), u.alipayId, now.minusDays(e.get("daysAgo").getAsInt()));
                d.status = e.get("status").getAsInt();
                if (d.status == 3) {
                    d.reason = str(e, "reason");
                    log(u.id, d.score, 5, null, d.created.plusHours(1));
                }
                d.updated = d.created.plusHours(1);
            }
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), makeFile(f.getKey(), f.getValue().getAsJsonObject()));
        }
        JsonArray articles = seed.getAsJsonArray("articles");
        StringBuilder list = new StringBuilder("<ul>");
        for (int i = 0; i < articles.size(); i++) {
            JsonObject a = articles.get(i).getAsJsonObject();
            list.append("<li><p><a href=\"news-").append(i + 1).append(".html\">").append(str(a, "title")).append("</a></p></li>");
            files.put("news-" + (i + 1) + ".html", page(str(a, "title"), "<p>" + str(a, "text").replace("\n", "</p><p>") + "</p>"));
        }
        files.put("news.html", page("资讯", list.append("</ul>").toString()));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + port());
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                byte[] data = files.get(path.substring(7));
                String type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, data.length);
                if (!method.equals("HEAD")) {
                    ex.getResponseBody().write(data);
                }
                return;
            }
            if (path.startsWith("/api/app/download/") && channel(path.substring(18)) != null) {
                ex.getResponseHeaders().set("Location", str(channel(path.substring(18)).getAsJsonObject("version"), "fileUrl").replace("{host}", host));
                ex.sendResponseHeaders(302, -1);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            Map<String, Object> reply = null;
            if (path.startsWith("/api/")) {
                synchronized (this) {
                    reply = api(method + " " + path.substring(5), ex.getRequestHeaders().getFirst("accessToken"), query, json);
                }
            }
            send(ex, reply != null ? 200 : 404, reply != null ? reply : error(NOT_FOUND, "接口不存在"), host);
        } catch (RuntimeException e) {
            send(ex, 400, error(BAD_REQUEST, "请求有误：" + e.getMessage()), "");
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String endpoint, String token, Map<String, String> q, JsonObject body) {
        Token t = token == null ? null : tokens.get(token);
        User u = t != null && t.expires().isAfter(LocalDateTime.now()) ? users.get(t.userId()) : null;
        if (u == null && NEEDS_LOGIN.contains(endpoint)) {
            return error(LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        JsonObject channel = channel(q.get("channelKey"));
        if (channel == null && NEEDS_CHANNEL.contains(endpoint)) {
            return error(BAD_REQUEST, "未知渠道");
        }
        switch (endpoint) {
            case "GET advertising/list":
                return ok(obj("advertisingList", channel.get("advertising")));
            case "GET app/checkversion": {
                JsonObject version = channel.getAsJsonObject("version").deepCopy();
                String fileUrl = str(version, "fileUrl");
                version.addProperty("fileSize", files.get(fileUrl.substring(fileUrl.lastIndexOf('/') + 1)).length);
                return ok(version);
            }
            case "GET config/info": {
                JsonObject result = config.deepCopy();
                result.add("MISSION_ON", channel.get("missionOn"));
                return ok(result);
            }
            case "GET mission/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("missions")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    if (u != null) {
                        m.addProperty("finishedTimes", finished(u, str(m, "missionId")));
                        m.addProperty("uniqueId", str(m, "missionId") + "." + u.id);
                    }
                    list.add(m);
                }
                return ok(obj("missionList", list, "total", list.size(), "login", u != null));
            }
            case "POST mission/finish": {
                String uniqueId = str(body, "uniqueId");
                int dot = uniqueId == null ? -1 : uniqueId.lastIndexOf('.');
                JsonObject m = dot < 0 ? null : mission(uniqueId.substring(0, dot));
                if (m == null || !uniqueId.substring(dot + 1).equals(u.id)) {
                    return error(BAD_REQUEST, "任务不存在");
                }
                int done = finished(u, str(m, "missionId")), limit = m.get("completableTimes").getAsInt();
                if (limit > 0 && done >= limit) {
                    return error(BAD_REQUEST, "该任务已完成，请换个任务");
                }
                int platform = m.getAsJsonArray("itemList").get(0).getAsJsonObject().get("adPlatformId").getAsInt();
                int score = m.get("score").getAsInt();
                log(u.id, score, platform == 6 ? 6 : platform == 7 ? 7 : platform == 9 ? 8 : 1, str(m, "missionId"), LocalDateTime.now());
                return ok(obj("score", score, "finishedTimes", done + 1, "total", total(u)));
            }
            case "GET sign/user/list": {
                LocalDate today = LocalDate.now();
                int count = streak(u);
                boolean signedToday = today.equals(u.lastSign);
                return ok(obj("signCount", count, "signList", seed.get("signDays"),
                        "todaySignId", signedToday ? u.id + "-" + today : null,
                        "yesterdaySignId", (signedToday ? count > 1 : count > 0) ? u.id + "-" + today.minusDays(1) : null));
            }
            case "POST sign/user/sign": {
                if (LocalDate.now().equals(u.lastSign)) {
                    return error(BAD_REQUEST, "今天已经签到过了");
                }
                JsonArray days = seed.getAsJsonArray("signDays");
                int count = streak(u), score = days.get(count % days.size()).getAsJsonObject().get("score").getAsInt();
                u.streak = count + 1;
                u.lastSign = LocalDate.now();
                log(u.id, score, 3, null, LocalDateTime.now());
                return ok(obj("signId", u.id + "-" + u.lastSign, "signCount", u.streak, "score", score));
            }
            case "GET score/list/log": {
                List<Map<String, Object>> rows = new ArrayList<>();
                scoreLog.stream().filter(e -> e.userId().equals(u.id))
                        .sorted(Comparator.comparing(Entry::time).thenComparing(Entry::id).reversed())
                        .forEach(e -> rows.add(obj("id", e.id(), "displayScore", e.score(), "score", Math.abs(e.score()),
                                "type", e.type(), "missionId", e.missionId(), "createTime", TIME.format(e.time()))));
                return ok(page(rows, q));
            }
            case "GET withdraw/list/log": {
                List<Map<String, Object>> rows = new ArrayList<>();
                withdrawals.stream().filter(w -> w.userId.equals(u.id))
                        .sorted(Comparator.comparing((Withdrawal w) -> w.created).reversed())
                        .forEach(w -> rows.add(obj("id", w.id, "score", w.score, "amount", w.amount, "status", w.status,
                                "payType", w.payType, "payAccount", w.account, "rejectReason", w.reason,
                                "createTime", TIME.format(w.created), "updateTime", TIME.format(w.updated))));
                return ok(page(rows, q));
            }
            case "GET withdraw/count": {
                int amount = withdrawable(u);
                return ok(obj("withdrawAmount", amount, "withdrawScore", amount * config.get("WITHDRAW_RATE").getAsInt(),
                        "total", total(u), "withdrawCount", withdrawals.stream().filter(w -> w.userId.equals(u.id)).count()));
            }
            case "POST withdraw/create": {
                int amount = withdrawable(u);
                String account = body.has("payAccount") ? str(body, "payAccount") : u.alipayId;
                if (amount <= 0) {
                    return error(BAD_REQUEST, "当前积分不足提现");
                } else if (account == null || account.isEmpty()) {
                    return error(BAD_REQUEST, "请先绑定支付宝账号");
                }
                Withdrawal w = withdraw(u, amount * config.get("WITHDRAW_RATE").getAsInt(), account, LocalDateTime.now());
                w.payType = body.has("payType") ? body.get("payType").getAsInt() : 1;
                return ok(obj("id", w.id, "amount", w.amount, "score", w.score, "status", w.status, "total", total(u)));
            }
            case "GET alipay/sign": {
                JsonObject alipay = seed.getAsJsonObject("alipay");
                String info = str(alipay, "authParams") + "&target_id=" + u.id + "-" + nextId++;
                return ok(obj("authInfo", info + "&sign=" + URLEncoder.encode(digest(str(alipay, "secret") + info), StandardCharsets.UTF_8)));
            }
            case "GET alipay/user": {
                JsonObject accounts = seed.getAsJsonObject("alipay").getAsJsonObject("accounts");
                String code = q.get("authCode");
                if (code == null || !accounts.has(code)) {
                    return error(BAD_REQUEST, "支付宝授权失败，请重试");
                }
                JsonObject account = accounts.getAsJsonObject(code);
                u.alipayId = str(account, "userId");
                return ok(account);
            }
            case "POST user/login/wechat": {
                String code = body.has("thirdId") ? str(body, "thirdId") : body.has("code") ? str(body, "code") : q.get("code");
                if (code == null || code.isEmpty()) {
                    return error(BAD_REQUEST, "缺少微信授权码");
                }
                User user = users.get(wechatCodes.get(code));
                if (user == null) {
                    user = new User();
                    int n = users.size();
                    do {
                        user.id = "u" + (1001 + n++);
                    } while (users.containsKey(user.id));
                    user.nickname = body.has("nickname") ? str(body, "nickname") : "微信用户" + user.id;
                    user.portrait = body.has("portrait") ? str(body, "portrait") : "{host}/files/avatar.png";
                    user.sex = body.has("sex") ? body.get("sex").getAsInt() : 0;
                    user.openId = "o" + digest(code).substring(0, 16);
                    users.put(user.id, user);
                    wechatCodes.put(code, user.id);
                    log(user.id, seed.get("newUserScore").getAsInt(), 2, null, LocalDateTime.now());
                }
                token = "tok-" + UUID.randomUUID();
                tokens.put(token, new Token(user.id, LocalDateTime.now().plusHours(seed.get("tokenHours").getAsInt())));
                return ok(userInfo(user, token));
            }
            case "GET user/retrieve":
                return ok(userInfo(u, token));
            default:
                return null;
        }
    }

    private Map<String, Object> userInfo(User u, String token) {
        LocalDate today = LocalDate.now();
        long todayScore = scoreLog.stream().filter(e -> e.userId().equals(u.id) && e.score() > 0 && e.type() != 5
                && e.time().toLocalDate().equals(today)).mapToLong(Entry::score).sum();
        return obj("userId", u.id, "accessToken", token, "nickname", u.nickname, "portrait", u.portrait, "sex", u.sex,
                "thirdId", u.openId, "total", total(u), "todayScore", todayScore);
    }

    private JsonObject channel(String key) {
        JsonObject channels = seed.getAsJsonObject("channels");
        return key != null && channels.has(key) ? channels.getAsJsonObject(key) : null;
    }

    private JsonObject mission(String missionId) {
        for (JsonElement e : seed.getAsJsonArray("missions")) {
            if (missionId.equals(str(e.getAsJsonObject(), "missionId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int finished(User u, String missionId) {
        return (int) scoreLog.stream().filter(e -> e.userId().equals(u.id) && missionId.equals(e.missionId())).count();
    }

    private int total(User u) {
        return scoreLog.stream().filter(e -> e.userId().equals(u.id)).mapToInt(Entry::score).sum();
    }

    /** The current streak: kept while the last sign-in was today or yesterday, else broken (0). */
    private static int streak(User u) {
        return u.lastSign != null && !u.lastSign.isBefore(LocalDate.now().minusDays(1)) ? u.streak : 0;
    }

    /** Amount in fen the user's points buy (WITHDRAW_RATE points a fen), 0 below WITHDRAW_MINIMUM points. */
    private int withdrawable(User u) {
        int total = total(u);
        return total < config.get("WITHDRAW_MINIMUM").getAsInt() ? 0 : total / config.get("WITHDRAW_RATE").getAsInt();
    }

    private Withdrawal withdraw(User u, int score, String account, LocalDateTime time) {
        Withdrawal w = new Withdrawal();
        w.id = nextId++;
        w.userId = u.id;
        w.score = score;
        w.amount = score / config.get("WITHDRAW_RATE").getAsInt();
        w.status = 1;
        w.payType = 1;
        w.account = account;
        w.created = w.updated = time;
        withdrawals.add(w);
        log(u.id, -score, 4, null, time);
        return w;
    }

    private void log(String userId, int score, int type, String missionId, LocalDateTime time) {
        scoreLog.add(new Entry(nextId++, userId, score, type, missionId, time));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int rows = Math.max(1, Integer.parseInt(q.getOrDefault("rows", "10")));
        int from = (int) Math.min(all.size(), (long) (page - 1) * rows);
        return obj("total", all.size(), "page", page, "size", rows, "rows", all.subList(from, Math.min(all.size(), from + rows)));
    }

    private static Map<String, Object> ok(Object result) {
        return obj("errorNumber", 0, "errorMessage", "", "result", result);
    }

    private static Map<String, Object> error(int code, String message) {
        return obj("errorNumber", code, "errorMessage", message);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String digest(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, Map<String, Object> reply, String host) throws IOException {
        byte[] data = new GsonBuilder().disableHtmlEscaping().create().toJson(reply).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An APK-shaped zip of the seeded size, a solid-colour PNG, or an HTML page, as the file's kind says. */
    private static byte[] makeFile(String name, JsonObject f) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (str(f, "kind")) {
            case "apk":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("META-INF/package.txt"));
                    zip.write(("package=" + str(f, "packageName") + "\nfile=" + name + "\n").getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(new ZipEntry("assets/payload.bin"));
                    byte[] payload = new byte[f.get("size").getAsInt()];
                    new Random(name.hashCode()).nextBytes(payload);
                    zip.write(payload);
                }
                return out.toByteArray();
            case "png":
                BufferedImage image = new BufferedImage(f.get("width").getAsInt(), f.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(str(f, "color")));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            default:
                return page(str(f, "title"), "<p>" + str(f, "text") + "</p>");
        }
    }
}
