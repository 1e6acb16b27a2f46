/*
 * Builds a row of equal-width tabs and switches a container between fragments as tabs are checked.
 * addTab adds one TextView per tab at the same index in tabs and tabViews. bindFragments supplies
 * the container, one fragment class per tab index and the FragmentManager. setCheckedTab restyles
 * every tab, then adds, shows or hides the fragments found by tags navigate_tab_i. Fragments are
 * hidden rather than removed, so they keep their state between switches. Styling works before
 * bindFragments, but fragments only switch once it has been called.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norsarel.ncrs.commonlib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Tab i shows fragment i of bindFragments in the container; each fragment is made
 * the first time its tab is checked and only hidden afterwards.
 */
public class NavigateLayout extends LinearLayout {
    /**
     * Kept parallel with tabViews: entry i describes view i, and i is also the index into
     * fragmentClasses.
     */
    private final List<NavigateTab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private List<Class> fragmentClasses = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerViewId;
    /**
     * Stays -1 until a tab is checked, so every tab is styled as unchecked at first.
     */
    private int checkedIndex = -1;
    /**
     * Defaults until setTabSizes is called: a 4 dp gap under the icon and 12 sp titles.
     */
    private int drawablePaddingDp = 4;
    private int textSizeSp = 12;

    public NavigateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(NavigateTab tab) {
        // The index is captured before the add, so the first tab's listener checks 0, the second
        // 1, and so on.
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(tab.title);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedTab(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabViews.add(view);
        // A new tab always starts unchecked, because checkedIndex can only hold an index that
        // existed before this add.
        applyStyle(index);
    }

    public void bindFragments(int containerViewId, List<Class> fragmentClasses, FragmentManager fm) {
        this.containerViewId = containerViewId;
        // The list is stored as given, so later changes to it change which class a tab creates.
        this.fragmentClasses = fragmentClasses;
        this.fragmentManager = fm;
    }

    /**
     * @param drawablePaddingDp gap between a tab's icon and its title
     * @param textSizeSp        size of the titles
     */
    public void setTabSizes(int drawablePaddingDp, int textSizeSp) {
        this.drawablePaddingDp = drawablePaddingDp;
        this.textSizeSp = textSizeSp;
        // Restyles the existing tabs so the new sizes take effect at once.
        for (int i = 0; i < tabs.size(); i++) {
            applyStyle(i);
        }
    }

    public void setCheckedTab(int index) {
        // An index out of range does nothing and leaves the current tab checked.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        checkedIndex = index;
        // Restyling all tabs unchecks the previous one; this also runs when index is already
        // checked.
        for (int i = 0; i < tabs.size(); i++) {
            applyStyle(i);
        }
        // Without bindFragments, or when there are more tabs than classes, only the styling
        // changes: with five tabs and four classes, index 4 highlights but shows no fragment.
        if (fragmentManager == null || index >= fragmentClasses.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            // Fragments are looked up by tag instead of held as references, so ones the manager
            // restored are shown again rather than added twice.
            Fragment fragment = fragmentManager.findFragmentByTag(tag(i));
            if (i == index) {
                if (fragment == null) {
                    try {
                        // newInstance needs a public no-argument constructor; any failure is
                        // rethrown as IllegalStateException wrapping the cause.
                        fragment = (Fragment) fragmentClasses.get(i).newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    transaction.add(containerViewId, fragment, tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                // Other existing fragments are hidden so only the checked one is visible; classes
                // never created are skipped.
                transaction.hide(fragment);
            }
        }
        // The commit runs later on the main thread, not within this call, and it is allowed even
        // after the host has saved its state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tag i ties a fragment to tab i: navigate_tab_0, navigate_tab_1, and so on.
     */
    private String tag(int index) {
        return "navigate_tab_" + index;
    }

    private void applyStyle(int index) {
        NavigateTab tab = tabs.get(index);
        TextView view = tabViews.get(index);
        boolean checked = index == checkedIndex;
        // Colours are resolved from resources on every restyle. Icons prefer the Drawable given
        // and fall back to the resource id.
        view.setTextColor(ContextCompat.getColor(getContext(), checked ? tab.textColorSelectedRes : tab.textColorNormalRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        Drawable icon = checked
                ? (tab.iconSelected != null ? tab.iconSelected : ContextCompat.getDrawable(getContext(), tab.iconSelectedRes))
                : (tab.iconNormal != null ? tab.iconNormal : ContextCompat.getDrawable(getContext(), tab.iconNormalRes));
        // Puts the icon above the title at its intrinsic size, so callers need not set bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // The gap goes through ScreenUtils.dp2px: 4 dp at density 2 is 8 px.
        view.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), drawablePaddingDp));
        // The selected state lets state-list drawables and colours on the view follow the checked
        // tab.
        view.setSelected(checked);
    }

    /**
     * One tab: its title, its text colours and its icons, as resources or, when given, drawables.
     */
    public static class NavigateTab {
        final String title;
        final int textColorNormalRes;
        final int textColorSelectedRes;
        final int iconNormalRes;
        final int iconSelectedRes;
        /**
         * A resource id is used only when the matching Drawable here is null.
         */
        final Drawable iconNormal;
        final Drawable iconSelected;

        public NavigateTab(Context context, String title, int textColorNormalRes, int textColorSelectedRes,
                           int iconNormalRes, int iconSelectedRes, Drawable iconNormal, Drawable iconSelected) {
            this.title = title;
            this.textColorNormalRes = textColorNormalRes;
            this.textColorSelectedRes = textColorSelectedRes;
            this.iconNormalRes = iconNormalRes;
            this.iconSelectedRes = iconSelectedRes;
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
        }
    }
}
