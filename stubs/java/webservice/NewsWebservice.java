// Stand-in for the news site's webservice (editorial, e-edition and election endpoints), served on localhost.
package webservice;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Answers from stubs/webservice/data; "{base}" becomes this server's URL; /img/*.png are placeholders. */
public final class NewsWebservice {
    private static final String V1 = "/tncms/webservice/v1";
    private final Map<String, JsonObject> articles = new LinkedHashMap<>(), elections = new HashMap<>();
    private final JsonObject eedition;
    private final HttpServer server;

    private NewsWebservice() throws IOException {
        System.setProperty("java.awt.headless", "true");
        for (JsonElement e : read("articles.json")) articles.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : read("elections.json")) elections.put(str(e, "uuid"), e.getAsJsonObject());
        try (Reader r = Files.newBufferedReader(Path.of("stubs/webservice/data/eedition.json"))) {
            eedition = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static NewsWebservice start() {
        try {
            return new NewsWebservice();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static JsonArray read(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(Path.of("stubs/webservice/data", name))) {
            return JsonParser.parseReader(r).getAsJsonArray();
        }
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    /** A new object with only the given keys of o. */
    private static JsonObject pick(JsonElement o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.getAsJsonObject().has(k)) r.add(k, o.getAsJsonObject().get(k));
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            JsonElement body = answer(path, query(ex.getRequestURI().getRawQuery()));
            if (body == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", body.toString().replace("{base}", baseUrl()).getBytes(UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(UTF_8));
        }
    }

    /** The JSON answer for a path and its query, or null for 404. */
    private JsonElement answer(String path, Map<String, String> q) {
        JsonArray list = new JsonArray();
        switch (path) {
            case V1 + "/editorial/get/":
                return articles.containsKey(q.get("id")) ? article(q.get("id")) : null;
            case V1 + "/editorial/search/":
                return search(q);
            case V1 + "/eedition/list_publications/":
                return wrap("publications", eedition.get("publications"));
            case V1 + "/eedition/list_editions/": {
                String pub = q.getOrDefault("pub_id", "");
                for (JsonElement e : eedition.getAsJsonArray("editions"))
                    if (str(e, "pubId").equals(pub)) list.add(pick(e, "id", "date"));
                // These publications get a bare array (not an object), to test error paths.
                return eedition.getAsJsonArray("arrayAnswerPubIds").contains(new JsonPrimitive(pub)) ? list : wrap("editions", list);
            }
            case V1 + "/eedition/list_pages/": {
                JsonObject edition = edition(q.get("edition_id"));
                if (edition != null) for (JsonElement p : edition.getAsJsonArray("pages")) {
                    JsonObject page = pick(p, "id", "page", "section");
                    page.addProperty("preview", "{base}/img/" + str(p, "id") + ".png");
                    list.add(page);
                }
                return wrap("pages", list);
            }
            case V1 + "/eedition/get_page/":
                for (JsonElement ed : eedition.getAsJsonArray("editions"))
                    for (JsonElement p : ed.getAsJsonObject().getAsJsonArray("pages")) {
                        if (!str(p, "id").equals(q.get("page_id"))) continue;
                        JsonObject detail = pick(p, "segments", "assets");
                        detail.add("uuid", p.getAsJsonObject().get("id"));
                        detail.addProperty("title", str(ed, "date") + " page " + str(p, "page"));
                        detail.addProperty("imageUrl", "{base}/img/" + str(p, "id") + ".png");
                        return detail;
                    }
                return null;
            case "/tncms/eedition/mergepdf/": {
                JsonObject edition = edition(q.get("uuid"));
                if (edition == null) return null;
                JsonObject pdf = new JsonObject();
                pdf.addProperty("name", str(edition, "pubId") + "-" + str(edition, "date") + ".pdf");
                pdf.addProperty("url", "{base}/pdf/" + str(edition, "id") + ".pdf");
                return pdf;
            }
            case V1 + "/electionsstats/get/":
                return elections.get(q.get("uuid"));
            default:
                return null;
        }
    }

    /** A stored article; its children (ids in the data) are listed by id, type and title. */
    private JsonObject article(String id) {
        JsonObject a = articles.get(id).deepCopy();
        if (a.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement c : a.getAsJsonArray("children")) children.add(pick(articles.get(c.getAsString()), "id", "type", "title"));
            a.add("children", children);
        }
        return a;
    }

    /** col: the collection's children in order; recommend: rows of the types in t sharing a keyword with c[]. */
    private JsonObject search(Map<String, String> q) {
        JsonArray found = new JsonArray(), rows = new JsonArray();
        if (q.containsKey("col")) {
            JsonObject col = articles.get(q.get("col"));
            if (col != null && col.has("children"))
                for (JsonElement c : col.getAsJsonArray("children")) found.add(article(c.getAsString()));
        } else {
            List<String> types = Arrays.asList(q.getOrDefault("t", "").split("\\s*,\\s*"));
            List<String> keys = Arrays.asList(q.getOrDefault("c[]", "").split("\\s*,\\s*"));
            for (String id : articles.keySet()) {
                JsonObject a = articles.get(id);
                boolean match = !q.containsKey("c[]");
                if (a.has("keywords")) for (JsonElement k : a.getAsJsonArray("keywords")) match |= keys.contains(k.getAsString());
                if (match && types.contains(str(a, "type"))) found.add(article(id));
            }
        }
        int limit = Integer.parseInt(q.getOrDefault("l", "" + found.size()));
        for (int i = 0; i < Math.min(limit, found.size()); i++) rows.add(found.get(i));
        JsonObject result = wrap("rows", rows);
        result.addProperty("total", found.size());
        return result;
    }

    private JsonObject edition(String id) {
        for (JsonElement e : eedition.getAsJsonArray("editions")) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return q;
    }

    /** A solid PNG coloured after its name: 600x800 for pages (page-*), else 800x600. */
    private static byte[] png(String name) throws IOException {
        boolean page = name.startsWith("page-");
        BufferedImage image = new BufferedImage(page ? 600 : 800, page ? 800 : 600, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        Arrays.fill(pixels, name.hashCode() & 0x7f7f7f | 0x404040);
        image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
