/*
 * Loads its tables in the constructor. A line whose first field is columns names the columns of a
 * kind, and every other non-blank line not starting with # becomes a row of that kind, so a kind's
 * columns line must come before its rows. handle() answers a files/ path with a file from the
 * media folder, and decodes any other body as a URL-encoded form for answer(), whose map json()
 * writes out. Login maps a random session id to the user's row. Every other request except
 * result_history must send that id back, and wallet changes are written into that row. An
 * IOException or RuntimeException, such as a missing file or form field, becomes a 404 carrying
 * the exception text.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server, JDK only: answers the POSTs of shared/api.md from state seeded by
 * stubs/data.txt and kept in memory, and serves stubs/media by GET under /files/.
 */
public final class StubServer {
    private final HttpServer http;
    private final Path dir;
    private final Map<String, String[]> columns = new HashMap<>();
    /** data.txt's rows by kind, each a map from its column names to its fields. */
    private final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();

    /** Starts serving from dir (stubs/) on port, 0 for any free port. */
    public StubServer(Path dir, int port) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("data.txt"))) {
            String[] fields = line.split("\\|", -1);
            if (fields[0].equals("columns")) {
                columns.put(fields[1], fields);
            } else if (!line.isBlank() && !line.startsWith("#")) {
                add(fields);
            }
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Files lie under url() + "files/". */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private List<Map<String, Object>> rows(String kind) {
        return rows.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Adds a row: its kind, then its fields in the order of its columns line. */
    private void add(String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 1; i < fields.length; i++) {
            row.put(columns.get(fields[0])[i + 1], fields[i]);
        }
        rows(fields[0]).add(row);
    }

    private List<Object> select(String kind, Predicate<Map<String, Object>> test) {
        List<Object> list = new ArrayList<>();
        rows(kind).stream().filter(test).forEach(list::add);
        return list;
    }

    private Map<String, Object> find(String kind, String column, Object value) {
        return rows(kind).stream().filter(row -> row.get(column).equals(value)).findFirst().orElse(null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        String type = "application/json";
        byte[] body;
        int code = 200;
        try {
            if (name.startsWith("files/")) {
                Path file = dir.resolve("media").resolve(Paths.get(name).getFileName());
                body = Files.readAllBytes(file);
                type = URLConnection.guessContentTypeFromName(file.toString());
            } else {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] parts = pair.split("=", 2);
                    if (parts.length == 2) {
                        form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                    }
                }
                body = json(answer(name, form)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            code = 404;
            body = json(map("status", "error", "message", e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, Object> answer(String name, Map<String, String> form) {
        if (name.equals("login")) {
            Map<String, Object> user = find("user", "mobile", form.get("mobile"));
            if (user == null || !user.get("password").equals(form.get("password"))) {
                return error("Wrong mobile or password");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            return success("session", session, "name", user.get("name"), "mobile", user.get("mobile"), "is_admin", user.get("is_admin"));
        }
        if (name.equals("result_history")) {
            Object type = form.get("type");
            return success("rows", select("result", row -> row.get("type").equals(type) || row.get("market").equals(type)));
        }
        Map<String, Object> user = sessions.get(form.get("session"));
        if (user == null) {
            return error("Your session has expired, log in again");
        }
        String mobile = (String) user.get("mobile");
        int wallet = Integer.parseInt((String) user.get("wallet"));
        boolean admin = user.get("is_admin").equals("1");
        // an admin's chat calls name the user whose conversation they are
        String whose = admin ? form.get("user") : mobile;
        switch (name) {
            case "home": {
                int seen = Integer.parseInt(form.getOrDefault("new_notification", "0"));
                boolean newer = rows("notification").stream().anyMatch(row -> Integer.parseInt((String) row.get("id")) > seen);
                Map<String, Object> answer = success("wallet", user.get("wallet"), "notification", newer ? "1" : "0", "markets", select("market", row -> row.get("type").equals("main")));
                Map<String, Object> settings = new LinkedHashMap<>();
                rows("setting").forEach(row -> settings.put((String) row.get("name"), row.get("value")));
                settings.put("hash", Integer.toHexString(settings.toString().hashCode()));
                if (!settings.get("hash").equals(form.get("hash"))) {
                    answer.put("settings", settings);
                }
                return answer;
            }
            case "starline":
                return success("markets", select("market", row -> row.get("type").equals(form.get("type"))));
            case "place_bet": {
                Map<String, Object> market = find("market", "name", form.get("market"));
                if (market == null || !market.get(form.get("session_type").equals("open") ? "is_open" : "is_close").equals("1")) {
                    return error("Betting is closed for this session");
                }
                int points = Integer.parseInt(form.get("points"));
                if (points > wallet) {
                    return error("Insufficient balance");
                }
                user.put("wallet", String.valueOf(wallet - points));
                add("bid", mobile, today(), form.get("market"), form.get("game"), form.get("number"), form.get("points"), "pending");
                return success("wallet", user.get("wallet"), "message", "Bid placed");
            }
            case "game_history":
                return success("rows", select("bid", row -> row.get("mobile").equals(mobile) && (!"win".equals(form.get("filter")) || row.get("status").equals("win"))));
            case "passbook": {
                List<Object> list = select("passbook", row -> row.get("mobile").equals(mobile));
                Collections.reverse(list);
                return success("wallet", user.get("wallet"), "rows", list);
            }
            case "funds": {
                String type = form.get("type");
                int amount = Integer.parseInt(form.get("amount"));
                if (!type.equals("add") && amount > wallet) {
                    return error("Insufficient balance");
                }
                if (type.equals("transfer")) {
                    Map<String, Object> to = find("user", "mobile", form.get("mobile"));
                    if (to == null) {
                        return error("No user with that mobile");
                    }
                    to.put("wallet", String.valueOf(Integer.parseInt((String) to.get("wallet")) + amount));
                    add("passbook", form.get("mobile"), today(), "+" + amount, "Transfer from " + mobile);
                }
                user.put("wallet", String.valueOf(type.equals("add") ? wallet + amount : wallet - amount));
                add("passbook", mobile, today(), (type.equals("add") ? "+" : "-") + amount, type);
                return success("wallet", user.get("wallet"), "message", "Done");
            }
            case "bank_details":
                add("bank", mobile, form.get("holder"), form.get("account"), form.get("ifsc"));
                return success("message", "Bank details saved");
            case "notifications": {
                List<Object> list = select("notification", row -> true);
                Collections.reverse(list);
                return success("rows", list);
            }
            case "chat_list": {
                if (!admin) {
                    return error("Only support sees the chat list");
                }
                Map<Object, Object> users = new LinkedHashMap<>();
                rows("chat").forEach(row -> users.put(row.get("user"), map("user", row.get("user"), "name", find("user", "mobile", row.get("user")).get("name"))));
                return success("users", new ArrayList<>(users.values()));
            }
            case "chat":
                return success("messages", select("chat", row -> row.get("user").equals(whose)));
            case "send_chat":
                add("chat", whose, form.get("message"), "text", "", "", "", LocalTime.now().withNano(0).toString(), String.valueOf(admin));
                return success("message", "Sent");
            default:
                return error("Unknown request " + name);
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> success(Object... namesAndValues) {
        Map<String, Object> map = map("status", "success");
        map.putAll(map(namesAndValues));
        return map;
    }

    private static Map<String, Object> error(String message) {
        return map("status", "error", "message", message);
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            ((Map<?, ?>) value).forEach((key, item) -> out.append(out.length() > 1 ? "," : "").append(json(key)).append(':').append(json(item)));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            ((List<?>) value).forEach(item -> out.append(out.length() > 1 ? "," : "").append(json(item)));
            return out.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value);
    }
}
