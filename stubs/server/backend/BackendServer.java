// Stands in for the app's backend (not in this repository): the REST API under /api/ and the socket.io
// server, in memory, seeded from stubs/server/seed.json. See SERVER.md.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BackendServer {
    static final String[] DRIVER_EVENTS = {"LISTEN_DRIVER_IS_AVAILABLE", "LISTEN_LOCATION_FROM_DRIVER", "LISTEN_LOCATION_BOOKING",
            "LISTEN_DRIVER_REPLY_BOOKING", "LISTEN_DRIVER_ARRIVAL", "LISTEN_DRIVER_CANCEL_BOOKING", "LISTEN_FINISH_BOOKING"};
    static final int CANCEL = 0, RUNNING = 1, PROCESSING = 2, COMPLETE = 3;

    static class Driver {
        int id, freeBooking, star, carTypeId;
        String name, email, phone, address, avatar, createdAt, password, idCard, province, district, number, fcmToken;
        double wallet;
        boolean available;
        Double lat, lng;
    }

    static class Booking {
        int id, customerId, fare, surcharge, paymentMethodId, status = PROCESSING, driverCharge;
        String customerName, customerPhone, source, destination, endTime;
        double sourceLat, sourceLng, destinationLat, destinationLng;
        Integer driverId, offeredTo, cancelReason;
        final Set<Integer> denied = new HashSet<>();
        final List<String> driverEvents = new ArrayList<>();
    }

    private final int httpPort, socketPort;
    private final String host = System.getProperty("backend.host", "127.0.0.1");
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final List<String> lines = new ArrayList<>();
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> customers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, SocketIOClient> sockets = new HashMap<>();
    private JsonObject seed;
    private HttpServer http;
    private ExecutorService executor;
    private ScheduledExecutorService noops;
    private SocketIOServer io;

    public BackendServer(int httpPort, int socketPort) {
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.httpPort", 8080);
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("backend.socketPort", 1204);
        final BackendServer server = new BackendServer(httpPort, socketPort);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    public void start() {
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed",
                    "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
                files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
            }
            executor = Executors.newCachedThreadPool();
            http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
            http.createContext("/", this::handle);
            http.setExecutor(executor);
            http.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(socketPort);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        noops = Executors.newSingleThreadScheduledExecutor();
        io = new SocketIOServer(config);
        io.addConnectListener(client -> onConnect(client, true));
        io.addDisconnectListener(client -> onConnect(client, false));
        for (final String event : DRIVER_EVENTS) {
            io.addEventListener(event, Object.class, (client, data, ack) -> onEvent(client, event, data));
        }
        io.start();
        System.out.println("backend: REST http://" + host + ":" + httpPort + "/api/  socket.io http://" + host + ":" + socketPort);
    }

    public void stop() {
        if (io != null) io.stop();
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (noops != null) noops.shutdownNow();
        io = null;
        http = null;
    }

    public List<String> received() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    private void log(String line) {
        synchronized (lines) {
            lines.add(line);
        }
        System.out.println(line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String text;
        byte[] file = null;
        try {
            Form form = new Form(ex);
            String path = ex.getRequestURI().getPath();
            log("HTTP " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + form);
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (hostHeader != null ? hostHeader : host + ":" + httpPort);
            Object[] result;
            synchronized (this) {
                if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    file = files.get(path.substring(7));
                    result = null;
                } else if (path.startsWith("/api/")) {
                    result = route(ex.getRequestMethod(), path.substring(5), form, ex.getRequestHeaders().getFirst("Authorization"));
                } else {
                    result = new Object[]{404, fail(404, "Not found")};
                }
            }
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            status = (Integer) result[0];
            text = gson.toJson(result[1]).replace("{base}", base);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = gson.toJson(fail(500, String.valueOf(e)));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object[] route(String method, String path, Form f, String auth) {
        Integer id = null;
        StringBuilder key = new StringBuilder(method);
        for (String seg : path.split("/")) {
            boolean digits = seg.matches("\\d+");
            if (digits) id = Integer.valueOf(seg);
            key.append(key.length() == method.length() ? " " : "/").append(digits ? "{id}" : seg);
        }
        switch (key.toString()) {
            case "POST register-driver": return register(f);
            case "GET car-type": return ok(seed.get("car_type"));
            case "POST driver/login": return login(f);
            case "POST driver/forget-password": return forgetPassword(f);
            case "POST customer/booking": return createBooking(f);
            case "GET customer/booking/{id}":
                return bookings.containsKey(id) ? ok(customerView(bookings.get(id))) : notFound();
            case "POST customer/booking/{id}/cancel": return customerCancel(bookings.get(id));
            default:
        }
        if (!key.toString().contains(" driver/")) return notFound();
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Driver me = token == null ? null : drivers.get(tokens.get(token));
        if (me == null) return new Object[]{401, fail(401, "Unauthenticated")};
        switch (key.toString()) {
            case "GET driver/profile": return ok(userJson(me, token));
            case "GET driver/config": return ok(config(me));
            case "POST driver/logout":
                tokens.remove(token);
                return ok(null);
            case "PUT driver/change-password":
                if (!me.password.equals(f.get("old_password"))) return ok(false, 602, "Old password is wrong", null);
                if (blank(f.get("new_password"))) return ok(false, 422, "new_password is required", null);
                me.password = f.get("new_password");
                return ok(null);
            case "POST driver/available":
                me.available = "1".equals(f.get("is_available"));
                if (me.available) dispatch();
                JsonObject a = new JsonObject();
                a.addProperty("is_available", me.available ? 1 : 0);
                return ok(a);
            case "GET driver/booking/history": return history(me, f.get("page"));
            default:
        }
        Booking b = bookings.get(id);
        if (b == null || !(Integer.valueOf(me.id).equals(b.driverId) || (key.toString().startsWith("GET")
                && Integer.valueOf(me.id).equals(b.offeredTo)))) return notFound();
        switch (key.toString()) {
            case "GET driver/booking/{id}": return ok(bookingJson(b));
            case "POST driver/booking/{id}/pick-up":
                if (b.status != PROCESSING) return wrongStatus(b);
                b.status = RUNNING;
                return ok(bookingJson(b));
            case "POST driver/booking/{id}/get-off":
                if (b.status != RUNNING) return wrongStatus(b);
                b.surcharge = f.get("surcharge") == null ? 0 : Integer.parseInt(f.get("surcharge"));
                b.status = COMPLETE;
                b.endTime = dateFormat.format(new Date());
                if (me.freeBooking > 0) {
                    me.freeBooking--;
                    b.driverCharge = 0;
                } else {
                    double percent = Double.parseDouble(seed.get("percent_commission").getAsString());
                    b.driverCharge = (int) -Math.round((b.fare + b.surcharge) * percent / 100);
                }
                me.wallet += b.driverCharge;
                return ok(bookingJson(b));
            case "POST driver/booking/{id}/cancel":
                if (b.status != PROCESSING && b.status != RUNNING) return wrongStatus(b);
                b.status = CANCEL;
                b.cancelReason = f.get("reason") == null ? null : Integer.valueOf(f.get("reason"));
                dispatch();
                return ok(bookingJson(b));
            default:
                return notFound();
        }
    }

    private Object[] register(Form f) {
        for (String name : new String[]{"password", "name", "phone", "id_card", "car_type_id", "license_plates_province",
                "license_plates_district", "license_plates_number"}) {
            if (blank(f.get(name))) return ok(false, 422, name + " is required", null);
        }
        if (findByPhone(f.get("phone")) != null) return ok(false, 704, "Phone already registered", null);
        if (seedItem("car_type", Integer.parseInt(f.get("car_type_id"))) == null) return ok(false, 422, "Unknown car_type_id", null);
        JsonObject defaults = seed.getAsJsonObject("new_driver");
        Driver d = new Driver();
        d.id = drivers.size() + 1;
        d.password = f.get("password");
        d.name = f.get("name");
        d.phone = f.get("phone");
        d.email = f.get("email");
        d.idCard = f.get("id_card");
        d.carTypeId = Integer.parseInt(f.get("car_type_id"));
        d.province = f.get("license_plates_province");
        d.district = f.get("license_plates_district");
        d.number = f.get("license_plates_number");
        d.createdAt = dateFormat.format(new Date());
        d.wallet = defaults.get("wallet").getAsDouble();
        d.freeBooking = defaults.get("free_booking").getAsInt();
        d.star = defaults.get("star").getAsInt();
        if (f.files.containsKey("avatar")) {
            String name = "avatar-" + d.id + "-" + f.fileNames.get("avatar").replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, f.files.get("avatar"));
            d.avatar = "{base}/files/" + name;
        }
        Driver referrer = blank(f.get("reference_code")) ? null : findByPhone(f.get("reference_code"));
        if (referrer != null) referrer.freeBooking++;
        drivers.put(d.id, d);
        return ok(userJson(d, null));
    }

    private Object[] login(Form f) {
        Driver d = findByPhone(f.get("phone"));
        if (d == null || !d.password.equals(f.get("password"))) return ok(false, 600, "Wrong phone or password", null);
        d.fcmToken = f.get("fcm_token");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, d.id);
        return ok(userJson(d, token));
    }

    private Object[] forgetPassword(Form f) {
        Driver d = findByPhone(f.get("phone"));
        if (d == null) return ok(false, 600, "Unknown phone", null);
        d.password = String.format("%06d", new java.util.Random().nextInt(1000000));
        System.out.println("backend: new password for " + d.phone + " is " + d.password);
        return ok(null);
    }

    private Object[] history(Driver me, String pageText) {
        List<Booking> done = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.status == COMPLETE && Integer.valueOf(me.id).equals(b.driverId)) done.add(0, b);
        }
        done.sort((x, y) -> y.endTime.compareTo(x.endTime));
        int page = pageText == null ? 1 : Math.max(1, Integer.parseInt(pageText));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(done.size(), page * 10); i++) {
            Booking b = done.get(i);
            JsonObject o = bookingJson(b);
            o.addProperty("driver_charge", b.driverCharge);
            o.add("driver", userJson(me, null));
            o.addProperty("end_time", b.endTime);
            rows.add(o);
        }
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("last_page", Math.max(1, (done.size() + 9) / 10));
        p.addProperty("total", done.size());
        p.add("data", rows);
        return ok(p);
    }

    private JsonObject config(Driver me) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"env", "payment_method", "booking_cancel_reason", "email_support", "phone_support",
                "notification", "time_waiting", "percent_commission"}) {
            c.add(k, seed.get(k));
        }
        Booking last = null;
        for (Booking b : bookings.values()) {
            if (Integer.valueOf(me.id).equals(b.driverId)) last = b;
        }
        c.add("last_booking", last == null ? JsonNull.INSTANCE : bookingJson(last));
        return c;
    }

    // ---- customer side ----

    private Object[] createBooking(Form f) {
        for (String name : new String[]{"name", "phone", "source", "source_lat", "source_lng", "destination",
                "destination_lat", "destination_lng", "fare", "payment_method_id"}) {
            if (blank(f.get(name))) return ok(false, 422, name + " is required", null);
        }
        Booking b = new Booking();
        b.paymentMethodId = Integer.parseInt(f.get("payment_method_id"));
        if (seedItem("payment_method", b.paymentMethodId) == null) return ok(false, 422, "Unknown payment_method_id", null);
        if (!customers.containsKey(f.get("phone"))) customers.put(f.get("phone"), customers.size() + 1);
        b.id = bookings.size() + 1;
        b.customerId = customers.get(f.get("phone"));
        b.customerName = f.get("name");
        b.customerPhone = f.get("phone");
        b.source = f.get("source");
        b.sourceLat = Double.parseDouble(f.get("source_lat"));
        b.sourceLng = Double.parseDouble(f.get("source_lng"));
        b.destination = f.get("destination");
        b.destinationLat = Double.parseDouble(f.get("destination_lat"));
        b.destinationLng = Double.parseDouble(f.get("destination_lng"));
        b.fare = Integer.parseInt(f.get("fare"));
        bookings.put(b.id, b);
        dispatch();
        return ok(customerView(b));
    }

    private Object[] customerCancel(Booking b) {
        if (b == null) return notFound();
        if (b.status != PROCESSING && b.status != RUNNING) return wrongStatus(b);
        b.status = CANCEL;
        Integer to = b.driverId != null ? b.driverId : b.offeredTo;
        b.offeredTo = null;
        if (to != null) emit(to, "EMIT_CUSTOMER_CANCEL_BOOKING", bookingJson(b));
        return ok(customerView(b));
    }

    private JsonObject customerView(Booking b) {
        JsonObject o = bookingJson(b);
        Driver d = b.driverId == null ? null : drivers.get(b.driverId);
        o.add("driver", d == null ? JsonNull.INSTANCE : userJson(d, null));
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", d == null ? null : d.lat);
        loc.addProperty("lng", d == null ? null : d.lng);
        o.add("driver_location", loc);
        o.add("driver_events", gson.toJsonTree(b.driverEvents));
        o.addProperty("offered_to", b.offeredTo);
        o.addProperty("driver_charge", b.driverCharge);
        o.addProperty("end_time", b.endTime);
        return o;
    }

    // Offers each waiting booking to the nearest available, connected, free driver that has not denied it.
    private void dispatch() {
        for (Booking b : bookings.values()) {
            if (b.status != PROCESSING || b.driverId != null || b.offeredTo != null) continue;
            Driver best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Driver d : drivers.values()) {
                if (!d.available || !sockets.containsKey(d.id) || busy(d) || b.denied.contains(d.id)) continue;
                double distance = d.lat == null ? Double.MAX_VALUE / 2
                        : Math.pow(d.lat - b.sourceLat, 2) + Math.pow((d.lng - b.sourceLng) * Math.cos(Math.toRadians(b.sourceLat)), 2);
                if (best == null || distance < bestDistance) {
                    best = d;
                    bestDistance = distance;
                }
            }
            if (best != null) {
                b.offeredTo = best.id;
                emit(best.id, "EMIT_BOOKING_CAR", bookingJson(b));
            }
        }
    }

    private boolean busy(Driver d) {
        for (Booking b : bookings.values()) {
            if (Integer.valueOf(d.id).equals(b.offeredTo)) return true;
            if (Integer.valueOf(d.id).equals(b.driverId) && (b.status == PROCESSING || b.status == RUNNING)) return true;
        }
        return false;
    }

    // ---- socket.io ----

    private void emit(int driverId, String event, JsonObject data) {
        SocketIOClient client = sockets.get(driverId);
        if (client != null) client.sendEvent(event, gson.toJson(data));
    }

    // socket.io-client 0.8.3 switches to websocket only once its pending poll has ended, and netty-socketio
    // ends one poll with a NOOP when the probe comes: if that NOOP arrives before the probe's answer, the
    // client polls again and waits for that poll until the session is dropped. Like the engine.io server,
    // end the polls of a client that is still polling, every 250 ms for the 10 s an upgrade may take.
    private void endPollsUntilUpgraded(SocketIOClient client, int times) {
        ClientHead base = ((NamespaceClient) client).getBaseClient();
        if (times == 0 || base.getCurrentTransport() != Transport.POLLING || !base.isConnected()) return;
        base.send(new Packet(PacketType.NOOP), Transport.POLLING);
        noops.schedule(() -> endPollsUntilUpgraded(client, times - 1), 250, TimeUnit.MILLISECONDS);
    }

    private synchronized void onConnect(SocketIOClient client, boolean connected) {
        if (connected) endPollsUntilUpgraded(client, 40);
        String userId = client.getHandshakeData().getSingleUrlParam("user_id");
        String type = client.getHandshakeData().getSingleUrlParam("user_type");
        log("SOCKET " + (connected ? "connect" : "disconnect") + " user_id=" + userId + " user_type=" + type);
        if (!"DRIVER".equals(type) || userId == null || !userId.matches("\\d+")) return;
        Integer id = Integer.valueOf(userId);
        if (connected) {
            sockets.put(id, client);
        } else if (sockets.get(id) == client) {
            sockets.remove(id);
            for (Booking b : bookings.values()) {
                if (id.equals(b.offeredTo)) b.offeredTo = null;
            }
            dispatch();
        }
    }

    private synchronized void onEvent(SocketIOClient client, String event, Object data) {
        String userId = client.getHandshakeData().getSingleUrlParam("user_id");
        String payload = data == null ? "" : data instanceof String ? (String) data : gson.toJson(data);
        log("SOCKET " + event + " user_id=" + userId + " " + payload);
        JsonObject o = payload.isEmpty() ? new JsonObject() : new JsonParser().parse(payload).getAsJsonObject();
        Driver d = userId != null && userId.matches("\\d+") ? drivers.get(Integer.valueOf(userId)) : null;
        if (d == null) return;
        if (o.has("lat") && o.has("lng")) {
            d.lat = o.get("lat").getAsDouble();
            d.lng = o.get("lng").getAsDouble();
        }
        Booking b = null;
        if (o.has("booking_id")) {
            b = bookings.get(o.get("booking_id").getAsInt());
        } else if (o.has("customer_id")) {
            for (Booking x : bookings.values()) {
                if (x.customerId == o.get("customer_id").getAsInt() && Integer.valueOf(d.id).equals(x.driverId)) b = x;
            }
        }
        switch (event) {
            case "LISTEN_DRIVER_IS_AVAILABLE":
                dispatch();
                break;
            case "LISTEN_DRIVER_REPLY_BOOKING":
                int from = o.has("driver_id") ? o.get("driver_id").getAsInt() : d.id;
                if (b == null || b.status != PROCESSING || b.driverId != null || (b.offeredTo != null && b.offeredTo != from)) break;
                b.offeredTo = null;
                if (o.has("key") && o.get("key").getAsInt() == 1) {
                    b.driverId = from;
                } else {
                    b.denied.add(from);
                    dispatch();
                }
                break;
            case "LISTEN_DRIVER_ARRIVAL":
            case "LISTEN_DRIVER_CANCEL_BOOKING":
            case "LISTEN_FINISH_BOOKING":
                if (b != null) b.driverEvents.add(event);
                dispatch();
                break;
            default:
        }
    }

    // ---- JSON ----

    private JsonObject bookingJson(Booking b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        JsonObject c = new JsonObject();
        c.addProperty("id", b.customerId);
        c.addProperty("name", b.customerName);
        c.addProperty("phone", b.customerPhone);
        o.add("customer", c);
        o.addProperty("fare", b.fare);
        o.addProperty("surcharge", b.surcharge);
        o.add("payment_method", seedItem("payment_method", b.paymentMethodId));
        o.addProperty("source", b.source);
        o.addProperty("source_lat", b.sourceLat);
        o.addProperty("source_lng", b.sourceLng);
        o.addProperty("destination", b.destination);
        o.addProperty("destination_lat", b.destinationLat);
        o.addProperty("destination_lng", b.destinationLng);
        o.addProperty("status", b.status);
        return o;
    }

    private JsonObject userJson(Driver d, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("email", d.email);
        o.addProperty("phone", d.phone);
        o.addProperty("address", d.address);
        o.addProperty("avatar", d.avatar);
        o.addProperty("created_at", d.createdAt);
        o.addProperty("login_token", token);
        o.addProperty("wallet", d.wallet);
        o.addProperty("free_booking", d.freeBooking);
        o.addProperty("star", d.star);
        JsonObject car = new JsonObject();
        car.add("car_type", seedItem("car_type", d.carTypeId));
        car.addProperty("license_plates_province", d.province);
        car.addProperty("license_plates_district", d.district);
        car.addProperty("license_plates_number", d.number);
        o.add("main_car", car);
        return o;
    }

    // The seed list's item (car_type, payment_method) with this id, or null.
    private JsonElement seedItem(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e;
        }
        return null;
    }

    private Driver findByPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) return d;
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Object[] ok(Object data) {
        return ok(true, 200, "OK", data);
    }

    private static Object[] ok(boolean success, int code, String message, Object data) {
        return new Object[]{200, envelope(success, code, message, data)};
    }

    private static Object[] notFound() {
        return new Object[]{404, fail(404, "Not found")};
    }

    private static Object[] wrongStatus(Booking b) {
        return ok(false, 409, "Booking " + b.id + " has status " + b.status, null);
    }

    private static Map<String, Object> fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    private static Map<String, Object> envelope(boolean success, int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }
}
