/*
 * Hides a list of views once any two views of a watched list overlap on screen. hideOnIntersect
 * attaches one listener per watched view through addListenerWithLifecycle, with the Global scope
 * and a lifecycle event for clearing. Each listener runs the same check: it measures every watched
 * view's global visible rectangle and looks for a pair of distinct, intersecting rectangles. At
 * the first such pair it hides every view in the hide list. The check only hides; nothing here
 * shows those views again.
 */
package replies;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Lambda;

import app.realtime.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import landaZo.core.view.ViewExtKt;

public final class IntersectionHider {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final IntersectionHider INSTANCE = new IntersectionHider();

    private IntersectionHider() {
    }

    /**
     * When bit 8 of mask is set, the passed clearOnLifecycleEvent is replaced by ON_DESTROY before
     * the call goes on to hider.hideOnIntersect; no other mask bit changes anything here.
     */
    public static void hideOnIntersectDefault(IntersectionHider hider, LifecycleOwner lifecycleOwner, List nonIntersectingViews, List viewsToHideOnIntersect, Lifecycle.Event clearOnLifecycleEvent, int mask, Object marker) {
        if ((mask & 8) != 0) {
            clearOnLifecycleEvent = Lifecycle.Event.ON_DESTROY;
        }

        hider.hideOnIntersect(lifecycleOwner, nonIntersectingViews, viewsToHideOnIntersect, clearOnLifecycleEvent);
    }

    /**
     * A null argument fails the checks before any listener is registered; an empty
     * nonIntersectingViews registers nothing at all.
     */
    public final void hideOnIntersect(final LifecycleOwner lifecycleOwner, final List nonIntersectingViews, final List viewsToHideOnIntersect, Lifecycle.Event clearOnLifecycleEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nonIntersectingViews, "nonIntersectingViews");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewsToHideOnIntersect, "viewsToHideOnIntersect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clearOnLifecycleEvent, "clearOnLifecycleEvent");

        // hides the given views as soon as two of the watched views overlap on screen
        final class IntersectAction extends Lambda implements Function0 {
            IntersectAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.invokeBody(); return Unit.INSTANCE;
            }

            public final void invokeBody() {
                Iterable views = (Iterable) nonIntersectingViews;
                Collection rects = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(views, 10)));
                Iterator viewIterator = views.iterator();

                while (viewIterator.hasNext()) {
                    Object item = viewIterator.next();
                    View it = (View) item;
                    Rect nonHiddenRect = new Rect();
                    it.getGlobalVisibleRect(nonHiddenRect);
                    rects.add(nonHiddenRect);
                }

                List nonHiddenRects = (List) rects;
                // With no watched views there is no pair to test, so nothing is hidden.
                if (!nonHiddenRects.isEmpty()) {
                    Iterator outerIterator = nonHiddenRects.iterator();

                    rectLoop:
                    while (true) {
                        Rect nonHiddenRect1;
                        do {
                            if (!outerIterator.hasNext()) {
                                break rectLoop;
                            }

                            nonHiddenRect1 = (Rect) outerIterator.next();
                        } while (nonHiddenRects.isEmpty());

                        // For each rect1 the whole list is scanned again, so each pair is tested
                        // in both orders and rect1 also meets itself.
                        Iterator innerIterator = nonHiddenRects.iterator();

                        Rect nonHiddenRect2;
                        // rect2 is skipped while it equals rect1 by value or does not intersect
                        // it, so a rectangle never overlaps itself and two views with identical
                        // rectangles never count. Rect.intersects compares strictly: (0,0,100,100)
                        // and (50,50,150,150) match, while (0,0,100,100) and (100,0,200,100),
                        // which share only an edge, do not.
                        do {
                            if (!innerIterator.hasNext()) {
                                continue rectLoop;
                            }

                            nonHiddenRect2 = (Rect) innerIterator.next();
                        } while (!(kotlin.jvm.internal.Intrinsics.areEqual(nonHiddenRect1, nonHiddenRect2) ^ true) || !Rect.intersects(nonHiddenRect1, nonHiddenRect2));

                        Iterator hideIterator = viewsToHideOnIntersect.iterator();

                        while (hideIterator.hasNext()) {
                            View it = (View) hideIterator.next();
                            ViewExtensionsKt.hide(it);
                        }

                        // Stops after the first overlapping pair; the remaining pairs are not
                        // checked.
                        return;
                    }
                }

            }
        }

        Iterator nonIntersectingIterator = nonIntersectingViews.iterator();

        while (nonIntersectingIterator.hasNext()) {
            View nonIntersectingView = (View) nonIntersectingIterator.next();
            // Each watched view gets its own IntersectAction, but all of them share the captured
            // lists, so whichever one fires checks every watched view.
            ViewExtKt.addListenerWithLifecycle(nonIntersectingView, lifecycleOwner, TrackingScope.Global, clearOnLifecycleEvent, new IntersectAction());
        }

    }

}
