package landaZo.core

import androidx.core.content.FileProvider

/**
 * A distinct subclass gets its own manifest provider entry, separate from any host-app
 * FileProvider.
 */
internal class OWFileProvider : FileProvider(0)
