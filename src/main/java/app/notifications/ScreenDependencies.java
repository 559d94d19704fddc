package app.notifications;

import androidx.lifecycle.LiveData;

import app.viewmodel2.ViewStateHolder;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Bundles the repository, navigator, view state and flow state that a screen reads.
 */
public interface ScreenDependencies extends ViewStateHolder {
   StateFlow getRepository();

   Flow getNavigator2();

   LiveData getViewState();

   SharedFlow getFlowState();
}
