package app.comment.ui;

import androidx.lifecycle.C_2;
import androidx.lifecycle.H_2;

import java.util.List;

import state.EventStream;
import state.ReadOnlyState;

import app.viewmodel2.ViewStateHolder;

/**
 * Exposes the comment screen's state through getters only. Most return C_2. Some use ReadOnlyState
 * or EventStream, and getLifecycleState uses H_2. getText and getSelectedLabels return plain
 * values instead.
 */
public interface CommentViewModel extends ViewStateHolder {
    C_2 getAddMentionState();

    C_2 getArticleState();

    C_2 getAvatarState();

    C_2 getCameraState();

    C_2 getCameraVisibility();

    ReadOnlyState getRepliesList();

    C_2 getCharacterCount();

    C_2 getErrorState();

    C_2 getFocusState();

    C_2 getGifState();

    EventStream getContentState();

    ReadOnlyState getThemeState();

    EventStream getHeaderState();

    EventStream getNicknameState();

    C_2 getGifVisibility();

    EventStream getThreadState();

    List getSelectedLabels();

    C_2 getImageSelection();

    C_2 getImageState();

    EventStream getTitleState();

    C_2 getKeyboardState();

    EventStream getUserProfile();

    C_2 getLabelsState();

    String getText();

    C_2 getLoadingState();

    C_2 getLoginState();

    C_2 getMentionsState();

    C_2 getPlaceholderState();

    C_2 getPostButtonState();

    C_2 getRatingState();

    H_2 getLifecycleState();

    C_2 getRetryState();

    ReadOnlyState getVisibilityState();

    C_2 getSendState();

    C_2 getSpanState();

    C_2 getSubmitState();

    C_2 getTextSpanState();

    C_2 getVisibleState();
}
