package manager

/**
 * The SDK's process-wide store. There is one per process, handed out by StoreFactory.
 */
class SdkStore internal constructor()
