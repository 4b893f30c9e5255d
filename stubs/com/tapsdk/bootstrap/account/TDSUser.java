// Stand-in for the TapTap SDK's user account: no account service here; logOut is only logged.
package com.tapsdk.bootstrap.account;

import android.util.Log;

public class TDSUser {
    public static void logOut() {
        Log.i("TDSUser", "logOut");
    }
}
