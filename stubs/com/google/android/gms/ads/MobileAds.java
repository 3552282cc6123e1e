// Stand-in for the Google Mobile Ads SDK entry point, which no registry here serves: it starts no
// ads service and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
