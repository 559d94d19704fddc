/*
 * View-model contract that exposes conversation state as untyped LiveData streams, one for each UI
 * concern such as comments, tabs, user, logo, empty state and URL, plus a comment-actions
 * configuration that is returned directly rather than observed.
 */
package app.lorrazo;

import androidx.lifecycle.LiveData;

import app.viewmodel2.ConversationViewModelContract;

import commentactions.CommentActionsConfig;

public interface ConversationViewModel extends ConversationViewModelContract {
    LiveData getCommentLiveData();

    LiveData getCommentsLiveData();

    LiveData getCtaButtonLiveData();

    LiveData getStyleLiveData();

    LiveData getTabLiveData();

    LiveData getCommunityQuestionLiveData();

    LiveData getUserLiveData();

    LiveData getLogoLiveData();

    LiveData getEmptyStateLiveData();

    LiveData getCommentsEnabledLiveData();

    LiveData getUrlLiveData();

    LiveData getCommunityGuidelinesStyleLiveData();

    /**
     * Returned as a plain value, so a change to it is not pushed to observers the way the LiveData
     * streams are.
     */
    CommentActionsConfig getCommentActionsConfig();
}
