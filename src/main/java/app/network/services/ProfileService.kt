package app.network.services

/**
 * The profile part of the SDK's API. The graph builds it with the others; no call of it is made
 * from the SDK's screens.
 */
interface ProfileService
