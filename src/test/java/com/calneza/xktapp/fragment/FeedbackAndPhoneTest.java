/*
 * Shows the feedback and customer call dialogs through AppUtil over a bare FragmentActivity and
 * drives them. For feedback, the test fills the form and commits it; after the success toast, the
 * last request to SERVER must carry the form fields and the dialog must be closed. For the call,
 * confirming the tip dialog goes through the PermissionHelper request fragment. After CALL_PHONE
 * is granted, an ACTION_CALL intent dials the CUSTOMER_TEL stored in preferences.
 */
package com.calneza.xktapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.weight.dialog.KefuDialog;
import com.calneza.xktapp.weight.dialog.TipDialog;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FeedbackAndPhoneTest extends AppTestCase {

    @Test
    public void feedbackPostsTheFormAndClosesOnSuccess() {
        FragmentActivity page = launch(WebActivityHost.class);
        AppUtil.showFeedbackDialog(page.getSupportFragmentManager(), page, "", true);
        idle();
        KefuDialog kefu = (KefuDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        Dialog dialog = kefu.getDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("小明");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.et_zixun)).setText("想报初一数学");
        dialog.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> "报课成功".equals(ShadowToast.getTextOfLatestToast()));
        // The wait ended on the success toast, so the last recorded request is the feedback post.
        Map<String, String> sent = SERVER.requests.get(SERVER.requests.size() - 1);
        assertEquals("feedback", sent.get("action"));
        assertEquals("13800000001", sent.get("tel"));
        assertEquals("小明", sent.get("name"));
        assertEquals("想报初一数学", sent.get("content"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneDialogAsksForCallPermissionThenDialsTheStoredNumber() {
        sp().putString("CUSTOMER_TEL", "4001234567");
        FragmentActivity page = launch(WebActivityHost.class);
        AppUtil.showCustomerCallDialog(page.getSupportFragmentManager(), page);
        idle();
        TipDialog tip = (TipDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        tip.getDialog().findViewById(R.id.goin).performClick();
        idle();
        // Confirming the tip dialog must first add a permission request fragment rather than dial
        // at once.
        PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PermissionHelper.RequestFragment).findFirst().orElse(null);
        assertNotNull(request);
        // The permission is granted to the application and also reported to the fragment, so the
        // two agree.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getData().toString());
    }

    /** A plain screen to show the dialogs over. */
    public static class WebActivityHost extends FragmentActivity {
    }
}
