/*
 * Every request goes through handle under the instance lock: a session cookie picks or creates a
 * Session, and the route reads form fields parsed by LenderApiServer.parseForm. The calls must
 * come in order. generateCaptcha stores a code, and generateOtp consumes it whether it matches or
 * not. For an Aadhaar number found among the lender server's customers, generateOtp sets a fresh
 * six-digit OTP and clears the miss count. login drops the OTP on the third wrong try, and
 * offline-ekyc needs a login and a four-digit share code. Every reply has status 200: apart from
 * the pages and the captcha, results and errors (exceptions included) travel as the message text,
 * and so does the download's data: URL. Residents are looked up under the lender server's own
 * lock. Each download writes the XML and its ZIP_STANDARD-encrypted zip to a new temporary
 * directory.
 */
package uidai;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import lender.LenderApiServer;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Stand-in for the UIDAI resident website that the offline eKYC module drives (setting uidai.resident.url),
 * which can't be had here. Its pages carry the DOM hooks the module's injected script looks for (the Aadhaar and
 * captcha fields, the captcha box, the error and OTP message blocks, the service cards, the share-code input and
 * the download button); behind them it does the site's work for the residents it knows (the lender replacement's
 * customers): a captcha image it generates and checks, an OTP it issues and checks, and the offline eKYC download:
 * the resident's paperless XML, zipped and protected by the share code, as a data: URL.
 */
public class ResidentWebsiteServer {
  /** A browser session on the site. */
  public static class Session {
    public String captcha, aadhaar, otp;
    public boolean loggedIn;
    public int wrongOtps;
  }

  public final Map<String, Session> sessions = new LinkedHashMap<>();
  private final LenderApiServer residents;
  private final SecureRandom random = new SecureRandom();
  private HttpServer server;

  public ResidentWebsiteServer(LenderApiServer residents) {
    this.residents = residents;
  }

