/*
 * Stand-in for the shop's server, which can't be had: every api-*.html path of ApiInterface,
 * answering in JSON with status 200 on success and another status and a message on refusal. Its
 * state lives in memory while it runs, seeded from shop-data.json; it listens on loopback only and
 * serves one plain placeholder image for every image URL. The OTP of a sign-up is printed, as an
 * SMS gateway would deliver it.
 */
package com.elrovo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final String[] ADDRESS = {"flat_no", "street", "colony", "city", "state", "pincode", "landmark"};
    private static final String[] PROFILE = {"name", "email", "state", "city", "pincode"};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final String base;
    private byte[] placeholder;
    private JsonObject data;
    private Map<String, JsonObject> users;
    private Map<String, Integer> otps;
    private Map<String, Map<String, JsonObject>> carts;
    private Map<String, String> orderIds;
    private Map<String, JsonArray> history;
    private Map<String, JsonObject> addresses;
    private int nextId;

    /**
     * Starts on the loopback port given (0: any free one) and points the app's setting
     * "elrovo.server" at it.
     */
    public static ShopServer start(int port) throws IOException {
        ShopServer shop = new ShopServer(port);
        System.setProperty("elrovo.server", shop.base + "/");
        return shop;
    }

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
        reset();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Forgets every change and goes back to the seed data.
     */
    public synchronized void reset() {
        data = gson.fromJson(new InputStreamReader(ShopServer.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        users = new LinkedHashMap<>();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(text(user.getAsJsonObject(), "userid"), user.getAsJsonObject());
        }
        otps = new HashMap<>();
        carts = new HashMap<>();
        orderIds = new HashMap<>();
        history = new HashMap<>();
        addresses = new HashMap<>();
        nextId = 1000;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        if (path.startsWith("images/")) {
            body = placeholder;
            type = "image/png";
        } else {
            Map<String, String> fields = fields(exchange);
            synchronized (this) {
                body = gson.toJson(answer(path, fields)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Form fields of a url-encoded or multipart body; none for an empty one.
     */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null) {
            return fields;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (head > 0 && name.find() && name.start() < head) {
                    fields.put(name.group(1), part.substring(head + 4, part.length() - 2));
                }
            }
        }
        return fields;
    }

    private JsonObject answer(String path, Map<String, String> f) {
        String userid = f.get("userid");
        switch (path) {
            case "api-slider.html": {
                JsonArray slides = new JsonArray();
                for (JsonElement slide : data.getAsJsonArray("slides")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("image", base + slide.getAsString());
                    slides.add(item);
                }
                return ok("Slider", slides);
            }
            case "api-maincat.html":
                return list(data.getAsJsonArray("categories"), null, null, "No categories");
            case "api-subcat.html":
                return list(data.getAsJsonArray("subcategories"), f.get("cat_id"), null, "No subcategories in this category");
            case "api-productListing.html":
                return list(data.getAsJsonArray("products"), f.get("cat_id"), f.get("sub_cat_id"), "No products found");
            case "api-signup.html": {
                String mobile = f.get("mobile");
                if (empty(mobile) || empty(f.get("password"))) {
                    return refuse(400, "Mobile and password are required");
                }
                if (userByMobile(mobile) != null) {
                    return refuse(409, "This mobile is already registered");
                }
                JsonObject user = new JsonObject();
                user.addProperty("userid", String.valueOf(++nextId));
                user.addProperty("mobile", mobile);
                user.addProperty("password", f.get("password"));
                for (String key : PROFILE) {
                    user.addProperty(key, f.getOrDefault(key, ""));
                }
                user.addProperty("image", "");
                user.addProperty("verified", false);
                users.put(text(user, "userid"), user);
                sendOtp(mobile);
                return ok("OTP sent to " + mobile, null);
            }
            case "api-otpvarify.html": {
                JsonObject user = userByMobile(f.get("mobile"));
                Integer otp = otps.get(f.get("mobile"));
                if (user == null || otp == null || !String.valueOf(otp).equals(f.get("otp"))) {
                    return refuse(401, "Invalid OTP");
                }
                otps.remove(f.get("mobile"));
                user.remove("verified");
                return userAnswer("Mobile verified", user);
            }
            case "api-resendotp.html": {
                if (!otps.containsKey(f.get("mobile"))) {
                    return refuse(404, "No sign-up waits for this mobile");
                }
                sendOtp(f.get("mobile"));
                return ok("OTP sent again", null);
            }
            case "api-login.html": {
                JsonObject user = userByMobile(f.get("mobile"));
                if (user == null || user.has("verified") || !text(user, "password").equals(f.get("password"))) {
                    return refuse(401, "Invalid mobile number or password");
                }
                return userAnswer("Login successful", user);
            }
            case "api-forgetpassword.html":
                if (userByMobile(f.get("mobile")) == null) {
                    return refuse(404, "This mobile is not registered");
                }
                return ok("Password reset instructions sent to " + f.get("mobile"), null);
            case "api-changepassword.html": {
                JsonObject user = users.get(userid);
                if (user == null || !text(user, "password").equals(f.get("old_password"))) {
                    return refuse(401, "Old password is incorrect");
                }
                if (empty(f.get("new_password"))) {
                    return refuse(400, "New password is required");
                }
                user.addProperty("password", f.get("new_password"));
                return ok("Password changed", null);
            }
            case "api-editprofile.html": {
                JsonObject user = users.get(userid);
                if (user == null) {
                    return refuse(404, "Unknown user");
                }
                for (String key : PROFILE) {
                    if (f.containsKey(key)) {
                        user.addProperty(key, f.get(key));
                    }
                }
                return userAnswer("Profile updated", user);
            }
            case "api-addToCart.html": {
                JsonObject product = find(data.getAsJsonArray("products"), "product_id", f.get("product_id"));
                if (users.get(userid) == null || product == null) {
                    return refuse(404, "Unknown user or product");
                }
                JsonObject line = new JsonObject();
                line.addProperty("product_id", f.get("product_id"));
                line.addProperty("name", text(product, "name"));
                line.addProperty("image", text(product, "image"));
                for (String key : new String[]{"qty", "weight", "regular_price", "sale_price"}) {
                    line.addProperty(key, f.get(key));
                }
                JsonObject option = find(product.getAsJsonArray("price"), "weight", f.get("weight"));
                line.addProperty("discount", option == null ? 0 : option.get("discount").getAsDouble());
                carts.computeIfAbsent(userid, k -> new LinkedHashMap<>()).put(f.get("product_id"), line);
                orderIds.computeIfAbsent(userid, k -> "ORD" + (++nextId));
                return ok("Added to cart", null);
            }
            case "api-removeFromCart.html": {
                Map<String, JsonObject> cart = carts.get(userid);
                if (cart == null || cart.remove(f.get("product_id")) == null) {
                    return refuse(404, "This product is not in the cart");
                }
                return ok("Removed from cart", null);
            }
            case "api-cartDetail.html": {
                Map<String, JsonObject> cart = carts.get(userid);
                if (cart == null || cart.isEmpty()) {
                    return refuse(404, "Your cart is empty");
                }
                JsonArray lines = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject line : cart.values()) {
                    lines.add(withImage(line));
                    total = total.add(lineTotal(line));
                }
                JsonObject answer = ok("Cart", lines);
                answer.addProperty("orderid", orderIds.get(userid));
                answer.addProperty("total", total.toPlainString());
                return answer;
            }
            case "api-userAddress.html": {
                if (users.get(userid) == null) {
                    return refuse(404, "Unknown user");
                }
                JsonObject address = new JsonObject();
                for (String key : ADDRESS) {
                    address.addProperty(key, f.getOrDefault(key, ""));
                }
                addresses.put(userid, address);
                JsonArray list = new JsonArray();
                list.add(address);
                return ok("Address saved", list);
            }
            case "api-deliveryAddress.html": {
                JsonObject address = addresses.get(userid);
                if (address == null) {
                    return refuse(404, "No delivery address saved");
                }
                StringBuilder line = new StringBuilder();
                for (String key : ADDRESS) {
                    if (!empty(text(address, key))) {
                        line.append(line.length() == 0 ? "" : ", ").append(text(address, key));
                    }
                }
                JsonObject answer = ok("Delivery address", null);
                answer.addProperty("address", line.toString());
                return answer;
            }
            case "api-timeSlot.html": {
                JsonArray slots = new JsonArray();
                for (JsonElement slot : data.getAsJsonArray("timeslots")) {
                    JsonObject item = new JsonObject();
                    item.add("timeslot", slot);
                    slots.add(item);
                }
                return ok("Time slots", slots);
            }
            case "api-placeOrder.html": {
                Map<String, JsonObject> cart = carts.get(userid);
                if (cart == null || cart.isEmpty() || !orderIds.get(userid).equals(f.get("orderid"))) {
                    return refuse(400, "No open order with this id");
                }
                if (empty(f.get("timeslot"))) {
                    return refuse(400, "Please choose a delivery time slot");
                }
                JsonArray orders = history.computeIfAbsent(userid, k -> new JsonArray());
                String placed = new SimpleDateFormat("dd MMM yyyy HH:mm").format(new Date());
                for (JsonObject line : cart.values()) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"name", "image", "qty", "weight"}) {
                        item.add(key, line.get(key));
                    }
                    item.addProperty("orderid", f.get("orderid"));
                    item.addProperty("status", "Placed");
                    item.addProperty("order_place_time", placed);
                    item.addProperty("delivery_date", f.get("delivery_date"));
                    item.addProperty("timeslot", f.get("timeslot"));
                    item.addProperty("price", text(line, "sale_price"));
                    item.addProperty("product_total_price", lineTotal(line).toPlainString());
                    orders.add(item);
                }
                cart.clear();
                orderIds.remove(userid);
                return ok("Order placed", null);
            }
            case "api-orderHistory.html": {
                JsonArray orders = history.get(userid);
                if (orders == null) {
                    return refuse(404, "No orders yet");
                }
                JsonArray list = new JsonArray();
                for (JsonElement order : orders) {
                    list.add(withImage(order.getAsJsonObject()));
                }
                return ok("Order history", list);
            }
            default:
                return refuse(404, "No such service: " + path);
        }
    }

    /**
     * The items whose cat_id and sub_cat_id match those given; an id not given or empty matches all.
     */
    private JsonObject list(JsonArray items, String catId, String subCatId, String none) {
        JsonArray list = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ((empty(catId) || catId.equals(text(item, "cat_id"))) && (empty(subCatId) || subCatId.equals(text(item, "sub_cat_id")))) {
                list.add(withImage(item));
            }
        }
        return list.size() == 0 ? refuse(404, none) : ok("Found " + list.size(), list);
    }

    private void sendOtp(String mobile) {
        int otp = 1000 + random.nextInt(9000);
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": your OTP is " + otp);
    }

    private JsonObject userAnswer(String message, JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonArray list = new JsonArray();
        list.add(shown);
        return ok(message, list);
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (text(user, "mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static BigDecimal lineTotal(JsonObject line) {
        return new BigDecimal(text(line, "sale_price")).multiply(new BigDecimal(text(line, "qty"))).stripTrailingZeros();
    }

    private JsonObject withImage(JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (!empty(text(item, "image"))) {
            copy.addProperty("image", base + text(item, "image"));
        }
        return copy;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject ok(String message, JsonArray data) {
        JsonObject answer = refuse(200, message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject refuse(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}
