/*
 * Updates a Reactions snapshot locally. A vote or an undo adjusts the item scores, then every
 * item's percentage is rebuilt from the new score sum through recomputed and percentageOf. Each
 * function returns a new copy.
 */
package landaZo.core.domain.model

// Optimistic helpers used for showing immediate user interaction when vote/rollback.
private const val PERCENT_MULTIPLIER = 100

internal fun Reactions.applyOptimisticVote(newReactionId: String): Reactions {
    val previousReactionId = myReactionId
    // Voting again for the current reaction changes nothing and returns the receiver itself.
    if (newReactionId == previousReactionId) return this

    val previousTotal = totalReacted
    // Switching reactions keeps the user count, so only a first vote adds one.
    val newTotalReacted = (previousTotal + if (previousReactionId == null) 1 else 0).coerceAtLeast(0)

    val adjustedScores = items.associate { item ->
        val adjustedScore = when (item.id) {
            newReactionId -> item.score + 1
            // The early return above means this branch only removes an old, different vote, and
            // the score stays at zero or above.
            previousReactionId -> (item.score - 1).coerceAtLeast(0)
            else -> item.score
        }
        item.id to adjustedScore
    }

    // Percentages come from the sum of the adjusted scores, not from totalReacted; for example,
    // scores 3 and 1 give 75 and 25.
    val newTotalScore = adjustedScores.values.sum()

    val updatedItems = items.map { item ->
        item.recomputed(
            newScore = adjustedScores.getValue(item.id),
            totalScore = newTotalScore,
            selected = item.id == newReactionId
        )
    }

    return copy(
        items = updatedItems,
        totalReacted = newTotalReacted,
        myReactionId = newReactionId
    )
}

internal fun Reactions.applyOptimisticUndo(): Reactions {
    // With no current reaction there is nothing to undo.
    val currentReactionId = myReactionId ?: return this

    val newTotalReacted = (totalReacted - 1).coerceAtLeast(0)

    val adjustedScores = items.associate { item ->
        val wasMine = item.id == currentReactionId
        val adjustedScore = if (wasMine) (item.score - 1).coerceAtLeast(0) else item.score
        item.id to adjustedScore
    }

    val newTotalScore = adjustedScores.values.sum()

    val updatedItems = items.map { item ->
        item.recomputed(
            newScore = adjustedScores.getValue(item.id),
            totalScore = newTotalScore,
            selected = false
        )
    }

    return copy(
        items = updatedItems,
        totalReacted = newTotalReacted,
        myReactionId = null
    )
}

private fun ReactionItem.recomputed(
    newScore: Int,
    totalScore: Int,
    selected: Boolean
): ReactionItem = copy(
    score = newScore,
    percentage = percentageOf(newScore, totalScore),
    selected = selected
)

/**
 * Integer division truncates, so 1 of 3 gives 33 and shares can sum below 100; a total of zero or
 * less gives 0.
 */
internal fun percentageOf(score: Int, total: Int): Int = if (total <= 0) {
    0
} else {
    (score * PERCENT_MULTIPLIER) / total
}
