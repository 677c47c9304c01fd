package com.elnedor.learnfruitskids;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the user to the app store's search for this publisher's apps, found by the prefix that
 * this app's own id shares with them, and closes.
 */
public class other_apps extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the last dot-separated part of the id, so com.elnedor.learnfruitskids searches for
        // com.elnedor. An id with no dot would make substring throw.
        String publisher = getPackageName().substring(0, getPackageName().lastIndexOf('.'));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + publisher)));
        finish();
    }
}
