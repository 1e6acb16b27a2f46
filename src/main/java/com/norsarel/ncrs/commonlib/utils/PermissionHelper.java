/*
 * Checks each permission with ContextCompat. When some are missing, it adds a headless
 * RequestFragment through the activity's FragmentManager. That fragment asks in onCreate, collects
 * denials in onRequestPermissionsResult, reports to the listener, then removes itself. The
 * immediate grant passes every requested permission, while a grant after asking passes only the
 * ones that were asked.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to a listener. The request runs through a
 * fragment without a view, which receives the system's answer.
 */
public class PermissionHelper {
    private static final String TAG = "permission_helper";
    private final FragmentManager fragmentManager;
    private final Activity activity;

    private PermissionHelper(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public static PermissionHelper with(Activity activity) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        return new PermissionHelper(activity, ((FragmentActivity) activity).getSupportFragmentManager());
    }

    public static PermissionHelper with(Fragment fragment) {
        // The activity keeps the request, so it outlives a dialog that closes right after asking.
        return new PermissionHelper(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager());
    }

    /**
     * Calls onPermissionGranted at once when every permission is held; otherwise asks, shows
     * rationale when the system says it should, and reports the answer.
     */
    public void requestPermissions(String rationale, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // A toast shows for each missing permission whose rationale the system asks for, so
            // several such permissions repeat the same text.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                if (activity.shouldShowRequestPermissionRationale(p)) {
                    Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted(permissions);
            return;
        }
        // The fields are set before the fragment is added, so its onCreate finds them.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = missing.toArray(new String[0]);
        // commitNow runs the transaction synchronously, so the fragment is created and the request
        // starts before this method returns. Allowing state loss lets it run even after the
        // activity's state was saved.
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Holds one request and removes itself once answered.
     */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // permissions is null when the fragment was created without the helper filling it in,
            // and then nothing is asked.
            if (permissions != null) {
                // Request code 1 is never checked in the result, since each fragment makes a
                // single request.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                // A permission without a matching granted result counts as denied, including when
                // results is shorter than perms.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            // Without a listener the answer is dropped, but the fragment still removes itself.
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.onPermissionGranted(perms);
                } else {
                    listener.onPermissionDenied(denied.toArray(new String[0]));
                }
            }
            // The fragment removes itself once answered, so repeated requests don't pile up
            // fragments. The answer may arrive after state is saved, hence
            // commitAllowingStateLoss.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * The answer to a request.
     */
    public interface PermissionListener {
        /**
         * Receives the granted permissions, all requested ones or only those asked, as described
         * in requestPermissions.
         */
        void onPermissionGranted(String... permissions);

        /**
         * Receives only the permissions that were refused.
         */
        void onPermissionDenied(String... permissions);
    }
}
