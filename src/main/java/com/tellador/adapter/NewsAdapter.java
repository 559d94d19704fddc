/*
 * Shows news feed items with one ad row fixed at position 3, added only when there are more than
 * three items. Adapter positions map to list indices by skipping the ad slot. The ad holder loads
 * a square banner while ads are enabled, and onDestroy and refreshAds reach that banner through
 * the last ad holder created.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.ads.AdManager;
import com.tellador.ads.NimbusAds;
import com.tellador.ads.NimbusBanner;
import com.tellador.databinding.NewsfeedListItemBinding;
import com.tellador.model.NewsFeedItem;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

  private static final int AD_POSITION = 3;
  private Context context;
  private List<NewsFeedItem> items = new ArrayList<>();
  private Listener listener;
  /**
   * The most recently created ad holder. refreshAds and onDestroy act only on this one.
   */
  private NewsAdapter.AdViewHolder adViewHolder;

  public NewsAdapter(final Context context, Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // The extra row is the ad. 5 items give 6 rows, while 3 items give 3 rows and no ad.
    return (items.size() <= 3) ? items.size() : items.size() + 1;
  }

  private NewsFeedItem getNewsItemAtPosition(int position) {
    // Rows after the ad slot shift back by one, so with 5 items positions 4 and 5 read items 3 and
    // 4. The ad row itself maps to index 3, which the ad holder ignores.
    if (position <= AD_POSITION) {
      return items.get(position);
    } else {
      return items.get(position - 1);
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    onBindViewHolder((ViewHolder) holder, position);
  }

  public void onDestroy() {
    if (adViewHolder != null) {
      adViewHolder.destroy();
    }
  }

  public void refreshAds() {
    if (adViewHolder != null) {
      adViewHolder.refresh();
    }
  }

  public void setItems(List<NewsFeedItem> items) {
    // Keeps the caller's list itself, not a copy.
    this.items = items;
    notifyDataSetChanged();
  }

  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.bind(getNewsItemAtPosition(position));
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    if (viewType == TYPE_AD) {
      adViewHolder = new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.news_ad_container, parent, false));

      return adViewHolder;
    } else {
      return new ItemViewHolder(NewsfeedListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
  }

  private static final int TYPE_ITEM = 1;
  private static final int TYPE_AD = 2;

  @Override
  public int getItemViewType(final int position) {
    return position == AD_POSITION ? TYPE_AD : TYPE_ITEM;
  }

  public interface Listener {
    void newsItemClicked(final NewsFeedItem item);
  }

  class AdViewHolder extends ViewHolder {
    private LinearLayout ad;
    private NimbusBanner nimbusBanner;

    public AdViewHolder(final View itemView) {
      super(itemView);
      ad = itemView.findViewById(R.id.ad);
    }

    private void setupAds() {
      if (AdManager.INSTANCE.adsAreEnabled("news_square")) {
        ad.setVisibility(View.VISIBLE);
        // The banner is created once per holder and kept while ads stay enabled. Turning ads off
        // hides the container and destroys the banner.
        if (NimbusAds.INSTANCE.getEnabled() && nimbusBanner == null) {
          nimbusBanner = new NimbusBanner(context, ad, NimbusAds.AdType.SQUARE, "news_square", (byte) 3, NimbusAds.INSTANCE.getRefreshInterval());
          nimbusBanner.load();
        }
      } else {
        ad.setVisibility(View.GONE);
        if (nimbusBanner != null) {
          nimbusBanner.destroy();
          nimbusBanner = null;
        }
      }
    }

    @Override
    public void bind(NewsFeedItem item) {
      refresh();
    }

    public void destroy() {
      if (nimbusBanner != null) {
        nimbusBanner.destroy();
      }
    }

    public void refresh() {
      setupAds();
    }
  }

  abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(final View itemView) {
      super(itemView);
    }

    public abstract void bind(NewsFeedItem item);
  }

  class ItemViewHolder extends ViewHolder {
    private final NewsfeedListItemBinding binding;

    public ItemViewHolder(final NewsfeedListItemBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
      // Maps the clicked row through the same ad-skipping lookup that binding uses.
      binding.item.setOnClickListener(view -> listener.newsItemClicked(getNewsItemAtPosition(getLayoutPosition())));
    }

    @Override
    public void bind(NewsFeedItem item) {
      binding.title.setText(item.Title);
      String poster = item.Poster;
      // Replaces every "http:" in the poster URL so images load over HTTPS. A null poster is
      // passed on as is.
      if (poster != null)
        poster = poster.replace("http:", "https:");
      Images.load(poster, binding.poster);
    }
  }
}
