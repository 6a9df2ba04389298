/*
 * A mutable width and height pair with public fields and matching getters and setters; the
 * no-argument constructor leaves both at zero.
 */
package com.fenribex.util;

public class Dimension {

    public int width;
    public int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
