/*
 * Static setters that write a realtime controller and a delete-comment use case straight into
 * fields of a ConversationBaseViewModel. They let outside code fill those dependencies.
 */
package app.viewmodel2;

import app.realtime.RealtimeController;

import app.usecase.DeleteCommentUseCase;

public abstract class ConversationSetters {

    public static void setTranslationCallback(ConversationBaseViewModel translationBaseViewModel,
                                              RealtimeController realtimeService) {
        translationBaseViewModel.realtimeDataService = realtimeService;
    }

    public static void setSettingsCallback(ConversationBaseViewModel translationBaseViewModel,
                                           DeleteCommentUseCase deleteCommentUseCase) {
        // Despite the method name, this stores the DeleteCommentUseCase in the markedViewedComment
        // field.
        translationBaseViewModel.markedViewedComment = deleteCommentUseCase;
    }
}
