/*
 * Checkable image toggle: a click calls toggle, which goes through setChecked. setChecked updates
 * the selected state and the icon tint, then tells the listener. Icon, colours and listener can be
 * set in any order, because each setter that affects the look reapplies the tint from the current
 * state.
 */
package landaZo.core.view.rankview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Vote toggle of a comment row (like/dislike, up/down, recommend, heart): a click flips its
 * checked state and reports it; the icon shows the selected or the unselected colour.
 */
public class VoteButton extends AppCompatImageView implements Checkable {

    /** Told of every change of the checked state. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(VoteButton button, boolean isChecked);
    }

    private boolean checked;
    private int selectedColor;
    private int unselectedColor;
    private OnCheckedChangeListener listener;

    public VoteButton(Context context) {
        this(context, null);
    }

    public VoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public final void setIcon(int drawableRes) {
        setImageResource(drawableRes);
        // A new drawable takes the tint that matches the current checked state.
        applyTint();
    }

    public final void setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        applyTint();
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public final void setOnCheckedChangeListener(final Function1<? super Boolean, Unit> onChecked) {
        // Adapts a Kotlin lambda that only receives the new state; null clears the listener.
        this.listener = onChecked == null ? null : (button, isChecked) -> onChecked.invoke(isChecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so rebinding a row with the same value
        // neither retints the icon nor calls the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The selected state follows checked, so state-based drawables match the tint.
        setSelected(checked);
        applyTint();
        // The listener is called for programmatic changes as well as for clicks.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void applyTint() {
        setImageTintList(ColorStateList.valueOf(checked ? selectedColor : unselectedColor));
    }
}
