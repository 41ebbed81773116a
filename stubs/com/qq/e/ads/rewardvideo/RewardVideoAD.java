/*
 * Stand-in for the GDT ad SDK's reward video. There is no player or network: loading answers later
 * on the main thread (a blank code id with onError, any other with loaded, then cached), and
 * showing answers shown, exposed, video complete, reward, then closed. A loaded ad expires half an
 * hour after it loads, on the SystemClock.elapsedRealtime() clock.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private static final int ERROR_BLANK_CODE_ID = 1;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.trim().isEmpty()) {
                    listener.onError(new AdError(ERROR_BLANK_CODE_ID, "blank code id"));
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
