/*
 * Downloads an update package through the system DownloadManager, shows its progress, and installs
 * it only if its signing certificates match those of the running app. startDownload first checks
 * that the system download provider is enabled. It then enqueues the request, registers a
 * ContentObserver on the downloads content URI and registers a broadcast receiver for completion.
 * The observer queries the stored download ID and posts a percentage to mHandler, which drives the
 * progress dialog, while the receiver reads the final status and either installs or reports
 * failure. The single instance keeps downloadId, fileName and downloadMode between these calls, so
 * startDownload must run before either callback can act.
 */
package com.calneza.xktapp.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.weight.dialog.DownloadDialog;

import java.io.File;
import java.util.Arrays;

public class DownloadUtils {



    /**
     * 下载管理器
     */
    private DownloadManager downloadManager;
    /**
     * 下载进度弹窗
     */
    private DownloadDialog downloadDialog;
    /**
     * 下载文件的ID
     */
    private long downloadId;
    /**
     * One shared instance, replaced whenever getInstance is called with a different Context; the
     * replacement drops the previous instance's download ID, dialogs and observer.
     */
    @SuppressLint("StaticFieldLeak")
    private static DownloadUtils sInstance;
    private Context mContext;
    private DownloadChangeObserver changeObserver;
    /**
     * Name of the file under the public Downloads folder; startDownload writes it and installApk
     * reads it back to find the finished file.
     */
    private String fileName;
    /**
     * A value of 1 adds a ProgressDialog and finishes the hosting activity on success or failure;
     * any other value uses only the download dialog.
     */
    private int downloadMode;
    private  ProgressDialog dialog;

    /**
     * The constructor builds the non-cancelable download dialog once per instance, so each new
     * Context gets a dialog bound to that Context.
     */
    private DownloadUtils(Context context) {
        mContext = context;
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(mContext, "示例学苑正在更新");
            downloadDialog.setCancelable(false);
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }

    /**
     * Contexts are compared by identity: the same activity gets the existing instance back, and
     * any other Context object gets a new one. The second check inside the class lock stops two
     * threads from both creating an instance for the same call.
     */
    public static DownloadUtils getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            synchronized (DownloadUtils.class) {
                if (sInstance == null || sInstance.mContext != context) {
                    sInstance = new DownloadUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 开始下载
     *
     * @param downloadUrl     请求地址
     * @param downloadMode    后台/可见下载
     */
    public void startDownload(String downloadUrl, String apkName, int downloadMode) {
        this.downloadMode = downloadMode;
        // Asks the package manager for the enabled state of the system download provider; any of
        // the three disabled states leads to a prompt instead of a download.
        int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            //如果Download Manager不可用，则进行提示
            new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                // Tries the download provider's own app details screen first, and
                                // falls back to the general application list if no activity
                                // handles that intent.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                mContext.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            // Stored before the request is enqueued, so installApk later resolves the same path
            // the request writes to.
            this.fileName = apkName;
            //开始下载
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl.trim()));
            //设置是否允许漫游网络下载
            request.setAllowedOverRoaming(false);
            //设置在通知栏显示，下载中及下载完成后都显示;设置为VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION则只有下载完成后显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置通知栏显示文字
            request.setTitle("示例学苑");
            request.setDescription("正在下载中...");
            //设置在系统下载管理界面中可见
            request.setVisibleInDownloadsUi(true);
            //设置下载文件保存路径，先删去上次更新留下的同名文件，以免新包被改名保存
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).delete();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            //设置可以使用的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

