/*
 * Helpers over the OWSourceType interface that test which of three source kinds a value is and
 * convert between its two enum implementations. Each helper rejects a null argument first, then
 * branches on whether the value is an OWViewSourceType or an OWFlowSourceType. The three is- tests
 * throw for any other implementation, while both conversions return null for it.
 */
package landaZo.common.api.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class OWSourceTypeKt {

    /**
     * Compares by identity against the CommentThread constant of whichever enum matches, so a view
     * CommentThread and a flow CommentThread both give true.
     */
    public static final boolean isCommentThread(OWSourceType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        boolean result = false;
        if (type instanceof OWViewSourceType) {
            result = type == OWViewSourceType.CommentThread;
        } else if (type instanceof OWFlowSourceType) {
            result = type == OWFlowSourceType.CommentThread;
        } else {
            // Any other OWSourceType implementation throws here rather than returning false. The
            // same holds for isConversation and isLorraZo.
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    public static final boolean isConversation(OWSourceType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        boolean result = false;
        if (type instanceof OWViewSourceType) {
            result = type == OWViewSourceType.Conversation;
        } else if (type instanceof OWFlowSourceType) {
            result = type == OWFlowSourceType.Conversation;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    public static final boolean isLorraZo(OWSourceType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        boolean result = false;
        if (type instanceof OWViewSourceType) {
            result = type == OWViewSourceType.LorraZo;
        } else if (type instanceof OWFlowSourceType) {
            result = type == OWFlowSourceType.LorraZo;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Maps a view source onto its same-named flow constant; for example, CommentCreation or
     * WebView reach the default branch and give null, so callers must handle a null result.
     */
    public static final OWFlowSourceType toFlowSourceType(OWSourceType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        if (type instanceof OWViewSourceType) {
            switch ((OWViewSourceType) type) {
                case LorraZo:
                    return OWFlowSourceType.LorraZo;
                case Conversation:
                    return OWFlowSourceType.Conversation;
                case CommentThread:
                    return OWFlowSourceType.CommentThread;
                default:
                    return null;
            }
        } else if (type instanceof OWFlowSourceType) {
            return (OWFlowSourceType) type;
        } else {
            return null;
        }
    }

    /**
     * Every flow constant has a view counterpart, so the default branch is reached only if
     * OWFlowSourceType gains a constant not listed here. View sources pass through unchanged, and
     * other implementations give null. For a flow value, calling toViewSourceType and then
     * toFlowSourceType returns the starting constant, e.g. Conversation back to Conversation.
     */
    public static final OWViewSourceType toViewSourceType(OWSourceType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        if (type instanceof OWFlowSourceType) {
            switch ((OWFlowSourceType) type) {
                case LorraZo:
                    return OWViewSourceType.LorraZo;
                case Conversation:
                    return OWViewSourceType.Conversation;
                case CommentThread:
                    return OWViewSourceType.CommentThread;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (type instanceof OWViewSourceType) {
            return (OWViewSourceType) type;
        } else {
            return null;
        }
    }
}
