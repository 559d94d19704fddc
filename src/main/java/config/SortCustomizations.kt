package config

import landaZo.common.api.model.OWSortOption

/** The host app's titles for the sort options, and the option it starts with (null: the spot's). */
interface SortCustomizations {
    val entries: Map<OWSortOption, String>
    val sortOption: OWSortOption?
}
