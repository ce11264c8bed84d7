/*
 * Shows a web page. setView wires the back button and finds the WebView. setData then sets the
 * title from the "title" extra, which BaseActivity copies into tv_title, and loads the "url"
 * extra.
 */
package com.calbevik.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

/**
 * 网页：标题取 bundle 的 "title"，加载 "url"
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        webView = fvbi(R.id.web_view);
    }

    @Override
    protected void setData() {
        setTitle(getIntent().getStringExtra("title"));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
