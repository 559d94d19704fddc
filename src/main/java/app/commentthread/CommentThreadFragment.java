/*
 * Shows one comment thread in a list and turns every user gesture into a CommentThreadUiEvent sent
 * to the view model's event handler. The view is built in stages: onCreate resolves dark mode,
 * onViewCreated sets a minimum height and starts collecting the config state, and the first
 * InitArgs value runs the rest of the setup. That setup creates the CommentsAdapter2 that the
 * state observers later read from the adapter field, so they skip their adapter work while it is
 * null. The observers are small Lambda subclasses that hold the fragment or the binding and unwrap
 * SingleEvent or SingleUseValue payloads so that each one-shot menu, dialog, share or scroll
 * request is acted on at most once. The onPause and onResume pair removes and then re-adds
 * visibility tracking on the root layout.
 */
package app.commentthread;

import kotlin.Unit;

import app.ui.binding.CollapsibleListBinding;

import app.realtime.SingleUseValue;
import app.realtime.StatusColorsKt;
import app.realtime.ThemeColorApplier;
import app.realtime.UiUtilsKtKt;
import app.realtime.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import config.ThemeConfig;


import Ta.SingleEvent;

import app.visibility.VisibilityKt;

import app.comment.CommentStyle;
import commentactions.CommentActionsConfig;

import app.comments.ui.CommentsAdapter2;

import app.conversation.action.ItemAction;

import app.di.AppComponent;

import app.res.ConversationOptions;
import app.res.StringRes;

import app.viewmodel2.InitArgs;
import app.viewmodel2.MenuAction;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import landaZo.common.api.model.CustomizableViewType;
import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.core.domain.model.CommentLabelConfig;
import landaZo.core.domain.model.CommentLabels;
import landaZo.core.domain.model.CommentMenuState;
import landaZo.core.domain.model.ConversationDialogData;
import landaZo.core.domain.model.ExtractData;
import landaZo.core.domain.model.User;
import landaZo.core.sample.ui.BaseFragment;
import landaZo.core.sample.ui.ConversationArgs;
import landaZo.core.view.ViewExtKt;
import landaZo.core.view.VisibilityTrackingConstraintLayout;

/**
 * A screen fragment bound to CollapsibleListBinding and CommentThreadViewModel, with Arguments as
 * its parcelable input; the generic base supplies getBinding, getViewModel, getArgs, getOwManager
 * and the observe helper used throughout.
 */
public final class CommentThreadFragment extends BaseFragment<CollapsibleListBinding, CommentThreadViewModel, CommentThreadHost, CommentThreadFragment.Arguments> {

    public static final Companion Companion = new Companion(null);

    /**
     * Static holder with no members of its own; the public constructor that takes a
     * DefaultConstructorMarker only delegates to the private one, so it can be called with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Parcelable input of the screen: the post, its conversation options, the comment to show and
     * whether the screen was opened from a notification comment. The three reference fields are
     * checked non-null at construction, and equals, hashCode and toString all cover the same four
     * fields.
     */
    public static final class Arguments implements ConversationArgs {
        public static final Parcelable.Creator<Arguments> CREATOR = new ArgumentsCreator();

        private final String postId;
        private final ConversationOptions conversationOptions;
        private final String commentId;
        private final boolean isNotificationComment;

        // Nested class for creating Arguments from a Parcel
        public static final class ArgumentsCreator implements Parcelable.Creator<Arguments> {
            @Override
            public Arguments createFromParcel(Parcel parcel) {
                // Reads fields in the exact order writeToParcel writes them (postId, options,
                // commentId, flag int); changing either side alone would shift every later read
                // onto the wrong data.
                String postId = parcel.readString();
                // The options are read in place through their own CREATOR rather than through
                // readParcelable, matching the direct writeToParcel call on the write side, so no
                // class name is stored in the parcel.
                ConversationOptions options = ConversationOptions.CREATOR.createFromParcel(parcel);
                String commentId = parcel.readString();
                // The boolean travels as an int: writeToParcel writes 1 or 0, and any nonzero
                // value reads back as true.
                boolean isNotificationComment = parcel.readInt() != 0;
                return new Arguments(postId, options, commentId, isNotificationComment);
            }

