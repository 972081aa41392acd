/*
 * Static helpers used across the app: build the JSON request payload sent to the server, check
 * connectivity, read a device id, show an OK alert, turn a photo's EXIF orientation into degrees
 * and apply the bundled SF Pro Text typefaces.
 */
package com.ixnorex.eeskill.Helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

/**
 * Shared helpers: the server payload, network state, device id, alerts, photo orientation and the
 * SF Pro Text faces kept in assets/fonts.
 */
public class Utils {

    /**
     * The seven runtime permissions the app works with: camera, external storage read and write,
     * fine and coarse location, audio recording and phone state.
     */
    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * One JSON object: the function name, device and token, then members, which is already a list
     * of JSON members (or empty) and is spliced in as given.
     */
    public static String getRequestDataString(String functionName, String macAddress, String accessToken, String members) {
        // Values go between the quotes as given; for functionName login, macAddress m, accessToken
        // t and members "id":5 the result is
        // {"functionName":"login","macAddress":"m","accessToken":"t","id":5}.
        String data = "{\"functionName\":\"" + functionName + "\",\"macAddress\":\"" + macAddress
                + "\",\"accessToken\":\"" + accessToken + "\"";
        // Null or blank members adds nothing, so no dangling comma comes before the closing brace.
        if (members != null && !members.trim().isEmpty()) {
            data += "," + members;
        }
        return data + "}";
    }

    public static boolean networkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The IMEI where it can be read, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String imei_get(Context context) {
        String id = null;
        try {
            // Reading the device id can throw, for instance without phone-state permission; the
            // catch lets the Android id fallback below run instead.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = manager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: an empty string when neither id can be read.
        return id == null ? "" : id;
    }

    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * The rotation in degrees that the photo's EXIF orientation asks for.
     */
    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        try {
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Orientations other than the three rotations, mirrored ones included, give 0, as does
            // a file that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Typeface getSFProTextRegularFont(Context context) {
        // Each call loads a fresh Typeface from the asset file; the path must match a file under
        // assets/fonts or creation throws.
        return Typeface.createFromAsset(context.getAssets(), "fonts/SFProText-Regular.ttf");
    }

    public static void setSFProTextRegularFont(Context context, TextView view) {
        view.setTypeface(getSFProTextRegularFont(context));
    }

    public static void setSFProTextBoldFont(Context context, TextView view) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProText-Bold.ttf"));
    }

    public static void setSFProTextMediumFont(Context context, TextView view) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProText-Medium.ttf"));
    }
}
