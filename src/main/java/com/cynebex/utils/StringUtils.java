/*
 * Turns values into display strings and compares version strings: arrays are joined, dotted
 * versions are ordered part by part, hertz and byte counts are scaled to unit prefixes,
 * millisecond durations become clock text, and listed characters are stripped from file names.
 * Every method is static and independent, and the one-argument humanReadableByteCount delegates
 * with one decimal place and the B suffix on.
 */
package com.cynebex.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class StringUtils {
  private static final String TAG = "StringUtils";
  private static final String ONE_DIGIT = "%01d";
  private static final String TWO_DIGITS = "%02d";
  private static final int ROM_TYPES_LENGTH = 2;

  private static String sRomType = "";

  /**
   * A null or empty array gives an empty string; otherwise the delimiter goes only between
   * elements, so {"a","b"} with "," gives "a,b".
   */
  public static String arrayToString(String[] list, String delimeter) {
    String ret = "";

    if(list != null && list.length != 0) {
      StringBuffer joined = new StringBuffer(list[0]);
      for(int i = 1; i < list.length; i++) joined.append(delimeter).append(list[i]);
      ret = joined.toString();
    }
    return ret;
  }

  /**
   * Returns true only when newVersion is strictly newer. Hyphens count as dots and the shorter
   * list is padded with "0", so "1.2-3" against "1.2" compares 1,2,3 with 1,2,0 and returns true
   * at the third part. Integer parts compare numerically; if either part of a pair won't parse,
   * the pair compares as text ignoring case, so "1.b" beats "1.a". Parts equal throughout return
   * false.
   */
  public static boolean compareVersions(String newVersion, String oldVersion) {
    Log.i(TAG, "NewVersion: " + newVersion + ", oldVersion: " + oldVersion);
    if(newVersion.equals(oldVersion)) return false;
    newVersion = newVersion.replaceAll("-", "\\.");
    oldVersion = oldVersion.replaceAll("-", "\\.");

    String[] sNewVersion = newVersion.split("\\.");
    String[] sOldVersion = oldVersion.split("\\.");

    int temp = 0;

    ArrayList<String> newVersionArray = new ArrayList<String>();
    ArrayList<String> oldVersionArray = new ArrayList<String>();

    newVersionArray.addAll(Arrays.asList(sNewVersion));
    oldVersionArray.addAll(Arrays.asList(sOldVersion));

    if(newVersionArray.size() > oldVersionArray.size()) {
      temp = newVersionArray.size() - oldVersionArray.size();

      for(int i = 0; i < temp; i++) {
        oldVersionArray.add("0");
      }
    } else {
      temp = oldVersionArray.size() - newVersionArray.size();

      for(int i = 0; i < temp; i++) {
        newVersionArray.add("0");
      }
    }

    int i = 0;

    for(String iNewVersion : newVersionArray) {
      String iOldVersion = oldVersionArray.get(i);

      try {
        int newVer = Integer.parseInt(iNewVersion);
        int oldVer = Integer.parseInt(iOldVersion);

        if(newVer > oldVer) {
          return true;
        } else if(newVer < oldVer) {
          return false;
        } else {
          i++;
        }
      } catch(Exception e) {
        temp = iNewVersion.compareToIgnoreCase(iOldVersion);

        if(temp < 0) {
          return false;
        } else if(temp > 0) {
          return true;
        } else {
          i++;
        }
      }
    }

    return false;
  }

  /**
   * Values under 1000 come back raw with a KHz label. Above that, exp counts whole base-1000 steps
   * and charAt(exp-1) maps 1 to M and 2 to G, so 2,500,000 gives exp 2 and "2.50 GHz".
   */
  public static String humanReadableHzCount(long hertz) {
    if(hertz < 1000) return hertz + " KHz";
    else {
      int unit = 1000;
      int exp = (int) (Math.log(hertz) / Math.log(unit));
      String pre = ("MGTPE").charAt(exp-1) + "";
      return String.format("%.2f %sHz", hertz / Math.pow(unit, exp), pre);
    }
  }

  public static String humanReadableByteCount(long bytes) {
    return humanReadableByteCount(bytes, 1, true);
  }

  /**
   * exp counts whole base-1024 steps and selects K, M, G onward, so 1536 bytes with one decimal
   * place gives "1.5KB". With showBUnit false the format has no %s, so the prefix argument is
   * ignored and only "1.5" comes back.
   */
  public static String humanReadableByteCount(long bytes, int decimalPlaces, boolean showBUnit) {
    int unit = 1024;
    if (bytes < unit) return bytes + "B";
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = ("KMGTPE").charAt(exp-1) + "";
    String format = "%." + decimalPlaces + "f";
    if(showBUnit) format += "%sB";
    return String.format(format, bytes / Math.pow(unit, exp), pre);
  }

  /**
   * Both numbers are scaled by the unit chosen from totalBytes alone, so 512 of 2048 bytes gives
   * "0.5/2.0KB".
   */
  public static String humanReadableByteRatio(long partialBytes, long totalBytes) {
    int unit = 1024;
    if (totalBytes < unit) return partialBytes + "/" + totalBytes + "B";
    int exp = (int) (Math.log(totalBytes) / Math.log(unit));
    String pre = ("KMGTPE").charAt(exp-1) + "";
    String format = "%.1f/%.1f%sB";
    return String.format(format, partialBytes / Math.pow(unit, exp), totalBytes / Math.pow(unit, exp), pre);
  }

  /**
   * time is in milliseconds. For 3,725,460 this yields 1 hour, 2 minutes, 5 seconds and 46
   * hundredths, giving "1:02:05.46", or "1:02:06" without hundredths. Leading zero hours and
   * minutes are left out, so 5,000 ms gives "05".
   */
  public static String humanReadableTime(long time, boolean showHundredths) {
    long seconds = (time / 1000);
    long hundredths = Math.round((time - seconds * 1000f) / 10f); // round to nearest hundredth

    if(hundredths == 100) { // a full second after rounding: carry it into seconds
      seconds++;
      hundredths = 0;
    }

    long minutes = (seconds / 60);
    seconds -= minutes * 60;

    long hours = (minutes / 60);
    minutes -= hours * 60;

    if(hours > 999) hours = 0;

    // A leftover fraction rounds the seconds up and can carry onward, so 59,500 ms becomes "1:00".
    if(!showHundredths && hundredths > 0) {
      seconds++; // round a part of a second up
      if(seconds == 60) {
        seconds = 0;
        minutes++; // if seconds are overflowing, add a minute

        if(minutes == 60) {
          minutes = 0;
          hours++; // if minutes are overflowing, add an hour
        }
      }
    }

    String mHours = null;
    String mMinutes = null;
    String mSeconds = null;
    String mHundredths = null;

    if(hours >= 10) {
      mHours = String.format(TWO_DIGITS, hours);
    } else if(hours > 0) {
      mHours = String.format(ONE_DIGIT, hours);
    }

    if(minutes >= 10 || hours > 0) {
      mMinutes = String.format(TWO_DIGITS, minutes);
    } else if(minutes > 0) { // #:ss
      mMinutes = String.format(ONE_DIGIT, minutes);
    } // else don't show minutes

    mSeconds = String.format(TWO_DIGITS, seconds);

    if(showHundredths) {
      mHundredths = String.format(TWO_DIGITS, hundredths);
    } // else don't show hundredths

    String ret;
    if(mHundredths == null) {
      if(mHours == null) {
        if(mMinutes == null) {
          ret = String.format("%s", mSeconds);
        } else { // mm:ss
          ret = String.format("%s:%s", mMinutes, mSeconds);
        }
      } else {
        ret = String.format("%s:%s:%s", mHours, mMinutes, mSeconds);
      }
    } else {
      if(mHours == null) {
        if(mMinutes == null) {
          ret = String.format("%s.%s", mSeconds, mHundredths);
        } else { // mm:ss.SS
          ret = String.format("%s:%s.%s", mMinutes, mSeconds, mHundredths);
        }
      } else {
        ret = String.format("%s:%s:%s.%s", mHours, mMinutes, mSeconds, mHundredths);
      }
    }
    return ret;
  }

  /**
   * Listed strings are removed in array order, then spaces become underscores and colons become
   * hyphens, so "Song: A/B.mp3" becomes "Song-_ABmp3".
   */
  public static String sanitiseFilename(String longFilename) {
    String[] stripChars = new String[] {
      "~", "`", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "=", "£", "+",
      "[", "{", "]", "}", "\\", "|", ";", "\"", "'", "&#8216;", "₤", "&#8217;",
      "&#8220;", "&#8221;", "&#8211;", "&#8212;", "\u00e2\u20ac\u201d", "\u00e2\u20ac\u201c", ",", "<", ".", ">",
      "/", "?"
    };
    for(String strip : stripChars) longFilename = longFilename.replace(strip, "");
    longFilename = longFilename.replace(" ", "_");
    return longFilename.replace(":", "-");
  }
}
