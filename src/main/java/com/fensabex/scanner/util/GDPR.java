package com.fensabex.scanner.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Network extras for AdMobAdapter: non-personalised ads.
 */
public class GDPR {

    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
