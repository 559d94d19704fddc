/*
 * Shows user-mention suggestions in a RecyclerView and reports which one the user taps. Each row
 * shows the display name, the user name formatted through a string resource, an avatar and an
 * online dot. ListAdapter holds the current list and diffs new lists with
 * MentionListAdapterDiffer. onCreateViewHolder inflates a row and gives it the click callback and
 * comment style. onBindViewHolder goes through bindItem to MentionViewHolder.bind, which also
 * takes the OwManager to read the theme. Each holder keeps the item it last bound, so the click
 * listener, set once per holder, reports whatever row the holder shows at click time.
 */
package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.account.AvatarBinder;
import app.comment.CommentStyle;
import manager.OwManager;
import app.realtime.ThemeColorApplier;
import app.res.StringRes;
import config.ThemeConfig;
import app.ui.binding.IncludedHeaderBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import landaZo.core.view.ViewExtKt;

public final class MentionListAdapter extends ListAdapter {
    /**
     * Not null-checked, so it may be null; it is passed through to each holder and then to the
     * avatar binder.
     */
    private final CommentStyle commentStyle;
    private final OwManager owManager;
    /**
     * Receives the tapped UserMentionItem; called from every holder this adapter creates.
     */
    private final Function1 onMentionClick;

    public MentionListAdapter(OwManager owManager, Function1 onMentionClick, CommentStyle commentStyle) {
        super(new MentionListAdapterDiffer());
        Intrinsics.checkNotNullParameter(owManager, "owManager");
        Intrinsics.checkNotNullParameter(onMentionClick, "onMentionClick");
        this.owManager = owManager;
        this.onMentionClick = onMentionClick;
        this.commentStyle = commentStyle;
    }

    public void bindItem(MentionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserMentionItem item = (UserMentionItem) getItem(position);
        // Fails fast if the list holds a null at this position, because bind requires a non-null
        // item.
        Intrinsics.checkNotNull(item);
        holder.bind(item, this.owManager);
    }

    @Override
    public MentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching it
        // here would add it twice.
        IncludedHeaderBinding includedHeaderBindingInflate = IncludedHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(includedHeaderBindingInflate, "inflate(...)");
        return new MentionViewHolder(includedHeaderBindingInflate, this.onMentionClick, this.commentStyle);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MentionViewHolder instances.
        bindItem((MentionViewHolder) holder, position);
    }

    public static final class MentionViewHolder extends RecyclerView.ViewHolder {
        private final IncludedHeaderBinding binding;
        /**
         * Stays null until the first bind, so a tap before then is ignored rather than reporting a
         * stale or missing item.
         */
        private UserMentionItem currentItem;
        private final CommentStyle tracker;

        public MentionViewHolder(IncludedHeaderBinding binding, Function1 onMentionClick, CommentStyle commentStyle) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onMentionClick, "onMentionClick");
            this.binding = binding;
            this.tracker = commentStyle;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The listener reads currentItem when the click happens instead of capturing an item,
            // so a recycled holder reports the row it currently shows; 750 ms is the interval
            // given to the debounced listener.
            ViewExtKt.setDebouncedClickListener(itemView, 750L, new Function0() {
                @Override
                public Object invoke() {
                    UserMentionItem userMentionItem = currentItem;
                    if (userMentionItem != null) {
                        onMentionClick.invoke(userMentionItem);
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        public final void bind(UserMentionItem item, OwManager owManager) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(owManager, "owManager");
            Context context = this.itemView.getContext();
            ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(owManager);
            Intrinsics.checkNotNull(context);
            // Dark mode is read again on every bind, so a theme change shows up the next time rows
            // are bound.
            boolean isDarkMode = themeConfig.isDarkModeEnabled(context);
            // Set before the views are filled in, so the click listener and the visible row refer
            // to the same item.
            this.currentItem = item;
            this.binding.titleText.setText(item.getDisplayName());
            this.binding.subtitleText.setText(context.getString(StringRes.userNameFormat, item.getUserName()));
            AvatarBinder avatarBinder = AvatarBinder.INSTANCE;
            ImageView imageView = this.binding.headerSection.avatarImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "avatarImage");
            AppCompatTextView avatarInitials = this.binding.headerSection.avatarInitials;
            Intrinsics.checkNotNullExpressionValue(avatarInitials, "avatarInitials");
            avatarBinder.bindUserAvatar(context, isDarkMode, imageView, avatarInitials, item.getDisplayName(), false, item.getImageId(), this.tracker, null);
            View view = this.binding.headerSection.avatarOnlineIndicator;
            Intrinsics.checkNotNullExpressionValue(view, "avatarOnlineIndicator");
            // Both states are set explicitly because holders are recycled; GONE also removes the
            // dot's space, unlike INVISIBLE.
            view.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
            applyOwVisibility(owManager, isDarkMode);
        }

        private final void applyOwVisibility(OwManager owManager, boolean isDarkTheme) {
            // Applies the theme's tertiary text color to the subtitle only, using the dark-mode
            // flag computed in bind.
            ThemeColorApplier.applyTertiaryTextColor(ThemeColorApplier.getTheme(owManager), isDarkTheme, this.binding.subtitleText);
        }
    }

    /**
     * Gives ListAdapter the two comparisons it uses to work out inserts, removals and changes when
     * a new list is submitted.
     */
    private static final class MentionListAdapterDiffer extends DiffUtil.ItemCallback<UserMentionItem> {
        public MentionListAdapterDiffer() {
        }

        @Override
        public boolean areItemsTheSame(UserMentionItem oldItem, UserMentionItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(UserMentionItem oldItem, UserMentionItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }
}
