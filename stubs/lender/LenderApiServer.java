/*
 * Each request is read in full (method, path, query and body) outside the lock, then routed under
 * a lock on the server by the script name after BASE_PATH and by which query key is present; other
 * methods get 405 and unmatched routes 404. Handlers throw ApiError to reject input, and its code
 * becomes the HTTP status of a {"status":"error"} reply, while successes wrap their data as
 * {"response", "status":"success"}. Customer, lead and k_id numbers all come from one counter, so
 * the first ID issued is 1001. A lead moves from Fresh Lead to Document Received once pan,
 * adhar-front, adhar-back and selfie have all been uploaded, and, from any status, to Bank Update
 * when a bank-connect result with a sessionId has an entityID and no errorType. Uploads are
 * written under the given directory, one folder per customer, and a repeated document type
 * replaces its map entry. main runs the server alone, on port 8089 unless a port is given.
 */
package lender;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the lender's API (the app's api/ApiService), which can't be had here: a small HTTP server on
 * this machine that keeps customers, one-time codes, leads, uploaded documents, KYC requests and bank-connect
 * results in memory (uploads on disk), and answers with the JSON the app's model classes read. Bad input gets
 * an error status with a {"status","message"} body, as the app's BaseRepo expects.
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=lender.LenderApiServer
 */
public class LenderApiServer {
  public static final String BASE_PATH = "/app-live/";

  /** One customer and the state of their loan application. */
  public static class Customer {
    public String customerID, email, mobile, name, dob = "", pancard = "", aadharNo = "", gender = "";
    public int otp;
    public String leadID = "", leadStatus = "", loanRequeried = "", createdDate = "";
    public final Map<String, Path> documents = new LinkedHashMap<>();
    public final List<Map<String, String>> bankConnects = new ArrayList<>();
  }

  /** An Aadhaar KYC request and, once its journey ends, what it recorded (the JSON the app reads). */
  public static class Kyc {
    public String kId, customerID, customerIdentifier, result = "";
  }

  private static final List<String> REQUIRED_DOCUMENTS = List.of("pan", "adhar-front", "adhar-back", "selfie");

  public final Map<String, Customer> customers = new LinkedHashMap<>();
  public final Map<String, Kyc> kycs = new LinkedHashMap<>();
  private final AtomicInteger ids = new AtomicInteger(1000);
  private final SecureRandom random = new SecureRandom();
  private final Gson gson = new Gson();
  private final Path uploads;
  private HttpServer server;

  public LenderApiServer(Path uploads) {
    this.uploads = uploads;
  }

  /** Starts on the given port (0: a free one) of the loopback address; returns the base URL the app uses. */
  public synchronized String start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(BASE_PATH, this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
  }

  public synchronized void stop() {
    if (server != null) server.stop(0);
  }

  public synchronized Customer customerByEmail(String email) {
    for (Customer c : customers.values()) if (c.email.equalsIgnoreCase(email)) return c;
    return null;
  }

