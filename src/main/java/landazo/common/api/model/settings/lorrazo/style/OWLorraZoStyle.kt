/*
 * Defines the set of lorraZo layout presets. Each preset supplies a comment count, a text collapse
 * line limit and summary, guidelines and questions styles. Custom lets callers pick each value and
 * clamps its comment count into the Metrics bounds. The fixed presets are Parcelize data objects,
 * so equality and toString come from the object itself. InternalMetrics keeps private limits
 * shared by the presets, while Metrics exposes the public bounds and defaults that Custom and
 * Regular draw on.
 */
package landaZo.common.api.model.settings.lorrazo.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle

/**
 * Being sealed, a when over these styles can cover Compact, CtaButtonOnly, CtaWithSummary, Custom
 * and Regular without an else branch.
 */
sealed class OWLorraZoStyle : Parcelable {

    abstract val numberOfComments: Int
    abstract val collapsableTextLineLimit: Int
    abstract val lorraZoSummaryStyle: OWLorraZoSummaryStyle
    abstract val communityGuidelinesStyle: OWCommunityGuidelinesStyle
    abstract val communityQuestionStyle: OWCommunityQuestionsStyle

    /**
     * Forcing each subtype to override this means Custom prints only "Custom", so two Custom
     * values with different counts print alike while equals still tells them apart.
     */
    abstract override fun toString(): String

    /**
     * A very short version of the lorraZo
     */
    @Parcelize
    data object Compact : OWLorraZoStyle() {
        /**
         * Compact shows one comment, and its text collapses after two lines instead of four.
         */
        override val numberOfComments: Int = InternalMetrics.NUMBER_OF_COMMENTS_FOR_COMPACT_STYLE
        override val collapsableTextLineLimit: Int = InternalMetrics.COLLAPSABLE_TEXT_LINE_LIMIT_COMPACT_MODE
        override val lorraZoSummaryStyle: OWLorraZoSummaryStyle = OWLorraZoSummaryStyle.Compact
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = OWCommunityGuidelinesStyle.Compact
        override val communityQuestionStyle: OWCommunityQuestionsStyle = OWCommunityQuestionsStyle.Compact

        override fun toString(): String {
            return "Compact"
        }
    }

    /**
     * Just a button CTA with no comments, no summary.
     */
    @Parcelize
    data object CtaButtonOnly : OWLorraZoStyle() {
        /**
         * Zero sits below Metrics.MIN_NUMBER_OF_COMMENTS, but only Custom clamps, so this preset
         * keeps 0.
         */
        override val numberOfComments: Int = 0
        override val collapsableTextLineLimit: Int = InternalMetrics.COLLAPSABLE_TEXT_LINE_LIMIT
        override val lorraZoSummaryStyle: OWLorraZoSummaryStyle = OWLorraZoSummaryStyle.None
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = OWCommunityGuidelinesStyle.None
        override val communityQuestionStyle: OWCommunityQuestionsStyle = OWCommunityQuestionsStyle.None

        override fun toString(): String {
            return "CtaButtonOnly"
        }
    }

    /**
     * A button CTA with summary, but no comments
     */
    @Parcelize
    data object CtaWithSummary : OWLorraZoStyle() {
        override val numberOfComments: Int = 0
        override val collapsableTextLineLimit: Int = InternalMetrics.COLLAPSABLE_TEXT_LINE_LIMIT
        override val lorraZoSummaryStyle: OWLorraZoSummaryStyle = OWLorraZoSummaryStyle.Regular
        /**
         * Guidelines and questions use the Metrics defaults, both Regular, even though no comments
         * are shown.
         */
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = Metrics.defaultCommunityGuidelinesStyle
        override val communityQuestionStyle: OWCommunityQuestionsStyle = Metrics.defaultCommunityQuestionsStyle

        override fun toString(): String {
            return "CtaWithSummary"
        }
    }

    /**
     * A much higher degree of customization to fit your specific needs and use case.
     *
     * numberOfComments If greater than [Metrics.MAX_NUMBER_OF_COMMENTS] is
     * passed we will give a fallback of [Metrics.MAX_NUMBER_OF_COMMENTS]
     * If less than [Metrics.MIN_NUMBER_OF_COMMENTS] is passed we will give a fallback of
     * [Metrics.MIN_NUMBER_OF_COMMENTS]
     */
    @Parcelize
    data class Custom(
        override var numberOfComments: Int = 2,
        override val collapsableTextLineLimit: Int = InternalMetrics.COLLAPSABLE_TEXT_LINE_LIMIT,
        override val lorraZoSummaryStyle: OWLorraZoSummaryStyle =
            OWLorraZoSummaryStyle.Regular,
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle =
            Metrics.defaultCommunityGuidelinesStyle,
        override val communityQuestionStyle: OWCommunityQuestionsStyle =
            Metrics.defaultCommunityQuestionsStyle
    ) : OWLorraZoStyle() {

        /**
         * Runs after the constructor has stored the argument and overwrites it. For example,
         * Custom(numberOfComments = 12) ends at 8 and Custom(numberOfComments = 0) ends at 1. The
         * clamp applies only at construction, and later assignments to the var are not checked.
         */
        init {
            numberOfComments = numberOfComments.coerceIn(
                minimumValue = Metrics.MIN_NUMBER_OF_COMMENTS,
                maximumValue = Metrics.MAX_NUMBER_OF_COMMENTS
            )
        }

        override fun toString(): String {
            return "Custom"
        }
    }

    /**
     * This is the default in OWLorraZoSettings: two comments, a four-line collapse, and
     * the regular summary, guidelines and questions styles.
     */
    @Parcelize
    data object Regular : OWLorraZoStyle() {
        /**
         * Matches the two-comment default of Custom, and OWLorraZoSettings uses this preset when
         * no style is given.
         */
        override val numberOfComments: Int = Metrics.DEFAULT_REGULAR_NUMBER_OF_COMMENTS
        override val collapsableTextLineLimit: Int = InternalMetrics.COLLAPSABLE_TEXT_LINE_LIMIT
        override val lorraZoSummaryStyle: OWLorraZoSummaryStyle = OWLorraZoSummaryStyle.Regular
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = Metrics.defaultCommunityGuidelinesStyle
        override val communityQuestionStyle: OWCommunityQuestionsStyle = Metrics.defaultCommunityQuestionsStyle

        override fun toString(): String {
            return "Regular"
        }
    }

    /**
     * Private, so only the presets inside this class read these limits.
     */
    private object InternalMetrics {
        const val NUMBER_OF_COMMENTS_FOR_COMPACT_STYLE = 1
        const val COLLAPSABLE_TEXT_LINE_LIMIT = 4
        const val COLLAPSABLE_TEXT_LINE_LIMIT_COMPACT_MODE = 2
    }

    /**
     * Changing MIN_NUMBER_OF_COMMENTS or MAX_NUMBER_OF_COMMENTS changes the range Custom clamps
     * into.
     */
    object Metrics {
        const val MIN_NUMBER_OF_COMMENTS = 1
        const val MAX_NUMBER_OF_COMMENTS = 8
        const val DEFAULT_REGULAR_NUMBER_OF_COMMENTS = 2

        /**
         * These are plain vals because const allows only primitives and strings. They are shared
         * by CtaWithSummary, Regular and the Custom defaults.
         */
        val defaultCommunityQuestionsStyle : OWCommunityQuestionsStyle =
            OWCommunityQuestionsStyle.Regular
        val defaultCommunityGuidelinesStyle : OWCommunityGuidelinesStyle =
            OWCommunityGuidelinesStyle.Regular
    }
}
