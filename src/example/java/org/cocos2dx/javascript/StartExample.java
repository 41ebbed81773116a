/*
 * Drives the app's start under Robolectric. It finds the launcher activity through the package
 * manager, builds it, and prints the splash ad container's size and child count. It then moves the
 * main looper's clock one second at a time, printing the skip label, until the splash starts
 * another activity. That activity is built from the started intent, and the output reports whether
 * AppActivity.app points at it and how big the ad layer is. Nothing is asserted; everything is
 * only printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrovel.yqlzc.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host, Android: launches the launcher activity, lets
 * the splash run to its end, and shows the game's screen that it starts. Run it with
 * {@code mvn -B test -Dtest=StartExample}; it is no part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        String launcherName = launcher.getComponent().getClassName();
        System.out.println("launching " + launcherName);
        // Class.forName on the launcher's class name builds whichever activity the manifest marks
        // as launcher, so this follows a change of launcher. asSubclass throws ClassCastException
        // if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcherName).asSubclass(Activity.class), launcher).setup().get();

        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        System.out.println("splash ad container " + container.getLayoutParams().width + " x "
                + container.getLayoutParams().height + ", ad views in it: " + container.getChildCount());
        Intent next;
        // getNextStartedActivity removes the intent it returns, so the intent is taken exactly
        // once. Each pass moves the simulated clock one second so the splash's countdown and
        // dismissal get to run.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            System.out.println("skip label: " + skip.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("splash finished: " + splash.isFinishing() + ", it started " + next.getComponent().getClassName());

        Activity game = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // AppActivity.onCreate assigns app = this, so comparing it with game shows that creation
        // ran for this very instance.
        System.out.println(game.getClass().getSimpleName() + " is up: " + (AppActivity.app == game)
                + ", ad layer " + AppActivity.container.getWidth() + " x " + AppActivity.container.getHeight()
                + " over the game view");
    }
}
