package com.pelleza;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * Activity base that streams its intents: the one it was started with, then each new one.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The BehaviorRelay replays the last intent, so a subscriber that comes after onCreate still
     * gets the current one.
     */
    private final StreamRelay<Intent> intents = new StreamRelay<>(BehaviorRelay.create());

    public final StreamRelay<Intent> getIntents() {
        return this.intents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted after super.onCreate, so subscribers see a created activity.
        this.intents.emit(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent() already returns the new intent when subscribers
        // react.
        setIntent(intent);
        this.intents.emit(intent);
    }
}
