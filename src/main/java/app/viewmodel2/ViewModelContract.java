/*
 * Extends the base view state with what a conversation view model exposes. It offers C_2 getters
 * for each settings section, the article, login status, loading, errors, events, config and user,
 * plus label lookups, auth state, a tracker and a way to observe state.
 */
package app.viewmodel2;

import androidx.lifecycle.C_2;
import androidx.lifecycle.w_2;

import java.util.Map;

import app.actions.CommentActionsConfig;

import app.state.ConfigModel;

import landaZo.core.domain.model.CommentLabelConfig;
import landaZo.core.domain.model.CommentLabels;

public interface ViewModelContract extends ViewStateHolder {
    CommentLabelConfig getCommentLabelConfig(CommentLabels commentLabels);

    CommentActionsConfig getAuthState();

    C_2 getLorraZoLive();

    C_2 getConversationLive();

    C_2 getCommentThreadLive();

    C_2 getCommentCreationLive();

    C_2 getViewableModeLive();

    boolean isUserLoggedIn();

    C_2 getLoginStatusLive();

    C_2 getArticleLive();

    C_2 getAdditionalLive();

    C_2 getErrorLive();

    void observeState(w_2 observer);

    ConfigModel getTracker();

    C_2 getLoadingLive();

    C_2 getEventsLive();

    Map getLabels();

    C_2 getConfigLive();

    C_2 getUserLive();
}
