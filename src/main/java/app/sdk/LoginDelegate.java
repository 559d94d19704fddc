package app.sdk;

import android.content.Context;

/**
 * The host app's login: the SDK asks it to show its own login screen when a user must sign in.
 */
public interface LoginDelegate {

    void startLoginUIFlow(Context activityContext);
}
