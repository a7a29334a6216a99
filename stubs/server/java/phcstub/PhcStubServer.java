/*
 * PhcStubServer: a stand-in for the app's servers, for the tests and the start.
 * One process answers every URL the app calls, on https, routing by path only (every
 * host name the app uses maps to 127.0.0.1 through stubs/hosts). It keeps one in-memory store,
 * loaded from seed.json and grown by what the app sends, and computes every answer from it.
 * Like a server that keeps health data private, it answers the API over TLS only (plain http gets 403);
 * the doctors' signature images stay public on both.
 * Args: --seed <seed.json> --keystore <PKCS12 file> --storepass <pw> [--http-port 80] [--https-port 443]
 */
package phcstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PhcStubServer {

    interface Route { JsonElement answer(Map<String, String> p, JsonObject body); }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String SIGNATURE_PATH = "/resource/img/doctor_signature/";
    static final String[] SITE_KEYS = {"project_id", "project_title", "site_title", "address_1", "address_2",
            "phone", "auto_barcode_generator", "logo_image"};
    static final String[] READINGS = {"height", "weight", "bmi", "waist", "hip", "waist_hip_ratio", "temperature",
            "oxygen_of_blood", "bp_sys", "bp_dia", "blood_glucose", "blood_glucose_type", "blood_hemoglobin",
            "cholesterol", "urinary_glucose", "urinary_protein", "urinary_urobilinogen", "pulse_rate", "arrhythmia",
            "uric_acid", "hbsag", "additional_test", "color_status", "blood_group", "donor", "smoking_val"};
    /** Names the checkup save/edit forms use where they differ from the stored reading names. */
    static final Map<String, String> SENT_NAME = Map.of("oxygen_of_blood", "oxigen_blood", "bp_sys", "blood_sys",
            "bp_dia", "blood_dia", "blood_glucose", "blood_sugar", "blood_glucose_type", "blood_glucose_status",
            "urinary_glucose", "urine_sugar", "urinary_protein", "urine_protein", "pulse_rate", "pulse_ratio",
            "arrhythmia", "rhythm", "color_status", "overall_health_status");
    static final String[] MEMBER_KEYS = {"family_id", "username", "email", "password", "guardian_name", "first_name",
            "last_name", "sex", "marital_sts", "nid", "bid", "blood_group", "age", "date_of_birth", "address", "mobile"};

    final JsonObject db;
    final Map<String, Route> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i], args[i + 1]);
        PhcStubServer stub = new PhcStubServer(
                JsonParser.parseString(Files.readString(Path.of(a.get("--seed")))).getAsJsonObject());
        int httpPort = Integer.parseInt(a.getOrDefault("--http-port", "80"));
        int httpsPort = Integer.parseInt(a.getOrDefault("--https-port", "443"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(a.get("--keystore"), a.get("--storepass"))));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", stub::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("PhcStubServer listening on http://127.0.0.1:" + httpPort
                + " and https://127.0.0.1:" + httpsPort);
    }

    static SSLContext sslContext(String file, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(file))) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    PhcStubServer(JsonObject seed) {
        db = seed;
        for (String name : new String[]{"sites", "accounts", "families", "checkups", "prescriptions", "surveys",
                "covid_assessments", "appointments", "doctor_calls", "uploads"})
            if (!db.has(name)) db.add(name, new JsonArray());
        // login area
        routes.put("/api/phc_api/user_and_site_list", this::userAndSiteList);
        routes.put("/api/sign_in", this::staffSignIn);
        routes.put("/apiv2/member_sign_in", this::memberSignIn);
        routes.put("/apiv2/ghealth_dashboard_statistics_staff", this::staffStatistics);
        routes.put("/apiv2/dashboard_statistics_staff", this::staffStatistics);
        routes.put("/apiv2/dashboard_statistics_member", this::memberStatistics);
        routes.put("/apiv2/member_sign_up", this::memberSignUp);
        routes.put("/apiv2/member_document_upload", this::documentUpload);
        // registration area
        routes.put("/api/phc_api/phc_android_reginfo_api", this::register);
        routes.put("/api/phc_api/api_family_insert_android", this::familyInsert);
        routes.put("/api/phc_api/family_list", this::familyList);
        routes.put("/api/phc_api/phc_android_reg_sync", this::registrationSync);
        routes.put("/api/phc_api/phc_android_family_sync", this::familySync);
        routes.put("/api/phc_api/phc_android_checkup_sync", this::checkupSync);
        routes.put("/api/phc_api/phc_android_survey", this::survey);
        // checkup area
        routes.put("/api/phc_api/phc_android_checkupinfo_api", this::saveCheckup);
        routes.put("/api/phc_api/phc_android_edit_latest_checkup", this::editLatestCheckup);
        routes.put("/api/phc_api/phc_android_patient_details", this::patientDetails);
        routes.put("/api/phc_api/phc_android_latest_checkup_details", this::latestCheckup);
        routes.put("/api/phc_api/phc_android_checkup_id_list", this::checkupIdList);
        routes.put("/api/phc_api/doctor_consultency", this::doctorCall);
        routes.put("/apiv2/ghealth_checkup_history_member", this::checkupHistory);
        routes.put("/apiv2/ghealth_covid_history_member", this::covidHistory);
        // survey area
        routes.put("/apiv2/ghealth_covid_save_ans", this::covidSave);
        // appointment area
        routes.put("/apiv2/ghealth_doctor_appointment_list_staff", (p, b) -> appointments(a -> true));
        routes.put("/apiv2/ghealth_doctor_appointment_list_doctor",
                (p, b) -> appointments(a -> eq(s(a, "doctor_username"), p.get("username"))));
        routes.put("/apiv2/ghealth_doctor_appointment_list_patient",
                (p, b) -> appointments(a -> eq(s(a, "username"), p.get("username"))));
        routes.put("/apiv2/doctor_list_staff", this::doctorList);
        routes.put("/apiv2/doctor_appointment_request", this::appointmentRequest);
        routes.put("/apiv2/doctor_appointment_assign_doctor", this::assignDoctor);
        routes.put("/api/phc_api/prescription_except_client", this::prescription);
        routes.put("/api/phc_api/prescription_except_partner", this::prescription);
    }

    // ---------------------------------------------------------------- plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(SIGNATURE_PATH)) {
                byte[] png = signature(path.substring(SIGNATURE_PATH.length()));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (!(ex instanceof HttpsExchange)) {
                send(ex, 403, "application/json; charset=utf-8", GSON.toJson(fail("Use https")).getBytes(UTF_8));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            JsonObject json = null;
            if (body.trim().startsWith("{")) json = JsonParser.parseString(body).getAsJsonObject();
            else form(body, p);
            Route route = routes.get(path.replaceAll("/+$", ""));
            JsonElement answer;
            int code = 200;
            if (route == null) {
                code = 404;
                answer = fail("Unknown path " + path);
            } else if (!ex.getRequestMethod().equals("POST")) {
                code = 405;
                answer = fail("Use POST");
            } else synchronized (db) {
                answer = route.answer(p, json);
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(fail("Server error: " + e)).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** A form value the app sent Base64-encoded, decoded as UTF-8 text. */
    static String d(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? null : new String(Base64.getMimeDecoder().decode(v), UTF_8);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else o.addProperty(k, v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean eq(String a, String b) { return a != null && a.equals(b); }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static JsonObject fail(String message) { return obj("success", 0, "message", message); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) put(o, k, s(from, k));
        return o;
    }

    List<JsonObject> where(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(list)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = where(list, test);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject add(String list, JsonObject item) {
        db.getAsJsonArray(list).add(item);
        return item;
    }

    String nextId(String list, String key) {
        long max = 0;
        for (JsonObject o : where(list, o -> true)) {
            String v = s(o, key);
            if (v != null && v.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(v));
        }
        return String.valueOf(max + 1);
    }

    /** An account by user name, by a member's barcode, or by e-mail. */
    JsonObject account(String name) {
        if (blank(name)) return null;
        JsonObject a = first("accounts", o -> eq(s(o, "username"), name) || eq(s(o, "barcode"), name));
        return a != null ? a : first("accounts", o -> name.equalsIgnoreCase(s(o, "email")));
    }

    JsonObject member(String barcode) {
        return blank(barcode) ? null : first("accounts", o -> eq(s(o, "role"), "5") && eq(s(o, "barcode"), barcode));
    }

    JsonArray sites() {
        JsonArray a = new JsonArray();
        for (JsonObject site : where("sites", o -> true)) a.add(copy(site, SITE_KEYS));
        return a;
    }

    /** Next free 10-digit barcode, one above the highest numeric barcode in the store. */
    String newBarcode() {
        long max = 1000000000L;
        for (JsonObject o : where("accounts", o -> true)) {
            String b = s(o, "barcode");
            if (b != null && b.matches("\\d{10}")) max = Math.max(max, Long.parseLong(b));
        }
        return String.valueOf(max + 1);
    }

    /** Stores a new member (role 5); an empty barcode gets a new one, an empty user name the barcode. */
    JsonObject addMember(Function<String, String> field, String barcode, String registrar, String site, String date) {
        JsonObject m = obj("id", nextId("accounts", "id"), "role", "5", "barcode", blank(barcode) ? newBarcode() : barcode);
        for (String k : MEMBER_KEYS) put(m, k, field.apply(k));
        if (blank(s(m, "username"))) put(m, "username", s(m, "barcode"));
        String fullname = ((s(m, "first_name") == null ? "" : s(m, "first_name")) + " "
                + (s(m, "last_name") == null ? "" : s(m, "last_name"))).trim();
        put(m, "fullname", fullname);
        put(m, "register_name", registrar);
        put(m, "site_id", site);
        put(m, "create_date", blank(date) ? now() : date);
        return add("accounts", m);
    }

    static String sexOf(JsonObject member) {
        String sex = s(member, "sex");
        return sex == null ? "" : sex.trim().toLowerCase().startsWith("f") ? "f"
                : sex.trim().toLowerCase().startsWith("m") ? "m" : "";
    }

    // ---------------------------------------------------------------- login area

    JsonElement userAndSiteList(Map<String, String> p, JsonObject b) {
        JsonArray users = new JsonArray();
        for (JsonObject u : where("accounts", o -> eq(s(o, "role"), "2")))
            users.add(obj("user_id", s(u, "id"), "user_name", s(u, "username"), "user_email", s(u, "email"),
                    "user_password", s(u, "password")));
        return obj("success", 1, "message", "User and site list", "site_info", sites(), "user_info", users);
    }

    JsonElement staffSignIn(Map<String, String> p, JsonObject b) {
        JsonObject u = account(d(p, "user_name"));
        if (u == null || !eq(s(u, "password"), d(p, "password"))) return fail("Invalid username or password!");
        if (!eq(s(u, "role"), "2")) return fail("This account is not a health worker account!");
        return obj("success", 1, "message", "You have logged in successfully!", "api_key", s(u, "api_key"),
                "account", copy(u, "id", "username", "email", "fullname"), "site_info", sites());
    }

    JsonElement memberSignIn(Map<String, String> p, JsonObject b) {
        JsonObject u = account(p.get("username"));
        if (u == null || !eq(s(u, "password"), p.get("password"))) return fail("Invalid username or password!");
        JsonObject account = copy(u, "id", "username", "email", "fullname", "mobile");
        put(account, "gender", s(u, "sex"));
        String role = s(u, "role");
        JsonArray roles = new JsonArray();
        roles.add(obj("role_id", role, "role_name",
                eq(role, "5") ? "Member" : eq(role, "4") ? "Doctor" : eq(role, "2") ? "Health Worker" : "Other"));
        return obj("success", 1, "message", "Welcome " + s(u, "fullname"), "account", account,
                "site_info", sites(), "role_info", roles);
    }

    JsonElement staffStatistics(Map<String, String> p, JsonObject b) {
        List<JsonObject> members = where("accounts", o -> eq(s(o, "role"), "5"));
        return obj("success", 1,
                "total_patients_male", members.stream().filter(m -> sexOf(m).equals("m")).count(),
                "total_patients_female", members.stream().filter(m -> sexOf(m).equals("f")).count(),
                "total_basic_checkup", db.getAsJsonArray("checkups").size(),
                "total_covid_checkup", db.getAsJsonArray("covid_assessments").size());
    }

    JsonElement memberStatistics(Map<String, String> p, JsonObject b) {
        JsonObject m = account(p.get("username"));
        return obj("success", m == null ? 0 : 1, "message", m == null ? "Member not found" : "Member statistics",
                "total_basic_checkup", m == null ? 0 : where("checkups", c -> eq(s(c, "barcode"), s(m, "barcode"))).size(),
                "total_covid_checkup", m == null ? 0 : covidOf(m).size(),
                "total_available_doctor", where("accounts", o -> eq(s(o, "role"), "4")).size());
    }

    JsonElement memberSignUp(Map<String, String> p, JsonObject b) {
        String email = p.get("email");
        if (blank(p.get("fullname")) || blank(p.get("password")))
            return obj("success", 0, "message", "Please provide your name and a password!", "barcode", "", "email", email);
        if (!blank(email) && first("accounts", o -> email.trim().equalsIgnoreCase(s(o, "email"))) != null)
            return obj("success", 0, "message", "This email is already registered!", "barcode", "", "email", email);
        String barcode = newBarcode();
        add("accounts", obj("id", nextId("accounts", "id"), "role", "5", "barcode", barcode, "username", barcode,
                "password", p.get("password"), "email", email, "fullname", p.get("fullname").trim(),
                "sex", p.getOrDefault("gender", p.get("sex")), "mobile", p.get("mobile"), "register_name", "self", "create_date", now()));
        return obj("success", 1, "message", "Registration successful. Your user name is " + barcode,
                "barcode", barcode, "email", email);
    }

    JsonElement documentUpload(Map<String, String> p, JsonObject b) {
        JsonObject u = account(p.get("username"));
        if (u == null) return fail("User not found!");
        if (blank(p.get("file_name")) || blank(p.get("document"))) return fail("Please choose a document to upload!");
        int size = Base64.getMimeDecoder().decode(p.get("document")).length;
        add("uploads", obj("upload_id", nextId("uploads", "upload_id"), "username", s(u, "username"),
                "file_name", p.get("file_name"), "size", size, "document", p.get("document"), "create_date", now()));
        return obj("success", 1, "message", "Document " + p.get("file_name") + " (" + size + " bytes) uploaded successfully");
    }

    // ---------------------------------------------------------------- registration area

    JsonElement register(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "barcode");
        if (!blank(barcode) && member(barcode) != null)
            return obj("success", 0, "barcode", barcode, "message", "Registration Number Already Exists!");
        JsonObject m = addMember(k -> d(p, k), barcode, d(p, "register_name"), d(p, "user_site"), d(p, "create_date"));
        return obj("success", 1, "barcode", s(m, "barcode"), "message", "Registration completed successfully");
    }

    JsonObject addFamily(Function<String, String> f) {
        return add("families", obj("family_id", nextId("families", "family_id"),
                "household_name", f.apply("household_name"), "primary_contact_person", f.apply("primary_contact_person"),
                "family_note", f.apply("family_note"), "phc_site_id", f.apply("phc_site_id"),
                "register_name", f.apply("register_name"), "registration_date", f.apply("registration_date")));
    }

    JsonElement familyInsert(Map<String, String> p, JsonObject b) {
        if (blank(d(p, "household_name"))) return fail("Household name is required!");
        JsonObject f = addFamily(k -> d(p, k.equals("register_name") ? "user_name" : k));
        return obj("success", 1, "message", "Family registered", "family_server_id", s(f, "family_id"));
    }

    JsonElement familyList(Map<String, String> p, JsonObject b) {
        String userId = d(p, "user_id");
        JsonObject u = first("accounts", o -> eq(s(o, "id"), userId));
        if (u == null) return fail("User not found!");
        JsonArray list = new JsonArray();
        for (JsonObject f : where("families", f -> eq(s(f, "register_name"), s(u, "username"))))
            list.add(obj("family_id", s(f, "family_id"), "family_title", s(f, "household_name"),
                    "primary_contact_person", s(f, "primary_contact_person"), "note", s(f, "family_note")));
        return obj("success", 1, "message", list.size() + " families", "family_info", list);
    }

    static JsonArray jsonParam(Map<String, String> p, String key) {
        String v = d(p, key);
        return v == null ? new JsonArray() : JsonParser.parseString(v).getAsJsonArray();
    }

    JsonElement registrationSync(Map<String, String> p, JsonObject b) {
        JsonArray done = new JsonArray(), duplicate = new JsonArray();
        for (JsonElement e : jsonParam(p, "subjectJSON")) {
            JsonObject item = e.getAsJsonObject();
            if (!blank(s(item, "reg_no")) && member(s(item, "reg_no")) != null) duplicate.add(obj("id", s(item, "id")));
            else {
                addMember(k -> s(item, k), s(item, "reg_no"), s(item, "registrar"), s(item, "site_id"), s(item, "reg_date"));
                done.add(obj("id", s(item, "id")));
            }
        }
        return obj("success", duplicate.size() == 0 ? 1 : 2, "message", done.size() + " registration(s) stored",
                "reg_id_info", done, "reg_duplicate_id_info", duplicate);
    }

    JsonElement familySync(Map<String, String> p, JsonObject b) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : jsonParam(p, "familyJSON")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject f = addFamily(k -> s(item, k));
            ids.add(obj("android_family_id", s(item, "android_family_id"), "server_family_id", s(f, "family_id")));
        }
        return obj("success", 1, "message", ids.size() + " family record(s) stored", "family_id_info", ids);
    }

    JsonObject addCheckup(String barcode, String date, Function<String, String> reading, String registrar) {
        JsonObject c = obj("checkup_id", nextId("checkups", "checkup_id"), "barcode", barcode,
                "checkup_date", blank(date) ? now() : date, "checkup_for", "Basic Checkup");
        setReadings(c, reading);
        put(c, "urinary_ph", null);
        put(c, "register_name", registrar);
        put(c, "create_date", now());
        return add("checkups", c);
    }

    static void setReadings(JsonObject c, Function<String, String> reading) {
        for (String k : READINGS) {
            String v = reading.apply(k);
            put(c, k, blank(v) ? null : v);
        }
    }

    JsonElement checkupSync(Map<String, String> p, JsonObject b) {
        JsonArray done = new JsonArray(), notFound = new JsonArray();
        for (JsonElement e : jsonParam(p, "checkupJSON")) {
            JsonObject item = e.getAsJsonObject();
            if (member(s(item, "reg_no")) == null) notFound.add(obj("id", s(item, "id")));
            else {
                addCheckup(s(item, "reg_no"), s(item, "checkup_date"), k -> s(item, k), s(item, "register_name"));
                done.add(obj("id", s(item, "id")));
            }
        }
        return obj("success", notFound.size() == 0 ? 1 : 2, "message", done.size() + " checkup(s) stored",
                "checkup_id_info", done, "checkup_not_found_id_info", notFound);
    }

    JsonElement survey(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "barcode");
        if (member(barcode) == null) return fail("Registration number not found!");
        JsonObject s = obj("survey_id", nextId("surveys", "survey_id"), "barcode", barcode);
        p.keySet().stream().filter(k -> k.startsWith("question_no_")).sorted().forEach(k -> put(s, k, d(p, k)));
        put(s, "create_date", now());
        add("surveys", s);
        return obj("success", 1, "message", "Survey saved");
    }

    // ---------------------------------------------------------------- checkup area

    JsonElement saveCheckup(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "barcode");
        if (member(barcode) == null) return fail("Registration number " + barcode + " not found!");
        addCheckup(barcode, d(p, "checkup_date"), k -> d(p, SENT_NAME.getOrDefault(k, k)), d(p, "register_name"));
        return obj("success", 1, "message", "Checkup data saved successfully");
    }

    JsonElement editLatestCheckup(Map<String, String> p, JsonObject b) {
        String id = d(p, "id"), barcode = d(p, "barcode");
        JsonObject c = first("checkups", o -> eq(s(o, "checkup_id"), id) && eq(s(o, "barcode"), barcode));
        if (c == null) return fail("Checkup " + id + " of " + barcode + " not found!");
        setReadings(c, k -> d(p, SENT_NAME.getOrDefault(k, k)));
        put(c, "update_date", d(p, "checkup_date"));
        return obj("success", 1, "message", "Checkup data updated successfully");
    }

    JsonElement patientDetails(Map<String, String> p, JsonObject b) {
        JsonObject m = member(d(p, "barcode"));
        if (m == null) return fail("Registration Number is not found!");
        JsonObject profile = copy(m, "fullname", "sex", "date_of_birth", "address", "mobile");
        put(profile, "reg_issuer", s(m, "register_name"));
        JsonArray a = new JsonArray();
        a.add(profile);
        return obj("success", 1, "message", "Registration ID exists!", "profile", a);
    }

    List<JsonObject> checkupsOf(String barcode) {
        List<JsonObject> list = where("checkups", c -> eq(s(c, "barcode"), barcode));
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "checkup_date"))
                .thenComparing(c -> Long.parseLong(s(c, "checkup_id"))).reversed());
        return list;
    }

    /** Only a checkup taken today counts as the latest one that may still be edited. */
    JsonElement latestCheckup(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "barcode");
        if (member(barcode) == null) return fail("Registration Number is not found!");
        String today = now().substring(0, 10);
        List<JsonObject> list = checkupsOf(barcode);
        if (list.isEmpty() || !String.valueOf(s(list.get(0), "checkup_date")).startsWith(today))
            return fail("No Check Up of " + barcode + " found today!");
        JsonArray a = new JsonArray();
        a.add(checkupRow(list.get(0)));
        return obj("success", 1, "message", "Latest checkup", "latest_checkup_info", a);
    }

    static JsonObject checkupRow(JsonObject c) {
        JsonObject row = copy(c, "checkup_id", "checkup_date");
        for (String k : READINGS) put(row, k, s(c, k));
        return row;
    }

    JsonElement checkupIdList(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "barcode");
        JsonArray a = new JsonArray();
        for (JsonObject c : checkupsOf(barcode)) a.add(copy(c, "checkup_date", "checkup_id"));
        if (a.size() == 0) return fail("No checkup found for " + barcode + "!");
        return obj("success", 1, "message", a.size() + " checkup(s)", "checkup_id_info", a);
    }

    JsonElement doctorCall(Map<String, String> p, JsonObject b) {
        String barcode = d(p, "patient_barcode");
        if (member(barcode) == null) return fail("Registration number not found!");
        add("doctor_calls", obj("call_id", nextId("doctor_calls", "call_id"), "barcode", barcode,
                "username", d(p, "username"), "status", "0", "create_date", now()));
        return obj("success", 1, "message", "Call Request Sent");
    }

    JsonElement checkupHistory(Map<String, String> p, JsonObject b) {
        JsonObject m = account(p.get("username"));
        if (m == null) return fail("Member not found!");
        JsonArray a = new JsonArray();
        for (JsonObject c : checkupsOf(s(m, "barcode"))) {
            JsonObject row = copy(c, "checkup_id", "checkup_date", "checkup_for");
            String color = s(c, "color_status");
            put(row, "color_status", color != null && color.matches("[1-4]") ? color : "");
            a.add(row);
        }
        return obj("success", 1, "message", a.size() + " checkup(s)", "checkup_history", a);
    }

    List<JsonObject> covidOf(JsonObject m) {
        List<JsonObject> list = where("covid_assessments", c -> {
            String user = s(c, "user_email");
            return eq(user, s(m, "username")) || eq(user, s(m, "barcode"))
                    || (user != null && user.equalsIgnoreCase(s(m, "email")));
        });
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "checkup_date")).reversed());
        return list;
    }

    JsonElement covidHistory(Map<String, String> p, JsonObject b) {
        JsonObject m = account(p.get("username"));
        if (m == null) return fail("Member not found!");
        JsonArray a = new JsonArray();
        for (JsonObject c : covidOf(m))
            a.add(obj("assessment_id", s(c, "assessment_id"), "checkup_date", s(c, "checkup_date"),
                    "color_status", s(c, "result_color_value")));
        return obj("success", 1, "message", a.size() + " assessment(s)", "covid_history", a);
    }

    // ---------------------------------------------------------------- survey area

    /*
     * Covid result rule (this stand-in's own). An oxygen_of_blood below 94 is red (5) whatever
     * else was answered. Otherwise points are added up: 2 for each main symptom answered "1"
     * (fever, cough, dyspnea, loss_of_taste, loss_of_smell); 1 for each other symptom answered "1"
     * (fatigue, joint_muscle_pain, sore_throat); 2 for a temperature of 38.0 (°C) or more; 1 for each
     * risk answered "1" (health_worker, diabetes, hypertension, heart_diseases,
     * chronic_pulmonary_disease, kidney_diseases, immuno_suppressants, cancer, pregnant,
     * smoking_tobacco), at most 3 in all; 2 when covid19_history is "1". Then 0 points is green (1),
     * 1-2 light yellow (2), 3-5 yellow (3), 6-8 orange (4), 9 or more red (5).
     * color_wise_info is the advice for that colour followed by the findings that counted.
     */
    static final String[] MAIN_SYMPTOMS = {"fever", "cough", "dyspnea", "loss_of_taste", "loss_of_smell"};
    static final String[] OTHER_SYMPTOMS = {"fatigue", "joint_muscle_pain", "sore_throat"};
    static final String[] RISKS = {"health_worker", "diabetes", "hypertension", "heart_diseases",
            "chronic_pulmonary_disease", "kidney_diseases", "immuno_suppressants", "cancer", "pregnant",
            "smoking_tobacco"};
    static final String[] COVID_ADVICE = {
            "<b>Low risk.</b> No sign of COVID-19 was found. Keep washing your hands and wear a mask in crowds.",
            "<b>Mild risk.</b> Stay at home, rest, drink plenty of water and take the assessment again tomorrow.",
            "<b>Moderate risk.</b> Isolate yourself from others and consult a doctor by phone. A COVID-19 test is advised.",
            "<b>High risk.</b> Get a COVID-19 test today and stay in isolation. Contact a doctor as soon as possible.",
            "<b>Very high risk.</b> Go to the nearest hospital or call the emergency number now."};

    JsonElement covidSave(Map<String, String> p, JsonObject body) {
        if (body == null) return obj("success", 0, "message", "A JSON body is required!",
                "result_color_value", 1, "color_wise_info", "");
        List<String> findings = new ArrayList<>();
        int points = 0, risks = 0;
        for (String k : MAIN_SYMPTOMS) if (eq(s(body, k), "1")) { points += 2; findings.add(k); }
        for (String k : OTHER_SYMPTOMS) if (eq(s(body, k), "1")) { points += 1; findings.add(k); }
        for (String k : RISKS) if (eq(s(body, k), "1")) { risks++; findings.add(k); }
        points += Math.min(risks, 3);
        if (eq(s(body, "covid19_history"), "1")) { points += 2; findings.add("covid19_history"); }
        Double temperature = number(s(body, "temperature")), oxygen = number(s(body, "oxygen_of_blood"));
        if (temperature != null && temperature >= 38.0) { points += 2; findings.add("temperature " + temperature); }
        int color = points == 0 ? 1 : points <= 2 ? 2 : points <= 5 ? 3 : points <= 8 ? 4 : 5;
        if (oxygen != null && oxygen < 94) { color = 5; findings.add("oxygen_of_blood " + s(body, "oxygen_of_blood")); }
        String info = COVID_ADVICE[color - 1] + (findings.isEmpty() ? ""
                : "<br/>Findings: " + String.join(", ", findings).replace('_', ' ') + ".");
        JsonObject stored = body.deepCopy();
        put(stored, "assessment_id", nextId("covid_assessments", "assessment_id"));
        if (blank(s(stored, "checkup_date"))) put(stored, "checkup_date", now());
        put(stored, "result_color_value", String.valueOf(color));
        put(stored, "color_wise_info", info);
        add("covid_assessments", stored);
        return obj("success", 1, "message", "Your assessment is saved", "result_color_value", color,
                "color_wise_info", info);
    }

    static Double number(String v) {
        try {
            return blank(v) ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- appointment area

    JsonElement appointments(Predicate<JsonObject> test) {
        JsonArray a = new JsonArray();
        for (JsonObject ap : where("appointments", test)) {
            JsonObject patient = account(s(ap, "username")), doctor = account(s(ap, "doctor_username"));
            JsonObject row = copy(ap, "request_id", "username", "priority", "status", "problems_description",
                    "preferred_time", "doctor_username", "create_date");
            put(row, "fullname", patient == null ? s(ap, "username") : s(patient, "fullname"));
            put(row, "doctor_fullname", doctor == null ? null : s(doctor, "fullname"));
            a.add(row);
        }
        return a;
    }

    /** The doctors a staff member may assign; a user name that is no staff account gets none. */
    JsonElement doctorList(Map<String, String> p, JsonObject b) {
        JsonArray a = new JsonArray();
        if (!eq(s(account(p.get("username")), "role"), "2")) return a;
        for (JsonObject d : where("accounts", o -> eq(s(o, "role"), "4")))
            a.add(copy(d, "fullname", "bma_reg_no", "username", "email"));
        return a;
    }

    JsonElement appointmentRequest(Map<String, String> p, JsonObject b) {
        if (blank(p.get("username")) || blank(p.get("problems_description")) || blank(p.get("priority"))
                || blank(p.get("preferred_time")))
            return fail("Please provide all information!");
        JsonObject ap = add("appointments", obj("request_id", nextId("appointments", "request_id"),
                "username", p.get("username"), "problems_description", p.get("problems_description"),
                "priority", p.get("priority"), "preferred_time", p.get("preferred_time"), "status", "0",
                "doctor_username", null, "create_date", now()));
        return obj("success", 1, "message", "Appointment request submitted", "request_id", s(ap, "request_id"));
    }

    JsonElement assignDoctor(Map<String, String> p, JsonObject b) {
        JsonObject ap = first("appointments", o -> eq(s(o, "request_id"), p.get("request_id")));
        JsonObject doctor = account(p.get("doctor_username"));
        if (ap == null) return fail("Appointment request not found!");
        if (doctor == null || !eq(s(doctor, "role"), "4")) return fail("Doctor not found!");
        put(ap, "doctor_username", s(doctor, "username"));
        put(ap, "status", "3");
        put(ap, "assigned_by", p.get("username"));
        for (String k : new String[]{"problems_description", "priority", "preferred_time"})
            if (!blank(p.get(k))) put(ap, k, p.get(k));
        return obj("success", 1, "message", "Doctor assigned");
    }

    JsonElement prescription(Map<String, String> p, JsonObject b) {
        String id = d(p, "checkup_id");
        JsonObject c = first("checkups", o -> eq(s(o, "checkup_id"), id));
        JsonObject pr = c == null ? null : first("prescriptions", o -> eq(s(o, "checkup_id"), id));
        JsonObject doctor = pr == null ? null : account(s(pr, "doctor_username"));
        JsonArray checkup = new JsonArray(), info = new JsonArray(), doctors = new JsonArray(), cc = new JsonArray(),
                drugs = new JsonArray(), advice = new JsonArray(), tests = new JsonArray();
        if (c != null) {
            JsonObject row = checkupRow(c);
            JsonObject m = member(s(c, "barcode"));
            put(row, "user_id", m == null ? null : s(m, "id"));
            put(row, "urinary_ph", s(c, "urinary_ph"));
            put(row, "create_date", s(c, "create_date"));
            put(row, "prescription_id", pr == null ? null : s(pr, "prescription_id"));
            checkup.add(row);
        }
        if (pr != null) {
            info.add(copy(pr, "prescription_id", "checkup_id", "extra_symptom", "extra_advice", "create_date"));
            if (doctor != null) doctors.add(copy(doctor, "signature_file", "fullname", "degree", "bma_reg_no"));
            for (JsonElement e : pr.getAsJsonArray("complaints")) cc.add(obj("cc_name", e.getAsString()));
            for (JsonElement e : pr.getAsJsonArray("drugs")) drugs.add(e.deepCopy());
            for (JsonElement e : pr.getAsJsonArray("advice")) advice.add(copy(e.getAsJsonObject(), "advice_en", "advice_bn"));
            for (JsonElement e : pr.getAsJsonArray("tests")) tests.add(obj("test_name", e.getAsString()));
        }
        String signature = doctor == null ? null : s(doctor, "signature");
        return obj("success", c == null ? 0 : 1,
                "message", c == null ? "No checkup found with id " + id + "!"
                        : pr == null ? "No prescription yet for this checkup" : "Prescription found",
                "signature_image_file", blank(signature) ? " " : signature,
                "checkup_info", checkup, "prescription_info", info, "doctor_info", doctors, "cc_info", cc,
                "drug_info", drugs, "advice_info", advice, "test_info", tests);
    }

    byte[] signature(String file) {
        synchronized (db) {
            JsonObject doctor = first("accounts", o -> eq(s(o, "signature_file"), file));
            String sig = doctor == null ? null : s(doctor, "signature");
            return blank(sig) ? null : Base64.getMimeDecoder().decode(sig);
        }
    }
}
