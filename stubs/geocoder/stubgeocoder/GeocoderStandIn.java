// Stand-in for the device's geocoder (android.location.Geocoder, a service of the device that
// Robolectric, the Android host here, does not have), for the tests and the start command.
package stubgeocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Looks addresses up in geocoder.tsv of the seed directory (system property stub.data, default
 * stubs/data): one address line, latitude and longitude a row.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    /** How far from a known address a location may be and still get its name, in metres. */
    private static final float NEAREST_WITHIN = 3000;

    private static List<Address> read() {
        List<Address> addresses = new ArrayList<>();
        try {
            for (String row : Files.readAllLines(Path.of(System.getProperty("stub.data", "stubs/data"), "geocoder.tsv"))) {
                if (row.isBlank() || row.startsWith("#")) continue;
                String[] columns = row.split("\t");
                Address address = new Address(Locale.KOREAN);
                address.setAddressLine(0, columns[0]);
                address.setLatitude(Double.parseDouble(columns[1]));
                address.setLongitude(Double.parseDouble(columns[2]));
                addresses.add(address);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return addresses;
    }

    /** The nearest known address within a few kilometres; none: an empty list. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float nearest = NEAREST_WITHIN;
        float[] distance = new float[1];
        for (Address address : read()) {
            Location.distanceBetween(latitude, longitude, address.getLatitude(), address.getLongitude(), distance);
            if (distance[0] <= nearest && maxResults > 0) {
                nearest = distance[0];
                found = new ArrayList<>(List.of(address));
            }
        }
        return found;
    }

    /** The known addresses whose line is or contains the name, in file order, up to maxResults. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (locationName == null) throw new IllegalArgumentException("locationName == null");
        List<Address> found = new ArrayList<>();
        for (Address address : read()) {
            if (found.size() < maxResults && address.getAddressLine(0).contains(locationName)) found.add(address);
        }
        return found;
    }
}
