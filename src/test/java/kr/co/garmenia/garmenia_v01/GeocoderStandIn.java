package kr.co.garmenia.garmenia_v01;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's geocoder (Robolectric's knows no addresses), for the tests and the
 * launcher: answers every query with the address set last.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    static List<Address> answer = new ArrayList<>();

    public static void set(String line, double latitude, double longitude) {
        Address address = new Address(Locale.KOREAN);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        answer = new ArrayList<>(List.of(address));
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return answer;
    }
}
