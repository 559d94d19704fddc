package remote

import app.network.services.ProfileService

/** Remote access to user profiles (see ProfileService). */
class ProfileRepository(private val profileService: ProfileService)
