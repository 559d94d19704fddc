package app.commentcreation;

import Y7.l_2;

public interface CommentInputListener {
    /**
     * This is the single entry point through which input events are passed.
     */
    void handleEvent(l_2 function);
}
