/*
 * Binds the community-guidelines row, which holds two alternative sections: secondSection for the
 * Regular style, firstSection for Compact, and neither for None. bind hides both sections, pads
 * the chosen one by Custom spacing, resets both backgrounds, and, if the HTML text is non-empty,
 * fills the style's text view and shows the chosen section. Link clicks in that text reach the
 * item-action callback as a COMMUNITY_GUIDELINES_CLICKED action carrying the item and the URL.
 * Theme colors for the root and both sections come last and are skipped when the text is empty.
 */
package app.comment.ui2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import app.conversation.action.ItemAction;
import app.comment.ConversationItem;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.res.ColorResources;
import app.ui.binding.LinearLabelBinding;
import app.ui.binding.LinearCaptionBinding;
import app.ui.binding.SectionPairBinding;
import config.ThemeConfig;

import androidx.core.content.ContextCompat;

import functions.UnaryFunction;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle;
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing;
import landaZo.core.domain.appenum.ItemActionType;
import landaZo.core.view.ViewExtKt;

public final class CommunityGuidelinesViewHolder extends RecyclerView.ViewHolder {

  private final SectionPairBinding binding;

  private final UnaryFunction callback;

  public CommunityGuidelinesViewHolder(SectionPairBinding binding,
      UnaryFunction onItemActionCallback) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(onItemActionCallback, "onItemActionCallback");
    this.binding = binding;
    this.callback = onItemActionCallback;
  }

  /**
   * Only resets the background of both section roots. Visibility is handled by hideGuidelines.
   */
  private final void hideBothLayouts() {
    LinearLayout regularRoot = this.binding.secondSection.getRoot();
    Intrinsics.checkNotNullExpressionValue(regularRoot, "getRoot(...)");
    ViewExtKt.setDefaultBackground((View)regularRoot);

    LinearLayout compactRoot = this.binding.firstSection.getRoot();
    Intrinsics.checkNotNullExpressionValue(compactRoot, "getRoot(...)");
    ViewExtKt.setDefaultBackground((View)compactRoot);
  }

  /**
   * A null view or a spacing other than Custom leaves the padding unchanged. For Custom, the
   * belowCommunityGuidelines value is converted to pixels and used for both top and bottom, while
   * left and right keep their values.
   */
  private final void applySpacing(OWConversationSpacing spacing, View view) {
    if (view == null) {
      return;
    }

    if (!(spacing instanceof OWConversationSpacing.Custom)) {
      return;
    }

    int below = ((OWConversationSpacing.Custom) spacing).getBelowCommunityGuidelines();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    int padding = ViewExtensionsKt.normalizeIntPx(below, context);
    view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
  }

  /**
   * None and Regular both map to the secondSection text view, so a view is always returned. bind
   * calls this only after getLayoutForStyle gave a non-null section.
   */
  private final AppCompatTextView getTextView(OWCommunityGuidelinesStyle style) {
    AppCompatTextView textView;
    switch (style) {
      case None:
        textView = this.binding.secondSection.start;
        break;
      case Regular:
        textView = this.binding.secondSection.start;
        break;
      case Compact:
        textView = this.binding.firstSection.start;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    Intrinsics.checkNotNull(textView);
    return textView;
  }

  /**
   * Null for None, which bind uses to skip all text and link setup.
   */
  private final ViewBinding getLayoutForStyle(OWCommunityGuidelinesStyle style) {
    ViewBinding layout;
    switch (style) {
      case None:
        layout = null;
        break;
      case Regular:
        layout = (ViewBinding)this.binding.secondSection;
        break;
      case Compact:
        layout = (ViewBinding)this.binding.firstSection;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return layout;
  }

  private final void hideGuidelines() {
    LinearCaptionBinding regular = this.binding.secondSection;
    Intrinsics.checkNotNullExpressionValue(regular, "communityGuidelinesRegular");
    ViewExtKt.setRootVisible(regular, false);

    LinearLabelBinding compact = this.binding.firstSection;
    Intrinsics.checkNotNullExpressionValue(compact, "communityGuidelinesCompact");
    ViewExtKt.setRootVisible(compact, false);
  }

  public final void bind(ConversationItem.CommunityGuidelinesItem args,
      OWTheme customizedTheme, ThemeConfig theme) {
    Intrinsics.checkNotNullParameter(args, "args");
    Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");
    Intrinsics.checkNotNullParameter(theme, "theme");

    // Both sections are hidden first because the holder is recycled, and only the chosen one is
    // made visible again further down.
    this.hideGuidelines();
    Context itemContext = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(itemContext, "getContext(...)");
    boolean isDark = theme.isDarkModeEnabled(itemContext);

    ViewBinding guideBinding = this.getLayoutForStyle(args.getStyle());

    // Padding is applied only to the chosen section. For None there is no section, so nothing is
    // padded.
    applySpacing(args.getSpacing(),
            guideBinding != null ? guideBinding.getRoot() : null);

    this.hideBothLayouts();

    if (guideBinding != null) {
      // With empty HTML the section stays hidden, and the early return also skips the theme colors
      // at the end of bind.
      if (args.getHtmlString().length() == 0) {
        return;
      }

      // The theme's brand color for the current mode wins, then the item's brand color. Both may
      // be null.
      UIColor color = customizedTheme.getBrandColor();
      Integer themeBrandColor;
      if (color != null) {
        themeBrandColor = color.getColor(isDark);
      } else {
        themeBrandColor = null;
      }

      Integer brandColor = themeBrandColor;
      if (themeBrandColor == null) {
        brandColor = args.getBrandColor();
      }

      TextView regularCaption = this.getTextView(args.getStyle());
      // Turns a clicked URL into an ItemAction that carries this item and the URL, and passes it
      // to the holder's callback.
      UnaryFunction onUrlClicked = new UnaryFunction() {
        public final void onUrlClicked(String url) {
          Intrinsics.checkNotNullParameter(url, "url");
          getCallback().invoke(new ItemAction(
              ItemActionType.COMMUNITY_GUIDELINES_CLICKED, args, url, null, 8, null));
        }

        public Object invoke(Object url) {
          this.onUrlClicked((String)url);
          return Unit.INSTANCE;
        }
      };

      // Compact passes the possibly null brand color to setClickableLinkText. Other styles strip
      // colors from the HTML and fall back to ColorResources.defaultColor for link text.
      if (args.getStyle() == OWCommunityGuidelinesStyle.Compact) {
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ViewExtensionsKt.setClickableLinkText(regularCaption, context, args.getHtmlString(),
            new CompactUrlForwarder(onUrlClicked), brandColor);

      } else {
        ViewExtensionsKt.setHtmlTextStripColor(regularCaption, args.getHtmlString());
        regularCaption.setLinkTextColor(brandColor != null ? brandColor.intValue()
            : ContextCompat.getColor(this.itemView.getContext(), ColorResources.defaultColor));
        ViewExtensionsKt.setUrlSpanClickHandler(regularCaption, false,
            new RegularUrlForwarder(onUrlClicked));
      }

      View rootLayout = guideBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
      // Made visible only after its text and link handling are set.
      rootLayout.setVisibility(View.VISIBLE);
    }

    // Colors go to both sections even though at most one is visible.
    ThemeColorApplier.applyPrimaryBackground(customizedTheme, isDark, this.binding.getRoot());
    ThemeColorApplier.applyTertiaryTextColor(customizedTheme, isDark, binding.secondSection.start, binding.firstSection.start);
    ThemeColorApplier.applyPrimarySeparatorStroke(customizedTheme, isDark, binding.secondSection.getRoot(), binding.firstSection.getRoot());
  }

  public final UnaryFunction getCallback() {
    return this.callback;
  }
}
