/*
 * Binds the conversation screen. inflate or inflateAttached builds the tree from
 * LayoutRes.conversationScreen, and bind looks up views by id under the root. It wraps included
 * sections in their own binding classes and keeps plain views as typed fields. Most lookups are
 * required and nested, so each one runs only after the previous one succeeded; three may leave a
 * null field. A missing required view throws NullPointerException naming its resource, either
 * through the running id variable or, for the last six sections, through inline checks. The root
 * view is exposed as both root and visibilityLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import landaZo.core.view.LiveIndicatorLayout;
import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.NotificationVisibilityTrackingLayout;
import landaZo.core.view.filtertabs.FilterTabsView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Instances come only from bind. All lookups except those for headerSection, tabsContainer and
 * contentLayout are null-checked before the constructor runs, so a missing required view throws
 * instead of producing a partly filled binding; only those three fields may be null.
 */
public final class ConversationScreenBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated root. bind also stores this same object in visibilityLayout.
     */
    private final NotificationVisibilityTrackingLayout root;

    /**
     * First view checked. If it is missing, bind throws naming ResourceIds.appBar before anything
     * else is inspected, including the root's type.
     */
    public final AppBarLayout appBar;

    /**
     * Optional include, null when no view has ResourceIds.conversationHeader, so callers must
     * null-check it before use.
     */
    public final ImageTwoLabelBinding headerSection;

    /**
     * Not looked up by id: it is the root view cast to NotificationVisibilityTrackingLayout,
     * identical to root.
     */
    public final NotificationVisibilityTrackingLayout visibilityLayout;

    public final ButtonRowBinding2 commentsSection;

    public final SortBarBinding sortSection;

    public final LinearHintBinding reactionsSection;

    public final CoordinatorLayout coordinator;

    public final FragmentContainerView fragmentContainer;

    public final ToolbarCounterBinding bannerSection;

    public final LiveHeaderBinding liveSection;

    public final LiveIndicatorLayout liveIndicator;

    public final FrameBadgeBinding footerSection;

    /**
     * Found through ResourceIds.conversationDivider and kept as a plain View, so any view type
     * with that id is accepted.
     */
    public final View divider;

    public final NestedScrollableHost scrollHost;

    /**
     * Bound from the view with ResourceIds.composerSection through ComposerBinding2.bind.
     */
    public final ComposerBinding2 avatarSection;

    public final View spacer;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * May be null: its lookup is never checked, and id is overwritten by the very next lookup.
     */
    public final LinearLayout tabsContainer;

    public final FilterTabsView filterTabs;

    public final ViewSwitcher switcherView;

    /**
     * May be null for the same reason: no null check follows its lookup, and the chain simply goes
     * on to statusSection.
     */
    public final ConstraintLayout contentLayout;

    public final ReplyBinding statusSection;

    /**
     * Required. bind fails if the id is absent, and a view with that id that is not a RecyclerView
     * fails its cast.
     */
    public final RecyclerView commentsList;

    public final IconTextBinding loadingSection;

    public final View overlay;

    /**
     * Last view checked inside the nested chain; everything after it is checked inline.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * This field and the five after it are checked one by one with their own throws, not through
     * the nested chain.
     */
    public final ConversationInfoBinding conversationInfo;

    /**
     * Both empty-state fields use EmptyMessageBinding but come from two separate ids, so they are
     * two distinct binding instances.
     */
    public final EmptyMessageBinding clEmptyConversation;

    public final EmptyMessageBinding clEmptyEndedConversation;

    public final AuthPromptBinding authLayout;

    public final ReadOnlyBinding readOnlyLayout;

    public final NotificationBarBinding notificationLayout;

    /**
     * Private and only assigns. bind is its sole caller and passes arguments in field declaration
     * order, with the root view in both the first and fourth positions.
     */
    private ConversationScreenBinding(NotificationVisibilityTrackingLayout root, AppBarLayout appBar, ImageTwoLabelBinding headerSection, NotificationVisibilityTrackingLayout visibilityLayout, ButtonRowBinding2 commentsSection, SortBarBinding sortSection, LinearHintBinding reactionsSection, CoordinatorLayout coordinator, FragmentContainerView fragmentContainer, ToolbarCounterBinding bannerSection, LiveHeaderBinding liveSection, LiveIndicatorLayout liveIndicator, FrameBadgeBinding footerSection, View divider, NestedScrollableHost scrollHost, ComposerBinding2 avatarSection, View spacer, CollapsingToolbarLayout collapsingToolbar, LinearLayout tabsContainer, FilterTabsView filterTabs, ViewSwitcher switcherView, ConstraintLayout contentLayout, ReplyBinding statusSection, RecyclerView commentsList, IconTextBinding loadingSection, View overlay, SwipeRefreshLayout refreshLayout, ConversationInfoBinding conversationInfo, EmptyMessageBinding clEmptyConversation, EmptyMessageBinding clEmptyEndedConversation, AuthPromptBinding authLayout, ReadOnlyBinding readOnlyLayout, NotificationBarBinding notificationLayout) {
        this.root = root;
        this.appBar = appBar;
        this.headerSection = headerSection;
        this.visibilityLayout = visibilityLayout;
        this.commentsSection = commentsSection;
        this.sortSection = sortSection;
        this.reactionsSection = reactionsSection;
        this.coordinator = coordinator;
        this.fragmentContainer = fragmentContainer;
        this.bannerSection = bannerSection;
        this.liveSection = liveSection;
        this.liveIndicator = liveIndicator;
        this.footerSection = footerSection;
        this.divider = divider;
        this.scrollHost = scrollHost;
        this.avatarSection = avatarSection;
        this.spacer = spacer;
        this.collapsingToolbar = collapsingToolbar;
        this.tabsContainer = tabsContainer;
        this.filterTabs = filterTabs;
        this.switcherView = switcherView;
        this.contentLayout = contentLayout;
        this.statusSection = statusSection;
        this.commentsList = commentsList;
        this.loadingSection = loadingSection;
        this.overlay = overlay;
        this.refreshLayout = refreshLayout;
        this.conversationInfo = conversationInfo;
        this.clEmptyConversation = clEmptyConversation;
        this.clEmptyEndedConversation = clEmptyEndedConversation;
        this.authLayout = authLayout;
        this.readOnlyLayout = readOnlyLayout;
        this.notificationLayout = notificationLayout;
    }

    /**
     * The covariant return type lets callers use the NotificationVisibilityTrackingLayout API on
     * the root without casting.
     */
    @Override
    public NotificationVisibilityTrackingLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached. Use inflateAttached when a container is known.
     */
    public static ConversationScreenBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView on a null parent
     * throws NullPointerException.
     */
    public static ConversationScreenBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflating unattached keeps the attach step in one place. It also means the
        // inflater returns the layout's own root rather than parent, which is what bind must
        // receive.
        View rootView = inflater.inflate(LayoutRes.conversationScreen, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // addView has already run by this point. If bind then throws for a missing view, the new
        // tree stays in parent even though no binding is returned.
        return bind(rootView);
    }

    /**
     * Worked case: the app bar and the comment, sort and reaction sections are present, but there
     * is no coordinator. id ends as ResourceIds.coordinator, every later if is skipped, and the
     * final throw names that resource. The root must be a NotificationVisibilityTrackingLayout.
     */
    public static ConversationScreenBinding bind(View rootView) {
        int id = ResourceIds.appBar;
        // Each typed lookup casts before its null check. A view with the right id but another type
        // throws ClassCastException here rather than the missing-view message.
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // The header is optional. A miss gives a null headerSection and does not stop the
            // chain, and id is reassigned before the next required check.
            id = ResourceIds.conversationHeader;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            ImageTwoLabelBinding headerSection = view != null ? ImageTwoLabelBinding.bind(view) : null;
            // The root cast happens here, after the appBar check. A root of another type therefore
            // fails with ClassCastException only once appBar was found.
            NotificationVisibilityTrackingLayout visibilityLayout = (NotificationVisibilityTrackingLayout) rootView;
            id = ResourceIds.commentsSection;
            // view is reused for every included section and holds the raw view only until its
            // binding class wraps it.
            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                // Exceptions from nested bind calls such as this one are not caught and leave this
                // method unchanged.
                ButtonRowBinding2 commentsSection = ButtonRowBinding2.bind(view);
                id = ResourceIds.sortSection;
                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    SortBarBinding sortSection = SortBarBinding.bind(view);
                    id = ResourceIds.reactionsSection;
                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (view != null) {
                        LinearHintBinding reactionsSection = LinearHintBinding.bind(view);
                        id = ResourceIds.coordinator;
                        CoordinatorLayout coordinator = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (coordinator != null) {
                            id = ResourceIds.fragmentContainer;
                            FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (fragmentContainer != null) {
                                id = ResourceIds.bannerSection;
                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (view != null) {
                                    ToolbarCounterBinding bannerSection = ToolbarCounterBinding.bind(view);
                                    id = ResourceIds.liveSection;
                                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (view != null) {
                                        LiveHeaderBinding liveSection = LiveHeaderBinding.bind(view);
                                        id = ResourceIds.liveIndicator;
                                        LiveIndicatorLayout liveIndicator = (LiveIndicatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (liveIndicator != null) {
                                            id = ResourceIds.footerSection;
                                            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (view != null) {
                                                FrameBadgeBinding footerSection = FrameBadgeBinding.bind(view);
                                                id = ResourceIds.conversationDivider;
                                                // No cast is applied, so the divider check only
                                                // tests that some view with this id exists.
                                                View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (divider != null) {
                                                    id = ResourceIds.scrollHost;
                                                    NestedScrollableHost scrollHost = (NestedScrollableHost) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollHost != null) {
                                                        id = ResourceIds.composerSection;
                                                        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (view != null) {
                                                            ComposerBinding2 avatarSection = ComposerBinding2.bind(view);
                                                            id = ResourceIds.spacer;
                                                            View spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (spacer != null) {
                                                                id = ResourceIds.collapsingToolbar;
                                                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (collapsingToolbar != null) {
                                                                    id = ResourceIds.tabsContainer;
                                                                    // Not null-checked. Because id moves on to
                                                                    // ResourceIds.filterTabs on the next line, a missing
                                                                    // tabsContainer can never be the resource named in
                                                                    // an error.
                                                                    LinearLayout tabsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    id = ResourceIds.filterTabs;
                                                                    FilterTabsView filterTabs = (FilterTabsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (filterTabs != null) {
                                                                        id = ResourceIds.switcherView;
                                                                        ViewSwitcher switcherView = (ViewSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (switcherView != null) {
                                                                            id = ResourceIds.contentLayout;
                                                                            // Also unchecked. A missing contentLayout leaves
                                                                            // that field null while statusSection is looked up
                                                                            // next.
                                                                            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            id = ResourceIds.statusSection;
                                                                            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (view != null) {
                                                                                ReplyBinding statusSection = ReplyBinding.bind(view);
                                                                                id = ResourceIds.commentsList;
                                                                                RecyclerView commentsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (commentsList != null) {
                                                                                    id = ResourceIds.loadingSection;
                                                                                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (view != null) {
                                                                                        IconTextBinding loadingSection = IconTextBinding.bind(view);
                                                                                        id = ResourceIds.overlay;
                                                                                        // Kept as a plain View like the divider and spacer,
                                                                                        // so only its presence is verified.
                                                                                        View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (overlay != null) {
                                                                                            id = ResourceIds.refreshLayout;
                                                                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            // Past this check the nesting ends. Each remaining
                                                                                            // section either binds or throws at once, so the
                                                                                            // fall-through throw at the end of the method is
                                                                                            // never reached from here.
                                                                                            if (refreshLayout != null) {
                                                                                                id = ResourceIds.conversationInfo;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    // getResourceName turns the numeric id into its full
                                                                                                    // resource name, giving the same message format as
                                                                                                    // the fall-through throw.
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                ConversationInfoBinding conversationInfo = ConversationInfoBinding.bind(view);
                                                                                                id = ResourceIds.clEmptyConversation;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                EmptyMessageBinding clEmptyConversation = EmptyMessageBinding.bind(view);
                                                                                                id = ResourceIds.clEmptyEndedConversation;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                EmptyMessageBinding clEmptyEndedConversation = EmptyMessageBinding.bind(view);
                                                                                                // Order matters only for error reporting: when
                                                                                                // several of these inline-checked sections are
                                                                                                // missing, the first one in this sequence is the one
                                                                                                // named.
                                                                                                id = ResourceIds.authLayout;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                AuthPromptBinding authLayout = AuthPromptBinding.bind(view);
                                                                                                id = ResourceIds.readOnlyLayout;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                ReadOnlyBinding readOnlyLayout = ReadOnlyBinding.bind(view);
                                                                                                id = ResourceIds.notificationLayout;
                                                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view == null) {
                                                                                                    String missing = rootView.getResources().getResourceName(id);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missing));
                                                                                                }
                                                                                                NotificationBarBinding notificationLayout = NotificationBarBinding.bind(view);
                                                                                                // rootView is cast again here. It is the same object
                                                                                                // cast earlier for visibilityLayout, so root and
                                                                                                // visibilityLayout always match.
                                                                                                return new ConversationScreenBinding((NotificationVisibilityTrackingLayout) rootView, appBar, headerSection, visibilityLayout, commentsSection, sortSection, reactionsSection, coordinator, fragmentContainer, bannerSection, liveSection, liveIndicator, footerSection, divider, scrollHost, avatarSection, spacer, collapsingToolbar, tabsContainer, filterTabs, switcherView, contentLayout, statusSection, commentsList, loadingSection, overlay, refreshLayout, conversationInfo, clEmptyConversation, clEmptyEndedConversation, authLayout, readOnlyLayout, notificationLayout);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the nested chain. id then holds the last id assigned,
        // which is always the one whose check just failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
