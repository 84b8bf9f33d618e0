/*
 * start must come first and finish last; after finish out is null, so addFrame and finish return
 * false until start runs again. The screen descriptor and optional loop block wait for the first
 * addFrame, because the size comes from that bitmap. Each frame passes through writeFrame: a
 * transparency check, buildPalette, nearest-colour mapping cached per RGB value, the control and
 * descriptor blocks, then writeLzw, which packs codes with BitWriter into memory before splitting
 * them into sub-blocks.
 */
package com.android.inputmethod.common.utils.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes an animated GIF (GIF89a) frame by frame: start the file, set repeat, quality and delay,
 * add the frames, finish. Each frame gets its own palette of up to 256 colours (median cut over
 * every quality-th pixel); pixels less than half opaque become transparent.
 */
public class GifEncoder {
    /** Times the animation plays again: 0 forever, -1 once only (no loop block). */
    public int repeat = -1;
    /** Palette sampling step, 1 (every pixel) and up. */
    public int quality = 10;
    /** Delay after the next frames added, in hundredths of a second. */
    public int delay;

    /**
     * Null before start and after finish; addFrame and finish check it and return false while it
     * is null.
     */
    private OutputStream out;
    private boolean firstFrame;
    /**
     * Taken from the first frame and fixed for the whole GIF; later frames are cropped to it.
     */
    private int width;
    private int height;

