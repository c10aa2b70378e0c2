// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
// serve: a point of a line, with only the members the app calls.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
