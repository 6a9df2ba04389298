package com.fenribex.util;

/**
 * Mutable width and height pair. The no-argument constructor leaves both at 0.
 */
public class Dimension {

    public int width;
    public int height;

    public Dimension() {
    }

    public Dimension(int i, int j) {
        width = i;
        height = j;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int i) {
        height = i;
    }

    public void setWidth(int i) {
        width = i;
    }
}
