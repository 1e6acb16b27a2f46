package com.example.administrator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.example.administrator.activity.R;
import com.example.administrator.view.LoginLineLayout;

/**
 * Live room login form.
 */
public class LiveFragment extends Fragment {
    Button btnLoginLive;
    LoginLineLayout lllLoginLiveUid;
    LoginLineLayout lllLoginLiveRoomid;
    LoginLineLayout lllLoginLiveName;
    LoginLineLayout lllLoginLivePassword;
    LinearLayout mRoot;

    void onClick() {
    }
}
