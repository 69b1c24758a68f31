package upi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a UPI app (outside code): "installed" under a package name for upi:// intents, it answers a
 * mandate or payment intent the way UPI apps do, with a "response" query string: a transaction id, the
 * request's txnRef, a response code and a Status it decides from the request (SUCCESS when the request names a
 * payee and a positive amount, FAILURE otherwise). Like a UPI app, it also reports that response to the payment
 * network, here the UPI API's replacement at {@link #reportTo} when that is set.
 */
public final class UpiAppStandIn {
  private static final SecureRandom RANDOM = new SecureRandom();
  /** Where answers are reported (UpiApiServer.reportUrl()), or null. */
  public static String reportTo;

  private UpiAppStandIn() {
  }

  public static void install(Context context, String packageName) {
    ComponentName app = new ComponentName(packageName, packageName + ".PayActivity");
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("upi");
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
  }

  /** The app's answer to the intent it was opened with. */
  public static Intent answer(Intent request) {
    Uri uri = request.getData();
    String payee = uri.getQueryParameter("pa");
    String amount = uri.getQueryParameter("am");
    // Status here comes only from the request's payee and amount, with no payer, PIN or bank
    // involved, unlike a real UPI app, whose answer depends on the payer completing the payment.
    boolean valid = payee != null && payee.contains("@") && amount != null && amount.matches("[0-9]+(\\.[0-9]{1,2})?")
        && Double.parseDouble(amount) > 0;
    String txnRef = uri.getQueryParameter("tr") == null ? "" : uri.getQueryParameter("tr");
    String response = "txnId=UPI" + Math.abs(RANDOM.nextLong() % 1_000_000_000L)
        + "&txnRef=" + txnRef
        + "&responseCode=" + (valid ? "00" : "ZM")
        + "&Status=" + (valid ? "SUCCESS" : "FAILURE")
        + (valid ? "&ApprovalRefNo=" + Math.abs(RANDOM.nextInt()) : "");
    if (reportTo != null) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(reportTo).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
        connection.getResponseCode();
        connection.disconnect();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return new Intent().putExtra("response", response);
  }
}
