package callbacks

/** Callbacks a host gives the full-screen conversation flow. */
interface FlowActionsCallback
