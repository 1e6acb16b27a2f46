/*
 * Binds the question and answer panel's views into a QaLayoutController. The constructor stores
 * the list, input field, visibility toggle and tips views in the controller. It also routes clicks
 * on the input field, the visibility toggle and the send button to inputQaMsg, changeShowQaStatus
 * and sendQaMsg. The three clicked views are kept here so unbind can remove their listeners.
 * unbind must run at most once, after the constructor.
 */
package com.example.administrator.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.activity.PcLivePlayActivity.QaLayoutController;

public class PcLivePlayActivity$QaLayoutController_ViewBinding implements Unbinder {
  private QaLayoutController controller;

  private View qaInputView;

  private View qaVisibleStatusView;

  private View qaSendView;

  @UiThread
  public PcLivePlayActivity$QaLayoutController_ViewBinding(final QaLayoutController controller,
      View source) {
    this.controller = controller;

    View view;
    controller.mQaList = Utils.findRequiredViewAsType(source, R.id.rv_qa_container, "field 'mQaList'", RecyclerView.class);
    // The EditText itself is a click target, so a tap on the input box calls inputQaMsg in
    // addition to normal text entry.
    view = Utils.findRequiredView(source, R.id.id_qa_input, "field 'qaInput' and method 'inputQaMsg'");
    controller.qaInput = Utils.castView(view, R.id.id_qa_input, "field 'qaInput'", EditText.class);
    qaInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.inputQaMsg();
      }
    });
    // The same view serves as the qaVisibleStatus field and as the toggle that calls
    // changeShowQaStatus.
    view = Utils.findRequiredView(source, R.id.self_qa_invisible, "field 'qaVisibleStatus' and method 'changeShowQaStatus'");
    controller.qaVisibleStatus = Utils.castView(view, R.id.self_qa_invisible, "field 'qaVisibleStatus'", ImageView.class);
    qaVisibleStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.changeShowQaStatus();
      }
    });
    controller.qaTips = Utils.findRequiredViewAsType(source, R.id.qa_show_tips, "field 'qaTips'", TextView.class);
    // The send button is bound for clicks only and is never stored in the controller.
    view = Utils.findRequiredView(source, R.id.id_qa_send, "method 'sendQaMsg'");
    qaSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.sendQaMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QaLayoutController controller = this.controller;
    // Guards against unbinding twice.
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.controller = null;

    controller.mQaList = null;
    controller.qaInput = null;
    controller.qaVisibleStatus = null;
    controller.qaTips = null;

    // Listeners are removed before the references are dropped, so the views no longer capture the
    // controller.
    qaInputView.setOnClickListener(null);
    qaInputView = null;
    qaVisibleStatusView.setOnClickListener(null);
    qaVisibleStatusView = null;
    qaSendView.setOnClickListener(null);
    qaSendView = null;
  }
}
