/*
 * Callback that receives a Spinner to bind and is told when it is dismissed.
 */
package replies;

import android.widget.Spinner;

public interface SpinnerCallback {
    void onDismiss();

    void bindSpinner(Spinner spinner);
}
