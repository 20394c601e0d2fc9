/*
 * Full-screen activity that shows the page named by the "URL" intent extra in a WebView with
 * JavaScript on and file access off. One client shows the progress bar when a link is followed and
 * hides it once the page is drawn. The other client moves fullscreen video into the window's decor
 * view in landscape and later puts it back. The Back key walks the WebView history before leaving,
 * and onDestroy detaches both clients and then destroys the WebView.
 */
package com.jalsanex.photo.editor.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.listeners.BaseFullScreenActivity;

import com.jalsanex.photo.editor.R;

public class WebViewActivity extends BaseFullScreenActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public String url;

    /**
     * Keeps every link inside this WebView and shows the progress bar while the next page loads.
     */
    public final class LoadingWebViewClient extends WebViewClient {
        @Override
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // The bar hides once the new page's content is first drawn.
            WebViewActivity.this.progressBar.setVisibility(View.GONE);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebViewActivity.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Holds the fullscreen video view, its callback and the saved bar flags from show until hide;
     * all three are set together in onShowCustomView.
     */
    public final class FullscreenChromeClient extends WebChromeClient {
        public CustomViewCallback customViewCallback;
        public int savedSystemUiVisibility;
        public View customView;

        @Override
        public final Bitmap getDefaultVideoPoster() {
            // Only a video that is currently shown in fullscreen gets a poster bitmap.
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(WebViewActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView: it removes the view, restores the saved flags, returns to
         * portrait and tells the WebView the view is hidden.
         */
        @Override
        public final void onHideCustomView() {
            ((FrameLayout) WebViewActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            // Puts back the bar flags saved in onShowCustomView.
            WebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
            WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public final void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while a view is already up closes the current one and shows
            // nothing new.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // Saved before the flags are replaced so that onHideCustomView can restore them.
            this.savedSystemUiVisibility = WebViewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            // Rotates to landscape before the video view is added over the whole decor view.
            WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout) WebViewActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen: hide status and navigation bars
            WebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pbLoading);
        // The clients are set before the first loadUrl so the progress bar reacts from the first
        // page.
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is allowed, while every form of file-URL access is turned off.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Without extras nothing is loaded, and the bar stays in its layout state.
        if (getIntent().getExtras() != null) {
            url = (getIntent().getExtras().getString("URL"));
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The clients are detached and the page is blanked before destroy, so no callback
            // reaches this activity afterward; setting the field to null makes a second call do
            // nothing.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while history exists; otherwise the activity handles the key
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
