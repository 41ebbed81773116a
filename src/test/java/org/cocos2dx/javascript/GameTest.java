package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game's screen, as the splash does, and keeps what the game's script is sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream script = new ByteArrayOutputStream();

    @Before
    public void startGame() {
        System.setOut(new PrintStream(script, true));
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /** Runs what waits on the main looper, then returns every script call made so far. */
    protected String script() {
        shadowOf(Looper.getMainLooper()).idle();
        return script.toString();
    }
}
