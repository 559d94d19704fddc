package contract;

import landaZo.core.presentation.flow.zoom.ZoomActions;

/**
 * What the zoom screen sees of its view model: the calls it makes and the streams it reads.
 */
public interface ViewModelActions {
    ZoomActions getActions();

    ViewModelEvents getEvents();
}
