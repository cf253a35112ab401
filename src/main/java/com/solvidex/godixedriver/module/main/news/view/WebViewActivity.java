/*
 * Loads AppConstants.LINK_INSTRUCTION once the layout is bound. It has no presenter and no
 * listeners, and the page is loaded again on every creation, including after rotation.
 */
package com.solvidex.godixedriver.module.main.news.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;

/**
 * Shows the instruction page in a WebView.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void setControl() {
        // Links open inside the WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded from setControl, which runs inside setContentView after binding, so webView is
        // set by this point.
        webView.loadUrl(AppConstants.LINK_INSTRUCTION);
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void initPresenter() {

    }
}
