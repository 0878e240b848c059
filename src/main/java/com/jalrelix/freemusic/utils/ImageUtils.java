package com.jalrelix.freemusic.utils;

import android.graphics.Color;

import java.util.Random;

public class ImageUtils {
    private static final Random random = new Random();

    /**
     * A random opaque colour, dark enough to read on white.
     */
    public static int randomColor() {
        return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}
