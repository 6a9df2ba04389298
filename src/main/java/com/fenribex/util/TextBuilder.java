package com.fenribex.util;

/**
 * String building helper: create starts a StringBuilder, builderOf joins two parts into one,
 * concat joins two strings.
 */
public class TextBuilder {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
