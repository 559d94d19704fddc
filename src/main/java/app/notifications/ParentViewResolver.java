package app.notifications;

import Y7.l_2;

import Z7.s_2;
import Z7.t_2;

import android.view.View;
import android.view.ViewParent;

final class ParentViewResolver extends t_2 implements l_2 {
   public static final ParentViewResolver INSTANCE = new ParentViewResolver();

   ParentViewResolver() {
      super(1);
   }

   /**
    * Returns null at the top of the hierarchy, where the parent is not a View, so callers must
    * handle a missing parent.
    */
   public final View getParentView(View view) {
      s_2.e(view, "it");
      ViewParent parent = view.getParent();
      View parentView;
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