            // Mode 1 shows the extra ProgressDialog on top of the download dialog for the whole
            // download.
            if (downloadMode == 1) {
                showProgressDialog(true, "正在下载中...");
            }
            //将下载任务加入队列
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The returned ID is the only link between this request and the later queries in the
            // observer and in handleDownloadStatus.
            downloadId = downloadManager.enqueue(request);
            //用ContentObserver监听下载进度变化
            changeObserver = new DownloadChangeObserver(null);
            // notifyForDescendants is true, so changes to individual download rows under this URI
            // also reach the observer.
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, changeObserver);
            //显示下载进度条
            downloadDialog.show();
            //注册下载完成监听
            mContext.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that constructs
     * this instance, and dialog updates posted here run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A message with what 1 carries an Integer percentage in obj; all other messages are
            // ignored.
            if (msg.what == 1) {
                int progress = (int) msg.obj;
                downloadDialog.setProgress(progress);
                // At 100 the dialog closes and progress observing stops, so later content changes
                // post no more messages; handleDownloadStatus repeats both steps on success.
                if (progress == 100) {
                    downloadDialog.dismiss();
                    mContext.getContentResolver().unregisterContentObserver(changeObserver);
                }
            }
            return false;
        }
    });

    /**
     * 监听下载进度变化，并更新进度条
     */
    public class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each query filters by the current downloadId, so only the row for this instance's
            // request is read.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                //计算下载百分比
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long currentSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25. The float cast keeps the
                // division from truncating every partial value to 0.
                int progress = Math.round(currentSize / (float) totalSize * 100);

                Message message = mHandler.obtainMessage(1);
                message.obj = progress;
                mHandler.sendMessage(message);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 接收下载完成广播
     */
    public BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        // The broadcast arrives for every completed DownloadManager download, so
        // handleDownloadStatus filters by downloadId instead of acting on the broadcast alone.
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDownloadStatus();
        }
    };

    /**
     * 处理下载状态
     */
    private void handleDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //根据下载任务ID查找下载状态
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor means the manager has no row for this ID; in that case the cursor is
        // only closed.
        if (cursor.moveToFirst()) {
            //分别对下载的各种状态进行处理
            switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                //等待下载
                case DownloadManager.STATUS_PENDING:
                    break;
                //暂停下载
                case DownloadManager.STATUS_PAUSED:
                    break;
                //完成下载
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Success closes the dialog and unregisters the observer even if progress
                    // never reached 100, then tries to install.
                    downloadDialog.dismiss();
                    mContext.getContentResolver().unregisterContentObserver(changeObserver);
                    installApk();
                    // In mode 1 the context is cast to MainActivity, so this mode requires
                    // startDownload to have been called with that activity; the activity finishes
                    // right after the install screen is launched.
                    if (downloadMode == 1) {
                        showProgressDialog(false, "下载成功");
                        ((MainActivity) mContext).finish();
                    }
                    break;
                //正在下载
                case DownloadManager.STATUS_RUNNING:
                    if (downloadMode == 1) {
                        showProgressDialog(true, "正在下载中...");
                    }
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    // Failure clears the same dialog and observer as success but launches nothing.
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    downloadDialog.dismiss();
                    mContext.getContentResolver().unregisterContentObserver(changeObserver);
                    if (downloadMode == 1) {
                        showProgressDialog(false, "下载失败");
                        ((MainActivity) mContext).finish();
                    }
                    break;
            }
        }
        cursor.close();
    }

    /**
     * 下载到本地后执行安装
     */
    private void installApk() {
        // Rebuilds the path from the public Downloads folder and fileName, matching the
        // destination set in startDownload.
        File fileApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // A package whose certificates cannot be read, or that differ from this app's, is not
        // opened; the user sees the same failure toast as for a failed download.
        if (!hasSameSignatureAsApp(fileApk)) {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { //判断版本是否在7.0以上
            String authority = "com.calneza.xktapp.fileprovider";
            Uri apkUri = FileProvider.getUriForFile(mContext, authority, fileApk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(fileApk), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * 校验安装包签名与当前应用签名一致
     */
    private boolean hasSameSignatureAsApp(File fileApk) {
        PackageManager pm = mContext.getPackageManager();
        // Reads signatures straight from the archive on disk; null info, null signatures and an
        // empty array all count as a mismatch.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(fileApk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same certificates in the same order, so an extra or
            // reordered certificate fails the check.
            return appInfo.signatures != null && Arrays.equals(appInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Passing true creates the dialog once and shows it; passing false dismisses it only if it
     * already exists.
     */
    public void showProgressDialog(boolean isShow, String content) {
        if (isShow) {
            // The message is set only when the dialog is first created, so later calls with true
            // and different content still show the first text.
            if (dialog == null) {
                dialog = new ProgressDialog(mContext);
                dialog.setMessage(content);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
            dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION));
            dialog.show();
        } else if (!isShow && dialog != null) {
            dialog.dismiss();
        }
    }



}
