/*
 * Stand-in for the Baidu location SDK (com.baidu.location, LocationClient 3.x), which has no
 * package in any registry this build can use. It holds only the members the program calls, under
 * the SDK's own (obfuscated) names. A fix here is what the run configured (see j), never a real
 * position.
 */
package com.baidu.location;

/**
 * One location answer. Latitude and longitude both 0 is the SDK's failure answer.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    /** getLatitude */
    public double b() {
        return latitude;
    }

    /** getLongitude */
    public double c() {
        return longitude;
    }

    /** getProvince */
    public String h() {
        return province;
    }

    /** getCity */
    public String i() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
