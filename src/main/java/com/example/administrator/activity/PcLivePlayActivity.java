/*
 * Live play screen built on the DWLive SDK. initView inflates four info pages (document, chat, Q&A
 * and intro) into a ViewPager, binds each page to its controller, and hands this activity to
 * DWLive. initData then fetches the sequence's details and fills in the titles, the intro units
 * and the teacher list. SDK chat and question callbacks move onto the UI thread with
 * runOnUiThread, add to a controller's list and redraw it through TextAdapter. withEmoji turns
 * emoji codes into picture spans wherever text is shown.
 */
package com.example.administrator.activity;

import android.content.pm.ActivityInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.administrator.adapter.EmojiAdapter;
import com.example.administrator.adapter.LiveIntroAdapter;
import com.example.administrator.base.BaseActivity;
import com.example.administrator.bean.ChatEntity;
import com.example.administrator.bean.CourseEntity;
import com.example.administrator.global.QaInfo;
import com.example.administrator.manager.PcLiveLandscapeViewManager;
import com.example.administrator.manager.PcLivePortraitViewManager;
import com.example.administrator.popup.CommonPopup;
import com.example.administrator.utils.AppUtils;
import com.example.administrator.utils.EmojiSpan;
import com.example.administrator.utils.PcUtils;
import com.example.administrator.view.BarrageLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarel.ncrs.commonlib.utils.StringUtils;

import org.webrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * Live screen of one sequence (the "sequenceid" extra): video with its controls, the document,
 * chat, Q&A and introduction pages, the barrage, and the sequence's actions (share, dot note,
 * check-in, like, collect, class comment).
 */
