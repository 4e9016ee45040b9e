/*
 * Compresses and expands whole byte arrays in memory with gzip. Each call builds its own streams,
 * so calls share no state.
 */
package com.cynebex.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressionUtils {

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        try {
            out.write(data);
        } finally {
            // Closing the gzip stream finishes it and writes its trailer. The bytes are read only
            // after this close, so the returned array is complete.
            out.close();
        }
        return bytes.toByteArray();
    }

    /**
     * Data that is not gzip'd throws an IOException (ZipException).
     */
    public static byte[] ungzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            // Expands the data by copying the decompressing stream into the in-memory buffer.
            FileUtils.copyFile(in, bytes);
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }
}
