/*
 * Loads one full-screen video ad through TTAdNative and plays it on the activity. Load requests
 * the ad and stores the loaded result in slot. IsValid checks slot, and Show plays it on the UI
 * thread. Each SDK callback is forwarded to the JS listener through calljs under an
 * onFullScreen-prefixed name; on error, JS also receives the code and message.
 */
package org.cocos2dx.javascript.fvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTFVideoSlot extends BaseFullVideoSlot{
    private Activity app = null;
    private TTFullScreenVideoAd slot = null;

    private TTAdNative mTTAdNative = null;

    public TTFVideoSlot(String listionner, int type, String appid, String codeid) {
        super(listionner, type, appid, codeid);
        // The activity is needed later to present the video.
        app = AppActivity.app;

        mTTAdNative = TTMain.getDefaultAdNative();
    }

    @Override
    public void Load() {
        super.Load();

        // Asks for a 500x500 express size and portrait playback.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vID)  //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1) //必填参数，期望视频的播放方向：竖屏
                .build();

        // Each successful load overwrites slot with the newest ad.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                showToast("onError: "+code + ", "+message);
                // JS receives two string arguments: the numeric code as text, then the message.
                calljs("onFullScreenError", String.valueOf(code) , message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stored first, so IsValid is already true when JS receives onFullScreenLoaded.
                slot = ttFullScreenVideoAd;
                showToast("onFullScreenLoaded");
                calljs("onFullScreenLoaded");
                // Attached right after loading, before any show, so that show, click, close,
                // completion and skip events reach JS.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        showToast("onFullScreenShow");
                        calljs("onFullScreenShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        calljs("onFullScreenVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        showToast("onFullScreenClose");
                        calljs("onFullScreenClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        calljs("onFullScreenVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("onFullScreenSkippedVideo");
                        calljs("onFullScreenSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Reported as a JS event of its own, separate from onFullScreenLoaded.
                calljs("onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a loaded ad, JS is told notFullScreenLoaded instead.
                if (slot != null) {
                    slot.showFullScreenVideoAd(app);
                } else {
                    calljs("notFullScreenLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {
        // Stays true after playback because slot is not cleared here; FullVideoManager drops the
        // slot after Show.
        return slot != null;
    }
}
