/*
 * Turns navigation requests into fragment transactions on a child fragment manager, or into
 * activity starts for the conversation and full-screen image screens. attach must run before
 * navigate or navigateTo. While the router is detached, fragment commits, activity starts and back
 * handling do nothing, because each step checks the stored references for null. navigate accepts
 * flow or independent arguments, and navigateTo accepts forward or back actions; both paths end in
 * resolveDestination or popBackStack. Every fragment screen goes through commitFragment, which
 * tags the transaction and names its back stack entry with the fragment's class name.
 * popBackStack(Class) relies on that name to find its target.
 */
package landaZo.core.presentation.navigation;

import android.app.ActivityOptions;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.seltetor.SelteTorFragment;
import app.seltetor.WebViewFragment;

import conversation.ConversationFragment;

import app.commentcreation.CommentCreationFragment;


import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import androidx.core.text.TextUtilsCompat;

import app.notifications.NotificationFeedFragment;

import app.lorrazo.LorraZoFragment;

import app.account.DeleteAccountFragment;

import app.reportreasons.ReportReasonsFragment;

import reportpopup.ReportPopupFragment;

import app.res.AnimRes;

import landaZo.core.presentation.flow.zoom.FullScreenImageActivity;
import landaZo.core.presentation.navigation.args.ArgumentsMapperKt;
import landaZo.core.presentation.navigation.args.ConversationArguments;
import landaZo.core.presentation.navigation.args.EntryScreen;
import landaZo.core.presentation.navigation.args.NavigationArguments;
import landaZo.core.sample.ui.BaseFragment;
import landaZo.core.sample.ui.NavigationAction;
import landaZo.core.sample.ui.ScreenDirection;

import app.commentthread.CommentThreadFragment;

public final class NavigationRouter {
    public static final Companion Companion = new Companion();
    /**
     * Consulted only by the back fallback when the child stack has one entry or none and the host
     * is not a NavigationActivity.
     */
    private FragmentManager parentFragmentManager;
    /**
     * Holds every screen this router shows; null outside attach/detach.
     */
    private FragmentManager childFragmentManager;
    private FragmentActivity hostActivity;
    /**
     * Id of the container view passed to attach; every add or replace targets it.
     */
    private int containerId;

