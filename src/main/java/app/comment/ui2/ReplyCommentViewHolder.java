/*
 * Comment row holder built on BaseCommentViewHolder, using the views cached from
 * CommentItemBinding. It supplies replyLeaf as the indent view, replyLines as the indent binding
 * and the root as the content view. bind draws the indent from the comment's own depth and sets
 * the removal-cause text. It builds a RepliesView over the more-replies area whose show-more and
 * hide handlers report SHOW_MORE_REPLIES and HIDE_REPLIES with the comment. It then chooses the
 * separator's visibility and applies theme colors. BindArguments is a value holder whose equality,
 * hash and string form cover all seven of its fields.
 */
package app.comment.ui2;

import kotlin.Unit;

import app.comment.CommentHeaderState;
import app.comment.CommentType;
import app.comment.ConversationItem.CommentItem;
import app.conversation.action.ItemAction;
import app.realtime.ThemeColorApplier;
import app.res.StringRes;
import app.ui.binding.AvatarBinding;
import app.ui.binding.CommentItemBinding;
import app.ui.binding.DetailBodyBinding;
import config.ThemeConfig;
import replies.RepliesData;
import replies.RepliesView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.core.domain.appenum.ItemActionType;

public final class ReplyCommentViewHolder extends BaseCommentViewHolder {
  private final CommentItemBinding binding;
  private final ImageView replyLeaf;
  private final AvatarBinding replyLines;
  private final ConstraintLayout rootLayout;
  private final AppCompatTextView causeRemovalText;
  private final View separator;
  private final DetailBodyBinding showMoreRepliesView;

  public ReplyCommentViewHolder(CommentItemBinding binding, BaseCommentViewHolder.ViewHolderFields fields) {
    super(binding.getRoot(), fields);
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(fields, "fields");
    this.binding = binding;
    ImageView replyLeaf = binding.replyLeaf;
    Intrinsics.checkNotNullExpressionValue(replyLeaf, "replyLeaf");
    this.replyLeaf = replyLeaf;
    AvatarBinding replyLines = binding.replyLines;
    Intrinsics.checkNotNullExpressionValue(replyLines, "replyLines");
    this.replyLines = replyLines;
    ConstraintLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    this.rootLayout = root;
    AppCompatTextView causeRemoval = binding.landazoCoreCauseRemoval;
    Intrinsics.checkNotNullExpressionValue(causeRemoval, "landazoCoreCauseRemoval");
    this.causeRemovalText = causeRemoval;
    View separator = binding.landazoCoreViewCommentSeparator;
    Intrinsics.checkNotNullExpressionValue(separator, "landazoCoreViewCommentSeparator");
    this.separator = separator;
    DetailBodyBinding moreReplies = binding.landazoViewMoreReplies;
    Intrinsics.checkNotNullExpressionValue(moreReplies, "landazoViewMoreReplies");
    this.showMoreRepliesView = moreReplies;
  }

  /**
   * Only DELETED, REPORTED, MUTED and REJECTED set text. Any other type leaves the text view
   * unchanged, so it keeps whatever an earlier bind set.
   */
  private final void bindRemovalCause(final CommentType type) {
    switch (type) {
      case DELETED:
        this.causeRemovalText.setText(StringRes.causeDeleted);
        break;
      case REPORTED:
        this.causeRemovalText.setText(StringRes.causeReported);
        break;
      case MUTED:
        this.causeRemovalText.setText(StringRes.causeMuted);
        break;
      case REJECTED:
        this.causeRemovalText.setText(StringRes.causeRejected);
        break;
      default:
        break;
    }
  }

  /**
   * Tertiary text color goes to the removal cause, and the primary background goes to
   * commentBackground.
   */
  private final void applyTheme(boolean isDarkTheme, OWTheme theme) {
    ThemeColorApplier.applyTertiaryTextColor(theme, isDarkTheme, causeRemovalText);
    ThemeColorApplier.applyPrimaryBackground(theme, isDarkTheme, binding.commentBackground);
  }

  @Override
  public AvatarBinding getIndentBinding() {
    return this.replyLines;
  }

