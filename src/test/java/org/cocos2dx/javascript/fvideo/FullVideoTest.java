/*
 * Loads a full-screen video, then checks that Show consumes it at once and that the script hears
 * show, complete and close, in that order.
 */
package org.cocos2dx.javascript.fvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;

public class FullVideoTest extends GameTest {

    @Test
    public void fullScreenVideoLoadsAndShowsOnce() {
        FullVideoManager.Init("fv", "ttapp", "gdtapp");
        FullVideoManager.Load(0, "full");
        assertTrue(script().contains("fv.onFullScreenLoaded()"));
        assertTrue(FullVideoManager.HasVideo());

        FullVideoManager.Show();
        assertFalse(FullVideoManager.HasVideo());
        assertTrue(script().contains("fv.onFullScreenShow()\nfv.onFullScreenVideoComplete()\nfv.onFullScreenClose()\n"));
    }
}
