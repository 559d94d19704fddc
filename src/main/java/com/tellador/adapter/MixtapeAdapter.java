/*
 * Feeds a RecyclerView of mixtapes from one flat list of ListItem rows: an optional featured
 * header at row 0, one row per mixtape, and at most one ad row per list. appendItems and setItems
 * add rows and notify the inserts. getItemViewType picks the header, ad, grid or list layout from
 * each row and the current mode, and onBindViewHolder hands the row to the matching holder. Each
 * header holder runs a timed page flip on the adapter's shared Handler, and recycling or onDestroy
 * stops it. Binding the last row tells the Listener scrolledToEnd once per row count, so callers
 * can load more.
 */
package com.tellador.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellador.R;
import com.tellador.model.Mixtape;
import com.tellador.ui.fragment.MixtapesFragment;
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.PagerIndicatorView;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MixtapeAdapter extends RecyclerView.Adapter {

  public static final int TYPE_HEADER = 0;

  public static final int TYPE_LIST_ITEM = 1;

  public static final int TYPE_GRID_ITEM = 2;

  public static final int TYPE_AD = 4;

  /**
   * True once this list has its ad row. clear resets it, so appendItems adds at most one ad per
   * list.
   */
  private boolean adsInserted;

  /**
   * When set, ad rows show this view, moved into whichever ad row is being bound, and appendItems
   * places the ad at a fixed slot instead of at adPosition.
   */
  public MixtapesFragment.SlideOutBanner banner;

  public final static int AD_POSITION = 4;

  public static final int MODE_GRID = 0;
  public static final int MODE_LIST = 1;
  private final Context context;

  private Listener listener;

  /**
   * List order is adapter position, and header, mixtape and ad rows all share this one list.
   */
  private List<ListItem> items;

  private int mode;

  private boolean showAds;

  /**
   * Shared by the flip loops of every header holder. It uses the constructing thread's Looper, so
   * the adapter must be built on a thread that has one, such as the main thread.
   */
  private Handler handler = new Handler();

  /**
   * Item count at the last scrolledToEnd call, or -1 before any, so the callback does not fire
   * twice for the same count.
   */
  private int previousLast = -1;

  public MixtapeAdapter(final Context context, Listener listener, boolean showAds) {
    this.context = context;
    this.listener = listener;
    this.mode = MODE_GRID;
    this.showAds = showAds;

    this.items = new ArrayList<>();
  }

  /**
   * The header row is added only while the list is empty, so later pages that pass header items
   * add no second header. Null or empty headers add none.
   */
  public void appendItems(final List<Mixtape> newList, final List<Mixtape> headerItems) {
    if (items.size() == 0) {
      if (headerItems != null && headerItems.size() > 0) {
        final ListItem item = new ListItem();
        item.featuredMixtapes = headerItems;
        items.add(item);
      }
    }
    appendItems(newList);
  }

  public void appendItems(final List<Mixtape> newList) {
    final int start = items.size();
    for (final Mixtape m : newList) {
      final ListItem item = new ListItem();
      item.mixtape = m;
      items.add(item);
    }
    // The ad row goes in after this notify as its own insert, so each change reported to the
    // RecyclerView matches the list at that moment.
    notifyItemRangeInserted(start, newList.size());
    if (newList.size() > 0) {
      if (adPosition >= 0 && !adsInserted) {
        // One ad row per list: clear() lets the next list have one again. With a banner the slot
        // is fixed, so adPosition only acts as an on/off switch.
        adsInserted = true;
        if (banner != null) {
          // One slot further down when the featured header occupies the first row
          final ListItem maybeHeader = items.get(0);
          insertAdContainer(maybeHeader != null && maybeHeader.mixtape == null ? 7 : 6);
        } else {
          // A slot past the end is clamped by insertAdContainer, so adPosition 4 with only 3 rows
          // appends the ad as row 3.
          insertAdContainer(adPosition);
        }
      }
    }
  }

  /**
   * Resets paging and ad state along with the rows, so the next append can add a header and an ad
   * and can fire scrolledToEnd again.
   */
  public void clear() {
    previousLast = -1;
    items.clear();
    adsInserted = false;
    notifyDataSetChanged();
  }

  /**
   * Linear scan that returns the first row whose mixtape ID matches. Header and ad rows are
   * skipped because their mixtape is null, and null comes back when nothing matches.
   */
  public Mixtape findMixtape(int id) {
    if (items != null) {
      for (ListItem item : items) {
        if (item.mixtape != null && item.mixtape.ID == id) {
          return item.mixtape;
        }
      }
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(final int position) {
    ListItem item = getListItemAtPosition(position);
    // Ad rows are checked first because, like the header, they have no mixtape. Any other row
    // without a mixtape is the header, and mixtape rows follow mode, where 0 is MODE_GRID.
    if (item.isAdvertisement) {
      return TYPE_AD;
    } else {
      return (item.mixtape == null) ? TYPE_HEADER : (mode == 0) ? TYPE_GRID_ITEM : TYPE_LIST_ITEM;
    }
  }

  public int getMixtapeCount() {
    return items.size() - 1;
  }

  public int getMode() {
    return mode;
  }

  public void insertAdContainer(int position) {
    if (position > items.size()) {
      position = items.size();
    }
    final ListItem item = new ListItem();
    item.isAdvertisement = true;
    items.add(position, item);

    notifyItemInserted(position);
  }

  public void onDestroy() {
    // Stops the featured pages' flip loop; a header bound again starts it again.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    onBindViewHolder((ViewHolder) holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    ViewHolder holder = null;

    switch (viewType) {
      case TYPE_HEADER:
        holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.mixtapes_header_item, parent, false));
        break;
      case TYPE_LIST_ITEM:
        holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mixtapes_list_item, parent, false));
        break;
      case TYPE_GRID_ITEM:
        holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mixtapes_grid_item, parent, false));
        break;
      case TYPE_AD:
        holder = new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_container, parent, false));
    }

    return holder;
  }

  @Override
  public void onViewRecycled(final RecyclerView.ViewHolder holder) {
    onViewRecycled((ViewHolder) holder);
  }

  public void onViewRecycled(final ViewHolder holder) {
    // The holder's own cleanup runs before the base call; for the header this stops its flip and
    // countdown timers.
    holder.onRecycled();
    super.onViewRecycled(holder);
  }

  // Ads

  public void refreshAds() {
  }

  public void removeAdSlots() {
    // Setting adPosition to -1 also keeps appendItems from adding an ad later in this list.
    adPosition = -1;
    // The index advances only past rows that stay, because a removal shifts the next row into slot
    // i.
    for (int i = 0; i < items.size(); ) {
      if (items.get(i).isAdvertisement) {
        items.remove(i);
        notifyItemRemoved(i);
      } else {
        i++;
      }
    }
  }

  /**
   * Only appendItems reads this, so it must be set before the first append that should get an ad.
   * A negative value means no ad.
   */
  public void setAdPosition(int adPos) {
    adPosition = adPos;
  }

  public void setItems(final List<Mixtape> newList, final List<Mixtape> headers) {
    clear();
    appendItems(newList, headers);
  }

  public void setMode(final int mode) {
    this.mode = mode;

    // Every row is marked changed so its view type is read again, and mixtape rows switch between
    // the grid and list layouts.
    notifyItemRangeChanged(0, getItemCount());
  }

  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final ListItem item = getListItemAtPosition(position);
    if (item.isAdvertisement) {
      if (banner != null) {
        // A View can have only one parent, so the banner is detached from the row it last appeared
        // in before it is added here.
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null) {
          parent.removeView(banner);
        }
        ((ViewGroup) holder.itemView).addView(banner);
      }
    }
    holder.bind(item);
    // With 20 rows this fires when position 19 is bound and sets previousLast to 20. It fires
    // again only after an append changes the count.
    if (position == getItemCount() - 1 && previousLast != getItemCount()) {
      previousLast = getItemCount();
      listener.scrolledToEnd();
    }
  }

  private ListItem getListItemAtPosition(int position) {
    return items.get(position);
  }

  private int adPosition = -1;

  public interface Listener {

    void mixtapeClicked(final Mixtape mixtape, final int position);

    void mixtapePurchase(final Mixtape mixtape);

    void scrolledToEnd();

    void viewPagerDragging(boolean isDragging);
  }

  private long lastAdCreatedAt = 0;

  public class AdViewHolder extends MixtapeAdapter.ViewHolder {

    public AdViewHolder(final View itemView) {
      super(itemView);
    }

    @Override
    public void bind(final ListItem item) {
    }

    public void refresh() {
    }
  }

  public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(final View itemView) {
      super(itemView);
    }

    /**
     * Takes the whole row so each subclass reads the part it shows: the header reads its featured
     * list, the item its mixtape.
     */
    public abstract void bind(final ListItem item);

    public void onRecycled() {
    }
  }

  public class HeaderViewHolder extends MixtapeAdapter.ViewHolder {

    private FeaturedMixtapePagerAdapter adapter;

    private LinearLayout dotsLayout;

    private MixtapesViewPager pager;

    private PagerIndicatorView indicator;

    /**
     * Advances one page and wraps from the last page to the first (with 3 pages: 0, 1, 2, 0), then
     * reposts itself 3000 ms later. With one page or none it stops without reposting.
     */
    private Runnable PageFlipRunnable = new Runnable() {
      @Override
      public void run() {
        Log.i("Countdown", "FLIP");
        if (pager != null) {
          if (adapter != null && adapter.getCount() > 1) {
            int current = pager.getCurrentItem();

            if (current < adapter.getCount() - 1) {
              pager.setCurrentItem(current + 1);
            } else {
              pager.setCurrentItem(0);
            }

            handler.postDelayed(PageFlipRunnable, 3000);
          }
        }
      }
    };

    private ViewPager.OnPageChangeListener PageFlipListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(final int position) {
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
        // A user drag cancels the auto flip, and nothing here restarts it, so flipping resumes
        // only when the header is bound again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          cancelFlipTimer();
        }

        // Reports true while dragging or settling, and false only once the pager is idle.
        listener.viewPagerDragging(state != ViewPager.SCROLL_STATE_IDLE);
      }
    };

    public HeaderViewHolder(final View itemView) {
      super(itemView);

      pager = itemView.findViewById(R.id.pager);
      // Factor 3 goes to the pager's custom scroller for slide duration. Offscreen limit 3 keeps
      // up to three pages alive on each side of the current one.
      pager.setScrollDurationFactor(3);
      pager.setOffscreenPageLimit(3);
      pager.setOnPageChangeListener(PageFlipListener);

      indicator = itemView.findViewById(R.id.indicator);
    }

    @Override
    public void bind(final ListItem item) {
      bind(item.featuredMixtapes);
    }

    private void cancelFlipTimer() {
      handler.removeCallbacks(PageFlipRunnable);
    }

    private void schedulePageFlip() {
      // Cancelling first keeps at most one pending flip per holder, so a rebind doesn't start a
      // second loop.
      cancelFlipTimer();
      handler.postDelayed(PageFlipRunnable, 3000);
    }

    @Override
    public void onRecycled() {
      cancelFlipTimer();
      pager.cancelTimers();
    }

    public void bind(final List<Mixtape> mixtapes) {

      // Stops the countdowns in the pages still attached before the adapter that owns them is
      // replaced.
      pager.cancelTimers();
      adapter = new FeaturedMixtapePagerAdapter(context, mixtapes);
      adapter.setCallbacks(new FeaturedMixtapePagerAdapter.PagerCallbacks() {
        @Override
        public void onShowMixtape(final int index, final int position) {
          // index picks the mixtape, and position is passed on to the listener unchanged.
          listener.mixtapeClicked(mixtapes.get(index), position);
        }

        @Override
        public void onPurchaseMixtape(final int position) {
          // Here the callback's position serves as the index into mixtapes.
          listener.mixtapePurchase(mixtapes.get(position));
        }
      });

      pager.setAdapter(adapter);
      indicator.attach(pager);

      schedulePageFlip();
    }
  }

  public class ItemViewHolder extends MixtapeAdapter.ViewHolder {

    private Mixtape mixtape;

    private TextView title;

    private ImageView image;

    private DjBadgesView djs;

    private View featured, club, indy;

    public ItemViewHolder(final View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.title);
      image = itemView.findViewById(R.id.image);
      djs = itemView.findViewById(R.id.djs);

      featured = itemView.findViewById(R.id.local_featured);
      club = itemView.findViewById(R.id.club_featured);
      indy = itemView.findViewById(R.id.indy_featured);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          // Looks up the row at the current layout position rather than using the mixtape field,
          // and always reports position 0.
          listener.mixtapeClicked(getListItemAtPosition(getLayoutPosition()).mixtape, 0);
        }
      });
    }

    @Override
    public void bind(final ListItem item) {
      bind(item.mixtape);
    }

    public void bind(final Mixtape mixtape) {
      this.mixtape = mixtape;

      // Featured must be non-null here. A null Site falls back to matching neither club nor indy.
      final boolean isLocalFeatured = mixtape.Featured.equals("1");

      String site = mixtape.Site;
      if (site == null) site = "";
      final boolean isClubFeatured = site.equals("club");
      final boolean isIndyFeatured = site.equals("indy");

      title.setText(mixtape.getArtistAndTitle());

      // The three badges are set independently, but club and indy can't both show because Site
      // holds one value.
      featured.setVisibility(isLocalFeatured ? View.VISIBLE : View.GONE);
      club.setVisibility(isClubFeatured ? View.VISIBLE : View.GONE);
      indy.setVisibility(isIndyFeatured ? View.VISIBLE : View.GONE);

      // DJ names are comma-separated, so "A,B" gives two badges. The flag tells the badge view
      // whether the adapter is in grid mode.
      final String[] djs = mixtape.DJ.split(",");
      this.djs.loadDjs(djs, mode == MixtapeAdapter.MODE_GRID);

      Images.load(mixtape.Cover, image);
    }
  }

  /**
   * A row takes one of three shapes: the header, with featuredMixtapes and no mixtape; a mixtape
   * row; or an ad row flagged by isAdvertisement.
   */
  public class ListItem {
    public List<Mixtape> featuredMixtapes;

    public Mixtape mixtape;

    public boolean isAdvertisement;
  }
}
