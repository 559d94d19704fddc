/*
 * Abstract RecyclerView holder that comment rows build on. It keeps the shared ViewHolderFields,
 * the item view's Context, a lazily resolved fallback color and a CountAndTimeFormatter made from
 * that context. Its main job is the thread indentation: bindIndent chooses a depth from a
 * CommentHeaderState and shows or hides the indent view and the indent binding root. It then
 * decides, for each of up to four guide lines, whether that line shows, either from the state's
 * comment depth or by climbing the parent chain with findAncestor and testing that ancestor with
 * hasIndentLine. Subclasses supply the indent view, the binding holding indentLine1 to
 * indentLine4, and the content view that adjustPadding changes.
 */
package app.comment.ui2;

import app.comment.CommentHeaderState;
import app.comment.ConversationItem.CommentItem;
import app.realtime.CountAndTimeFormatter;
import app.realtime.ViewExtensionsKt;
import app.res.ColorResources;
import app.res.ConversationOptions;
import app.ui.binding.AvatarBinding;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import functions.UnaryFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import landaZo.common.api.model.customizations.OWTheme;

public abstract class BaseCommentViewHolder extends RecyclerView.ViewHolder {

  private final ViewHolderFields fields;
  /**
   * Copied out of fields once at construction, so subclasses reach it without going through
   * getFields.
   */
  private final UnaryFunction itemCallback;

  private final Context context;

  /**
   * The lambda reads getItemContext(), which is assigned only in the constructor body after field
   * initializers run. An eager lookup here would therefore see a null context, so the color is
   * resolved on the first getFallbackColor call.
   */
  private final Lazy fallbackColor = LazyKt.lazy(
      new Function0() {
        public Integer invoke() {
          return ContextCompat.getColor(getItemContext(), ColorResources.defaultColor);
        }
      });

  private final CountAndTimeFormatter indentHelper;

  public BaseCommentViewHolder(View itemView, ViewHolderFields fields) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(fields, "fields");
    this.fields = fields;
    this.itemCallback = fields.getItemCallback();

