package app.requests.migrations;

import util.callback.Task;

/**
 * Base for migrations of the 'requests' table, each keyed by a start and an end schema version.
 */
public abstract class BaseRequestsMigration extends Task
{

    /**
     * @param startVersion The start version
     * @param endVersion   The end version
     */
    public BaseRequestsMigration(int startVersion, int endVersion)
    {
        super(startVersion, endVersion);
    }

}
