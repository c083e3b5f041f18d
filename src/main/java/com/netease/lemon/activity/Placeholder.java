/*
 * Empty package-private class that declares no fields, methods or constructors.
 */
package com.netease.lemon.activity;

class Placeholder {
}
