package ui

import kotlinx.coroutines.flow.StateFlow

/** The social reviews summary state that the view renders. */
interface ContentOwnerBinding {
    val uiState: StateFlow<UiState>
}
