/*
 * Binds the community-question row: rightSection serves the Regular style, leftSection Compact,
 * and None uses neither. bind pads the chosen section by Custom spacing, resets both backgrounds
 * and hides both sections, then shows the chosen one with the question text. It attaches debounced
 * click listeners to both section roots that report COMMUNITY_QUESTION_CLICKED. It always applies
 * theme colors. As its last step it passes the style's text view to the item-action callback in a
 * CUSTOMIZE_COMMUNITY_QUESTION_VIEW action.
 */
package app.comment.ui2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import app.conversation.action.ItemAction;
import app.comment.ConversationItem;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.ui.binding.CardLabelBinding;
import app.ui.binding.LinearTitleBinding;
import app.ui.binding.StackedSectionsBinding;
import config.ThemeConfig;

import kotlin.jvm.functions.Function0;
import functions.UnaryFunction;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle;
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing;
import landaZo.core.domain.appenum.ItemActionType;
import landaZo.core.view.ViewExtKt;

public final class CommunityQuestionsViewHolder extends RecyclerView.ViewHolder {

    private final StackedSectionsBinding binding;

    private final UnaryFunction callback;

    public CommunityQuestionsViewHolder(StackedSectionsBinding binding, UnaryFunction onItemActionCallback) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onItemActionCallback, "onItemActionCallback");
        this.binding = binding;
        this.callback = onItemActionCallback;
    }

    /**
     * Only resets the background of both section roots. Hiding is done by hideQuestions.
     */
    private final void hideBothLayouts() {
        LinearLayout regularRoot = this.binding.rightSection.getRoot();
        Intrinsics.checkNotNullExpressionValue(regularRoot, "getRoot(...)");
        ViewExtKt.setDefaultBackground(regularRoot);

        LinearLayout compactRoot = this.binding.leftSection.getRoot();
        Intrinsics.checkNotNullExpressionValue(compactRoot, "getRoot(...)");
        ViewExtKt.setDefaultBackground(compactRoot);
    }

    /**
     * A null view or non-Custom spacing leaves padding as is. Custom converts
     * belowCommunityQuestions to pixels and sets it as both top and bottom padding.
     */
    private final void applySpacing(View view, OWConversationSpacing spacing) {
        if (view == null) {
            return;
        }

        if (!(spacing instanceof OWConversationSpacing.Custom)) {
            return;
        }

        int below = ((OWConversationSpacing.Custom) spacing).getBelowCommunityQuestions();
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int pad = ViewExtensionsKt.normalizeIntPx(below, context);
        view.setPadding(view.getPaddingLeft(), pad, view.getPaddingRight(), pad);
    }

    /**
     * Regular and None use rightSection.start, Compact uses leftSection.top, so a view is returned
     * for every style.
     */
    private final AppCompatTextView getTextView(OWCommunityQuestionsStyle style) {
        AppCompatTextView textView;
        switch (style) {
            case None:
                textView = this.binding.rightSection.start;
                break;
            case Regular:
                textView = this.binding.rightSection.start;
                break;
            case Compact:
                textView = this.binding.leftSection.top;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Intrinsics.checkNotNull(textView);
        return textView;
    }

    /**
     * Null for None, which makes bind skip showing a section and attaching click listeners.
     */
    private final ViewBinding getLayoutForStyle(OWCommunityQuestionsStyle style) {
        ViewBinding layout;
        switch (style) {
            case None:
                layout = null;
                break;
            case Regular:
                layout = (ViewBinding)this.binding.rightSection;
                break;
            case Compact:
                layout = (ViewBinding)this.binding.leftSection;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return layout;
    }

    private final void hideQuestions() {
        LinearTitleBinding regular = this.binding.rightSection;
        Intrinsics.checkNotNullExpressionValue(regular, "communityQuestionRegular");
        ViewExtKt.setRootVisible(regular, false);

        CardLabelBinding compact = this.binding.leftSection;
        Intrinsics.checkNotNullExpressionValue(compact, "communityQuestionCompact");
        ViewExtKt.setRootVisible(compact, false);
    }

    public final void bind(final ConversationItem.CommunityQuestionItem args, OWTheme customizedTheme, ThemeConfig theme) {
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");
        Intrinsics.checkNotNullParameter(theme, "theme");

        ViewBinding questionBinding = this.getLayoutForStyle(args.getStyle());

        // Spacing is applied before the sections are hidden and reshown. The order does not matter
        // here because only padding changes.
        applySpacing(questionBinding != null ? questionBinding.getRoot() : null, args.getSpacing());
        this.hideBothLayouts();
        this.hideQuestions();

        if (questionBinding != null) {
            // After both sections are hidden, only the chosen one is turned back on.
            ViewExtKt.setRootVisible(questionBinding, true);
            getTextView(args.getStyle()).setText(args.getQuestion());

            // Both section roots share this single handler, which reports the click with this
            // item.
            Function0 onQuestionClick = new Function0() {
                public Object invoke() {
                    onQuestionClicked();
                    return Unit.INSTANCE;
                }

                public final void onQuestionClicked() {
                    getCallback().invoke(new ItemAction(ItemActionType.COMMUNITY_QUESTION_CLICKED, args, null, null, 12, null));
                }
            };

            LinearLayout questionsBinding = this.binding.rightSection.getRoot();
            Intrinsics.checkNotNullExpressionValue(questionsBinding, "getRoot(...)");
            // The rightSection root gets a QuestionsLeftClickForwarder and the leftSection root
            // gets a QuestionsRightClickForwarder, each with a 750L debounce interval. Both are
            // attached whatever the style.
            ViewExtKt.setDebouncedClickListener((View)questionsBinding, 750L, new QuestionsLeftClickForwarder(onQuestionClick));

            LinearLayout questionsCompactBinding = this.binding.leftSection.getRoot();
            Intrinsics.checkNotNullExpressionValue(questionsCompactBinding, "getRoot(...)");
            ViewExtKt.setDebouncedClickListener((View)questionsCompactBinding, 750L, new QuestionsRightClickForwarder(onQuestionClick));
        }

        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Theme colors are applied for every style, including None.
        boolean isDark = theme.isDarkModeEnabled(context);
        ThemeColorApplier.applyPrimaryBackground(customizedTheme, isDark, this.binding.getRoot());
        ThemeColorApplier.applySecondaryTextColor(customizedTheme, isDark, this.binding.rightSection.start, this.binding.leftSection.top);
        ThemeColorApplier.applyPrimarySeparatorStroke(customizedTheme, isDark, this.binding.rightSection.getRoot(), this.binding.leftSection.getRoot());
        // Runs for every style. For None it hands over rightSection.start, the same view
        // getTextView gives for Regular.
        callback.invoke(new ItemAction(ItemActionType.CUSTOMIZE_COMMUNITY_QUESTION_VIEW, args, null, getTextView(args.getStyle()), 4, null));
    }

    public final UnaryFunction getCallback() {
        return this.callback;
    }
}
