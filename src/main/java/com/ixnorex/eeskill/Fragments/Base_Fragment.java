/*
 * Gives fragments shortcuts to open activities and to show or hide the host's progress dialog,
 * which they reach by casting the host to Base_Activity, so the host must be one.
 */
package com.ixnorex.eeskill.Fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixnorex.eeskill.Activities.Base_Activity;

/**
 * Base of the app's fragments: navigation, and the progress dialog of the hosting Base_Activity.
 */
public class Base_Fragment extends Fragment {

    public void gotoActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    /**
     * The result comes back to this fragment's onActivityResult with the same requestCode.
     */
    public void gotoActivity(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(getActivity(), activity), requestCode);
    }

    public void showProgressDialog() {
        ((Base_Activity) getActivity()).showProgressDialog();
    }

    public void dismissProgressDialog() {
        ((Base_Activity) getActivity()).dismissProgressDialog();
    }
}