public class PcLivePlayActivity extends BaseActivity implements DWLiveListener {
    /**
     * Code [em_N] maps to EMOJIS[N-1], so [em_1] is emoji_1 and any code above 6 stays as plain
     * text.
     */
    private static final Integer[] EMOJIS = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
            R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6};
    /**
     * Matches [em_ followed by one or two digits and a closing bracket, with the number in group
     * 1. [em_123] does not match, because after two digits a bracket must follow.
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[em_(\\d{1,2})\\]");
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

    /**
     * Read once from the intent in initView, and 0 when the extra is absent.
     */
    private int sequenceId;
    /**
     * Set only by initData's response, so actions tapped before it arrives pass 0.
     */
    private int classroomId;
    private String title = "";
    private String shareUrl = "";
    /**
     * Mirrors the collect label and changes only through showCollected.
     */
    private boolean collected;
    private boolean barrageOn = true;
    private boolean audioOnly;
    /**
     * The current line, alternating between 1 and 2 in switchLine.
     */
    private int line = 1;
    private PcLivePortraitViewManager portraitManager;
    private PcLiveLandscapeViewManager landscapeManager;
    private ChatLayoutController chatController;
    private QaLayoutController qaController;
    private IntroLayoutController introController;
    private CommonPopup commentPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_live_play;
    }

    @Override
    public void initView() {
        sequenceId = getIntent().getIntExtra("sequenceid", 0);
        portraitManager = new PcLivePortraitViewManager(this, rlPortraitLayout);
        landscapeManager = new PcLiveLandscapeViewManager(this, rlLandscapeLayout);
        // The order here fixes the index each tag maps to in linkTags: doc 0, chat 1, Q&A 2, intro
        // 3.
        List<View> pages = new ArrayList<>();
        pages.add(page(R.layout.live_portrait_doc_layout, new DocLayoutController()));
        // The controllers are kept in fields for the SDK callbacks and initData; the doc
        // controller needs no reference.
        pages.add(page(R.layout.live_portrait_chat_layout, chatController = new ChatLayoutController()));
        pages.add(page(R.layout.live_portrait_qa_layout, qaController = new QaLayoutController()));
        pages.add(page(R.layout.live_portrait_intro_layout, introController = new IntroLayoutController()));
        // setUp must come after page() has bound each controller, because it uses the bound list
        // views and emoji grid.
        chatController.setUp();
        qaController.setUp();
        // A limit of four keeps every page attached, so Pages.destroyItem never removes a page the
        // controllers still point into.
        infoLayoutContainer.setOffscreenPageLimit(pages.size());
        infoLayoutContainer.setAdapter(new Pages(pages));
        linkTags(tagRadioGroup, infoLayoutContainer, docTag, chatTag, qaTag, introTag);
        commentPopup = new CommonPopup(this);
        // The listeners read shareUrl, classroomId and collected at tap time, so they see whatever
        // initData has set by then.
        findViewById(R.id.tv_live_share).setOnClickListener(v -> PcUtils.shareWeb(this, shareUrl));
        findViewById(R.id.tv_live_dot).setOnClickListener(v -> PcUtils.showPunchDialog(this, classroomId, sequenceId));
        findViewById(R.id.tv_live_check_in).setOnClickListener(v -> PcUtils.checkIn(this, String.valueOf(sequenceId)));
        findViewById(R.id.tv_live_like).setOnClickListener(v -> PcUtils.likeContent(this, String.valueOf(classroomId), String.valueOf(sequenceId)));
        // Passes 1 when currently collected and 2 otherwise; a reply state of 2 shows the item as
        // collected.
        findViewById(R.id.tv_live_collect).setOnClickListener(v -> PcUtils.toggleCollect(this, collected ? 1 : 2, classroomId, new PcUtils.OnCollectListener() {
            @Override
            public void onCollectChanged(int collectState) {
                showCollected(collectState == 2);
            }
        }));
        findViewById(R.id.tv_live_comment).setOnClickListener(v -> AppUtils.showClassComment(this, commentPopup, v, sequenceId));
        // Hands this activity to DWLive; the overridden listener callbacks below depend on this
        // call.
        DWLive.getInstance().setDWLivePlayParams(this, this);
        tvPcPortraitStatusTips.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The callback expects classroomid, title, share_url, collected, units and teacher_list. A
        // missing key makes get return null, and the getAs call after it then throws.
        PcUtils.fetchSequenceInfo(this, sequenceId, new PcUtils.OnSuccessListener() {
            @Override
            public void onResult(JsonElement jsonElement) {
                JsonObject info = jsonElement.getAsJsonObject();
                classroomId = info.get("classroomid").getAsInt();
                title = info.get("title").getAsString();
                shareUrl = info.get("share_url").getAsString();
                showCollected(info.get("collected").getAsBoolean());
                portraitManager.setTitle(title);
                landscapeManager.setTitle(title);
                introController.show(title, info.getAsJsonArray("units"));
                chatController.setTeachers(info.getAsJsonArray("teacher_list"));
            }
        });
    }

    /** Tag i shows page i, a page turned checks its tag, and the first is checked. */
    static void linkTags(RadioGroup group, final ViewPager pager, final RadioButton... tags) {
        // tags and pager pages must match in number and order; a page index past tags.length
        // throws in onPageSelected.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int i = 0; i < tags.length; i++) {
                if (tags[i].getId() == checkedId) {
                    pager.setCurrentItem(i);
                }
            }
        });
        // Checking a tag turns the page, which checks the same tag again; re-checking an already
        // checked button changes nothing, so the two listeners do not loop.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tags[position].setChecked(true);
            }
        });
        // Checking tag 0 goes through the group listener and selects page 0.
        tags[0].setChecked(true);
    }

    private View page(int layout, Object controller) {
        // Inflated against the pager for its layout params but not attached; Pages adds it when
        // the page is instantiated.
        View view = LayoutInflater.from(this).inflate(layout, infoLayoutContainer, false);
        ButterKnife.bind(controller, view);
        return view;
    }

    private void showCollected(boolean isCollected) {
        collected = isCollected;
        ((TextView) findViewById(R.id.tv_live_collect)).setText(isCollected ? "已收藏" : "收藏");
    }

    /** Shows or hides the controls over the video. */
    void onPlayOnClick(View v) {
        // Ignored while the landscape layout is visible; otherwise the new state is the opposite
        // of rlPortraitLayout's current visibility.
        if (rlLandscapeLayout.getVisibility() != View.VISIBLE) {
            portraitManager.setVisible(rlPortraitLayout.getVisibility() != View.VISIBLE);
        }
    }

    public void showAnnouncement() {
        new AlertDialog.Builder(this).setTitle("公告").setMessage(StringUtils.isEmpty(title) ? "暂无公告" : title)
                .setPositiveButton("确定", null).show();
    }

    /** @return true when only the sound plays now */
    public boolean switchAudioVideo() {
        // The video view goes INVISIBLE rather than GONE, so it keeps its place in the layout
        // while only the sound panel shows.
        audioOnly = !audioOnly;
        rlSoundLayout.setVisibility(audioOnly ? View.VISIBLE : View.GONE);
        mPlayerContainer.setVisibility(audioOnly ? View.INVISIBLE : View.VISIBLE);
        Toast.makeText(this, audioOnly ? "已切换为音频" : "已切换为视频", Toast.LENGTH_SHORT).show();
        return audioOnly;
    }

    /** @return true when the barrage shows now */
    public boolean toggleBarrage() {
        barrageOn = !barrageOn;
        blPcBarrage.setVisibility(barrageOn ? View.VISIBLE : View.GONE);
        return barrageOn;
    }

    public void switchLine() {
        line = line % 2 + 1;
        Toast.makeText(this, "已切换至线路" + line, Toast.LENGTH_SHORT).show();
    }

    public void requestCall() {
        Toast.makeText(this, "老师尚未开启连麦", Toast.LENGTH_SHORT).show();
    }

    public void showLandscape(boolean landscape) {
        // The orientation request and the layout swap happen together; the top area becomes full
        // height in landscape and live_video_height in portrait.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rlLandscapeLayout.setVisibility(landscape ? View.VISIBLE : View.GONE);
        rlPortraitLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rlLiveInfosLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rlLiveTopLayout.getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.live_video_height);
        // The layout params were changed in place, so a layout pass must be requested for the new
        // height to apply.
        rlLiveTopLayout.requestLayout();
    }

    /** The document page fills the screen; a second call brings the video back. */
    public void showFullDoc() {
        // The top area's current visibility decides the direction: visible means go full, hidden
        // means restore.
        boolean full = rlLiveTopLayout.getVisibility() == View.VISIBLE;
        rlLiveTopLayout.setVisibility(full ? View.GONE : View.VISIBLE);
        tagRadioGroup.setVisibility(full ? View.GONE : View.VISIBLE);
        // Both directions land on page 0, the document page.
        infoLayoutContainer.setCurrentItem(0);
    }

    /** Emoji grid under input: a tap adds that emoji to the text. */
    public void setUpEmoji(final GridView grid, final EditText input) {
        EmojiAdapter adapter = new EmojiAdapter(this);
        adapter.setItems(EMOJIS);
        grid.setAdapter(adapter);
        // Position p inserts the code [em_p+1] at the cursor, drawn at once through withEmoji,
        // while the underlying text keeps the plain code for sending.
        grid.setOnItemClickListener((parent, view, position, id) ->
                input.getText().insert(input.getSelectionStart(), withEmoji("[em_" + (position + 1) + "]")));
    }

    /**
     * The text with each emoji code [em_N] shown as its picture: in the input, the chat rows and
     * the barrage.
     */
    CharSequence withEmoji(String text) {
        SpannableString out = new SpannableString(text);
        Matcher code = EMOJI_CODE.matcher(text);
        while (code.find()) {
            // With at most two digits parseInt cannot overflow; [em_0] and [em_7] to [em_99] match
            // but get no span.
            int n = Integer.parseInt(code.group(1));
            if (n >= 1 && n <= EMOJIS.length) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at the span's edges out of the picture.
                out.setSpan(new EmojiSpan(this, EMOJIS[n - 1]), code.start(), code.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    /**
     * Sends text to the room, privately when a private chat is open.
     *
     * @return false when there was nothing to send
     */
    public boolean sendChat(String text) {
        // text must not be null. Whitespace-only input counts as empty, but non-empty text is sent
        // untrimmed.
        if (StringUtils.isEmpty(text.trim())) {
            Toast.makeText(this, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The chat controller sets privateUserId when a teacher is picked and clears it when the
        // private view closes.
        if (chatController.privateUserId != null) {
            DWLive.getInstance().sendPrivateChatMsg(chatController.privateUserId, text);
        } else {
            DWLive.getInstance().sendPublicChatMsg(text);
        }
        return true;
    }

    @Override
    public void onPublicChatMessage(final ChatMessage message) {
        // All list and view work runs on the UI thread; each message is appended and the whole
        // list is redrawn.
        runOnUiThread(() -> {
            chatController.publicChats.add(entity(message, false));
            chatController.showPublicChats();
            // The barrage gets messages only while it is on, and messages missed while it was off
            // are not replayed.
            if (barrageOn) {
                blPcBarrage.addBarrage(withEmoji(message.getMessage()));
            }
        });
    }

    @Override
    public void onPrivateChat(final ChatMessage message) {
        runOnUiThread(() -> {
            // Private messages go only to the private list, never to the barrage.
            chatController.privateChats.add(entity(message, true));
            chatController.showPrivateChats();
        });
    }

    @Override
    public void onQuestion(final Question question) {
        runOnUiThread(() -> {
            // Every question is kept; the own-only filter is applied when drawing, in
            // showQuestions.
            qaController.questions.add(new QaInfo(question));
            qaController.showQuestions();
        });
    }

    /**
     * Copies the SDK message fields into a ChatEntity and records whether it arrived privately.
     */
    private static ChatEntity entity(ChatMessage message, boolean isPrivate) {
        ChatEntity chat = new ChatEntity();
        chat.setUserId(message.getUserId());
        chat.setUserName(message.getUserName());
        chat.setMsg(message.getMessage());
        chat.setTime(message.getTime());
        chat.setPrivate(isPrivate);
        return chat;
    }

    /** Rows of text, one per item. */
    private class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<CharSequence> rows = new ArrayList<>();
        final View.OnClickListener onRowClick;

        TextAdapter(View.OnClickListener onRowClick) {
            this.onRowClick = onRowClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // item_chat's root must be a TextView, because onBindViewHolder casts itemView to one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
            // The position tag lets one shared listener tell which row was tapped; userAdapter
            // uses it as an index into teachers.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onRowClick);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Replaces every row and redraws everything, so callers pass the full list each time.
         */
        void show(List<? extends CharSequence> items) {
            rows.clear();
            rows.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Gives the list a vertical layout and this adapter; called from the controllers' setUp.
     */
    private void list(RecyclerView view, TextAdapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    /**
     * The chat page: public chat, emoji, and private chat with the sequence's teachers.
     */
    class ChatLayoutController {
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
        /**
         * Raw messages are kept here and rendered again into adapter rows on each show, so the
         * rows always reflect the full history.
         */
        final List<ChatEntity> publicChats = new ArrayList<>();
        final List<ChatEntity> privateChats = new ArrayList<>();
        /**
         * Each entry is {id, lsname}, and entry i matches row i of userAdapter because both are
         * filled in the same loop.
         */
        final List<String[]> teachers = new ArrayList<>();
        String privateUserId;
        private final TextAdapter publicAdapter = new TextAdapter(null);
        private final TextAdapter userAdapter = new TextAdapter(v -> openPrivateChat(teachers.get((Integer) v.getTag())));
        private final TextAdapter privateAdapter = new TextAdapter(null);

        void setUp() {
            list(mChatList, publicAdapter);
            list(mPrivateChatUserList, userAdapter);
            list(mPrivateChatMsgList, privateAdapter);
            setUpEmoji(mEmojiGrid, mInput);
        }

        void setTeachers(JsonArray list) {
            // Cleared first, so a second response replaces the teachers instead of adding to them.
            teachers.clear();
            List<String> names = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject t = e.getAsJsonObject();
                teachers.add(new String[]{t.get("id").getAsString(), t.get("lsname").getAsString()});
                names.add(t.get("lsname").getAsString());
            }
            userAdapter.show(names);
        }

        void showPublicChats() {
            show(publicChats, publicAdapter);
        }

        void showPrivateChats() {
            show(privateChats, privateAdapter);
        }

        private void show(List<ChatEntity> chats, TextAdapter adapter) {
            List<CharSequence> rows = new ArrayList<>();
            for (ChatEntity chat : chats) {
                // Each row is the user name, a full-width colon and the message, with emoji codes
                // drawn as pictures.
                rows.add(withEmoji(chat.getUserName() + "：" + chat.getMsg()));
            }
            adapter.show(rows);
        }

        /**
         * Setting privateUserId sends later input privately until closePrivate or backChatUser
         * clears it.
         */
        private void openPrivateChat(String[] teacher) {
            privateUserId = teacher[0];
            mPrivateChatUserName.setText(teacher[1]);
            mPrivateChatUserLayout.setVisibility(View.GONE);
            mPrivateChatMsgLayout.setVisibility(View.VISIBLE);
        }

        void emoji() {
            mEmojiGrid.setVisibility(mEmojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        void openPrivateChatUserList() {
            mPrivateChatUserLayout.setVisibility(View.VISIBLE);
        }

        void closePrivateChatUserList() {
            mPrivateChatUserLayout.setVisibility(View.GONE);
        }

        /**
         * Unlike backChatUser, this closes the private view and leaves the teacher list as it is.
         */
        void closePrivate() {
            privateUserId = null;
            mPrivateChatMsgLayout.setVisibility(View.GONE);
        }

        void sendMsg() {
            // The input and emoji grid are cleared only when something was sent, so blank input
            // stays as typed.
            if (sendChat(mInput.getText().toString())) {
                mInput.setText("");
                mEmojiGrid.setVisibility(View.GONE);
            }
        }

        void backChatUser() {
            privateUserId = null;
            mPrivateChatMsgLayout.setVisibility(View.GONE);
            mPrivateChatUserLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The document page.
     */
    static class DocLayoutController {
        DocView mDocView;
    }

    /**
     * The introduction page: the sequence's title and its course's units.
     */
    class IntroLayoutController {
        TextView title;
        LinearLayout content_layer;

        /**
         * Rebuilds the intro from scratch: each unit becomes a CourseEntity from its title, time
         * and status, and a new RecyclerView replaces any earlier content.
         */
        void show(String name, JsonArray units) {
            title.setText(name);
            ArrayList<CourseEntity> courses = new ArrayList<>();
            for (JsonElement e : units) {
                JsonObject u = e.getAsJsonObject();
                courses.add(new CourseEntity(u.get("title").getAsString(), u.get("time").getAsString(), u.get("status").getAsInt()));
            }
            content_layer.removeAllViews();
            RecyclerView list = new RecyclerView(PcLivePlayActivity.this);
            list.setLayoutManager(new LinearLayoutManager(PcLivePlayActivity.this));
            list.setAdapter(new LiveIntroAdapter(PcLivePlayActivity.this, courses));
            content_layer.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The Q&A page: ask, and show every question or only one's own.
     */
    class QaLayoutController {
        RecyclerView mQaList;
        EditText qaInput;
        ImageView qaVisibleStatus;
        TextView qaTips;
        final List<QaInfo> questions = new ArrayList<>();
        private final TextAdapter adapter = new TextAdapter(null);

        void setUp() {
            list(mQaList, adapter);
        }

        void showQuestions() {
            // A selected icon means only your own questions; matching compares the viewer id from
            // DWLive with each question's user id.
            boolean ownOnly = qaVisibleStatus.isSelected();
            String me = DWLive.getInstance().getViewer().getId();
            List<String> rows = new ArrayList<>();
            for (QaInfo qa : questions) {
                if (!ownOnly || me.equals(qa.getQuestion().getQuestionUserId())) {
                    rows.add(qa.getQuestion().getQuestionUserName() + "：" + qa.getQuestion().getContent());
                }
            }
            adapter.show(rows);
        }

        void inputQaMsg() {
            qaInput.requestFocus();
        }

        /**
         * Flipping the filter redraws at once from the stored questions.
         */
        void changeShowQaStatus() {
            qaVisibleStatus.setSelected(!qaVisibleStatus.isSelected());
            qaTips.setText(qaVisibleStatus.isSelected() ? "只看我的问答" : "看全部问答");
            showQuestions();
        }

        void sendQaMsg() {
            String text = qaInput.getText().toString().trim();
            if (StringUtils.isEmpty(text)) {
                Toast.makeText(PcLivePlayActivity.this, "问题不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The sent question is not added here; the list grows only through onQuestion.
            DWLive.getInstance().sendQuestionMsg(text);
            qaInput.setText("");
        }
    }

    /** The info pages, in the order of the info tags. */
    static class Pages extends PagerAdapter {
        private final List<View> pages;

        Pages(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The pages are built once and reused, so the same view object is added again and
         * isViewFromObject matches it by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in pages, so a later instantiateItem
            // can add it back.
            container.removeView((View) object);
        }
    }
}
