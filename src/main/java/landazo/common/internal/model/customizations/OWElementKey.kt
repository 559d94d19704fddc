/*
 * Defines a fixed set of customizable UI element identifiers, each bound to a string key, plus a
 * reverse lookup from key to constant. The lookup map is built once from all entries when the
 * companion is first used. fromKey returns null for any string that does not match a key exactly,
 * including its case.
 */
package landaZo.common.internal.model.customizations

internal enum class OWElementKey(
    val key: String
) {
    NAVIGATION_TITLE("navigationTitle"),
    NAVIGATION_BACK_ICON("navigationBackIcon"),
    NAVIGATION_TOOLBAR("navigationToolbar"),
    LOGIN_PROMPT("loginPrompt"),
    COMMUNITY_QUESTION("communityQuestion"),
    COMMUNITY_GUIDELINES("communityGuidelines"),
    /**
     * fromKey matches the key string, not the constant name, so "sayControlLorraZo" resolves to
     * SAY_CONTROL_PRE_CONVERSATION; changing a key string changes which inputs resolve.
     */
    SAY_CONTROL_PRE_CONVERSATION("sayControlLorraZo"),
    SAY_CONTROL_CONVERSATION("sayControlConversation"),
    SHOW_COMMENTS_BUTTON("showCommentsButton"),
    PRE_CONVERSATION_HEADER_TEXT("lorraZoHeaderText"),
    PRE_CONVERSATION_HEADER_COUNTER("lorraZoHeaderCounter"),
    PRE_CONVERSATION_HEADER_USER_COUNT("lorraZoHeaderUserCount"),
    COMMENTER_NAME("commenterName"),
    COMMENT_CREATION_ACTION_BUTTON("commentCreationActionButton"),
    COMMENT_CREATION_ACTION_IMAGE_BUTTON("commentCreationActionImageButton"),
    READ_ONLY_TEXT("readOnlyText"),
    EMPTY_STATE_READ_ONLY_TEXT("emptyStateReadOnlyText"),
    CONVERSATION_FOOTER("conversationFooter"),
    CONVERSATION_INFO_LAYOUT("conversationInfoLayout"),
    CONVERSATION_COMMENT_COUNT("conversationCommentCount"),
    CONVERSATION_USER_COUNT("conversationUserCount"),
    CONVERSATION_SORT_TEXT("conversationSortText"),
    CONVERSATION_SORT_SPINNER("conversationSortSpinner"),
    CONVERSATION_SORT_DROPDOWN_ITEM("conversationSortDropdownItem"),
    COMMENT_ACTIONS("commentActions"),
    COMMENT_BODY("commentBody"),
    INPUT_TEXT("inputText"),
    AVATAR_TEXT("avatarText"),
    SUBTITLE("subtitle"),
    DETAIL("detail"),
    BACKGROUND("background"),
    OVERLAY_BACKGROUND("overlayBackground"),
    CARD_BACKGROUND("cardBackground"),
    BORDER("border"),
    SECTION_DIVIDER("sectionDivider"),
    CONTENT_DIVIDER("contentDivider"),
    DIVIDER("divider"),
    SKELETON_GRADIENT_EDGE("skeletonGradientEdge"),
    SKELETON_GRADIENT_CENTER("skeletonGradientCenter"),
    LOADER("loader"),
    BRAND("brand"),
    VOTE_UP_SELECTED("voteUpSelected"),
    VOTE_DOWN_SELECTED("voteDownSelected"),
    VOTE_UP_UNSELECTED("voteUpUnselected"),
    VOTE_DOWN_UNSELECTED("voteDownUnselected");

    companion object {
        /**
         * associateBy keeps only the last constant for a repeated key, so every key must stay
         * distinct for each constant to be reachable; the keys shown are all distinct.
         */
        private val byKey: Map<String, OWElementKey> = entries.associateBy { it.key }
        fun fromKey(key: String): OWElementKey? = byKey[key]
    }
}
