package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a FragmentContainerView with no child lookups. root and container
 * always hold the same instance.
 */
public final class FragmentContainerBinding2 implements ViewBinding {
    /**
 * The root view of the binding.
 */
@NonNull
    private final FragmentContainerView root;

    /**
 * The FragmentContainerView; the same instance as the root view.
 */
@NonNull
    public final FragmentContainerView container;

    private FragmentContainerBinding2(@NonNull FragmentContainerView root,
@NonNull FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to create a FragmentContainerBinding2 instance.
     *
     * @param rootView the view to bind
     * @return a new FragmentContainerBinding2 instance with the root view bound
     */
    @NonNull
    public static FragmentContainerBinding2 bind(@NonNull View rootView) {
        // A cast of null succeeds in Java. Without this check, a null rootView would give a
        // binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails here with ClassCastException.
        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentContainerBinding2((FragmentContainerView) rootView, container);
    }

    /**
     * Inflates a FragmentContainerBinding2 without attaching it to a parent ViewGroup.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @return A new FragmentContainerBinding2 instance
     */
    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a FragmentContainerBinding2 from a layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @param parent The parent ViewGroup (can be null if attachToParent is false)
     * @param attachToParent Whether to attach the inflated view to the parent ViewGroup
     * @return A new FragmentContainerBinding2 instance
     */
    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the container itself for bind. A non-null
        // parent still supplies layout parameters.
        View root = inflater.inflate(LayoutRes.layoutFragmentContainer, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentContainerBinding2.bind(root);
    }
}
