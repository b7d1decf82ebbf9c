/*
 * Opens the search screen from the splash screen and finishes the splash, so back does not return
 * to it.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;

class SearchLauncher implements Runnable {
    final SplashScreen screen;

    SearchLauncher(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent intent = new Intent(screen, SearchActivity.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
