/*
 * Runs shell commands through "sh" or a root shell and detects whether root is usable. The static
 * shell field is shared state: checkSu or setShell chooses the root shell command that every root
 * call then uses. One-shot calls start a fresh process, write the command followed by exit, and
 * gather stdout on a reader thread. getProcess, sendToProcess and exitProcess instead let a caller
 * keep one shell alive and feed it commands.
 */
package com.cynebex.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShellInterface {
    private static final String TAG = "ShellInterface";

    /**
     * Null means no root shell has been chosen yet, and root calls then fall back to plain "su".
     */
    private static String shell;

    /**
     * matches() must consume the whole output, e.g. "uid=0(root) gid=0(root)" gives group 1 = "0".
     */
    private static final Pattern UID_PATTERN = Pattern.compile("^uid=(\\d+).*?");

    private static final String[] SU_COMMANDS = {"su", "/system/xbin/su", "/system/bin/su"};
    private static final String[] SU_FILES = {"/system/xbin/su", "/system/bin/su"};
    private static final String[] TEST_COMMANDS = {"id", "/system/xbin/id", "/system/bin/id"};

    /**
     * Checks only that a file exists; nothing is executed.
     */
    public synchronized static boolean doesSuExist() {
        boolean suFound = false;
        for (String files : SU_FILES)
            if (new File(files).exists()) suFound = true;

        return suFound;
    }

    public synchronized static boolean isSuAvailable() {
        boolean suFound = false;
        for (String files : SU_FILES)
            if (new File(files).exists()) suFound = true;

        // Once a shell has been chosen it is returned as available without being checked again;
        // otherwise each candidate is probed.
        return suFound ? (shell != null ? true : checkSu()) : false;
    }

    public synchronized static void setShell(String shell) {
        ShellInterface.shell = shell;
    }

    private static boolean checkSu() {
        for (String command : SU_COMMANDS) {
            // The candidate is stored in shell before testing because isRootUid runs its command
            // as root, and that uses this field.
            shell = command;
            if (isRootUid()) return true;
        }
        // Reset so that root calls fall back to "su" when no candidate reports uid 0.
        shell = null;
        return false;
    }

    private static boolean isRootUid() {
        String out = null;
        for (String s : TEST_COMMANDS) {
            // An empty separator joins output lines with nothing in between; the first variant
            // that prints anything is used.
            out = getProcessOutput(s, "", true);
            if (out != null && out.length() > 0) break;
        }
        if (out == null || out.length() == 0) {
            return false;
        }
        Matcher matcher = UID_PATTERN.matcher(out);
        return matcher.matches() && "0".equals(matcher.group(1));
    }

    /**
     * Runs a command and returns its output as a string.
     */
    public static String getProcessOutput(String command, boolean asRoot) {
        String output = null;
        try {
            output = _runCommand(command, "", asRoot);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
        }
        return output;
    }

    /**
     * The separator is appended after every line, including the last: lines "a" and "b" with "\n"
     * give "a\nb\n". Null is returned when the run fails.
     */
    public static String getProcessOutput(String command, String seperator, boolean asRoot) {
        String output = null;
        try {
            output = _runCommand(command, seperator, asRoot);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
        }
        return output;
    }

    /**
     * Runs a command, ignoring its output.
     */
    public static boolean runCommand(String cmd, boolean asRoot) {
        // True only means no exception was thrown; the command's exit status is not checked.
        boolean commandOk = true;
        try {
            _runCommand(cmd, "", asRoot);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
            commandOk = false;
        }
        return commandOk;
    }

    /**
     * The command goes to the stdin of a fresh root shell (the chosen one, else su) or sh, and only
     * stdout is collected. Any exception is rethrown as an IOException carrying just the message.
     */
    private static String _runCommand(String cmd, String seperator, boolean asRoot) throws IOException {
        String ret = null;

        try {
            Process process;

            // A new process is started on each call, so directory changes or variables do not
            // carry over to the next call.
            if (asRoot)
                process = Runtime.getRuntime().exec(shell != null ? shell : "su");
            else
                process = Runtime.getRuntime().exec("sh");

            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // The reader thread starts in the constructor, so stdout is consumed while the process
            // runs.
            InputStreamHandler sh = new ShellInterface.InputStreamHandler(process.getInputStream(), false, seperator);

            // The trailing exit makes the shell quit after the command, which lets waitFor return.
            os.writeBytes(cmd + "\nexit\n");
            os.flush();

            process.waitFor();
            // wait until the reader thread has consumed all output
            sh.join();

            if (sh != null) ret = sh.getOutput();
            process.destroy();

        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e(TAG, "runCommand error: " + msg);
            throw new IOException(msg);
        }
        return ret;
    }

    /**
     * The caller owns the returned shell, or gets null if it could not start, and must read its
     * output itself.
     */
    public static Process getProcess(boolean asRoot) {
        Process process = null;

        try {
            if (asRoot)
                process = Runtime.getRuntime().exec(shell != null ? shell : "su");
            else
                process = Runtime.getRuntime().exec("sh");

        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e(TAG, "getProcess error: " + msg);
        }
        return process;
    }

    public static void exitProcess(Process process) {
        sendToProcess(process, "exit\n");
    }

    public static boolean sendToProcess(Process process, String cmd) {
        boolean cmdSuccessful = true;

        try {
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // The stream stays open so more commands can follow; a write to a process that has
            // already ended fails and returns false.
            os.writeBytes(cmd + "\n");
            os.flush();

        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e(TAG, "sendToProcess error: " + msg);
            cmdSuccessful = false;
        }
        return cmdSuccessful;
    }

    /**
     * A thread that starts itself on construction; sink mode discards bytes, otherwise it stores
     * lines plus the separator.
     */
    private static class InputStreamHandler extends Thread {

        public String getOutput() {
            return output.toString();
        }

        private final InputStream stream;
        private final boolean sink;
        StringBuffer output;
        String seperator;

        InputStreamHandler(InputStream stream, boolean sink, String seperator) {
            this.sink = sink;
            this.stream = stream;
            this.seperator = seperator;
            start();
        }

        public void run() {
            try {
                if (sink) {
                    for (; this.stream.read() != -1; ) ;
                } else {
                    // Created only inside run, so getOutput is valid only after the thread has
                    // run, which _runCommand ensures by joining it first.
                    output = new StringBuffer();
                    BufferedReader b = new BufferedReader(new InputStreamReader(stream));

                    String s;
                    for (; ((s = b.readLine()) != null); ) {
                        output.append(s + seperator);
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
        }
    }

    enum OUTPUT {
        STDOUT, STDERR, BOTH
    }
}
