/*
 * Five states for posting a comment; allStates holds them as Kotlin EnumEntries in declaration
 * order.
 */
package replies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentPostState {
    Post,
    Update,
    SignUpToPost,
    PostAnyway,
    Loading;

    private static final EnumEntries allStates = EnumEntriesKt.enumEntries(values());
}
