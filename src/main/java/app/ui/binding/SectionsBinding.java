package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Root LinearLayout holding five included sections. Each is required and each is wrapped in its
 * own SectionBinding.
 */
public final class SectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SectionBinding section1;

  @NonNull
  public final SectionBinding section2;

  @NonNull
  public final SectionBinding section3;

  @NonNull
  public final SectionBinding section4;

  @NonNull
  public final SectionBinding section5;

  private SectionsBinding(@NonNull LinearLayout root, @NonNull SectionBinding section1,
      @NonNull SectionBinding section2, @NonNull SectionBinding section3,
      @NonNull SectionBinding section4, @NonNull SectionBinding section5) {
    this.root = root;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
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
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found. An exception from SectionBinding.bind for
      // section1 therefore propagates unchanged before section2 is even looked up.
      SectionBinding binding_section1 = SectionBinding.bind(section1);

      id = ResourceIds.section2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      SectionBinding binding_section2 = SectionBinding.bind(section2);

      id = ResourceIds.section3;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      SectionBinding binding_section3 = SectionBinding.bind(section3);

      id = ResourceIds.section4;
      View section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }
      SectionBinding binding_section4 = SectionBinding.bind(section4);

      id = ResourceIds.section5;
      View section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }
      SectionBinding binding_section5 = SectionBinding.bind(section5);

      return new SectionsBinding((LinearLayout) rootView, binding_section1, binding_section2, binding_section3, binding_section4, binding_section5);
    }
    // The failing ID is mapped back to its resource name, so the message reads as
    // package:type/name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
