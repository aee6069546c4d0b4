package com.ixnezo.utils;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
        // All static usage!
    }

    /**
     * <p>Converts a string containing a color to a color.</p>
     *
     * @param color The string containing the color.
     * @param defaultColor The default color to be returned if the parsing failed.
     * @return The parsed color. If the parsing failed, the defaultColor is used.
     */
    public static int stringToColor(String color, int defaultColor) {
        try {
            defaultColor = Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {}
        return defaultColor;
    }
}
