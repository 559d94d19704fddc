/*
 * Binds a post-button layout. bind finds the PostButton and the include with id postInfo, binds
 * that include through IconPairBinding, and returns both with the ConstraintLayout root.
 * CommentItemBinding2.bind builds this binding from its postButtonContainer include.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.view.PostButton;
import app.res.ResourceIds;

public final class PostButtonBinding implements androidx.viewbinding.ViewBinding {
    public final PostButton postButton;
    public final IconPairBinding postInfo;
    private final ConstraintLayout rootView;

    private PostButtonBinding(ConstraintLayout rootView, PostButton postButton, IconPairBinding postInfo) {
        this.rootView = rootView;
        this.postButton = postButton;
        this.postInfo = postInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PostButtonBinding bind(View rootView) {
        int i = ResourceIds.postButton;
        PostButton postButton = (PostButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (postButton != null) {
            i = ResourceIds.postInfo;
            View find = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (find != null) {
                // IconPairBinding.bind runs before the root cast. So a missing icon inside the
                // include throws from there, naming leftIcon or rightIcon, before a wrong root
                // type could be detected.
                return new PostButtonBinding((ConstraintLayout) rootView, postButton, IconPairBinding.bind(find));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
