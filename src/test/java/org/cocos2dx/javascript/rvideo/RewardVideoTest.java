/*
 * Tests RewardVideoManager's queue of slots, each added with a type, a code id and a gear, with
 * 5000 passed to Init. The first test lets a blank-code slot fail and the next slot load, then
 * shows it. The second test steps Update() by hand to see an empty queue finish and a silent slot
 * dropped after the wait.
 */
package org.cocos2dx.javascript.rvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.cocos2dx.javascript.GameTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class RewardVideoTest extends GameTest {

    @Before
    public void init() {
        RewardVideoManager.Clear();
        RewardVideoManager.Init("rv", "ttapp", "gdtapp", 5000);
    }

    @Test
    public void queueFallsBackToTheNextSlotThatLoadsAndShowsIt() throws Exception {
        RewardVideoManager.AddVideo(0, "", 1);
        RewardVideoManager.AddVideo(1, "gdtreward", 2);
        RewardVideoManager.StartQue();
        // Polls for up to 5 s of wall-clock time, running the main looper each pass, until
        // HasVideo() reports 0.
        long deadline = System.currentTimeMillis() + 5000;
        while (RewardVideoManager.HasVideo() != 0 && System.currentTimeMillis() < deadline) {
            script();
            Thread.sleep(20);
        }
        assertEquals(0, RewardVideoManager.HasVideo());
        assertEquals(0, RewardVideoManager.GetGear(1, 2));
        // GetGear gives 0 for the loaded slot and -3 for the slot that failed.
        assertEquals(-3, RewardVideoManager.GetGear(0, 1));

        RewardVideoManager.Show();
        String script = script();
        assertTrue(script.contains("rv.loadError(\"1\")"));
        assertTrue(script.contains("rv.onReward()\nrv.onClose(\"0\")"));
        // After showing, HasVideo gives -2, the same value an empty, finished queue gives.
        assertEquals(-2, RewardVideoManager.HasVideo());
    }

    @Test
    public void emptyQueueFinishesAtOnceAndSilentSlotIsDroppedAfterTheTimeout() {
        assertTrue(RewardVideoManager.Update());
        assertEquals(-2, RewardVideoManager.HasVideo());

        RewardVideoManager.AddVideo(0, "silent", 1);
        RewardVideoManager.AddVideo(0, "next", 2);
        assertFalse(RewardVideoManager.Update());
        assertEquals(-1, RewardVideoManager.HasVideo());
        // Moving the clock 5001 ms puts it one past the 5000 given to Init, so the silent slot is
        // given up on.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
        assertFalse(RewardVideoManager.Update());
        assertFalse(RewardVideoManager.Update());
        // script() lets the next slot's posted load answer, after which Update() returns true and
        // gear 2 reads 0.
        script();
        assertTrue(RewardVideoManager.Update());
        assertEquals(0, RewardVideoManager.GetGear(0, 2));
    }
}
