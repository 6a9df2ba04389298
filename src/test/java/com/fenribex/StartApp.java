/*
 * Launches the app once, optionally with a link, and lets it run in real time. It then prints, in
 * this order: the top activity's class, the section title, one "Row:" line per visible list row,
 * and the absolute path of the saved screenshot.
 */
package com.fenribex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): boots the app through the manifest's launcher, optionally with a
 * link as the launch intent's data (-Dlink=), runs the main looper in real time for -Dseconds=
 * (default 10), then prints the current section's title and the visible list rows and saves a
 * screenshot of the window (-Dscreenshot=, default target/screenshot.png). Its name keeps it out of
 * the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner runner = new AppRunner();
        runner.start(runner.launchIntent(System.getProperty("link", "")));
        // The seconds property is read as a long and turned into milliseconds, so the default of
        // 10 gives 10000 ms.
        runner.run(Long.getLong("seconds", 10) * 1000, true);

        // Prints "none" when no activity is left on top when the run ends.
        System.out.println("Activity: " + (runner.top() == null ? "none" : runner.top().getClass().getName()));
        System.out.println("Title: " + runner.title());
        for (String row : runner.rows()) {
            System.out.println("Row: " + row);
        }
        // A relative path is resolved against the working directory, so the absolute path is
        // printed to show where the file went.
        File screenshot = new File(System.getProperty("screenshot", "target/screenshot.png"));
        runner.screenshot(screenshot);
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }
}
