/*
 * Shows one web page full screen: the title extra fills the header text and the url extra is
 * loaded into the WebView with JavaScript turned on. The layout must contain both tv_title and
 * webview.
 */
package com.calneza.xktapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calneza.xktapp.R;

/**
 * Shows the page of the "url" extra, with the "title" extra above it.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        // Pages that rely on scripts only work with this setting on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
