/*
 * Extends an edit text so that user mentions act as single colored units held in ModelSpan spans.
 * insertMention replaces the text from the last "@" up to the caret with a formatted mention, and
 * setInitialTextFromCommentContent rebuilds spans from stored index ranges. On selection changes,
 * a caret that lands inside a mention is moved past it, and a range selection is widened to cover
 * whole mentions. Watchers added through addTextWatcher record the text before each edit, so that
 * deleting into a mention collapses it back to "@". They are tracked so that removeTextWatchers
 * can detach all of them.
 */
package landaZo.core.presentation.flow.comment.mentions;

import androidx.core.content.ContextCompat;

import kotlin.Pair;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.res.ColorResources;
import app.res.StringRes;

import kotlin.text.StringsKt;

import logging.LogTag;
import logging.OwLogger;

import app.spot.mapper.ModelMappersKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;
import landaZo.core.domain.appenum.ContentType;
import landaZo.core.domain.model.Content;

import app.content.ModelSpan;
import app.content.ReplaceableSpanModel;

public class SpannableEditText extends AppCompatEditText {
  /**
   * Text as it stood before the latest edit. beforeTextChanged sets it, and afterTextChanged
   * compares its length with the new text to detect a deletion.
   */
  private String previousText = "";
  /**
   * Second choice for the mention color, used when the theme gives no brand color. It stays null
   * until setBrandColor is called.
   */
  private Integer brandColor;
  /**
   * Only applyTheme sets theme and darkMode, which together pick the brand color variant for spans
   * created afterwards.
   */
  private OWTheme theme;
  private boolean darkMode;

  public SpannableEditText(Context context,
      AttributeSet attrs
  ) {
    super(context, attrs);
  }

