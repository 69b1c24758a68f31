/*
 * install registers one activity for the three CAPTURE actions and the fp INFO action, and
 * capture, rdServiceInfo and deviceInfo build the replies. Unlike a real RD service, no device is
 * read. qScore is fixed at 80, and PidOptions settings other than the counts, the types and the
 * face Params are ignored. Skey, Hmac, Data and mc are random Base64 bytes, fresh on each call.
 */
package rdservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.shadows.ShadowPackageManager;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for an RD-service app and its biometric device (outside code and a device, which can't be had here):
 * it is "installed" for the fingerprint, iris and face CAPTURE/INFO intents, answers a capture with PID data built
 * for the PidOptions asked (a captured Resp with the counts asked, the device's info, a session key, an HMAC and
 * an encrypted-looking PID block; face captures echo the custom options with txnStatus PID_CREATED), and answers
 * INFO with its RD_SERVICE_INFO and DEVICE_INFO.
 */
public final class RdServiceStandIn {
  public static final String PACKAGE = "com.standin.rdservice";
  private static final SecureRandom RANDOM = new SecureRandom();

  private RdServiceStandIn() {
  }

  /** Makes the package manager find the stand-in for the RD-service actions. */
  public static void install(Context context) {
    ShadowPackageManager pm = shadowOf(context.getPackageManager());
    ComponentName capture = new ComponentName(PACKAGE, PACKAGE + ".CaptureActivity");
    pm.addActivityIfNotPresent(capture);
    for (String action : new String[] {"in.gov.uidai.rdservice.fp.CAPTURE", "in.gov.uidai.rdservice.iris.CAPTURE",
        "in.gov.uidai.rdservice.face.CAPTURE", "in.gov.uidai.rdservice.fp.INFO"}) {
      IntentFilter filter = new IntentFilter(action);
      filter.addCategory("android.intent.category.DEFAULT");
      pm.addIntentFilterForActivity(capture, filter);
    }
  }

  /** PID data for the PidOptions XML the app sent. */
  public static String capture(String pidOptions) throws Exception {
    Element options = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(pidOptions))).getDocumentElement();
    Element opts = (Element) options.getElementsByTagName("Opts").item(0);
    StringBuilder resp = new StringBuilder("<Resp errCode=\"0\" errInfo=\"Capture Success\"");
    for (String count : new String[] {"fCount", "fType", "iCount", "iType", "pCount"}) {
      if (!opts.getAttribute(count).isEmpty()) resp.append(' ').append(count).append("=\"").append(opts.getAttribute(count)).append('"');
    }
    resp.append(" qScore=\"80\"/>");
    StringBuilder custOpts = new StringBuilder("<CustOpts>");
    boolean face = !opts.getAttribute("pCount").isEmpty();
    if (face) {
      org.w3c.dom.NodeList params = options.getElementsByTagName("Param");
      for (int i = 0; i < params.getLength(); i++) {
        Element p = (Element) params.item(i);
        custOpts.append("<Param name=\"").append(p.getAttribute("name")).append("\" value=\"").append(p.getAttribute("value")).append("\"/>");
      }
      custOpts.append("<Param name=\"txnStatus\" value=\"PID_CREATED\"/>");
    }
    custOpts.append("</CustOpts>");
    return "<PidData>" + resp + custOpts + deviceInfo()
        + "<Skey ci=\"20301231\">" + random(256) + "</Skey><Hmac>" + random(48) + "</Hmac>"
        + "<Data type=\"X\">" + random(512) + "</Data></PidData>";
  }

  public static String rdServiceInfo() {
    return "<RDService status=\"READY\" info=\"Stand-in RD service\">"
        + "<Interface id=\"CAPTURE\" path=\"in.gov.uidai.rdservice.fp.CAPTURE\"/>"
        + "<Interface id=\"DEVICEINFO\" path=\"in.gov.uidai.rdservice.fp.INFO\"/></RDService>";
  }

  public static String deviceInfo() {
    return "<DeviceInfo dpId=\"STANDIN.RD\" rdsId=\"STANDIN.RD.001\" rdsVer=\"1.0\" dc=\"" + java.util.UUID.randomUUID()
        + "\" mi=\"STANDIN-FP\" mc=\"" + random(32) + "\"><additional_info><Param name=\"srno\" value=\"0001\"/></additional_info></DeviceInfo>";
  }

  private static String random(int size) {
    byte[] bytes = new byte[size];
    RANDOM.nextBytes(bytes);
    return Base64.getEncoder().encodeToString(bytes);
  }
}
