package com.tellador.net;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback.
 *
 * Handles HTTP connection and response errors. Failing connection posts a EventApiError.
 *
 * Failed response (non-2xx status) will parse the JSON body for Detail or Message values.
 */
public abstract class BaseCallback<T> implements Callback<T> {
    /**
     * HTTP status code.
     */
    protected int statusCode;

    /**
     * Get error message from response body.
     */
    protected String getErrorMessageFromResponse(Response<T> response) {
        try {
            // Parse the error object
            com.tellador.model.Error error = new Gson().fromJson(response.errorBody().charStream(), com.tellador.model.Error.class);
            String errorMessage = error.getDetail();

            // If error message is set, return message
            if (errorMessage != null && errorMessage.length() > 0) {
                return errorMessage;
            }

            // Use message instead
            errorMessage = error.getMessage();

            // Check the message string
            if (errorMessage != null && errorMessage.length() > 0) {
                return errorMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "HTTP Error " + response.code() + " : " + response.message();
    }

    /**
     * Error call.
     *
     * Posts a EventApiError.
     *
     * @param message Error message to pass to the EventApiError.
     */
    protected void onError(String message) {
        // Create API error event
        final EventApiError e = new EventApiError();
        e.StatusCode = statusCode;
        e.Message = message;

        // Post error event
        EventBus.getDefault().post(e);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String message;

        // Copy the error message, or post default error
        if (t != null && t.getMessage() != null) {
            message = t.getMessage();
        } else {
            message = "Network Error";
        }

        // Post message as failure
        onError(message);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Store response status code
        statusCode = response.code();

        // Check if the server accepted the request
        if (response.isSuccessful()) {
            handleResponse(response.body());
        } else {
            // Request failed, use error message from response for EventApiError
            onError(getErrorMessageFromResponse(response));
        }
    }

    /**
     * Handle successful response data.
     *
     * @param response API response.
     */
    protected abstract void handleResponse(T response);

    /**
     * API error event.
     */
    public class EventApiError {
        public int StatusCode;
        public String Message;
    }
}
