/*
 * Immutable value pairing a community question text with an OWCommunityQuestionsStyle, with
 * equality, hashing and text form built from both fields.
 */
package app.lorrazo;

import kotlin.jvm.internal.Intrinsics;

import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle;

public final class CommunityQuestionModel {
    private final String communityQuestion;
    private final OWCommunityQuestionsStyle questionsStyle;

    public CommunityQuestionModel(String communityQuestion, OWCommunityQuestionsStyle questionsStyle) {
        this.communityQuestion = communityQuestion;
        this.questionsStyle = questionsStyle;
    }

    public final String getCommunityQuestion() {
        return communityQuestion;
    }

    public final OWCommunityQuestionsStyle getQuestionsStyle() {
        return questionsStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommunityQuestionModel)) {
            return false;
        }
        CommunityQuestionModel other = (CommunityQuestionModel) o;
        if (!Intrinsics.areEqual(communityQuestion, other.communityQuestion)) {
            return false;
        }
        // The style is compared by identity with ==, not equals(), so two models match only when
        // they hold the very same style object.
        return questionsStyle == other.questionsStyle;
    }

    @Override
    public int hashCode() {
        String question = communityQuestion;
        // A null question hashes as 0, but the style is dereferenced directly, so it must be
        // non-null here; for example, a null question with a style hashing to 7 gives 0 * 31 + 7 =
        // 7.
        return (question == null ? 0 : question.hashCode()) * 31 + questionsStyle.hashCode();
    }

    @Override
    public String toString() {
        return "CommunityQuestionModel(communityQuestion=" + communityQuestion + ", questionsStyle=" + questionsStyle + ")";
    }
}
