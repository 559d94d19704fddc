/*
 * Immutable value pairing a CommentPostState label with an enabled flag; copy and copy$default
 * build changed versions rather than mutating.
 */
package app.comment;

import replies.CommentPostState;

import kotlin.jvm.internal.Intrinsics;

public final class PostButtonState {
    private final CommentPostState text;
    private final boolean enabled;

    public PostButtonState(CommentPostState text, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.enabled = isEnabled;
    }

    public final CommentPostState getText() {
        return this.text;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final PostButtonState copy(CommentPostState text, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new PostButtonState(text, isEnabled);
    }

    /**
     * Bit 1 of mask keeps the current text and bit 2 keeps the current enabled flag; marker is
     * ignored. Example: mask 2 with a new text yields that text and the old flag.
     */
    public static PostButtonState copy$default(PostButtonState state, CommentPostState text, boolean isEnabled, int mask, Object marker) {
        if ((mask & 1) != 0) {
            text = state.text;
        }

        if ((mask & 2) != 0) {
            isEnabled = state.enabled;
        }

        return state.copy(text, isEnabled);
    }

    @Override
    public String toString() {
        CommentPostState text = this.text;
        return "PostButtonState(text=" + text + ", isEnabled=" + this.enabled + ")";
    }

    /**
     * Combines text and enabled with multiplier 31, over the same two fields equals checks.
     */
    @Override
    public int hashCode() {
        CommentPostState text = this.text;
        int textHash = text.hashCode();
        return textHash * 31 + Boolean.hashCode(this.enabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PostButtonState)) {
            return false;
        } else {
            PostButtonState state = (PostButtonState)other;
            // text is compared by identity, so two states are equal only when they hold the same
            // CommentPostState instance.
            if (this.text != state.text) {
                return false;
            } else {
                return this.enabled == state.enabled;
            }
        }
    }
}
