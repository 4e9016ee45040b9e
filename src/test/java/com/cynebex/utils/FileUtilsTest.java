/*
 * Covers file helpers: copying assets into internal storage once per app version, and copying
 * tones to the public alarms folder while passing them to the media scanner. It also covers
 * parsing prop files and writing, copying and recursively deleting files, plus small helpers for
 * time stamps, device names, logos and free space. A TemporaryFolder rule gives each test its own
 * folder, which JUnit deletes afterwards.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesAssetsAndTonesOncePerAppVersion() {
        FileUtils.copyAssets(context);
        File hello = new File(context.getFilesDir(), "hello.txt");
        assertEquals("hello", FileUtils.fileReadOneLine(hello.getPath()));
        // Not every asset is copied: dexes.txt is left out.
        assertFalse(new File(context.getFilesDir(), "dexes.txt").exists());
        assertTrue(hello.delete());
        // A second call in the same app version copies nothing, so the deleted file stays gone.
        FileUtils.copyAssets(context);
        assertFalse(hello.exists());

        FileUtils.copyTones(context);
        File beep = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS), "beep.ogg");
        assertEquals("beep", FileUtils.fileReadOneLine(beep.getPath()));
        // The copied tone's absolute path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(beep.getAbsolutePath()));
    }

    @Test
    public void readsPropFiles() throws IOException {
        File props = tmp.newFile("build.prop");
        // A later ro.a overrides the earlier one. The uppercase key is found by a lowercase
        // lookup, and its value stops at the second '='. A line with no '=' and a line with no key
        // are skipped.
        FileUtils.fileWriteOneLine(props.getPath(), "ro.a=1\nRO.B=x=y\nnot a prop\n=v\nro.a=2\n");
        assertEquals("2", FileUtils.getFileProp(props.getPath(), "ro.a"));
        assertEquals("x", FileUtils.getFileProp(props.getPath(), "ro.b"));
        assertEquals("def", FileUtils.getFileProp(props.getPath(), "ro.c", "def"));
        // A missing key, or a missing file, gives the default.
        assertEquals("def", FileUtils.getFileProp(new File(tmp.getRoot(), "none").getPath(), "ro.a", "def"));

        // The map keeps keys in their own case, so it holds ro.a and RO.B.
        HashMap<String, String> map = FileUtils.getFilePropHashMap(props.getPath());
        assertEquals(2, map.size());
        assertEquals("x", map.get("RO.B"));
        // The list keeps all five lines, including those the map drops; a missing file gives an
        // empty list.
        assertEquals(5, FileUtils.getFilePropList(props.getPath()).size());
        assertTrue(FileUtils.getFilePropList(new File(tmp.getRoot(), "none").getPath()).isEmpty());
    }

    @Test
    public void copiesWritesAndDeletesFiles() throws IOException {
        File dir = tmp.newFolder("a");
        File sub = new File(dir, "b");
        assertTrue(sub.mkdir());
        File one = new File(sub, "one.txt");
        assertTrue(FileUtils.fileWriteOneLine(one.getPath(), "first\nsecond"));
        // Only the first line of the written text is read back.
        assertEquals("first", FileUtils.fileReadOneLine(one.getPath()));
        File copy = new File(dir, "copy.txt");
        FileUtils.copyFile(one, copy);
        assertEquals("first", FileUtils.fileReadOneLine(copy.getPath()));

        FileUtils.recursiveDelete(dir);
        assertFalse(dir.exists());
        // After the delete, reading gives null and writing into the missing folder returns false.
        assertNull(FileUtils.fileReadOneLine(one.getPath()));
        assertFalse(FileUtils.fileWriteOneLine(one.getPath(), "gone"));
    }

    @Test
    public void timeDeviceLogoAndSpace() {
        // The time stamp takes the form year-month-day_hour-minute-second.
        assertTrue(FileUtils.getCurrentTimeAsFileName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        // No build.prop names an updater codename here
        assertEquals(Build.DEVICE, FileUtils.getDeviceName());
        ImageView logo = new ImageView(context);
        FileUtils.setLogoImage(logo, true);
        // Called with true on this device, setLogoImage leaves the view without a drawable.
        assertNull(logo.getDrawable());

        // The /data shadow has 4 available blocks, and a request passes only when it is below 4
        // blocks' worth of bytes. One byte under passes; exactly 4 blocks fails.
        ShadowStatFs.registerStats("/data", 100, 10, 4);
        assertTrue(FileUtils.isSpaceAvailable(4L * ShadowStatFs.BLOCK_SIZE - 1, "/data"));
        assertFalse(FileUtils.isSpaceAvailable(4L * ShadowStatFs.BLOCK_SIZE, "/data"));
    }
}
