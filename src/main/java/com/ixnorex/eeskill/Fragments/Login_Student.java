/*
 * Runs a student's offline login on this device, followed by the ID and profile photos that must
 * be taken before a test. The login button, or a scanned code whose XML holds a
 * PrintLetterBarcodeData tag, leads to Call_Login_Student. That method checks the entered
 * enrollment number and password with DBHelper, loads the downloaded test from the test_data
 * preference into mTestListPojo, and opens the photo dialog. Each photo is written by the camera
 * app to a fixed file, then read back in onActivityResult, rotated, stamped with the time and
 * saved as a JPEG whose filename is kept in a field. Submitting stores both filenames with the
 * test and student ids, opens Student_Test_Activity and finishes the host activity, so
 * mTestListPojo must be set before any photo result arrives.
 */
package com.ixnorex.eeskill.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Activities.NoInternetActivity;
import com.ixnorex.eeskill.Activities.Student_Test_Activity;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.NSDC_Services;
import com.google.gson.Gson;
import com.google.zxing.Result;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the bound login widgets, the dialog views found in showImagesDilaog, and the state passed
 * from the login check to the camera results and on to submission. It uses Base_Fragment for the
 * progress dialog and for activity navigation.
 */
public class Login_Student extends Base_Fragment {
    Context context;
    @BindView(R.id.input_email)
    TextInputLayout input_email;
    @BindView(R.id.input_pwd)
    TextInputLayout input_pwd;
    @BindView(R.id.loginId)
    Button btn_login;
    @BindView(R.id.txt_deviceid)
    TextView txt_deviceid;
    @BindView(R.id.login_header)
    TextView login_header;
    /**
     * Filled in onCreateView from Utils.imei_get, the same source that fills imei.
     */
    String macAddress = "";
    DBHelper dbHelper;
    /**
     * Formats the timestamp drawn on each photo as year/month/day and 12-hour time with an AM or
     * PM marker. Locale.US keeps the digits and the marker in English whatever the device locale
     * is.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);
    /**
     * Set by Call_Login_Student or by a successful server login before the photo dialog opens.
     * Both photo saves and the submit button read TEST_ID from it, so it must not be null when
     * they run.
     */
    PracticalTheoryTestPojo mTestListPojo;
    /**
     * Set to "1" just before a scan-triggered login calls Call_Login_Student.
     */
    String isScan = "";
    /**
     * Cleared to an empty string each time a photo capture is launched.
     */
    String ScanStart = "";
    /**
     * Filename of the saved ID photo. It stays empty until a save succeeds, and the submit button
     * refuses to continue while it is empty.
     */
    String student_idimage = "";
    /**
     * Filename of the saved profile photo. It follows the same rule as student_idimage and is
     * checked second on submit.
     */
    String student_profileimg = "";
    /**
     * The two request codes tell onActivityResult which photo slot a camera result belongs to, so
     * they must stay different from each other.
     */
    private static final int REQUEST_ID_IMAGE_CAPTURE = 2222;
    private static final int REQUEST_PROFILE_IMAGE_CAPTURE = 3333;
    /**
     * Kept as a field so that processScannedData1 can stop the preview and release the camera once
     * a matching tag is found.
     */
    private CodeScanner mCodeScanner;
    /**
     * Scanner dialog built in showAadharDailog and dismissed by processScannedData1 after a
     * successful scan.
     */
    Dialog dialog1;
    /**
     * Start-tag name that both scan parsers look for; its uid and name attributes are read when it
     * matches.
     */
    public static final String AADHAAR_DATA_TAG = "PrintLetterBarcodeData";
    CodeScannerView scannerView;

