/*
 * Robolectric swaps in getSettingsClient, whose client reads LocationManager directly. Unlike Play
 * services, checkLocationSettings ignores what the request asks for and reports fixed states. The
 * other two client methods throw instead of returning a Task or a key.
 */
package playservices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google Play services app, which Robolectric (the host) does not have: only the location settings
 * check the permissions module makes. It answers from the device's own location state: success when a location
 * provider is on, else a ResolvableApiException whose resolution opens the device's location settings.
 * Robolectric installs it for every run (src/test/resources/robolectric.properties).
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class PlayServicesStandIn {
  @Implementation
  protected static SettingsClient getSettingsClient(Activity activity) {
    return new LocationSettings(activity);
  }

  private static final class LocationSettings implements SettingsClient {
    private final Context context;

    LocationSettings(Context context) {
      this.context = context;
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
      LocationManager manager = context.getSystemService(LocationManager.class);
      boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      if (manager.isLocationEnabled() && (gps || network)) {
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
      }
      PendingIntent settings = PendingIntent.getActivity(context, 0,
          new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
      return Tasks.forException(new ResolvableApiException(
          new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
    }

    @Override
    public Task<Boolean> isGoogleLocationAccuracyEnabled() {
      throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
      throw new UnsupportedOperationException("not used by the app");
    }
  }
}
