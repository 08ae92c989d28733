// Plain stand-in for the Baidu location SDK's BDLocation, written for this app: a location fix
// (coordinates, accuracy and city) that can travel in a Bundle.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;

    BDLocation(double latitude, double longitude, float radius, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four values go into a Parcel, in the order createFromParcel reads them back;
        // the SDK's BDLocation carries many more fields, such as address and time.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeString(city);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in.readDouble(), in.readDouble(), in.readFloat(), in.readString());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + " " + city + "]";
    }
}
