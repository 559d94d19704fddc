/*
 * Binds a LinearLayout-rooted block of five included rows, each wrapped by SectionBinding. bind
 * walks section1 to section5 in order, finding each row's root by id and binding it at once. The
 * result holds five nested bindings in row order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * row1 to row5 match ResourceIds.section1 to section5 in that order, and the constructor's
   * parameters follow the same order.
   */
  @NonNull
  public final SectionBinding row1;

  @NonNull
  public final SectionBinding row2;

  @NonNull
  public final SectionBinding row3;

  @NonNull
  public final SectionBinding row4;

  @NonNull
  public final SectionBinding row5;

  private SectionsBinding(@NonNull LinearLayout root, @NonNull SectionBinding row1,
      @NonNull SectionBinding row2, @NonNull SectionBinding row3,
      @NonNull SectionBinding row4, @NonNull SectionBinding row5) {
    this.root = root;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.section1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found. An exception from SectionBinding.bind for
      // row1 therefore propagates unchanged before row2 is even looked up.
      SectionBinding binding_section1 = SectionBinding.bind(row1);

      id = ResourceIds.section2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      SectionBinding binding_section2 = SectionBinding.bind(row2);

      id = ResourceIds.section3;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      SectionBinding binding_section3 = SectionBinding.bind(row3);

      id = ResourceIds.section4;
      View row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      SectionBinding binding_section4 = SectionBinding.bind(row4);

      // Worked case: if rows one to four are present but section5 is not, four SectionBinding
      // instances have already been built. They are dropped when the block exits with id equal to
      // ResourceIds.section5.
      id = ResourceIds.section5;
      View row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }
      SectionBinding binding_section5 = SectionBinding.bind(row5);

      // The root is cast only after all five rows are bound, so a wrong root type is the last
      // failure to surface.
      return new SectionsBinding((LinearLayout) rootView, binding_section1, binding_section2, binding_section3, binding_section4, binding_section5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
