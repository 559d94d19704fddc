/*
 * A view model keyed by WebViewFragment.Arguments that fills its own view and input roles, because
 * both delegate fields point at this instance. onInitResult does nothing beyond rejecting a null
 * argument. getEvents returns the base class's view events state.
 */
package app.seltetor;

import app.comment.repository.AuthorizationRepository;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.InitArgs;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

import landaZo.core.sample.ui.ConversationUiEvent;

public final class ConversationScreenPresenter extends BaseViewModel<WebViewFragment.Arguments> implements ConversationView, ConversationInputs, ConversationUiEvent {
    private ConversationInputs presenterView = this;
    private ConversationView viewDelegate = this;

    @Override
    public void onInitResult(InitArgs initializationArgs) {
        Intrinsics.checkNotNullParameter(initializationArgs, "initializationArgs");
    }

    @Override
    public StateFlow getEvents() {
        return getViewEventsState();
    }

    public ConversationScreenPresenter(AuthorizationRepository authorizationRepository) {
        super(authorizationRepository);
        // The null check runs only after super has already received the repository.
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
    }
}
