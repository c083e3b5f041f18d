/*
 * Empty class with no members.
 */
package com.netease.lemon.storage.image;

class ImageStub {
}
