package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.pelrovel.yqlzc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private SplashAdShowActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashAdShowActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAdShowActivity.class, launcher).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int gameStarts(SplashAdShowActivity splash) {
        int starts = 0;
        // getNextStartedActivity removes what it returns, so each call counts only the starts made
        // since the previous call. A second call with no new start gives 0.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
            starts++;
        }
        return starts;
    }

    @Test
    public void launcherShowsTheSplashAdThenStartsTheGameOnce() {
        SplashAdShowActivity splash = launch();
        FrameLayout container = splash.findViewById(R.id.splash_ad_container);
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, container.getLayoutParams().width);
        // The container is 85% of the screen height, truncated by the int cast. For example, a
        // 1920-pixel-high screen gives 1632.
        assertEquals((int) (metrics.heightPixels * 0.85), container.getLayoutParams().height);
        // The one child is the placeholder the stub adds in its posted task, so that task has
        // already run during setup().
        assertEquals(1, container.getChildCount());
        assertEquals(0, gameStarts(splash));

        // The stub ticks for 5000 ms and then dismisses, so 6000 ms covers all five ticks plus the
        // dismissal.
        idleFor(6000);
        assertEquals(1, gameStarts(splash));
        assertTrue(splash.isFinishing());

        SplashAdShowActivity noAd = launch();
        // Draining first means the count below holds only the start triggered by the error.
        gameStarts(noAd);
        // Calls the error callback directly to simulate an unfilled ad on a splash whose own ad
        // loaded.
        noAd.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(1, gameStarts(noAd));
    }

    @Test
    public void gameScreenLaysItsAdLayerOverTheGameView() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(game, AppActivity.app);
        ViewGroup content = game.findViewById(android.R.id.content);
        // addContentView in AppActivity.onCreate appends the ad layer after what super.onCreate
        // set, so the layer is at index 1 and drawn on top.
        assertEquals(2, content.getChildCount());
        assertSame(AppActivity.container, content.getChildAt(1));
    }

    @Test
    public void skipLabelCountsDownAndItsClickStartsTheGameOnce() {
        SplashAdShowActivity splash = launch();
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The first tick arrives with 5000 ms left and reads 4; the next tick, at 4000 ms, reads
        // 3.
        assertEquals("4 | 跳过", skip.getText().toString());
        idleFor(1000);
        assertEquals("3 | 跳过", skip.getText().toString());

        skip.performClick();
        // Clicking skip starts the game at once. The dismissal that follows within 5 s must not
        // start it a second time.
        assertEquals(1, gameStarts(splash));
        idleFor(5000);
        assertEquals(0, gameStarts(splash));
    }

    @Test
    public void statisticsAreInitialisedOnCreateAndLogStartAppOnResume() {
        launch();
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            actions.add(item.msg);
        }
        // The order is fixed: init is logged in onCreate, before START_APP is logged in onResume,
        // both under the tag GDTAction.
        assertEquals(List.of("init YOUR_GDT_USER_ACTION_SET_ID", "logAction START_APP"), actions);
    }
}
