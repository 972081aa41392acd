package com.ixnorex.eeskill;

import android.app.Activity;

import com.ixnorex.eeskill.Activities.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the server stand-in, then the launcher activity under Robolectric; lets the
 * splash finish and prints the screen it reaches. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        System.out.println("Screen: " + TestSupport.screen(splash));
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        System.out.println("Screen: " + TestSupport.screen(TestSupport.follow(splash)));
    }
}
