/*
 * Receives the outcome of a download lookup: a success message, error text, or unavailability
 * details.
 */
package com.tellador.interfaces;

import com.tellador.model.DownloadInfo;

public interface DownloadCallback {

    void onSuccess(String message);

    void onError(String error);

    void onDownloadUnavailable(DownloadInfo info);

}
