package com.android.inputmethod.common.utils;

import android.graphics.Color;
import android.support.v4.util.Pair;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts between colors and color picker positions, holds preset
 * color swatches and locates theme files in storage.
 */
public final class ThemeColors {

    // Base colors of the picker's hue positions.
    public static final int[] colorPalette = new int[]{
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.MAGENTA,
            Color.RED,
            Color.BLACK,
            Color.WHITE
    };

    // Preset swatches: single colors at 1-6, two-color gradients at 7-9; index 0 is unused.
    public static int[][] colorSwatches = new int[10][];

    static {
        // Index 0 stays null, so code walking colorSwatches must start at 1.
        colorSwatches[1] = new int[]{
                Color.parseColor("#3ab398")
        };
        colorSwatches[2] = new int[]{
                Color.parseColor("#f3b224")
        };
        colorSwatches[3] = new int[]{
                Color.parseColor("#f9708a")
        };
        colorSwatches[4] = new int[]{
                Color.parseColor("#62a3e0")
        };
        colorSwatches[5] = new int[]{
                Color.parseColor("#2b3b45")
        };
        colorSwatches[6] = new int[]{
                Color.parseColor("#131313")
        };
        colorSwatches[7] = new int[]{
                0xFF060D10,
                0xFF1C4068
        };
        colorSwatches[8] = new int[]{
                0xFF4C87DA,
                0xFFEE946B
        };
        colorSwatches[9] = new int[]{
                0xFF61CF85,
                0xFFFF8C5D
        };
    }

    /**
     * dir is resolved against the storage root and may itself contain path separators.
     */
    public static File getFileInDir(final String dir) {
        return new File(StorageDirs.getRootDir(), dir);
    }

    public static File getPreviewFile(String dirName) {
        return new File(StorageDirs.getRootDir(),
                dirName + File.separator + "preview.png");
    }

    public static File getPreviewFileInDir(File dir) {
        return new File(dir, "preview.png");
    }

    /**
     * Deletes all traces of a theme.
     *
     * @param id unique identifier of the theme folder to delete
     * @return always true
     */
    public static boolean deleteTheme(String id) {
        // Returns true whether or not the directory existed or was removed.
        File dir = getFileInDir(id);
        IoUtils.deleteFile(dir);

        return true;
    }

    /**
     * Converts a Color to its position on the color picker.
     *
     * @param color color to convert
     * @return position (float of where on color picker)
     */
    public static float colorToPosition(int color) {
        // The result is typeIndex plus a fraction from 0 to 1. Any exception yields 0.
        try {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            int typeIndex;
            float value;

            int[] channels = {r, g, b};

            // For example, grey (128,128,128) gives 7 + 128/255, about 7.502. Black gives 7.0 and
            // white gives 8.0.
            if (r == g && g == b) {

                // Greyscale
                typeIndex = 7;

                int vIntensity = channels[0];
                value = (vIntensity / 255f);

            } else if (g == b) {

                // Green equals blue: the inverted red channel gives the offset.
                typeIndex = 6;

                // For example, (200,50,50) gives 6 + 55/255, about 6.216. Pure red (255,0,0) lands
                // here too and gives 6.0.
                int rIntensity = channels[0];
                value = ((255 - rIntensity) / 255f);

            } else {

                // Find which channel is full, which is empty and which lies in between.
                int rIndex = -1;
                int gIndex = -1;
                int bIndex = -1;

                // This expects exactly one channel at 255 and one at 0. Other combinations reach
                // the catch below and yield 0.
                for (int i = 0; i < 3; i++) {
                    if (channels[i] == 255) {
                        rIndex = i;
                    } else if (channels[i] == 0) {
                        bIndex = i;
                    } else {
                        gIndex = i;
                    }
                }

                // Look up the hue position from the full and the empty channel.
                int position = hueIndexMap.get(new Pair<>(rIndex, bIndex));
                // For example, (255,128,0) has red full and blue empty, so it maps to position 0
                // with 128/255 and gives about 0.502.
                typeIndex = position;

                // The in-between channel gives the offset, inverted where
                // the palette color has that channel full.
                int paletteColor = colorPalette[position];

                int fChannelIndex;
                switch (gIndex) {
                    case 0:
                        fChannelIndex = Color.red(paletteColor);
                        break;
                    case 1:
                        fChannelIndex = Color.green(paletteColor);
                        break;
                    case 2:
                        fChannelIndex = Color.blue(paletteColor);
                        break;
                    default:
                        fChannelIndex = 0;
                        break;
                }

                int iValue = channels[gIndex];

                // For example, (128,255,0) maps to yellow, whose red channel is full, so the
                // offset is (255-128)/255 and the result is about 1.498.
                if (fChannelIndex == 255)
                    iValue = 255 - channels[gIndex];
                value = (iValue / 255f);
            }

            return (float) typeIndex + value;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return 0;
        }
    }

    /**
     * Keys are (index of the full channel, index of the empty channel) in r,g,b order. Values are
     * positions in colorPalette.
     */
    private static final Map<Pair<Integer, Integer>, Integer> hueIndexMap = new HashMap<>();

    static {
        hueIndexMap.put(new Pair<>(0, 2), 0);
        hueIndexMap.put(new Pair<>(1, 2), 1);
        hueIndexMap.put(new Pair<>(1, 0), 2);
        hueIndexMap.put(new Pair<>(2, 0), 3);
        hueIndexMap.put(new Pair<>(2, 1), 4);
        hueIndexMap.put(new Pair<>(0, 1), 5);
        hueIndexMap.put(new Pair<>(0, 0), 6);
        hueIndexMap.put(new Pair<>(1, 1), 7);
    }

    /**
     * Positions at or below 0 return the first color, and positions at or above 1 return the last.
     * Values strictly between need at least two colors. For example, three colors at 0.75 give
     * index 1.5, a half blend of colors 1 and 2.
     */
    public static int sampleGradient(int[] gradient, float position) {
        if (position <= 0.f) {
            return gradient[0];
        } else if (position >= 1.f) {
            return gradient[gradient.length - 1];
        }

        float floatIndex = (gradient.length - 1) * position;
        int index0 = (int) floatIndex;
        int index1 = index0 + 1;

        float subPosition = floatIndex - index0;

        return blendColors(gradient[index0], gradient[index1], subPosition);
    }

    // For blending between colors
    private static int lerpChannel(int start, int end, float amount) {
        // For example, start 0, end 255 and amount 0.5 give 0 + round(127.5) = 128.
        return start + Math.round(amount * (end - start));
    }

    /**
     * Alpha and each color channel are blended independently. A position of 0 returns startColor
     * and 1 returns endColor.
     */
    public static int blendColors(int startColor, int endColor, float blendPosition) {
        int a = lerpChannel(Color.alpha(startColor), Color.alpha(endColor), blendPosition);
        int r = lerpChannel(Color.red(startColor), Color.red(endColor), blendPosition);
        int g = lerpChannel(Color.green(startColor), Color.green(endColor), blendPosition);
        int b = lerpChannel(Color.blue(startColor), Color.blue(endColor), blendPosition);
        return Color.argb(a, r, g, b);
    }
} // ending class
