/*
 * Function that maps a view to its parent when that parent is itself a View, and to null
 * otherwise. findScrollableParent uses it as the step function when walking up the hierarchy.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.ViewParent;

final class ParentViewResolver extends Lambda implements Function1 {
   public static final ParentViewResolver INSTANCE = new ParentViewResolver();

   ParentViewResolver() {
      super(1);
   }

   public final View getParentView(View view) {
      Intrinsics.checkNotNullParameter(view, "it");
      ViewParent parent = view.getParent();
      View parentView;
      // The top view's parent is a ViewParent that is not a View. The null returned for it ends
      // the generateSequence walk.
      if (parent instanceof View) {
         parentView = (View)parent;
      } else {
         parentView = null;
      }

      return parentView;
   }

   @Override
   public Object invoke(Object view) {
      return this.getParentView((View)view);
   }
}
