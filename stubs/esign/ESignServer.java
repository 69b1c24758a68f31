/*
 * An HTTP server on the loopback address answers under one path prefix, routing each request by
 * the path after it and handling it under a lock on the server, so the public transactions map
 * changes one request at a time. start must run before any OTP request, since the esignUrl it
 * answers is built from the host that start records. A processor call adds a Transaction keyed by
 * txn, with a six-digit code when AuthMode is 1, and that transaction must exist before its eSign
 * page or a KYC call can sign it; signing stores the EsignResp in signedXml. Any exception while
 * handling becomes an Error reply, still sent with HTTP status 200. The DocSignature is the Base64
 * SHA-256 digest of the InputHash text followed by txn.
 */
package esign;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.torletec.cdslutils.Verhoeff;

import javax.xml.parsers.DocumentBuilderFactory;

import lender.LenderApiServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Stand-in for the eSign service provider's server that com.torletec's library calls (Globals: setting
 * esign.host.uat / esign.host.prod), which can't be had here. ESignRequestProcessor (OTP) and
 * ESignBioRequestProcessor (biometrics) check the request XML (an Esign with txn, aspId, AuthMode,
 * responseUrl and a SHA-256 InputHash) and keep the transaction; the OTP one answers the eSign page, where the
 * signer's code (issued per transaction) signs and the page goes on to responseUrl. SimpleKycDemoService checks
 * a biometric KYC request (Verhoeff-valid Aadhaar/VID, consent, PID data with a captured Resp of the kind asked,
 * the eSign XML of a kept transaction) and answers the signed EsignResp, or the error XML. Bad requests get
 * {@code <Error>message</Error>}.
 */
public class ESignServer {
  private static final String BASE = "/ECSSimpleKycDemoServerV25/";

  /** One signing transaction. */
  public static class Transaction {
    public String txn, aspId, authMode, responseUrl, hash, otp, signedXml;
    public boolean signed;
  }

  public final Map<String, Transaction> transactions = new LinkedHashMap<>();
  private final SecureRandom random = new SecureRandom();
  private HttpServer server;
  private String host;

