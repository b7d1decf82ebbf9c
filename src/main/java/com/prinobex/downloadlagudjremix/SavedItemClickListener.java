/*
 * Opens PlayerSaving for the tapped saved file, passing its path under BisaPlay and its name under
 * BisaNama.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;

class SavedItemClickListener implements AdapterView.OnItemClickListener {
    final ListSaving saving;
    final ArrayList<String> items;

    SavedItemClickListener(ListSaving saving, ArrayList<String> list) {
        this.saving = saving;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // File("sdcard/Download") prints as written, so "song.mp3" gives the relative path
        // "sdcard/Download/song.mp3".
        String path = new File("sdcard/Download") + "/" + items.get(position);
        String name = items.get(position);
        Intent intent = new Intent(saving, PlayerSaving.class);
        intent.putExtra("BisaPlay", path);
        intent.putExtra("BisaNama", name);
        saving.startActivity(intent);
    }
}
