package com.ixnorex.eeskill.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixnorex.eeskill.R;

/**
 * Base of every screen: keeps the activity as context and holds the navigation and the progress
 * dialog that the screens share.
 */
public class Base_Activity extends AppCompatActivity {

    protected Context context;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void gotoActivity(Class<?> activity) {
        gotoActivity(new Intent(context, activity));
    }

    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Starts the screen in a new task, so that Back does not return to a finished screen.
     */
    public void gotoActivityAndClearTop(Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void showProgressDialog() {
        try {
            dismissProgressDialog();
            progressDialog = new Dialog(this, R.style.TransparentDialog);
            View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_dialog, null);
            progressDialog.setContentView(v);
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
