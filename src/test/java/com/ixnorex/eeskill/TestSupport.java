package com.ixnorex.eeskill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnorex.eeskill.Helper.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import assessmentserver.AssessmentServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it joins itself: the server stand-in on 127.0.0.1, screens opened from the
 * intents that the app starts, the main looper run while the server answers.
 */
public final class TestSupport {
    private static AssessmentServer server;

    private TestSupport() {
    }

    public static synchronized AssessmentServer server() throws Exception {
        if (server == null) {
            hostImageContent();
            server = new AssessmentServer(0, new File("stubs/server-data.json"), new File("target/uploads"));
            server.start();
            System.setProperty("eeskill.api.url", server.url());
        }
        // The user has granted what the app asks for at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.permissions);
        // ButterKnife's click debouncing is static; a test that ended mid-debounce leaves it off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // FileProvider keeps the storage roots of the first test; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return server;
    }

    /**
     * On Android, URL.getContent() of a photo file is its InputStream, as the app reads it; the
     * host JDK would give an AWT image source instead.
     */
    private static void hostImageContent() {
        try {
            URLConnection.setContentHandlerFactory(mimetype -> mimetype.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM
        }
    }

    /** Writes a small JPEG photo, as the camera app would. */
    public static void photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** What the server holds last of a function, in "requests" or "stored". */
    public static JsonObject last(String group, String function) throws Exception {
        JsonArray sent = server.state().getAsJsonObject(group).getAsJsonArray(function);
        assertNotNull(function, sent);
        return sent.get(sent.size() - 1).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView());
    }

    /** The message of the dialog shown last. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return texts(dialog.getWindow().getDecorView()).toString();
    }
}
