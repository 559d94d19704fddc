/*
 * Names the two states of a report-reasons popup, with an entry list built once from values().
 */
package landaZo.core.presentation.flow.reportreasons.screens.popup.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

@Keep
public enum PopupViewState {
    CANCEL,
    THANK_YOU;
    
    private static final EnumEntries<PopupViewState> entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries<PopupViewState> getEntries() {
        return entries;
    }
}
