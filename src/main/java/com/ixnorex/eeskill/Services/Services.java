/*
 * Declares the Retrofit calls the app makes to the server. Every method posts one form-encoded
 * field named data to the same path, so the server can tell requests apart only by that field's
 * content. The declared return type chooses how the response body is converted: either a raw
 * String or a Pojo class.
 */
package com.ixnorex.eeskill.Services;

import com.ixnorex.eeskill.Pojos.AttendenceResponse;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.Pojos.LoginPojo;
import com.ixnorex.eeskill.Pojos.LoginPojoAssessor;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.SaveTestPojo;
import com.ixnorex.eeskill.Pojos.StudentDetaisTestList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Services {

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> getDeviceId(@Field("data") String data);
    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<LoginPojo> getLoginUser(@Field("data") String data);
    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> forStudentLogout(@Field("data") String forStudentLogout);


    /**
     * This call and the other calls typed with a Pojo rely on the converter chain set up in
     * NSDC_Services to map the response body onto the named class.
     */
    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<AttendenceResponse> getattendenceresponse(@Field("data") String data);


    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> saveTestData(@Field("data") String saveTestData);

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<SaveTestPojo> saveTestData_ForSync(@Field("data") String saveTestData);

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> studentFeedback(@Field("data") String studentFeedback);


    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> studentFeedlog(@Field("data") String studentFeedbackLog);

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> updateTestData(@Field("data") String updateTestData);


    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<String> instructions(@Field("data") String instructions);

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<PracticalTheoryTestPojo> getListPracticalExam(@Field("data") String getListPracticalExam);


    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<ChecklistPojo> getChecklistData(@Field("data") String data);

    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<StudentDetaisTestList> getStudentlistdata(@Field("data") String data);


    /**
     * Assessor login shares the path and the data field with getLoginUser; only the class the
     * response is converted into differs.
     */
    @POST("/api_1.2/v3/")
    @FormUrlEncoded
    Call<LoginPojoAssessor> getLoginAssessor(@Field("data") String data);



}