    /** Starts the GIF at path; false when the file can't be written. */
    public boolean start(String path) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            out.write("GIF89a".getBytes("US-ASCII"));
            firstFrame = true;
            return true;
        } catch (IOException e) {
            out = null;
            return false;
        }
    }

    /** Adds a frame; the first one sets the GIF's size (later frames are drawn at its top left). */
    public boolean addFrame(Bitmap image) {
        if (out == null || image == null) {
            return false;
        }
        try {
            if (firstFrame) {
                width = image.getWidth();
                height = image.getHeight();
                writeShort(width);
                writeShort(height);
                // No global colour table, 8 bits per primary, background 0, square pixels.
                out.write(0x70);
                out.write(0);
                out.write(0);
                if (repeat >= 0) {
                    writeLoop();
                }
                firstFrame = false;
            }
            // A frame larger than the first is cut to its top-left width by height; a smaller one
            // keeps its own size, and getPixels reads it row by row with a stride of frameWidth.
            int frameWidth = Math.min(width, image.getWidth());
            int frameHeight = Math.min(height, image.getHeight());
            int[] pixels = new int[frameWidth * frameHeight];
            image.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);
            writeFrame(pixels, frameWidth, frameHeight);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the GIF and closes the file. */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3b);
            out.close();
            return true;
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
                // The file is abandoned anyway.
            }
            return false;
        } finally {
            // Runs on both paths, so any later addFrame or finish returns false until start is
            // called again.
            out = null;
        }
    }

    /**
     * The looping application extension: label 0x21 0xff, an 11-byte identifier, then a 3-byte
     * sub-block holding 1 and the repeat count as a little-endian short, then a terminator.
     */
    private void writeLoop() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeFrame(int[] pixels, int frameWidth, int frameHeight) throws IOException {
        // A single pixel under half opacity (alpha below 128) is enough to reserve palette index 0
        // for the whole frame.
        boolean transparent = false;
        for (int pixel : pixels) {
            if ((pixel >>> 24) < 0x80) {
                transparent = true;
                break;
            }
        }
        // Index 0 stays for transparent pixels when there are any.
        int firstColor = transparent ? 1 : 0;
        // With transparency the palette gets at most 255 colours, which sit at indexes 1 to 255.
        int[] palette = buildPalette(pixels, 256 - firstColor);
        byte[] indexed = new byte[pixels.length];
        Map<Integer, Integer> nearest = new HashMap<>();
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            if (transparent && (pixel >>> 24) < 0x80) {
                indexed[i] = 0;
                continue;
            }
            int rgb = pixel & 0xffffff;
            Integer index = nearest.get(rgb);
            if (index == null) {
                index = firstColor + nearestColor(palette, rgb);
                nearest.put(rgb, index);
            }
            // Indexes above 127 become negative bytes here; writeLzw reads them back with b &
            // 0xff.
            indexed[i] = (byte) (int) index;
        }
        // Graphic control extension: no disposal, the delay, the transparent index.
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(transparent ? 0x09 : 0x00);
        writeShort(delay);
        out.write(0);
        out.write(0);
        // Image descriptor with a local colour table of 256 entries.
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(frameWidth);
        writeShort(frameHeight);
        // 0x80 turns on the local colour table, and the low bits 7 set its size to 2^(7+1) = 256
        // entries, which is why exactly 256 RGB triples follow.
        out.write(0x87);
        for (int i = 0; i < 256; i++) {
            // Index 0 when reserved, and slots past the palette's end, are written black; for a
            // 3-colour palette with transparency, indexes 4 to 255 are black.
            int rgb = i >= firstColor && i - firstColor < palette.length ? palette[i - firstColor] : 0;
            out.write((rgb >> 16) & 0xff);
            out.write((rgb >> 8) & 0xff);
            out.write(rgb & 0xff);
        }
        writeLzw(indexed);
    }

    /** Median cut: splits the sampled colours' box with the widest channel until there are enough. */
    private int[] buildPalette(int[] pixels, int maxColors) {
        List<int[]> boxes = new ArrayList<>();
        // quality is the sampling stride: at 10 only pixels 0, 10, 20 and so on are sampled, and a
        // stride below 1 is treated as 1.
        int step = Math.max(1, quality);
        List<Integer> samples = new ArrayList<>();
        for (int i = 0; i < pixels.length; i += step) {
            if ((pixels[i] >>> 24) >= 0x80) {
                samples.add(pixels[i] & 0xffffff);
            }
        }
        // With no opaque sample, for example a fully transparent frame, the palette is a single
        // black entry, so indexing still has an entry.
        if (samples.isEmpty()) {
            return new int[]{0};
        }
        int[] all = new int[samples.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = samples.get(i);
        }
        boxes.add(all);
        // Each pass replaces one box with two, so the box count grows by one until maxColors is
        // reached or nothing can be split.
        while (boxes.size() < maxColors) {
            int widestBox = -1;
            int widestChannel = 0;
            int widestRange = 0;
            for (int b = 0; b < boxes.size(); b++) {
                int[] box = boxes.get(b);
                for (int shift = 0; shift <= 16; shift += 8) {
                    int min = 255;
                    int max = 0;
                    for (int color : box) {
                        int value = (color >> shift) & 0xff;
                        min = Math.min(min, value);
                        max = Math.max(max, value);
                    }
                    if (max - min > widestRange) {
                        widestRange = max - min;
                        widestBox = b;
                        widestChannel = shift;
                    }
                }
            }
            // Reached when every box holds one colour on every channel, so splitting could add no
            // new colour; a box picked otherwise has a range above 0, hence at least two colours
            // and two non-empty halves.
            if (widestBox < 0) {
                break;
            }
            final int shift = widestChannel;
            List<Integer> colors = new ArrayList<>();
            for (int color : boxes.remove(widestBox)) {
                colors.add(color);
            }
            Collections.sort(colors, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return ((a >> shift) & 0xff) - ((b >> shift) & 0xff);
                }
            });
            // Splits at the median of the sorted channel: a box of 5 colours gives halves of 2 and
            // 3.
            int half = colors.size() / 2;
            boxes.add(toArray(colors.subList(0, half)));
            boxes.add(toArray(colors.subList(half, colors.size())));
        }
        int[] palette = new int[boxes.size()];
        for (int b = 0; b < palette.length; b++) {
            long red = 0;
            long green = 0;
            long blue = 0;
            int[] box = boxes.get(b);
            for (int color : box) {
                red += (color >> 16) & 0xff;
                green += (color >> 8) & 0xff;
                blue += color & 0xff;
            }
            palette[b] = (int) (red / box.length) << 16 | (int) (green / box.length) << 8 | (int) (blue / box.length);
        }
        return palette;
    }

    private static int[] toArray(List<Integer> colors) {
        int[] array = new int[colors.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = colors.get(i);
        }
        return array;
    }

    /**
     * Picks the entry with the smallest squared RGB distance; on a tie the lower index stays.
     */
    private static int nearestColor(int[] palette, int rgb) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < palette.length; i++) {
            int dr = ((palette[i] >> 16) & 0xff) - ((rgb >> 16) & 0xff);
            int dg = ((palette[i] >> 8) & 0xff) - ((rgb >> 8) & 0xff);
            int db = (palette[i] & 0xff) - (rgb & 0xff);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** The indexes, LZW-compressed (8-bit minimum code size) in sub-blocks of up to 255 bytes. */
    private void writeLzw(byte[] indexed) throws IOException {
        // With an 8-bit minimum code size, codes 0 to 255 are literal indexes and 256 and 257 are
        // the clear and end codes, so new strings start at 258 with 9-bit codes.
        final int clearCode = 256;
        final int endCode = 257;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        BitWriter bits = new BitWriter(data);
        Map<Integer, Integer> table = new HashMap<>();
        int nextCode = endCode + 1;
        int codeSize = 9;
        bits.write(clearCode, codeSize);
        int prefix = -1;
        for (byte b : indexed) {
            int k = b & 0xff;
            if (prefix < 0) {
                prefix = k;
                continue;
            }
            // The key packs the current string's code with the next byte; codes stay below 4096,
            // so shifting by 8 keeps every pair distinct.
            Integer code = table.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            if (nextCode < 4096) {
                table.put(prefix << 8 | k, nextCode);
                // The width grows once the code just assigned equals 1 << codeSize; for example,
                // assigning 512 moves from 9 to 10 bits.
                if (nextCode == 1 << codeSize) {
                    codeSize++;
                }
                nextCode++;
            } else {
                // With 4096 codes in use the table is full: a clear code at the current width
                // resets the dictionary and the width to 9.
                bits.write(clearCode, codeSize);
                table.clear();
                nextCode = endCode + 1;
                codeSize = 9;
            }
            prefix = k;
        }
        // Writes the last pending string; an empty index array emits only the clear and end codes.
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
        }
        bits.write(endCode, codeSize);
        bits.flush();
        out.write(8);
        byte[] bytes = data.toByteArray();
        // Data is cut into sub-blocks, each preceded by its length: 600 bytes become blocks of
        // 255, 255 and 90.
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }

    /**
     * GIF numbers are little-endian: 300 is written as 0x2c, then 0x01.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** Packs codes into bytes, least significant bit first. */
    private static final class BitWriter {
        private final ByteArrayOutputStream out;
        private int buffer;
        private int count;

        BitWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void write(int code, int size) {
            // New bits go above those still pending: writing 257 in 9 bits to an empty buffer
            // emits byte 0x01 and keeps 1 bit (value 1) for the next code.
            buffer |= code << count;
            count += size;
            while (count >= 8) {
                out.write(buffer & 0xff);
                buffer >>>= 8;
                count -= 8;
            }
        }

        void flush() {
            if (count > 0) {
                out.write(buffer & 0xff);
            }
            buffer = 0;
            count = 0;
        }
    }
}
