/*
 * Checks that Main.main prints each line sent over a serial port that a stub script provides, then
 * ends, and also that it ends with no stub started.
 */
package com.FenbeTo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MainTest {

    private static final String PORT = "/dev/tty.SLAB_USBtoUART";

    @Test(timeout = 30000)
    public void printsEachLineTheDeviceSends() throws Exception {
        File lines = File.createTempFile("sir120", ".txt");
        lines.deleteOnExit();
        // Mixes LF and CRLF endings; the assertion expects each line printed once with the
        // platform separator.
        Files.write(lines.toPath(), "first\nsecond\r\nthird\n".getBytes(StandardCharsets.US_ASCII));
        Process device = new ProcessBuilder("bash", "stubs/sir120.sh", lines.getPath()).inheritIO().start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Polls every 50 ms until the stub creates the port; the 30 s timeout bounds this
            // wait.
            while (!Files.exists(Paths.get(PORT))) {
                Thread.sleep(50);
            }
            System.setProperty("gnu.io.rxtx.SerialPorts", PORT);
            System.setOut(new PrintStream(printed, true));
            Main.main(new String[0]);
        } finally {
            // Runs even if main throws, so later tests print normally and the stub dies.
            System.setOut(out);
            device.destroy();
        }
        String n = System.lineSeparator();
        assertEquals("first" + n + "second" + n + "third" + n, printed.toString());
    }

    @Test
    public void endsWithoutDevice() {
        Main.main(new String[0]);
    }
}
