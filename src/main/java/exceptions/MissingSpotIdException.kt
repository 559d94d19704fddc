package exceptions

/** An SDK call made before a spot was activated. */
class MissingSpotIdException : Exception("No spot id: call activateSpot first")
