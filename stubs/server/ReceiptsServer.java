// Stand-in for the receipts server: an in-memory HTTP server on this machine serving the calls of api.InvoiceApi.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReceiptsServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final int PAGE_SIZE = 20;

    private static final class Profile {
        final long id;
        final String firstName, lastName, phoneNumber;
        boolean active;
        final List<Receipt> receipts = new ArrayList<>();

        Profile(long id, String firstName, String lastName, String phoneNumber) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
        }
    }

    private static final class Receipt {
        final long id;
        final String number;
        final LocalDateTime time;
        final String url;
        final Map<String, String> params;

        Receipt(long id, String number, LocalDateTime time, String url, Map<String, String> params) {
            this.id = id;
            this.number = number;
            this.time = time;
            this.url = url;
            this.params = params;
        }
    }

    /** Thrown by a handler to answer with an ErrorResponse. */
    private static final class Failure extends RuntimeException {
        final int status, code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        Failure(int status, String message) {
            this(status, status, message);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Profile> profiles = new HashMap<>();
    private final Map<Long, String> otps = new HashMap<>();
    private final Map<String, Set<Long>> devices = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long nextProfileId = 1, nextReceiptId = 1;
    private HttpServer http;

    public static ReceiptsServer start(int port) {
        ReceiptsServer server = new ReceiptsServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("receipts.port", 8089);
        ReceiptsServer server = start(port);
        System.out.println("Receipts server on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonObject request = new JsonObject();
            if (raw.length > 0) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Failure(400, "Неисправан захтев.");
                }
                if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
            }
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String method = exchange.getRequestMethod();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                status = path.equals("/api/register") && method.equals("POST") ? 201 : 200;
                body = route(method, path, exchange.getRequestURI(), auth, request);
            }
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            body = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("message", "Грешка на серверу.");
            body = error;
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String method, String path, URI uri, String auth, JsonObject request) {
        if (method.equals("GET") && path.equals("/api/profiles")) {
            return profilesOf(query(uri.getRawQuery()).get("deviceId"));
        }
        if (method.equals("POST")) {
            switch (path) {
                case "/api/register": return register(request);
                case "/api/otp": return verifyOtp(request);
                case "/api/profiles/select": return select(request);
                case "/api/invoices/check": return checkInvoice(profileOf(auth), request);
                case "/api/invoices/qr": return qrInvoice(profileOf(auth), request);
                case "/api/invoices": return invoices(profileOf(auth), request);
                case "/api/profiles/delete": return delete(profileOf(auth));
                default: break;
            }
        }
        if (method.equals("GET") && path.startsWith("/api/invoices/")) {
            return details(profileOf(auth), path.substring("/api/invoices/".length()));
        }
        throw new Failure(404, "Непозната адреса.");
    }

    private JsonObject profilesOf(String deviceId) {
        JsonArray list = new JsonArray();
        for (long id : devices.getOrDefault(deviceId == null ? "" : deviceId, Set.of())) {
            Profile p = profiles.get(id);
            JsonObject item = new JsonObject();
            item.addProperty("id", p.id);
            item.addProperty("firstName", p.firstName);
            item.addProperty("lastName", p.lastName);
            item.addProperty("phoneNumber", p.phoneNumber);
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("profiles", list);
        return response;
    }

    private JsonObject register(JsonObject request) {
        String phone = text(request, "phoneNumber");
        if (!phone.matches("06[0-9]{7,8}")) throw new Failure(400, 11, "Неисправан број телефона.");
        for (String field : new String[] {"organization", "address", "city", "postalCode", "email"}) {
            if (text(request, field).isEmpty()) throw new Failure(400, 10, "Сва поља су обавезна.");
        }
        if (activeProfile(phone) != null) throw new Failure(409, 18, "Број телефона је већ регистрован.");
        String[] names = text(request, "organization").split("\\s+", 2);
        Profile profile = new Profile(nextProfileId++, names[0], names.length > 1 ? names[1] : "", phone);
        profiles.put(profile.id, profile);
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(profile.id, code);
        System.out.println("OTP for " + phone + " (profile " + profile.id + "): " + code);
        JsonObject response = new JsonObject();
        response.addProperty("token", newToken(profile.id));
        response.addProperty("userProfileId", profile.id);
        return response;
    }

    private JsonObject verifyOtp(JsonObject request) {
        Profile profile = null;
        try {
            profile = profiles.get(Long.parseLong(text(request, "phoneNumber")));
        } catch (NumberFormatException e) {
            // not an id: no such profile
        }
        if (profile == null || !text(request, "code").equals(otps.get(profile.id))) {
            throw new Failure(400, "Погрешан код.");
        }
        if (activeProfile(profile.phoneNumber) != null) throw new Failure(409, 18, "Број телефона је већ регистрован.");
        otps.remove(profile.id);
        profile.active = true;
        String deviceId = text(request, "deviceId");
        if (!deviceId.isEmpty()) devices.computeIfAbsent(deviceId, k -> new LinkedHashSet<>()).add(profile.id);
        return message("Профил је потврђен.");
    }

    private JsonObject select(JsonObject request) {
        String phone = text(request, "phoneNumber");
        for (long id : devices.getOrDefault(text(request, "deviceId"), Set.of())) {
            if (profiles.get(id).phoneNumber.equals(phone)) {
                JsonObject response = new JsonObject();
                response.addProperty("token", newToken(id));
                return response;
            }
        }
        throw new Failure(404, "Профил није пронађен.");
    }

    private JsonObject checkInvoice(Profile profile, JsonObject request) {
        String first = text(request, "firstCode"), second = text(request, "secondCode"), counter = text(request, "counter");
        String hours = text(request, "hours"), minutes = text(request, "minutes"), seconds = text(request, "seconds");
        if (!first.matches("[A-Z0-9]{8}") || !second.matches("[A-Z0-9]{8}") || !counter.matches("[0-9]{1,18}")
                || Long.parseLong(counter) < 1 || !hours.matches("[01][0-9]|2[0-3]")
                || !minutes.matches("[0-5][0-9]") || !seconds.matches("[0-5][0-9]")) {
            throw new Failure(400, "Неисправан рачун.");
        }
        String number = first + "-" + second + "-" + counter;
        for (Receipt r : profile.receipts) {
            if (r.number.equals(number)) throw new Failure(409, "Рачун је већ унет.");
        }
        LocalTime time = LocalTime.of(Integer.parseInt(hours), Integer.parseInt(minutes), Integer.parseInt(seconds));
        profile.receipts.add(new Receipt(nextReceiptId++, number, LocalDate.now().atTime(time), null, Map.of()));
        return message("Рачун је успешно унет.");
    }

    private JsonObject qrInvoice(Profile profile, JsonObject request) {
        String url = text(request, "url");
        if (!url.startsWith("https://suf.purs.gov.rs") && !url.startsWith("https://coral.demo.taxcore.dti.rs")) {
            throw new Failure(400, "Неисправан QR код.");
        }
        for (Receipt r : profile.receipts) {
            if (url.equals(r.url)) throw new Failure(409, "Рачун је већ унет.");
        }
        int mark = url.indexOf('?');
        Map<String, String> params = query(mark < 0 ? null : url.substring(mark + 1));
        String number = params.getOrDefault("vl", "");
        if (number.isEmpty()) number = shortHash(url);
        profile.receipts.add(new Receipt(nextReceiptId++, number, LocalDateTime.now().withNano(0), url, params));
        return message("Рачун је успешно унет.");
    }

    private JsonObject invoices(Profile profile, JsonObject request) {
        LocalDate from = date(text(request, "dateFrom")), to = date(text(request, "dateTo"));
        String label = text(request, "label").toUpperCase();
        List<Receipt> matching = new ArrayList<>();
        for (Receipt r : profile.receipts) {
            LocalDate day = r.time.toLocalDate();
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
                    && r.number.replace("-", "").toUpperCase().startsWith(label)) {
                matching.add(r);
            }
        }
        matching.sort(Comparator.comparing((Receipt r) -> r.time).thenComparingLong(r -> r.id).reversed());
        String pageText = text(request, "page");
        int page = pageText.matches("[0-9]{1,9}") ? Math.max(1, Integer.parseInt(pageText)) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            Receipt r = matching.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", r.id);
            item.addProperty("number", r.number);
            item.addProperty("date", r.time.format(DATE));
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("invoices", list);
        response.addProperty("total", matching.size());
        return response;
    }

    private JsonObject details(Profile profile, String id) {
        for (Receipt r : profile.receipts) {
            if (String.valueOf(r.id).equals(id)) {
                JsonObject response = new JsonObject();
                response.addProperty("invoiceNumber", r.number);
                for (String field : new String[] {"companyName", "shopName", "address", "taxId", "city"}) {
                    response.addProperty(field, r.params.getOrDefault(field, ""));
                }
                response.addProperty("invoiceType", "Промет");
                response.addProperty("date", r.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                response.addProperty("amount", r.params.getOrDefault("amount", ""));
                response.addProperty("currency", r.params.getOrDefault("currency", ""));
                response.addProperty("status", "Примљен");
                return response;
            }
        }
        throw new Failure(404, "Рачун није пронађен.");
    }

    private JsonObject delete(Profile profile) {
        profiles.remove(profile.id);
        otps.remove(profile.id);
        for (Set<Long> ids : devices.values()) ids.remove(profile.id);
        tokens.values().removeIf(id -> id == profile.id);
        return message("Профил је обрисан.");
    }

    /** The active profile the bearer token belongs to, else 401. */
    private Profile profileOf(String auth) {
        Long id = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        Profile profile = id == null ? null : profiles.get(id);
        if (profile == null || !profile.active) throw new Failure(401, "Нисте пријављени.");
        return profile;
    }

    private Profile activeProfile(String phone) {
        for (Profile p : profiles.values()) {
            if (p.active && p.phoneNumber.equals(phone)) return p;
        }
        return null;
    }

    private String newToken(long profileId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), profileId);
        return token.toString();
    }

    private static String shortHash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hash = new StringBuilder();
            for (int i = 0; i < 8; i++) hash.append(String.format("%02X", digest[i]));
            return hash.insert(8, '-').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalDate date(String text) {
        if (text.isEmpty()) return null;
        try {
            return LocalDate.parse(text, DATE);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "Неисправан датум.");
        }
    }

    private static JsonObject message(String text) {
        JsonObject response = new JsonObject();
        response.addProperty("message", text);
        return response;
    }

    /** A string field of the request, trimmed; "" when missing or null. */
    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        try {
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        } catch (RuntimeException e) {
            throw new Failure(400, "Неисправан захтев.");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
