/*
 * Drives BannerManager on the game screen started by GameTest, which captures the script calls it
 * prints. Each test starts from Clear() and then Init with the script object "bn". The tests check
 * a banner's load, show, move and removal, the onError sent for a blank code id, and how script
 * arguments are quoted.
 */
package org.cocos2dx.javascript.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTest;
import org.junit.Before;
import org.junit.Test;

public class BannerTest extends GameTest {

    @Before
    public void init() {
        BannerManager.Clear();
        BannerManager.Init("bn", "ttapp", "gdtapp");
    }

    @Test
    public void bannerLoadsShowsMovesAndIsRemoved() {
        BannerManager.Load(0, "banner");
        assertTrue(script().contains("bn.onRenderSuccess(\"600.0\",\"100.0\")"));
        assertTrue(BannerManager.HasAD());

        BannerManager.Show(10, 500);
        script();
        View ad = AppActivity.container.getChildAt(0);
        // The lift is a 600 by 100 banner's height when scaled to the container's width. On a
        // 1080-wide container that is 100/600*1080 = 180, so Show(10, 500) puts the banner at y
        // 320.
        float lift = 100f / 600f * AppActivity.container.getWidth();
        assertEquals(10f, ad.getTranslationX(), 0.01f);
        assertEquals(500 - lift, ad.getTranslationY(), 0.01f);
        // Showing consumes the loaded banner, so HasAD turns false.
        assertFalse(BannerManager.HasAD());

        BannerManager.Move(20, 300);
        script();
        assertEquals(20f, ad.getTranslationX(), 0.01f);
        assertEquals(300 - lift, ad.getTranslationY(), 0.01f);

        BannerManager.Remove();
        script();
        assertEquals(0, AppActivity.container.getChildCount());
    }

    @Test
    public void bannerWithBlankCodeIdSendsOnError() {
        BannerManager.Load(0, "");
        assertTrue(script().contains("bn.onError(\"1\",\"blank code id\")"));
        assertFalse(BannerManager.HasAD());
    }

    @Test
    public void scriptArgumentsAreQuotedWithQuotesAndBackslashesEscaped() {
        new BaseBanner("bn", 0, "ttapp", "banner").calljs("onError", "3", "a \"b\" \\c");
        // In the Java literal, the expected text is bn.onError("3","a \"b\" \\c"): each quote and
        // each backslash gets a backslash in front.
        assertTrue(script().contains("bn.onError(\"3\",\"a \\\"b\\\" \\\\c\")"));
    }
}