  public SpannableEditText(Context context,
      AttributeSet attrs,
      int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Holds only the watchers created by addTextWatcher, so removeTextWatchers detaches those and
   * leaves other listeners in place.
   */
  private ArrayList textWatchers = new ArrayList<>();

  // Applies the no-op defaults for the arguments flagged in the mask.
  public static void addTextWatcher$default(
      SpannableEditText editText,
      Function0 onTextChanged,
      Function1 afterTextChanged,
      int defaultsMask,
      Object superMarker) {
    // A non-null marker signals a super call, which this path rejects instead of applying
    // defaults.
    if (superMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addTextChangedListener");
    }
    // Bit 1 swaps in NoOpAction and bit 2 swaps in NoOpEditableListener. With a mask of 3 the
    // watcher does nothing but mention cleanup.
    editText.addTextWatcher(
        (defaultsMask & 1) != 0 ? NoOpAction.INSTANCE : onTextChanged,
        (defaultsMask & 2) != 0 ? NoOpEditableListener.INSTANCE : afterTextChanged
    );
  }

  /**
   * Acts only when the new text is shorter than the previous text. Among the spans at the
   * selection, it looks only at the first one and collapses it only if that span is a user
   * mention.
   */
  private void removeMentionOnDelete(
      CharSequence s,
      Editable editable) {
    if (editable == null) return;
    int start = Selection.getSelectionStart(editable);
    int end = Selection.getSelectionEnd(editable);
    // Character deletion
    if (s.length() > editable.length()) {
      ModelSpan[] spans = editable.getSpans(start, end, ModelSpan.class);
      if (spans.length != 0) {
        ModelSpan span = ArraysKt.firstOrNull(spans);
        ReplaceableSpanModel model;
        ContentType type = span != null && (model = span.getModel()) != null
            ? model.getContentType()
            : null;
        if (type == ContentType.USER_MENTION) {
          // Example: a mention spans 4 to 10 and its last letter is deleted. The span now covers 4
          // to 9 with the caret at 9, so that range becomes "@" and the caret moves to 5.
          removeMentionSpan(editable, start, ArraysKt.first(spans));
        }
      }
    }
  }

  //returns true if span removed
  private boolean removeMentionSpan(Editable editable, int start, ModelSpan span) {
    int mentionStart = editable.getSpanStart(span);
    // A caret on the mention's first character means the removed text lay before the mention, so
    // the mention is kept.
    if (start == mentionStart) {
      return false;
    }
    int mentionEnd = editable.getSpanEnd(span);
    // The span is removed first, so the "@" left behind carries no mention. That bare "@" is what
    // insertMention searches back for.
    editable.removeSpan(span);
    editable.replace(mentionStart, mentionEnd, "@");
    setSelection(mentionStart + 1);
    return true;
  }

  /**
   * Moves a caret that sits strictly inside the first mention at that point to the mention's end,
   * and reports whether it moved. With a span from 4 to 10, a caret at 7 becomes 10, while a caret
   * at 4 or 10 stays put.
   */
  private boolean snapCursorOutOfSpan(int cursor) {
    Spanned text = getText();
    if (text == null) return false;
    ModelSpan mentionSpansAtChar =
        ArraysKt.firstOrNull(text.getSpans(cursor, cursor, ModelSpan.class));
    if (mentionSpansAtChar == null) return false;
    int mentionStart = text.getSpanStart(mentionSpansAtChar);
    int mentionEnd = text.getSpanEnd(mentionSpansAtChar);
    if (mentionStart < cursor && cursor < mentionEnd) {
      super.setSelection(mentionEnd);
      return true;
    }
    return false;
  }

  /**
   * The color is chosen in order: the theme's brand color for the current dark-mode flag, then the
   * setBrandColor value, then the default color resource. Exclusive bounds keep text typed at
   * either edge outside the mention. Any exception, such as a range past the end of the text, is
   * logged and no span is added.
   */
  private void applyMentionSpan(ReplaceableSpanModel mentionContent, int start, int end) {
    try {
      OWTheme config = theme;
      UIColor themeBrandColor = config != null ? config.getBrandColor() : null;
      Integer mentionColor =
          themeBrandColor != null ? themeBrandColor.getColor(darkMode) : null;
      if (mentionColor == null) mentionColor = brandColor;
      if (mentionColor == null) {
        mentionColor =
            ContextCompat.getColor(getContext(), ColorResources.defaultColor);
      }
      Spannable spannableText = getText();
      if (spannableText != null) {
        spannableText.setSpan(
            new ModelSpan(mentionContent, mentionColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
      }
    } catch (Exception e) {
      OwLogger.Companion.log(
          LogTag.TAG,
          "SpannableEditText: setupSpan failed " + e.getMessage());
    }
  }

  /**
   * Moves each end of the selection that falls strictly inside a mention out to that mention's
   * outer edge. The selection is reset only if an end moved. Example: selecting 2 to 7 with a
   * mention from 5 to 9 gives 2 to 9.
   */
  private void expandSelectionToMentions(int selStart, int selEnd) {
    Spanned text = getText();
    if (text == null) return;
    ModelSpan startSpan =
        ArraysKt.firstOrNull(text.getSpans(selStart, selStart, ModelSpan.class));
    ModelSpan endSpan =
        ArraysKt.firstOrNull(text.getSpans(selEnd, selEnd, ModelSpan.class));

    int start = selStart;
    int end = selEnd;
    boolean shouldSelect = false;
    if (text.getSpanStart(startSpan) < selStart && selStart < text.getSpanEnd(startSpan)) {
      start = text.getSpanStart(startSpan);
      shouldSelect = true;
    }
    if (text.getSpanStart(endSpan) < selEnd && selEnd < text.getSpanEnd(endSpan)) {
      end = text.getSpanEnd(endSpan);
      shouldSelect = true;
    }
    if (shouldSelect) {
      // The ends now sit on mention edges, which the strict checks ignore, so the re-entrant
      // selection change does not expand again.
      setSelection(start, end);
    }
  }

  private void setReplaceableFromContent(List<Content> commentContentItems) {
    for (Content content : commentContentItems) {
      if (content.getType() == ContentType.USER_MENTION) {
        setupUserMentions(content);
      }
    }
  }

  /**
   * Each index pair becomes one span over that range of the current text, with the model mapped
   * again for every pair. Null indexes add nothing.
   */
  private void setupUserMentions(Content content) {
    Set<Pair<Integer, Integer>> indexes = content.getIndexes();
    if (indexes != null) {
      for (Pair<Integer, Integer> mentionIndexRange : indexes) {
        applyMentionSpan(
            ModelMappersKt.toMentionContent(content),
            ((Number) mentionIndexRange.getFirst()).intValue(),
            ((Number) mentionIndexRange.getSecond()).intValue()
        );
      }
    }
  }

  public final void insertMention(
      ReplaceableSpanModel model,
      Function0 onFailed) {
    Editable editable = getText();
    if (editable == null) return;
    int cursorPosition = getSelectionEnd();
    int atPosition = StringsKt.lastIndexOf(editable, '@', cursorPosition, false);
    if (atPosition == -1) {
      onFailed.invoke();
      return;
    }
    String insertedText = getContext().getString(StringRes.mentionText, model.getDisplayText());
    String finalText = insertedText + " ";
    int start = insertedText.length() + atPosition;
    int end = finalText.length() + atPosition;
    Editable updatedText = editable.replace(atPosition, cursorPosition, finalText);
    setText(updatedText, BufferType.SPANNABLE);
    setSelection(end);
    // The span is added last, after setText and setSelection, so it covers text that is already in
    // place. Only the mention is spanned, not the trailing space.
    applyMentionSpan(model, atPosition, start);
  }

  /**
   * The watcher collapses any broken mention before calling afterTextChanged, so that callback
   * sees the cleaned text.
   */
  public final void addTextWatcher(
      Function0 onTextChanged,
      Function1 afterTextChanged) {
        TextWatcher textWatcher = new TextWatcher() {

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = String.valueOf(s);
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextChanged.invoke();
          }

          @Override
          public void afterTextChanged(Editable s) {
            removeMentionOnDelete(previousText, s);
            afterTextChanged.invoke(s);
          }
        };
    addTextChangedListener(textWatcher);
    textWatchers.add(textWatcher);
  }

  public final void removeTextWatchers() {
    for (TextWatcher watcher : (Iterable<TextWatcher>) textWatchers) {
      removeTextChangedListener(watcher);
    }
    // A fresh list means the detached watchers are not removed a second time by a later call.
    textWatchers = new ArrayList<>();
  }

  public final void applyTheme(
      boolean darkMode,
      OWTheme owTheme) {
    this.darkMode = darkMode;
    this.theme = owTheme;
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    // A collapsed selection is a caret. If snapping moved it, the new position is reported through
    // the setSelection that snapping made, so the original notification is skipped.
    if (selStart == selEnd) {
      // Cursor
      boolean adjusted = snapCursorOutOfSpan(selStart);
      if (!adjusted) {
        super.onSelectionChanged(selStart, selEnd);
      }
    } else {
      // Selection range
      expandSelectionToMentions(selStart, selEnd);
      super.onSelectionChanged(selStart, selEnd);
    }
  }

  public final void setBrandColor(int color) {
    this.brandColor = color;
  }

  /**
   * Shows the first TEXT item with the caret at its end, then lays mention spans over that text,
   * so the index ranges are offsets into it. An empty text returns early and leaves the current
   * content untouched. If there is no TEXT item, the text is set to null with the caret at 0, and
   * any mention range outside the text is logged by applyMentionSpan.
   */
  public final void setInitialTextFromCommentContent(List<Content> commentContentItems) {
    Content firstTextContent = null;
    for (Content commentContentItem : commentContentItems) {
      if (commentContentItem.getType() == ContentType.TEXT) {
        firstTextContent = commentContentItem;
        break;
      }
    }

    String text = firstTextContent != null ? firstTextContent.getText() : null;
    if (text != null && text.length() == 0) return;
    setText(text, BufferType.SPANNABLE);
    setSelection(text != null ? text.length() : 0);
    setReplaceableFromContent(commentContentItems);
  }
}