  /** Starts on a free loopback port; returns the site's address (uidai.resident.url). */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> form = LenderApiServer.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
    String id = cookie.startsWith("session=") ? cookie.substring(8) : null;
    String reply;
    String type = "application/json";
    synchronized (this) {
      Session session = id == null ? null : sessions.get(id);
      if (session == null) {
        id = Long.toHexString(random.nextLong());
        session = new Session();
        sessions.put(id, session);
      }
      exchange.getResponseHeaders().add("Set-Cookie", "session=" + id);
      try {
        switch (path) {
          case "/":
            type = "text/html; charset=utf-8";
            reply = loginPage();
            break;
          case "/generateCaptcha":
            reply = "{\"captchaBase64String\":\"" + captcha(session) + "\"}";
            break;
          case "/generateOtp":
            reply = message(generateOtp(session, form.get("aadhaar"), form.get("captcha")));
            break;
          case "/login":
            reply = message(login(session, form.get("otp")));
            break;
          case "/auth/services":
            type = "text/html; charset=utf-8";
            reply = session.loggedIn ? servicesPage() : loginPage();
            break;
          case "/auth/offline-ekyc":
            reply = message(download(session, form.get("shareCode")));
            break;
          default:
            reply = message("Not Found");
        }
      } catch (Exception e) {
        reply = message("Technical Exception: " + e.getMessage());
      }
    }
    byte[] out = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  /** A new five-character captcha for the session, as the data: URL of its JPEG. */
  private String captcha(Session session) throws IOException {
    String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 5; i++) text.append(letters.charAt(random.nextInt(letters.length())));
    session.captcha = text.toString();
    BufferedImage image = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 150, 50);
    g.setColor(Color.DARK_GRAY);
    g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
    g.drawString(session.captcha, 12, 36);
    g.dispose();
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    ImageIO.write(image, "jpg", jpeg);
    return "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg.toByteArray());
  }

  private String generateOtp(Session session, String aadhaar, String captcha) {
    if (session.captcha == null || captcha == null || !session.captcha.equalsIgnoreCase(captcha)) {
      session.captcha = null;
      return "Captcha value doesn't match";
    }
    session.captcha = null;
    if (resident(aadhaar) == null) return "Error during OTP Generation: Aadhaar number not found";
    session.aadhaar = aadhaar;
    session.otp = String.format("%06d", random.nextInt(1_000_000));
    session.wrongOtps = 0;
    return "Successfully Generated One Time Password (OTP) to the registered mobile number";
  }

  private String login(Session session, String otp) {
    if (session.otp == null) return "Invalid or Expired Session";
    if (!session.otp.equals(otp)) {
      if (++session.wrongOtps >= 3) {
        session.otp = null;
        return "Exceeded maximum OTP attempts";
      }
      return "Invalid OTP";
    }
    session.loggedIn = true;
    return "Login successful";
  }

  /** The paperless XML of the logged-in resident, zipped under the share code. */
  private String download(Session session, String shareCode) throws IOException {
    if (!session.loggedIn) return "Invalid or Expired Session";
    if (shareCode == null || !shareCode.matches("[0-9]{4}")) return "Share code must be 4 digits";
    LenderApiServer.Customer resident = resident(session.aadhaar);
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><OfflinePaperlessKyc referenceId=\""
        + session.aadhaar.substring(8) + System.currentTimeMillis() + "\"><UidData><Poi name=\"" + resident.name
        + "\" dob=\"" + resident.dob + "\" gender=\"" + resident.gender + "\"/><Poa/></UidData></OfflinePaperlessKyc>";
    File dir = Files.createTempDirectory("okyc").toFile();
    File xmlFile = new File(dir, "offlineaadhaar.xml");
    Files.writeString(xmlFile.toPath(), xml);
    ZipParameters parameters = new ZipParameters();
    parameters.setEncryptFiles(true);
    parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
    File zip = new File(dir, "offlineaadhaar.zip");
    try (ZipFile zipFile = new ZipFile(zip, shareCode.toCharArray())) {
      zipFile.addFile(xmlFile, parameters);
    }
    return "data:text/plain;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(zip.toPath()));
  }

  private LenderApiServer.Customer resident(String aadhaar) {
    synchronized (residents) {
      for (LenderApiServer.Customer c : residents.customers.values()) if (c.aadharNo.equals(aadhaar)) return c;
    }
    return null;
  }

  private static String message(String text) {
    return "{\"message\":\"" + text.replace("\"", "'") + "\"}";
  }

  private static final String SCRIPT = "<script>\n"
      + "const post = (path, body) => fetch(path, {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'},"
      + " body: new URLSearchParams(body)}).then(r => r.json());\n"
      + "const say = (cls, text) => { document.getElementsByClassName(cls)[0].innerHTML = text; };\n"
      + "</script>";

  private static String loginPage() {
    return "<!doctype html><html><head><meta charset=\"utf-8\"><title>myAadhaar</title>" + SCRIPT + "</head><body>"
        + "<div class=\"login-section__error\"></div>"
        + "<div class=\"form-section__text-field--inner-div\"><div><label>Aadhaar</label><input name=\"uid\"></div></div>"
        + "<div class=\"form-section__captcha-box\"><div><img src=\"\"></div><button onclick=\"loadCaptcha()\">Refresh</button></div>"
        + "<div class=\"form-section__captcha-field\"><div><div><div><label>Captcha</label><input name=\"captcha\"></div></div></div></div>"
        + "<div class=\"form-section__button\"><button onclick=\"sendOtp()\">Send OTP</button></div>"
        + "<div class=\"form-section__otp-text\"></div>"
        + "<input name=\"otp\"><div class=\"form-section__resend-otp-text\"></div>"
        + "<button class=\"form-section__resend-otp-button\" onclick=\"sendOtp()\">Resend OTP</button>"
        + "<button class=\"button_btn__A84dV\" onclick=\"login()\">Login</button>"
        + "<button class=\"button_btn__1dRFj\">Login with Aadhaar</button>"
        + "<script>\n"
        + "function loadCaptcha() { fetch('/generateCaptcha').then(r => r.json()).then(r => {"
        + " document.querySelector('.form-section__captcha-box img').src = r.captchaBase64String; }); }\n"
        + "function sendOtp() { post('/generateOtp', {aadhaar: document.getElementsByName('uid')[0].value,"
        + " captcha: document.getElementsByName('captcha')[0].value}).then(r => r.message.startsWith('Successfully')"
        + " ? say('form-section__otp-text', r.message) : say('login-section__error', r.message)); }\n"
        + "function login() { post('/login', {otp: document.getElementsByName('otp')[0].value}).then(r =>"
        + " r.message === 'Login successful' ? location.href = '/auth/services' : say('login-section__error', r.message)); }\n"
        + "loadCaptcha();\n</script></body></html>";
  }

  private static String servicesPage() {
    return "<!doctype html><html><head><meta charset=\"utf-8\"><title>Services</title>" + SCRIPT + "</head><body>"
        + "<div class=\"service-card\" onclick=\"document.getElementById('okyc').hidden = false\"><span>Offline eKYC</span></div>"
        + "<div id=\"okyc\" hidden><input name=\"shareCode\" maxlength=\"4\"><button>Cancel</button>"
        + "<button onclick=\"post('/auth/offline-ekyc', {shareCode: document.getElementsByName('shareCode')[0].value}).then(r =>"
        + " r.message.startsWith('data:') ? location.href = r.message : say('Toastify__toast-body', r.message))\">Download</button></div>"
        + "<div class=\"Toastify__toast-body\"></div></body></html>";
  }
}
