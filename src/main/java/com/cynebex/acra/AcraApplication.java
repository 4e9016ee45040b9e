/*
 * Installs ACRA crash reporting when the application process starts. onCreate hands the
 * application to initACRA, which initialises ACRA first and then overrides the report fields and
 * the dialog and toast resources. Each setter replaces the matching annotation value with a real R
 * resource id. Last, it installs an ACRAPostSender built from a one-entry map.
 */
package com.cynebex.acra;

import android.app.Application;

import java.util.HashMap;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        formKey = "",
        mode = ReportingInteractionMode.DIALOG,
        resToastText = 1,
        resDialogText = 1,
        resDialogIcon = 1,
        resDialogTitle = 1,
        resDialogCommentPrompt = 1,
        resDialogOkToast = 1,
        mailTo = "crash-reports@mailer.example")
public class AcraApplication extends Application {
    private static final String TAG = "AcraApplication";

    /**
     * Only these fields go into each report, because initACRA sets this array as the custom report
     * content and so replaces ACRA's default field set.
     */
    private static final ReportField[] customReportContent = new ReportField[]{
            ReportField.APP_VERSION_CODE,
            ReportField.APP_VERSION_NAME,
            ReportField.PACKAGE_NAME,
            ReportField.PHONE_MODEL,
            ReportField.ANDROID_VERSION,
            ReportField.BRAND,
            ReportField.PRODUCT,
            ReportField.STACK_TRACE,
            ReportField.USER_APP_START_DATE
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity of the app is created, so reporting is
        // configured from the start of every process.
        AcraApplication.initACRA(this);
    }

    private static void initACRA(Application application) {
        ACRA.init(application);
        // ACRA.init must come first, because getConfig and getErrorReporter are read after it.
        ACRA.getConfig().setCustomReportContent(customReportContent);
        ACRA.getConfig().setResToastText(R.string.crash_toast_text);
        ACRA.getConfig().setResDialogText(R.string.crash_dialog_text);
        ACRA.getConfig().setResDialogIcon(R.drawable.ic_launcher);
        ACRA.getConfig().setResDialogTitle(R.string.crash_dialog_title);
        ACRA.getConfig().setResDialogCommentPrompt(R.string.crash_dialog_comment_prompt);
        ACRA.getConfig().setResDialogOkToast(R.string.crash_dialog_ok_toast);

        // The single entry is keyed by TAG, and the map goes to ACRAPostSender, which
        // setReportSender installs as the error reporter's sender.
        HashMap<String,String> ACRAData = new HashMap<String,String>();
        ACRAData.put(TAG, "acra-mailer");
        ACRA.getErrorReporter().setReportSender(new ACRAPostSender(ACRAData));
    }
}
