/*
 * Gives access to three shared components: a repository, a configuration and a logger.
 */
package provider;

import config.Config;

import data.Repository;

import logging.Logger;

public interface ComponentsProvider {
    Repository getRepository();

    Config getConfig();

    Logger getLogger();
}
