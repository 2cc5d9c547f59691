package com.example.mls.mdspaipan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start command (README): runs the app under Robolectric from its launcher, WelcomeActivity,
 * through the consent screen on a first start, to the main screen, and prints what each screen
 * shows. External storage is mounted, as on a device (Robolectric's default is unmounted). The
 * backend stand-in (stubs/) runs on a free loopback port while the app runs. Not part of the test
 * suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer backend = new StandInServer(0).start();
        // The app reads its backend address from this property, so it must be set before run()
        // builds the first screen.
        System.setProperty("mds.api.base_url", backend.baseUrl);
        System.out.println("backend stand-in at " + backend.baseUrl);
        try {
            run();
        } finally {
            backend.stop();
            System.clearProperty("mds.api.base_url");
        }
    }

    public static void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At most 10 hops. The walk ends early on MainActivity or when no further screen is
        // started.
        for (int step = 0; step < 10 && !(screen instanceof MainActivity); step++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                // Some screens start the next one only after posted work runs. Wait a little, then
                // run the main looper and look again.
                Thread.sleep(700);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
            }
            // The consent screen starts nothing by itself. It waits for the agree tap.
            if (next == null && screen instanceof PrivateNoteFormFirst) {
                print(screen);
                System.out.println("-> tapping 同意 (agree)");
                screen.findViewById(R.id.p_first_fw_agree_btn_tv).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) break;
            // Build the next screen from the started intent, so its extras reach it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        print(screen);
    }

    public static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<String>();
        collect(screen.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("  " + t);
    }

    public static void collect(View v, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String t = tv.getText().toString();
            // An empty field is listed by its hint, in brackets.
            if (t.length() == 0 && tv.getHint() != null) t = "[" + tv.getHint() + "]";
            // Texts longer than 80 characters are cut to 80, followed by an ellipsis.
            if (t.length() > 0) texts.add(t.length() > 80 ? t.substring(0, 80) + "…" : t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
