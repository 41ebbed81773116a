package org.cocos2dx.javascript.ttunion;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.AppActivity;

public class TTMain {

    private static TTAdNative _adNative = null;

    /**
     * Made once for AppActivity.app through the SDK, then shared by every TT slot.
     */
    public static TTAdNative getDefaultAdNative() {
        if (_adNative == null) {
            _adNative = TTAdSdk.getAdManager().createAdNative(AppActivity.app);
        }
        return _adNative;
    }
}
