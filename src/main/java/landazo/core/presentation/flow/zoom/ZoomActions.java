/*
 * Declares the two inputs a zoom view model accepts: arguments and UI events.
 */
package landaZo.core.presentation.flow.zoom;

public interface ZoomActions {
    void onArgsReceived(ZoomFragment.Arguments args);

    void onUiEvent(UiEvent uiEvent);
}
