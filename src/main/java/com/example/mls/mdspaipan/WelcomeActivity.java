/*
 * Entry screen that sends the user either to the first-run privacy form or, after a splash delay,
 * to MainActivity, depending on the flag from AppSettings.getBzPravcy. The splash path starts a
 * DelayedSplashThread. ActivityHandler holds the activity weakly and reacts to message 12367 by
 * calling onDelayFinished, which opens MainActivity.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.hints.ApiConfig;
import app.hints.AppSettings;
import app.ui.DelayedSplashThread;
import app.util.TextHelper;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends Activity {
    /**
     * This handler is created during field initialisation, so it binds to the Looper of the thread
     * that constructs the activity.
     */
    public ActivityHandler handler=new ActivityHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean bzPrivacy= AppSettings.getBzPravcy(this);
        // When the flag is false, the welcome layout is never set and no splash thread starts;
        // control passes straight to PrivateNoteFormFirst.
        if(!bzPrivacy){
            TextHelper.startActivityAndFinish(this, PrivateNoteFormFirst .class);

        }
        else {
            setContentView(R.layout.activity_welcome);
            // Resets the shared static ApiConfig.tk on each splash launch, before the delay thread
            // starts.
            ApiConfig.tk = 0;

            DelayedSplashThread delayedSplashThread = new DelayedSplashThread(WelcomeActivity.this);
            delayedSplashThread.start();
        }
    }

    public static void onDelayFinished(WelcomeActivity instance) {
        instance.startMainActivity();
    }

    public final void startMainActivity(){
        TextHelper.startActivityAndFinish(this, MainActivity.class);
    }

    public static class ActivityHandler extends Handler {

        /**
         * The reference is weak so that a pending message does not keep a destroyed activity from
         * being garbage collected.
         */
        public WeakReference<WelcomeActivity> activityRef;

        public ActivityHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                // The activity is already gone, so there is nothing to do.
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Only what == 12367 leads to MainActivity; any other message just falls through to
            // the base handler.
            if (msg.what == 12367) {
                onDelayFinished(activity);
            }
            super.handleMessage(msg);
        }
    }
}
