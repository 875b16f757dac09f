/*
 * Returns the last cached fix from the network provider if it is enabled, else from GPS, else
 * null; it never requests a new fix.
 */
package app.dimen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * This only hides the lint check; without a granted location permission, getLastKnownLocation
 * throws SecurityException.
 */
@SuppressLint("MissingPermission")
public class LocationUtil {
    @Nullable
    public static Location getLastKnownLocation(Context context) {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        String provider;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
        // This may be null when the chosen provider has no cached fix yet.
        Location location = lm.getLastKnownLocation(provider);
        if (null != location) {
            return location;
        }

        return null;
    }


}
