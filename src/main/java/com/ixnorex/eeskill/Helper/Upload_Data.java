package com.ixnorex.eeskill.Helper;

import android.os.Environment;

import com.ixnorex.eeskill.Services.Constants;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file of Pictures/NSDC_EESKILL by name: videos (.mp4) to the video address, the
 * rest to the image address. Returns the server's reply, run off the main thread.
 */
public class Upload_Data {

    public static String doFileUpload(String fileName) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/NSDC_EESKILL/" + fileName);
        String path = fileName.endsWith(".mp4") ? Constants.str_uploadimageaccessor : Constants.str_uploadimage;
        return upload(path, file, new MultipartBody.Builder().setType(MultipartBody.FORM));
    }

    /**
     * Posts the file as the multipart part "uploaded_file", beside the parts already in form.
     */
    static String upload(String path, File file, MultipartBody.Builder form) throws IOException {
        form.addFormDataPart("uploaded_file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .url(System.getProperty("eeskill.api.url", Constants.API_URL) + path)
                .post(form.build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string().trim();
        }
    }
}
