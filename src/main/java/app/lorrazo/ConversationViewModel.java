package app.lorrazo;

import androidx.lifecycle.LiveData;

import app.viewmodel2.ViewModelContract;

import theme.ThemeParams;

/**
 * LiveData is raw here, so callers get Object values and must cast to whatever each stream emits.
 */
public interface ConversationViewModel extends ViewModelContract {
    LiveData getCommentLiveData();

    LiveData getCommentsLiveData();

    LiveData getErrorLiveData();

    LiveData getLoginPromptLiveData();

    LiveData getSortLiveData();

    LiveData getTabLiveData();

    LiveData getCommunityQuestionLiveData();

    LiveData getUserLiveData();

    ThemeParams getThemeParams();

    LiveData getEmptyStateLiveData();

    LiveData getShowMoreLiveData();
}
