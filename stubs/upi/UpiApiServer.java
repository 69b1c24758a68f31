package upi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import lender.LenderApiServer;

/**
 * Stand-in for the UPI API the UPI SDK (com.torvenor.digioupi) calls, which can't be had here. Every call needs
 * the client's "Basic base64(id:secret)" Authorization and an SDK_VERSION header (403 otherwise).
 * GET v3/client/public/mandate/upi/{id} answers a mandate with its intent and the UPI apps that can take it;
 * GET v3/client/public/kyc/reverse_penny_drop/init/{id} starts a ₹1 verification payment for a KYC request and
 * answers its intent and transaction reference; GET v3/client/public/upi/{ref} answers that payment's state, 404
 * until the payer's UPI app has reported. The UPI app reports to POST upi/report with its response string: a
 * mandate becomes register_success or failed, a payment success or failure.
 */
public class UpiApiServer {
  /** A mandate a merchant set up; "partial" until the customer authorises it in a UPI app. */
  public static class Mandate {
    public String id, ref, status = "partial", purpose, frequency, serviceProvider, firstCollection, finalCollection;
    public double maximumAmount;
  }

  /** A UPI app the API knows: its name, package and whether it takes mandates. */
  public static class App {
    public final String name, packageName;
    public final boolean mandates;

    public App(String name, String packageName, boolean mandates) {
      this.name = name;
      this.packageName = packageName;
      this.mandates = mandates;
    }
  }

  public final Map<String, String> clients = new LinkedHashMap<>();
  public final Map<String, Mandate> mandates = new LinkedHashMap<>();
  /** KYC request ids that may run a reverse penny drop, with the reference of their latest payment. */
  public final Map<String, String> kycRequests = new LinkedHashMap<>();
  public final Map<String, Map<String, String>> payments = new LinkedHashMap<>();
  public final List<App> apps = new ArrayList<>();
  private final Map<String, String> pendingPayments = new LinkedHashMap<>();
  private final AtomicInteger refs = new AtomicInteger(5000);
  private final Gson gson = new Gson();
  private HttpServer server;
  private String base;

  /** Starts on a free loopback port; returns the base URL (setting torvenor.upi.url.sandbox / .production). */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    return base;
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  /** Where a payer's UPI app reports its response. */
  public String reportUrl() {
    return base + "upi/report";
  }

