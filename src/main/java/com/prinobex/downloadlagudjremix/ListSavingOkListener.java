/*
 * Button listener for a ListSaving dialog whose onClick has an empty body, so it takes no action.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class ListSavingOkListener implements DialogInterface.OnClickListener {
    final ListSaving owner;

    ListSavingOkListener(ListSaving listSaving) {
        this.owner = listSaving;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
