// Stand-in for the GDT ad SDK's ad size: width and height of a native express ad (-1 full width,
// -2 height that wraps the content).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