  /** Starts on a free loopback port; returns the host the library's settings take. */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext(BASE, this::handle);
    server.start();
    host = "http://127.0.0.1:" + server.getAddress().getPort();
    return host;
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(BASE.length());
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    String type = "application/xml";
    String reply;
    synchronized (this) {
      try {
        if (path.equals("ESignRequestProcessor")) {
          reply = process(body, true);
        } else if (path.equals("ESignBioRequestProcessor")) {
          reply = process(body, false);
        } else if (path.equals("SimpleKycDemoService")) {
          reply = kyc(body);
        } else if (path.startsWith("esign/")) {
          type = "text/html; charset=utf-8";
          reply = page(path.substring("esign/".length()), body);
        } else {
          reply = error("Unknown service");
        }
      } catch (Exception e) {
        reply = error("Invalid request: " + e.getMessage());
      }
    }
    byte[] out = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private static Element parse(String xml) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    return doc.getDocumentElement();
  }

  private static String error(String message) {
    return "<Error>" + message + "</Error>";
  }

  /** Checks an Esign request and keeps its transaction. */
  private String process(String xml, boolean otp) throws Exception {
    Element esign = parse(xml);
    if (!esign.getTagName().equals("Esign")) return error("Expected an Esign request");
    Transaction t = new Transaction();
    t.txn = esign.getAttribute("txn");
    t.aspId = esign.getAttribute("aspId");
    t.authMode = esign.getAttribute("AuthMode");
    t.responseUrl = esign.getAttribute("responseUrl");
    Element hash = (Element) esign.getElementsByTagName("InputHash").item(0);
    t.hash = hash == null ? "" : hash.getTextContent().trim();
    if (t.txn.isEmpty() || t.aspId.isEmpty()) return error("txn and aspId are required");
    if (!t.hash.matches("[0-9a-fA-F]{64}")) return error("InputHash must be a SHA-256 hash");
    if (otp != t.authMode.equals("1")) return error("AuthMode " + t.authMode + " is not served here");
    if (!t.authMode.matches("[1-4]")) return error("Unknown AuthMode");
    if (transactions.containsKey(t.txn)) return error("Duplicate txn");
    transactions.put(t.txn, t);
    if (!otp) return "<ESignProcessorResponse err=\"false\"/>";
    if (t.responseUrl.isEmpty()) return error("responseUrl is required");
    t.otp = String.format("%06d", random.nextInt(1_000_000));
    return "<ESignProcessorResponse err=\"false\" esignUrl=\"" + host + BASE + "esign/" + t.txn + "\"/>";
  }

  /** The eSign page of a transaction; posting its code signs and answers the page that goes on to responseUrl. */
  private String page(String txn, String body) throws Exception {
    Transaction t = transactions.get(txn.replace("/sign", ""));
    if (t == null) return "<html><body>Unknown transaction</body></html>";
    if (txn.endsWith("/sign")) {
      Map<String, String> form = LenderApiServer.parseForm(body);
      if (!t.otp.equals(form.get("otp"))) return "<html><body>Invalid OTP</body></html>";
      t.signed = true;
      t.signedXml = signedResponse(t);
      return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + t.responseUrl + "\"></head><body>Signed</body></html>";
    }
    return "<html><body><h3>eSign</h3><form method=\"post\" action=\"" + BASE + "esign/" + t.txn + "/sign\">"
        + "<input name=\"otp\" inputmode=\"numeric\" maxlength=\"6\" placeholder=\"OTP\"><button>Sign</button></form></body></html>";
  }

  /** SimpleKycDemoService: the biometric KYC that signs the transaction's document. */
  private String kyc(String xml) throws Exception {
    Element request = parse(xml);
    String uid = request.getAttribute("uid");
    Transaction t = null;
    try {
      Element esign = parse(new String(Base64.getDecoder().decode(request.getAttribute("esignXML")), StandardCharsets.UTF_8));
      t = transactions.get(esign.getAttribute("txn"));
    } catch (Exception ignore) {
      // an unreadable eSign XML is answered below as an unknown transaction
    }
    if (t == null) return kycError(null, "ESP-101", "Unknown transaction");
    if (!(uid.length() == 12 || uid.length() == 16) || !Verhoeff.validateVerhoeff(uid)) return kycError(t, "K-100", "Invalid Aadhaar number / VID");
    if (request.getAttribute("consent").isEmpty()) return kycError(t, "K-101", "Resident consent is missing");
    Element pidData = (Element) request.getElementsByTagName("PIDData").item(0);
    Element pid = parse(new String(Base64.getDecoder().decode(pidData.getTextContent().trim()), StandardCharsets.UTF_8));
    Element resp = (Element) pid.getElementsByTagName("Resp").item(0);
    if (resp == null || !"0".equals(resp.getAttribute("errCode"))) return kycError(t, "K-102", "Biometric capture failed");
    String kind = request.getAttribute("usesBt");
    boolean matches = kind.contains("FMR") ? !resp.getAttribute("fCount").isEmpty()
        : kind.equals("IIR") ? !resp.getAttribute("iCount").isEmpty() : !resp.getAttribute("pCount").isEmpty();
    if (!matches) return kycError(t, "K-103", "The PID data is not of the kind " + kind);
    if (pid.getElementsByTagName("Data").getLength() == 0) return kycError(t, "K-104", "The PID block is missing");
    t.signed = true;
    t.signedXml = signedResponse(t);
    return "<ECSRDKycResponse><error>false</error><ESIGN_XML>"
        + Base64.getEncoder().encodeToString(t.signedXml.getBytes(StandardCharsets.UTF_8))
        + "</ESIGN_XML><transactionId>" + t.txn + "</transactionId></ECSRDKycResponse>";
  }

  private String kycError(Transaction t, String code, String message) {
    String errXml = "<EsignResp status=\"0\" ts=\"" + now() + "\" txn=\"" + (t == null ? "" : t.txn)
        + "\" resCode=\"" + UUID.randomUUID() + "\" errCode=\"" + code + "\" errMsg=\"" + message + "\"></EsignResp>";
    return "<ECSRDKycResponse><error>true</error><errXML><![CDATA[" + errXml + "]]></errXML></ECSRDKycResponse>";
  }

  /** The EsignResp for a signed transaction: the document hash signed with a key of this server's. */
  private String signedResponse(Transaction t) throws Exception {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    String signature = Base64.getEncoder().encodeToString(digest.digest((t.hash + t.txn).getBytes(StandardCharsets.UTF_8)));
    return "<EsignResp status=\"1\" ts=\"" + now() + "\" txn=\"" + t.txn + "\" resCode=\"" + UUID.randomUUID()
        + "\"><Signatures><DocSignature id=\"1\" sigHashAlgorithm=\"SHA256\">" + signature
        + "</DocSignature></Signatures></EsignResp>";
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
  }
}
