/*
 * Wires the chat panel's views into a ChatLayoutController and later detaches them again. The
 * constructor looks up each view by id under the given root, stores it in a controller field, and
 * hooks click handlers that forward straight to controller methods (emoji, private chat open,
 * close and back, send). The clickable views are also kept in this object's own fields so that
 * unbind can remove their listeners. unbind must be called at most once, after the constructor,
 * and it leaves the controller with null view fields.
 */
package com.example.administrator.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.activity.PcLivePlayActivity.ChatLayoutController;

public class PcLivePlayActivity$ChatLayoutController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects that the bindings
   * were already cleared.
   */
  private ChatLayoutController controller;

  /**
   * Raw references to each clickable view, held only so unbind can detach the listener installed
   * on it.
   */
  private View emojiView;

  private View privateIconView;

  /**
   * This view and the next three are click targets with no matching controller field, so these
   * fields are the only references unbind has to them.
   */
  private View privateChatUserCloseView;

  private View privateChatCloseView;

  private View sendMsgView;

  private View backChatUserView;

  @UiThread
  public PcLivePlayActivity$ChatLayoutController_ViewBinding(final ChatLayoutController controller,
      View source) {
    this.controller = controller;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, and the quoted text
    // names the field in that error message.
    controller.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mChatList'", RecyclerView.class);
    controller.mPrivateChatUserLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_layout, "field 'mPrivateChatUserLayout'", LinearLayout.class);
    controller.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    controller.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    // Found as a plain View first because the same view is both a field and a click target:
    // castView checks its type for the field, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'emoji'");
    controller.mEmoji = Utils.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    emojiView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap triggers the controller method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.emoji();
      }
    });
    controller.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_pc_private_chat, "field 'mPrivateIcon' and method 'openPrivateChatUserList'");
    controller.mPrivateIcon = Utils.castView(view, R.id.iv_live_pc_private_chat, "field 'mPrivateIcon'", ImageView.class);
    privateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.openPrivateChatUserList();
      }
    });
    controller.mPrivateChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_msg_layout, "field 'mPrivateChatMsgLayout'", LinearLayout.class);
    controller.mPrivateChatUserList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_list, "field 'mPrivateChatUserList'", RecyclerView.class);
    controller.mPrivateChatMsgMask = Utils.findRequiredViewAsType(source, R.id.id_private_chat_msg_mask, "field 'mPrivateChatMsgMask'", FrameLayout.class);
    controller.mPrivateChatUserName = Utils.findRequiredViewAsType(source, R.id.id_private_chat_title, "field 'mPrivateChatUserName'", TextView.class);
    controller.mPrivateChatMsgList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_list, "field 'mPrivateChatMsgList'", RecyclerView.class);
    // Only the click handler is bound here, so the view is never cast and the controller gets no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.id_private_chat_user_close, "method 'closePrivateChatUserList'");
    privateChatUserCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.closePrivateChatUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_private_chat_close, "method 'closePrivate'");
    privateChatCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.closePrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_send, "method 'sendMsg'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_private_chat_back, "method 'backChatUser'");
    backChatUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        controller.backChatUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLayoutController controller = this.controller;
    // A second unbind call fails fast here instead of dereferencing the already nulled view fields
    // below.
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields are nulled, so the binding no longer points at the controller
    // even while cleanup is in progress.
    this.controller = null;

    controller.mChatList = null;
    controller.mPrivateChatUserLayout = null;
    controller.mChatLayout = null;
    controller.mInput = null;
    controller.mEmoji = null;
    controller.mEmojiGrid = null;
    controller.mPrivateIcon = null;
    controller.mPrivateChatMsgLayout = null;
    controller.mPrivateChatUserList = null;
    controller.mPrivateChatMsgMask = null;
    controller.mPrivateChatUserName = null;
    controller.mPrivateChatMsgList = null;

    // Removing each listener drops the anonymous classes that capture the controller, so the views
    // stop holding it alive.
    emojiView.setOnClickListener(null);
    emojiView = null;
    privateIconView.setOnClickListener(null);
    privateIconView = null;
    privateChatUserCloseView.setOnClickListener(null);
    privateChatUserCloseView = null;
    privateChatCloseView.setOnClickListener(null);
    privateChatCloseView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    backChatUserView.setOnClickListener(null);
    backChatUserView = null;
  }
}