    ProgressDialog pd;
    String str_result = "";
    /**
     * The views from here down to retryprofileimage are looked up in showImagesDilaog and updated
     * in onActivityResult. They are null until that dialog has been shown.
     */
    TextView idimage;
    TextView profile_image;
    ImageView idimageview;
    ImageView profile_imageview;
    ImageView retryidimage;
    ImageView retryprofileimage;
    /**
     * Device identifier from Utils.imei_get, sent as deviceId in the request built by islogin.
     */
    String imei = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the login layout, binds views, requests missing permissions, applies fonts and
        // attaches watchers that clear field errors.
        View v = inflater.inflate(R.layout.activity_login_student, container, false);
        try {
            context = getActivity();
            // Crashlytics is started with the host activity as context before the rest of the
            // setup.
            Fabric.with(context, new Crashlytics());
            // Binding must happen before the font and listener calls below, because those use the
            // annotated fields, which stay null until bound.
            ButterKnife.bind(this, v);

            // The missing-permission request runs only on API 21 or higher.
            if (Build.VERSION.SDK_INT >= 21) {
                checkPermissions();
            }
            Utils.setSFProTextRegularFont(context, txt_deviceid);
            Utils.setSFProTextBoldFont(context, login_header);
            input_email.setTypeface(Utils.getSFProTextRegularFont(context));
            input_pwd.setTypeface(Utils.getSFProTextRegularFont(context));
            btn_login.setTypeface(Utils.getSFProTextRegularFont(context));
            dbHelper = new DBHelper(context);
            // imei and macAddress both take the value returned by Utils.imei_get.
            imei = Utils.imei_get(context);
            macAddress = Utils.imei_get(context);
            Utils.getRequestDataString("saveDevice", "", "", "");

            // Clears the error that btn_login_click sets once the field holds any text. Deleting
            // the text again does not bring the error back; only the next login tap does.
            input_email.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (input_email.getEditText().getText().length() > 0) {
                        input_email.setErrorEnabled(false);
                        input_email.setError(null);
                    }
                }
            });


            // Does the same for the password field: its error disappears as soon as something is
            // typed.
            input_pwd.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (input_pwd.getEditText().getText().length() > 0) {
                        input_pwd.setErrorEnabled(false);
                        input_pwd.setError(null);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only printed, and the view is still returned, possibly
            // with some fonts or listeners not applied.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Fetches a device id from the given URL with a Retrofit call that has no headers, shows it in
     * txt_deviceid and stores it under the device_id preference.
     */
    private void get_DeviceID(String url) {
        try {
            // When the network is unavailable this opens NoInternetActivity with request code
            // 1501. The method does not return there, so the progress dialog and the request below
            // still go ahead.
            if (!Utils.networkAvailable(context))
                gotoActivity(NoInternetActivity.class, 1501);
            showProgressDialog();
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(
                    context).getDeviceId(url).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    dismissProgressDialog();
                    try {
                        // An empty or null body shows the connection alert. A body of 42, for
                        // example, is shown as "Device ID:42" and saved as the device_id string.
                        String s = response.body();
                        if (!TextUtils.isEmpty(s)) {
                            txt_deviceid.setText("Device ID:" + s);
                            AppPreferenceManager.getInstance(context).saveString("device_id", s);
                        } else {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If handling the body throws, the label falls back to "Device ID: 0" and
                        // nothing is saved.
                        txt_deviceid.setText("Device ID: 0");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    // Only timeout and unknown-host failures show an alert; any other failure only
                    // dismisses the progress dialog and prints the error.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Checks the enrollment number first and the password second, so at most one field shows an
     * error at a time. Both are trimmed for this check, so input made only of spaces counts as
     * empty.
     */
    @OnClick(R.id.loginId)
    void btn_login_click() {
        if (TextUtils.isEmpty(input_email.getEditText().getText().toString().trim())) {
            input_email.setErrorEnabled(true);
            input_email.setError("Enrollment Number is Required!");

        } else if (input_pwd.getEditText().getText().toString().trim().isEmpty()) {
            input_pwd.setErrorEnabled(true);
            input_pwd.setError("Password is Required!");
        } else {

            // Both outcomes of the comparison with the stored enrollment_no call
            // Call_Login_Student, so that stored value does not change which path runs.
            if (input_email.getEditText().getText().toString().equalsIgnoreCase(AppPreferenceManager.getInstance(context).getString("enrollment_no", ""))) {
                Call_Login_Student();
            } else {
                Call_Login_Student();
            }
        }
    }


    /**
     * Builds a cancelable dialog that holds a code scanner. The preview is started before the
     * dialog is shown, and each decoded text is passed to processScannedData1.
     */
    private void showAadharDailog() {
        dialog1 = new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.aadhar_dailog);
        dialog1.setCancelable(true);
        scannerView = (CodeScannerView) dialog1.findViewById(R.id.scanner_view);

        mCodeScanner = new CodeScanner(context, scannerView);
        mCodeScanner.startPreview();
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The decode result is handled through runOnUiThread, so the toast, the dialog
                // dismissal and the scanner calls in processScannedData1 run on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String res = result.getText();
                        // Decoded texts of 100 characters or fewer are ignored. For example, a
                        // 40-character code does nothing and the dialog stays open.
                        if (res.length() > 100) {
                            processScannedData1(res);
                        }
                    }
                });
            }

        });


        dialog1.show();
        // The cancel listener is attached after show(). Cancelling only closes the dialog; it does
        // not call any scanner method.
        dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Walks the scanned text as XML with a pull parser, event by event, until END_DOCUMENT. A
     * PrintLetterBarcodeData start tag shows its uid and name, closes the scanner and runs the
     * local login.
     */
    protected void processScannedData1(String scanData) {

        XmlPullParserFactory pullParserFactory;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            // With namespace processing off, getName returns the tag name exactly as written,
            // which is what the comparison with AADHAAR_DATA_TAG relies on.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            StringReader reader = new StringReader(scanData);
            parser.setInput(reader);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagname = "";
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        Log.d("NSDC Sungateway", "Start document");
                        break;
                    case XmlPullParser.START_TAG:
                        tagname = parser.getName();
                        if (AADHAAR_DATA_TAG.equals(tagname)) {
                            String strUID = parser.getAttributeValue(null, "uid");
                            String strName = parser.getAttributeValue(null, "name");
                            Toast.makeText(getActivity(), strUID + " " + strName, Toast.LENGTH_SHORT).show();


                            // Stops the preview and releases the camera before closing the dialog.
                            // Call_Login_Student then runs with whatever is typed in the two input
                            // fields.
                            mCodeScanner.stopPreview();
                            mCodeScanner.releaseResources();
                            scannerView.setVisibility(View.GONE);
                            dialog1.dismiss();
                            dialog1.cancel();
                            isScan = "1";
                            Call_Login_Student();


                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Log.d("NSDC Sungateway", "End tag " + parser.getName());
                        break;
                    case XmlPullParser.TEXT:
                        Log.d("NSDC Sungateway", "Text " + parser.getText());
                        break;
                }
                // Parsing continues after a match, so the rest of the document is still read and
                // logged.
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            // Text that is not well-formed XML ends here. The error is only printed, and the
            // scanner dialog stays open.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the offline login. The entered values must pass DBHelper.chekStudentexist, the
     * test_data preference must hold JSON, and the parsed test must carry test information and
     * setting data before the photo dialog opens. Each failing check shows its own alert.
     */
    private void Call_Login_Student() {
        if (dbHelper.chekStudentexist(input_email.getEditText().getText().toString(), input_pwd.getEditText().getText().toString(), context)) {
            if (!TextUtils.isEmpty(AppPreferenceManager.getInstance(context).getString("test_data", ""))) {
                Gson gson = new Gson();

                // The parsed test is kept in mTestListPojo, where onActivityResult and the submit
                // button later read TEST_ID.
                mTestListPojo = gson.fromJson(AppPreferenceManager.getInstance(context).getString("test_data", ""), PracticalTheoryTestPojo.class);

                // When test_information is null, no alert and no dialog appear; only a null
                // setting data shows "No Test Found".
                if (mTestListPojo.getTheory().getTest_information() != null) {
                    if (mTestListPojo.getTheory().getTestSetting().getData() != null) {
                        showImagesDilaog();
                    } else {
                        Utils.showAlertDialog(context, "No Test Found");
                    }
                }
            } else {
                Utils.showAlertDialog(context, "Kindly Contact your accessor for test download!!");
            }
        } else {
            Utils.showAlertDialog(context, "Kindly Contact your accessor for correct login and password!!");
        }
    }

    /**
     * Builds a checkLogin request from the trimmed inputs and sends it through getStudentlogin.
     * For input E1 and password p, the fourth argument reads
     * "email":"E1","password":"p","deviceId":"<imei>","usertype":"student".
     */
    private void islogin() {
        String login_reuest = Utils.getRequestDataString("checkLogin", "", "", "\"email\":\"" + input_email.getEditText().getText().toString().trim() + "\",\"password\":\"" + input_pwd.getEditText().getText().toString().trim() + "\",\"deviceId\":\"" + imei + "\",\"usertype\":\"student\"");
        getStudentlogin(login_reuest);
    }

    /**
     * Posts the request through forStudentLogout and reads a JSON reply. Only when the network is
     * available; otherwise nothing happens and no message is shown.
     */
    private void getStudentlogin(String loginRequest) {
        if (Utils.networkAvailable(context)) {
            showProgressDialog();

            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).forStudentLogout(loginRequest).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    dismissProgressDialog();
                    String loginResponse = response.body();

                    // A null body, which Retrofit gives for error responses, is ignored after the
                    // progress dialog is dismissed.
                    if (loginResponse != null) {
                        try {
                            JSONObject mJsonObject = new JSONObject(loginResponse);
                            String loginResult = mJsonObject.getString("result");
                            // Compares the trimmed result case-insensitively, so "Success "
                            // counts. Any other value shows the other-device alert.
                            if (loginResult.trim().equalsIgnoreCase("success")) {
                                // The key is built per student; for student_id 345 it is
                                // Logout_345, and it is set to "0".
                                String logoutKey = "Logout_" + AppPreferenceManager.getInstance(context).getString("student_id", "");
                                AppPreferenceManager.getInstance(context).saveString(logoutKey, "0");
                                Gson gson = new Gson();
                                String json = AppPreferenceManager.getInstance(context).getString("test_data", "");
                                // Reloads the test from the test_data preference so that
                                // mTestListPojo is set before the photo dialog needs TEST_ID.
                                mTestListPojo = gson.fromJson(json, PracticalTheoryTestPojo.class);
                                showImagesDilaog();
                            } else {
                                Utils.showAlertDialog(context, "Your have already Login With other Device!!");
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON or has no result field ends here with only
                            // a printed trace.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dismissProgressDialog();
                    t.printStackTrace();

                }

            });
        }
    }


    /**
     * Collects every permission in Utils.permissions that is not yet granted and requests them in
     * one batch. Request code 10 is the value onRequestPermissionsResult matches, so the two must
     * stay in step.
     */
    private void checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : Utils.permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks each permission in Utils.permissions again after the system prompt, rather than
        // reading the grantResults array.
        if (requestCode == 10) {
            for (String permission : Utils.permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    }
                }
            }
        }
    }

    /**
     * Parses the scan in the same way as processScannedData1. On a match it shows uid and name,
     * sets isScan and calls Call_Login_Student, but it leaves the scanner and the dialog
     * untouched.
     */
    protected void processScannedData(String scanData) {

        XmlPullParserFactory pullParserFactory;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            StringReader reader = new StringReader(scanData);
            parser.setInput(reader);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagname = "";
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        Log.d("NSDC AmritSkills", "Start document");
                        break;
                    case XmlPullParser.START_TAG:
                        tagname = parser.getName();
                        if (AADHAAR_DATA_TAG.equals(tagname)) {
                            String strUID = parser.getAttributeValue(null, "uid");
                            String strName = parser.getAttributeValue(null, "name");
                            Toast.makeText(context, strUID + " " + strName, Toast.LENGTH_SHORT).show();


                            isScan = "1";
                            Call_Login_Student();

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Log.d("NSDC AmritSkills", "End tag " + parser.getName());
                        break;
                    case XmlPullParser.TEXT:
                        Log.d("NSDC AmritSkills", "Text " + parser.getText());
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and takes an ID photo and a profile photo. The image
     * views and the retry icons all start a camera capture, and the submit button is the only path
     * onward.
     */
    private void showImagesDilaog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.images_student_dialog);
        // setCancelable(false) means back presses and outside taps do not close the dialog; only a
        // successful submit dismisses it.
        dialog.setCancelable(false);
        idimage = (TextView) dialog.findViewById(R.id.idimage);
        profile_image = (TextView) dialog.findViewById(R.id.profile_image);
        idimageview = (ImageView) dialog.findViewById(R.id.idimageview);
        profile_imageview = (ImageView) dialog.findViewById(R.id.profile_imageview);
        retryidimage = (ImageView) dialog.findViewById(R.id.retryidimage);
        retryprofileimage = (ImageView) dialog.findViewById(R.id.retryprofileimage);
        final Button submitimages = (Button) dialog.findViewById(R.id.submitimages);

        //-----------retryidimage--------------------//
        retryidimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks the camera permission; if it is missing, the user gets an alert and
                // no request is made.
                if (checkPermissionCamera()) {
                    try {
                        ScanStart = "";
                        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Passes a camera-facing extra to the capture intent; camera apps may
                        // ignore it.
                        photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        // The capture always goes to the same file in the external storage root,
                        // so a new capture overwrites the last one, and onActivityResult looks it
                        // up by this exact name.
                        File cameraOutputFile = new File(Environment.getExternalStorageDirectory(),
                                "studentlogin_id_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {

                            uri = FileProvider.getUriForFile(context,
                                    "com.ixnorex.eeskill.provider",
                                    cameraOutputFile);
                        } else {
                            uri = Uri.fromFile(cameraOutputFile);
                        }
                        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The result comes back to onActivityResult with REQUEST_ID_IMAGE_CAPTURE,
                        // which sends it to the ID-photo branch.
                        startActivityForResult(photoCaptureIntent, REQUEST_ID_IMAGE_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");


            }
        });

        //-----------retryprofileimage--------------------//
        retryprofileimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissionCamera()) {
                    try {
                        ScanStart = "";
                        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File cameraOutputFile = new File(Environment.getExternalStorageDirectory(),
                                "studentlogin_profile_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {

                            uri = FileProvider.getUriForFile(context,
                                    "com.ixnorex.eeskill.provider",
                                    cameraOutputFile);
                        } else {
                            uri = Uri.fromFile(cameraOutputFile);
                        }
                        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(photoCaptureIntent, REQUEST_PROFILE_IMAGE_CAPTURE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");


            }
        });


        //-----------idimageview--------------------//
        idimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissionCamera()) {
                    try {
                        ScanStart = "";
                        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File cameraOutputFile = new File(Environment.getExternalStorageDirectory(),
                                "studentlogin_id_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {

                            uri = FileProvider.getUriForFile(context,
                                    "com.ixnorex.eeskill.provider",
                                    cameraOutputFile);
                        } else {
                            uri = Uri.fromFile(cameraOutputFile);
                        }
                        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(photoCaptureIntent, REQUEST_ID_IMAGE_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");


            }
        });


        //-----------profile_imageview--------------------//
        profile_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissionCamera()) {
                    try {
                        ScanStart = "";
                        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File cameraOutputFile = new File(Environment.getExternalStorageDirectory(),
                                "studentlogin_profile_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {

                            uri = FileProvider.getUriForFile(context,
                                    "com.ixnorex.eeskill.provider",
                                    cameraOutputFile);
                        } else {
                            uri = Uri.fromFile(cameraOutputFile);
                        }
                        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(photoCaptureIntent, REQUEST_PROFILE_IMAGE_CAPTURE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");


            }
        });


        // Checks the ID photo before the profile photo, so with both missing only the ID alert
        // shows.
        submitimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(student_idimage)) {
                    Utils.showAlertDialog(context, "Kindly Click Id Images");
                } else if (TextUtils.isEmpty(student_profileimg)) {
                    Utils.showAlertDialog(context, "Kindly Click Profile Images");
                } else {
                    // Stores both filenames with the test's TEST_ID and the saved student_id. The
                    // dialog is dismissed before the activity finishes, so its window is not left
                    // attached to a closing activity.
                    dbHelper.insertstudentimgesforlogintime(student_idimage, student_profileimg, mTestListPojo.getTheory().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context);
                    dialog.dismiss();
                    gotoActivity(Student_Test_Activity.class);
                    getActivity().finish();
                }

            }
        });


        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Routes camera results by request code and result code. An OK result is processed and saved
     * for its slot, a cancel shows a toast, and any other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ID_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bm = null;
                String filename = "";
                // Falls back to the storage directory itself when the captured file is missing
                File f = new File(Environment.getExternalStorageDirectory().toString());
                // Scans the external storage root for the fixed capture name. If listFiles returns
                // null, the loop throws and the outer catch prints the error, leaving the slot
                // unset.
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("studentlogin_id_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                File photoFile = f;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half size in each dimension, so a 4000x3000 capture becomes 2000x1500
                // and uses a quarter of the memory.
                options.inSampleSize = 2;
                try {
                    // Opens the capture through a file URL stream. The URI below is only built so
                    // that the orientation helper can read the photo's rotation.
                    InputStream is = (InputStream) new URL("file://" + photoFile.getAbsolutePath()).getContent();
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = FileProvider.getUriForFile(context,
                                "com.ixnorex.eeskill.provider",
                                photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }

                    // The rotation in degrees from Utils.getCameraPhotoOrientation is applied
                    // about the bitmap centre, so a portrait shot stored on its side comes out
                    // upright.
                    int rotation = Utils.getCameraPhotoOrientation(context,
                            photoURI, photoFile.getAbsolutePath());

                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                    // options.outWidth and outHeight hold the size after sampling, so the whole
                    // decoded bitmap is used. With 90 degrees, 2000x1500 becomes 1500x2000.
                    bm = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
                    // A Canvas can draw only on a mutable bitmap, so the rotated result is copied
                    // as mutable ARGB_8888 before the timestamp is drawn.
                    bm = bm.copy(Bitmap.Config.ARGB_8888, true);
                    // Stamp the capture time onto the photo
                    Canvas canvas = new Canvas(bm);
                    Paint paint = new Paint();
                    paint.setTextSize(35);
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);
                    // The width of "yY" at size 35 is used as a vertical offset. drawText places
                    // the baseline at that value plus 15, which keeps the text inside the top
                    // edge, 20 pixels from the left.
                    float height = paint.measureText("yY");
                    Calendar calendar = Calendar.getInstance();
                    String date = dateFormat2.format(calendar.getTime());
                    canvas.drawText(date, 20f, height + 15f, paint);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // The photos are saved in the public Pictures folder under NSDC_EESKILL; mkdirs
                // creates the folder on first use and does nothing if it exists.
                String path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        + "/NSDC_EESKILL/";
                new File(path).mkdirs();
                // Deletes the fixed capture file once the bitmap is in memory, so the next capture
                // starts from a new file.
                f.delete();
                // The stored name is fixed per test and student, for example LoginId_12_345.jpg
                // for TEST_ID 12 and student_id 345, so a retake overwrites the earlier photo.
                // The field is set once the photo is saved, and that lets the submit check pass.
                filename = "LoginId_" + mTestListPojo.getTheory().getTest_information().getData().getTEST_ID() + "_"
                        + AppPreferenceManager.getInstance(context).getString("student_id", "") + ".jpg";
                File file = new File(path + File.separator
                        + filename);

                OutputStream outFile = null;

                try {
                    outFile = new FileOutputStream(file);
                    // JPEG quality is 60. If decoding failed earlier, bm is still null, so this
                    // line throws, the generic catch below prints it, and student_idimage stays
                    // empty.
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, outFile);
                    outFile.flush();
                    outFile.close();
                    student_idimage = filename;

                    // The preview, the retry icon and the colour change run only after a
                    // successful write, so the screen matches the state that the submit check
                    // reads.
                    idimageview.setImageBitmap(bm);
                    retryidimage.setVisibility(View.VISIBLE);
                    idimage.setTextColor(getResources().getColor(R.color.colorPrimary));
                    idimageview.setClickable(false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == REQUEST_ID_IMAGE_CAPTURE && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the camera keeps any ID photo already saved, since student_idimage is not
            // touched.
            Toast.makeText(context, "User cancelled the ID Image capture", Toast.LENGTH_LONG).show();

        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bm = null;
                String filename = "";
                // Falls back to the storage directory itself when the captured file is missing
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("studentlogin_profile_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                File photoFile = f;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                try {
                    InputStream is = (InputStream) new URL("file://" + photoFile.getAbsolutePath()).getContent();
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = FileProvider.getUriForFile(context,
                                "com.ixnorex.eeskill.provider",
                                photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                    int rotation = Utils.getCameraPhotoOrientation(context,
                            photoURI, photoFile.getAbsolutePath());
                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                    bm = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
                    bm = bm.copy(Bitmap.Config.ARGB_8888, true);
                    // Stamp the capture time onto the photo
                    Canvas canvas = new Canvas(bm);
                    Paint paint = new Paint();
                    paint.setTextSize(35);
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);
                    float height = paint.measureText("yY");
                    Calendar calendar = Calendar.getInstance();
                    String date = dateFormat2.format(calendar.getTime());
                    canvas.drawText(date, 20f, height + 15f, paint);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                String path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        + "/NSDC_EESKILL/";
                new File(path).mkdirs();
                f.delete();
                // Uses a fixed name per test and student, so retaking the profile photo overwrites
                // the earlier file.
                filename = "LoginProfile_" + mTestListPojo.getTheory().getTest_information().getData().getTEST_ID() + "_"
                        + AppPreferenceManager.getInstance(context).getString("student_id", "") + ".jpg";
                File file = new File(path + File.separator
                        + filename);

                OutputStream outFile = null;

                try {
                    outFile = new FileOutputStream(file);
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, outFile);
                    outFile.flush();
                    outFile.close();
                    // Set only after the JPEG has been written, which is what lets the profile
                    // check in submitimages pass.
                    student_profileimg = filename;

                    profile_imageview.setImageBitmap(bm);
                    retryprofileimage.setVisibility(View.VISIBLE);
                    profile_image.setTextColor(getResources().getColor(R.color.colorPrimary));
                    profile_imageview.setClickable(false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the profile capture leaves student_profileimg as it was.
            Toast.makeText(context, "User cancelled the Profile Image capture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether the camera permission is granted; it never asks for it, since
     * checkPermissions handles that on startup.
     */
    private boolean checkPermissionCamera() {
        int result2 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        return result2 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
