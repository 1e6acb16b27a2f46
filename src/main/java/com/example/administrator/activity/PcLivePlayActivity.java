package com.example.administrator.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.administrator.base.BaseActivity;
import com.example.administrator.view.BarrageLayout;
import org.webrtc.SurfaceViewRenderer;

/**
 * Live screen.
 */
public class PcLivePlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_live_play;
    }

    @Override
    protected void initData() {
    }

    LinearLayout pc_live_main;
    TextureView mPlayerContainer;
    BarrageLayout blPcBarrage;
    RelativeLayout rlLiveTopLayout;
    RelativeLayout rlLandscapeLayout;
    RelativeLayout rlPortraitLayout;
    RelativeLayout rlSoundLayout;
    RelativeLayout rlLiveInfosLayout;
    TextView livingSign;
    SurfaceViewRenderer localRender;
    SurfaceViewRenderer remoteRender;
    TextView tvPcPortraitStatusTips;
    ProgressBar pcPortraitProgressBar;
    RadioGroup tagRadioGroup;
    RadioButton docTag;
    RadioButton chatTag;
    RadioButton qaTag;
    RadioButton introTag;
    ViewPager infoLayoutContainer;

    void onPlayOnClick(View v) {
    }

    /**
     * ChatLayoutController.
     */
    static class ChatLayoutController {
        RecyclerView mChatList;
        LinearLayout mPrivateChatUserLayout;
        RelativeLayout mChatLayout;
        EditText mInput;
        ImageView mEmoji;
        GridView mEmojiGrid;
        ImageView mPrivateIcon;
        LinearLayout mPrivateChatMsgLayout;
        RecyclerView mPrivateChatUserList;
        FrameLayout mPrivateChatMsgMask;
        TextView mPrivateChatUserName;
        RecyclerView mPrivateChatMsgList;

        void emoji() {
        }

        void openPrivateChatUserList() {
        }

        void closePrivateChatUserList() {
        }

        void closePrivate() {
        }

        void sendMsg() {
        }

        void backChatUser() {
        }
    }

    /**
     * DocLayoutController.
     */
    static class DocLayoutController {
        DocView mDocView;
    }

    /**
     * IntroLayoutController.
     */
    static class IntroLayoutController {
        TextView title;
        LinearLayout content_layer;
    }

    /**
     * QaLayoutController.
     */
    static class QaLayoutController {
        RecyclerView mQaList;
        EditText qaInput;
        ImageView qaVisibleStatus;
        TextView qaTips;

        void inputQaMsg() {
        }

        void changeShowQaStatus() {
        }

        void sendQaMsg() {
        }
    }
}
