/*
 * Stand-in for the app's server, which can't be had here: a small working replacement on the
 * loopback interface. It serves the HomeApi actions that the app posts, from data.json beside
 * this file, and answers in the envelope that ApiResult reads ({code, msg, data}; code 0 is
 * success, 2 asks for a login). It is not the product's server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_NOT_LOGGED_IN = 2;
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final String BASE_SHARE = "https://app.example/h5/share.html?sequenceid=";

    /** The served data; a test may change it. */
    public final JsonObject data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Requests received, newest last: action and form fields. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    public StubServer(Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.createContext("/img/", this::image);
        // Pictures in the data are served here: "{base}" stands for this server's address.
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        data = JsonParser.parseString(text).getAsJsonObject();
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on a free loopback port and returns the base URL to give the app. */
    public String start() {
        http.start();
        return baseUrl();
    }

    /** A picture for any name under /img/: a square of one colour, worked out from the name. */
    private void image(HttpExchange exchange) throws IOException {
        int rgb = exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF;
        byte[] body = solidPng(64, 64, rgb);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(packed)) {
            raw.writeTo(deflate);
        }
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(content);
        out.write(ByteBuffer.allocate(4).putInt(content.length).array());
        out.write(name);
        out.write(content);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last issued by getYzm to tel, as the text message would carry it. */
    public String codeSentTo(String tel) {
        return codes.get(tel);
    }

    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parseForm(query == null ? "" : query);
        String action = params.containsKey("action") ? params.get("action") : exchange.getRequestURI().getPath();
        Map<String, String> record = new HashMap<>(form);
        record.put("action", action);
        requests.add(record);
        JsonObject user = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonObject answer;
        try {
            answer = answer(action, form, user);
        } catch (RuntimeException e) {
            answer = envelope(CODE_FAIL, "参数错误: " + e.getMessage(), null);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String action, Map<String, String> form, JsonObject user) {
        switch (action) {
            case "config":
                return ok(data.get("config"));
            case "adv": {
                JsonObject list = new JsonObject();
                JsonElement adverts = data.getAsJsonObject("adverts").get(form.get("location"));
                list.add("list", adverts == null ? new JsonArray() : adverts);
                return ok(list);
            }
            case "homeinfo":
                return ok(home(form.get("grade")));
            case "classroom_list":
                return ok(page(byGrade(data.getAsJsonArray("classes"), form.get("grade")), intOf(form, "pageNo"), intOf(form, "pageSize")));
            case "login":
                return login(form.get("tel"), form.get("password"));
            case "getYzm":
                return sendCode(form.get("tel"));
            case "resetPwd":
                return resetPassword(form.get("tel"), form.get("code"), form.get("password"));
            case "liveCheck": {
                String sent = codes.get(String.valueOf(form.get("tel")));
                return sent != null && sent.equals(form.get("captcha")) ? ok(new JsonObject()) : fail("验证码错误");
            }
            case "feedback":
                return isEmpty(form.get("content")) ? fail("请填写咨询内容") : ok(new JsonObject());
            case "updateVersion":
                return ok(update(intOf(form, "version_code")));
            case "sequenceInfo":
                return sequenceInfo(intOf(form, "classid"), user);
            case "classComment": {
                JsonObject sequence = findSequence(intOf(form, "classsquenceid"));
                JsonObject answer = new JsonObject();
                answer.addProperty("url", sequence != null && sequence.has("comment_url") ? sequence.get("comment_url").getAsString() : "");
                return ok(answer);
            }
            default:
                break;
        }
        if (user == null) {
            return envelope(CODE_NOT_LOGGED_IN, "请先登录", null);
        }
        switch (action) {
            case "userInfo":
                return ok(user);
            case "myclassroom":
                return ok(page(myClasses(user, intOf(form, "state")), intOf(form, "pageNum"), intOf(form, "pageSize")));
            case "mytoday_sequence":
                return ok(page(units(user, intOf(form, "classroomunitid")), intOf(form, "pageNo"), intOf(form, "pageSize")));
            case "share":
                return ok(new JsonObject());
            case "checkIn":
                return mark(user, "checkIns", form.get("sequenceid")) ? ok(new JsonObject()) : fail("已签到");
            case "thumbsUp":
                return mark(user, "likes", form.get("sequenceid")) ? ok(new JsonObject()) : fail("已点赞");
            case "collect": {
                // status 2 adds the class to the user's collection, 1 removes it.
                boolean add = intOf(form, "status") == 2;
                boolean changed = add ? mark(user, "collects", form.get("classid")) : unmark(user, "collects", form.get("classid"));
                return changed ? ok(new JsonObject()) : fail(add ? "已收藏" : "未收藏");
            }
            case "dot":
                return isEmpty(form.get("content")) ? fail("请输入笔记") : ok(new JsonObject());
            default:
                return fail("未知操作 " + action);
        }
    }

    private JsonObject login(String tel, String password) {
        JsonObject user = userByTel(tel);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return fail("手机号或密码错误");
        }
        JsonObject session = user.deepCopy();
        session.remove("password");
        session.remove("classes");
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        session.addProperty("token", token);
        session.add("classes", user.get("classes"));
        sessions.put(token, session);
        JsonObject answer = session.deepCopy();
        answer.remove("classes");
        return ok(answer);
    }

    /** Sets a new password for the user of tel, given the code last sent to that phone. */
    private JsonObject resetPassword(String tel, String code, String password) {
        JsonObject user = userByTel(tel);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (code == null || !code.equals(codes.get(tel))) {
            return fail("验证码错误");
        }
        user.addProperty("password", password);
        codes.remove(tel);
        return ok(new JsonObject());
    }

    private JsonObject userByTel(String tel) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("tel").getAsString().equals(tel)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds value to the user's set named key; false when it was there already. */
    private static boolean mark(JsonObject user, String key, String value) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        JsonArray set = user.getAsJsonArray(key);
        JsonElement e = new JsonPrimitive(String.valueOf(value));
        if (set.contains(e)) {
            return false;
        }
        set.add(e);
        return true;
    }

    private static boolean unmark(JsonObject user, String key, String value) {
        return user.has(key) && user.getAsJsonArray(key).remove(new JsonPrimitive(String.valueOf(value)));
    }

    /** A free class or a course unit by its sequence id, with its course's units beside it. */
    private JsonObject findSequence(int sequenceId) {
        for (JsonElement e : data.getAsJsonArray("free_class")) {
            if (e.getAsJsonObject().get("classsquenceid").getAsInt() == sequenceId) {
                JsonObject found = timed(e.getAsJsonObject());
                JsonArray units = new JsonArray();
                units.add(found);
                found.add("units", units);
                return found;
            }
        }
        for (JsonElement c : data.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            for (JsonElement u : course.getAsJsonArray("units")) {
                if (u.getAsJsonObject().get("classsquenceid").getAsInt() == sequenceId) {
                    JsonObject found = timed(u.getAsJsonObject());
                    found.addProperty("title", u.getAsJsonObject().get("name").getAsString());
                    found.addProperty("classroomid", course.get("classroomid").getAsInt());
                    found.add("teacher_list", course.get("teacher_list"));
                    JsonArray units = new JsonArray();
                    for (JsonElement other : course.getAsJsonArray("units")) {
                        JsonObject unit = timed(other.getAsJsonObject());
                        unit.addProperty("title", unit.get("name").getAsString());
                        units.add(unit);
                    }
                    found.add("units", units);
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The sequence's title, class, teachers, share page and units (status 0 replay, 1 live,
     * 2 not started), and whether the user has collected its class.
     */
    private JsonObject sequenceInfo(int sequenceId, JsonObject user) {
        JsonObject sequence = findSequence(sequenceId);
        if (sequence == null) {
            return fail("课节不存在");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = new JsonObject();
        info.addProperty("sequenceid", sequenceId);
        info.addProperty("classroomid", sequence.get("classroomid").getAsInt());
        info.addProperty("title", sequence.get("title").getAsString());
        info.addProperty("share_url", BASE_SHARE + sequenceId);
        info.add("teacher_list", sequence.get("teacher_list"));
        JsonArray units = new JsonArray();
        for (JsonElement e : sequence.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject unit = new JsonObject();
            unit.addProperty("title", u.get("title").getAsString());
            unit.addProperty("time", u.get("time_str").getAsString());
            unit.addProperty("status", u.get("edt").getAsLong() < now ? 0 : u.get("sdt").getAsLong() <= now ? 1 : 2);
            units.add(unit);
        }
        info.add("units", units);
        boolean collected = user != null && user.has("collects")
                && user.getAsJsonArray("collects").contains(new JsonPrimitive(String.valueOf(sequence.get("classroomid").getAsInt())));
        info.addProperty("collected", collected);
        return ok(info);
    }

    private JsonObject sendCode(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        // The code is only printed to standard output; no text message goes to the phone.
        System.out.println("stub server: code " + code + " sent to " + tel);
        return ok(new JsonObject());
    }

    private JsonObject home(String grade) {
        JsonObject home = new JsonObject();
        home.add("mid_adv", data.get("mid_adv"));
        JsonArray free = new JsonArray();
        for (JsonElement e : byGrade(data.getAsJsonArray("free_class"), grade)) {
            free.add(timed(e.getAsJsonObject()));
        }
        home.add("free_class", free);
        home.add("teachers", data.get("teachers"));
        return home;
    }

    private JsonObject update(int installed) {
        JsonObject version = data.getAsJsonObject("version");
        JsonObject answer = new JsonObject();
        boolean newer = version.get("code").getAsInt() > installed;
        answer.addProperty("isUpdate", newer ? 1 : 0);
        if (newer) {
            answer.add("versionList", version.get("versionList"));
        }
        return answer;
    }

    /** The user's courses: state 1 those with a unit not yet over, else those all over. */
    private List<JsonElement> myClasses(JsonObject user, int state) {
        List<JsonElement> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : courses(user)) {
            JsonObject course = e.getAsJsonObject().deepCopy();
            boolean open = false;
            for (JsonElement u : course.getAsJsonArray("units")) {
                open |= timed(u.getAsJsonObject()).get("edt").getAsLong() >= now;
            }
            course.remove("units");
            if (open == (state == 1)) {
                out.add(course);
            }
        }
        return out;
    }

    /** Units of one course, or with id 0 the units of all the user's courses that run today. */
    private List<JsonElement> units(JsonObject user, int classroomunitid) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : courses(user)) {
            JsonObject course = e.getAsJsonObject();
            if (classroomunitid != 0 && course.get("classroomunitid").getAsInt() != classroomunitid) {
                continue;
            }
            for (JsonElement u : course.getAsJsonArray("units")) {
                JsonObject unit = timed(u.getAsJsonObject());
                if (classroomunitid != 0 || unit.get("day").getAsInt() == 0) {
                    unit.add("teacher_list", course.get("teacher_list"));
                    unit.addProperty("subject", course.get("subject").getAsString());
                    out.add(unit);
                }
            }
        }
        return out;
    }

    private List<JsonElement> courses(JsonObject user) {
        List<JsonElement> out = new ArrayList<>();
        JsonArray ids = user.getAsJsonArray("classes");
        for (JsonElement e : data.getAsJsonArray("courses")) {
            if (ids != null && ids.contains(e.getAsJsonObject().get("classroomunitid"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * A copy of item with sdt, edt (seconds since the epoch) and time_str worked out from its
     * "day" (days from today), "start" (HH:mm) and "minutes".
     */
    static JsonObject timed(JsonObject item) {
        JsonObject out = item.deepCopy();
        if (!item.has("start")) {
            return out;
        }
        ZonedDateTime start = ZonedDateTime.of(LocalDate.now().plusDays(item.get("day").getAsInt()),
                LocalTime.parse(item.get("start").getAsString()), ZoneId.systemDefault());
        ZonedDateTime end = start.plusMinutes(item.get("minutes").getAsInt());
        out.addProperty("sdt", start.toEpochSecond());
        out.addProperty("edt", end.toEpochSecond());
        out.addProperty("time_str", start.format(DAY_TIME) + "-" + end.format(TIME));
        return out;
    }

    private static List<JsonElement> byGrade(JsonArray items, String grade) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonElement g = e.getAsJsonObject().get("grade");
            if (isEmpty(grade) || g == null || g.getAsString().equals(grade)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject page(List<JsonElement> items, int pageNo, int pageSize) {
        JsonObject page = new JsonObject();
        int size = pageSize <= 0 ? 15 : pageSize;
        int number = Math.max(pageNo, 1);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            list.add(items.get(i));
        }
        page.addProperty("pageNo", number);
        page.addProperty("pageSize", size);
        page.addProperty("total", items.size());
        page.add("list", list);
        return page;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(CODE_OK, "ok", data);
    }

    private static JsonObject fail(String msg) {
        return envelope(CODE_FAIL, msg, null);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static int intOf(Map<String, String> form, String key) {
        String v = form.get(key);
        return isEmpty(v) ? 0 : Integer.parseInt(v);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(defaultDataFile());
        System.out.println("stub server at " + server.start());
    }
}
