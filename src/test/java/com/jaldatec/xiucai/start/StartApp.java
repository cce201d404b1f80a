/*
 * Starts the Server, publishes its base address in the system property standin.server, then runs
 * this class's one test through JUnit so Robolectric hosts the app. The test launches the app with
 * AppDriver and passes each line of standard input to it, printing what it returns. main waits for
 * that test to finish, then stops the server and exits.
 */
package com.jaldatec.xiucai.start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * The start: runs the server stand-in and the app in its host, Robolectric, from the manifest's launcher, driven by
 * lines on standard input (see README). Not a test: JUnit only provides Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    public static void main(String[] args) throws Exception {
        // An empty value is cleared so it counts as absent rather than as an empty string:
        // -Dstart.data= acts like leaving it out.
        for (String key : new String[] {"start.data", "standin.location", "standin.platform.user", "standin.media"}) {
            if ("".equals(System.getProperty(key))) System.clearProperty(key);
        }
        // Integer.getInteger falls back to 8089 when standin.port is unset or not a number.
        Server server = Server.start(Integer.getInteger("standin.port", 8089));
        // Set before runClasses so the test can read it.
        System.setProperty("standin.server", server.base());
        System.out.println("server stand-in on " + server.base());
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        server.stop();
        // Exit code 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the phone's player: each clip plays (1 s)
        AppDriver driver = new AppDriver().launch(System.getProperty("start.data"));
        System.out.println("started; type a command (screen, tap, long, type, item, pull, back, wait, shot, open, pick)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading ends only when standard input closes, which ends the test.
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                System.out.print(driver.run(line));
            } catch (Exception e) {
                // A failing command is printed and the loop goes on to the next line.
                System.out.println("error: " + e);
            }
        }
    }
}
