/*
 * Package-private class that declares no fields or methods.
 */
package com.netease.lemon.ui.nearby;

class NearbyEmptyHolder {
}
