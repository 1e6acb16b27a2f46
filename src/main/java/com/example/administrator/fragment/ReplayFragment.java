package com.example.administrator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.example.administrator.activity.R;
import com.example.administrator.view.LoginLineLayout;

/**
 * Replay login form.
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

    void onClick() {
    }
}
