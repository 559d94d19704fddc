/*
 * Drives BaseCallback directly with hand-built Retrofit responses and failures, and reads the
 * outcome in two ways. A success reaches the subclass's handleResponse, while an HTTP error or a
 * failure is posted on the default EventBus as EventApiError, which this test instance receives
 * while registered between @Before and @After. Every call passes a null Call, so the outcome
 * depends only on the response or throwable.
 */
package com.tellador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseCallbackTest {
    /**
     * Holds the last error event received; it stays null when none was posted.
     */
    private BaseCallback.EventApiError error;
    private String handled;

    private final BaseCallback<String> callback = new BaseCallback<String>() {
        @Override
        protected void handleResponse(String response) {
            handled = response;
        }
    };

    /**
     * EventBus's default POSTING mode delivers on the posting thread, so the field is already set
     * when onResponse or onFailure returns.
     */
    @Subscribe
    public void onApiError(BaseCallback.EventApiError e) {
        error = e;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps this instance from receiving events meant for the next test's
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Retrofit's Response.error builds a raw response whose status message is "Response.error()",
     * which the status-line fallback below shows.
     */
    private static Response<String> errorResponse(int code, String json) {
        return Response.error(code, ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void successGoesToHandleResponse() {
        callback.onResponse(null, Response.success("ok"));
        assertEquals("ok", handled);
        assertNull(error);
    }

    @Test
    public void errorBodyDetailThenMessageThenStatusLine() {
        // When the body has both keys, "detail" is used and "message" is ignored.
        callback.onResponse(null, errorResponse(401, "{\"detail\":\"Invalid token\",\"message\":\"other\"}"));
        assertEquals(401, error.StatusCode);
        assertEquals("Invalid token", error.Message);

        callback.onResponse(null, errorResponse(400, "{\"message\":\"Username taken\"}"));
        assertEquals(400, error.StatusCode);
        assertEquals("Username taken", error.Message);

        // A body that is not JSON falls back to "HTTP Error <code> : <status message>".
        callback.onResponse(null, errorResponse(500, "not json"));
        assertEquals(500, error.StatusCode);
        assertEquals("HTTP Error 500 : Response.error()", error.Message);
        // No error response reaches handleResponse.
        assertNull(handled);
    }

    @Test
    public void failureCarriesTheExceptionMessage() {
        callback.onFailure(null, new IOException("timeout"));
        assertEquals("timeout", error.Message);

        // An exception with no message is reported as "Network Error".
        callback.onFailure(null, new IOException());
        assertEquals("Network Error", error.Message);
    }
}
