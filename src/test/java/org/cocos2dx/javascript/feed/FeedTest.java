/*
 * Runs the same feed life for type 0 and type 1. The steps are a load; a second load that is
 * logged as a conflict; a Remove before showing, which keeps the ad; a Show that adds one view to
 * the ad layer and reports onAdShow with the type; and a Remove that empties the layer.
 */
package org.cocos2dx.javascript.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FeedTest extends GameTest {

    @Test
    public void feedOfEachTypeLoadsShowsAndIsRemovedOnlyOnceShown() {
        for (int type = 0; type < 2; type++) {
            FeedManager.Init("fd", "ttapp", "gdtapp", "ttfeed", "gdtfeed");
            FeedManager.Load(type, "");
            script();
            assertTrue(FeedManager.HasAD());

            // The log is cleared so that get(0) is the message of the second load.
            ShadowLog.clear();
            FeedManager.Load(type, "");
            script();
            assertTrue(ShadowLog.getLogsForTag("sdk BaseFeedSlot").get(0).msg.contains("加载冲突:Loaded"));

            FeedManager.Remove();
            script();
            assertTrue(FeedManager.HasAD());

            FeedManager.Show(type, 0, 900);
            assertTrue(script().contains("fd.onAdShow(\"" + type + "\")"));
            assertEquals(1, AppActivity.container.getChildCount());

            FeedManager.Remove();
            script();
            assertEquals(0, AppActivity.container.getChildCount());
            assertFalse(FeedManager.HasAD());
        }
    }
}
