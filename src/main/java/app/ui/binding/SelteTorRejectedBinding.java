/*
 * Binds the rejected-comment layout: the same five status text views as the pending body, plus an
 * appeal section made of a LinearLayout, an icon, a description text and a progress bar. inflate
 * builds the tree from LayoutRes.selteTorRejected and passes it to bind. bind looks up all nine
 * children by id in a fixed order and throws, naming the first one absent, unless every view is
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Moderation status body of a rejected comment, with the appeal section.
 */
public final class SelteTorRejectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView detailsTextView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView noteTextView;

  /**
   * Container of the appeal views; the three appeal fields below are looked up from the root, not
   * from this layout.
   */
  @NonNull
  public final LinearLayout appealLayout;

  @NonNull
  public final AppCompatImageView appealIconIv;

  @NonNull
  public final AppCompatTextView appealDescriptionTv;

  @NonNull
  public final ProgressBar appealLoadingView;

  private SelteTorRejectedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView detailsTextView, @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatTextView noteTextView, @NonNull LinearLayout appealLayout, @NonNull AppCompatImageView appealIconIv, @NonNull AppCompatTextView appealDescriptionTv, @NonNull ProgressBar appealLoadingView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.detailsTextView = detailsTextView;
    this.descriptionTextView = descriptionTextView;
    this.noteTextView = noteTextView;
    this.appealLayout = appealLayout;
    this.appealIconIv = appealIconIv;
    this.appealDescriptionTv = appealDescriptionTv;
    this.appealLoadingView = appealLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelteTorRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root, which the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteTorRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from the parent. The attach, when asked
    // for, happens through addView, which fails on a null parent.
    View root = inflater.inflate(LayoutRes.selteTorRejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteTorRejectedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at the throw it names the view that failed.
    int id;
    missingId: {
      id = ResourceIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ResourceIds.detailsTextView;
      AppCompatTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = ResourceIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ResourceIds.noteTextView;
      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // The appeal lookups follow the five status text views, and the first missing view wins. If
      // noteTextView and appealLayout were both absent, only noteTextView is reported.
      id = ResourceIds.appealLayout;
      LinearLayout appealLayout = ViewBindings.findChildViewById(rootView, id);
      if (appealLayout == null) {
        break missingId;
      }

      id = ResourceIds.appealIconIv;
      AppCompatImageView appealIconIv = ViewBindings.findChildViewById(rootView, id);
      if (appealIconIv == null) {
        break missingId;
      }

      id = ResourceIds.appealDescriptionTv;
      AppCompatTextView appealDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (appealDescriptionTv == null) {
        break missingId;
      }

      id = ResourceIds.appealLoadingView;
      ProgressBar appealLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (appealLoadingView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs a LinearLayout root.
      return new SelteTorRejectedBinding((LinearLayout) rootView, titleTextView, subtitleTextView, detailsTextView, descriptionTextView, noteTextView, appealLayout, appealIconIv, appealDescriptionTv, appealLoadingView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