            @Override
            public Arguments[] newArray(int size) {
                return new Arguments[size];
            }
        }

        // Initializes properties
        public Arguments(String postId, ConversationOptions conversationOptions, String commentId, boolean isNotificationComment) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
            Intrinsics.checkNotNullParameter(commentId, "commentId");
            this.postId = postId;
            this.conversationOptions = conversationOptions;
            this.commentId = commentId;
            this.isNotificationComment = isNotificationComment;
        }

        /**
         * Default-argument bridge: bit 8 of mask marks the fourth parameter as omitted, so mask 8
         * yields isNotificationComment false whatever was passed, while mask 0 keeps the passed
         * value. The other parameters are forwarded unchanged and still go through the null
         * checks.
         */
        public Arguments(String postId, ConversationOptions conversationOptions, String commentId, boolean isNotificationComment,
                         int mask, DefaultConstructorMarker marker) {
            this(postId, conversationOptions, commentId, (mask & 8) != 0 ? false : isNotificationComment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(postId);
            conversationOptions.writeToParcel(dest, flags);
            dest.writeString(commentId);
            dest.writeInt(isNotificationComment ? 1 : 0);
        }

        @Override
        public String getPostId() {
            return postId;
        }

        @Override
        public ConversationOptions getConversationOptions() {
            return conversationOptions;
        }

        public String getCommentId() {
            return commentId;
        }

        public boolean isNotificationComment() {
            return isNotificationComment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Arguments)) return false;

