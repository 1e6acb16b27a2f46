/*
 * Calls the init hook from onActivityCreated, when both the fragment's views and its activity
 * exist. Unregisters the fragment from RxBus in onDestroy. getMyActivity returns the host
 * activity, which is null while the fragment is detached.
 */
package com.norsarel.ncrs.commonlib.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsarel.ncrs.commonlib.wieght.event.RxBus;

/**
 * Base fragment: init runs once the views and the activity exist; bus handlers registered for
 * it end with it.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses see bound views and presenters here.
        init();
    }

    public void init() {
    }

    @Override
    public void onDestroy() {
        // Bus handlers are dropped with the fragment, so they stop referring to it.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public Activity getMyActivity() {
        return getActivity();
    }
}