  private void handle(HttpExchange exchange) throws IOException {
    int code = 200;
    Object reply;
    try {
      if (!"POST".equals(exchange.getRequestMethod())) throw new ApiError(405, "Only POST is served");
      String script = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
      Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
      String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
      byte[] body = exchange.getRequestBody().readAllBytes();
      synchronized (this) {
        reply = route(script, query, contentType, body);
      }
    } catch (ApiError e) {
      code = e.code;
      reply = Map.of("status", "error", "message", e.getMessage());
    }
    byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private Object route(String script, Map<String, String> query, String contentType, byte[] body) throws IOException {
    switch (script) {
      case "login-api.php":
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        if (query.containsKey("sign")) return sign(form);
        if (query.containsKey("lead")) return lead(form);
        if (query.containsKey("leadstatus")) return leadStatus(form);
        break;
      case "re-document.php":
        if (query.containsKey("send-doc")) return document(query.get("type"), contentType, body);
        break;
      case "aadhar-kyc.php":
        Map<String, String> kycForm = parseForm(new String(body, StandardCharsets.UTF_8));
        if (query.containsKey("aadhar-w-di")) return kycRequest(kycForm);
        if (query.containsKey("api-response")) return kycResult(kycForm);
        break;
      case "pelravex.php":
        if (query.containsKey("response")) return bankConnect(parseForm(new String(body, StandardCharsets.UTF_8)));
        break;
      default:
    }
    throw new ApiError(404, "Unknown endpoint");
  }

  /** login-api.php?sign: the app sends the email as "mobile-email" and the mobile number as "mobile". */
  private Object sign(Map<String, String> form) {
    String email = required(form, "mobile-email").trim();
    String mobile = required(form, "mobile").trim();
    String name = required(form, "name").trim();
    if (!email.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")) throw new ApiError(422, "Invalid email address");
    if (!mobile.matches("^[0-9]{10}$")) throw new ApiError(422, "Invalid mobile number");
    Customer customer = customerByEmail(email);
    if (customer == null) {
      customer = new Customer();
      customer.customerID = "CUST" + ids.incrementAndGet();
      customer.email = email;
      customers.put(customer.customerID, customer);
    }
    customer.mobile = mobile;
    customer.name = name;
    customer.otp = 1000 + random.nextInt(9000);
    Map<String, Object> user = new LinkedHashMap<>();
    user.put("aadharNo", customer.aadharNo);
    user.put("customerID", customer.customerID);
    user.put("dob", customer.dob);
    user.put("email", customer.email);
    user.put("logs", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    user.put("mobile", customer.mobile);
    user.put("name", customer.name);
    user.put("otp", customer.otp);
    user.put("pancard", customer.pancard);
    user.put("photo", "");
    return success(List.of(user));
  }

  /** login-api.php?lead: the customer (by email) applies; a new lead starts as "Fresh Lead". */
  private Object lead(Map<String, String> form) {
    Customer customer = customerByEmail(required(form, "email"));
    if (customer == null) throw new ApiError(404, "No customer with this email");
    String pan = required(form, "pancard").toUpperCase();
    String aadhaar = required(form, "aadharNo");
    if (!pan.matches("^[A-Z]{5}[0-9]{4}[A-Z]$")) throw new ApiError(422, "Invalid PAN");
    if (!aadhaar.matches("^[2-9][0-9]{11}$")) throw new ApiError(422, "Invalid Aadhaar number");
    customer.name = required(form, "name");
    customer.mobile = required(form, "mobile");
    customer.dob = required(form, "dob");
    customer.pancard = pan;
    customer.aadharNo = aadhaar;
    customer.gender = form.getOrDefault("gender", "");
    if (customer.leadID.isEmpty()) {
      customer.leadID = "LEAD" + ids.incrementAndGet();
      customer.leadStatus = "Fresh Lead";
      customer.createdDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
    customer.loanRequeried = form.getOrDefault("loanRequeried", "");
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("aadharNo", customer.aadharNo);
    data.put("customerID", customer.customerID);
    data.put("dob", customer.dob);
    data.put("email", customer.email);
    data.put("leadID", customer.leadID);
    data.put("mobile", customer.mobile);
    data.put("name", customer.name);
    data.put("pancard", customer.pancard);
    // KYC through DigiLocker is asked for until a KYC journey has recorded a result for the customer.
    data.put("digilocker", hasKyc(customer) ? "No" : "Yes");
    return success(List.of(data));
  }

  /** login-api.php?leadstatus: the customer's lead, or an empty list before they apply. */
  private Object leadStatus(Map<String, String> form) {
    Customer customer = customer(required(form, "customerID"));
    if (customer.leadID.isEmpty()) return success(List.of());
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("createdDate", customer.createdDate);
    data.put("customerID", customer.customerID);
    data.put("leadID", customer.leadID);
    data.put("loanRequeried", customer.loanRequeried);
    data.put("status", customer.leadStatus);
    return success(List.of(data));
  }

  /** re-document.php?send-doc&type=...: a multipart upload of customerID and the file part viFile. */
  private Object document(String type, String contentType, byte[] body) throws IOException {
    if (type == null || type.isEmpty()) throw new ApiError(422, "Document type is missing");
    Map<String, Part> parts = parseMultipart(contentType, body);
    Part id = parts.get("customerID");
    Part file = parts.get("viFile");
    if (id == null) throw new ApiError(422, "customerID is required");
    if (file == null || file.data.length == 0) throw new ApiError(422, "viFile is required");
    Customer customer = customer(new String(id.data, StandardCharsets.UTF_8));
    String name = file.filename == null || file.filename.isEmpty() ? type : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
    Path target = uploads.resolve(customer.customerID).resolve(type + "-" + name);
    Files.createDirectories(target.getParent());
    Files.write(target, file.data);
    customer.documents.put(type, target);
    if (!customer.leadID.isEmpty() && customer.documents.keySet().containsAll(REQUIRED_DOCUMENTS)
        && "Fresh Lead".equals(customer.leadStatus)) {
      customer.leadStatus = "Document Received";
    }
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("customerID", customer.customerID);
    data.put("docname", type);
    data.put("leadID", customer.leadID);
    data.put("viFile", target.getFileName().toString());
    return success(List.of(data));
  }

  /** aadhar-kyc.php?aadhar-w-di: a new KYC request (k_id) for the customer. */
  private Object kycRequest(Map<String, String> form) {
    Customer customer = customer(required(form, "customerID"));
    Kyc kyc = new Kyc();
    kyc.kId = "KID" + ids.incrementAndGet();
    kyc.customerID = customer.customerID;
    kyc.customerIdentifier = customer.email;
    kycs.put(kyc.kId, kyc);
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("customerID", customer.customerID);
    data.put("customer_identifier", kyc.customerIdentifier);
    data.put("k_id", kyc.kId);
    return success(List.of(data));
  }

  /** aadhar-kyc.php?api-response: what the KYC journey recorded for k_id, as a JSON string ("" before it ends). */
  private Object kycResult(Map<String, String> form) {
    Kyc kyc = kycs.get(required(form, "k_id"));
    if (kyc == null) throw new ApiError(404, "No KYC request with this k_id");
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("response", kyc.result);
    reply.put("status", "success");
    return reply;
  }

  /** pelravex.php?response: the bank-connect result of the customer's journey, recorded as given; the lead moves on
   * only for a session that connected (an entity and no error). */
  private Object bankConnect(Map<String, String> form) {
    Customer customer = customer(required(form, "customerID"));
    String sessionId = required(form, "sessionId");
    Map<String, String> record = new LinkedHashMap<>(form);
    customer.bankConnects.add(record);
    boolean connected = form.getOrDefault("errorType", "").isBlank() && !form.getOrDefault("entityID", "").isBlank();
    if (!customer.leadID.isEmpty() && !sessionId.isBlank() && connected) customer.leadStatus = "Bank Update";
    return success(List.of(Map.of("entityID", form.getOrDefault("entityID", ""))));
  }

  /** True once a KYC journey recorded a result for the customer. */
  public boolean hasKyc(Customer customer) {
    for (Kyc kyc : kycs.values()) if (kyc.customerID.equals(customer.customerID) && !kyc.result.isEmpty()) return true;
    return false;
  }

  private Customer customer(String id) {
    Customer customer = customers.get(id);
    if (customer == null) throw new ApiError(404, "No customer with this customerID");
    return customer;
  }

  private static Map<String, Object> success(Object response) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("response", response);
    reply.put("status", "success");
    return reply;
  }

  private static String required(Map<String, String> form, String key) {
    String value = form.get(key);
    if (value == null || value.isBlank()) throw new ApiError(422, key + " is required");
    return value;
  }

  public static Map<String, String> parseForm(String raw) {
    Map<String, String> form = new HashMap<>();
    if (raw == null || raw.isEmpty()) return form;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return form;
  }

  static final class Part {
    String filename;
    byte[] data;
  }

  static Map<String, Part> parseMultipart(String contentType, byte[] body) {
    int at = contentType.indexOf("boundary=");
    if (!contentType.startsWith("multipart/form-data") || at < 0) throw new ApiError(415, "Expected multipart/form-data");
    byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
    Map<String, Part> parts = new HashMap<>();
    int pos = indexOf(body, boundary, 0);
    while (pos >= 0) {
      int headerStart = pos + boundary.length + 2;
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
      int next = indexOf(body, boundary, headerStart);
      if (headerEnd < 0 || next < 0) break;
      String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
      Part part = new Part();
      String name = attribute(headers, "name");
      part.filename = attribute(headers, "filename");
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      data.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
      part.data = data.toByteArray();
      if (name != null) parts.put(name, part);
      pos = next;
    }
    return parts;
  }

  private static String attribute(String headers, String key) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
    return m.find() ? m.group(1) : null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = from; i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
      return i;
    }
    return -1;
  }

  static final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    LenderApiServer server = new LenderApiServer(Files.createTempDirectory("lender-uploads"));
    System.out.println("Lender API replacement at " + server.start(port));
    Thread.currentThread().join();
  }
}
