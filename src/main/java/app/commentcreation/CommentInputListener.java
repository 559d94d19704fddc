package app.commentcreation;

import kotlin.jvm.functions.Function1;

public interface CommentInputListener {
    /**
     * This is the single entry point through which input events are passed.
     */
    void handleEvent(Function1 function);
}
