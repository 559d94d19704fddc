package landaZo.core.data.remote.model.requests

import B6.c_2

/**
 * Star count as a plain Int. No range is checked here.
 */
data class RateRequest(@c_2("stars") val stars: Int)
