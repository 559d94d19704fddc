package app.comment.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.H_2;

import java.util.List;

import state.EventStream;
import state.ReadOnlyState;

import app.viewmodel2.ViewStateHolder;

/**
 * Exposes the comment screen's state through getters only. Most return LiveData. Some use ReadOnlyState
 * or EventStream, and getLifecycleState uses H_2. getText and getSelectedLabels return plain
 * values instead.
 */
public interface CommentViewModel extends ViewStateHolder {
    LiveData getAddMentionState();

    LiveData getArticleState();

    LiveData getAvatarState();

    LiveData getCameraState();

    LiveData getCameraVisibility();

    ReadOnlyState getRepliesList();

    LiveData getCharacterCount();

    LiveData getErrorState();

    LiveData getFocusState();

    LiveData getGifState();

    EventStream getContentState();

    ReadOnlyState getThemeState();

    EventStream getHeaderState();

    EventStream getNicknameState();

    LiveData getGifVisibility();

    EventStream getThreadState();

    List getSelectedLabels();

    LiveData getImageSelection();

    LiveData getImageState();

    EventStream getTitleState();

    LiveData getKeyboardState();

    EventStream getUserProfile();

    LiveData getLabelsState();

    String getText();

    LiveData getLoadingState();

    LiveData getLoginState();

    LiveData getMentionsState();

    LiveData getPlaceholderState();

    LiveData getPostButtonState();

    LiveData getRatingState();

    H_2 getLifecycleState();

    LiveData getRetryState();

    ReadOnlyState getVisibilityState();

    LiveData getSendState();

    LiveData getSpanState();

    LiveData getSubmitState();

    LiveData getTextSpanState();

    LiveData getVisibleState();
}
