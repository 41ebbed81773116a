/*
 * Stand-in for the TT ad SDK's ad loader. Every load answers later on the main thread: a blank
 * code id gets onError, any other gets the ad it asked for, a plain placeholder with no network
 * behind it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    private static final int ERROR_BLANK_CODE_ID = 1;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, Color.BLUE);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, Color.GREEN);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener, final int color) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(adSlot.codeId)) {
                    listener.onError(ERROR_BLANK_CODE_ID, "blank code id");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot, color));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(adSlot.codeId)) {
                    listener.onError(ERROR_BLANK_CODE_ID, "blank code id");
                    return;
                }
                // Here the load and the cache are reported back to back in one main-thread task.
                // The real SDK reports onFullScreenVideoCached separately, once the video has been
                // downloaded.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(adSlot.codeId)) {
                    listener.onError(ERROR_BLANK_CODE_ID, "blank code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardAmount, adSlot.rewardName));
                listener.onRewardVideoCached();
            }
        });
    }

    private static boolean isBlank(String codeId) {
        return codeId == null || codeId.trim().isEmpty();
    }
}
