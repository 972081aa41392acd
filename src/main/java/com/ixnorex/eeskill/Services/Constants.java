/*
 * Holds the fixed values the app shares: the server base address, two upload paths, an int code
 * and many string keys. It contains no logic, and NSDC_Services reads API_URL as its default base
 * address.
 */
package com.ixnorex.eeskill.Services;

/**
 * Every field of an interface is implicitly public, static and final, and these are compile-time
 * constants, so a reading class gets the value copied in when it is compiled; changing one means
 * recompiling the classes that use it.
 */
public interface Constants {

    /**
     * API and API_URL hold the same address; API_URL is the one NSDC_Services falls back to when
     * the eeskill.api.url system property is unset.
     */
    String API = "https://api.assessment.example";
    int REQUEST_NO_INTERNET = 1501;
    String API_URL = "https://api.assessment.example";
    /**
     * Both upload paths start with a slash, so when resolved against a base address they replace
     * its path rather than append to it; the base address here has no path of its own.
     */
    String str_uploadimage = "/api_1.2/v3/src/controller/uploadImage.php";


    String str_uploadimageaccessor = "/api_1.2/v3/src/controller/uploadVideo.php";
    String ACCESS_TOKEN = "access_token";
    String BATCH_ID = "batch_id";
    String PASSWORD = "password";
    String device_ID = "device_id";

    String saveDevice = "saveDevice";
    String getMobileJson = "getMobileJson";
    String checkLogin = "checkLogin";
    String forStudentLogout = "forStudentLogout";
    String insertAssessorActivityLog_ForSync = "insertAssessorActivityLog_ForSync";
    String insertAssessorActivityLog = "insertAssessorActivityLog";
    String saveStudentAttendance = "saveStudentAttendance";
    String saveStudentAttendance_ForSync = "saveStudentAttendance_ForSync";
    String updateActivityLog = "updateActivityLog";
    String ENROLLMENT_NO = "enrollment_no";
    String STUDENT_ID = "student_id";
    String COURSE_ID = "course_id";
    String instituteid = "instituteid";
    String studentName = "student_name";
    String saveTestData = "saveTestData";
    String test_data_practical_exam = "test_data_practical_exam";
    String saveTestData_ForSync = "saveTestData_ForSync";
    String saveTestDataforPracticle = "saveTestDataforPracticle";
    String updatetest = "updatetest";
    String updateTestData = "updateTestData";
    String updateTestData_ForSync = "updateTestData_ForSync";
    String checkList = "checkList";
    String practicalstatus = "practicalstatus";
    String getChecklistData = "getChecklistData";
    String test_data = "test_data";
    String isTrue = "isTrue";
    String studentDetailsForTest = "studentDetailsForTest";
    String saveTestDatapracticle_ForSync = "saveTestDatapracticle_ForSync";
    String studentFeedback = "studentFeedback";
    String studentFeedback_ForSync= "studentFeedback_ForSync";
    String directtocompleted = "directtocompleted";
    String mailFeedbackandChecklistservice = "mailFeedbackandChecklistservice";
    String updateStudentLog = "updateStudentLog";
    String updateStudentLog_ForSync = "updateStudentLog_ForSync";
    String getStudentTestList = "getStudentTestList";
    /**
     * getTestList and getStudentTestList hold the same string, so code that compares against
     * either matches the same value.
     */
    String getTestList = "getStudentTestList";
    String ASSESSORUSERNAME = "studentDetailsForTest";
    String ASSESSORPSSWORD = "ASSESSORPSSWORD";
    String ACCESSORCURRENTDATE = "accessorcurrentdate";
    String ACCESSORLOGINTIME = "accessorlogintime";
    String ACCESSOR_NAME = "ACCESSOR_NAME";
    String ACCESSOR_ID = "ACCESSOR_ID";
    String ACCESSOR_EMAIL = "ACCESSOR_EMAIL";
    String ACCESSOR_BATCH_ID = "ACCESSOR_BATCH_ID";
    String saveAssessorTestData = "saveAssessorTestData";
    String ACCESSOR_STUDENT_ID = "ACCESSOR_STUDENT_ID";
    String ACCESSOR_TEST_ID = "ACCESSOR_TEST_ID";
    String ACCESSOR_TEST_STRT_TIME ="ACCESSOR_TEST_STRT_TIME";
    String macAddress = "macAddress";
    String geoLocation = "geoLocation";
    String updateActivityLog_ForSync = "updateActivityLog_ForSync";
    String testsubmitornot = "testsubmitornot";
    String BATCH_DATA = "BATCH_DATA";
    String STUDENTLISTBATCH_DATA = "STUDENTLISTBATCH_DATA";

    /**
     * These attribute keys are short lowercase strings, each distinct, and separate from the
     * request and storage keys above.
     */
    String AADHAR_UID_ATTR = "uid";
    String AADHAR_NAME_ATTR = "name";
    String AADHAR_GENDER_ATTR = "gender";
    String AADHAR_YOB_ATTR = "yob";
    String AADHAR_CO_ATTR = "co";
    String AADHAR_STATE_ATTR = "state";
    String AADHAR_DIST_ATTR = "dist";
    String AADHAR_VTC_ATTR = "vtc";
    String AADHAR_PO_ATTR = "po";
    String AADHAR_PC_ATTR = "pc";
    /**
     * isACCESSORTrue repeats the value of isTrue, so the two names are interchangeable wherever
     * the string itself is used.
     */
    String isACCESSORTrue = "isTrue";


}
