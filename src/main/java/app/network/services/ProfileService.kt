package app.network.services

/**
 * The user-profile part of the SDK's API. No screen of this build reads a profile, so it declares
 * no calls yet; the DI graph still creates it for ProfileRepository.
 */
interface ProfileService
