/*
 * Requests under /journey/ are split by slash: the first segment is a k_id looked up in the
 * lender's kycs, a GET of the bare k_id serves the page, and a POST to k_id/aadhaar or k_id/otp
 * drives the journey, which is created on the first POST and kept in journeys. Handling locks the
 * LenderApiServer object, the same monitor its own handler routes under, so reads of its customers
 * and the write of kyc.result never interleave with lender calls. The lender must have issued the
 * k_id first, and the aadhaar call must succeed before otp is accepted; asking again issues a new
 * code but keeps the wrong-code count. Replies whose status is error get HTTP 422, unknown k_ids
 * or calls 404, other methods or path shapes 405.
 */
package gateway;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lender.LenderApiServer;

/**
 * Stand-in for the KYC/eSign gateway's server (in.torvenor.sdk.gateway), which can't be had here. It serves the
 * journey of a KYC request (a k_id the lender replacement issued, whose state it shares): the page the gateway's
 * WebView loads, with the script that talks to the TorvenorBridge interface, and the calls that page makes. In
 * service mode OTP the page asks for the Aadhaar number, which must be the customer's, then for the one-time code
 * issued for it; a right code records the KYC result (the customer's details as the lender knows them) that the
 * lender's aadhar-kyc.php?api-response returns. Three wrong codes end the journey as failed.
 */
public class GatewayServer {
  /** One journey: the code issued for it and how it went. */
  public static class Journey {
    public String kId, txnId, otp;
    public int wrongOtps;
    public String state = "started";
  }

  public final Map<String, Journey> journeys = new LinkedHashMap<>();
  private final LenderApiServer lender;
  private final SecureRandom random = new SecureRandom();
  private final Gson gson = new Gson();
  private HttpServer server;

  public GatewayServer(LenderApiServer lender) {
    this.lender = lender;
  }

  /** Starts on a free loopback port; returns the base URL the gateway uses (both environments point here). */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/journey/", this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().substring("/journey/".length()).split("/");
    int code = 200;
    String type = "application/json";
    String body;
    synchronized (lender) {
      LenderApiServer.Kyc kyc = lender.kycs.get(path[0]);
      if (kyc == null) {
        code = 404;
        body = gson.toJson(Map.of("status", "failure", "message", "No such KYC request"));
      } else if (path.length == 1 && "GET".equals(exchange.getRequestMethod())) {
        type = "text/html; charset=utf-8";
        body = page(kyc);
      } else if (path.length == 2 && "POST".equals(exchange.getRequestMethod())) {
        Map<String, String> form = LenderApiServer.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Journey journey = journeys.computeIfAbsent(kyc.kId, id -> {
          Journey j = new Journey();
          j.kId = id;
          return j;
        });
        Map<String, Object> reply = "aadhaar".equals(path[1]) ? aadhaar(kyc, journey, form.get("aadhaar"))
            : "otp".equals(path[1]) ? otp(kyc, journey, form.get("otp")) : null;
        if (reply == null) {
          code = 404;
          reply = Map.of("status", "failure", "message", "Unknown call");
        } else if ("error".equals(reply.get("status"))) {
          code = 422;
        }
        body = gson.toJson(reply);
      } else {
        code = 405;
        body = gson.toJson(Map.of("status", "failure", "message", "Method not allowed"));
      }
    }
    byte[] out = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private Map<String, Object> aadhaar(LenderApiServer.Kyc kyc, Journey journey, String aadhaar) {
    if (!"started".equals(journey.state) && !"otp_sent".equals(journey.state)) {
      return error("This journey has ended");
    }
    LenderApiServer.Customer customer = lender.customers.get(kyc.customerID);
    if (aadhaar == null || !aadhaar.matches("^[2-9][0-9]{11}$")) return error("Enter a valid 12-digit Aadhaar number");
    if (customer == null || !aadhaar.equals(customer.aadharNo)) return error("This Aadhaar number is not the customer's");
    journey.otp = String.format("%06d", random.nextInt(1_000_000));
    journey.txnId = "TXN" + Math.abs(random.nextLong() % 1_000_000_000L);
    journey.state = "otp_sent";
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("status", "otp_sent");
    reply.put("txn_id", journey.txnId);
    reply.put("message", "OTP sent to the mobile number linked with Aadhaar ending " + aadhaar.substring(8));
    return reply;
  }

