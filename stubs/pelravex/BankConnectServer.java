/*
 * Every request runs through handle under the instance lock, so session creation, the journey page
 * and its complete POST all share one sessions map. One counter numbers both sessions and
 * entities: the first session is sess_101, and its completion then takes the next number, such as
 * ent_102. The session checks run in order and stop at the first failure. Tenure and frequency
 * faults are reported under link_id. Dates must parse strictly as dd/MM/yyyy and fall before
 * today. A body that is not a JSON object is reported under api_key. A second complete on a
 * session answers SESSION_EXPIRED and makes no new entity.
 */
package pelravex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the bank-connect provider's server (in.pelravex.bankconnect.hybrid), which can't be had here.
 * POST connect/v1/session/ checks the ClientSessionRequest fields (errors keyed by the field, as the SDK's Errors
 * reads them), creates a session and answers its redirect_url and session_id. The journey page at redirect_url
 * lets the customer connect their bank; completing it ends the session with an entity id and hands the
 * payload (entityId, linkId, sessionId) to the SDK's BankConnect script interface.
 */
public class BankConnectServer {
  /** One session and, once the journey ends, its entity. */
  public static class Session {
    public String sessionId, linkId, apiKey, fromDate, toDate, bankName, entityId;
    public Integer tenureMonths, frequencyValue;
  }

  public final Map<String, Session> sessions = new LinkedHashMap<>();
  private final AtomicInteger ids = new AtomicInteger(100);
  private final Gson gson = new Gson();
  private HttpServer server;
  private String base;

  /** Starts on a free loopback port; returns the base URL the SDK uses (pelravex.api.url). */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/connect/", this::handle);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/connect/";
    return base;
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring("/connect/".length());
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    int code = 200;
    String type = "application/json";
    String reply;
    synchronized (this) {
      if (path.equals("v1/session/") && "POST".equals(exchange.getRequestMethod())) {
        Map<String, Object> result = createSession(body);
        if (result.containsKey("errors")) code = 400;
        reply = gson.toJson(result);
      } else if (path.startsWith("journey/")) {
        String[] parts = path.substring("journey/".length()).split("/");
        Session session = sessions.get(parts[0]);
        if (session == null) {
          code = 404;
          reply = gson.toJson(Map.of("message", "No such session"));
        } else if (parts.length == 1) {
          type = "text/html; charset=utf-8";
          reply = page(session);
        } else if (parts[1].equals("complete") && "POST".equals(exchange.getRequestMethod())) {
          reply = gson.toJson(complete(session));
        } else {
          code = 404;
          reply = gson.toJson(Map.of("message", "Unknown call"));
        }
      } else {
        code = 404;
        reply = gson.toJson(Map.of("message", "Not Found"));
      }
    }
    byte[] out = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private Map<String, Object> createSession(String body) {
    JsonObject request;
    try {
      request = JsonParser.parseString(body).getAsJsonObject();
    } catch (RuntimeException e) {
      return errors("api_key", "A JSON session request is required");
    }
    String apiKey = string(request, "api_key");
    String linkId = string(request, "link_id");
    if (apiKey == null || apiKey.isBlank()) return errors("api_key", "This field may not be blank.");
    if (linkId == null || linkId.isBlank()) return errors("link_id", "This field may not be blank.");
    Date from = date(string(request, "from_date"));
    Date to = date(string(request, "to_date"));
    if (from == null) return errors("from_date", "Enter a date as dd/MM/yyyy before today.");
    if (to == null) return errors("to_date", "Enter a date as dd/MM/yyyy before today.");
    if (from.after(to)) return errors("from_date", "The start date must not be after the end date.");
    Integer tenure = integer(request, "aa_recurring_tenure_month_count");
    Integer frequency = integer(request, "aa_recurring_frequency_value");
    if (tenure != null && (tenure < 1 || tenure > 24)) return errors("link_id", "The tenure must be between 1 and 24 months.");
    if (frequency != null && (frequency < 1 || frequency > 3)) return errors("link_id", "The frequency must be between 1 and 3.");
    Session session = new Session();
    session.sessionId = "sess_" + ids.incrementAndGet();
    session.linkId = linkId;
    session.apiKey = apiKey;
    session.fromDate = string(request, "from_date");
    session.toDate = string(request, "to_date");
    session.bankName = string(request, "bank_name");
    session.tenureMonths = tenure;
    session.frequencyValue = frequency;
    sessions.put(session.sessionId, session);
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("redirect_url", base + "journey/" + session.sessionId);
    reply.put("session_id", session.sessionId);
    return reply;
  }

  /** The customer connected their bank: the session gets its entity; a finished session can't be reused. */
  private Map<String, Object> complete(Session session) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("linkId", session.linkId);
    payload.put("sessionId", session.sessionId);
    if (session.entityId != null) {
      payload.put("error_type", "SESSION_EXPIRED");
      payload.put("message", "This session has already ended");
      return payload;
    }
    session.entityId = "ent_" + ids.incrementAndGet();
    payload.put("entityId", session.entityId);
    payload.put("message", "Bank statement fetched");
    return payload;
  }

  private static Map<String, Object> errors(String field, String message) {
    return Map.of("errors", Map.of(field, List.of(message)));
  }

  private static String string(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  private static Integer integer(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : null;
  }

  /** A dd/MM/yyyy date before today, or null. */
  private static Date date(String text) {
    if (text == null) return null;
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    format.setLenient(false);
    try {
      Date date = format.parse(text);
      return date.before(format.parse(format.format(new Date()))) ? date : null;
    } catch (ParseException e) {
      return null;
    }
  }

  private String page(Session session) {
    return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<title>Connect your bank</title></head><body><h3>Connect your bank</h3>"
        + "<p>Statements from " + session.fromDate + " to " + session.toDate + "</p>"
        + "<button id=\"connect\">Connect</button><script>\n"
        + "connect.onclick = () => fetch(location.pathname + '/complete', {method: 'POST'}).then(r => r.json())"
        + ".then(payload => BankConnect.onResult(JSON.stringify(payload)));\n"
        + "</script></body></html>";
  }
}
