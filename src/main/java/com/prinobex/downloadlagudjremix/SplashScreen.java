package com.prinobex.downloadlagudjremix;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ui.layout.LayoutHolder;

/**
 * Shows the launch screen for about two seconds, then hands over to SearchActivity.
 */
public class SplashScreen extends AppCompatActivity {
    private final int splashDelay = 2000;
    RelativeLayout loadingLayout;
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or the call
        // throws.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set as both value and mask.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splash);
        ImageView imageView = findViewById(R.id.imageView);
        loadingLayout = findViewById(R.id.relativeloading);
        LayoutHolder.Builder build = new LayoutHolder.Builder(this);
        build.setOrientation(LayoutHolder.Orientation.HORIZONTAL);
        build.setContainer(loadingLayout).show();
        // The delay is 2000 ms, the same value as splashDelay.
        handler.postDelayed(new SearchLauncher(this), 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends must not open the search screen.
        handler.removeCallbacksAndMessages(null);
    }
}
