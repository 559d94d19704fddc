/*
 * Defines the two user actions the zoom screen reports, each as a single shared instance. Both
 * subclasses compare equal by type and return fixed hash codes, so an event can be matched against
 * INSTANCE by equality as well as by identity.
 */
package landaZo.core.presentation.flow.zoom;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiEvent {

    private UiEvent() {
    }

    /**
     * Subclasses call this marker constructor, which only delegates to the private one.
     */
    public UiEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class OnCloseButtonClicked extends UiEvent {
        public static final OnCloseButtonClicked INSTANCE = new OnCloseButtonClicked();

        private OnCloseButtonClicked() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public boolean equals(Object obj) {
            // Any OnCloseButtonClicked counts as equal, not just INSTANCE.
            return this == obj || (obj instanceof OnCloseButtonClicked);
        }

        @Override
        public int hashCode() {
            // A fixed value; because every instance of this class is equal, a constant satisfies
            // the hashCode contract.
            return 115960924;
        }

        @Override
        public String toString() {
            return "OnCloseButtonClicked";
        }
    }

    public static final class OnBackPressedClicked extends UiEvent {
        public static final OnBackPressedClicked INSTANCE = new OnBackPressedClicked();

        private OnBackPressedClicked() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public boolean equals(Object obj) {
            // Any OnBackPressedClicked counts as equal, not just INSTANCE.
            return this == obj || (obj instanceof OnBackPressedClicked);
        }

        @Override
        public int hashCode() {
            return -1124571829;
        }

        @Override
        public String toString() {
            return "OnBackPressedClicked";
        }
    }
}
