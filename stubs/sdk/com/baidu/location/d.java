/*
 * Stand-in for the Baidu location SDK (com.baidu.location): BDLocationListener under its
 * obfuscated name. The real SDK has no package this build can use; only the called members are here.
 */
package com.baidu.location;

public interface d {

    /** onReceiveLocation */
    void a(BDLocation location);

    /** onReceivePoi */
    void b(BDLocation location);
}