    Context context = itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    this.context = context;
    this.indentHelper = new CountAndTimeFormatter(this.context);
  }

  /**
   * Climbs parents while the node is deeper than the target and returns it only if it lands
   * exactly on that depth. Example: from depth 3 with target 1 it visits depths 2 and then 1 and
   * returns the depth-1 node. A chain that jumps from 3 straight to 0, or a target deeper than the
   * start (depth 2, target 3), gives null.
   */
  private final CommentItem findAncestor(CommentItem comment, int depth) {
    while (comment != null && comment.getDepth() > depth) {
      comment = comment.getParent();
    }

    return comment != null && comment.getDepth() == depth ? comment : null;
  }

  /**
   * A line is drawn for an ancestor unless it is its parent's first reply and all of the parent's
   * replies are already loaded. A null comment or id, a root header, or a missing parent all give
   * false.
   */
  private final boolean hasIndentLine(CommentItem comment, CommentHeaderState indentData) {
    if (comment != null) {
      String id = comment.getId();
      if (id != null) {
        if (indentData.isRootHeader()) {
          return false;
        }

        CommentItem parent = comment.getParent();
        if (parent == null) {
          return false;
        }

        String firstReplyId = null;
        List repliesIds = parent.getRepliesIds();
        if (repliesIds != null) {
          // When the parent's replies list is non-null it must not be empty, because
          // CollectionsKt.first throws on an empty list.
          firstReplyId = (String)CollectionsKt.first(repliesIds);
        }

        boolean isFirstReply = Intrinsics.areEqual(firstReplyId, id);
        // True when fewer reply ids are loaded than the parent's total count. For example, 2
        // loaded of 5 gives true, so even the first reply keeps its line.
        boolean hasMoreReplies = parent.getRepliesIdsSize() < parent.getRepliesCount();

        return !isFirstReply || hasMoreReplies;
      }
    }

    return false;
  }

  /**
   * Reads the indent view's visibility as left by the last bindIndent, so it belongs after
   * bindIndent. It sets only the start padding, to 16 dip converted to pixels, and keeps top, end
   * and bottom. When the indent is not visible, the padding is left as it was.
   */
  public void adjustPadding() {
    if (this.getIndentView().getVisibility() == View.VISIBLE) {
      this.getContentView().setPaddingRelative(ViewExtensionsKt.dipToPxInt(16, this.context),
          this.getContentView().getPaddingTop(), this.getContentView().getPaddingEnd(),
          this.getContentView().getPaddingBottom());
    }
  }

  public void bindIndent(CommentHeaderState indentData, boolean isDark, int darkColor) {
    Intrinsics.checkNotNullParameter(indentData, "indentData");
    if (isDark) {
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      ViewExtensionsKt.applyBackgroundTint(itemView,
          this.itemView.getContext().getColor(ColorResources.indentColor), darkColor);
    }

    // The comment may be replaced by its parent below, but the fixed-depth branch in the loop
    // still reads indentData.getComment().
    CommentItem comment = indentData.getComment();
    if (comment != null) {
      // comments nested deeper than the drawn lines are indented like their parent
      if (comment.getDepth() > 4) {
        CommentItem parent = comment.getParent();
        if (parent != null) {
          comment = parent;
        }
      }
    }

    // Without a comment there is nothing to indent, so the indent view and the line container are
    // both hidden.
    if (comment == null) {
      ViewExtensionsKt.hide((View)this.getIndentView());
      LinearLayout indentRoot = this.getIndentBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(indentRoot, "getRoot(...)");
      ViewExtensionsKt.hide((View)indentRoot);
    } else {
      // Root headers and fixed-depth states use the state's depth. Otherwise the comment's own
      // depth is used. Example: a depth-6 comment whose parent has depth 5 yields 5 here, and
      // later a line count of min(5, 4) = 4.
      int depth;
      if (indentData.isRootHeader()) {
        depth = indentData.getDepth();
      } else if (indentData.isFixedDepth()) {
        depth = indentData.getDepth();
      } else {
        depth = comment.getDepth();
      }

      boolean visible;
      // Depth 0 (a top-level comment) hides the indent entirely with GONE.
      if (depth >= 1) {
        visible = true;
      } else {
        visible = false;
      }

      ViewExtensionsKt.setVisibilityOr((View)this.getIndentView(), visible, View.GONE);
      LinearLayout indentRoot = this.getIndentBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(indentRoot, "getRoot(...)");
      ViewExtensionsKt.setVisibilityOr((View)indentRoot, visible, View.GONE);
      if (visible) {
        List lines = CollectionsKt.listOf((Object[])(new View[]{(View)this.getIndentBinding().indentLine1,
            (View)this.getIndentBinding().indentLine2,
            (View)this.getIndentBinding().indentLine3, (View)this.getIndentBinding().indentLine4}));
        // All four lines are reset first because the holder is recycled. Lines at or past
        // lineCount stay hidden.
        ViewExtensionsKt.hideAll((List)lines);
        int lineCount = Math.min(depth, 4);
        int index = 0;

        while (index < lineCount) {
          boolean showLine;
          if (indentData.isFixedDepth()) {
            // In fixed-depth mode, line index shows when the state comment's depth is at least
            // index. Example: depth 1 with three lines shows indices 0 and 1 and leaves index 2
            // invisible.
            if (indentData.getComment().getDepth() >= index) {
              showLine = true;
            } else {
              showLine = false;
            }
          } else {
            showLine = this.hasIndentLine(this.findAncestor(comment, index + 1), indentData);
          }

          // The fallback is View.INVISIBLE, so a skipped line keeps its slot and the lines after
          // it stay in their columns.
          ViewExtensionsKt.setVisibilityOr((View)lines.get(index), showLine, View.INVISIBLE);
          ++index;
        }
      }
    }

  }

  protected final Context getItemContext() {
    return this.context;
  }

  /**
   * The first call resolves the color from the item context, and later calls reuse that value.
   */
  protected final int getFallbackColor() {
    return ((Number)this.fallbackColor.getValue()).intValue();
  }

  public final ViewHolderFields getFields() {
    return this.fields;
  }

  protected final CountAndTimeFormatter getIndentHelper() {
    return this.indentHelper;
  }

  protected final UnaryFunction getItemCallback() {
    return this.itemCallback;
  }

  /**
   * The view whose visibility bindIndent toggles and adjustPadding checks.
   */
  public abstract View getIndentView();

  /**
   * Must expose indentLine1 to indentLine4, which bindIndent reads in that order.
   */
  public abstract AvatarBinding getIndentBinding();

  /**
   * The view whose start padding adjustPadding sets.
   */
  public abstract View getContentView();

  /**
   * Settings bundle handed to each comment holder: the customized theme, conversation options and
   * item-action callback. The constructor rejects nulls for all three.
   */
  public static class ViewHolderFields {

    private final OWTheme theme;
    private final ConversationOptions conversationOptions;
    private final UnaryFunction itemCallback;

    public ViewHolderFields(OWTheme customizedTheme,
        ConversationOptions conversationOptions,
        UnaryFunction onItemActionCallback) {
      Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");
      Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
      Intrinsics.checkNotNullParameter(onItemActionCallback, "onItemActionCallback");
      this.theme = customizedTheme;
      this.conversationOptions = conversationOptions;
      this.itemCallback = onItemActionCallback;
    }

    public final ConversationOptions getConversationOptions() {
      return this.conversationOptions;
    }

    public final OWTheme getTheme() {
      return this.theme;
    }

    public final UnaryFunction getItemCallback() {
      return this.itemCallback;
    }
  }
}
