// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.api.data;

public enum FetchDemandResult {
    SUCCESS, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID, INVALID_SIZE, INVALID_CONTEXT, INVALID_AD_OBJECT,
    INVALID_HOST_URL, NETWORK_ERROR, TIMEOUT, NO_BIDS, SERVER_ERROR;

    public static FetchDemandResult parseErrorMessage(String message) {
        if (message == null) return SERVER_ERROR;
        if (message.contains("No bids")) return NO_BIDS;
        if (message.contains("Timeout")) return TIMEOUT;
        if (message.contains("Network")) return NETWORK_ERROR;
        return SERVER_ERROR;
    }
}
