/* Stand-in for Facebook's SDK (a sign-in service, not rebuilt here): nothing to set up. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
