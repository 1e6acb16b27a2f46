/*
 * Grade picker dialog. newInstance stores the grade to highlight, and initViews splits AppUtil's
 * grade names into three slices, each shown by one MyAdapter on one GridView. A tap sets
 * selectedGrade, writes it to SpUtil, redraws all three adapters so getView moves the highlight,
 * posts GradeChooseEvent and dismisses half a second later. selectedGrade is the one piece of
 * state shared by the click handlers and every adapter.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.wieght.event.GradeChooseEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grade picker that shows grades in three grids. The chosen grade is saved under "grade" and
 * announced on RxBus.
 */
public class ChooseGradeDialog extends BaseDialogFragment {

    /**
     * 年级
     */
    private String selectedGrade;
    @BindView(R.id.gv1)
    GridView gv1;
    @BindView(R.id.gv2)
    GridView gv2;
    @BindView(R.id.gv3)
    GridView gv3;
    GradeCommitListener commitListener;

    /**
     * Each adapter holds a subList view of one slice, not a copy, and reads the dialog's
     * selectedGrade whenever it draws.
     */
    private MyAdapter adapterGroup1;
    private MyAdapter adapterGroup2;
    private MyAdapter adapterGroup3;

    /**
     * The argument key written here is the one initViews reads back, so the two must change
     * together.
     */
    public static ChooseGradeDialog newInstance(String grade) {
        ChooseGradeDialog dialog = new ChooseGradeDialog();
        Bundle args = new Bundle();
        args.putString("gradle", grade);
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * Reads getArguments without a null check, so the dialog must be created through newInstance.
     */
    @Override
    protected void initViews() {
        // Needs at least 12 grade names. The groups are 0–5, 6–8 and 9–11, and fewer names make
        // subList throw.
        ArrayList<String> strings = AppUtil.getGradeNames();
        // The window becomes full screen width and as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Bundle arguments = getArguments();
        // A null or unknown grade leaves every cell unhighlighted, because no slice contains it.
        selectedGrade = arguments.getString("gradle");
        // newInstance never stores "canCanceable", so getBoolean returns false. Touches outside
        // then do not cancel, which overrides the base default of true.
        canceledOnTouchOutside = arguments.getBoolean("canCanceable");
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The grids show the slices in order, so a cell's position plus its slice offset (0, 6 or
        // 9) is its index in strings; for example gv2 position 1 is strings[7].
        adapterGroup1 = new MyAdapter(strings.subList(0, 6));
        adapterGroup2 = new MyAdapter(strings.subList(6, 9));
        adapterGroup3 = new MyAdapter(strings.subList(9, 12));
        gv1.setAdapter(adapterGroup1);
        gv2.setAdapter(adapterGroup2);
        gv3.setAdapter(adapterGroup3);

        // Each grid's click handler gets the same slice as its adapter, so a position maps to the
        // same grade in both.
        setupGrid(gv1, strings.subList(0, 6));
        setupGrid(gv2, strings.subList(6, 9));
        setupGrid(gv3, strings.subList(9, 12));
    }

    private void setupGrid(GridView grid, final List<String> grades) {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before the event is posted, so listeners that read "grade" see the new
                // value.
                selectedGrade = grades.get(position);
                SpUtil.getInstance(getActivity()).putString("grade", selectedGrade);
                // All three grids refresh, so the previous choice loses its highlight even when it
                // sat in another group.
                notifyAdapters();
                // The event holds only true and not the grade itself.
                RxBus.getInstance().post(new GradeChooseEvent(true));
                LogUtil.logError(selectedGrade + "===================");
                // Waits 500 ms before dismissing so the new highlight is visible. The Handler
                // posts to the looper of the clicking thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 500);
            }
        });
    }

    /**
     * The order does not matter, since each adapter only reads selectedGrade.
     */
    private void notifyAdapters() {
        adapterGroup3.notifyDataSetChanged();
        adapterGroup2.notifyDataSetChanged();
        adapterGroup1.notifyDataSetChanged();
    }


    /**
     * Cancel only dismisses: the saved grade and selectedGrade stay as they were and no event is
     * posted.
     */
    @OnClick({R.id.iv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * The stored grade is emptied only when a commit listener is set, but the event is posted
     * either way.
     */
    private void clearGrade() {
        if (commitListener != null) {
            SpUtil.getInstance(getActivity()).putString("grade", "");
        }
        RxBus.getInstance().post(new GradeChooseEvent(true));
    }

    /**
     * Replaces any earlier listener; passing null makes clearGrade post the event without emptying
     * the stored grade.
     */
    public void setCommitListener(GradeCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_gradle;
    }

    public interface GradeCommitListener {
        void onCommit(String grade, Dialog dialog);
    }

    /**
     * An inner class, so getView can read the dialog's selectedGrade and activity.
     */
    class MyAdapter extends BaseAdapter {


        private List<String> items;

        public MyAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // The slice sizes are 6, 3 and 3, so gv1 shows six cells and the other two grids three
            // each.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }


        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // The holder is kept in the view's tag. Selection is set on every call because
            // recycled views carry their old state.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.gradle_item, null);
                vh = new ViewHolder();
                vh.textView = convertView.findViewById(R.id.tv_choice);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Marks only the first occurrence of the selected grade in this group. A grade from
            // another group marks nothing here.
            if (items.contains(selectedGrade) && items.indexOf(selectedGrade) == i) {
                vh.textView.setSelected(true);
            } else {
                vh.textView.setSelected(false);
            }
            vh.textView.setText(items.get(i));
            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // The id is the position within the slice, so ids repeat across the three grids.
            return i;
        }

    }

    /**
     * Holds the single TextView of a gradle_item row.
     */
    class ViewHolder {
        TextView textView;
    }


}
