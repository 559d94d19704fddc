/*
 * Predicate that passes only non-null indicators that are not Idle, so null and Idle both give
 * false.
 */
package app.viewmodel2

import db.LiveIndicatorType

internal object NonErrorFilter : (LiveIndicatorType?) -> Boolean {

    override fun invoke(liveIndicatorType: LiveIndicatorType?): Boolean {
        return liveIndicatorType != null && liveIndicatorType !is LiveIndicatorType.Idle
    }
}
