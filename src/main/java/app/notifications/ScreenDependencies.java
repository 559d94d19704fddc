package app.notifications;

import androidx.lifecycle.LiveData;

import app.viewmodel2.ViewStateHolder;

import n8.C_2;
import n8.L_2;
import n8.f_2;

/**
 * Bundles the repository, navigator, view state and flow state that a screen reads.
 */
public interface ScreenDependencies extends ViewStateHolder {
   L_2 getRepository();

   f_2 getNavigator2();

   LiveData getViewState();

   C_2 getFlowState();
}
