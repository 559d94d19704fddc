package remote

import app.network.services.ProfileService

class ProfileRepository(private val profileService: ProfileService)
