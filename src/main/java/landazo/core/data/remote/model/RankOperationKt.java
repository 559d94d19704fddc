/*
 * Maps each rank operation to the analytics event logged for it: a plain like or dislike goes to
 * the rank up or rank down click, and each toggle form goes to the matching undo event.
 */
package landaZo.core.data.remote.model;

import kotlin.NoWhenBranchMatchedException;

import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class RankOperationKt {
    public static final AnalyticEventType toAnalyticsEventType(RankOperation operation) {
        AnalyticEventType type;
        // A null operation throws NullPointerException at this switch, which matters because
        // getUserRankOperation can return null.
        switch (operation) {
            case RANK_LIKE:
                type = AnalyticEventType.COMMENT_RANK_UP_BUTTON_CLICKED;
                break;
            case RANK_LIKE_TOGGLE:
                type = AnalyticEventType.COMMENT_RANK_UP_UNDO_BUTTON_CLICKED;
                break;
            case RANK_DISLIKE:
                type = AnalyticEventType.COMMENT_RANK_DOWN_BUTTON_CLICKED;
                break;
            case RANK_DISLIKE_TOGGLE:
                type = AnalyticEventType.COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return type;
    }
}
