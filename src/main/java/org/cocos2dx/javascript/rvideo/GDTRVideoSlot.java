/*
 * Reward-video slot backed by the RewardVideoAD SDK class. Load creates and loads the ad on the UI
 * thread. The listener callbacks then move loadStatus (1 once the video is cached, 2 on error),
 * forward each event to JS through calljs and post a stats code. Show plays the ad once and then
 * drops it. IsValid needs a cached ad that has not been shown and is more than a second away from
 * the SDK's expire timestamp.
 */
package org.cocos2dx.javascript.rvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utilities.ADHttpPost;

public class GDTRVideoSlot extends BaseRewardVideoSlot {
    private RewardVideoAD rewardVideoAd;
    /**
     * Set when the ad is exposed; onADClose uses it to report "0" for a close after exposure and
     * "-3" for a close without one.
     */
    private boolean isADShow;

    public GDTRVideoSlot(String listionner, int type, String appid, String codeid, int lv) {
        super(listionner, type, appid, codeid, lv);
    }

    @Override
    public void Load() {
        super.Load();
        // The SDK object is built and loaded on the UI thread because Load is reached from the
        // manager's background polling thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd = new RewardVideoAD(app, vID, gdtlistner);
                rewardVideoAd.loadAD();
                // 统计
                ADHttpPost.post("1",String.valueOf(vLv), "0");
                showToast("start load");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("showAD" + (rewardVideoAd != null));
                if(rewardVideoAd != null) {
                    rewardVideoAd.showAD();
                    // Cleared after showAD, so IsValid is false from then on and a second Show
                    // reports notLoaded.
                    rewardVideoAd = null;
                }else{
                    calljs("notLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {
        if(rewardVideoAd == null) return false;
        if(loadStatus != 1) return false;
        // Treats the ad as stale one second before the expire timestamp the SDK reports.
        if(SystemClock.elapsedRealtime() > rewardVideoAd.getExpireTimestamp() - 1000)
            return false;
        return true;
    }

    /**
     * Read from AppActivity.app when the slot is constructed.
     */
    private Activity app = AppActivity.app;

    private  RewardVideoADListener gdtlistner = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Loading alone leaves loadStatus at 0; only onVideoCached marks the slot ready, so
            // until then the manager keeps applying its timeout.
            calljs("onLoaded");
            // 统计
            ADHttpPost.post("1", String.valueOf(vLv),"1");
            showToast("onLoaded");
        }

        @Override
        public void onVideoCached() {
            loadStatus = 1;
            showToast("onVideoCached");
            calljs("onCached");
        }

        @Override
        public void onADShow() {
            showToast("onShow");
            calljs("onShow");
        }

        @Override
        public void onADExpose() {
            isADShow = true;
            showToast("onADExpose");
            ADHttpPost.post("1", String.valueOf(vLv),"2");
        }

        @Override
        public void onReward() {
            showToast("onReward");
            calljs("onReward");
        }

        @Override
        public void onADClick() {
            calljs("onClick");
        }

        @Override
        public void onVideoComplete() {
            calljs("onVideoComplete");
        }

        // The second argument is "0" if onADExpose fired for this slot and "-3" otherwise.
        @Override
        public void onADClose() {
            if(isADShow){
                calljs("onClose", "0");
            }else{
                calljs("onClose", "-3");
            }
            ADHttpPost.post("1",String.valueOf(vLv), "3");
            showToast("onClose");
        }

        @Override
        public void onError(AdError adError) {
            // Status 2 makes the manager drop this slot on its next poll and move on to the next
            // one in the queue.
            loadStatus = 2;
            ADHttpPost.post("1", String.valueOf(vLv), "-1");
            showToast("onError: " + adError.getErrorCode() + adError.getErrorMsg());
            calljs("onVideoError", String.valueOf(adError.getErrorCode()));
        }
    };
}
