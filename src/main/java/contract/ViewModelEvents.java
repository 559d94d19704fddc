package contract;

import kotlin.Unit;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Streams of the zoom screen: a signal to close, and the URL of the image to show.
 */
public interface ViewModelEvents {
    SharedFlow<Unit> getUiState();

    StateFlow<String> getImageUrl();
}
