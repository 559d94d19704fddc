package landaZo.common.api.model.settings.lorrazo

/** Callbacks a host gives the pre-conversation when it shows the conversation itself. */
interface OWLorraZoActionsCallbacks
