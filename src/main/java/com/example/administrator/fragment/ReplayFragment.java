/*
 * Collects the replay login form into a ReplayLoginInfo and passes it to LiveUtil.startReplayLive.
 * onClick first asks LoginUtil.areLayoutsFilled about the user, room, live, record and name rows,
 * and returns after a toast if any is refused. Every value is trimmed before it is set. The
 * password row alone is sent even when blank, and it goes out as the viewer token.
 */
package com.example.administrator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.calneza.xktapp.utils.LiveUtil;
import com.example.administrator.activity.R;
import com.example.administrator.utils.LoginUtil;
import com.example.administrator.view.LoginLineLayout;

import butterknife.ButterKnife;

/**
 * Login to a replay by hand: user, room, live and record ids, name and the room's password,
 * which goes as the viewer token. All but the password are required.
 */
public class ReplayFragment extends Fragment {
    Button btnLoginReplay;
    TextView tvReplaySwitch;
    LoginLineLayout lllLoginReplayUid;
    LoginLineLayout lllLoginReplayRoomid;
    LoginLineLayout lllLoginReplayLiveid;
    LoginLineLayout lllLoginReplayRecordid;
    LoginLineLayout lllLoginReplayName;
    LoginLineLayout lllLoginReplayPassword;
    LinearLayout mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replay_login, container, false);
        // Binding runs against the freshly inflated view, so the rows are usable only after
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick() {
        if (!LoginUtil.areLayoutsFilled(lllLoginReplayUid, lllLoginReplayRoomid, lllLoginReplayLiveid, lllLoginReplayRecordid, lllLoginReplayName)) {
            LoginUtil.showToast(getActivity(), "请填写完整的登录信息");
            return;
        }
        // A new object is built on each click, so values from an earlier attempt never leak into
        // this one.
        ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId(lllLoginReplayUid.getText().trim());
        info.setRoomId(lllLoginReplayRoomid.getText().trim());
        info.setLiveId(lllLoginReplayLiveid.getText().trim());
        info.setRecordId(lllLoginReplayRecordid.getText().trim());
        info.setViewerName(lllLoginReplayName.getText().trim());
        // An empty password row gives an empty token, since the check above skips it.
        info.setViewerToken(lllLoginReplayPassword.getText().trim());
        LiveUtil.startReplayLive(getActivity(), info, 0);
    }
}
