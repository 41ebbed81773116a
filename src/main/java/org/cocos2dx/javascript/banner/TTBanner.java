/*
 * Banner slot backed by the bytedance express ad SDK. Load requests one ad on the UI thread, and
 * once that ad renders its view is pushed onto a stack. Show pops a view, positions it and adds it
 * to the shared container. Move repositions the shown view and Remove detaches it, both on the UI
 * thread. SDK events reach script through calljs, and IsValid tells whether a rendered view is
 * waiting on the stack.
 */
package org.cocos2dx.javascript.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Stack;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTBanner extends BaseBanner{

    private TTAdNative mTTAdNative;
    private ViewGroup container = null;
    private TTNativeExpressAd ttNativeExpressAd = null;

    private View adView = null;
    private boolean _clean;
    /**
     * Rendered views waiting to be shown, filled only by onRenderSuccess and drained only by Show.
     */
    private Stack<View> stack = new Stack<>();
    /**
     * Last requested position and the size from the latest render; Show and Move combine them to
     * place the view.
     */
    private float _left = 0,_top = 0,_bannerRealWidth = 0,_bannerRealHeight = 0;

    private Activity app = AppActivity.app;

    public TTBanner(String listionner, int type, String appid, String codeid) {
        super(listionner, type, appid, codeid);
        container = AppActivity.container;
        mTTAdNative = TTMain.getDefaultAdNative();
    }

    @Override
    public void Load(){
        showToast("load  : " + stack.size());
        // Requests more only while fewer than two rendered views wait, so repeated Load calls stop
        // adding banners once two are held.
        if(stack.size() >= 2) return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks for a single express banner of 600 by 100, issued from the UI thread.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(vID)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(600, 100)
                        .setImageAcceptedSize(600, 600)
                        .build();
                TTMain.getDefaultAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        calljs("onError", String.valueOf(code),message);
                        showToast("load error : " + code + ", " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result is ignored, and script gets no onLoaded.
                        if (ads == null || ads.size() == 0
                                || _clean) {
                            return;
                        }
                        calljs("onLoaded");
                        // Only the first ad is kept; the listener is bound before render so the
                        // render callbacks can push the view and report its size.
                        ttNativeExpressAd = ads.get(0);
                        bindAdListener(ttNativeExpressAd);

                        ttNativeExpressAd.render();
                    }
                });
            }
        });
    }

    @Override
    public void Show(float left,float top){
        _left = left;
        _top = top;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("showbanner " + stack.size());
                // Shows only when nothing is on screen. The popped view leaves the stack, so
                // IsValid turns false once the last waiting view is shown.
                if (adView == null && stack.size() > 0) {
                    adView = stack.pop();
                    if (adView != null) {
                        try {

                            adView.setTranslationX(_left);
                            // Lifts the view by its on-screen height, height/width times the
                            // container width for a match-parent view; a 600x100 render in a
                            // 1080-wide container moves up 180, so top marks the banner's bottom
                            // edge when it is laid out at the container's top.
                            adView.setTranslationY(_top - _bannerRealHeight / _bannerRealWidth * container.getWidth());

                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            container.addView(adView, lp);
                        } catch (Exception e) {
                            // On failure, Remove detaches the view if it was added and clears
                            // adView.
                            showToast(e.getMessage());
                            Remove();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void Move(float left,float top){
        _left = left;
        _top = top;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("Move " + (adView != null));
                // Does nothing until Show has placed a view, and it applies the same height offset
                // so the placement matches Show.
                if (adView != null) {
                    try {
                        adView.setTranslationX(_left);
                        adView.setTranslationY(_top - _bannerRealHeight / _bannerRealWidth * container.getWidth());
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    @Override
    public void Remove(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The removed view is dropped, not returned to the stack, so that banner is not
                // shown again.
                if (adView != null) {
                    container.removeView(adView);
                    adView = null;
                }
            }
        });
    }

    @Override
    public boolean IsValid(){
        // True while a rendered view waits to be shown; a banner already on screen does not count.
        return stack.size() > 0;
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                showToast("广告被点击");
                calljs("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                showToast("广告展示");
                calljs("onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                showToast(msg + " code:" + code);
                calljs("onRenderFail",String.valueOf(code),msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                showToast("渲染成功");
                // The reported size feeds the offset used by Show and Move.
                _bannerRealWidth = width;
                _bannerRealHeight = height;
                // Views are pushed only once rendered, so only rendered ads count toward IsValid
                // and the cap of two in Load.
                stack.push(view);
                // The size goes to script as quoted strings, e.g.
                // onRenderSuccess("600.0","100.0").
                calljs("onRenderSuccess",String.valueOf(_bannerRealWidth),String.valueOf(_bannerRealHeight));
            }
        });
        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Each download state is forwarded to script by name with no arguments.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                calljs("onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载中，点击暂停");
                calljs("onDownloadActive");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载暂停，点击继续");
                calljs("onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载失败，点击重新下载");
                calljs("onDownloadFailed");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showToast("安装完成，点击图片打开");
                calljs("onInstalled");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                showToast("点击安装");
                calljs("onDownloadFinished");
            }
        });
    }


}
