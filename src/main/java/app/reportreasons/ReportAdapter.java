/*
 * Adapter that shows a list of appeal options as rows and picks one row layout for the whole list
 * from the report screen state's item type. onCreateViewHolder inflates either a title row or a
 * title-with-description row and hands the holder the report id and the radio-button callback.
 * onBindViewHolder then binds each item with both themes. The list starts empty and is replaced as
 * a whole by setItems.
 */
package app.reportreasons;

import options.AppealOptionModel;

import kotlin.collections.CollectionsKt;

import viewholders.TitleViewHolder;
import viewholders.TitleWithDescriptionViewHolder;

import reportscreen.ReportScreenState;

import binding.ReportItemTitleBinding;
import binding.ReportItemTitleWithDescriptionBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import config.ThemeConfig;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import landaZo.common.api.model.customizations.OWTheme;

public final class ReportAdapter extends RecyclerView.Adapter {
    /**
     * Replaced, not mutated, by setItems; each element is cast to AppealOptionModel when it is
     * bound.
     */
    private List items;
    private final OWTheme customizedTheme;
    private final Function1 onRadioButtonClicked;
    private final ReportScreenState reportScreenState;
    /**
     * Boxed to Integer when handed to each new view holder.
     */
    private final int reportId;
    private final ThemeConfig theme;

    /**
     * Every object argument is null-checked and throws on null; getItemCount returns 0 until
     * setItems is called.
     */
    public ReportAdapter(ReportScreenState reportScreenState, int reportId, ThemeConfig theme, OWTheme customizedTheme, Function1 onRadioButtonClicked) {
        Intrinsics.checkNotNullParameter(reportScreenState, "reportScreenState");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");
        Intrinsics.checkNotNullParameter(onRadioButtonClicked, "onRadioButtonClicked");
        this.reportScreenState = reportScreenState;
        this.reportId = reportId;
        this.theme = theme;
        this.customizedTheme = customizedTheme;
        this.onRadioButtonClicked = onRadioButtonClicked;
        this.items = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Casts the holder to the class onCreateViewHolder builds for the same item type, so the item
     * type is expected to stay fixed while holders exist. An item type outside the two cases binds
     * nothing here, whereas onCreateViewHolder throws for it.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppealOptionModel appealOptionModel = (AppealOptionModel) this.items.get(position);
        switch (this.reportScreenState.getItemType()) {
            case TitleWithDescription:
                ((TitleWithDescriptionViewHolder) holder).bind(appealOptionModel, this.theme, this.customizedTheme);
                break;
            case Title:
                ((TitleViewHolder) holder).bind(appealOptionModel, this.theme, this.customizedTheme);
                break;
            default:
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row layout follows the item type of the report screen, not the view type.
        RecyclerView.ViewHolder viewHolder;
        switch (this.reportScreenState.getItemType()) {
            case TitleWithDescription:
                ReportItemTitleWithDescriptionBinding reportItemTitleWithDescriptionBindingInflate = ReportItemTitleWithDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(reportItemTitleWithDescriptionBindingInflate, "inflate(...)");
                viewHolder = new TitleWithDescriptionViewHolder(reportItemTitleWithDescriptionBindingInflate, Integer.valueOf(this.reportId), this.onRadioButtonClicked);
                break;
            case Title:
                ReportItemTitleBinding reportItemTitleBindingInflate = ReportItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(reportItemTitleBindingInflate, "inflate(...)");
                viewHolder = new TitleViewHolder(reportItemTitleBindingInflate, Integer.valueOf(this.reportId), this.onRadioButtonClicked);
                break;
            // An unhandled item type fails with NoWhenBranchMatchedException instead of returning
            // a holder.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }

    /**
     * Swaps in the given list reference and redraws every row through notifyDataSetChanged, with
     * no per-item diff; an empty list clears the view.
     */
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        notifyDataSetChanged();
    }
}
