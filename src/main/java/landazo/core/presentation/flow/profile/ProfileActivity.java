/*
 * Shows a user's profile screen: a header with avatar, name, badge, counts, follow button and
 * online indicator, a collapsing app bar, and a paged list of posts. onCreate injects
 * dependencies, builds the adapter, themes and wires the views, subscribes to the view model's
 * streams, and then asks it to load the profile for the user id read from the launching intent.
 * After that, control runs one way. Clicks and scroll offsets go to ProfileViewModel, and each
 * stream it exposes maps to one small view change here, such as setting text, toggling visibility
 * or passing data to ProfileAdapter. Views are fetched through findViewCached, so repeated lookups
 * of an id read from a map. Other screens open this one through the shared Launcher, which puts
 * the post id, user id and theme extras into the intent.
 */
package landaZo.core.presentation.flow.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import di.ActivityInjector;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.ThemeType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import profile.ProfileAdapter;
import profile.ProfileMenuDialog;
import profile.ProfileViewModel;

import landaZo.core.R;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.domain.model.Post;
import landaZo.core.view.UserOnlineIndicatorView;

import theme.ThemeParams;

import utils.UiHelper;
import utils.ViewUtils;

/**
 * The type argument ties BaseActivity to ProfileViewModel, which createViewModel returns. The
 * layout the views come from is passed up through the constructor.
 */
public final class ProfileActivity extends BaseActivity<ProfileViewModel> {