    /**
     * add keeps the current fragment in the container underneath the new one, while replace
     * removes it. Every caller passes addToBackStack true, so each screen gets an entry named by
     * its class name. The four animation ids are applied only when animate is true. If the router
     * is not attached, the call returns without committing anything.
     */
    private final void commitFragment(Fragment fragment, boolean add, boolean addToBackStack, boolean animate,
            int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentManager manager = childFragmentManager;
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setReorderingAllowed(true);
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        if (add) {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        } else {
            transaction.replace(containerId, fragment, fragment.getClass().getName());
        }
        if (addToBackStack) {
            // The entry name equals the class name, so popBackStack(Class) can later pop back to
            // this screen.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    private final void handleFlow(NavigationArguments.Flow flow) {
        EntryScreen entryScreen = flow.getEntryScreen();
        // Only two entry screens map to a screen; any other value leaves the container unchanged.
        switch (entryScreen) {
            case PRE_CONVERSATION:
                showLorraZo(flow.getArgs());
                break;
            case CONVERSATION:
                showConversation(flow.getArgs());
                break;
            default:
                break;
        }
    }

    /**
     * Passes on resolveDestination's result, which is null only when a conversation intent is
     * requested while detached.
     */
    private final Unit handleIndependent(NavigationArguments.Independent independent) {
        return resolveDestination(independent.getNavigationDirection());
    }

    /**
     * Without a destination, back is handled step by step. With 3 child entries, one is popped.
     * With 1 entry, the child stack is left alone: a NavigationActivity host finishes; another
     * host pops its parent stack if that stack has entries, and otherwise defers to the activity's
     * onBackPressed.
     */
    private final void popBackStack(Class<?> destination) {
        if (destination != null) {
            FragmentManager manager = childFragmentManager;
            if (manager != null) {
                // Flag 0 pops the entries above the most recent entry with this class name and
                // keeps that entry; if no entry has that name, nothing is popped.
                manager.popBackStack(destination.getName(), 0);
            }
            return;
        }
        FragmentManager childManager = childFragmentManager;
        // The threshold is 1 rather than 0 because the first screen is itself on the back stack,
        // and popping it would leave the container empty.
        if ((childManager != null ? childManager.getBackStackEntryCount() : 0) > 1) {
            FragmentManager manager = childFragmentManager;
            if (manager != null) {
                manager.popBackStack();
            }
        } else {
            FragmentActivity activity = hostActivity;
            // Inside its own activity, closing the last screen closes the whole activity.
            if (activity instanceof NavigationActivity) {
                activity.finish();
            } else {
                FragmentManager parentManager = parentFragmentManager;
                if ((parentManager != null ? parentManager.getBackStackEntryCount() : 0) > 0) {
                    FragmentManager manager = parentFragmentManager;
                    if (manager != null) {
                        manager.popBackStack();
                    }
                } else {
                    FragmentActivity backActivity = hostActivity;
                    if (backActivity != null) {
                        backActivity.onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Each direction subtype maps to one screen. A subtype with no branch throws
     * NoWhenBranchMatchedException, and the result is null only when startNavigationActivity runs
     * while detached.
     */
    private final Unit resolveDestination(ScreenDirection direction) {
        Unit result;
        if (direction instanceof ScreenDirection.ConversationIntent) {
            result = startNavigationActivity(((ScreenDirection.ConversationIntent) direction).getArgs());
        } else if (direction instanceof ScreenDirection.Conversation) {
            showConversation(((ScreenDirection.Conversation) direction).getArgs());
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.CommentCreation) {
            showCommentCreation((ScreenDirection.CommentCreation) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.FloatingCommentCreation) {
            showFloatingCommentCreation((ScreenDirection.FloatingCommentCreation) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.ReportReasonSubmit) {
            showReportReasons((ScreenDirection.ReportReasonSubmit) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.ReportReasonPopup) {
            showReportPopup((ScreenDirection.ReportReasonPopup) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.SelteTor) {
            showSelteTor((ScreenDirection.SelteTor) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.CommentThread) {
            showCommentThread((ScreenDirection.CommentThread) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.CommunityGuidelines) {
            showCommunityGuidelines((ScreenDirection.CommunityGuidelines) direction);
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.FullScreenImageIntent) {
            openFullScreenImage(((ScreenDirection.FullScreenImageIntent) direction).getArgs());
            result = Unit.INSTANCE;
        } else if (direction instanceof ScreenDirection.Profile) {
            showProfile((ScreenDirection.Profile) direction);
            result = Unit.INSTANCE;
        } else {
            if (!(direction instanceof ScreenDirection.Notifications)) {
                throw new NoWhenBranchMatchedException();
            }
            showNotifications(((ScreenDirection.Notifications) direction).getArgs());
            result = Unit.INSTANCE;
        }
        return result;
    }

    private final void showSelteTor(ScreenDirection.SelteTor direction) {
        // Animated with the screen-enter transition; the other three transitions keep the screens
        // still.
        commitFragment(BaseFragment.Companion.newInstance(SelteTorFragment.class, direction.getArgs()),
                false, true, true, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showCommentCreation(ScreenDirection.CommentCreation direction) {
        commitFragment(BaseFragment.Companion.newInstance(CommentCreationFragment.class, direction.getArgs()),
                false, true, true, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showCommentThread(ScreenDirection.CommentThread direction) {
        // animate is false here, so the animation ids passed are ignored.
        commitFragment(BaseFragment.Companion.newInstance(CommentThreadFragment.class, direction.getArgs()),
                false, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showCommunityGuidelines(ScreenDirection.CommunityGuidelines direction) {
        commitFragment(BaseFragment.Companion.newInstance(WebViewFragment.class, direction.getArgs()),
                false, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showConversation(ConversationArguments args) {
        commitFragment(BaseFragment.Companion.newInstance(ConversationFragment.class, args),
                false, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    /**
     * Opens the conversation in a new NavigationActivity instead of this container; returns null
     * when no host activity is attached.
     */
    private final Unit startNavigationActivity(ConversationArguments args) {
        FragmentActivity activity = hostActivity;
        Unit result;
        if (activity != null) {
            activity.startActivity(NavigationActivity.Companion.createIntent(activity, args));
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    private final void showFloatingCommentCreation(ScreenDirection.FloatingCommentCreation direction) {
        // Uses the same fragment class as showCommentCreation, but adds it over the current screen
        // instead of replacing it, so the screen below stays in the container.
        commitFragment(BaseFragment.Companion.newInstance(CommentCreationFragment.class, direction.getArgs()),
                true, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void openFullScreenImage(FullScreenImageActivity.FullScreenImageArguments args) {
        FragmentActivity activity = hostActivity;
        if (activity != null) {
            // Fade transitions are passed as an options bundle because the image opens as a
            // separate activity, not as a fragment transaction.
            ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, AnimRes.fade_in,
                    AnimRes.fade_out);
            activity.startActivity(FullScreenImageActivity.Companion.createIntent(activity, args), options.toBundle());
        }
    }

    private final void showNotifications(NotificationFeedFragment.Arguments args) {
        int enterAnim;
        int popExitAnim;
        // For right-to-left locales the slide directions are mirrored: the feed enters from the
        // left instead of the right, and the pop exit uses the opposite reverse slide.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            enterAnim = AnimRes.slide_in_left;
            popExitAnim = AnimRes.slide_in_right_reverse;
        } else {
            enterAnim = AnimRes.slide_in_right;
            popExitAnim = AnimRes.slide_in_left_reverse;
        }
        commitFragment(BaseFragment.Companion.newInstance(NotificationFeedFragment.class, args),
                true, true, true, enterAnim, AnimRes.remain, AnimRes.remain, popExitAnim);
    }

    private final void showLorraZo(ConversationArguments args) {
        // The conversation arguments are converted with toLorraZoArgs before they reach the
        // fragment.
        commitFragment(BaseFragment.Companion.newInstance(LorraZoFragment.class,
                ArgumentsMapperKt.toLorraZoArgs(args)),
                false, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showProfile(ScreenDirection.Profile direction) {
        // A profile direction opens DeleteAccountFragment.
        commitFragment(BaseFragment.Companion.newInstance(DeleteAccountFragment.class, direction.getArgs()),
                false, true, false, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    private final void showReportReasons(ScreenDirection.ReportReasonSubmit direction) {
        commitFragment(BaseFragment.Companion.newInstance(ReportReasonsFragment.class, direction.getArgs()),
                false, true, true, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain, AnimRes.remain);
    }

    // The popup is only shown on top of the report reasons screen
    private final void showReportPopup(ScreenDirection.ReportReasonPopup direction) {
        FragmentManager manager = childFragmentManager;
        List<Fragment> fragments;
        Fragment topFragment;
        // The last fragment in the manager's list is taken as the top screen; with no manager or
        // an empty list it is null, and the request is dropped.
        if (manager != null && (fragments = manager.getFragments()) != null) {
            topFragment = CollectionsKt.lastOrNull(fragments);
        } else {
            topFragment = null;
        }
        if (topFragment instanceof ReportReasonsFragment) {
            commitFragment(BaseFragment.Companion.newInstance(ReportPopupFragment.class, direction.getArgs()),
                    false, true, true, AnimRes.screen_enter, AnimRes.remain, AnimRes.remain,
                    AnimRes.remain);
        }
    }

    /**
     * A forward action resolves its direction, while a back action pops the stack and returns
     * Unit; any other action type throws.
     */
    public final Unit navigateTo(NavigationAction navigation) {
        Unit result;
        if (navigation instanceof NavigationAction.NavigateTo) {
            result = resolveDestination(((NavigationAction.NavigateTo) navigation).getDirection());
        } else {
            if (!(navigation instanceof NavigationAction.NavigateBack)) {
                throw new NoWhenBranchMatchedException();
            }
            popBackStack(((NavigationAction.NavigateBack) navigation).getDestination());
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Must be called before any navigation; only the container's id is kept, not the view itself.
     */
    public final void attach(FragmentManager parentFragmentManager, FragmentManager childFragmentManager,
            FragmentContainerView containerView, FragmentActivity activity) {
        this.parentFragmentManager = parentFragmentManager;
        this.childFragmentManager = childFragmentManager;
        containerId = containerView.getId();
        hostActivity = activity;
    }

    /**
     * Flow arguments open the flow's entry screen, and independent arguments resolve a single
     * direction.
     */
    public final Unit navigate(NavigationArguments args) {
        Unit result;
        if (args instanceof NavigationArguments.Flow) {
            handleFlow((NavigationArguments.Flow) args);
            result = Unit.INSTANCE;
        } else {
            if (!(args instanceof NavigationArguments.Independent)) {
                throw new NoWhenBranchMatchedException();
            }
            result = handleIndependent((NavigationArguments.Independent) args);
        }
        return result;
    }

    /**
     * The stored references are cleared, which makes later calls no-ops until attach runs again;
     * containerId keeps its old value but is only used after a new attach.
     */
    public final void detach() {
        hostActivity = null;
        parentFragmentManager = null;
        childFragmentManager = null;
    }

    public static final class Companion {
        private Companion() {}
    }
}
