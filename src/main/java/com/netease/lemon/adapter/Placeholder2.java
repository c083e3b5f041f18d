/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.netease.lemon.adapter;

class Placeholder2 {

}
