package contract;

import landaZo.core.presentation.flow.zoom.ZoomActions;
import landaZo.core.sample.ui.ConversationUiEvent;

/**
 * What the zoom screen sees of its view model: the calls it makes and the streams it reads.
 */
public interface ViewModelActions extends ConversationUiEvent {
    ZoomActions getActions();

    ViewModelEvents getModel();
}
