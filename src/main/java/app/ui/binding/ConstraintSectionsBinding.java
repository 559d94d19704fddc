/*
 * Binds a ConstraintLayout-rooted screen made of two included layouts: a header bound by
 * ImageCardBinding and a content area bound by SectionsBinding. inflate creates the tree detached,
 * optionally attaches it, and calls bind. bind finds each include's root view by id and hands the
 * inner lookups to the nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintSectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageCardBinding header;

  @NonNull
  public final SectionsBinding content;

  private ConstraintSectionsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageCardBinding header, @NonNull SectionsBinding content) {
    this.root = root;
    this.header = header;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.constraintSections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.sectionsHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the content id is looked up, so an exception from
      // ImageCardBinding.bind propagates even if the content view is also absent.
      ImageCardBinding binding_header = ImageCardBinding.bind(header);

      id = ResourceIds.sectionsContent;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      SectionsBinding binding_content = SectionsBinding.bind(content);

      return new ConstraintSectionsBinding((ConstraintLayout) rootView, binding_header, binding_content);
    }
    // This message can name only sectionsHeader or sectionsContent. A failure inside a nested bind
    // leaves this method through that call's own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