  public final void bind(BindArguments args) {
    Intrinsics.checkNotNullParameter(args, "args");
    boolean isDark = args.getTheme().isDarkModeEnabled(this.getItemContext());
    final CommentItem comment = args.getComment();
    // Passes the comment's depth and the comment itself with both boolean arguments false.
    this.bindIndent(new CommentHeaderState(comment.getDepth(), comment, false, false),
        isDark, args.getDarkColor());
    this.bindRemovalCause(comment.getType());
    int repliesCount = comment.getRepliesCount();
    int depth = comment.getDepth();
    int repliesShown = comment.getRepliesShownAmount();
    List repliesIds = comment.getRepliesIds();
    int repliesIdsSize;
    // A null ids list counts as zero loaded replies.
    if (repliesIds != null) {
      repliesIdsSize = repliesIds.size();
    } else {
      repliesIdsSize = 0;
    }

    boolean allRepliesHidden = comment.areAllRepliesHidden();
    RepliesData repliesData = new RepliesData(depth, repliesCount, repliesShown, repliesIdsSize, allRepliesHidden);
    ConstraintLayout moreRepliesRoot = this.showMoreRepliesView.getRoot();
    Intrinsics.checkNotNullExpressionValue(moreRepliesRoot, "getRoot(...)");
    boolean lorraZo = args.isLorraZo();
    Integer brandColor = args.getBrandColor();
    // Without a brand color, the base class's lazily resolved fallback color is used.
    int color;
    if (brandColor != null) {
      color = brandColor;
    } else {
      color = this.getFallbackColor();
    }

    // Reports SHOW_MORE_REPLIES with this comment through the shared item callback.
    Function0 showMoreClick = new Function0() {
      public Object invoke() {
        this.onClick();
        return Unit.INSTANCE;
      }
      public final void onClick() {
        ReplyCommentViewHolder.this.getItemCallback()
            .invoke(new ItemAction(ItemActionType.SHOW_MORE_REPLIES, comment, null, null, 12, null));
      }
    };

    // Reports HIDE_REPLIES with this comment through the shared item callback.
    Function0 hideRepliesClick = new Function0() {
      public Object invoke() {
        this.onClick();
        return Unit.INSTANCE;
      }
      public final void onClick() {
        ReplyCommentViewHolder.this.getItemCallback()
            .invoke(new ItemAction(ItemActionType.HIDE_REPLIES, comment, null, null, 12, null));
      }
    };

    // The instance is not kept. It receives the more-replies root, the counts, the color, the
    // dark-mode settings and both click handlers.
    new RepliesView(moreRepliesRoot, repliesData, lorraZo, color, showMoreClick, hideRepliesClick, false,
        isDark, args.getDarkColor(), 64, null);
    boolean hideSeparator;
    // Outside lorraZo mode the separator is hidden for positions up to headersCount and for any
    // reply. Example: with headersCount 2, position 2 hides it, while a top-level comment at
    // position 3 shows it. In lorraZo mode it is always shown.
    if (!args.isLorraZo() && (args.getPosition() <= args.getHeadersCount()
        || args.getComment().getParent() != null)) {
      hideSeparator = true;
    } else {
      hideSeparator = false;
    }

    View landazoCoreViewCommentSeparator = this.separator;

    int visibility;
    if (hideSeparator) {
      // A hidden separator is GONE and takes no space.
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }

    landazoCoreViewCommentSeparator.setVisibility(visibility);

    // The theme comes from the shared fields, not from the arguments.
    this.applyTheme(isDark, this.getFields().getTheme());
  }

  @Override
  public ImageView getIndentView() {
    return this.replyLeaf;
  }

  @Override
  public ConstraintLayout getContentView() {
    return this.rootLayout;
  }

  /**
   * Immutable inputs for bind. The comment and theme are non-null, and brandColor may be null.
   */
  public static final class BindArguments {
    private final CommentItem comment;
    private final int headersCount;
    private final int position;
    private final boolean lorraZo;
    private final Integer brandColor;
    private final ThemeConfig theme;
    private final int darkColor;

    public BindArguments(CommentItem comment, int headersCount, int position,
        boolean lorraZo, Integer brandColor, ThemeConfig theme, int darkColor) {
      Intrinsics.checkNotNullParameter(comment, "comment");
      Intrinsics.checkNotNullParameter(theme, "theme");
      this.comment = comment;
      this.headersCount = headersCount;
      this.position = position;
      this.lorraZo = lorraZo;
      this.brandColor = brandColor;
      this.theme = theme;
      this.darkColor = darkColor;
    }

    public final Integer getBrandColor() {
      return this.brandColor;
    }

    public final CommentItem getComment() {
      return this.comment;
    }

    public final int getDarkColor() {
      return this.darkColor;
    }

    public final int getHeadersCount() {
      return this.headersCount;
    }

    public final int getPosition() {
      return this.position;
    }

    public final ThemeConfig getTheme() {
      return this.theme;
    }

    public final boolean isLorraZo() {
      return this.lorraZo;
    }

    /**
     * Two instances are equal only when all seven fields match, with comment, brandColor and theme
     * compared through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof BindArguments)) {
        return false;
      } else {
        BindArguments that = (BindArguments) other;
        if (!Intrinsics.areEqual(this.comment, that.comment)) {
          return false;
        } else if (this.headersCount != that.headersCount) {
          return false;
        } else if (this.position != that.position) {
          return false;
        } else if (this.lorraZo != that.lorraZo) {
          return false;
        } else if (!Intrinsics.areEqual(this.brandColor, that.brandColor)) {
          return false;
        } else if (!Intrinsics.areEqual(this.theme, that.theme)) {
          return false;
        } else {
          if (this.darkColor != that.darkColor) {
            return false;
          }

        }

        return true;
      }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, hashing a null brandColor as 0, so
     * it agrees with equals.
     */
    @Override
    public int hashCode() {
      int result = (((this.comment.hashCode() * 31 + this.headersCount) * 31 + this.position) * 31
          + Boolean.hashCode(this.lorraZo)) * 31;
      Integer color = this.brandColor;
      int colorHash;
      if (color == null) {
        colorHash = 0;
      } else {
        colorHash = color.hashCode();
      }

      return ((result + colorHash) * 31 + this.theme.hashCode()) * 31 + this.darkColor;
    }

    /**
     * Lists all seven fields. The lorraZo field appears under the label isLorraZo.
     */
    @Override
    public String toString() {
      CommentItem comment = this.comment;
      int headersCount = this.headersCount;
      int position = this.position;
      boolean lorraZo = this.lorraZo;
      Integer brandColor = this.brandColor;
      ThemeConfig theme = this.theme;
      int darkColor = this.darkColor;
      StringBuilder builder = new StringBuilder();
      builder.append("BindArguments(comment=");
      builder.append(comment);
      builder.append(", headersCount=");
      builder.append(headersCount);
      builder.append(", position=");
      builder.append(position);
      builder.append(", isLorraZo=");
      builder.append(lorraZo);
      builder.append(", brandColor=");
      builder.append(brandColor);
      builder.append(", theme=");
      builder.append(theme);
      builder.append(", darkColor=");
      builder.append(darkColor);
      builder.append(")");
      return builder.toString();
    }
  }
}
