package assessmentserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for the assessment server, which cannot be had here. Every call posts one form field
 * "data" to /api_1.2/v3/ and is told apart by its functionName. Answers come from a JSON data file
 * (assessors and their batches, the checklist, students per batch, each batch's theory and
 * practical test) and from what was sent; what is received is kept and shown at GET /state.
 * Multipart uploads to the image and video addresses are saved to a folder.
 * Run: java assessmentserver.AssessmentServer PORT [DATA_FILE] [UPLOAD_DIR]
 */
public class AssessmentServer {
    private static final String DEFAULT_DATA = "stubs/server-data.json";
    private static final JsonParser PARSER = new JsonParser();

    private final JsonObject data;
    private final File uploadDir;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Every request's payload, by function name. */
    private final JsonObject requests = new JsonObject();
    /** The elements of the Base64 JSON arrays that the sync calls carry, by function name. */
    private final JsonObject stored = new JsonObject();
    /** Attendance by "testId-studentId". */
    private final JsonObject attendance = new JsonObject();
    private final JsonArray uploads = new JsonArray();

    public AssessmentServer(int port, File dataFile, File uploadDir) throws IOException {
        this.data = PARSER.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.uploadDir = uploadDir;
        uploadDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        AssessmentServer server = new AssessmentServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : DEFAULT_DATA),
                new File(args.length > 2 ? args[2] : "target/uploads"));
        server.start();
        System.out.println("assessment server on " + server.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What the server holds, as GET /state shows it. */
    public synchronized JsonObject state() {
        JsonObject state = new JsonObject();
        state.add("requests", requests.deepCopy());
        state.add("stored", stored.deepCopy());
        state.add("attendance", attendance.deepCopy());
        state.add("uploads", uploads.deepCopy());
        return state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/state")) {
                reply = gson.toJson(state());
            } else if (path.endsWith("/uploadImage.php") || path.endsWith("/uploadVideo.php")) {
                reply = upload(exchange);
            } else {
                String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                String payload = "";
                for (String pair : form.split("&")) {
                    if (pair.startsWith("data=")) {
                        payload = URLDecoder.decode(pair.substring(5), "UTF-8");
                    }
                }
                reply = answer(PARSER.parse(payload).getAsJsonObject());
            }
        } catch (RuntimeException e) {
            reply = "{\"result\":\"error\",\"message\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        System.out.println("[assessment server] " + exchange.getRequestMethod() + " " + path + " -> " + reply.substring(0, Math.min(120, reply.length())));
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String answer(JsonObject request) {
        String function = request.get("functionName").getAsString();
        record(requests, function, request);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        switch (function) {
            case "checkLogin":
                for (JsonElement element : data.getAsJsonArray("assessors")) {
                    JsonObject assessor = element.getAsJsonObject();
                    if (assessor.get("email").getAsString().equals(text(request, "email"))
                            && assessor.get("password").getAsString().equals(text(request, "password"))) {
                        for (String key : new String[]{"ID", "NAME", "EMAIL", "BATCH_DATA"}) {
                            reply.add(key, assessor.get(key));
                        }
                        return gson.toJson(reply);
                    }
                }
                reply.addProperty("result", "error");
                reply.addProperty("message", "Invalid username or password!");
                break;
            case "getChecklistData":
                reply.add("data", data.get("checklist"));
                break;
            case "studentDetailsForTest":
                JsonElement students = data.getAsJsonObject("students").get(text(request, "batchId"));
                reply.add("data", students == null ? new JsonArray() : students);
                break;
            case "getStudentTestList":
                JsonElement test = data.getAsJsonObject("tests").get(text(request, "batchId"));
                return test == null ? "{\"result\":\"error\"}" : gson.toJson(test);
            case "saveStudentAttendance":
                if (!knownStudent(text(request, "studentId"))) {
                    reply.addProperty("result", "error");
                    break;
                }
                String key = text(request, "testId") + "-" + text(request, "studentId");
                String marked = attendance.has(key) && attendance.get(key).getAsString().equals("1") ? "0" : "1";
                attendance.addProperty(key, marked);
                JsonObject marks = new JsonObject();
                marks.addProperty("ATTENDANCE", marked);
                reply.addProperty("result", "Success");
                reply.add("data", marks);
                break;
            case "forStudentLogout":
                if (!knownStudent(text(request, "studentId"))) {
                    reply.addProperty("result", "error");
                }
                break;
            case "saveStudentAttendance_ForSync":
                storeSyncArrays(function, request);
                reply.addProperty("result", "Success");
                break;
            case "saveTestData_ForSync":
            case "saveTestDatapracticle_ForSync":
                JsonArray pairs = new JsonArray();
                for (JsonElement element : storeSyncArrays(function, request)) {
                    JsonObject sent = element.getAsJsonObject();
                    if (sent.has("testId") && sent.has("studentId")) {
                        JsonObject pair = new JsonObject();
                        pair.add("testId", sent.get("testId"));
                        pair.add("studentId", sent.get("studentId"));
                        pairs.add(pair);
                    }
                }
                reply.add("data", pairs);
                break;
            default:
                storeSyncArrays(function, request);
        }
        return gson.toJson(reply);
    }

    private boolean knownStudent(String studentId) {
        for (Map.Entry<String, JsonElement> batch : data.getAsJsonObject("students").entrySet()) {
            for (JsonElement student : batch.getValue().getAsJsonArray()) {
                if (student.getAsJsonObject().get("STUDENT_ID").getAsString().equals(studentId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Members of the sync calls that are Base64 JSON arrays: each element is decoded and stored.
     */
    JsonArray storeSyncArrays(String function, JsonObject request) {
        JsonArray elements = new JsonArray();
        for (Map.Entry<String, JsonElement> member : request.entrySet()) {
            if (!member.getValue().isJsonPrimitive()) {
                continue;
            }
            JsonElement decoded = decodeArray(member.getValue().getAsString());
            if (decoded != null) {
                for (JsonElement element : decoded.getAsJsonArray()) {
                    record(stored, function, element);
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    private static JsonElement decodeArray(String value) {
        try {
            JsonElement element = PARSER.parse(new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8));
            return element.isJsonArray() ? element : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void record(JsonObject into, String key, JsonElement value) {
        if (!into.has(key)) {
            into.add(key, new JsonArray());
        }
        into.getAsJsonArray(key).add(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** Saves the file parts of a multipart post; the other parts are kept with its name. */
    private String upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject entry = new JsonObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            String fileName = between(headers, "filename=\"", "\"");
            if (fileName != null) {
                Files.write(new File(uploadDir, new File(fileName).getName()).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                entry.addProperty("file", fileName);
                entry.addProperty("bytes", content.length());
            } else if (name != null) {
                entry.addProperty(name, content);
            }
        }
        synchronized (this) {
            uploads.add(entry);
        }
        return "Success";
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        return text.substring(from, text.indexOf(end, from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
