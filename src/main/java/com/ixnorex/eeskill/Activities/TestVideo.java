/*
 * Shows a screen with one button. A click creates a Video folder under the app folder in the
 * public Pictures directory and resolves a fixed file name to a File in the app folder through
 * getOutputMediaFile. initView runs from onPostCreate, after onCreate has set the layout, so the
 * button lookup finds a view. Only directories are created; no file is read or written.
 */
package com.ixnorex.eeskill.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ixnorex.eeskill.R;

import java.io.File;

public class TestVideo extends Base_Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Button btn_compress = (Button) findViewById(R.id.btn_compress);
        btn_compress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storePath = Environment.getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_PICTURES) + "/NSDC_EESKILL/";

                String storePathvideo = Environment.getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_PICTURES) + "/NSDC_EESKILL/Video/";

                // mkdirs creates the app folder and its Video subfolder together when either is
                // missing.
                File f = new File(storePathvideo);
                if (!f.exists()) {
                    f.mkdirs();
                }
                String VDO_FNAME="vid_19_599.mp4";
                String destPath=storePath+ File.separator+ VDO_FNAME;


                String srcPath=storePathvideo+File.separator+ VDO_FNAME;

                // For the fixed name this yields a File at Pictures/NSDC_EESKILL/vid_19_599.mp4,
                // or null when that folder cannot be created.
                File f1 = getOutputMediaFile(VDO_FNAME);
                if (f1 != null) {
                    f1.exists();
                }
            }
        });
    }

    /**
     * Returns a File handle for fileName inside the app folder under public Pictures and creates
     * the folder on first use. The file itself is not created, and null means the folder could not
     * be made.
     */
    private File getOutputMediaFile(String fileName) {

        // External storage location
        String storePath = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES) + "/NSDC_EESKILL/";


        // File drops the trailing slash of storePath, so getPath plus File.separator gives exactly
        // one slash before the file name.
        File mediaStorageDir = new File(storePath);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returns false when the folder could not be made, for example when external
            // storage is missing or read-only, so the caller gets null instead of an unusable
            // path.
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + fileName);
        return mediaFile;
    }
}
