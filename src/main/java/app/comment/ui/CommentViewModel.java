/*
 * A view reads comment screen state from here and subscribes to the returned holders; the
 * interface declares no setters. The return types are raw, so the value type inside each holder is
 * not declared here and observers must cast what they receive.
 */
package app.comment.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.viewmodel2.ViewStateHolder;

/**
 * Exposes the comment screen's state through getters only. Most return LiveData. Some use StateFlow
 * or SharedFlow, and getLifecycleState uses MediatorLiveData. getText and getSelectedLabels return plain
 * values instead.
 */
public interface CommentViewModel extends ViewStateHolder {
    LiveData getAddMentionState();

    LiveData getArticleState();

    LiveData getAvatarState();

    LiveData getCameraState();

    LiveData getCameraVisibility();

    /**
     * A StateFlow always has a current value for a new collector; the SharedFlow getters need not.
     */
    StateFlow getRepliesList();

    LiveData getCharacterCount();

    LiveData getErrorState();

    LiveData getFocusState();

    LiveData getGifState();

    SharedFlow getContentState();

    StateFlow getThemeState();

    SharedFlow getHeaderState();

    SharedFlow getNicknameState();

    LiveData getGifVisibility();

    SharedFlow getThreadState();

    List getSelectedLabels();

    LiveData getImageSelection();

    LiveData getImageState();

    SharedFlow getTitleState();

    LiveData getKeyboardState();

    SharedFlow getUserProfile();

    LiveData getLabelsState();

    /**
     * A plain value read at call time; it sends no notification, so callers must read it again to
     * see changes.
     */
    String getText();

    LiveData getLoadingState();

    LiveData getLoginState();

    LiveData getMentionsState();

    LiveData getPlaceholderState();

    StateFlow getPostButtonState();

    LiveData getRatingState();

    /**
     * MediatorLiveData extends MutableLiveData, so whoever holds this reference can also set its
     * value or add sources to it.
     */
    MediatorLiveData getLifecycleState();

    LiveData getRetryState();

    StateFlow getVisibilityState();

    LiveData getSendState();

    LiveData getSpanState();

    LiveData getSubmitState();

    LiveData getTextSpanState();

    LiveData getVisibleState();
}