    /**
     * Shared launcher instance. Besides outside callers, the openProfile observer uses it to open
     * another profile screen on top of this one.
     */
    @NotNull
    public static final ProfileActivity.Launcher LAUNCHER = new ProfileActivity.Launcher(null);
    /**
     * Map from view id to View used by findViewCached. It stays null until the first lookup
     * creates it, and its keys are boxed Integer ids.
     */
    private HashMap viewCache;
    /**
     * Assigned in onCreate before setupRecycler attaches it to the list. The observers still check
     * it for null before forwarding data.
     */
    private ProfileAdapter adapter;
    /**
     * Read once, on first access, from the launching intent's "extra_user_id" extra. If the extra
     * was never set this yields null, and that null is what onCreate passes to loadProfile.
     */
    private final Lazy userId = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Intent intent = ProfileActivity.this.getIntent();
            return intent != null ? intent.getStringExtra("extra_user_id") : null;
        }
    });
    /**
     * Built on the first getMenuDialog call, anchored to the user icon view and given the current
     * ThemeParams. Because the icon is looked up here, the first access must come after the layout
     * exists. If the icon is not found, the Kotlin null check throws.
     */
    private final Lazy menuDialog = LazyKt.lazy(new Function0<ProfileMenuDialog>() {
        @Override
        public final ProfileMenuDialog invoke() {
            AppCompatImageView userImageView = (AppCompatImageView) findViewCached(R.id.landazo_profile_user_icon);
            Intrinsics.checkNotNullExpressionValue(userImageView, "landazo_profile_user_icon");
            ProfileMenuDialog profileMenuDialog = new ProfileMenuDialog(ProfileActivity.this, userImageView, ProfileActivity.this.getThemeParams());

            return profileMenuDialog;
        }
    });
    /**
     * Fixed theme type that BaseActivity reads through getThemeType. Nothing in this class changes
     * it.
     */
    @NotNull
    private final ThemeType theme = ThemeType.DEFAULT;


    public ProfileActivity() {
        // The layout resource goes to BaseActivity, and every findViewCached id in this class is
        // expected to belong to it.
        super(R.layout.landazo_core_profile_activity);
    }

    /**
     * Unwraps the lazy holder, so the first call here creates the dialog and later calls return
     * the same instance.
     */
    private final ProfileMenuDialog getMenuDialog() {
        return (ProfileMenuDialog) this.menuDialog.getValue();
    }

    private final String getUserId() {
        return (String) this.userId.getValue();
    }

    /**
     * Visibility 8 is View.GONE, so the badge stops taking space in the header rather than leaving
     * a gap.
     */
    private final void hideBadgeTextView() {
        TextView badgeTextView = (AppCompatTextView) findViewCached(R.id.landazo_core_badge_text);
        Intrinsics.checkNotNullExpressionValue(badgeTextView, "landazo_core_badge_text");
        badgeTextView.setVisibility(8);
    }

    private final void hideFollowView() {
        Button followButton = (Button) findViewCached(R.id.landazo_core_button_follow);
        Intrinsics.checkNotNullExpressionValue(followButton, "landazo_core_button_follow");
        followButton.setVisibility(8);
    }

    /**
     * Removes only the likes container, while hidePostsAndLikesView below removes the wider
     * container holding both counts. Both use GONE.
     */
    private final void hideLikesCountView() {
        LinearLayout likesCountContainer = (LinearLayout) findViewCached(R.id.landazo_core_likes_count_container);
        Intrinsics.checkNotNullExpressionValue(likesCountContainer, "landazo_core_likes_count_container");
        likesCountContainer.setVisibility(8);
    }

    /**
     * Uses 4, View.INVISIBLE, rather than GONE, so the indicator keeps its space and the
     * surrounding header layout does not shift. showOnlineIndicator sets it back to 0, VISIBLE.
     */
    private final void hideOnlineIndicatorView() {
        UserOnlineIndicatorView userOnlineIndicator = (UserOnlineIndicatorView) findViewCached(R.id.landazo_core_online_indicator);
        Intrinsics.checkNotNullExpressionValue(userOnlineIndicator, "landazo_core_online_indicator");
        userOnlineIndicator.setVisibility(4);
    }

    private final void hidePostsAndLikesView() {
        LinearLayout postsAndLikesContainer = (LinearLayout) findViewCached(R.id.landazo_core_posts_and_likes_container);
        Intrinsics.checkNotNullExpressionValue(postsAndLikesContainer, "landazo_core_posts_and_likes_container");
        postsAndLikesContainer.setVisibility(8);
    }


    /**
     * Registers one observer per view-model stream. createViewModel is called for each, but
     * ViewModelProvider returns the same instance for this owner and class, so every observer
     * watches one view model. Most streams carry Unit and act as show or hide signals. The rest
     * carry a color Integer, a String, or the post list. How long each subscription lives is
     * decided by the observe helper.
     */
    private void bindViewModel() {
        // The emitted color tints the star icon shown beside the badge text.
        observe(createViewModel().getBadgeColor(), new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer it) {
                ProfileActivity.this.setBadgeStar(it);
                return Unit.INSTANCE;
            }
        });
        // On collapse, the header container gets the INVISIBLE value 4 and the toolbar title gets
        // VISIBLE 0, so the name moves into the bar. The expanded observer below reverses both,
        // using its own long arguments.
        observe(createViewModel().getToolbarCollapsed(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ConstraintLayout headerContainer = (ConstraintLayout) findViewCached(R.id.landazo_core_header_container);
                Intrinsics.checkNotNullExpressionValue(headerContainer, "landazo_core_header_container");
                ViewUtils.animateVisibility(headerContainer, 0L, 4);
                AppCompatTextView toolbarTitle = (AppCompatTextView) findViewCached(R.id.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
                ViewUtils.animateVisibility(toolbarTitle, 300L, 0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getToolbarExpanded(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ConstraintLayout headerContainer = (ConstraintLayout) findViewCached(R.id.landazo_core_header_container);
                Intrinsics.checkNotNullExpressionValue(headerContainer, "landazo_core_header_container");
                ViewUtils.animateVisibility(headerContainer, 50L, 0);
                AppCompatTextView toolbarTitle = (AppCompatTextView) findViewCached(R.id.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
                ViewUtils.animateVisibility(toolbarTitle, 80L, 4);
                return Unit.INSTANCE;
            }
        });
        // Showing and hiding the separator are separate streams that each set one visibility,
        // VISIBLE 0 or GONE 8, so whichever event arrives last decides the state.
        observe(createViewModel().getShowPostsSeparator(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                View separatorView = findViewCached(R.id.landazo_core_posts_separator);
                Intrinsics.checkNotNullExpressionValue(separatorView, "landazo_core_posts_separator");
                separatorView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHidePostsSeparator(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                View separatorView = findViewCached(R.id.landazo_core_posts_separator);
                Intrinsics.checkNotNullExpressionValue(separatorView, "landazo_core_posts_separator");
                separatorView.setVisibility(8);
                return Unit.INSTANCE;
            }
        });
        // Follow and following colors arrive on different streams. The last one received decides
        // the button's text and look, because both restyle the same button.
        observe(createViewModel().getFollowButtonColor(), new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer it) {
                ProfileActivity.this.setFollowStyle(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getFollowingButtonColor(), new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer it) {
                ProfileActivity.this.setFollowingStyle(it);
                return Unit.INSTANCE;
            }
        });
        // The name goes to the header and toolbar title through setUserName, and also to the
        // adapter for use in its rows. If the adapter were null, only the header would update.
        observe(createViewModel().getUserName(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.setUserName(it);
                ProfileAdapter profileAdapter = adapter;
                if (profileAdapter != null) {
                    profileAdapter.setUserName(it);
                }

                return Unit.INSTANCE;
            }
        });
        // Counts arrive already as strings, so no number formatting happens in this class.
        observe(createViewModel().getPostsCount(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.setPostsCount(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getStickyPostsCount(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView stickyPostsCountTextView = (TextView) findViewCached(R.id.landazo_core_sticky_posts_count);
                Intrinsics.checkNotNullExpressionValue(stickyPostsCountTextView, "landazo_core_sticky_posts_count");
                stickyPostsCountTextView.setText(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getLikesCount(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.setLikesCount(it);
                return Unit.INSTANCE;
            }
        });
        // Removes the post list with GONE. Nothing in this class makes it visible again.
        observe(createViewModel().getHidePostsList(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RecyclerView postsRecycler = (RecyclerView) findViewCached(R.id.landazo_core_recycler_posts);
                Intrinsics.checkNotNullExpressionValue(postsRecycler, "landazo_core_recycler_posts");
                postsRecycler.setVisibility(8);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getShowOnlineIndicator(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.showOnlineIndicator();
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideOnlineIndicator(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.hideOnlineIndicatorView();
                return Unit.INSTANCE;
            }
        });
        // Loads the avatar URL into the header image using the application context rather than the
        // activity. It also hands the URL to the adapter so its rows can show the same picture.
        observe(createViewModel().getUserImageUrl(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Context applicationContext = ProfileActivity.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                ImageView imageView = (ImageView) findViewCached(R.id.landazo_core_user_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "landazo_core_user_image");
                UiHelper.loadAvatar(applicationContext, it, imageView);
                ProfileAdapter profileAdapter = adapter;
                if (profileAdapter != null) {
                    profileAdapter.setUserImageUrl(it);
                }

                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideBadge(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.hideBadgeTextView();
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getBadgeText(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.setBadgeText(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideLikesCount(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.hideLikesCountView();
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHidePostsAndLikes(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.hidePostsAndLikesView();
                return Unit.INSTANCE;
            }
        });
        // Text and visibility of the custom message are separate streams. Setting the text does
        // not reveal the view until showCustomMessage fires.
        observe(createViewModel().getCustomMessage(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppCompatTextView customMessageTextView = (AppCompatTextView) findViewCached(R.id.landazo_core_custom_message);
                Intrinsics.checkNotNullExpressionValue(customMessageTextView, "landazo_core_custom_message");
                customMessageTextView.setText(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getShowCustomMessage(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppCompatTextView customMessageTextView = (AppCompatTextView) findViewCached(R.id.landazo_core_custom_message);
                Intrinsics.checkNotNullExpressionValue(customMessageTextView, "landazo_core_custom_message");
                customMessageTextView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        // Only show signals exist for the no-posts and private-state views. This class never hides
        // either of them again, and their texts come from their own streams below.
        observe(createViewModel().getShowNoPosts(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                View noPostsView = findViewCached(R.id.landazo_core_no_posts_view);
                Intrinsics.checkNotNullExpressionValue(noPostsView, "landazo_core_no_posts_view");
                noPostsView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getShowPrivateState(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                View privateStateView = findViewCached(R.id.landazo_core_private_state_view);
                Intrinsics.checkNotNullExpressionValue(privateStateView, "landazo_core_private_state_view");
                privateStateView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getPrivateStateText(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView privateStateTextView = (TextView) findViewCached(R.id.landazo_core_private_state_text);
                Intrinsics.checkNotNullExpressionValue(privateStateTextView, "landazo_core_private_state_text");
                privateStateTextView.setText(it);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getNoPostsText(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView noPostsTextView = (TextView) findViewCached(R.id.landazo_core_no_posts_text);
                Intrinsics.checkNotNullExpressionValue(noPostsTextView, "landazo_core_no_posts_text");
                noPostsTextView.setText(it);
                return Unit.INSTANCE;
            }
        });
        // The whole list from each emission is passed to the adapter. How it replaces or appends
        // to the rows already shown is up to ProfileAdapter.
        observe(createViewModel().getPosts(), new Function1<List<? extends Post>, Unit>() {
            @Override
            public final Unit invoke(@NotNull List<? extends Post> posts) {
                Intrinsics.checkNotNullParameter(posts, "posts");
                ProfileAdapter profileAdapter = adapter;
                if (profileAdapter != null) {
                    profileAdapter.setPosts(posts);
                }

                return Unit.INSTANCE;
            }
        });
        // The following text is the view made clickable in setupListeners. This pair of streams
        // only toggles whether it is shown.
        observe(createViewModel().getShowFollowingText(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView followingTextView = (TextView) findViewCached(R.id.landazo_core_following_text);
                Intrinsics.checkNotNullExpressionValue(followingTextView, "landazo_core_following_text");
                followingTextView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideFollowingText(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView followingTextView = (TextView) findViewCached(R.id.landazo_core_following_text);
                Intrinsics.checkNotNullExpressionValue(followingTextView, "landazo_core_following_text");
                followingTextView.setVisibility(8);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideFollowButton(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.hideFollowView();
                return Unit.INSTANCE;
            }
        });
        // Opens another profile for the emitted user id, reusing this screen's post id and theme.
        // When getPostId returns null, nothing is started and the event is dropped. For example,
        // post id "p1" and user "u2" start a new ProfileActivity whose intent holds "post_id" "p1"
        // and "extra_user_id" "u2".
        observe(createViewModel().getOpenProfile(), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(@NotNull String userId) {
                Intrinsics.checkNotNullParameter(userId, "userId");
                String postId = ProfileActivity.this.getPostId();
                if (postId != null) {
                    ProfileActivity.Launcher launcher = ProfileActivity.LAUNCHER;
                    ProfileActivity activity = ProfileActivity.this;
                    launcher.start(activity, postId, userId, activity.getThemeParams());
                }

                return Unit.INSTANCE;
            }
        });
        // The posts loading indicator lives inside the list, so showing and hiding it is delegated
        // to the adapter rather than toggling a view here.
        observe(createViewModel().getShowPostsLoading(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileAdapter profileAdapter = adapter;
                if (profileAdapter != null) {
                    profileAdapter.showLoading();
                }

                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHidePostsLoading(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileAdapter profileAdapter = adapter;
                if (profileAdapter != null) {
                    profileAdapter.hideLoading();
                }

                return Unit.INSTANCE;
            }
        });
        // By the time this fires, setupListeners has already created the dialog, so this call only
        // displays it.
        observe(createViewModel().getShowMenu(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.getMenuDialog().show();
                return Unit.INSTANCE;
            }
        });
        // The spinner over the user icon is toggled with VISIBLE 0 and GONE 8. The icon itself is
        // shown separately by showUserIcon.
        observe(createViewModel().getShowUserIconLoading(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBar userIconLoadingProgressBar = (ProgressBar) findViewCached(R.id.landazo_profile_user_icon_loading);
                Intrinsics.checkNotNullExpressionValue(userIconLoadingProgressBar, "landazo_profile_user_icon_loading");
                userIconLoadingProgressBar.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
        observe(createViewModel().getHideUserIconLoading(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBar userIconLoadingProgressBar = (ProgressBar) findViewCached(R.id.landazo_profile_user_icon_loading);
                Intrinsics.checkNotNullExpressionValue(userIconLoadingProgressBar, "landazo_profile_user_icon_loading");
                userIconLoadingProgressBar.setVisibility(8);
                return Unit.INSTANCE;
            }
        });
        // Lets the view model close the screen, for example when the profile cannot be shown.
        observe(createViewModel().getFinish(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        // Only a show signal exists for the user icon. Nothing here hides it.
        observe(createViewModel().getShowUserIcon(), new Function1<Unit, Unit>() {
            @Override
            public final Unit invoke(@NotNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppCompatImageView userIconView = (AppCompatImageView) findViewCached(R.id.landazo_profile_user_icon);
                Intrinsics.checkNotNullExpressionValue(userIconView, "landazo_profile_user_icon");
                userIconView.setVisibility(0);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Tints the star drawable with the given color and puts it in the left compound slot of the
     * badge text at its intrinsic size. Each call replaces the previous drawable.
     */
    private final void setBadgeStar(int color) {
        AppCompatTextView badgeTextView = (AppCompatTextView) findViewCached(R.id.landazo_core_badge_text);
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        Drawable d = ViewUtils.getTintedDrawable(baseContext, R.drawable.landazo_core_ic_star, color);
        badgeTextView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    /**
     * Paints the theme background color onto the collapsing toolbar, both of its scrims, the root
     * coordinator and the indicator's outer ring. The scrims matter because
     * CollapsingToolbarLayout draws them once the bar collapses, so leaving them out would show a
     * different color in the collapsed state. The repeated lookups of the toolbar are served from
     * the view cache.
     */
    private final void applyThemeColors() {
        int toolbarId = R.id.landazo_profile_collapsing_toolbar;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewCached(toolbarId);
        Intrinsics.checkNotNullExpressionValue(collapsingToolbar, "landazo_profile_collapsing_toolbar");
        collapsingToolbar.setBackground(new ColorDrawable(getThemeParams().getBackgroundColor()));
        collapsingToolbar = (CollapsingToolbarLayout) findViewCached(toolbarId);
        Intrinsics.checkNotNullExpressionValue(collapsingToolbar, "landazo_profile_collapsing_toolbar");
        collapsingToolbar.setContentScrim(new ColorDrawable(getThemeParams().getBackgroundColor()));
        collapsingToolbar = (CollapsingToolbarLayout) findViewCached(toolbarId);
        Intrinsics.checkNotNullExpressionValue(collapsingToolbar, "landazo_profile_collapsing_toolbar");
        collapsingToolbar.setStatusBarScrim(new ColorDrawable(getThemeParams().getBackgroundColor()));
        CoordinatorLayout profileActivityView = (CoordinatorLayout) findViewCached(R.id.profile_activity_view);
        Intrinsics.checkNotNullExpressionValue(profileActivityView, "profile_activity_view");
        profileActivityView.setBackground(new ColorDrawable(getThemeParams().getBackgroundColor()));
        UserOnlineIndicatorView userOnlineIndicatorView = (UserOnlineIndicatorView) findViewCached(R.id.landazo_core_online_indicator);
        userOnlineIndicatorView.setOuterStrokeColor(getThemeParams().getBackgroundColor());
    }

    /**
     * Themes the views first and then sets up the list. The recycler step needs the adapter, which
     * onCreate assigns just before calling this.
     */
    private final void initialize() {
        applyThemeIfEnabled();
        setupRecycler();
    }

    /**
     * Attaches the adapter created in onCreate and a LinearLayoutManager, which scrolls vertically
     * by default.
     */
    private final void setupRecycler() {
        int recyclerId = R.id.landazo_core_recycler_posts;
        RecyclerView recyclerView = (RecyclerView) findViewCached(recyclerId);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView postsRecycler = (RecyclerView) findViewCached(recyclerId);
        Intrinsics.checkNotNullExpressionValue(postsRecycler, "landazo_core_recycler_posts");
        // Each load-more trigger from the scroll listener asks the view model for the next page.
        // Whether a page is already loading or is the last one is decided there, not here.
        UiHelper.addLoadMoreListener(postsRecycler, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                ProfileActivity.this.createViewModel().loadMorePosts();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * When the theme is disabled for this context, the colors from the layout stay as they are.
     */
    private final void applyThemeIfEnabled() {
        if (getThemeParams().isThemeEnabled(this)) {
            applyThemeColors();
        }
    }

    /**
     * Connects each input to one view-model call. None of the handlers hold logic of their own.
     */
    private final void setupListeners() {
        Button followButton = (Button) findViewCached(R.id.landazo_core_button_follow);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createViewModel().onFollowClicked();
            }
        });

        AppBarLayout appBar = (AppBarLayout) findViewCached(R.id.landazo_app_bar);
        // Called as the app bar scrolls. The offset is 0 when fully expanded and grows more
        // negative as it collapses. The view model turns these offsets into the collapsed and
        // expanded events observed in bindViewModel.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ProfileViewModel viewModel = createViewModel();
                Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
                viewModel.onAppBarOffsetChanged(appBarLayout, verticalOffset);
            }
        });

        TextView followingTextView = (TextView) findViewCached(R.id.landazo_core_following_text);
        Intrinsics.checkNotNullExpressionValue(followingTextView, "landazo_core_following_text");
        // Pairs the landazo_core_profile string with the click handler that forwards to
        // onProfileLinkClicked.
        UiHelper.makeClickable(followingTextView, new Pair<>(this.getApplicationContext().getString(R.string.landazo_core_profile), new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createViewModel().onProfileLinkClicked();
            }
        }));

        // Taps on the user icon go to the view model, which may respond through the showMenu
        // stream.
        AppCompatImageView userImageView = (AppCompatImageView) findViewCached(R.id.landazo_profile_user_icon);
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createViewModel().onUserIconClicked();
            }
        });

        // This is the first access to the lazy dialog, so the dialog is created here during
        // onCreate, after the layout exists, with its item click forwarded to the view model.
        this.getMenuDialog().setOnItemClickListener(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                ProfileActivity.this.createViewModel().onMenuItemClicked();
                return Unit.INSTANCE;
            }
        });

    }


    /**
     * Follow state: the label uses the follow string in fixed white text, and the follow
     * background is tinted with the emitted color. For example, a blue color gives white text on a
     * blue button.
     */
    private final void setFollowStyle(int color) {
        String followText = this.getApplicationContext().getString(R.string.landazo_core_follow);
        Intrinsics.checkNotNullExpressionValue(followText, "applicationContext.getSt…tring.landazo_core_follow)");
        int textColor = ContextCompat.getColor(this.getApplicationContext(), R.color.landazo_core_white);
        Button button = (Button) findViewCached(R.id.landazo_core_button_follow);
        button.setText(followText);
        button.setTextColor(textColor);
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        int resId = R.drawable.landazo_core_bg_follow_button;
        button.setBackground(ViewUtils.getTintedDrawable(baseContext, resId, color));
    }

    /**
     * Following state: the emitted color is used for both the text and the tint of the following
     * background. This differs from setFollowStyle, where the text stays white.
     */
    private final void setFollowingStyle(int color) {
        String followText = this.getApplicationContext().getString(R.string.landazo_core_following);
        Intrinsics.checkNotNullExpressionValue(followText, "applicationContext.getSt…ng.landazo_core_following)");
        Button button = (Button) findViewCached(R.id.landazo_core_button_follow);
        button.setText(followText);
        button.setTextColor(color);
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        int resId = R.drawable.landazo_core_bg_following_button;
        button.setBackground(ViewUtils.getTintedDrawable(baseContext, resId, color));
    }

    /**
     * Restores VISIBLE 0 after hideOnlineIndicatorView made the indicator INVISIBLE.
     */
    private final void showOnlineIndicator() {
        UserOnlineIndicatorView userOnlineIndicatorView = (UserOnlineIndicatorView) findViewCached(R.id.landazo_core_online_indicator);
        userOnlineIndicatorView.setVisibility(0);
    }
    private final void setBadgeText(String badgeText) {
        AppCompatTextView badgeTextView = (AppCompatTextView) findViewCached(R.id.landazo_core_badge_text);
        badgeTextView.setText(badgeText);
    }

    private final void setPostsCount(String postsCount) {
        TextView postsCountTextView = (TextView) findViewCached(R.id.landazo_core_posts_count);
        postsCountTextView.setText(postsCount);
    }

    private final void setLikesCount(String likesCount) {
        TextView likesCountTextView = (TextView) findViewCached(R.id.landazo_core_likes_count);
        likesCountTextView.setText(likesCount);
    }


    /**
     * Writes the name to both the header and the toolbar title, so the collapsed bar shows it when
     * the collapse observer hides the header.
     */
    private final void setUserName(String name) {
        AppCompatTextView userNameTextView = (AppCompatTextView) findViewCached(R.id.user_name);
        userNameTextView.setText(name);
        AppCompatTextView toolbarTitle = (AppCompatTextView) findViewCached(R.id.toolbarTitle);
        toolbarTitle.setText(name);
    }


    @NotNull
    @Override
    protected ThemeType getThemeType() {
        return this.theme;
    }

    /**
     * Looks up a view once and then reuses it. A missing id stores null, which reads the same as a
     * miss, so absent ids call findViewById again on every lookup. Cached views are kept for the
     * activity's life, which assumes the content view is never replaced.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View it = (View) this.viewCache.get(viewId);
        if (it == null) {
            View foundView = this.findViewById(viewId);
            this.viewCache.put(viewId, foundView);
            it = foundView;
        }
        return it;
    }

    @NotNull
    @Override
    protected ProfileViewModel createViewModel() {
        ViewModelStoreOwner owner = this;
        ViewModelProvider.Factory factory = this.getViewModelFactory();
        ViewModel viewModel = new ViewModelProvider(owner, factory).get(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ileViewModel::class.java)");
        return (ProfileViewModel) viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Injection runs before super.onCreate and before the first createViewModel call, so the
        // view-model factory is set when first used. If getAppComponent returns null, injection is
        // skipped.
        ActivityInjector injector = LandaZoSdkManager.Companion.getInstance().getAppComponent();
        if (injector != null) {
            injector.inject(this);
        }

        super.onCreate(savedInstanceState);
        // The adapter receives the same view-model instance that the activity observes.
        this.adapter = new ProfileAdapter(this.createViewModel());
        this.initialize();
        this.setupListeners();
        // Observers are registered before the load request below, so they are in place when
        // loading starts.
        this.bindViewModel();
        ProfileViewModel viewModel = this.createViewModel();
        viewModel.loadProfile(this.getUserId());
    }

    /**
     * Entry point for opening a profile screen. The private no-argument constructor keeps LAUNCHER
     * as the normal instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Requires all four arguments to be non-null, and the Kotlin checks throw otherwise. The
         * user id goes under the same "extra_user_id" key that the lazy userId field reads, and
         * the theme bundle is merged into the intent's extras for the new screen.
         */
        public final void start(@NotNull Context context, @NotNull String postId, @NotNull String userId, @NotNull ThemeParams themeParams) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(themeParams, "themeParams");
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("post_id", postId);
            intent.putExtra("extra_user_id", userId);
            intent.putExtras(themeParams.toBundle());
            context.startActivity(intent);
        }
    }

}
