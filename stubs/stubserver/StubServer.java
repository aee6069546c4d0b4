// Stand-in for the app's server, which can't be had here: a small HTTP server on a loopback port
// that takes the calls the app makes. It serves the catalogue, logos and messages of the data set
// in its data folder, works out statistics from what it holds for each camera, and keeps the
// games, events, scenes and video bytes that are uploaded to it. It serves no licence.
//
// Start: StubServer PORT [DATA_FOLDER] (see README.md).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final List<String> CATALOGUE = Arrays.asList("competition", "club", "teamtype", "team", "competition_team", "competitiontype");

    private final File dataDir;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a").create();
    private long nextId = 1;

    /** Uploaded games, events and scenes by id, as they were sent. */
    public final Map<Long, JsonObject> games = new LinkedHashMap<>();
    public final Map<Long, JsonObject> events = new LinkedHashMap<>();
    public final Map<Long, JsonObject> scenes = new LinkedHashMap<>();
    /** The bytes received for each scene, and the scenes whose upload was finished. */
    public final Map<Long, ByteArrayOutputStream> videos = new HashMap<>();
    public final List<Long> finishedVideos = new ArrayList<>();
    /** Which camera sent each scene, and the view times of each scene. */
    private final Map<Long, String> sceneCameras = new HashMap<>();
    private final Map<Long, List<Long>> sceneViews = new HashMap<>();

    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data"));
        s.start();
        System.out.println("serving on " + s.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Records that a held scene was watched at the given time. */
    public synchronized void addView(long sceneId, long time) {
        sceneViews.get(sceneId).add(time);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String[] p = path.split("/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/clubs/")) {
                File logo = new File(dataDir, "img/" + p[p.length - 1]);
                if (logo.isFile()) {
                    send(ex, 200, Files.readAllBytes(logo.toPath()), "image/png");
                } else {
                    send(ex, 404, "{}");
                }
                return;
            }
            if (!"v3".equals(p[0]) || p.length < 2) {
                send(ex, 403, "{}");
                return;
            }
            if (p[1].equals("foooo")) {
                // The speed test posts without authorization; its body is only read.
                send(ex, 200, "");
                return;
            }
            String camera = camera(ex);
            if (camera == null) {
                send(ex, 401, "{}");
                return;
            }
            if (p.length == 2 && CATALOGUE.contains(p[1])) {
                send(ex, 200, read(p[1] + ".json").toString());
            } else if (p[1].equals("statistic") && p.length == 5 && p[3].equals(camera)) {
                send(ex, 200, "" + statistic(camera, p[4], query));
            } else if (p[1].equals("message")) {
                message(ex, p);
            } else if (p[1].equals("upcoming")) {
                upcoming(ex);
            } else if (p[1].equals("upload") && p.length >= 3) {
                upload(ex, p, camera, query, body);
            } else {
                // Licence look-ups and anything else the app does not call are refused.
                send(ex, 403, "{}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The device id of the Basic authorization, or null without one. */
    private String camera(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        return user.substring(0, user.indexOf(':'));
    }

    private long statistic(String camera, String kind, Map<String, String> query) {
        long from = query.containsKey("from") ? Long.parseLong(query.get("from")) : Long.MIN_VALUE;
        long to = query.containsKey("to") ? Long.parseLong(query.get("to")) : Long.MAX_VALUE;
        long count = 0;
        for (Map.Entry<Long, String> scene : sceneCameras.entrySet()) {
            if (!scene.getValue().equals(camera)) {
                continue;
            }
            if (kind.equals("videocount")) {
                count++;
            } else {
                for (long t : sceneViews.get(scene.getKey())) {
                    if (t >= from && t <= to) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private void message(HttpExchange ex, String[] p) throws IOException {
        JsonArray messages = read("messages.json").getAsJsonArray();
        if (p.length == 2) {
            JsonArray ids = new JsonArray();
            for (JsonElement m : messages) {
                ids.add(m.getAsJsonObject().get("id"));
            }
            send(ex, 200, ids.toString());
            return;
        }
        for (JsonElement m : messages) {
            if (m.getAsJsonObject().get("id").getAsString().equals(p[2])) {
                send(ex, 200, m.toString());
                return;
            }
        }
        send(ex, 404, "{}");
    }

    /** The held games that have not started yet. */
    private void upcoming(HttpExchange ex) throws IOException {
        JsonArray result = new JsonArray();
        Date now = new Date();
        for (JsonObject game : games.values()) {
            if (game.has("date") && gson.fromJson(game.get("date"), Date.class).after(now)) {
                result.add(game);
            }
        }
        send(ex, 200, gson.toJson(result));
    }

    private void upload(HttpExchange ex, String[] p, String camera, Map<String, String> query, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        switch (p[2]) {
            case "game": {
                JsonObject game = formData(body);
                if (game.has("id") && !game.get("id").isJsonNull()) {
                    long id = game.get("id").getAsLong();
                    if (!games.containsKey(id)) {
                        send(ex, 404, "{}");
                        return;
                    }
                    games.put(id, game);
                    send(ex, 200, "{}");
                } else {
                    long id = nextId++;
                    game.addProperty("id", id);
                    games.put(id, game);
                    send(ex, 200, "{\"id\":" + id + "}");
                }
                return;
            }
            case "event": {
                JsonObject event = new JsonParser().parse(query.get("data")).getAsJsonObject();
                if (!games.containsKey(event.get("game_id").getAsLong())) {
                    send(ex, 404, "{}");
                    return;
                }
                long id = nextId++;
                events.put(id, event);
                send(ex, 200, "" + id);
                return;
            }
            case "scene": {
                JsonObject scene = formData(body);
                if (!games.containsKey(scene.get("game_id").getAsLong())) {
                    send(ex, 404, "{}");
                    return;
                }
                long id = nextId++;
                scenes.put(id, scene);
                videos.put(id, new ByteArrayOutputStream());
                sceneCameras.put(id, camera);
                sceneViews.put(id, new ArrayList<>());
                send(ex, 200, "{\"id\":" + id + "}");
                return;
            }
            case "video": {
                long id = Long.parseLong(p[3]);
                ByteArrayOutputStream held = videos.get(id);
                if (held == null) {
                    send(ex, 404, "{}");
                    return;
                }
                Map<String, byte[]> parts = parseMultipart(contentType, body);
                if (parts.containsKey("finish")) {
                    finishedVideos.add(id);
                    send(ex, 200, "{\"offset\":-100}");
                    return;
                }
                long offset = Long.parseLong(new String(parts.get("offset"), StandardCharsets.UTF_8));
                byte[] file = parts.get("file");
                if (offset != held.size() || file == null || file.length != Long.parseLong(new String(parts.get("length"), StandardCharsets.UTF_8))) {
                    send(ex, 409, "{\"offset\":" + held.size() + "}");
                    return;
                }
                held.write(file);
                send(ex, 200, "{\"offset\":" + held.size() + "}");
                return;
            }
            default:
                send(ex, 403, "{}");
        }
    }

    /** The JSON object in the "data" field of a posted form. */
    private static JsonObject formData(byte[] body) {
        return new JsonParser().parse(parseForm(new String(body, StandardCharsets.UTF_8)).get("data")).getAsJsonObject();
    }

    private JsonElement read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> result = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                result.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no line break before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length - 2;
        while (pos >= 0 && pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                throw new IllegalArgumentException("broken multipart body");
            }
            int nameStart = headers.indexOf("name=\"") + 6;
            parts.put(headers.substring(nameStart, headers.indexOf('"', nameStart)), Arrays.copyOfRange(body, headerEnd + 4, next));
            pos = next + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
