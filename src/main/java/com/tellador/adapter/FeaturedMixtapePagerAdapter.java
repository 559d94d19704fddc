/*
 * Supplies ViewPager pages for featured mixtapes. Each page is inflated from pager_item with a
 * cover, artist and title, DJ badges, a countdown and a download or purchase button. Taps are
 * reported through PagerCallbacks as the page position plus a tab index, so setCallbacks must be
 * called before any tap is handled. destroyItem stops the page's countdown before removing it.
 * Because getItemPosition returns POSITION_NONE, the pager rebuilds every page whenever the data
 * set changes. The mixtape list is held by reference, so getCount follows the caller's list.
 */
package com.tellador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellador.R;
import com.tellador.model.Mixtape;
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.MixtapeCountdown;
import com.tellador.utils.Images;

import java.util.ArrayList;
import java.util.List;

public class FeaturedMixtapePagerAdapter extends PagerAdapter {
    public interface PagerCallbacks {
        void onPurchaseMixtape(int index);
        void onShowMixtape(int index, int tab);
    }

    Context context;
    List<Mixtape> data;
    LayoutInflater inflater;
    private PagerCallbacks callbacks;

    public FeaturedMixtapePagerAdapter(Context context, List<Mixtape> mixtapes) {
        new ArrayList<Mixtape>();
        callbacks = null;
        this.context = context;
        data = mixtapes;
    }

    /**
     * Must run after the countdown is loaded, since hasCountdown reflects the loaded mixtape;
     * exactly one of the two views stays visible.
     */
    private void updateViewVisibility(View v) {
        View noCountdown = v.findViewById(R.id.nocountdown);
        MixtapeCountdown countdown = v.findViewById(R.id.countdown);

        boolean hasCountdown = countdown.hasCountdown();

        noCountdown.setVisibility(hasCountdown ? View.GONE : View.VISIBLE);
        countdown.setVisibility(hasCountdown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        ((MixtapeCountdown) v.findViewById(R.id.countdown)).cancelCountdown();
        ((ViewPager) container).removeView(v);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting that no page keeps its position makes the pager call destroyItem and
        // instantiateItem for every page after notifyDataSetChanged, which also renews the
        // positions the click listeners capture.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup pager, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pager_item, pager, false);

        final Mixtape mixtape = data.get(position);

        // position is captured when the page is built; tab 0 is the page body, 1 the tracks view
        // and 2 the download button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onShowMixtape(position, 0);
            }
        });

        view.findViewById(R.id.tracks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onShowMixtape(position, 1);
            }
        });

        View download = view.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onShowMixtape(position, 2);
            }
        });

        View purchase = view.findViewById(R.id.purchase);
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onPurchaseMixtape(position);
            }
        });

        // Download wins when both would apply. With neither, purchase turns INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        if (mixtape.showDownloadButton()) {
            download.setVisibility(View.VISIBLE);
            purchase.setVisibility(View.GONE);
        } else if (mixtape.showPurchaseButton()) {
            download.setVisibility(View.GONE);
            purchase.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.GONE);
            purchase.setVisibility(View.INVISIBLE);
        }

        ImageView cover = view.findViewById(R.id.thumbnail);
        Images.load(mixtape.Cover, cover);

        TextView artist = view.findViewById(R.id.artist);
        artist.setText(mixtape.getArtistAndTitle());

        DjBadgesView djs = view.findViewById(R.id.djs);
        // The DJ field is split on bare commas with no trimming, so "A, B" yields "A" and " B".
        String[] dj = mixtape.DJ.split(",");
        djs.loadDjs(dj, false);

        ((MixtapeCountdown)view.findViewById(R.id.countdown)).load(mixtape, null);

        pager.addView(view);
        updateViewVisibility(view);

        return view;
    }

    public void setCallbacks(PagerCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