  private Map<String, Object> otp(LenderApiServer.Kyc kyc, Journey journey, String otp) {
    if (!"otp_sent".equals(journey.state)) return error("Ask for an OTP first");
    if (otp == null || !otp.equals(journey.otp)) {
      journey.wrongOtps++;
      if (journey.wrongOtps < 3) return error("Invalid OTP, " + (3 - journey.wrongOtps) + " attempts left");
      journey.state = "failed";
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("status", "failure");
      reply.put("message", "OTP attempts exceeded");
      reply.put("errorCode", 1003);
      reply.put("document_id", kyc.kId);
      reply.put("txn_id", journey.txnId);
      return reply;
    }
    LenderApiServer.Customer customer = lender.customers.get(kyc.customerID);
    Map<String, Object> aadhaar = new LinkedHashMap<>();
    aadhaar.put("name", customer.name);
    aadhaar.put("dob", customer.dob);
    aadhaar.put("id_number", "XXXXXXXX" + customer.aadharNo.substring(8));
    aadhaar.put("gender", customer.gender);
    Map<String, Object> details = new LinkedHashMap<>();
    details.put("aadhaar", aadhaar);
    if (!customer.pancard.isEmpty()) details.put("pan", Map.of("id_number", customer.pancard));
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("id", kyc.kId);
    result.put("customer_identifier", kyc.customerIdentifier);
    result.put("status", "approved");
    result.put("actions", List.of(Map.of("type", "aadhaar_otp", "status", "approved", "details", details)));
    kyc.result = gson.toJson(result);
    journey.state = "approved";
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("status", "success");
    reply.put("document_id", kyc.kId);
    reply.put("txn_id", journey.txnId);
    reply.put("customer_identifier", kyc.customerIdentifier);
    reply.put("message", "Aadhaar verified");
    return reply;
  }

  private static Map<String, Object> error(String message) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("status", "error");
    reply.put("message", message);
    return reply;
  }

  /** The journey page: native modules for the biometric and offline modes, Aadhaar and OTP forms otherwise. */
  private String page(LenderApiServer.Kyc kyc) {
    return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<title>Aadhaar verification</title></head><body>"
        + "<h3>Aadhaar verification</h3>"
        + "<form id=\"aadhaarForm\"><input id=\"aadhaar\" inputmode=\"numeric\" maxlength=\"12\" placeholder=\"Aadhaar number\">"
        + "<button>Send OTP</button></form>"
        + "<form id=\"otpForm\" hidden><input id=\"otp\" inputmode=\"numeric\" maxlength=\"6\" placeholder=\"OTP\">"
        + "<button>Verify</button></form><p id=\"message\"></p>"
        + "<script>\n"
        + "const base = location.pathname, mode = new URLSearchParams(location.search).get('mode');\n"
        + "const post = (call, body) => fetch(base + '/' + call, {method: 'POST',"
        + " headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: new URLSearchParams(body)}).then(r => r.json());\n"
        + "const event = name => TorvenorBridge.onEvent(JSON.stringify({event: name, documentId: '" + kyc.kId + "'}));\n"
        + "const show = r => { message.textContent = r.message || ''; };\n"
        + "window.torvenorModuleResult = r => TorvenorBridge.finish(JSON.stringify({status: r.resultCode === -1 ? 'success' : 'failure',"
        + " message: r.message || '', responseCode: r.response_code || 0}));\n"
        + "event('journey_started');\n"
        + "if (mode === 'FP' || mode === 'FACE') TorvenorBridge.openModule('ESIGN_BIOMETRICS', JSON.stringify({serviceMode: mode}));\n"
        + "if (mode === 'OKYC') TorvenorBridge.openModule('KYC_OFFLINE', '{}');\n"
        + "aadhaarForm.onsubmit = e => { e.preventDefault(); post('aadhaar', {aadhaar: aadhaar.value}).then(r => { show(r);"
        + " if (r.status === 'otp_sent') { otpForm.hidden = false; event('otp_sent'); } }); };\n"
        + "otpForm.onsubmit = e => { e.preventDefault(); post('otp', {otp: otp.value}).then(r => { show(r);"
        + " if (r.status !== 'error') TorvenorBridge.finish(JSON.stringify(r)); }); };\n"
        + "</script></body></html>";
  }
}
