// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.api.data;

public enum InitializationStatus { SUCCEEDED, SERVER_STATUS_WARNING, FAILED }
