package com.belvino.app.jangekachalha;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.belvino.app.jangekachalha.tapsell.TapsellInitializer;

/**
 * Stand-in for the game screen. In the shipped game this is the Qt engine's activity, which is
 * not rebuilt here: this plain Activity starts the SDK and arms the reminder as the game does, and
 * logs what the game is told.
 */
public class RPGGameActivity extends Activity {
    private static final String TAG = "RPGGameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the reminder is armed, in the same order the game uses.
        TapsellInitializer.Initialize(this);
        new AlarmManagerBReceiver().startNotificationService(this);
    }

    /**
     * Static, so it can be called without an activity instance. Here it only logs the id.
     */
    public static void tapsellStuffPurchased(String id) {
        Log.i(TAG, "game told of purchase " + id);
    }

    /**
     * The score is read from TapsellInitializer at call time, not passed in.
     */
    public static void tapsellCurrentScoreChanged() {
        Log.i(TAG, "game told of score " + TapsellInitializer.getCurrentScore());
    }
}
