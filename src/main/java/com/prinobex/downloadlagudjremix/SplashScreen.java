/*
 * Shows a full-screen splash with a horizontal LayoutHolder in the loading area, then after
 * splashDelay milliseconds lets SearchLauncher open the search screen.
 */
package com.prinobex.downloadlagudjremix;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import ui.layout.LayoutHolder;

public class SplashScreen extends AppCompatActivity {
    private final int splashDelay = 2000;
    RelativeLayout loadingLayout;
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper.
     */
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature has to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        loadingLayout = findViewById(R.id.relativeloading);
        // The builder is given this activity, and the view it builds is shown inside
        // loadingLayout.
        LayoutHolder.Builder build = new LayoutHolder.Builder(this);
        build.setOrientation(LayoutHolder.Orientation.HORIZONTAL);
        build.setContainer(loadingLayout).show();
        // Runs once after 2000 ms unless onDestroy removes it first.
        handler.postDelayed(new SearchLauncher(this), splashDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends must not open the search screen.
        handler.removeCallbacksAndMessages(null);
    }
}
