package com.cynebex.acra;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.HttpSender;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.util.HttpRequest;

/**
 * Posts each report as a form to the address in ACRA's formUri setting: every field of the report,
 * then each entry of the data handed in.
 */
public class ACRAPostSender implements ReportSender {
    private final HashMap<String, String> mData;

    public ACRAPostSender(HashMap<String, String> data) {
        mData = data;
    }

    @Override
    public void send(CrashReportData report) throws ReportSenderException {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<ReportField, String> field : report.entrySet()) {
            params.put(field.getKey().toString(), field.getValue());
        }
        params.putAll(mData);

        try {
            new HttpRequest().send(new URL(ACRA.getConfig().formUri()), HttpSender.Method.POST,
                    HttpRequest.getParamsAsFormString(params), HttpSender.Type.FORM);
        } catch (Exception e) {
            throw new ReportSenderException("Error while sending report to " + ACRA.getConfig().formUri(), e);
        }
    }
}
