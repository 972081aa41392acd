package com.ixnorex.eeskill.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.ixnorex.eeskill.R;

/**
 * Base of the app's fragments: navigation and the progress dialog, as Base_Activity has them.
 */
public class Base_Fragment extends Fragment {
    private Dialog progressDialog;

    public void gotoActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    public void gotoActivity(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(getActivity(), activity), requestCode);
    }

    public void showProgressDialog() {
        try {
            dismissProgressDialog();
            progressDialog = new Dialog(getActivity(), R.style.TransparentDialog);
            progressDialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_progress_dialog, null));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
