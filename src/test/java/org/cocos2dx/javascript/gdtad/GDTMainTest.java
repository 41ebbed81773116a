/*
 * Checks that GDTMain.savePref writes the app id and splash code id into the default shared
 * preferences under gdt_appid and gdt_splashCodeId. It also checks that a splash reward, once set,
 * reads as valid only on the first check.
 */
package org.cocos2dx.javascript.gdtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTest;
import org.junit.Test;

public class GDTMainTest extends GameTest {

    @Test
    public void savePrefStoresBothIdsAndTheSplashRewardIsReadOnce() {
        GDTMain.savePref("gdtapp", "splash");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppActivity.app);
        assertEquals("gdtapp", pref.getString("gdt_appid", null));
        assertEquals("splash", pref.getString("gdt_splashCodeId", null));

        GDTMain.setSplashAdReward();
        assertTrue(GDTMain.isSplashAdRewardValid());
        assertFalse(GDTMain.isSplashAdRewardValid());
    }
}
