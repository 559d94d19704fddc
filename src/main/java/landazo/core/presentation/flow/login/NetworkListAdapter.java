/*
 * Renders LandaZoConnect items as buttons in a RecyclerView and reports taps through a single
 * OnNetworkClickListener. setItems stores the given list and calls notifyDataSetChanged, after
 * which the RecyclerView asks for the count, creates NetworkViewHolders from ButtonBinding and
 * binds each position's item. The listener is looked up when a button is tapped, so a listener set
 * after binding still applies, and taps made while no listener is set are dropped.
 */
package landaZo.core.presentation.flow.login;

import app.ui.binding.ButtonBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import landaZo.core.domain.model.LandaZoConnect;
import landaZo.core.view.ViewExtKt;

/**
 * Shows one button per LandaZoConnect. The list starts empty until setItems is called.
 */
public final class NetworkListAdapter extends RecyclerView.Adapter {
    /**
     * After setItems this is the caller's own list; positions index straight into it.
     */
    private List items;
    private OnNetworkClickListener listener;
    private boolean dirty;

    public interface OnNetworkClickListener {
        void onConnectClicked(LandaZoConnect landaZoConnect);
    }

    public final class NetworkViewHolder extends RecyclerView.ViewHolder {
        private final ButtonBinding binding;

        public NetworkViewHolder(ButtonBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Runs on every rebind, so a recycled holder gets the icon, text and click action of its
         * new item; the icon sits at the start edge and the other edges are cleared.
         */
        public final void bind(final LandaZoConnect item) {
            Intrinsics.checkNotNullParameter(item, "item");
            final AppCompatButton button = this.binding.button;
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            button.setText(button.getResources().getString(item.getTitleRes()));
            Intrinsics.checkNotNull(button);
            final class ConnectClickAction extends Lambda implements Function0 {
                ConnectClickAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // Read when the button is tapped rather than when it is bound.
                    OnNetworkClickListener listener = NetworkListAdapter.this.listener;
                    if (listener != null) {
                        listener.onConnectClicked(item);
                    }
                    return Unit.INSTANCE;
                }
            }
            // 750 matches the back button's interval in LoginActivity.
            ViewExtKt.setDebouncedClickListener(button, 750L, new ConnectClickAction());
        }
    }

    public NetworkListAdapter() {
        super();
        this.items = new ArrayList();
    }

    public final void setListener(OnNetworkClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates NetworkViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LandaZoConnect connect = (LandaZoConnect) this.items.get(position);
        ((NetworkViewHolder) (holder)).bind(connect);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        ButtonBinding binding = ButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new NetworkViewHolder(binding);
    }

    /**
     * Swaps the list reference and redraws every row; there is no diffing between the old and new
     * lists.
     */
    public final void setItems(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        notifyDataSetChanged();
    }
}