            Arguments that = (Arguments) other;
            return Intrinsics.areEqual(postId, that.postId) &&
                    Intrinsics.areEqual(conversationOptions, that.conversationOptions) &&
                    Intrinsics.areEqual(commentId, that.commentId) &&
                    isNotificationComment == that.isNotificationComment;
        }

        @Override
        public int hashCode() {
            // Folds the fields with the usual multiplier 31 in the same order equals compares
            // them, so two equal Arguments always produce the same hash.
            int result = postId.hashCode();
            result = result * 31 + conversationOptions.hashCode();
            result = result * 31 + commentId.hashCode();
            result = result * 31 + Boolean.hashCode(isNotificationComment);
            return result;
        }

        @Override
        public String toString() {
            return "Arguments(postId=" + postId + ", " +
                    "conversationOptions=" + conversationOptions + ", " +
                    "commentId=" + commentId + ", " +
                    "isNotificationComment=" + isNotificationComment + ")";
        }
    }

    /**
     * Resolved once in onCreate from the theme config and the context; applyThemeColors and
     * InitArgsObserver read it to pick the light or dark variant of a UIColor, so it is not
     * refreshed when the view is recreated.
     */
    private boolean isDarkMode;
    /**
     * Anchor view handed to the comment actions menu in CommentMenuObserver.
     */
    private View menuAnchor;
    /**
     * Null until createAdapter runs on the first InitArgs value; every observer that touches it
     * checks for null first and then skips that step.
     */
    private CommentsAdapter2 adapter;


    /**
     * The callback is tied to the view lifecycle owner, so it is removed with the view and cannot
     * fire against a destroyed binding.
     */
    private void registerBackPressedCallback() {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Disables itself before sending the event, so a second back press while
                        // the view model handles OnBackClicked falls through to the dispatcher's
                        // other callbacks instead of sending the event twice.
                        setEnabled(false);

                        getViewModel().getEventHandler()
                                .handleUiEvent(CommentThreadUiEvent.OnBackClicked.INSTANCE);
                    }
                });
    }

    /**
     * Reports view customization details to the view model.
     * 
     * @param view The view to be customized.
     * @param viewType The type of the customizable view.
     */
    private void reportViewCustomization(View view, CustomizableViewType viewType) {
        // Customization is reported as an event instead of applied here; the view model receives
        // the view, its CustomizableViewType and the current dark-mode flag, which is read again
        // from the theme config at call time rather than taken from isDarkMode.
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(
                context,
                "requireContext(...)"
        );
        CommentThreadUiEvent event = new CommentThreadUiEvent.CustomizeView(
                view,
                viewType,
                themeConfig.isDarkModeEnabled(context)
        );
        getViewModel().getEventHandler().handleUiEvent(event);
    }


    /**
     * Builds the single adapter from the current theme, the navigator style in the view model
     * state and the conversation options. The callbacks passed in read the view model state when
     * the adapter calls them, so labels, overrides, actions config and the indicator flag reflect
     * the state at that moment, not at construction.
     */
    private void createAdapter() {
// Create adapter: pull dependencies from theme, state, and options.
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        OWTheme theme = ThemeColorApplier.getTheme(getOwManager());
        CommentStyle navigator = getViewModel().getState().getNavigator();
        ConversationOptions conversationOptions = getConversationOptions();
        CommentsAdapter2 commentsAdapter = new CommentsAdapter2(
                themeConfig,
                theme,
                new ItemActionHandler(this),
                conversationOptions,
                NoOpAction.INSTANCE,
                new CommentLabelConfigProvider(this),
                new LabelsProvider(this),
                new AuthStateProvider(this),
                navigator,
                new LoggedInProvider(this),
                null
        );
        // Assign to the adapter field used by the observers
        adapter = commentsAdapter;
    }

    /**
     * Collects the config state in the view lifecycle scope and hands each value to
     * InitArgsHandler, which does the deferred setup; nothing that needs the adapter is set up
     * before a value arrives.
     */
    private void observeInitArgs() {
        // Set up views and observers once the init args arrive
        ViewExtensionsKt.launchCollectWithLifecycle(
                getViewModel().getState().getConfigState(),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).getCoroutineContext(),
                new InitArgsHandler(this)
        );
    }

    /**
     * Registers VisibilityChangeHandler on the root layout; onResume calls this and onPause clears
     * the listener, so registrations are paired with the resume and pause cycle.
     */
    private void observeVisibilityTracking() {
        VisibilityTrackingConstraintLayout root = getBinding().clCommentThread;
        Intrinsics.checkNotNullExpressionValue(root, "clCommentThread");

        VisibilityKt.observeVisibility(
                root,
                getViewLifecycleOwner(),
                new VisibilityChangeHandler(this)
        );
    }

    /**
     * Only a loader color that resolves non-null for the current mode changes the refresh spinner;
     * a missing color or a null result leaves the spinner's default colors. The primary background
     * is applied to the root in both cases.
     */
    private void applyThemeColors() {
        OWTheme ow = ThemeColorApplier.getTheme(getOwManager());
        
        // Loader
        UIColor loaderColor = ow.getLoaderColor();
        if (loaderColor != null) {
            Integer color = loaderColor.getColor(isDarkMode);
            if (color != null) {
                // setColorSchemeColors takes a varargs array; a one-element array gives the
                // spinner a single color.
                int[] colorSchemeColors = new int[] { color };
                getBinding().swipeRefresh.setColorSchemeColors(colorSchemeColors);
            }
        }

        ThemeColorApplier.applyPrimaryBackground(ow, isDarkMode, getBinding().clCommentThread);
    }

    /**
     * Sends three customization events, one each for the toolbar title, the back icon and the
     * toolbar itself, with the matching CustomizableViewType.
     */
    private void setupToolbar() {
        // Report the toolbar views for customization
        AppCompatTextView toolbarTitle = getBinding().toolbarLayout.toolbarTitle;
        Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
        reportViewCustomization(toolbarTitle, CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW);

        AppCompatImageView ivBack = getBinding().toolbarLayout.ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        reportViewCustomization(ivBack, CustomizableViewType.NAVIGATION_BACK_IMAGE_VIEW);

        Toolbar toolbar = getBinding().toolbarLayout.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        reportViewCustomization(toolbar, CustomizableViewType.NAVIGATION_TOOLBAR_VIEW);
    }

    /**
     * Connects each view model stream to its observer. Observers that need the adapter read the
     * fragment field at delivery time, so this must run after createAdapter for their updates to
     * reach the list.
     */
    private final void observeStates(CollapsibleListBinding binding) {
        // Brand color, conversation config and header text
        observe(
                getViewModel().getState().getConfigState(),
                new InitArgsObserver(this, binding)
        );

        // RecyclerView items
        observe(
                getViewModel().getState().getComments(),
                new ItemsObserver(this, binding)
        );

        // Highlight a comment
        observe(
                getViewModel().getState().getScrollToComment(),
                new ScrollToCommentObserver(this, binding)
        );

        // Action menu
        observe(
                getViewModel().getState().getCommentMenuLiveData(),
                new CommentMenuObserver(this)
        );

        // Dialogs
        observe(
                getViewModel().getState().getDialogLiveData(),
                new DialogObserver(this)
        );

        // Share text
        observe(
                getViewModel().getState().getShareLiveData(),
                new ShareObserver(this)
        );

        // Current user id for the adapter
        observe(
                getViewModel().getState().getUserLiveData(),
                new UserObserver(this)
        );

        // Stop the refresh indicator
        observe(
                getViewModel().getState().getRepliesLoaded(),
                new StopRefreshObserver(binding)
        );

        // Switch between the loading and content children
        observe(
                getViewModel().getState().getEmptyState(),
                new LoadingStateObserver(binding)
        );

        // Article header from extract data
        observe(
                getViewModel().getState().getExtractDataLiveData(),
                new ExtractDataObserver(this, binding)
        );
    }

    /**
     * Pull to refresh follows the comment thread setting: when it is off the layout is disabled
     * and no listener is set; when it is on, each pull sends OnConversationRefresh, and
     * StopRefreshObserver hides the spinner once replies are loaded.
     */
    private void setupPullToRefresh(CollapsibleListBinding binding) {
        boolean isPtrEnabled =
                getConversationOptions().getAdditionalSettings().getCommentThreadSettings().getAllowPullToRefresh();
        binding.swipeRefresh.setEnabled(isPtrEnabled);
        if (isPtrEnabled) {
            binding.swipeRefresh.setOnRefreshListener(() -> {
                requestRefresh(this);
            });
        }
    }

    /**
     * Static helper taking the fragment explicitly, used by the refresh listener lambda.
     */
    private static void requestRefresh(CommentThreadFragment f) {
        f.getViewModel()
                .getEventHandler()
                .handleUiEvent(CommentThreadUiEvent.OnConversationRefresh.INSTANCE);
    }


    /**
     * The title text comes from the resource provider's string for the comment thread title.
     */
    private void setToolbarTitle() {
        AppCompatTextView toolbarTitle = getBinding().toolbarLayout.toolbarTitle;
        toolbarTitle.setText(
                getResourceProvider().getString2(StringRes.commentThreadTitle)
        );
    }

    private void setupRecyclerView(CollapsibleListBinding binding) {
        RecyclerView recyclerView = binding.rvThread;
        // Declares that item changes do not change the RecyclerView's own size, letting it skip a
        // full layout pass on adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator offers this switch; turning change animations off keeps
        // changed rows from cross-fading when comments are updated in place, and any other
        // animator is left as it is.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        AppCompatButton retryButton = binding.errorLayout.btnRetry;
        Intrinsics.checkNotNullExpressionValue(retryButton, "btnRetry");
        // 750 ms is the helper's own default debounce interval.
        ViewExtKt.setDebouncedClickListener(
                retryButton,
                750L,
                new RetryAction()
        );

        AppCompatImageView backButton = binding.toolbarLayout.ivBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "ivBack");
        // The toolbar back icon sends the same OnBackClicked event as the system back callback,
        // debounced in the same way.
        ViewExtKt.setDebouncedClickListener(
                backButton,
                750L,
                new BackAction()
        );
    }

    /**
     * The header appears only when all three hold: article settings exist with additional
     * settings, those settings ask for the article header, and the screen was opened as a
     * notification comment. For example, with the header enabled but isNotificationComment false,
     * the root is set to GONE and the image and title are not touched.
     */
    private void bindArticleHeader(Context context, CollapsibleListBinding binding, ExtractData extractData) {
        OWArticleSettings articleSettings = getConversationOptions().getArticleSettings();
        OWArticleAdditionalSettings additionalSettings =
                (articleSettings != null) ? articleSettings.getAdditionalSettings() : null;

        boolean shouldShowHeader =
                additionalSettings != null &&
                additionalSettings.shouldDisplayArticleHeader() &&
                getArgs().isNotificationComment();

        if (shouldShowHeader) {
            String thumbnailUrl = extractData.getThumbnailUrl();
            ImageView articleImage = binding.articleHeader.ivArticle;
            Intrinsics.checkNotNullExpressionValue(articleImage, "ivArticle");
            // The image is loaded from the thumbnail URL with a helper whose name says the view is
            // hidden when loading fails.
            ViewExtensionsKt.loadImageHideOnError(context, thumbnailUrl, articleImage);

            binding.articleHeader.articleTitle.setText(extractData.getTitle());

            View headerRoot = binding.articleHeader.getRoot();
            Intrinsics.checkNotNullExpressionValue(headerRoot, "getRoot(...)");
            headerRoot.setVisibility(View.VISIBLE);
        } else {
            View headerRoot = binding.articleHeader.getRoot();
            Intrinsics.checkNotNullExpressionValue(headerRoot, "getRoot(...)");
            headerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout without a parent; the base class presumably uses the returned binding as
     * the fragment's view.
     */
    @Override
    public CollapsibleListBinding getViewBinding(LayoutInflater owInflater) {
        Intrinsics.checkNotNullParameter(owInflater, "owInflater");
        CollapsibleListBinding inflated = CollapsibleListBinding.inflate(owInflater);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        return inflated;
    }

    /**
     * Lets the dependency graph fill this fragment's injected members, such as the view model and
     * the managers the getters return.
     */
    @Override
    public void inject(AppComponent coreComponent) {
        Intrinsics.checkNotNullParameter(coreComponent, "coreComponent");
        coreComponent.injectCommentThreadFragment(this);
    }

    /**
     * Dark mode is resolved here, before any view exists, so every later color lookup in this
     * fragment uses the same mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.isDarkMode = themeConfig.isDarkModeEnabled(context);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The pause event is sent before the visibility listener is cleared, so the view model
        // learns of the pause first.
        getViewModel().getEventHandler().handleUiEvent(CommentThreadUiEvent.OnPause.INSTANCE);
        getBinding().clCommentThread.clearVisibilityListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the root layout's current tracked visibility with the resume event, then
        // re-attaches the listener that onPause removed, so later visibility changes reach the
        // view model again.
        getViewModel().getEventHandler().handleUiEvent(new CommentThreadUiEvent.OnResume(
                getBinding().clCommentThread.isTrackedVisible()
        ));
        observeVisibilityTracking();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        VisibilityTrackingConstraintLayout clCommentThread = getBinding().clCommentThread;
        Intrinsics.checkNotNullExpressionValue(clCommentThread, "clCommentThread");
        // The root layout is given a minimum height of two thirds of the screen, using the
        // activity for the screen size.
        ViewExtKt.setMinHeightToScreenFraction(activity, clCommentThread, 2f / 3f);
        // Setup stops here; the adapter, list and observers are created by InitArgsHandler once
        // the config state produces a value.
        observeInitArgs();
    }

    /**
     * Sets up the adapter, views and observers once the init args arrive.
     */
    private static final class InitArgsHandler extends Lambda implements Function1 {
        final CommentThreadFragment fragment;

        InitArgsHandler(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onInitArgs(InitArgs loadingState) {
            Intrinsics.checkNotNullParameter(loadingState, "it");
            fragment.createAdapter();
            fragment.registerBackPressedCallback();
            // Initialize toolbar title via helper (inline)
            fragment.setToolbarTitle();
            fragment.setupPullToRefresh(fragment.getBinding());
            fragment.setupRecyclerView(fragment.getBinding());
            fragment.observeStates(fragment.getBinding());
            fragment.setupToolbar();
            fragment.applyThemeColors();
        }

        @Override
        public Object invoke(Object p1) {
            onInitArgs((InitArgs) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards the root layout's visibility changes as OnViewVisibilityChanged events with both
     * flags unchanged.
     */
    private static final class VisibilityChangeHandler extends Lambda implements Function2 {
        final CommentThreadFragment fragment;
        VisibilityChangeHandler(CommentThreadFragment fragment) {
            super(2);
            this.fragment = fragment;
        }

        public final void onVisibilityChanged(boolean resumed, boolean visible) {
            fragment.getViewModel().getEventHandler().handleUiEvent(
                    new CommentThreadUiEvent.OnViewVisibilityChanged(resumed, visible)
            );
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // The unboxing casts require both arguments to be non-null Booleans; a null would
            // throw here.
            onVisibilityChanged((Boolean) p1, (Boolean) p2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Given to the adapter as its item action callback. Each action is wrapped with the current
     * context and theme config into HandleCommentAction, so the view model decides what the action
     * does.
     */
    private static final class ItemActionHandler extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        ItemActionHandler(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onItemAction(ItemAction action) {
            Intrinsics.checkNotNullParameter(action, "it");
            CommentThreadEventListener handler = fragment.getViewModel().getEventHandler();
            Context ctx = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
            ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(fragment.getOwManager());
            handler.handleUiEvent(new CommentThreadUiEvent.HandleCommentAction(ctx, action, themeConfig));
        }

        @Override
        public Object invoke(Object p1) {
            onItemAction((ItemAction) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Given to the adapter to turn a comment's labels into a display config by asking the view
     * model state on each call.
     */
    private static final class CommentLabelConfigProvider extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        CommentLabelConfigProvider(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final CommentLabelConfig getConfig(CommentLabels it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return fragment.getViewModel().getState().getCommentLabelConfig(it);
        }

        @Override
        public Object invoke(Object p1) {
            return getConfig((CommentLabels) p1);
        }
    }

    /**
     * Returns the view model's translation text override map on each call, so the adapter sees the
     * overrides current at that moment.
     */
    private static final class LabelsProvider extends Lambda implements Function0 {
        final CommentThreadFragment fragment;
        LabelsProvider(CommentThreadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Map invoke() {
            return fragment.getViewModel().getState().getTranslationTextOverrides();
        }
    }

    /**
     * Supplies the comment actions config to the adapter from the view model state.
     */
    private static final class AuthStateProvider extends Lambda implements Function0 {
        final CommentThreadFragment fragment;
        AuthStateProvider(CommentThreadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * The comment-action style is fetched at call time, so adapter items reflect the latest
         * config.
         */
        @Override
        public final CommentActionsConfig invoke() {
            return fragment.getViewModel().getState().getCommentActionsConfig();
        }
    }

    /**
     * Returns the view model state's flag for whether the online dot indicator is disabled.
     */
    private static final class LoggedInProvider extends Lambda implements Function0 {
        final CommentThreadFragment fragment;
        LoggedInProvider(CommentThreadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Boolean invoke() {
            return fragment.getViewModel().getState().isOnlineDotIndicatorDisabled();
        }
    }

    /**
     * Applies brand color and conversation config from the config state. The color from the OW
     * theme for the current mode takes precedence over the InitArgs brand color; for example a
     * theme brand color that resolves to a value replaces the InitArgs value, while a theme color
     * resolving to null keeps it.
     */
    private static final class InitArgsObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        final CollapsibleListBinding binding;
        InitArgsObserver(CommentThreadFragment fragment, CollapsibleListBinding binding) {
            super(1);
            this.fragment = fragment;
            this.binding = binding;
        }

        public final void onInitArgs(InitArgs initArgs) {
            Intrinsics.checkNotNullParameter(initArgs, "initArgs");
            Integer highlightColor = initArgs.getBrandColor();
            UIColor brandColor = ThemeColorApplier.getTheme(fragment.getOwManager()).getBrandColor();
            if (brandColor != null) {
                Integer resolved = brandColor.getColor(fragment.isDarkMode);
                if (resolved != null) {
                    highlightColor = resolved;
                }
            }
            // All three updates depend on having a highlight color: when both sources give null,
            // the adapter keeps its previous conversation config and the publisher label is not
            // set.
            if (highlightColor != null) {
                CommentsAdapter2 localAdapter = fragment.adapter;
                if (localAdapter != null) {
                    localAdapter.setConversationConfig(initArgs.getConfig().getConversationConfig());
                }
                CommentsAdapter2 localAdapter2 = fragment.adapter;
                if (localAdapter2 != null) {
                    localAdapter2.setHighlightColor(highlightColor);
                }
                binding.articleHeader.articleLabel.setText(initArgs.getPublisherName());
            }
        }

        @Override
        public Object invoke(Object p1) {
            onInitArgs((InitArgs) p1);
            return Unit.INSTANCE;
        }
    }

    private static final class ItemsObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        final CollapsibleListBinding binding;
        ItemsObserver(CommentThreadFragment fragment, CollapsibleListBinding binding) {
            super(1);
            this.fragment = fragment;
            this.binding = binding;
        }

        /**
         * Pushes each new comment list to the adapter. A non-empty list shows the content child;
         * an empty list leaves the flipper on whichever child LoadingStateObserver last chose.
         */
        public final void onItems(List it) {
            Intrinsics.checkNotNullParameter(it, "it");
            CommentsAdapter2 adapter = fragment.adapter;
            if (adapter != null) {
                // The list is submitted without blocking, the adapter's default.
                adapter.updateComments(it, false);
            }
            if (!(it.isEmpty())) {
                binding.contentFlipper.setDisplayedChild(0);
            }
        }

        @Override
        public Object invoke(Object p1) {
            onItems((List) p1);
            return Unit.INSTANCE;
        }
    }

    private static final class ScrollToCommentObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        final CollapsibleListBinding binding;
        ScrollToCommentObserver(CommentThreadFragment fragment, CollapsibleListBinding binding) {
            super(1);
            this.fragment = fragment;
            this.binding = binding;
        }

        /**
         * take() removes the index from the SingleUseValue, so a repeated delivery of the same
         * event finds null and does not scroll again. The highlight also needs the adapter, since
         * it is passed to highlightComment with the target index.
         */
        public final void onScrollEvent(SingleUseValue event) {
            Intrinsics.checkNotNullParameter(event, "event");
            Integer index = (Integer) event.take();
            if (index != null) {
                CommentThreadFragment thread = fragment;
                int it = index.intValue();
                CommentsAdapter2 adapter = thread.adapter;
                if (adapter != null) {
                    RecyclerView rvThread = binding.rvThread;
                    Intrinsics.checkNotNullExpressionValue(rvThread, "rvThread");
                    thread.highlightComment(rvThread, adapter, it);
                }
            }
        }

        @Override
        public Object invoke(Object p1) {
            onScrollEvent((SingleUseValue) p1);
            return Unit.INSTANCE;
        }
    }

    private static final class CommentMenuObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        CommentMenuObserver(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        /**
         * Opens the comment actions menu at menuAnchor with the actions from the menu state, the
         * status color for the current theme and the configured dialog style.
         */
        public final void onMenuEvent(SingleEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // The menu opens only for a non-null state from getContentIfNotHandled(). Its dismiss callback reports
            // the menu closed for the comment this state carries.
            CommentMenuState state = (CommentMenuState) event.getContentIfNotHandled();
            if (state != null) {
                CommentThreadFragment thread = fragment;
                CommentMenuState it = state;
                FragmentActivity activity = thread.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                View anchor = thread.menuAnchor;
                List<MenuAction> commentActions = it.getActions();
                // Invoked by the menu on dismiss; it carries this state so the close event names
                // the same comment the menu was opened for.
                CommentMenuAction dismiss = new CommentMenuAction(thread, it);
                ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(thread.getOwManager());
                Context context = thread.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                UiUtilsKtKt.showActions(
                        activity,
                        anchor,
                        commentActions,
                        dismiss,
                        StatusColorsKt.getStatusColor(themeConfig, context),
                        thread.getOwManager().getSettings().getUiSettings().getDialogStyle().getStyleResId()
                );
            }
        }

        @Override
        public Object invoke(Object p1) {
            onMenuEvent((SingleEvent) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows a confirm dialog for each unhandled dialog event, using the configured dialog style.
     */
    private static final class DialogObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        DialogObserver(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onDialogEvent(SingleEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // A non-null value from getContentIfNotHandled() is needed to show the dialog, so a null emission shows
            // nothing.
            ConversationDialogData dialogData = (ConversationDialogData) event.getContentIfNotHandled();
            if (dialogData != null) {
                CommentThreadFragment thread = fragment;
                FragmentActivity activity = thread.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                UiUtilsKtKt.showConfirmDialog(activity, dialogData, 0, thread.getOwManager().getSettings().getUiSettings().getDialogStyle().getStyleResId(), true);
            }
        }

        @Override
        public Object invoke(Object p1) {
            onDialogEvent((SingleEvent) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Hands each unhandled share string to the activity's text share helper;
     * getContentIfNotHandled makes a redelivered event return null, so the share is not offered
     * twice.
     */
    private static final class ShareObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        ShareObserver(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onShareEvent(SingleEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            String sharableData = (String) event.getContentIfNotHandled();
            if (sharableData != null) {
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                UiUtilsKtKt.shareText(activity, sharableData);
            }
        }

        @Override
        public Object invoke(Object p1) {
            onShareEvent((SingleEvent) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Keeps the adapter's user id in step with the current user; a user with a null id or a
     * missing adapter leaves the adapter as it is.
     */
    private static final class UserObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        UserObserver(CommentThreadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onUser(User it) {
            Intrinsics.checkNotNullParameter(it, "it");
            String userId = it.getId();
            if (userId != null) {
                CommentsAdapter2 adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.setUserId(userId);
                }
            }
        }

        @Override
        public Object invoke(Object p1) {
            onUser((User) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Rebuilds the article header each time extract data arrives; whether it is shown is decided
     * in bindArticleHeader.
     */
    private static final class ExtractDataObserver extends Lambda implements Function1 {
        final CommentThreadFragment fragment;
        final CollapsibleListBinding binding;
        ExtractDataObserver(CommentThreadFragment fragment, CollapsibleListBinding binding) {
            super(1);
            this.fragment = fragment;
            this.binding = binding;
        }

        public final void onExtractData(ExtractData it) {
            Intrinsics.checkNotNullParameter(it, "data");
            Context ctx = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
            fragment.bindArticleHeader(ctx, binding, it);
        }

        @Override
        public Object invoke(Object p1) {
            onExtractData((ExtractData) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Inner, non-static class: it calls the enclosing fragment's getViewModel directly, so it
     * holds the fragment implicitly instead of through a field.
     */
    private final class BackAction extends Lambda implements Function0 {
        BackAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            getViewModel().getEventHandler().handleUiEvent(CommentThreadUiEvent.OnBackClicked.INSTANCE);
        }
    }

    /**
     * Inner class like BackAction, used as the debounced retry button handler; it sends
     * OnConversationRetry.
     */
    private final class RetryAction extends Lambda implements Function0 {
        RetryAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            getViewModel().getEventHandler().handleUiEvent(CommentThreadUiEvent.OnConversationRetry.INSTANCE);
        }
    }

    /**
     * Shared instance passed as a callback argument to the adapter; invoking it does nothing and
     * returns Unit.
     */
    private static final class NoOpAction extends Lambda implements Function0 {
        static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public void perform() {}
    }

    /**
     * Child 1 of the content flipper is shown while loading and child 0 otherwise, so a false
     * value also brings the content back.
     */
    private static final class LoadingStateObserver extends Lambda implements Function1 {
        final CollapsibleListBinding binding;
        LoadingStateObserver(CollapsibleListBinding binding) {
            super(1);
            this.binding = binding;
        }

        public final void setLoading(boolean isLoading) {
            if (isLoading) {
                binding.contentFlipper.setDisplayedChild(1);
            } else {
                binding.contentFlipper.setDisplayedChild(0);
            }
        }

        @Override
        public Object invoke(Object p1) {
            // The cast unboxes the emission; a null emission would throw here.
            setLoading((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Any emission on the replies-loaded stream stops the refresh spinner; the Unit payload
     * carries no data.
     */
    private static final class StopRefreshObserver extends Lambda implements Function1 {
        final CollapsibleListBinding binding;
        StopRefreshObserver(CollapsibleListBinding binding) {
            super(1);
            this.binding = binding;
        }

        public final void stopRefreshing(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            binding.swipeRefresh.setRefreshing(false);
        }

        @Override
        public Object invoke(Object p1) {
            stopRefreshing((Unit) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Dismiss callback for one menu; on close it sends OnCommentMenuClosed with the comment id
     * read from the captured state's data.
     */
    private static final class CommentMenuAction extends Lambda implements Function0 {
        final CommentThreadFragment fragment;
        final CommentMenuState state;
        CommentMenuAction(CommentThreadFragment fragment, CommentMenuState state) {
            super(0);
            this.fragment = fragment;
            this.state = state;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public void perform() {
            fragment.getViewModel().getEventHandler().handleUiEvent(new CommentThreadUiEvent.OnCommentMenuClosed(state.getData().getCommentId()));
        }
    }
}
