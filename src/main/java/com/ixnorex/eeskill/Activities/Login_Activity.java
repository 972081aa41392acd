/*
 * Logs an assessor in and then downloads, one request at a time, the checklist, each batch's
 * student list and each student's tests, before it opens Batch_Activity. The steps are chained
 * through Retrofit callbacks. assessorLogin checks the input and calls the login service.
 * saveAssessor stores the session values and sets list_batchdata and str_accessorid.
 * downloadChecklist then starts downloadStudents at batch 0, and downloadTests walks that batch's
 * students before moving on to the next batch. Every failed request goes to onServerFailure, which
 * ends the chain with an alert, so the progress dialog opened at login stays up until the chain
 * finishes or fails.
 */
package com.ixnorex.eeskill.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.ixnorex.eeskill.Fragments.Login_Student;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.Pojos.LoginPojoAssessor;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.StudentDetaisTestList;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.Constants;
import com.ixnorex.eeskill.Services.NSDC_Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login screen. The assessor logs in online; the app then downloads the checklist, each
 * batch's students and each student's tests, and opens the batch list. Beside it, the
 * Login_Student fragment logs a student in against those downloads.
 */
public class Login_Activity extends Base_Activity {

    TextInputLayout input_username, input_password;
    private DBHelper dbHelper;
    /**
     * Set by saveAssessor before any download runs; downloadStudents indexes into it, so it is
     * never left null, and an empty list is used when the response has no batches.
     */
    private ArrayList<LoginPojoAssessor.BATCH_DATA> list_batchdata;
    private ChecklistPojo checklistPojo;
    /**
     * Used both in each student-list request and in the preference key under which that batch's
     * students are stored.
     */
    private String str_accessorid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Fabric.with(this, new Crashlytics());
        dbHelper = new DBHelper(context);
        input_username = findViewById(R.id.input_username);
        input_password = findViewById(R.id.input_password);
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw away the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.student_login_container, new Login_Student()).commit();
        }
        findViewById(R.id.btn_assessor_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assessorLogin();
            }
        });
    }

    private void assessorLogin() {
        String username = input_username.getEditText().getText().toString().trim();
        String password = input_password.getEditText().getText().toString().trim();
        // Old errors are cleared first so that only the first failing check below shows a message;
        // the checks run in order and stop at the first that fails.
        input_username.setError(null);
        input_password.setError(null);
        if (TextUtils.isEmpty(username)) {
            input_username.setError("Please enter your username");
        } else if (TextUtils.isEmpty(password)) {
            input_password.setError("Please enter your password");
        } else if (!Utils.networkAvailable(context)) {
            // Without a network no request is sent; the NoInternetActivity screen is opened for a
            // result instead.
            startActivityForResult(new Intent(context, NoInternetActivity.class), Constants.REQUEST_NO_INTERNET);
        } else {
            // This value is sent as deviceId, passed to getRequestDataString, and saved as
            // "macAddress" so that every later download request in this screen uses the same
            // value.
            String macAddress = Utils.imei_get(context);
            String request = Utils.getRequestDataString(Constants.checkLogin, macAddress, "",
                    "\"email\":\"" + username + "\",\"password\":\"" + password + "\",\"deviceId\":\"" + macAddress + "\",\"usertype\":\"assessor\"");
            showProgressDialog();
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getLoginAssessor(request).enqueue(new Callback<LoginPojoAssessor>() {
                @Override
                public void onResponse(@NonNull Call<LoginPojoAssessor> call, @NonNull Response<LoginPojoAssessor> response) {
                    LoginPojoAssessor loginPojo = response.body();
                    // Only a non-null body whose result equals "success" in any case counts. A
                    // null body, as on an HTTP error, gets a generic message, and otherwise the
                    // server's own message is shown. On success the dialog stays up because the
                    // downloads continue.
                    if (loginPojo != null && "success".equalsIgnoreCase(loginPojo.getResult())) {
                        saveAssessor(loginPojo, username, password, macAddress);
                        downloadChecklist();
                    } else {
                        dismissProgressDialog();
                        Utils.showAlertDialog(context, loginPojo == null ? "Something went wrong! Please Try Again!" : loginPojo.getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginPojoAssessor> call, @NonNull Throwable t) {
                    onServerFailure(t);
                }
            });
        }
    }

    /**
     * Keeps what the other screens read of the assessor's session.
     */
    private void saveAssessor(LoginPojoAssessor loginPojo, String username, String password, String macAddress) {
        // One Date feeds all three stored timestamps, so they agree even though each key uses a
        // different format.
        Date now = new Date();
        AppPreferenceManager preferences = AppPreferenceManager.getInstance(context);
        str_accessorid = loginPojo.getID();
        // With an empty list, downloadStudents(0) goes straight to Batch_Activity.
        list_batchdata = loginPojo.getBATCH_DATA() == null ? new ArrayList<LoginPojoAssessor.BATCH_DATA>() : loginPojo.getBATCH_DATA();
        preferences.saveString("ACCESSOR_ID", str_accessorid);
        preferences.saveString("ACCESSOR_NAME", loginPojo.getNAME());
        preferences.saveString("ACCESSOR_EMAIL", loginPojo.getEMAIL());
        preferences.saveObject("BATCH_DATA", list_batchdata);
        preferences.saveString("accessorcurrentdate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now));
        preferences.saveString("accessorlogintime", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(now));
        preferences.saveString("ACCESSOR_TEST_STRT_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        preferences.saveString("macAddress", macAddress);
        String location = lastLocation();
        // The location is saved only when one is known; otherwise any geoLocation stored earlier
        // is left in place.
        if (!location.isEmpty()) {
            preferences.saveString("geoLocation", location);
        }
        dbHelper.insert_assessor_login(username, password, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now), context);
    }

    /**
     * Returns "latitude,longitude" from the first enabled provider, in getProviders order, that
     * has a last known fix, or "" without the fine-location permission or any fix.
     * SecurityException is caught because the permission can change between the check and the
     * call.
     */
    private String lastLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + "," + location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void downloadChecklist() {
        String request = Utils.getRequestDataString(Constants.getChecklistData, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", "");
        NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getChecklistData(request).enqueue(new Callback<ChecklistPojo>() {
            @Override
            public void onResponse(@NonNull Call<ChecklistPojo> call, @NonNull Response<ChecklistPojo> response) {
                // The body is stored and later passed to Batch_Activity even when it is null; the
                // chain goes on either way.
                checklistPojo = response.body();
                AppPreferenceManager.getInstance(context).saveObject(Constants.checkList, checklistPojo);
                downloadStudents(0);
            }

            @Override
            public void onFailure(@NonNull Call<ChecklistPojo> call, @NonNull Throwable t) {
                onServerFailure(t);
            }
        });
    }

    /**
     * Works as a loop driven by callbacks: each response calls downloadTests, which calls back
     * here with the next index. With two batches, requests go out for index 0 and then 1, and
     * index 2 opens Batch_Activity. finish() removes the login screen so that Back does not return
     * to it.
     */
    private void downloadStudents(final int batchIndex) {
        if (batchIndex >= list_batchdata.size()) {
            dismissProgressDialog();
            Intent intent = new Intent(context, Batch_Activity.class);
            intent.putExtra(Constants.checkList, checklistPojo);
            gotoActivity(intent);
            finish();
            return;
        }
        final String batchId = list_batchdata.get(batchIndex).getBATCH_ID();
        String request = Utils.getRequestDataString(Constants.studentDetailsForTest, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "",
                "\"batchId\":\"" + batchId + "\",\"assessorId\":\"" + str_accessorid + "\"");
        NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getStudentlistdata(request).enqueue(new Callback<StudentDetaisTestList>() {
            @Override
            public void onResponse(@NonNull Call<StudentDetaisTestList> call, @NonNull Response<StudentDetaisTestList> response) {
                // A missing body or data list becomes an empty list, so the batch is saved as
                // empty and downloadTests moves straight to the next batch.
                ArrayList<StudentDetaisTestList.Data> students = response.body() == null || response.body().getData() == null
                        ? new ArrayList<StudentDetaisTestList.Data>() : response.body().getData();
                // The key joins the constant, the batch id and the assessor id, so each batch of
                // each assessor is stored apart.
                AppPreferenceManager.getInstance(context).saveObject(Constants.STUDENTLISTBATCH_DATA + batchId + str_accessorid, students);
                downloadTests(batchIndex, batchId, students, 0);
            }

            @Override
            public void onFailure(@NonNull Call<StudentDetaisTestList> call, @NonNull Throwable t) {
                onServerFailure(t);
            }
        });
    }

    /**
     * Sends one test-list request per student, in list order; once the index passes the last
     * student, the next batch starts.
     */
    private void downloadTests(final int batchIndex, final String batchId, final ArrayList<StudentDetaisTestList.Data> students, final int studentIndex) {
        if (studentIndex >= students.size()) {
            downloadStudents(batchIndex + 1);
            return;
        }
        final StudentDetaisTestList.Data student = students.get(studentIndex);
        String request = Utils.getRequestDataString(Constants.getStudentTestList, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "",
                "\"studentId\":\"" + student.getSTUDENT_ID() + "\",\"batchId\":\"" + batchId + "\"");
        NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getListPracticalExam(request).enqueue(new Callback<PracticalTheoryTestPojo>() {
            @Override
            public void onResponse(@NonNull Call<PracticalTheoryTestPojo> call, @NonNull Response<PracticalTheoryTestPojo> response) {
                // The whole body is stored as JSON text, which is the string "null" when the body
                // is missing.
                String testData = new Gson().toJson(response.body());
                // When chekStudentexist returns true, a new row is inserted with the student's
                // enrollment number, password, tests, id, name and batch. Otherwise only the
                // stored test data of that enrollment number is replaced.
                if (dbHelper.chekStudentexist(student.getENROLLMENT_NO(), context)) {
                    dbHelper.insertStudentLogin(student.getENROLLMENT_NO(), student.getPASSWORD(), testData, student.getSTUDENT_ID(),
                            student.getSTUDENT_NAME(), batchId, "", "0", context);
                } else {
                    dbHelper.updateStudentLogin(student.getENROLLMENT_NO(), testData);
                }
                downloadTests(batchIndex, batchId, students, studentIndex + 1);
            }

            @Override
            public void onFailure(@NonNull Call<PracticalTheoryTestPojo> call, @NonNull Throwable t) {
                onServerFailure(t);
            }
        });
    }

    /**
     * Any failure stops the chain. What was saved for earlier batches stays saved, and the whole
     * sequence restarts only with a new login.
     */
    private void onServerFailure(Throwable t) {
        t.printStackTrace();
        dismissProgressDialog();
        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
    }
}
