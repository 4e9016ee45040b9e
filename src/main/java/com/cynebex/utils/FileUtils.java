/*
 * Static helpers for device-level file work. They check free space and write a recovery command
 * file. They read key=value property files or query system properties through ShellInterface. They
 * extract bundled assets and tones only when the app's version code changes, tracking this in
 * default shared preferences, then media-scan the copied tones. They also copy streams and files,
 * load system logo images into views, delete trees, read or write one-line files and format
 * timestamps.
 */
package com.cynebex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class FileUtils {

    private static final String TAG = "FileUtils";
    private static final String KEY_ASSETS_VERSION = "assets_version";
    private static final String KEY_TONES_VERSION = "tones_version";
    private static final String[] TONE_DIRS = { "alarms", "notifications", "ringtones" };
    private static final String[] TONE_DIR_TYPES = { Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_RINGTONES };

    public static long getAvailableSpaceInBytes(String path) {
        StatFs stat = new StatFs(path);
        // Both factors are widened to long before multiplying, so large volumes do not overflow
        // int: 1,000,000 blocks × 4096 bytes = 4,096,000,000, above the int maximum.
        return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
    }

    public static boolean isSpaceAvailable(long size, String path) {
        long available = getAvailableSpaceInBytes(path);
        // Strictly greater, so free space exactly equal to size returns false.
        return available > size;
    }

    public static void writeCommand(String filename) {
        try {
            // Two lines are written: the action, then the package argument, with no trailing
            // newline. The file sits under the download cache directory at recovery/command and is
            // overwritten each call.
            String arg = "boot-recovery\n" + "--update_package=" + filename;
            String filenameArg = Environment.getDownloadCacheDirectory().getAbsolutePath()
                    + "/recovery/command";
            FileWriter out = new FileWriter(filenameArg);
            try {
                out.write(arg);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public static String getProp(String string) {
        return ShellInterface.getProcessOutput("getprop " + string, false);
    }

    public static String getPropValue(String key) {
        // Reads the build.prop file on disk, not the live property service, so values set later
        // with setprop are not seen here.
        return getFileProp("/system/build.prop", key);
    }

    public static String getFileProp(String file, String key, String def) {
        String result = getFileProp(file, key);
        // The lookup returns an empty string for a missing key, an empty value or a read failure,
        // so def replaces all three.
        return result.equals("") ? def : result;
    }

    /**
     * Scans every line and compares the text before the first '=' with key, ignoring case but not
     * spaces. Without a break, the last matching line wins. Only the text between the first and
     * second '=' is kept: "a=b=c" gives "b" for key "a". Any exception is printed and whatever was
     * found so far, or "", is returned.
     */
    public static String getFileProp(String file, String key) {
        FileInputStream fstream = null;
        BufferedReader br = null;
        DataInputStream in = null;
        String strLine = null;
        String result = "";
        try {
            fstream = new FileInputStream(file);
            in = new DataInputStream(fstream);
            br = new BufferedReader(new InputStreamReader(in));
            try {
                while ((strLine = br.readLine()) != null) {
                    String[] line = strLine.split("=");
                    if (line[0].equalsIgnoreCase(key)) {
                        result = line[1];
                    }
                }
            } finally {
                // Closing the DataInputStream also closes the FileInputStream it wraps.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setProp(String key, String value, boolean runAsRoot) {
        ShellInterface.runCommand("setprop " + key + " " + value, runAsRoot);
    }

    /**
     * Keeps only lines whose key and value are both non-empty after splitting on '='. Blank lines
     * and lines without '=' are skipped, and a later duplicate key overwrites an earlier one. A
     * file that does not exist gives an empty map.
     */
    public static HashMap<String, String> getFilePropHashMap(String file) {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        FileInputStream fstream = null;
        BufferedReader br = null;
        DataInputStream in = null;
        String strLine = null;
        if (new File(file).exists()) {
            try {
                fstream = new FileInputStream(file);
                in = new DataInputStream(fstream);
                br = new BufferedReader(new InputStreamReader(in));
                while ((strLine = br.readLine()) != null) {
                    String[] line = strLine.split("=");
                    if (line.length > 1 && line[0] != null && line[1] != null && !TextUtils.isEmpty(line[0])
                            && !TextUtils.isEmpty(line[1]))
                        hashmap.put(line[0], line[1]);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hashmap;
    }

    /**
     * Returns every line raw, comments and blank lines included. A missing file gives an empty
     * list, and an error partway keeps the lines already read.
     */
    public static ArrayList<String> getFilePropList(String file) {
        ArrayList<String> lineArray = new ArrayList<String>();
        FileInputStream fstream = null;
        BufferedReader br = null;
        DataInputStream in = null;
        String strLine = null;
        if (new File(file).exists()) {
            try {
                fstream = new FileInputStream(file);
                in = new DataInputStream(fstream);
                br = new BufferedReader(new InputStreamReader(in));
                while ((strLine = br.readLine()) != null) {
                    lineArray.add(strLine);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lineArray;
    }

    public static void copyAssets(Context context) {
        // Copies the asset root into the app's private files directory, gated by the shared assets
        // version key; + "" turns the File into its path string.
        copyAssets(context, null, KEY_ASSETS_VERSION, context.getFilesDir() + "");
    }

    /**
     * Two gates apply: the tones key here, then a per-directory key such as
     * "assets_version_alarms" inside copyAssets. A directory is extracted only if both stored
     * values differ from the current version code.
     */
    public static void copyTones(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int oldVersion = prefs.getInt(KEY_TONES_VERSION, 0);
        int newVersion = PackageUtils.versionCode(context);
        boolean extract = (oldVersion != newVersion);
        if (!extract) {
            Log.w(TAG, "Tones up to date and extracted");
        } else {
            Log.w(TAG, "Extracting tones version " + newVersion);
            Editor editor = prefs.edit();
            // The version is saved before any copying, so a copy that fails is not retried until
            // the version code changes again.
            editor.putInt(KEY_TONES_VERSION, newVersion);
            if (!editor.commit()) {
                Log.e(TAG, "Unable to write tones version preference");
            }
            // TONE_DIRS and TONE_DIR_TYPES are parallel arrays: index i pairs an asset subfolder
            // with a public directory type, so both must keep the same order and length.
            for (int i = 0; i < TONE_DIRS.length; i++) {
                String dir = TONE_DIRS[i];
                String outputDir = Environment.getExternalStoragePublicDirectory(TONE_DIR_TYPES[i])
                        .getAbsolutePath();
                File outDir = new File(outputDir);
                outDir.mkdirs();
                // The false argument makes the directory readable by all users, not only the
                // owner.
                outDir.setReadable(true, false);
                copyAssets(context, dir, KEY_ASSETS_VERSION + "_" + dir, outputDir);
                // Scanning after the copy lets the media provider index the new tone files.
                recursiveMediaScan(context, outDir);
            }
        }
    }

    /**
     * Walks directories depth-first and submits each file on its own. The null MIME type leaves
     * the type to the scanner, and the empty listener means completion is not awaited.
     */
    public static void recursiveMediaScan(
            Context context, File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                recursiveMediaScan(context, child);
            }
        } else {
            MediaScannerConnection.scanFile(context, new String[] {
                    fileOrDirectory.getAbsolutePath() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Compares the version stored under prefsKey (0 if never set) with the current version code
     * and copies only when they differ. For example, stored 0 and code 12 writes 12 and copies;
     * the next call with code 12 only logs. The listing is flat: only names directly under baseDir
     * are copied.
     */
    public static void copyAssets(Context context, String baseDir, String prefsKey, String outputDir) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int oldVersion = prefs.getInt(prefsKey, 0);
        int newVersion = PackageUtils.versionCode(context);
        boolean extract = (oldVersion != newVersion);
        if (!extract) {
            Log.w(TAG, "Assets up to date");
        } else {
            Log.w(TAG, "Extracting assets version " + newVersion);
            Editor editor = prefs.edit();
            editor.putInt(prefsKey, newVersion);
            if (!editor.commit()) {
                Log.e(TAG, "Unable to write assets version preference");
            }
            AssetManager assetManager = context.getAssets();
            String[] files = null;
            try {
                // A null baseDir lists the asset root. Listed names are relative, so the open
                // below joins them back onto baseDir.
                files = assetManager.list(baseDir == null ? "" : baseDir);
            } catch (IOException e) {
                Log.e(TAG, "Failed to get asset file list.", e);
            }
            for (String filename : files) {
                if (filename.contains("secondary_dex") || filename.contains("dexes.txt")) {
                    // don't copy these files
                } else {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = assetManager.open(baseDir == null ? filename : (baseDir + "/" + filename));
                        // FileOutputStream creates or truncates the target, so existing files with
                        // the same name are overwritten.
                        File outFile = new File(outputDir, filename);
                        out = new FileOutputStream(outFile);
                        copyFile(in, out);
                        in.close();
                        out.flush();
                        out.close();
                        // The file becomes readable by everyone but executable only by the owner,
                        // because the second true means owner-only.
                        outFile.setReadable(true, false);
                        outFile.setExecutable(true, true);
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to copy asset file: " + filename, e);
                    } finally {
                        // Closes the streams when the copy throws before the explicit closes run;
                        // close errors are only logged.
                        try {
                            if (in != null) in.close();
                            if (out != null) out.close();
                        } catch (IOException e) {
                            Log.d(TAG, e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed; the caller owns
     * both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Transfers the whole source in one transferTo call from position 0; dst is created or
     * truncated first. The channels are closed in finally, then the streams.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out = new FileOutputStream(dst);
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = in.getChannel();
            toChannel = out.getChannel();
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
        } finally {
            if (fromChannel != null) {
                fromChannel.close();
            }
            if (toChannel != null) {
                toChannel.close();
            }
        }
        in.close();
        out.close();
    }

    /**
     * Leaves the view unchanged when the logo file does not exist.
     */
    public static void setLogoImage(ImageView imgView) {
        File imgFile = new File("/system/resources/logo.png");
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imgView.setImageBitmap(bitmap);
        }
    }

    /**
     * black picks logo_dark and false picks logo_light. Either falls back to logo.png when the
     * variant is absent, and nothing is set if neither file exists.
     */
    public static void setLogoImage(ImageView imgView, boolean black) {
        File imgFile = new File("/system/resources/logo.png");
        if (black) {
            File darkImg = new File("/system/resources/logo_dark.png");
            if (darkImg.exists())
                imgFile = darkImg;
        } else {
            File lightImg = new File("/system/resources/logo_light.png");
            if (lightImg.exists())
                imgFile = lightImg;
        }
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imgView.setImageBitmap(bitmap);
        }
    }

    /**
     * Inserts the plain logo at index 0 of the list's parent, so the list must already be attached
     * to a ViewGroup parent.
     */
    public static void addLogoHeader(Context context, ListView listview) {
        ImageView iv = new ImageView(context);
        setLogoImage(iv);
        ((ViewGroup) listview.getParent()).addView(iv, 0);
    }

    public static String getDeviceName() {
        // checks updater specific codename, then standard build
        String updaterDeviceName = getPropValue("ro.updater.codename");
        // An empty value means the property is missing or build.prop could not be read; either way
        // Build.DEVICE is used.
        if (updaterDeviceName.equals("")) {
            updaterDeviceName = Build.DEVICE;
        }
        return updaterDeviceName;
    }

    public static boolean isUserBuild() {
        // Only the exact build type "user" returns true; "userdebug" and "eng" do not.
        return Build.TYPE.equals("user");
    }

    /**
     * Children are deleted first because a non-empty directory cannot be deleted; every delete
     * result is ignored.
     */
    public static void recursiveDelete(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                recursiveDelete(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Returns the first line without its terminator, or null if the file is empty or cannot be
     * read; 512 is the reader's buffer size in characters.
     */
    public static String fileReadOneLine(String fname) {
        BufferedReader br;
        String line = null;

        try {
            br = new BufferedReader(new FileReader(fname), 512);
            try {
                line = br.readLine();
            } finally {
                br.close();
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return line;
    }

    /**
     * Overwrites the file with value exactly as given, adding no newline; returns false only on an
     * IOException.
     */
    public static boolean fileWriteOneLine(String fname, String value) {
        try {
            FileWriter fw = new FileWriter(fname);
            try {
                fw.write(value);
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            Log.d(TAG, e.toString());
            return false;
        }
        return true;
    }

    public static String getCurrentTime() {
        // Formats local time with a 24-hour clock, creating a new formatter on each call so none
        // is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    public static String getCurrentTimeAsFileName() {
        return StringUtils.sanitiseFilename(getCurrentTime());
    }

}
