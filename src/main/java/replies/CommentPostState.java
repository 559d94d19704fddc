package replies;

import Q7.a_2;
import Q7.b_2;

/**
 * Posting states for a comment. Declaration order fixes each constant's ordinal.
 */
public enum CommentPostState {
    Post,
    Update,
    SignUpToPost,
    PostAnyway,
    Loading;

    private static final a_2 allStates = b_2.a(values());
}
