package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's REST backend, which can't be had here. It runs in-process on the JDK's
 * HTTP server at 127.0.0.1, reached through Java's proxy setting so the addresses in the app stay.
 * Users, OTPs and profiles live in memory; states, cities, problem areas, questions, answers,
 * texts and flash images come from stubs/content.json and stubs/images/.
 */
public class Backend {
    private static final String IMAGE_ROOT = "http://dev-api.example/";
    private static Backend running;

    private final JSONObject content;
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private Backend(JSONObject content) {
        this.content = content;
    }

    /** Starts the stand-in once and points http.proxyHost/http.proxyPort at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (running == null) {
            Backend backend = new Backend(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/content.json")), StandardCharsets.UTF_8)));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", backend::handle);
            server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            running = backend;
        }
    }

    /** The OTP last issued to a mobile number, for tests that type it as the user would. */
    public static synchronized String otpOf(String phone) throws JSONException {
        return running.usersByPhone.get(phone).getString("OTP");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/Images/")) {
                byte[] image = image(path.substring("/Images/".length()));
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            Map<String, Object> form = new HashMap<>();
            JSONObject request = parse(exchange.getRequestHeaders().getFirst("Content-Type"), body, form);
            JSONObject reply = answer(path.substring(path.indexOf("/api/") + 5), request, form);
            if (reply == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JSONObject answer(String call, JSONObject request, Map<String, Object> form) throws Exception {
        JSONObject reply = new JSONObject();
        JSONObject objUser = request.optJSONObject("objUser");
        switch (call) {
            case "Auth/RegisterUser": {
                String phone = objUser.getString("PhoneNo");
                if (usersByPhone.containsKey(phone)) {
                    return reply.put("user", JSONObject.NULL).put("Response", errors("Mobile number already registered"));
                }
                JSONObject user = new JSONObject(objUser.toString());
                user.put("Id", String.valueOf(nextId++)).put("Verified", false).put("ProfilePic", "")
                        .put("DOB", convert(objUser.optString("DOB"), "MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss"))
                        .put("IsSchlChildren", objUser.optInt("IsSchlChildren") == 1)
                        .put("OTP", newOtp());
                usersByPhone.put(phone, user);
                return reply.put("user", new JSONObject().put("Id", user.get("Id")).put("OTP", user.get("OTP")))
                        .put("Response", message("Registered; an OTP has been sent to " + phone));
            }
            case "Auth/VerifyOTPNewUser": {
                JSONObject user = usersByPhone.get(objUser.optString("PhoneNo"));
                if (user == null) {
                    return reply.put("user", JSONObject.NULL).put("Response", errors("Mobile number not registered"));
                }
                user.put("Verified", true);
                return reply.put("user", new JSONObject().put("Id", user.get("Id"))).put("Response", message("Mobile number verified"));
            }
            case "Auth/ResendOTP": {
                JSONObject user = usersByPhone.get(request.optString("Username"));
                if (user == null) {
                    return reply.put("OTP", JSONObject.NULL).put("Status", "0").put("Message", "Mobile number not registered");
                }
                user.put("OTP", newOtp());
                return reply.put("OTP", user.get("OTP")).put("Status", "1").put("Message", "A new OTP has been sent");
            }
            case "Auth/ValidateWebUser": {
                JSONObject user = usersByPhone.get(objUser.optString("PhoneNo"));
                if (user == null || !user.getString("Password").equals(objUser.optString("Password"))) {
                    return reply.put("user", JSONObject.NULL).put("Response", errors("Invalid mobile number or password"));
                }
                JSONObject found = new JSONObject().put("Id", user.get("Id")).put("FullName", user.get("FullName"));
                if (!user.getBoolean("Verified")) {
                    user.put("OTP", newOtp());
                    found.put("OTP", user.get("OTP"));
                }
                return reply.put("user", found).put("Response", message("Welcome " + user.get("FullName")));
            }
            case "Auth/ForgotPassword": {
                JSONObject user = usersByPhone.get(request.optString("UserName"));
                if (user == null) {
                    return reply.put("Status", "2").put("OTP", JSONObject.NULL).put("Message", "Mobile number not registered");
                }
                user.put("OTP", newOtp());
                return reply.put("Status", "1").put("OTP", user.get("OTP")).put("Message", "A password reset OTP has been sent");
            }
            case "Auth/GetUserDetails": {
                JSONObject user = userById(objUser.optString("Id"));
                if (user == null) {
                    return reply.put("user", JSONObject.NULL).put("Response", errors("No such user"));
                }
                JSONObject details = new JSONObject();
                for (String key : new String[]{"FullName", "PhoneNo", "EmailId", "DOB", "Gender", "Age", "State", "City", "ProfilePic", "IsSchlChildren"}) {
                    details.put(key, user.get(key));
                }
                return reply.put("user", details);
            }
            case "Auth/UpdateUserDetails": {
                JSONObject user = userById(String.valueOf(form.get("Id")));
                if (user == null) {
                    return reply.put("Response", errors("No such user"));
                }
                for (String key : new String[]{"FullName", "EmailId", "PhoneNo", "Gender", "State", "City", "Age"}) {
                    user.put(key, form.get(key));
                }
                user.put("DOB", convert((String) form.get("DOB"), "MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss"));
                user.put("IsSchlChildren", Boolean.parseBoolean(String.valueOf(form.get("IsSchlChildren"))));
                for (Object value : form.values()) {
                    if (value instanceof byte[]) {
                        String name = "profile/" + user.get("Id") + "-" + System.nanoTime() + ".png";
                        uploads.put(name, (byte[]) value);
                        user.put("ProfilePic", IMAGE_ROOT + "Images/" + name);
                    }
                }
                return reply.put("Response", message("Profile updated"));
            }
            case "MasterTable/GetStates": {
                JSONArray states = new JSONArray();
                for (Iterator<String> it = content.getJSONObject("states").keys(); it.hasNext(); ) {
                    states.put(new JSONObject().put("State", it.next()));
                }
                return reply.put("StateList", states);
            }
            case "MasterTable/GetCitiesByState": {
                JSONArray cities = new JSONArray();
                JSONArray names = content.getJSONObject("states").optJSONArray(request.optString("State"));
                for (int i = 0; names != null && i < names.length(); i++) {
                    cities.put(new JSONObject().put("City", names.getString(i)));
                }
                return reply.put("CityList", cities);
            }
            case "ProblemAreasMaster/GetProblemAreaMasterList": {
                JSONArray list = new JSONArray();
                for (String language : new String[]{"ENG", "HIN"}) {
                    for (JSONObject category : each(content.getJSONArray("categories"))) {
                        list.put(new JSONObject().put("PAreaId", category.get("id")).put("Catagories", category.get(language)).put("LanguageCode", language));
                    }
                }
                return reply.put("ProblemAreasList", list);
            }
            case "Questions/GetQuestions": {
                JSONArray list = new JSONArray();
                for (String language : new String[]{"ENG", "HIN"}) {
                    for (JSONObject question : each(content.getJSONArray("questions"))) {
                        if (question.getString("category").equals(request.optString("PAreaId"))) {
                            list.put(new JSONObject().put("QuestionId", question.get("id")).put("PAreaId", question.get("category"))
                                    .put("Questions", question.get(language)).put("LanguageCode", language));
                        }
                    }
                }
                return reply.put("QuestionsList", list);
            }
            case "Answers/GetAnswers": {
                JSONArray list = new JSONArray();
                JSONObject answer = content.getJSONObject("answers").optJSONObject(request.optString("QuestionId"));
                for (int i = 0; answer != null && i < 2; i++) {
                    String language = i == 0 ? "ENG" : "HIN";
                    list.put(new JSONObject().put("Id", request.optString("QuestionId") + language).put("QuestionId", request.optString("QuestionId"))
                            .put("Answer", answer.get(language)).put("Isliked", false));
                }
                return reply.put("AnswersList", list);
            }
            case "Settings/GetAboutUs":
            case "Settings/GetTermsOfUse":
            case "Settings/GetPrivacyPolicy": {
                String name = call.substring("Settings/Get".length());
                return reply.put(name, new JSONObject().put(name, content.getJSONObject("texts").getString(name)));
            }
            case "Verticals/GetFlashImages": {
                JSONArray list = new JSONArray();
                JSONArray names = content.getJSONArray("flashImages");
                for (int i = 0; i < names.length(); i++) {
                    list.put(new JSONObject().put("ImagePath", "Images/" + names.getString(i)));
                }
                return reply.put("FlashImagesList", list);
            }
            default:
                return null;
        }
    }

    private byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        return name.contains("/") || !Files.exists(Paths.get("stubs/images", name)) ? null : Files.readAllBytes(Paths.get("stubs/images", name));
    }

    private JSONObject userById(String id) throws JSONException {
        for (JSONObject user : usersByPhone.values()) {
            if (user.getString("Id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    private String newOtp() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    private static JSONObject errors(String text) throws JSONException {
        return new JSONObject().put("Errors", text);
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("Message", text);
    }

    private static String convert(String date, String from, String to) throws java.text.ParseException {
        return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(date));
    }

    private static Iterable<JSONObject> each(JSONArray array) throws JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /**
     * The request as JSON; form and multipart fields go into form instead (a file part as its
     * bytes), and an empty JSON object is returned for them.
     */
    private static JSONObject parse(String type, byte[] body, Map<String, Object> form) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/json")) {
            return text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                int nameAt = headers.indexOf("name=\"") + 6;
                String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
                if (headers.contains("filename=")) {
                    form.put("file:" + name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return new JSONObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
