/*
 * Stand-in for the app's back end, which is not available: a small HTTP server on the JDK's own
 * com.sun.net.httpserver. It serves every end point the app calls (paths under util.Constant.URL_BASE
 * and MineUrlTool.URL_BASE) from the catalogue data file stubs/backend/catalogue.json and its own
 * in-memory state (accounts, sessions by uid, codes, collections, comments, likes, points, VIP),
 * and the play-link service of the play-URL requests (/rest/2.0/video/plink), whose
 * signature it checks with the same key as the signurl stand-in (stubs/signurl/signurl.c).
 * Codes and passwords that the real service would send by SMS or e-mail are written to stdout and
 * kept for lastCode.
 * Start it with BackendServer.start() (once per JVM) or its main; it listens on 127.0.0.1, port
 * backend.port (8089) and, for the play-link host, port backend.linkport (80).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {

    /** Key prefix of the play-link signature; the same as SIGN_KEY in stubs/signurl/signurl.c. */
    private static final String SIGN_KEY = "signurl-stand-in:";
    private static final Set<String> PARTNERS = Set.of("st01");
    private static final Set<String> SIZES = Set.of("s", "m", "l", "xl", "xxl", "b");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DAY = 24L * 3600 * 1000;

    private static BackendServer sInstance;

    // ---------------------------------------------------------------- catalogue and state

    static class Movie {
        long mid;
        String title, cat, ticai, info, intro;
        int year, vcounts, vall, vip, charge, free_vcounts, free_time, minutes, skip_before, skip_after, plays;

        String baiduSid() {
            return "bdsid" + mid;
        }
    }

    static class Topic {
        int tid;
        String name, sort;
        List<Long> mids;
        /** Shown as a tab of the home page; the others are fetched by their own id. */
        boolean tab;
    }

    static class Zone {
        int key;
        String name;
    }

    static class Price {
        String name, content;
        double price;
        int days;
    }

    static class Convert {
        int points, vip;
        String content, day;
    }

    static class Catalogue {
        List<String> genres;
        List<Zone> zones;
        List<Topic> topics;
        Map<String, Integer> points;
        List<Price> prices;
        List<Convert> converts;
        List<Movie> movies;
    }

    static class Account {
        String email = "", mobile = "", pwd, nickname, sex = "", birthday = "", photo = "";
        int vip, points, loop, skip = 1, cache, definition = 3, webload, photoVersion;
        long viptime; // ms here; the replies give seconds, as the app reads them
        final Set<LocalDate> signins = new HashSet<LocalDate>();
        final LinkedHashMap<Long, Integer> collects = new LinkedHashMap<Long, Integer>();
        final List<String> records = new ArrayList<String>();
        byte[] photoBytes;
    }

    static class Comment {
        int id;
        long mid;
        int vcount;
        String nickname, photo, time, text;
        final Set<String> likes = new HashSet<String>();
    }

    private final Catalogue mCatalogue;
    private final Map<Long, Movie> mMovies = new LinkedHashMap<Long, Movie>();
    private final List<Account> mAccounts = new ArrayList<Account>();
    private final Map<String, Account> mSessions = new HashMap<String, Account>();
    private final Map<String, String> mCodes = new HashMap<String, String>();
    private final Map<String, String> mLastSent = new HashMap<String, String>();
    private final List<Comment> mComments = new ArrayList<Comment>();
    private final Map<String, byte[]> mImages = new HashMap<String, byte[]>();
    private final SecureRandom mRandom = new SecureRandom();

    BackendServer(File catalogue) throws IOException {
        try (Reader in = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
            mCatalogue = GSON.fromJson(in, Catalogue.class);
        }
        for (Movie m : mCatalogue.movies) {
            mMovies.put(m.mid, m);
        }
    }

    // ---------------------------------------------------------------- start

    /**
     * Starts the server once per JVM. Called from a Robolectric sandbox, it hands on to the copy of
     * this class in the system class loader, so that every sandbox shares one server and its state.
     */
    public static synchronized void start() {
        if (callSystemCopy("start") != NOT_HANDED_ON) {
            return;
        }
        if (sInstance != null) {
            return;
        }
        try {
            sInstance = new BackendServer(new File(System.getProperty("backend.catalogue",
                    "stubs/backend/catalogue.json")));
        } catch (IOException e) {
            throw new IllegalStateException("backend: can't read the catalogue", e);
        }
        sInstance.listen(Integer.getInteger("backend.port", 8089));
        sInstance.listen(Integer.getInteger("backend.linkport", 80));
    }

    /** The last code (or new password) sent to an e-mail address or mobile number, or null. */
    public static String lastCode(String account) {
        Object handed = callSystemCopy("lastCode", account);
        if (handed != NOT_HANDED_ON) {
            return (String) handed;
        }
        BackendServer server = sInstance;
        if (server == null) {
            return null;
        }
        synchronized (server) {
            return server.mLastSent.get(account);
        }
    }

    public static void main(String[] args) {
        start();
    }

    private static final Object NOT_HANDED_ON = new Object();

    private static Object callSystemCopy(String name, String... args) {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (BackendServer.class.getClassLoader() == system) {
            return NOT_HANDED_ON;
        }
        try {
            Class<?> copy = Class.forName(BackendServer.class.getName(), true, system);
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Method method = copy.getMethod(name, types);
            return method.invoke(null, (Object[]) args);
        } catch (ClassNotFoundException e) {
            return NOT_HANDED_ON;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void listen(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.out.println("[backend] listening on http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + port + "/");
        } catch (IOException e) {
            System.out.println("[backend] can't listen on port " + port + ": " + e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its path, its query and form fields (first value wins), files and base URL. */
    static class Req {
        String method, path, base;
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Map<String, String> fileTypes = new HashMap<String, String>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply: status, content type and body. */
    static class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = parse(ex);
            synchronized (this) {
                resp = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (resp == null) {
            resp = new Resp(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        // A download resumes with "Range: bytes=<from>-": the rest of the body, as 206.
        Matcher range = Pattern.compile("^bytes=(\\d+)-$").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (resp.status == 200 && range.find() && Long.parseLong(range.group(1)) < resp.body.length) {
            int from = Integer.parseInt(range.group(1));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (resp.body.length - 1) + "/" + resp.body.length);
            resp = new Resp(206, resp.type, Arrays.copyOfRange(resp.body, from, resp.body.length));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        }
        r.base = "http://" + host + "/";
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!key.isEmpty() && (params.get(key) == null || params.get(key).isEmpty())) {
                params.put(key, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Values that the app encodes itself before the request encodes them again. */
    private static String decodeAgain(String s) {
        return s.matches("(?s).*%[0-9A-Fa-f]{2}.*") ? decode(s.replace("+", "%2B")) : s;
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attribute(headers, "name"), file = attribute(headers, "filename");
            if (name != null && file != null) {
                r.files.put(name, content);
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                r.fileTypes.put(name, type.find() ? type.group(1) : "image/png");
            } else if (name != null) {
                r.params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- replies

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Resp json(int status, Object body) {
        return new Resp(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A success reply: the app checks the "success" key, or the word, in the body. */
    private static Resp ok(Object... keysAndValues) {
        Map<String, Object> m = map("success", true);
        m.putAll(map(keysAndValues));
        return json(200, m);
    }

    /** A failure reply, read as "message" by some callers and as messages[0].text by others. */
    private static Resp fail(String message) {
        return json(200, map("failed", true, "message", message, "messages",
                List.of(map("type", "error", "text", message))));
    }

    private static String urlEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static long nowMillis() {
        return new Date().getTime();
    }

    // ---------------------------------------------------------------- routing

    private Resp route(Req r) throws IOException {
        String[] seg = r.path.split("/");
        if (seg[0].equals("img") || seg[0].equals("avatar") || seg[0].equals("media")) {
            return file(seg);
        }
        // "topic/movies/46/xl" becomes "topic/movies/#" with id 46 and size xl.
        List<String> parts = new ArrayList<String>(Arrays.asList(seg));
        String size = "m";
        if (parts.size() > 2 && SIZES.contains(parts.get(parts.size() - 1))) {
            size = parts.remove(parts.size() - 1);
        }
        List<Long> ids = new ArrayList<Long>();
        while (parts.size() > 2 && parts.get(parts.size() - 1).matches("\\d{1,18}")) {
            ids.add(0, Long.parseLong(parts.remove(parts.size() - 1)));
        }
        String path = String.join("/", parts) + "/#".repeat(ids.size());
        long id = ids.isEmpty() ? 0 : ids.get(0);
        Account me = mSessions.get(r.p("uid"));
        switch (path) {
            case "uid/get":
                return ok("uid", randomHex(8));
            case "home/topics":
                return topics();
            case "topic/movies/#":
                return topic((int) id, size, r);
            case "filter/get":
                return filters();
            case "filter/exec":
                return filter(size, r);
            case "search/exec":
                return search(size, r);
            case "zone/get":
                return ok("data", map("key", "zone", "name", "影视库", "options", mCatalogue.zones));
            case "zone/vip":
            case "zone/tv":
                return zone(path.endsWith("vip"), r);
            case "movie/get/#":
                return mMovies.containsKey(id) ? detail(mMovies.get(id), r) : fail("影片不存在");
            case "movie/comment/get":
                return comments(r);
            case "movie/comment/edit":
                return postComment(me, r);
            case "movie/zan":
                return like(r);
            case "rest/2.0/video/plink":
                return playLink(r);
            case "user/signin":
                return signIn(r);
            case "user/signout":
                return mSessions.remove(r.p("uid")) != null ? ok("message", "已退出登录") : fail("您尚未登录");
            case "user/signup":
                return signUp(r);
            case "user/signup/validate":
                return sendSignUpCode(r);
            case "user/retrievepwd":
                return retrievePassword(r);
            case "user/retrievepwd/validate":
                return sendRetrieveCode(r);
            case "collect/get":
                return collections(me, size, r);
            case "recommend/get":
                return recommend(size, r);
            case "user/exclist":
                return ok("data", mCatalogue.converts);
            case "user/pricelist":
                return ok("data", mCatalogue.prices);
            case "user/vipbanner":
                return vipBanner(r);
            default:
                break;
        }
        if (!path.startsWith("user/") && !path.startsWith("collect/")) {
            return null;
        }
        if (me == null) {
            return fail("请先登录");
        }
        switch (path) {
            case "user/changepwd":
                return changePassword(me, r);
            case "user/profile":
                return profile(me, r);
            case "collect/set":
                return addCollection(me, r);
            case "collect/delete/#":
                return me.collects.remove(id) != null ? ok("message", "已删除") : fail("该收藏不存在");
            case "user/getpoints":
                return earnPoints(me, r);
            case "user/registration":
                return signInDays(me);
            case "user/getvip":
                return ok("data", vipData(me));
            case "user/excpoints":
                return convert(me, r);
            case "user/excrecord":
                return ok("data", me.records);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- catalogue replies

    private Map<String, Object> movie(Movie m, String size, Req r) {
        long[] videos = new long[m.vcounts];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = m.mid * 1000 + i + 1;
        }
        return map("mid", m.mid, "title", m.title, "imgurl", r.base + "img/" + m.mid + "/" + size + ".png",
                "vip", m.vip, "jumptype", 1, "vcounts", m.vcounts, "vall", m.vall, "ticai", m.ticai, "intro", m.intro,
                "info", m.info, "videos", videos, "baidu_sid", m.baiduSid(), "sid", String.valueOf(m.mid),
                "skip_before", m.skip_before, "skip_after", m.skip_after, "charge", m.charge,
                "free_time", m.free_time, "free_vcounts", m.free_vcounts, "year", m.year, "plays", m.plays);
    }

    private Resp detail(Movie m, Req r) {
        Map<String, Object> reply = map("success", true);
        reply.putAll(movie(m, "l", r));
        return json(200, reply);
    }

    /** A page of movies: page and perpage from the request (1 and 20 by default). */
    private Resp page(List<Movie> list, String size, Req r, Object... extra) {
        int perpage = Math.max(1, r.i("perpage", 20)), page = Math.max(1, r.i("page", 1));
        List<Object> data = new ArrayList<Object>();
        for (int i = (page - 1) * perpage; i < Math.min(list.size(), page * perpage); i++) {
            data.add(movie(list.get(i), size, r));
        }
        Map<String, Object> m = map("success", true, "page", page, "cur_page", page, "perpage", perpage,
                "total_page", (list.size() + perpage - 1) / perpage, "num", list.size(), "data", data);
        m.putAll(map(extra));
        return json(200, m);
    }

    private List<Movie> movies() {
        return new ArrayList<Movie>(mMovies.values());
    }

    private static List<Movie> byPlays(List<Movie> list) {
        list.sort(Comparator.comparingInt((Movie m) -> -m.plays));
        return list;
    }

    private Resp topics() {
        List<Object> data = new ArrayList<Object>();
        for (Topic t : mCatalogue.topics) {
            if (t.tab) {
                data.add(map("tid", t.tid, "name", t.name));
            }
        }
        return ok("data", data);
    }

    private Resp topic(int tid, String size, Req r) {
        for (Topic t : mCatalogue.topics) {
            if (t.tid != tid) {
                continue;
            }
            List<Movie> list = new ArrayList<Movie>();
            if (t.mids != null) {
                for (long mid : t.mids) {
                    list.add(mMovies.get(mid));
                }
            } else if (t.sort.equals("year")) {
                list = byPlays(movies());
                list.sort(Comparator.comparingInt((Movie m) -> -m.year));
            } else {
                list = byPlays(movies());
            }
            return page(list, size, r, "title", t.name);
        }
        return fail("专题不存在");
    }

    private Resp filters() {
        List<Object> types = new ArrayList<Object>(List.of(map("key", "all", "name", "全部")));
        for (int i = 0; i < mCatalogue.genres.size(); i++) {
            types.add(map("key", String.valueOf(i + 1), "name", mCatalogue.genres.get(i)));
        }
        List<Object> years = new ArrayList<Object>(List.of(map("key", "all", "name", "全部")));
        mMovies.values().stream().map(m -> m.year).distinct().sorted(Comparator.reverseOrder())
                .forEach(y -> years.add(map("key", String.valueOf(y), "name", String.valueOf(y))));
        return ok("data", List.of(map("key", "type", "name", "类型", "options", types),
                map("key", "pubdate", "name", "年代", "options", years)));
    }

    private boolean hasGenre(Movie m, String genre) {
        return Arrays.asList(m.ticai.split("\\|")).contains(genre);
    }

    private Resp filter(String size, Req r) {
        String type = r.p("type"), year = r.p("pubdate");
        List<Movie> list = new ArrayList<Movie>();
        for (Movie m : byPlays(movies())) {
            int genre = type.matches("\\d+") ? Integer.parseInt(type) - 1 : -1;
            boolean typeOk = type.isEmpty() || type.equals("all")
                    || (genre >= 0 && genre < mCatalogue.genres.size() && hasGenre(m, mCatalogue.genres.get(genre)));
            if (typeOk && (year.isEmpty() || year.equals("all") || year.equals(String.valueOf(m.year)))) {
                list.add(m);
            }
        }
        return page(list, size, r);
    }

    private Resp search(String size, Req r) {
        String q = decodeAgain(r.p("q")).trim().toLowerCase();
        if (q.isEmpty()) {
            return fail("请输入搜索内容");
        }
        List<Movie> list = new ArrayList<Movie>();
        for (Movie m : byPlays(movies())) {
            if (m.title.toLowerCase().contains(q)) {
                list.add(m);
            }
        }
        return page(list, size, r, "title", "搜索结果");
    }

    private Resp zone(boolean vip, Req r) {
        List<Movie> list = new ArrayList<Movie>();
        for (Movie m : byPlays(movies())) {
            if (vip ? m.vip > 0 : m.cat.equals("电视剧")) {
                list.add(m);
            }
        }
        if (!vip && r.p("page").isEmpty()) {
            r.params.put("perpage", String.valueOf(list.size())); // the TV zone asks for its whole list
        }
        return page(list, "m", r);
    }

    private Resp recommend(String size, Req r) {
        List<String> genres = new ArrayList<String>();
        for (String g : r.p("cid").split(",")) {
            if (mCatalogue.genres.contains(g.trim())) {
                genres.add(g.trim());
            }
        }
        List<Movie> list = new ArrayList<Movie>();
        for (Movie m : byPlays(movies())) {
            if (genres.isEmpty() || genres.stream().anyMatch(g -> hasGenre(m, g))) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Movie m) -> -genres.stream().filter(g -> hasGenre(m, g)).count()));
        return page(list, size, r);
    }

    private Resp vipBanner(Req r) {
        List<Object> data = new ArrayList<Object>();
        for (Movie m : byPlays(movies())) {
            if (m.vip > 0) {
                data.add(map("mid", m.mid, "title", m.title, "imgurl", r.base + "img/" + m.mid + "/xl.png"));
            }
        }
        return ok("data", data);
    }

    // ---------------------------------------------------------------- comments

    private Resp comments(Req r) {
        long mid = r.i("mid", 0);
        int vcount = r.i("vcount", 0);
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : mComments) {
            if (c.mid == mid && c.vcount == vcount) {
                list.add(0, c);
            }
        }
        int perpage = Math.max(1, r.i("perpage", 20)), page = Math.max(1, r.i("page", 1));
        List<Object> data = new ArrayList<Object>();
        for (int i = (page - 1) * perpage; i < Math.min(list.size(), page * perpage); i++) {
            Comment c = list.get(i);
            data.add(map("id", c.id, "nickname", c.nickname, "photo", c.photo, "time", c.time, "comment", c.text,
                    "zan", c.likes.size(), "ifzan", c.likes.contains(r.p("uid")) ? 1 : 2));
        }
        return ok("num", list.size(), "totalpage", (list.size() + perpage - 1) / perpage, "page", page,
                "perpage", perpage, "comment", data);
    }

    private Resp postComment(Account me, Req r) {
        String text = r.p("comment");
        if (!mMovies.containsKey((long) r.i("mid", 0))) {
            return fail("影片不存在");
        }
        if (text.isEmpty()) {
            return fail("评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = mComments.size() + 1;
        c.mid = r.i("mid", 0);
        c.vcount = r.i("vcount", 0);
        c.nickname = me != null ? me.nickname : "游客";
        c.photo = me != null ? me.photo : "";
        c.time = now("yyyy-MM-dd HH:mm");
        c.text = text;
        mComments.add(c);
        return ok("id", c.id);
    }

    /** Likes a comment, or takes the like back: zan is 1 for a like and 2 for taking it back. */
    private Resp like(Req r) {
        int cid = r.i("cid", 0);
        if (cid < 1 || cid > mComments.size()) {
            return fail("评论不存在");
        }
        Comment c = mComments.get(cid - 1);
        boolean liked = c.likes.add(r.p("uid"));
        if (!liked) {
            c.likes.remove(r.p("uid"));
        }
        return ok("zan", liked ? 1 : 2, "num", c.likes.size());
    }

    // ---------------------------------------------------------------- play links and media

    private static final Map<Long, String> RST = Map.of(3L, "600", 2L, "900", 4L, "1200");

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The play-link service: content is "sid=..&ep=..&rst=..&f=..&uk=..&sign=..", signed by signurl. */
    private Resp playLink(Req r) {
        String content = r.p("content");
        int at = content.lastIndexOf("&sign=");
        Map<String, String> q = new HashMap<String, String>();
        parseForm(at < 0 ? "" : content.substring(0, at), q);
        String partner = q.getOrDefault("uk", "");
        if (at < 0 || !PARTNERS.contains(partner)
                || !hmac(SIGN_KEY + partner, content.substring(0, at)).equals(content.substring(at + 6))) {
            return json(403, map("error_code", 403, "error_msg", "signature check failed"));
        }
        Movie movie = null;
        for (Movie m : mMovies.values()) {
            if (m.baiduSid().equals(q.get("sid"))) {
                movie = m;
            }
        }
        String ep = q.getOrDefault("ep", ""), rst = q.getOrDefault("rst", ""), f = q.getOrDefault("f", "");
        if (movie == null || !ep.matches("\\d+") || Integer.parseInt(ep) < 1 || Integer.parseInt(ep) > movie.vcounts
                || !RST.containsValue(rst) || !(f.equals("hls") || f.equals("mp4"))) {
            return json(404, map("error_code", 404, "error_msg", "video not found"));
        }
        return json(200, map("video_source_url", r.base + "media/" + movie.baiduSid() + "/" + ep + "/" + rst
                + (f.equals("mp4") ? ".mp4" : ".m3u8"), "sid", movie.baiduSid(), "ep", Integer.parseInt(ep), "rst", rst, "f", f));
    }

    /** Images (img/<mid>/<size>.png), avatars (avatar/<n>/<version>.png) and media (media/<sid>/<ep>/...). */
    private Resp file(String[] seg) throws IOException {
        if (seg[0].equals("img") && seg.length == 3 && seg[1].matches("\\d+") && mMovies.containsKey(Long.parseLong(seg[1]))) {
            return new Resp(200, "image/png", image(Long.parseLong(seg[1]), seg[2].replace(".png", "")));
        }
        if (seg[0].equals("avatar") && seg.length == 3 && seg[1].matches("\\d+")
                && Integer.parseInt(seg[1]) < mAccounts.size() && mAccounts.get(Integer.parseInt(seg[1])).photoBytes != null) {
            return new Resp(200, "image/png", mAccounts.get(Integer.parseInt(seg[1])).photoBytes);
        }
        Movie movie = null;
        for (Movie m : mMovies.values()) {
            if (seg[0].equals("media") && seg.length >= 4 && m.baiduSid().equals(seg[1])) {
                movie = m;
            }
        }
        if (movie == null || !seg[2].matches("\\d+") || Integer.parseInt(seg[2]) < 1 || Integer.parseInt(seg[2]) > movie.vcounts) {
            return null;
        }
        String rst = seg[3].replaceAll("\\.(m3u8|mp4)$", "");
        if (!RST.containsValue(rst)) {
            return null;
        }
        int seconds = movie.minutes * 60;
        if (seg.length == 4 && seg[3].endsWith(".m3u8")) {
            // Two segments of the episode's length, each a few tiny MPEG-TS packets.
            int first = seconds / 2;
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (seconds - first)
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + first + ".0,\n" + rst + "/0.ts\n#EXTINF:" + (seconds - first)
                    + ".0,\n" + rst + "/1.ts\n#EXT-X-ENDLIST\n";
            return new Resp(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (seg.length == 5 && seg[4].matches("[01]\\.ts")) {
            byte[] ts = new byte[188 * 4];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1F;
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;
                Arrays.fill(ts, i + 4, i + 188, (byte) 0xFF);
            }
            return new Resp(200, "video/mp2t", ts);
        }
        if (seg.length == 4 && seg[3].endsWith(".mp4")) {
            return new Resp(200, "video/mp4", mp4(seconds * 1000L, Integer.parseInt(rst) * 100));
        }
        return null;
    }

    /** A small MP4: ftyp, a movie header (mvhd) that gives the duration, and filler media data. */
    private static byte[] mp4(long durationMs, int dataSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", bytes(0x69736f6d, 0x200, 0x69736f6d, 0x6d703431));
        int[] mvhd = new int[25];
        mvhd[3] = 1000;
        mvhd[4] = (int) durationMs;
        mvhd[5] = 0x00010000;
        mvhd[6] = 0x01000000;
        mvhd[9] = 0x00010000;
        mvhd[13] = 0x00010000;
        mvhd[17] = 0x40000000;
        mvhd[24] = 1;
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", bytes(mvhd));
        box(out, "moov", moov.toByteArray());
        byte[] data = new byte[dataSize];
        Arrays.fill(data, (byte) 0x55);
        box(out, "mdat", data);
        return out.toByteArray();
    }

    private static byte[] bytes(int... words) {
        byte[] b = new byte[words.length * 4];
        for (int i = 0; i < words.length; i++) {
            for (int j = 0; j < 4; j++) {
                b[i * 4 + j] = (byte) (words[i] >>> (24 - 8 * j));
            }
        }
        return b;
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] content) {
        out.writeBytes(bytes(content.length + 8));
        out.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(content);
    }

    /** A plain poster: one solid colour per title, in the size the list asks for. */
    private byte[] image(long mid, String size) throws IOException {
        String key = mid + "/" + size;
        if (!mImages.containsKey(key)) {
            int w = size.startsWith("x") ? 320 : size.equals("s") ? 60 : 120, h = size.startsWith("x") ? 160 : w * 4 / 3;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((mid * 47 % 360) / 360f, 0.55f, 0.8f);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            mImages.put(key, out.toByteArray());
        }
        return mImages.get(key);
    }

    // ---------------------------------------------------------------- accounts

    private static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    private Account find(String id) {
        for (Account a : mAccounts) {
            if (!id.isEmpty() && (id.equalsIgnoreCase(a.email) || id.equals(a.mobile))) {
                return a;
            }
        }
        return null;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    /** Sends (here: logs) a text to an address, as the SMS or e-mail service would. */
    private void deliver(String address, String what, String text) {
        mLastSent.put(address, text);
        System.out.println("[backend] " + (isMobile(address) ? "SMS" : "e-mail") + " to " + address + ": " + what + " " + text);
    }

    private Resp sendCode(String purpose, String address) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(purpose + ":" + address, code);
        deliver(address, "verification code", code);
        return ok("message", "验证码已发送");
    }

    private boolean checkCode(String purpose, String address, String code) {
        return !code.isEmpty() && code.equals(mCodes.get(purpose + ":" + address)) && mCodes.remove(purpose + ":" + address) != null;
    }

    private int vipLevel(Account a) {
        return a.viptime > nowMillis() ? a.vip : 0;
    }

    private Map<String, Object> vipData(Account a) {
        return map("vip", vipLevel(a), "points", a.points, "viptime", a.viptime / 1000);
    }

    private Map<String, Object> profileData(Account a) {
        // The app decodes nickname and sex, which the interface sends URL-encoded.
        return map("nickname", urlEncode(a.nickname), "photo", a.photo, "sex", urlEncode(a.sex), "email", a.email,
                "mobile", a.mobile, "birthday", a.birthday);
    }

    private Resp loginReply(Account a) {
        return ok("user", map("profile", profileData(a),
                "vip", map("vip", vipLevel(a), "viptime", a.viptime / 1000, "points", String.valueOf(a.points)),
                "preference", map("loop", a.loop, "skip", a.skip),
                "load", map("cache", a.cache, "definition", a.definition, "webload", a.webload)), "messages", List.of());
    }

    private Resp signIn(Req r) {
        Account a = find(r.p("id"));
        if (a == null || !a.pwd.equals(r.p("pwd"))) {
            return fail("账号或密码错误");
        }
        mSessions.put(r.p("uid"), a);
        return loginReply(a);
    }

    private Resp signUp(Req r) {
        String id = r.p("id"), pwd = r.p("pwd");
        if (!isEmail(id) && !isMobile(id)) {
            return fail("请输入正确的邮箱或手机号");
        }
        if (pwd.length() < 6) {
            return fail("密码长度至少6位");
        }
        if (find(id) != null) {
            return fail("该账号已被注册");
        }
        if (isMobile(id) && !checkCode("signup", id, r.p("code"))) {
            return fail("验证码错误");
        }
        Account a = new Account();
        if (isMobile(id)) {
            a.mobile = id;
            a.nickname = "用户" + id.substring(7);
        } else {
            a.email = id;
            a.nickname = id.substring(0, id.indexOf('@'));
        }
        a.pwd = pwd;
        mAccounts.add(a);
        mSessions.put(r.p("uid"), a);
        return loginReply(a);
    }

    private Resp sendSignUpCode(Req r) {
        String id = r.p("id");
        if (!isMobile(id)) {
            return fail("请输入正确的手机号");
        }
        return find(id) != null ? fail("该手机号已被注册") : sendCode("signup", id);
    }

    /** A new password goes to the address: by e-mail at once, by SMS after the code checks. */
    private Resp retrievePassword(Req r) {
        String id = r.p("id");
        Account a = find(id);
        if (a == null) {
            return fail("该账号不存在");
        }
        if (!isEmail(id) && !checkCode("retrieve", id, r.p("code"))) {
            return fail("验证码错误");
        }
        a.pwd = randomHex(4);
        deliver(id, "new password", a.pwd);
        return ok("message", isEmail(id) ? "新密码已发送到您的邮箱" : "新密码已通过短信发送到您的手机");
    }

    private Resp sendRetrieveCode(Req r) {
        String id = r.p("id");
        if (!isMobile(id)) {
            return fail("请输入正确的手机号");
        }
        return find(id) == null ? fail("该手机号未注册") : sendCode("retrieve", id);
    }

    private Resp changePassword(Account me, Req r) {
        if (!me.pwd.equals(r.p("oldpwd"))) {
            return fail("原密码错误");
        }
        if (r.p("pwd").length() < 6) {
            return fail("密码长度至少6位");
        }
        me.pwd = r.p("pwd");
        return ok("messages", List.of(map("type", "ok", "text", "密码修改成功")));
    }

    /** Reads the profile, or updates the fields given (form or multipart, with the avatar as a file). */
    private Resp profile(Account me, Req r) {
        for (String key : new String[] {"nickname", "sex", "birthday"}) {
            String value = decodeAgain(r.p(key));
            if (r.params.containsKey(key) && !value.isEmpty()) {
                switch (key) {
                    case "nickname": me.nickname = value; break;
                    case "sex": me.sex = value; break;
                    default: me.birthday = value; break;
                }
            }
        }
        if (r.files.containsKey("photo")) {
            me.photoBytes = r.files.get("photo");
            me.photo = r.base + "avatar/" + mAccounts.indexOf(me) + "/" + (++me.photoVersion) + ".png";
        }
        Map<String, Object> reply = map("success", true);
        reply.putAll(profileData(me));
        return json(200, reply);
    }

    // ---------------------------------------------------------------- collections

    private Resp addCollection(Account me, Req r) {
        long mid = r.i("mid", 0);
        if (!mMovies.containsKey(mid)) {
            return fail("影片不存在");
        }
        me.collects.remove(mid);
        me.collects.put(mid, Math.max(1, r.i("vcount", 1)));
        return ok("message", "收藏成功");
    }

    private Resp collections(Account me, String size, Req r) {
        if (me == null) {
            return fail("请先登录");
        }
        List<Object> data = new ArrayList<Object>();
        for (Map.Entry<Long, Integer> e : me.collects.entrySet()) {
            Map<String, Object> m = movie(mMovies.get(e.getKey()), size, r);
            m.put("vcount", e.getValue());
            data.add(m);
        }
        Collections.reverse(data);
        return ok("data", data);
    }

    // ---------------------------------------------------------------- points and VIP

    private Resp earnPoints(Account me, Req r) {
        String type = r.p("type");
        Integer points = mCatalogue.points.get(type);
        if (points == null) {
            return fail("积分类型无效");
        }
        if (type.equals("login") && !me.signins.add(LocalDate.now())) {
            return fail("今天已经签到过了");
        }
        me.points += points;
        return ok("points", points, "total_points", String.valueOf(me.points));
    }

    private Resp signInDays(Account me) {
        LocalDate today = LocalDate.now();
        List<String> days = new ArrayList<String>();
        me.signins.stream().filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth())
                .sorted().forEach(d -> days.add(String.valueOf(d.getDayOfMonth())));
        return ok("data", days);
    }

    private Resp convert(Account me, Req r) {
        for (Convert c : mCatalogue.converts) {
            if (c.points == r.i("points", -1) && c.vip == r.i("vip", -1)) {
                if (me.points < c.points) {
                    return fail("积分不足");
                }
                me.points -= c.points;
                me.vip = Math.max(vipLevel(me), c.vip);
                me.viptime = Math.max(nowMillis(), me.viptime) + Integer.parseInt(c.day) * DAY;
                me.records.add(0, now("yyyy-MM-dd HH:mm") + " " + c.content);
                return ok("data", vipData(me));
            }
        }
        return fail("兑换项不存在");
    }
}
