/*
 * Shows the downloaded tracks of one mixtape, chosen by the mixtape_id argument set in
 * Companion.newInstance. The title comes from that mixtape's database record and falls back to
 * Downloads. With no argument, or an ID of zero or below, the title is Downloads and the list gets
 * no adapter, so it stays empty.
 */
package com.tellador.ui.fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.adapter.TrackDownloadsAdapter;
import com.tellador.database.DBHelper;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.ui.widgets.DividerItemDecoration;

public final class DownloadsFragment extends BaseFragment {
   /**
    * Static entry point for newInstance, built with a null marker through the public constructor.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private static final String ARG_ID = "mixtape_id";
   private ListFragmentBinding _binding;

   private ListFragmentBinding getBinding() {
      ListFragmentBinding binding = this._binding;
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   public String getTitle(Context context) {
      Bundle arguments = this.getArguments();
      int mixtapeID;
      if (arguments != null) {
         // Bundle.getInt returns 0 for a missing key, which the check below treats as no mixtape.
         mixtapeID = arguments.getInt(ARG_ID);
      } else {
         mixtapeID = 0;
      }

      String downloadMixtapeTitle;
      if (mixtapeID > 0) {
         // Queried on each call; a null title from the database also leads to the Downloads
         // fallback.
         downloadMixtapeTitle = DBHelper.getInstance().getDownloadMixtapeTitle(mixtapeID);
      } else {
         downloadMixtapeTitle = null;
      }

      String title;
      if (downloadMixtapeTitle != null) {
         title = downloadMixtapeTitle;
      } else {
         title = "Downloads";
      }

      return title;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this._binding = ListFragmentBinding.inflate(inflater, container, false);
      LinearLayout root = this.getBinding().getRoot();
      return root;
   }

   public void onDestroyView() {
      // Clearing the binding makes getBinding throw from here on, so nothing may use it after
      // this.
      super.onDestroyView();
      this._binding = null;
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Tracks are read locally, so the loading view is hidden at once.
      this.getBinding().viewLoading.loading.setVisibility(View.GONE);
      this.getBinding().recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.getBinding().recycler.addItemDecoration(new DividerItemDecoration(this.getContext(), 1, R.dimen.divider_height));
      Bundle arguments = this.getArguments();
      int mixtapeID = 0;
      if (arguments != null) {
         mixtapeID = arguments.getInt(ARG_ID);
      }

      if (mixtapeID > 0) {
         RecyclerView recycler = this.getBinding().recycler;
         Context context = this.requireContext();
         // The adapter receives only the context and the mixtape ID and is built fresh for each
         // view.
         recycler.setAdapter(new TrackDownloadsAdapter(context, mixtapeID));
      }

   }

   public static final class Companion {
      public final DownloadsFragment newInstance(int mixtapeId) {
         DownloadsFragment fragment = new DownloadsFragment();
         Bundle args = new Bundle();
         args.putInt(DownloadsFragment.ARG_ID, mixtapeId);
         fragment.setArguments(args);
         return fragment;
      }

      private Companion() {
      }

      /**
       * Public constructor taking an unused marker; it delegates to the private one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
