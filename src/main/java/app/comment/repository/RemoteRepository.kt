package app.comment.repository

import remote.ProfileRepository

/** The profile data the SDK's screens would read, over ProfileRepository. */
class RemoteRepository(private val profileRepository: ProfileRepository)
