/*
 * Turns zoom arguments into a full image URL and forwards close requests. onArgsReceived builds
 * the URL from the image id and publishes it on the imageUrl state flow, which starts as null.
 * onUiEvent turns a close or back event into a single Unit emission on the shared flow that
 * getUiState returns.
 */
package landaZo.core.presentation.flow.zoom;

import kotlin.Unit;

import contract.ViewModelActions;
import contract.ViewModelEvents;

import app.comment.repository.AuthorizationRepository;
import app.viewmodel2.BaseViewModel;
import app.realtime.ViewExtensionsKt;
import app.viewmodel2.InitArgs;

import kotlin.text.StringsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as its own actions and events handler, so getActions and getModel both return this.
 */
public final class FullScreenImageViewModel extends BaseViewModel<ZoomFragment.Arguments> implements ViewModelEvents, ZoomActions, ViewModelActions {

    private final ZoomActions actions;
    private final ViewModelEvents events;
    /**
     * No replay and a one-item buffer: tryEmit succeeds while the slot is free, and with no
     * collector the Unit is discarded, not stored.
     */
    private MutableSharedFlow uiEventChannel;
    private final SharedFlow uiEvents;
    private MutableStateFlow imageUrlState;
    private final StateFlow imageUrl;

    public FullScreenImageViewModel(AuthorizationRepository authorizationRepository) {
        super(authorizationRepository);
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
        this.actions = this;
        this.events = this;
        this.uiEventChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.uiEvents = FlowKt.asSharedFlow(uiEventChannel);
        // Holds null until onArgsReceived publishes a URL.
        this.imageUrlState = StateFlowKt.MutableStateFlow(null);
        this.imageUrl = imageUrlState;
    }

    /**
     * The host comes from the system property named by IMAGE_HOST_PROPERTY when it is set,
     * otherwise from a fixed default.
     */
    private final String buildImageUrl(String imageId) {
        // Every "#" in the id becomes "avatars/", and the match is case-sensitive. For
        // example, "#abc" yields "f_png/avatars/abc" after the host part.
        return System.getProperty(ViewExtensionsKt.IMAGE_HOST_PROPERTY, "https://images.vendor.example/") + "image/upload/f_png/" + StringsKt.replace(imageId, "#", "avatars/", false);
    }

    @Override
    public void onUiEvent(UiEvent uiEvent) {
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        // Close and back are handled alike; every other UiEvent is ignored.
        if (Intrinsics.areEqual(uiEvent, UiEvent.OnCloseButtonClicked.INSTANCE) ? true : Intrinsics.areEqual(uiEvent, UiEvent.OnBackPressedClicked.INSTANCE)) {
            this.uiEventChannel.tryEmit(Unit.INSTANCE);
        }
    }

    @Override
    public void onInitResult(InitArgs initializationArgs) {
        Intrinsics.checkNotNullParameter(initializationArgs, "initializationArgs");
    }

    @Override
    public SharedFlow getUiState() {
        return this.uiEvents;
    }

    @Override
    public ViewModelEvents getModel() {
        return this.events;
    }

    @Override
    public ZoomActions getActions() {
        return this.actions;
    }

    @Override
    public StateFlow getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Each call replaces the published URL, so the latest arguments win.
     */
    @Override
    public void onArgsReceived(ZoomFragment.Arguments args) {
        Intrinsics.checkNotNullParameter(args, "args");
        String url = buildImageUrl(args.getImageId());
        this.imageUrlState.setValue(url);
    }
}
