package contract;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Streams of the zoom screen: a signal to close, and the URL of the image to show.
 */
public interface ViewModelEvents {
    SharedFlow getUiState();

    StateFlow getImageUrl();
}
