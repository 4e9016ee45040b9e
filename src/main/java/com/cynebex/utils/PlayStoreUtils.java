/*
 * Builds and starts intents for store pages: app details, publisher search, query search and
 * collections. Each is first aimed at the store app, with a fallback to the matching web address
 * when no activity handles it. Other methods open the about and licenses pages through WebUtils
 * and check which installer installed this app. Unlock state needs the unlocker package to be
 * installed by the store and signed with a signature containing UNLOCKER_KEY.
 */
package com.cynebex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

public class PlayStoreUtils {

    /**
     * Used both to pin intents to the store app with setPackage and to compare against installer
     * package names.
     */
    public static final String PLAY_STORE = "com.android.vending";
    public static final String PLAY_STORE_DEVELOPER = "com.android.vending-developer";
    public static final String PLAY_STORE_SEARCH = "com.android.vending-search";
    public static final String PLAY_STORE_COLLECTION = "com.android.vending-collection";
    public static final String UNLOCKER = "com.cynebex.pollfish.unlock";
    private static final String LICENSES_PHP = "http://ota.developer.example/licenses.php?package=";
    /**
     * Matched as a substring of each signature's character form in isUnlockerKey.
     */
    public static final String UNLOCKER_KEY = "96c4293de7cdd0a8";

    // collections
    private static String STAFF_PICKS = "featured";
    private static String EDITORS_CHOICE = "editors_choice";
    private static String TOP_PAID = "topselling_paid";
    private static String TOP_FREE = "topselling_free";
    private static String TOP_NEW_FREE = "topselling_new_free";
    private static String TOP_NEW_PAID = "topselling_new_paid";
    private static String TOP_GROSSING = "topgrossing";
    private static String TRENDING = "movers_shakers";
    private static String BEST_SELLING_GAMES = "topselling_paid_game";
    /**
     * The list of accepted collection names for launchPlayStoreCollection; any other name falls
     * back to editors_choice.
     */
    private static String[] allCollections = new String[] {
            STAFF_PICKS,
            EDITORS_CHOICE,
            TOP_PAID,
            TOP_FREE,
            TOP_NEW_FREE,
            TOP_NEW_PAID,
            TOP_GROSSING,
            TRENDING,
            BEST_SELLING_GAMES
    };

    public static void launchPlayStore(Context context) {
        // Opens the details page for this app's own package.
        launchPlayStore(context, context.getPackageName());
    }

    public static void launchPlayStore(Context context, String pkg) {
        playStoreIntent(context,
                "market://details?id=" + pkg,
                "http://play.google.com/store/apps/details?id=" + pkg);
    }

    /**
     * Only builds the intent, with no fallback. Starting it throws ActivityNotFoundException if
     * the store app is absent. NEW_TASK allows starting it from a non-Activity context.
     */
    public static Intent getPlayStoreIntent(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PLAY_STORE);
        return intent;
    }

    /**
     * The "pub:" prefix searches by publisher; dev is inserted as given, without URL encoding.
     */
    public static void launchPlayStoreDeveloper(Context context, String dev) {
        playStoreIntent(context,
                "market://search?q=pub:" + dev,
                "http://play.google.com/store/search?q=pub:" + dev);
    }

    public static void launchPlayStoreSearch(Context context, String query) {
        playStoreIntent(context,
                "market://search?q=" + query + "&c=apps",
                "http://play.google.com/store/search?q=" + query + "&c=apps");
    }

    /**
     * Both arguments are the same web address, so the first attempt sends it to the store app and
     * the fallback to any handler. For example, "topgrossing" matches the list, while "foo" opens
     * editors_choice.
     */
    public static void launchPlayStoreCollection(
            Context context, String collection) {
        for (String c : allCollections) {
            if (collection.equals(c)) {
                playStoreIntent(context,
                        "http://play.google.com/store/apps/collection/" + collection,
                        "http://play.google.com/store/apps/collection/" + collection);
                return;
            }
        }
        playStoreIntent(context,
                "http://play.google.com/store/apps/collection/" + EDITORS_CHOICE,
                "http://play.google.com/store/apps/collection/" + EDITORS_CHOICE);
    }

    /**
     * Tries the store URI restricted to the store package. If no activity resolves, the web
     * address opens with no package restriction. The fallback call is not guarded and can still
     * throw.
     */
    private static void playStoreIntent(Context context, String playStore, String web) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStore));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(PLAY_STORE);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void aboutIntent(Context context) {
        context.startActivity(getAboutIntent(context));
    }

    public static Intent getAboutIntent(Context context) {
        final String about = "http://developer.example";
        return WebUtils.getWebIntent(context, about);
    }

    public static void unlockIntent(Context context) {
        context.startActivity(getUnlockIntent(context));
    }

    public static Intent getUnlockIntent(Context context) {
        return getPlayStoreIntent(context, UNLOCKER);
    }

    public static void licensesIntent(Context context) {
        context.startActivity(getLicensesIntent(context));
    }

    public static Intent getLicensesIntent(Context context) {
        // Passes this app's package name as the query value, so each app gets its own licenses
        // page.
        final String licenses = LICENSES_PHP + context.getPackageName();
        return WebUtils.getWebIntent(context, licenses);
    }

    public static boolean hasAmazonAppStore(Context context) {
        // True when the named store package is present, as decided by
        // PackageUtils.doesPackageExist.
        return PackageUtils.doesPackageExist(
                context.getPackageManager(), "com.amazon.venezia");
    }

    public static boolean installedFromAmazon(Context context) {
        return wasInstalledBy(context, "com.amazon.venezia");
    }

    public static boolean installedFromPlayStore(Context context) {
        return wasInstalledBy(context, PLAY_STORE);
    }

    private static boolean wasInstalledBy(Context context, String installer) {
        return wasInstalledBy(context, installer, context.getPackageName());
    }

    /**
     * A null installer, such as for a package with no recorded installer, gives false.
     * getInstallerPackageName throws IllegalArgumentException for a package that is not installed,
     * which also gives false.
     */
    private static boolean wasInstalledBy(
            Context context, String installer, String pkg) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            String installerPackage = pm.getInstallerPackageName(pkg);
            if (installerPackage != null) {
                installed = installerPackage.equals(installer);
            }
        } catch (IllegalArgumentException iae) {
        }
        return installed;
    }

    /**
     * Both conditions are required: the store must be the unlocker package's installer, and one of
     * its signatures must match. If the package has vanished, NameNotFoundException leaves the
     * result false.
     */
    public static boolean isUnlocked(Context context) {
        boolean unlocked = false;
        PackageManager pm = context.getPackageManager();
        if (wasInstalledBy(context, PLAY_STORE, UNLOCKER)) {
            Signature sigs[];
            try {
                // GET_SIGNATURES is what fills the signatures array in the returned PackageInfo.
                sigs = pm.getPackageInfo(UNLOCKER, PackageManager.GET_SIGNATURES).signatures;
                if (checkSignature(sigs)) {
                    unlocked = true;
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
            }
        }
        return unlocked;
    }

    private static boolean checkSignature(Signature[] sigs) {
        boolean found = false;

        // Stops at the first matching signature; an empty array returns false.
        for (Signature sig : sigs) {
            // toCharsString gives the hex text of the signature bytes, so the key is compared as a
            // hex substring.
            String key = sig.toCharsString();
            if (PlayStoreUtils.isUnlockerKey(key)) {
                found = true;
                break;
            }
        }

        return found;
    }

    private static boolean isUnlockerKey(String key) {
        return key.contains(UNLOCKER_KEY);
    }

}
