package com.netease.lemon.ui.launch;

/**
 * Empty package-private class with no members or behaviour.
 */
class Placeholder {

}
