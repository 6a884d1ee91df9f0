package cn.evvibex.second;

import android.os.Bundle;

/**
 * The voice command of the main screen's centre button: the home dial's own dictation, opened
 * as soon as the screen starts.
 */
public class VoiceActivity extends IndexActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startListen();
    }

    /** Opened over MainActivity: Back goes back there instead of the home dial's exit. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
