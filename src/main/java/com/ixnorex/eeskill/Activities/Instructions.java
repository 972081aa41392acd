/*
 * Shows a test's name and HTML instructions from the stored "test_data" JSON, and opens TestPager
 * in a chosen language when Start is pressed. When the test's multiple-language setting is "0",
 * English is used at once. When it is "1", a dialog offers English, Hindi or Both, pre-selected
 * with any choice already saved for this student and test. The choice is saved under a key built
 * from enrollment number, "?" and test id, then passed to TestPager with this screen's GPS string,
 * and this screen finishes. The lang field carries the selection between the click handler, the
 * radio listener and the dialog button.
 */
package com.ixnorex.eeskill.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.R;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

@SuppressLint("SetJavaScriptEnabled")
public class Instructions extends Base_Activity {

    @BindView(R.id.btn_Start)
    Button btn_Start;

    @BindView(R.id.instructionwebview)
    WebView myWebView;

    /**
     * Current language choice; empty until set from preferences or from the radio group.
     */
    String lang = "";

    PracticalTheoryTestPojo testObj;
    /**
     * GPS string received from the launching intent and passed on unchanged to TestPager.
     */
    String str_gps = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup errors are printed and swallowed, leaving the screen partly set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_instructions);
            Fabric.with(this, new Crashlytics());
            ButterKnife.bind(this);

            // Turned on before loadTestData loads the HTML, so scripts in the instructions run.
            myWebView.getSettings().setJavaScriptEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            btn_Start.setTypeface(Utils.getSFProTextRegularFont(context));
            // Must follow ButterKnife.bind, since it writes to the bound web view, and must
            // precede any use of testObj by the click listener.
            loadTestData();

            btn_Start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Any value other than "0" or "1", after trimming, makes Start do nothing.
                        if (testObj.getTheory().getTestSetting().getData().getMultipleLang().trim().equalsIgnoreCase("0")) {
                            gotoTestPage("English");
                        } else if (testObj.getTheory().getTestSetting().getData().getMultipleLang().trim().equalsIgnoreCase("1")) {
                            // Language previously chosen for this student and test
                            String studentid = AppPreferenceManager.getInstance(context).getString("enrollment_no", "");
                            // Key example: enrollment_no "E12" and TEST_ID "7" give the key
                            // "E12?7". With no saved entry, lang becomes empty and no option is
                            // pre-selected.
                            lang = AppPreferenceManager.getInstance(context).getString(studentid + "?" + testObj.getTheory().getTest_information().getData().getTEST_ID(), "");
                            showRadioButtonDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRadioButtonDialog() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_radiobutton_dialog);

        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radio_group);

        // The listener is attached before the pre-selection below, so rg.check also runs it and
        // keeps lang in step with the checked button.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Children are read by position: indices 2, 3 and 4 must be the English, Hindi and
                // Both buttons and index 5 the confirm button, so reordering the dialog layout
                // breaks these casts.
                RadioButton eng = (RadioButton) group.getChildAt(2);
                RadioButton hindi = (RadioButton) group.getChildAt(3);
                RadioButton both = (RadioButton) group.getChildAt(4);

                if (eng.getId() == checkedId) {
                    lang = "English";

                } else if (hindi.getId() == checkedId) {
                    lang = "Hindi";

                } else if (both.getId() == checkedId) {
                    lang = "Both";
                }
            }
        });


        // Matching ignores case; an empty or unknown lang leaves no button checked.
        if (lang.equalsIgnoreCase("English")) {
            rg.check(R.id.eng);
        } else if (lang.equalsIgnoreCase("Hindi")) {
            rg.check(R.id.hindi);
        } else if (lang.equalsIgnoreCase("Both")) {
            rg.check(R.id.both);
        }
        Button dialogButton = (Button) rg.getChildAt(5);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If nothing is chosen, lang stays empty, no branch runs, and the dialog only
                // closes.
                if (lang==null || lang.equalsIgnoreCase("English")) {

                    lang = "English";

                    String studentid = AppPreferenceManager.getInstance(context).getString("enrollment_no", "");
                    AppPreferenceManager.getInstance(context).saveString(studentid + "?" + testObj.getTheory().getTest_information().getData().getTEST_ID(), "English");

                    gotoTestPage("English");

                } else if (lang.equalsIgnoreCase("Hindi")) {
                    String studentid = AppPreferenceManager.getInstance(context).getString("enrollment_no", "");
                    AppPreferenceManager.getInstance(context).saveString(studentid + "?" + testObj.getTheory().getTest_information().getData().getTEST_ID(), "Hindi");

                    gotoTestPage("Hindi");

                } else if (lang.equalsIgnoreCase("Both")) {
                    String studentid = AppPreferenceManager.getInstance(context).getString("enrollment_no", "");
                    AppPreferenceManager.getInstance(context).saveString(studentid + "?" + testObj.getTheory().getTest_information().getData().getTEST_ID(), "Both");

                    gotoTestPage("Both");


                }

            }
        });

        // The cancel listener is set after show and still applies to later cancels.
        dialog.show();

        // Cancelling by back or an outside touch just closes the dialog; lang keeps its value and
        // no test page opens.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                dialog.dismiss();
                dialog.cancel();

            }
        });

    }

    /**
     * The parameter shadows the lang field; the field is not changed here.
     */
    private void gotoTestPage(String lang) {
        Intent i = new Intent(context, TestPager.class);
        i.putExtra("language", lang);
        i.putExtra("str_gps", str_gps);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // Finishing removes this screen from the back stack, so leaving TestPager does not return
        // here.
        finish();
    }

    private void loadTestData() {


        // Every later use of testObj assumes "test_data" holds the test JSON with its theory, test
        // information and instruction objects present.
        String test_data = AppPreferenceManager.getInstance(context).getString("test_data", "");
        testObj = new Gson().fromJson(test_data, PracticalTheoryTestPojo.class);

        // getStringExtra yields null when the intent has no "str_gps" extra.
        str_gps = getIntent().getStringExtra("str_gps");


        getSupportActionBar().setTitle(testObj.getTheory().getTest_information().getData().getTEST_NAME());
        // A null base URL loads the HTML string as given; "text/html" and "utf-8" tell the WebView
        // how to read it.
        myWebView.loadDataWithBaseURL(null, testObj.getTheory().getInstruction().getData().getInstruction(), "text/html", "utf-8", null);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up arrow acts like the back key; super still runs afterwards for every
        // item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
