/*
 * Models navigation requests as immutable values. NavigateTo carries a required ScreenDirection,
 * and NavigateBack carries an optional destination class. Each variant takes equality, hashing and
 * its text form from its single field, so two requests with equal fields are interchangeable as
 * values.
 */
package landaZo.core.sample.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationAction {

    private NavigationAction() {
    }

    // Entry point for the nested subclasses; the marker is always null.
    public NavigationAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class NavigateTo extends NavigationAction {
        private final ScreenDirection direction;

        public NavigateTo(ScreenDirection direction) {
            super((DefaultConstructorMarker) null);
            // A null direction throws here, which is why hashCode can call direction.hashCode()
            // without a guard.
            Intrinsics.checkNotNullParameter(direction, "direction");
            this.direction = direction;
        }

        public final ScreenDirection getDirection() {
            return this.direction;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateTo)) {
                return false;
            } else {
                NavigateTo that = (NavigateTo) other;
                return Intrinsics.areEqual(this.direction, that.direction);
            }
        }

        @Override
        public int hashCode() {
            return this.direction.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateTo(direction=" + this.direction + ")";
        }
    }

    public static final class NavigateBack extends NavigationAction {
        private final Class destination;

        /**
         * There is no null check, so a null destination is accepted, and equals, hashCode and
         * toString all handle it.
         */
        public NavigateBack(Class destination) {
            super((DefaultConstructorMarker) null);
            this.destination = destination;
        }

        // Falls back to a null destination when bit 0 of the mask is set.
        public NavigateBack(Class destination, int mask, DefaultConstructorMarker marker) {
            // For example, mask 3 gives 3 & 1 = 1, so the given destination is discarded. Mask 2
            // gives 0, so it is kept. Bits other than bit 0 have no effect.
            this((mask & 1) != 0 ? null : destination);
        }

        public final Class getDestination() {
            return this.destination;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateBack)) {
                return false;
            } else {
                NavigateBack that = (NavigateBack) other;
                // areEqual is null-safe, so two NavigateBack values without a destination are
                // equal.
                return Intrinsics.areEqual(this.destination, that.destination);
            }
        }

        @Override
        public int hashCode() {
            Class value = this.destination;
            // A missing destination hashes to 0, which keeps hashCode consistent with equals
            // treating two nulls as equal.
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            // Prints destination=null when no destination was given.
            return "NavigateBack(destination=" + this.destination + ")";
        }
    }
}
