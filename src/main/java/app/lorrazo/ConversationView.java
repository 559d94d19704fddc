package app.lorrazo;

import app.viewmodel2.LabelsView;

public interface ConversationView extends LabelsView {
    /**
     * Single entry point for every ViewEvent subtype.
     */
    void onEvent(ViewEvent event);
}
