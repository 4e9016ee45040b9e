/*
 * Runs real shell commands on the test machine through the shell helpers, with a plain shell
 * rather than su.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellInterfaceTest {
    @Test
    public void runsCommandsInAShellAndReadsTheirOutput() throws InterruptedException {
        // Each output line is followed by the separator, so the output ends with one; the
        // three-argument form has no separator and runs the lines together.
        assertEquals("a,b,", ShellInterface.getProcessOutput("echo a; echo b", ",", false));
        assertEquals("ab", ShellInterface.getProcessOutput("echo a; echo b", false));
        // Only the shell's start counts, not the command's exit status
        assertTrue(ShellInterface.runCommand("false", false));
        // No su binary on this machine
        assertFalse(ShellInterface.doesSuExist());
        assertFalse(ShellInterface.isSuAvailable());

        // false asks for a plain shell. After a command and the exit call, the process ends with
        // status 0.
        Process process = ShellInterface.getProcess(false);
        assertTrue(ShellInterface.sendToProcess(process, "true"));
        ShellInterface.exitProcess(process);
        assertEquals(0, process.waitFor());
    }
}
