// Part of the plain stand-in for the Baidu search service, written for this app (not a class of
// the SDK): the small list of known places the stand-in searches answer from. It is read from the
// class-path resource places.txt next to this class, one place a line:
// name|city|district|latitude|longitude (lines starting with # are comments).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceList {
    public static class Place {
        public final String name;
        public final String city;
        public final String district;
        public final LatLng location;

        Place(String name, String city, String district, LatLng location) {
            this.name = name;
            this.city = city;
            this.district = district;
            this.location = location;
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> get() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("places.txt")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] f = line.split("\\|");
                        list.add(new Place(f[0], f[1], f[2],
                                new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad places.txt", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
