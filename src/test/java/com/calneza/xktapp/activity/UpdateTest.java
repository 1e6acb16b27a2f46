/*
 * Exercises the update flow on the main screen. A version check request goes to SERVER and opens
 * an UpdateDialog; its update button raises a storage permission request; a grant starts a
 * DownloadManager download with a progress dialog; completion fires an install intent. Before each
 * test the server's version entry is deep-copied and a download provider package is installed;
 * after each test the copy is written back, because tests edit that entry in place. For a given
 * screen, dialogOf must come before update: the dialog has to exist before its button can be
 * tapped and the permission fragment found.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.DownloadUtils;
import com.calneza.xktapp.weight.dialog.DownloadDialog;
import com.calneza.xktapp.weight.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class UpdateTest extends AppTestCase {
    /**
     * A deep copy, so edits the tests make to SERVER.data do not reach it.
     */
    private JsonObject savedVersion;

    @Before
    public void freshDownloader() {
        savedVersion = SERVER.data.getAsJsonObject("version").deepCopy();
        sp().putBoolean("FIRST_START", true);
        // The system's download provider, which a device has installed.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.applicationInfo = new android.content.pm.ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
    }

    @After
    public void restoreVersion() {
        // Puts back the copy taken before the test, replacing whatever the test left under
        // "version".
        SERVER.data.add("version", savedVersion);
    }

    private UpdateDialog dialogOf(MainActivity main) {
        // Waits first until SERVER has received the version check, then idles the looper until
        // either a fragment tagged "dialog" or any dialog is present. When only a plain dialog
        // appeared, findFragmentByTag yields null and so does this method.
        waitUntil(() -> SERVER.requests.stream().anyMatch(r -> "updateVersion".equals(r.get("action"))));
        waitUntil(() -> {
            idle();
            return main.getSupportFragmentManager().findFragmentByTag("dialog") != null || ShadowDialog.getLatestDialog() != null;
        });
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Taps the dialog's update and answers the storage permission request. */
    private void update(MainActivity main, int answer) {
        dialogOf(main).getDialog().findViewById(R.id.tv_update).performClick();
        idle();
        // The permission request runs through a PermissionHelper.RequestFragment in the screen's
        // fragment manager. The test finds it and calls its result callback directly with the
        // given answer. get() throws if no such fragment was added.
        PermissionHelper.RequestFragment ask = (PermissionHelper.RequestFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PermissionHelper.RequestFragment).findFirst().get();
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{answer});
        idle();
    }

    @Test
    public void aLaterMainScreenShowsTheDownloadOnItself() {
        // The first screen's request is denied, so only the second, later screen goes on to
        // download.
        update(launch(MainActivity.class), PackageManager.PERMISSION_DENIED);
        MainActivity later = launch(MainActivity.class);
        update(later, PackageManager.PERMISSION_GRANTED);
        DownloadDialog progress = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must be built on the later screen, not on the first screen whose
        // request was denied.
        assertSame(later, ((ContextWrapper) progress.getContext()).getBaseContext());
    }

    @Test
    public void anUpdateRestoredWithARecreatedScreenAsksThroughTheNewScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        dialogOf(screen.get());
        // The new screen's own check finds nothing, so only the restored dialog holds the update.
        SERVER.data.getAsJsonObject("version").addProperty("code", 4);
        // recreate rebuilds the activity; the UpdateDialog comes back from the saved state under
        // the same tag, while the new screen's own check finds no newer version.
        screen.recreate();
        UpdateDialog restored = (UpdateDialog) screen.get().getSupportFragmentManager().findFragmentByTag("dialog");
        restored.getDialog().findViewById(R.id.tv_update).performClick();
        idle();
        // The permission fragment must land in the new screen's manager, not in that of the
        // destroyed one.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PermissionHelper.RequestFragment));
        // The screen was built outside launch, so the test takes it through the rest of its
        // lifecycle itself.
        screen.pause().stop().destroy();
    }

    @Test
    public void updateDownloadsWithProgressAndInstallsThroughTheFileProvider() {
        MainActivity main = launch(MainActivity.class);
        UpdateDialog update = dialogOf(main);
        // The check sends the installed version code as a string; the other tests rely on it being
        // 4.
        assertEquals("4", SERVER.requests.stream().filter(r -> "updateVersion".equals(r.get("action"))).findFirst().get().get("version_code"));
        assertEquals("1.0.4", ((TextView) update.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.getDialog().findViewById(R.id.tv_content)).getText().toString());
        update(main, PackageManager.PERMISSION_GRANTED);

        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one download has been enqueued.
        assertEquals(1, downloads.getRequestCount());
        // The private downloadId field of DownloadUtils is read by reflection to find the enqueued
        // request. This relies on getInstance(main) returning the instance the app used.
        long id = ReflectionHelpers.getField(DownloadUtils.getInstance(main), "downloadId");
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(Uri.parse("https://app.example/download/xkt-1.0.4.apk"), shadowOf(request).getUri());
        DownloadDialog progress = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Progress is the share of the bytes downloaded: 1 of 3 shows 33.
        shadowOf(request).setTotalSize(3);
        shadowOf(request).setBytesSoFar(1);
        // The dialog updates only after a change is announced on the downloads content uri and the
        // looper runs. With 1 of 3 bytes, the share is cut down to a whole percent.
        main.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
        assertEquals(33, progress.getProgress());

        // Completion installs the package, when it is signed like the app.
        // On a device the public Download folder lies in the external storage, as here.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The file name is built from the version name under the public Download folder; the
        // package manager below is given archive info for this exact path.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1.0.4.apk");
        // The archive and the installed app are given the same signature, which meets the signing
        // condition above.
        Signature signature = new Signature(new byte[]{1, 2, 3});
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // getInternalMutablePackageInfo edits the installed app's package info in place.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{signature};
        // The request is marked successful before the completion broadcast, so the completion
        // handling sees a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        // Completion closes the progress dialog before the install intent is started.
        assertFalse(progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package uri goes through the app's FileProvider authority, and the read grant flag
        // lets the installer open it.
        assertEquals("com.calneza.xktapp.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndAnOptionalOneCan() {
        // update_mode 1 marks the update as forced.
        SERVER.data.getAsJsonObject("version").getAsJsonObject("versionList").addProperty("update_mode", 1);
        UpdateDialog forced = dialogOf(launch(MainActivity.class));
        assertEquals(View.GONE, forced.getDialog().findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(forced.isCancelable());
        // A fresh deep copy restores the optional mode for the second screen while savedVersion
        // stays untouched for restoreVersion.
        SERVER.data.add("version", savedVersion.deepCopy());
        UpdateDialog optional = dialogOf(launch(MainActivity.class));
        assertEquals(View.VISIBLE, optional.getDialog().findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(optional.isCancelable());
    }

    @Test
    public void noDialogWhenNoNewerVersionOrNoVersionList() {
        // The request sends version code 4, so a server code of 4 is not newer and no dialog may
        // open.
        SERVER.data.getAsJsonObject("version").addProperty("code", 4);
        MainActivity current = launch(MainActivity.class);
        waitUntil(() -> SERVER.requests.stream().anyMatch(r -> "updateVersion".equals(r.get("action"))));
        // 500 ms give the answer time to open a dialog before the test asserts that none did.
        advance(500);
        assertNull(current.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Code 9 is newer, but with versionList removed the answer still must not open a dialog.
        SERVER.data.getAsJsonObject("version").addProperty("code", 9);
        SERVER.data.getAsJsonObject("version").remove("versionList");
        // The count is taken before the launch, so the wait ends on the second screen's own
        // request.
        long before = requests("updateVersion");
        MainActivity bare = launch(MainActivity.class);
        waitUntil(() -> requests("updateVersion") > before);
        advance(500);
        assertNull(bare.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
