/*
 * Update prompt for the UpdataBean.VersionListBean passed through newInstance. initViews fills in
 * the title from revision and the text from note, and update_mode 1 makes the dialog
 * non-cancelable and hides the cancel button. Tapping update asks for storage permission and then
 * hands the url, a file name and update_mode to DownloadUtils. Either button dismisses the dialog.
 */
package com.calneza.xktapp.weight.dialog;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.bean.UpdataBean;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.DownloadUtils;

public class UpdateDialog extends BaseDialogFragment {

    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_updata;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private UpdataBean.VersionListBean versionBean;



    @Override
    protected void initViews() {
        versionBean = getArguments().getParcelable("versionListBean");

        canceledOnTouchOutside = versionBean.update_mode != 1;//强制更新时不可以手动关闭

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // setCancelable also governs the back key, so with update_mode 1 neither back nor an
        // outside touch closes the dialog.
        setCancelable(canceledOnTouchOutside);

        if (versionBean != null && !TextUtils.isEmpty(versionBean.revision))
            tv_title.setText(versionBean.revision);

        if (versionBean != null && !TextUtils.isEmpty(versionBean.note))
            tv_content.setText(versionBean.note);


        if (versionBean != null && versionBean.update_mode == 1)
            tv_cancel.setVisibility(View.GONE);
        else tv_cancel.setVisibility(View.VISIBLE);
    }


    public static UpdateDialog newInstance(UpdataBean.VersionListBean versionListBean) {
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("versionListBean", versionListBean);
        updateDialog.setArguments(bundle);
        return updateDialog;
    }

    @OnClick({R.id.tv_update, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                final Activity activity = getActivity();
                DownloadUtils downloadUtils = DownloadUtils.getInstance(activity);

                // The download starts only in the granted callback; on denial a toast is shown and
                // nothing is downloaded.
                PermissionHelper.with(activity).requestPermissions("请授予存储权限权限，否则无法使用", new PermissionHelper.PermissionListener() {
                    @Override
                    public void onPermissionGranted(String... permissions) {
                        // The url is trimmed of surrounding whitespace and the file is named
                        // revision plus .apk, so revision 2.1 gives 2.1.apk.
                        downloadUtils.startDownload(versionBean.url.trim(), versionBean.revision + ".apk", versionBean.update_mode);
                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {
                        Toast.makeText(activity, "存储权限被禁止,部分功能可能无法正常工作", Toast.LENGTH_SHORT).show();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
        }
        // Runs for both buttons and does not wait for the permission answer; the callbacks use the
        // activity and downloadUtils captured above, not the fragment.
        dismiss();
    }
}
