/*
 * Loads one express feed ad through the TTAdNative SDK and places its rendered view in the shared
 * activity container at a requested offset. Load runs only from the Null state and moves to
 * StartLoad, and bindData renders the first returned ad. onRenderSuccess stores the view and its
 * size and sets Loaded, which both IsValid and Show require. Show adds the view and sets
 * StartShow, the SDK's onAdShow sets Showed, and Remove detaches the view and resets to Null; a
 * load error, render failure or click also calls Remove. Load, Show, Remove and the render step
 * post their work to the UI thread.
 */
package org.cocos2dx.javascript.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTFeedSlot extends BaseFeedSlot {

    //feed的banner
    private View feedView = null;
    /**
     * Rendered size from onRenderSuccess; Show uses the height-to-width ratio to scale the ad's
     * height to the container width.
     */
    private float _bannerRealWidth = 0, _bannerRealHeight = 0;
    private ViewGroup container = null;
    private Activity app = null;

    private TTAdNative mTTAdNative = null;

    public TTFeedSlot(String listionner, int type, String appid, String codeid) {
        super(listionner, type, appid, codeid);

        app = AppActivity.app;
        container = AppActivity.container;
        mTTAdNative = TTMain.getDefaultAdNative();
    }

    @Override
    public void Load() {
        super.Load();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one load at a time: loading, loaded or shown states reject the call, so
                // Remove must reset the state to Null before another Load is accepted.
                if (eStatus != Estatus.Null) {
                    showToast("加载冲突:" + eStatus);
                    return;
                }
                eStatus = Estatus.StartLoad;

                // Requests a single ad with a 640x320 size for both the express view and the
                // image.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(vID)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(640, 320)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(1)
                        .build();

                TTMain.getDefaultAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Remove resets the state to Null, so a later Load is accepted again.
                        Remove();
                        showToast(message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // On an empty or null list the method only logs, and the state stays
                        // StartLoad.
                        if (ads == null || ads.isEmpty()) {
                            showToast("on FeedAdLoaded: ad is null!");
                            return;
                        }
                        // Only the first ad is used, matching the ad count of one in the request.
                        TTNativeExpressAd mTTAd = ads.get(0);
                        bindData(mTTAd);
                    }
                });
            }
        });
    }



    @Override
    public void Show(float x, float y) {
        showToast("showAd: ++++++++++++++++++++++++++++++++++" + x + ", " + y);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only after onRenderSuccess has stored the view; otherwise it just logs.
                if (feedView != null && eStatus == Estatus.Loaded) {
                    eStatus = Estatus.StartShow;
                    feedView.setTranslationX(x);
                    // Shifts the view up by the ad's height scaled to the container width. For
                    // example, a 640x320 render in a 1080-wide container gives 320/640*1080 = 540,
                    // so y marks the ad's bottom edge. Loaded guarantees the width was set by
                    // onRenderSuccess.
                    feedView.setTranslationY(y - _bannerRealHeight / _bannerRealWidth * container.getWidth());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(feedView, lp);
                } else {
                    showToast("showAd: null");
                }
            }
        });
    }

    @Override
    public void Remove() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("remove");
                // Calling Remove with no view only resets the state.
                if (feedView != null) {
                    container.removeView(feedView);
                    feedView = null;
                }
                eStatus = Estatus.Null;
            }
        });
    }

    @Override
    public boolean IsValid() {
        // True from onRenderSuccess until Show or Remove changes the state.
        return feedView != null && eStatus == Estatus.Loaded;
    }

    private boolean bindData(TTNativeExpressAd ad) {
        // A null ad clears the slot and returns false. Otherwise the method returns true at once,
        // before rendering finishes.
        if (null == ad) {
            Remove();
            return false;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rendering finishes asynchronously, through onRenderSuccess or onRenderFail
                // below.
                ad.render();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // A click counts as closing: the view is removed and JS receives
                        // onAdClosed.
                        Remove();
                        calljs("onAdClosed");
                        showToast("onAdClosed");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        eStatus = Estatus.Showed;
                        showToast("onAdShow");
                        // Passes the slot type to JS as a string argument.
                        calljs("onAdShow", String.valueOf(vType));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Remove();
                        showToast("onRenderFail");
                        calljs("onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        _bannerRealWidth = width;
                        _bannerRealHeight = height;
                        eStatus = Estatus.Loaded;
                        feedView = view;
                        showToast("onRenderSuccess");
                    }
                });

            }
        });
        return true;
    }
}
