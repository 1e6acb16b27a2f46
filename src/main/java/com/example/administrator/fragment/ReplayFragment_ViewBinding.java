/*
 * Binds the views of the replay login layout inside source to the fields of a ReplayFragment and
 * routes taps on the login button to its onClick, then clears all those references in unbind. The
 * constructor does all lookups at once, so every listed id must exist in source. unbind may run
 * only once after construction; a second call throws IllegalStateException.
 */
package com.example.administrator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.activity.R;
import com.example.administrator.view.LoginLineLayout;

public class ReplayFragment_ViewBinding implements Unbinder {
  private ReplayFragment replayFragment;

  /**
   * Held only so unbind can detach the click listener, since the fragment field is nulled there.
   */
  private View loginButtonView;

  @UiThread
  public ReplayFragment_ViewBinding(final ReplayFragment target, View source) {
    this.replayFragment = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted field and method names in the
    // message to show which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_login_replay, "field 'btnLoginReplay' and method 'onClick'");
    target.btnLoginReplay = Utils.castView(view, R.id.btn_login_replay, "field 'btnLoginReplay'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the current one has been
    // handled, so quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvReplaySwitch = Utils.findRequiredViewAsType(source, R.id.replay_switch, "field 'tvReplaySwitch'", TextView.class);
    target.lllLoginReplayUid = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_uid, "field 'lllLoginReplayUid'", LoginLineLayout.class);
    target.lllLoginReplayRoomid = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_roomid, "field 'lllLoginReplayRoomid'", LoginLineLayout.class);
    target.lllLoginReplayLiveid = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_liveid, "field 'lllLoginReplayLiveid'", LoginLineLayout.class);
    target.lllLoginReplayRecordid = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_recordid, "field 'lllLoginReplayRecordid'", LoginLineLayout.class);
    target.lllLoginReplayName = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_name, "field 'lllLoginReplayName'", LoginLineLayout.class);
    target.lllLoginReplayPassword = Utils.findRequiredViewAsType(source, R.id.lll_login_replay_password, "field 'lllLoginReplayPassword'", LoginLineLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_replay_login_layout, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayFragment target = this.replayFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so a repeated unbind fails the check above instead of
    // clearing twice.
    this.replayFragment = null;

    target.btnLoginReplay = null;
    target.tvReplaySwitch = null;
    target.lllLoginReplayUid = null;
    target.lllLoginReplayRoomid = null;
    target.lllLoginReplayLiveid = null;
    target.lllLoginReplayRecordid = null;
    target.lllLoginReplayName = null;
    target.lllLoginReplayPassword = null;
    target.mRoot = null;

    // Removing the listener drops the anonymous listener's reference to target, so the button no
    // longer keeps the fragment reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
