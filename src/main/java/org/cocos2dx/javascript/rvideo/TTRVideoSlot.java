/*
 * Reward-video slot backed by the TTAdNative SDK. Load builds an AdSlot request and sends it right
 * away on the calling thread. The load callback stores the ad and attaches an interaction listener
 * that forwards show, click, close, complete, error, reward and skip events to JS. The cached
 * callback marks the slot ready and stamps loadTimer. Show plays the ad once on the UI thread.
 * IsValid judges only the age since caching, and stats posts use "0" as the network code, where
 * the GDT slot uses "1".
 */
package org.cocos2dx.javascript.rvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;
import org.cocos2dx.javascript.utilities.ADHttpPost;

public class TTRVideoSlot extends BaseRewardVideoSlot {

    private TTAdNative mTTAdNative = TTMain.getDefaultAdNative();
    private TTRewardVideoAd videoSlot;
    private boolean isADShow;
    /**
     * elapsedRealtime at the moment the video was cached; it stays 0 until then.
     */
    private long loadTimer;

    public TTRVideoSlot(String listionner, int type, String appid, String codeid, int lv) {
        super(listionner, type, appid, codeid, lv);
    }

    @Override
    public void Load() {
        super.Load();

        // The stage codes posted in this file are 0 request, 1 loaded, 2 shown, 3 closed, -1 load
        // error and -2 playback error.
        ADHttpPost.post("0", String.valueOf(vLv) ,"0");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setRewardName("gold") //奖励的名称
                .setRewardAmount(1)
                .setUserID("")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Status 2 makes the manager drop this slot on its next poll.
                loadStatus = 2;
                calljs("loadError", String.valueOf(code));
                showToast("loadError : " + code + " " + message);
                ADHttpPost.post("0", String.valueOf(vLv) , "-1");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                videoSlot = ttRewardVideoAd;
                calljs("onLoaded");
                showToast("onLoaded : ");
                ADHttpPost.post("0", String.valueOf(vLv),"1");
                // Each loaded ad gets its own listener, which reports events through this slot's
                // calljs.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        isADShow = true;
                        calljs("onShow");
                        showToast("onAdShow : ");
                        ADHttpPost.post("0", String.valueOf(vLv) ,"2");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        calljs("onVideoBarClick");
                        showToast("onVideoBarClick : ");
                    }

                    @Override
                    public void onAdClose() {
                        // Sends "0" if onAdShow fired for this slot and "-3" otherwise.
                        if(isADShow){
                            calljs("onClose", "0");
                        }else{
                            calljs("onClose", "-3");
                        }
                        showToast("onAdClose");
                        ADHttpPost.post("0",String.valueOf(vLv) , "3");
                    }

                    @Override
                    public void onVideoComplete() {
                        showToast("onVideoComplete : ");
                        calljs("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        showToast("onVideoError : ");
                        calljs("onVideoError", "-1");
                        ADHttpPost.post("0", String.valueOf(vLv) , "-2");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Sends "0" when the reward is verified and "-1" when it is not; the
                        // amount and name are not forwarded.
                        calljs("onReward", rewardVerify ? "0":"-1");
                        showToast("isRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("onSkippedVideo : ");
                        calljs("onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // If caching reports before any ad is stored, the status stays 0 and the manager
                // later times the slot out through CheckLoadExpire.
                if (videoSlot != null) {
                    loadStatus = 1;
                    loadTimer = SystemClock.elapsedRealtime();
                }
                showToast("onRewardVideoCached : ");
                calljs("onCached");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("showAD" + (videoSlot != null));
                if(videoSlot != null) {
                    videoSlot.showRewardVideoAd(app);
                    // Dropped after showing, so a second Show reports notLoaded.
                    videoSlot = null;
                }else{
                    calljs("notLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {
        // One hour is 3,600,000 ms. Example: cached at 1,000,000 and checked at 4,700,000 gives
        // 3,700,000 > 3,600,000, so the slot is invalid.
        long expiredTime = 1 * 3600 * 1000;
        if(SystemClock.elapsedRealtime() - loadTimer > expiredTime) return false;
        else return true;
    }

    /**
     * Read from AppActivity.app when the slot is constructed and used to run Show on the UI
     * thread.
     */
    private Activity app = AppActivity.app;
}
