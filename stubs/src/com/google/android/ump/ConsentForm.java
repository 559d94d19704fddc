// Stand-in for Google's User Messaging Platform (UMP) SDK, not the real library: only the members
// the app calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
