/*
 * Keeps the user on a no-connection screen until the network is available, then finishes with
 * RESULT_OK so the caller can continue.
 */
package com.ixnorex.eeskill.Activities;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.R;

import io.fabric.sdk.android.Fabric;

public class NoInternetActivity extends Base_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
    }


    @Override
    public void onBackPressed() {
        // Back only closes the screen once a connection exists; otherwise a toast explains why it
        // stays.
        if (Utils.networkAvailable(NoInternetActivity.this)) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnNoInternetTryAgain)
    public void onClick() {
        if (Utils.networkAvailable(NoInternetActivity.this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
