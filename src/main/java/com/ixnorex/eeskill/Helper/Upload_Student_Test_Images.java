package com.ixnorex.eeskill.Helper;

import com.ixnorex.eeskill.Services.Constants;

import java.io.File;
import java.io.IOException;

import okhttp3.MultipartBody;

/**
 * Uploads one image that the test screens saved in a student's folder, with its type, student,
 * test and capture time. Returns the server's reply, run off the main thread.
 */
public class Upload_Student_Test_Images {

    public static String doFileUpload(String fileName, String imageType, String folder, String studentId,
                                      String testId, String imageTime) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image_type", imageType)
                .addFormDataPart("student_id", studentId)
                .addFormDataPart("test_id", testId)
                .addFormDataPart("image_time", imageTime == null ? "" : imageTime);
        return Upload_Data.upload(Constants.str_uploadimage, new File(folder, fileName), form);
    }
}
