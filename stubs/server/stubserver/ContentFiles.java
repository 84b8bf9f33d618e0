/*
 * Part of the content-server stand-in (see ContentServer): the images and downloadable files,
 * made from the folders under stubs/server/data/files. A path names a file there, or a file that
 * a folder's placeholders.txt describes (made on request), or "<folder>.zip": that folder zipped,
 * with the folder's own files at the zip's top.
 *
 * placeholders.txt: one file a line, "<name> #RRGGBB <width>x<height>" for a solid-colour image
 * (PNG, or JPEG/GIF for names ending .jpg/.gif), "<name> tone <hertz> <milliseconds>" for a WAV
 * sound, or "<name> classpath <resource>" for a file of the test class path (the fonts come from
 * Robolectric's nativeruntime-dist-compat); "small_{1,3,7}" in a name stands for small_1, small_3
 * and small_7.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class ContentFiles {

    private static final String PLACEHOLDERS = "placeholders.txt";

    private final File root;

    ContentFiles(File root) {
        this.root = root;
    }

    /** The bytes of the file at `path` under data/files, or null when there is none. */
    byte[] file(String path) throws IOException {
        if (Arrays.asList(path.split("/")).contains("..")) {
            return null;
        }
        File file = new File(root, path);
        if (file.isFile() && !file.getName().equals(PLACEHOLDERS)) {
            return Files.readAllBytes(file.toPath());
        }
        File folder = new File(root, path.replaceFirst("\\.zip$", ""));
        if (path.endsWith(".zip") && folder.isDirectory()) {
            return zip(folder);
        }
        Map<String, byte[]> made = new TreeMap<>();
        placeholders(file.getParentFile(), "", made);
        return made.get(file.getName());
    }

    static String contentType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "gif": return "image/gif";
            case "wav": return "audio/wav";
            case "ttf": return "font/ttf";
            case "json": return "application/json";
            case "zip": return "application/zip";
            default: return "application/octet-stream";
        }
    }

    private static byte[] zip(File folder) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        collect(folder, "", entries);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Every file of the folder and its subfolders by its path inside it; folders end in "/" with no bytes. */
    private static void collect(File folder, String prefix, Map<String, byte[]> entries) throws IOException {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                entries.put(prefix + child.getName() + "/", new byte[0]);
                collect(child, prefix + child.getName() + "/", entries);
            } else if (!child.getName().equals(PLACEHOLDERS)) {
                entries.put(prefix + child.getName(), Files.readAllBytes(child.toPath()));
            }
        }
        placeholders(folder, prefix, entries);
    }

    private static void placeholders(File folder, String prefix, Map<String, byte[]> made) throws IOException {
        File list = new File(folder, PLACEHOLDERS);
        if (!list.isFile()) {
            return;
        }
        for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 3 || words[0].startsWith("#")) {
                continue;
            }
            for (String name : names(words[0])) {
                if (words[1].equals("classpath")) {
                    made.put(prefix + name, resource(words[2]));
                } else if (words[1].equals("tone")) {
                    made.put(prefix + name, tone(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                } else {
                    String[] size = words[2].split("x");
                    made.put(prefix + name, image(name, Color.decode(words[1]),
                            Integer.parseInt(size[0]), Integer.parseInt(size[1])));
                }
            }
        }
    }

    private static List<String> names(String pattern) {
        List<String> names = new ArrayList<>();
        int open = pattern.indexOf('{');
        int close = pattern.indexOf('}');
        if (open < 0 || close < open) {
            names.add(pattern);
            return names;
        }
        for (String part : pattern.substring(open + 1, close).split(",")) {
            names.add(pattern.substring(0, open) + part + pattern.substring(close + 1));
        }
        return names;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ContentFiles.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("No " + name + " on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        }
    }

    private static byte[] image(String name, Color color, int width, int height) throws IOException {
        String lower = name.toLowerCase();
        String format = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "jpg" : lower.endsWith(".gif") ? "gif" : "png";
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }

    /** A 16-bit mono 8 kHz WAV of a sine tone. */
    private static byte[] tone(int hertz, int milliseconds) throws IOException {
        int rate = 8000;
        int samples = rate * milliseconds / 1000;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples * 2));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(rate));
        out.writeInt(Integer.reverseBytes(rate * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples * 2));
        for (int i = 0; i < samples; i++) {
            out.writeShort(Short.reverseBytes((short) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000)));
        }
        return bytes.toByteArray();
    }
}
