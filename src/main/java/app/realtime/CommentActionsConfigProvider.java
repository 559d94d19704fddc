/*
 * Contract for building a CommentActionsConfig from a Config plus caller-supplied comment action
 * customizations.
 */
package app.realtime;

import landaZo.common.api.model.customizations.OWCommentActionsCustomizations;
import landaZo.core.domain.model.config.Config;

import commentactions.CommentActionsConfig;

public interface CommentActionsConfigProvider {
    CommentActionsConfig create(final Config paramConfig,
            final OWCommentActionsCustomizations paramOWCommentActionsCustomizations);
}
