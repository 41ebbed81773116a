/*
 * Stand-in for the GDT ad SDK's express ad size; a height of -2 asks for automatic height.
 */
package com.qq.e.ads.nativ;

public class ADSize {

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
