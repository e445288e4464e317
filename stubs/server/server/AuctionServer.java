/*
 * Stand-in for the app's backend, which can't be had: a small working server written from the
 * app's ApiInterface and models, on the JDK's HttpServer at 127.0.0.1. Its data lives in memory,
 * seeded from seed.json beside it (two users, a dozen cars, some offers, three banners, a few
 * placeholder pictures). Tests and the start run it in-process.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AuctionServer {

    private static final int PAGE_SIZE = 10;
    /** Larger request bodies, such as a big photo, are refused with 413 like a web server would. */
    private static final int MAX_BODY = 1024 * 1024;
    private static final String[] REQUIRED = {"email", "name", "phone", "alamat", "password"};

    private final Gson gson = new Gson();
    private final HttpServer http;
    private Map<String, JsonObject> users;
    private List<JsonObject> products;
    private List<JsonObject> offers;
    private JsonArray banners;
    private Map<String, byte[]> files;
    private int pageSize;
    private boolean offline;

    /**
     * Starts on 127.0.0.1 at port, 0 for a free one.
     */
    public AuctionServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Puts the data back as seeded; logins are forgotten.
     */
    public synchronized void reset() {
        pageSize = PAGE_SIZE;
        offline = false;
        JsonObject seed = gson.fromJson(new InputStreamReader(
                AuctionServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        users = new HashMap<>();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject());
        }
        products = objects(seed.getAsJsonArray("products"));
        offers = objects(seed.getAsJsonArray("offers"));
        banners = seed.getAsJsonArray("banners");
        files = new HashMap<>();
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
    }

    /**
     * Cars per page until the next reset.
     */
    public synchronized void pageSize(int size) {
        pageSize = size;
    }

    /**
     * While offline, every connection is closed unanswered, as when the network is down.
     */
    public synchronized void offline(boolean down) {
        offline = down;
    }

    /**
     * A copy of the stored user, password and push token included.
     */
    public synchronized JsonObject user(String email) {
        return users.get(email).deepCopy();
    }

    /**
     * A stored picture by its path under /uploads/, or null.
     */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            if (offline) {
                exchange.close();
                return;
            }
        }
        if (path.startsWith("/uploads/")) {
            byte[] file = file(path.substring("/uploads/".length()));
            send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            return;
        }
        if (!path.startsWith("/api/") || body.length > MAX_BODY) {
            send(exchange, body.length > MAX_BODY ? 413 : 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        JsonObject answer = answer(path.substring("/api/".length()), form,
                exchange.getRequestHeaders().getFirst("Authorization"), type, body);
        send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                gson.toJson(answer == null ? fail("Tidak ditemukan") : answer).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject answer(String route, Map<String, String> form, String authorization,
                                           String type, byte[] body) {
        if (route.equals("auth/login")) {
            return login(form);
        }
        if (route.equals("auth/register")) {
            return register(form);
        }
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (candidate.has("token") && ("Bearer " + candidate.get("token").getAsString()).equals(authorization)) {
                user = candidate;
            }
        }
        if (user == null) {
            return fail("Token Expired");
        }
        String email = user.get("email").getAsString();
        switch (route) {
            case "auth/edit/profile":
                for (String field : new String[]{"name", "phone", "alamat", "npwp"}) {
                    user.addProperty(field, form.getOrDefault(field, ""));
                }
                if (!form.getOrDefault("password", "").isEmpty()) {
                    user.addProperty("password", form.get("password"));
                }
                return withUser("Profil berhasil diperbarui", user);
            case "auth/edit/photo":
                return photo(user, type, body);
            case "auth/edit/token":
                user.addProperty("push_token", form.get("token"));
                return ok("Token berhasil disimpan");
            case "transaksi/post":
                return offer(email, form);
            case "product/list":
                return page(sorted("created_at", "desc"), form.get("page"), email);
            case "product/urutkan":
                return page(sorted(form.get("orderBy"), form.get("sort")), form.getOrDefault("page", "1"), email);
            case "product/search":
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject product : sorted("created_at", "desc")) {
                    if (product.get("judul").getAsString().toLowerCase()
                            .contains(form.getOrDefault("search", "").toLowerCase())) {
                        found.add(product);
                    }
                }
                return page(found, null, email);
            case "product/recomended":
                List<JsonObject> open = new ArrayList<>();
                for (JsonObject product : sorted("created_at", "desc")) {
                    if (isOpen(product)) {
                        open.add(product);
                    }
                }
                open.sort(Comparator.comparingInt(product -> -ranked(product).size()));
                return page(open, null, email);
            case "transaksi/list":
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject product : sorted("created_at", "desc")) {
                    for (JsonObject offer : ranked(product)) {
                        if (offer.get("email").getAsString().equals(email)) {
                            mine.add(product);
                        }
                    }
                }
                return page(mine, form.get("page"), email);
            case "news/banner":
                JsonObject answer = ok(null);
                answer.add("banner", banners.deepCopy());
                return answer;
            default:
                return null;
        }
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = users.get(form.getOrDefault("email", ""));
        if (form.getOrDefault("email", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return fail("Email dan password wajib diisi");
        }
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return fail("Email atau password salah");
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return withUser("Login berhasil", user);
    }

    private JsonObject register(Map<String, String> form) {
        for (String field : REQUIRED) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return fail("Kolom " + field + " wajib diisi");
            }
        }
        if (users.containsKey(form.get("email"))) {
            return fail("Email sudah terdaftar");
        }
        JsonObject user = new JsonObject();
        for (String field : new String[]{"email", "name", "phone", "altPhone", "alamat", "npwp", "password"}) {
            user.addProperty(field, form.getOrDefault(field, ""));
        }
        users.put(form.get("email"), user);
        return withUser("Registrasi berhasil, silakan login", user);
    }

    /**
     * Stores the one uploaded file part under profile/ and makes it the user's photo.
     */
    private JsonObject photo(JsonObject user, String type, byte[] body) {
        if (type == null || !type.contains("boundary=")) {
            return fail("Foto tidak ditemukan");
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (start < 0 || nameAt < 0 || nameAt > start) {
                continue;
            }
            String name = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
            String foto = System.currentTimeMillis() + "-" + name;
            files.put("profile/" + foto, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            user.addProperty("foto", foto);
            return withUser("Foto berhasil diperbarui", user);
        }
        return fail("Foto tidak ditemukan");
    }

    private JsonObject offer(String email, Map<String, String> form) {
        String nominal = form.getOrDefault("nominal", "");
        if (!nominal.matches("[0-9]{1,15}") || Long.parseLong(nominal) <= 0) {
            return fail("Nominal penawaran harus berupa angka lebih dari 0");
        }
        JsonObject product = null;
        for (JsonObject candidate : products) {
            if (candidate.get("id").getAsString().equals(form.get("product"))) {
                product = candidate;
            }
        }
        if (product == null) {
            return fail("Produk tidak ditemukan");
        }
        if (!isOpen(product)) {
            return fail("Lelang sudah ditutup");
        }
        for (JsonObject earlier : ranked(product)) {
            if (earlier.get("email").getAsString().equals(email)) {
                offers.remove(earlier);
            }
        }
        JsonObject offer = new JsonObject();
        offer.add("product", product.get("id"));
        offer.addProperty("email", email);
        offer.addProperty("nominal", Long.parseLong(nominal));
        offer.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        offers.add(offer);
        return ok("Penawaran berhasil dikirim");
    }

    /**
     * All products by created_at or, for "harga", by price; "asc" or else descending.
     */
    private List<JsonObject> sorted(String orderBy, String sort) {
        List<JsonObject> list = new ArrayList<>(products);
        Comparator<JsonObject> order = "harga".equals(orderBy)
                ? Comparator.comparingLong(product -> Long.parseLong(product.get("harga").getAsString()))
                : Comparator.comparing(product -> product.get("created_at").getAsString());
        list.sort("asc".equals(sort) ? order : order.reversed());
        return list;
    }

    /**
     * The product's offers, best first.
     */
    private List<JsonObject> ranked(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : offers) {
            if (offer.get("product").getAsInt() == product.get("id").getAsInt()) {
                list.add(offer);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject offer) -> -offer.get("nominal").getAsLong())
                .thenComparing(offer -> offer.get("date").getAsString()));
        return list;
    }

    private boolean isOpen(JsonObject product) {
        return !LocalDate.parse(product.get("jatuh_tempo").getAsString()).isBefore(LocalDate.now());
    }

    /**
     * page is 1 when absent; without paging (page null) the whole list is one page.
     */
    private JsonObject page(List<JsonObject> list, String page, String email) {
        int number = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(list.size(), (number - 1) * pageSize);
        int to = page == null ? list.size() : Math.min(list.size(), from + pageSize);
        JsonArray products = new JsonArray();
        for (JsonObject product : list.subList(from, to)) {
            products.add(view(product, email));
        }
        JsonObject answer = ok(null);
        answer.addProperty("next_page", to < list.size() ? number + 1 : 0);
        answer.add("product", products);
        return answer;
    }

    /**
     * The product as the user sees it: its status, and the user's offer with its rank.
     */
    private JsonObject view(JsonObject product, String email) {
        JsonObject view = product.deepCopy();
        List<JsonObject> ranked = ranked(product);
        boolean open = isOpen(product);
        boolean sold = !open && !ranked.isEmpty()
                && ranked.get(0).get("nominal").getAsLong() >= Long.parseLong(product.get("harga").getAsString());
        view.addProperty("status", open ? "Berjalan" : sold ? "Selamat anda penawar tertinggi" : "Tidak Laku");
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject offer = ranked.get(i);
            if (offer.get("email").getAsString().equals(email)) {
                JsonObject penawaran = new JsonObject();
                penawaran.addProperty("nominal", offer.get("nominal").getAsString());
                penawaran.add("date", offer.get("date"));
                penawaran.addProperty("posisi", i + 1);
                penawaran.addProperty("menang", sold && i == 0);
                view.add("penawaran", penawaran);
            }
        }
        return view;
    }

    private JsonObject withUser(String msg, JsonObject user) {
        JsonObject answer = ok(msg);
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("push_token");
        answer.add("user", shown);
        return answer;
    }

    private static JsonObject ok(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
