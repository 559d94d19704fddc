/*
 * Callback that receives an AppealUiEvent as its single result value.
 */
package app.seltetor;

import app.appeal.AppealUiEvent;

public interface AuthorizationListener {
    void onResult(AppealUiEvent result);
}
