/*
 * Builds a LoginInfo from the four text rows of the live login form and hands it to
 * LiveUtil.startLiveLogin. onClick shows a toast and stops if LoginUtil.areLayoutsFilled rejects
 * the user id, room id and name rows. Otherwise every value is trimmed before use, and the
 * password row is sent even when blank.
 */
package com.example.administrator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.calneza.xktapp.utils.LiveUtil;
import com.example.administrator.activity.R;
import com.example.administrator.utils.LoginUtil;
import com.example.administrator.view.LoginLineLayout;

import butterknife.ButterKnife;

/**
 * Login to a live room by hand: user id, room id, name and the room's password, which goes as
 * the viewer token. The first three are required.
 */
public class LiveFragment extends Fragment {
    Button btnLoginLive;
    LoginLineLayout lllLoginLiveUid;
    LoginLineLayout lllLoginLiveRoomid;
    LoginLineLayout lllLoginLiveName;
    LoginLineLayout lllLoginLivePassword;
    LinearLayout mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_login, container, false);
        // Binding runs against the freshly inflated view, so the rows are usable only after
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick() {
        if (!LoginUtil.areLayoutsFilled(lllLoginLiveUid, lllLoginLiveRoomid, lllLoginLiveName)) {
            LoginUtil.showToast(getActivity(), "请填写完整的登录信息");
            return;
        }
        // A new object is built on each click, so nothing from an earlier attempt carries over.
        LoginInfo info = new LoginInfo();
        info.setUserId(lllLoginLiveUid.getText().trim());
        info.setRoomId(lllLoginLiveRoomid.getText().trim());
        info.setViewerName(lllLoginLiveName.getText().trim());
        // An empty password row gives an empty token, since the check above does not include it.
        info.setViewerToken(lllLoginLivePassword.getText().trim());
        LiveUtil.startLiveLogin(getActivity(), info, 0);
    }
}
