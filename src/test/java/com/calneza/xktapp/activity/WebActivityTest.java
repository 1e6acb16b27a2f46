/*
 * Launches WebActivity with url and title extras and checks that the WebView loaded that url and
 * that the title view shows the title.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebActivityTest extends AppTestCase {

    @Test
    public void showsTheUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://app.example/h5/about.html").putExtra("title", "关于我们");
        WebActivity web = launch(WebActivity.class, intent);
        // Robolectric's WebView shadow records the url passed to loadUrl, so no page is fetched.
        assertEquals("https://app.example/h5/about.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
