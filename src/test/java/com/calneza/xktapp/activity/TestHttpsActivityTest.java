/*
 * Taps the picture on TestHttpsActivity and waits for a toast, which must contain the advert title
 * that SERVER answers with.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertTrue;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TestHttpsActivityTest extends AppTestCase {

    @Test
    public void pictureTapPostsAdvAndToastsTheAnswer() {
        TestHttpsActivity page = launch(TestHttpsActivity.class);
        page.findViewById(R.id.extra_img).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is also the failure message, so a mismatch shows what arrived.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("春季班开课"));
    }
}
