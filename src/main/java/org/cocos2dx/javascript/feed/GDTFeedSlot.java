/*
 * Feed slot backed by the GDT native express ad SDK and driven by eStatus. Load builds the ad
 * manager and requests one ad, moving the status from Null to StartLoad and, on success, to
 * Loaded. Show, on the UI thread, adds the loaded view to the shared container, sets StartShow and
 * renders it, and exposure then sets Showed. Remove detaches and destroys the view and resets the
 * status to Null, so Load may run again. SDK and video events reach script through calljs.
 */
package org.cocos2dx.javascript.feed;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class GDTFeedSlot extends BaseFeedSlot{

    private NativeExpressAD adManager;
    private NativeExpressADView nativeExpressADView;


    /**
     * Static, so every instance shares the container set by the latest constructor.
     */
    private static ViewGroup container = null;
    private boolean _imgSuccessed = false;
    /**
     * Forwards each video event to script by name; only onVideoError passes an argument, the error
     * message.
     */
    private NativeExpressMediaListener mlisten = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            calljs("onVideoInit");
        }

        @Override
        public void onVideoCached(NativeExpressADView ad) {
            calljs("onVideoCached");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            calljs("onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long time) {
            calljs("onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            calljs("onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            calljs("onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            calljs("onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            calljs("onVideoError", adError.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            calljs("onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            calljs("onVideoPageClose");
        }
    };

    private Activity app = AppActivity.app;

    public GDTFeedSlot(String listionner, int type, String appid, String codeid) {
        super(listionner, type, appid, codeid);
        container = AppActivity.container;
    }

    @Override
    public void Load(){
        super.Load();
        // A Load while a request or ad is active is refused and logged, and only Remove returns
        // the status to Null.
        if(eStatus != Estatus.Null){
            showToast("加载冲突:" + eStatus);
            return;
        }
        eStatus = Estatus.StartLoad;

        Point screenSize = new Point();
        app.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The ad width is the display width read from the window manager.
        adManager = new NativeExpressAD(app, new ADSize(screenSize.x, -2), vID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError)
            {
                // With no ad, Remove resets the status to Null so a retry Load is accepted, then
                // the error code and message go to script.
                Remove();
                calljs("onError",""+adError.getErrorCode(),adError.getErrorMsg());
            }
            @Override
            public void onADLoaded(List<NativeExpressADView> list)
            {
                showToast( "onADLoaded: size " + list.size() + " codeid:" + vID);
                if (list.size() == 0) return;

                // Only the first view is kept; the media listener is attached and the video
                // preloaded before script hears onLoaded.
                nativeExpressADView = list.get(0);
                nativeExpressADView.setMediaListener(mlisten);
                nativeExpressADView.preloadVideo();

                eStatus = Estatus.Loaded;
                calljs("onLoaded");
            }
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView)
            {
                showToast("onExposed: ");
                // Exposure is what marks the ad Showed, and the slot type, 1 when built by
                // FeedManager, is sent as a string.
                eStatus = Estatus.Showed;
                calljs("onAdShow",String.valueOf(vType));
            }
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView)
            {
                showToast("onRenderSuccess: ");
                calljs("onRenderSuccess");
            }
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView)
            {
                // A render failure destroys the view and resets the status to Null before script
                // is told.
                Remove();
                showToast("onRenderFail: ");
                calljs("onRenderFail");
            }
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView)
            {
                showToast("onClick: ");
            }
            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView)
            {
                showToast("onADCloseOverlay: ");
            }
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView)
            {
                showToast("onAdClosed: ");
                calljs("onAdClosed");
            }
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView)
            {}
            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView)
            {}
        });
        // Video autoplays muted and only on wifi, set before loadAD(1) requests a single ad.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        adManager.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);

        adManager.loadAD(1);
    }

    @Override
    public void Show(float x, float y){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("Show " + eStatus);
                // Only a Loaded slot with a view is shown; a repeated Show after StartShow returns
                // at once.
                if (nativeExpressADView == null || eStatus != Estatus.Loaded) return;
                eStatus = Estatus.StartShow;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Moves the view up by the container width divided by 1.2; for example, y 1500 in
                // a 1080-wide container gives 1500 - 900 = 600.
                float y2 = y - container.getWidth() / 1.2f;
                showToast("_y" + y + " y2 " + y2);
                nativeExpressADView.setTranslationY(y2);
                // The view must have no parent before addView, so any earlier attachment to the
                // container is undone.
                if (nativeExpressADView.getParent() != null) {
                    container.removeView(nativeExpressADView);
                }
                try {
                    container.addView(nativeExpressADView, lp);
                    // Render runs after the view is attached, and its result arrives in
                    // onRenderSuccess or onRenderFail.
                    nativeExpressADView.render();
                    showToast("Show ");
                } catch (Exception e) {
                    // Any exception while adding or rendering tears the slot down through Remove.
                    Remove();
                }
            }
        });
    }

    @Override
    public void Remove(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("remove");
                // Once this runnable runs, the status is Null even if no view was held, so Load is
                // accepted again.
                eStatus = Estatus.Null;
                if (nativeExpressADView != null) {
                    if (nativeExpressADView.getParent() != null) {
                        container.removeView(nativeExpressADView);
                    }
                    // The view is destroyed rather than kept, so a removed ad cannot be shown
                    // again and a new Load is needed.
                    nativeExpressADView.destroy();
                    nativeExpressADView = null;
                }
            }
        });
    }

    @Override
    public boolean IsValid(){
        // True from onADLoaded until Remove, whether or not the ad is on screen.
        return nativeExpressADView != null;
    }


}
