/*
 * Stand-in for the Baidu location SDK (com.baidu.location): LocationClientOption under its
 * obfuscated name. The real SDK has no package this build can use; only the called setters are here.
 */
package com.baidu.location;

public class n {

    boolean openGps;
    String addrType;
    String coorType;
    boolean poiExtraInfo;
    boolean disableCache;
    int poiNumber;
    float poiDistance;

    /** setOpenGps */
    public void b(boolean openGps) {
        this.openGps = openGps;
    }

    /** setAddrType: "all" asks for the address (province, city) with the fix */
    public void b(String addrType) {
        this.addrType = addrType;
    }

    /** setCoorType, e.g. "bd09ll" */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** setPoiExtraInfo */
    public void d(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }

    /** disableCache */
    public void c(boolean disableCache) {
        this.disableCache = disableCache;
    }

    /** setPoiNumber */
    public void a(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    /** setPoiDistance */
    public void a(float poiDistance) {
        this.poiDistance = poiDistance;
    }
}