  public synchronized Mandate addMandate(String id, String purpose, double maximumAmount, String frequency,
                                         String serviceProvider, String firstCollection, String finalCollection) {
    Mandate mandate = new Mandate();
    mandate.id = id;
    mandate.ref = "MR" + refs.incrementAndGet();
    mandate.purpose = purpose;
    mandate.maximumAmount = maximumAmount;
    mandate.frequency = frequency;
    mandate.serviceProvider = serviceProvider;
    mandate.firstCollection = firstCollection;
    mandate.finalCollection = finalCollection;
    mandates.put(id, mandate);
    return mandate;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    int code = 200;
    Object reply;
    synchronized (this) {
      if (path.equals("upi/report") && "POST".equals(exchange.getRequestMethod())) {
        reply = report(LenderApiServer.parseForm(body));
        if (reply == null) reply = error("NOT_FOUND", "No such transaction reference");
      } else if (!authorised(exchange)) {
        code = 403;
        reply = error("FORBIDDEN", "Invalid client credentials");
      } else if (path.startsWith("v3/client/public/mandate/upi/")) {
        Mandate mandate = mandates.get(path.substring("v3/client/public/mandate/upi/".length()));
        reply = mandate == null ? error("NOT_FOUND", "Mandate not found") : mandate(mandate);
      } else if (path.startsWith("v3/client/public/kyc/reverse_penny_drop/init/")) {
        String kycId = path.substring("v3/client/public/kyc/reverse_penny_drop/init/".length());
        reply = kycRequests.containsKey(kycId) ? initPennyDrop(kycId) : error("NOT_FOUND", "KYC request not found");
      } else if (path.startsWith("v3/client/public/upi/")) {
        Map<String, String> payment = payments.get(path.substring("v3/client/public/upi/".length()));
        reply = payment == null ? error("NOT_FOUND", "Payment status not available yet") : payment;
      } else {
        reply = error("NOT_FOUND", "Unknown call");
      }
      if (reply instanceof Error && code == 200) code = 404;
    }
    byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private boolean authorised(HttpExchange exchange) {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    String version = exchange.getRequestHeaders().getFirst("SDK_VERSION");
    if (auth == null || !auth.startsWith("Basic ") || version == null || version.isBlank()) return false;
    String pair;
    try {
      pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return false;
    }
    int colon = pair.indexOf(':');
    return colon > 0 && pair.substring(colon + 1).equals(clients.get(pair.substring(0, colon)));
  }

  private static final class Error extends LinkedHashMap<String, String> {
  }

  private static Error error(String code, String message) {
    Error error = new Error();
    error.put("code", code);
    error.put("message", message);
    return error;
  }

  private List<Map<String, Object>> appList() {
    List<Map<String, Object>> list = new ArrayList<>();
    for (App app : apps) {
      Map<String, Object> entry = new LinkedHashMap<>();
      entry.put("app_name", app.name);
      entry.put("package_name", app.packageName);
      entry.put("handles", List.of("@" + app.name.toLowerCase().replaceAll("[^a-z]", "")));
      entry.put("mandate_available", app.mandates);
      entry.put("revoke_available", app.mandates);
      list.add(entry);
    }
    return list;
  }

  private Map<String, Object> mandate(Mandate mandate) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("id", mandate.id);
    reply.put("status", mandate.status);
    reply.put("purpose", mandate.purpose);
    reply.put("frequency", mandate.frequency);
    reply.put("service_provider_name", mandate.serviceProvider);
    reply.put("first_collection_date", mandate.firstCollection);
    reply.put("final_collection_date", mandate.finalCollection);
    reply.put("maximum_amount", mandate.maximumAmount);
    String amount = String.format("%.2f", mandate.maximumAmount);
    reply.put("upi_payload_intent", "upi://mandate?pa=" + encode("mandates@" + vpaName(mandate.serviceProvider))
        + "&pn=" + encode(mandate.serviceProvider) + "&tr=" + mandate.ref + "&am=" + amount + "&mam=" + amount
        + "&recur=" + encode(mandate.frequency) + "&tn=" + encode(mandate.purpose));
    reply.put("available_upi_apps", appList());
    return reply;
  }

  private Map<String, Object> initPennyDrop(String kycId) {
    String ref = "RPD" + refs.incrementAndGet();
    kycRequests.put(kycId, ref);
    pendingPayments.put(ref, kycId);
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("transaction_ref", ref);
    reply.put("intent_url", "upi://pay?pa=" + encode("verify@upi") + "&pn=" + encode("Account verification")
        + "&tr=" + ref + "&am=1.00&cu=INR&tn=" + encode("Verification " + kycId));
    reply.put("available_upi_apps", appList());
    return reply;
  }

  /** A UPI app's response string (txnId, txnRef, responseCode, Status) for a mandate or a payment. */
  private Object report(Map<String, String> response) {
    String ref = response.get("txnRef");
    boolean success = "SUCCESS".equalsIgnoreCase(response.get("Status"));
    for (Mandate mandate : mandates.values()) {
      if (mandate.ref.equals(ref)) {
        mandate.status = success ? "register_success" : "failed";
        return Map.of("id", mandate.id, "status", mandate.status);
      }
    }
    if (!pendingPayments.containsKey(ref)) return null;
    Map<String, String> payment = new LinkedHashMap<>();
    payment.put("id", ref);
    payment.put("response_code", response.get("responseCode"));
    payment.put("state", success ? "success" : "failure");
    payment.put("status_description", success ? "Account verified" : "Payment declined by the payer's bank");
    payments.put(ref, payment);
    return payment;
  }

  private static String vpaName(String name) {
    return name == null ? "merchant" : name.toLowerCase().replaceAll("[^a-z0-9]", "");
  }

  private static String encode(String value) {
    return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
  }
}
