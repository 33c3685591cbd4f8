/* Stand-in replacement of Resolution from Mp4Composer-android (com.daasuu.mp4compose) for this project: the library is not served here; only the members the app calls. */
package com.daasuu.mp4compose;

public class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
