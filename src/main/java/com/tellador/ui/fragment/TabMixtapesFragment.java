/*
 * Root of the mixtapes tab, which starts with a MixtapesFragment and handles pending requests left
 * in public static fields by other code. Each time the tab is selected, at most one request runs,
 * in priority order: mixtape ID, playlist ID, playlist URL, then DJ. All four are then reset, so
 * each request fires once. clearStack is also consumed once: it returns the tab to its root list
 * and scrolls it to the top. The helper methods forward only when the root list is the fragment
 * currently shown.
 */
package com.tellador.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.tellador.model.Mixtape;

public class TabMixtapesFragment extends TabRootFragment
{
	public static boolean clearStack;
	public static int requestedMixtape;
	public static int requestedPlaylist;
	public static String requestedPlaylistURL;
	public static String requestedDJ;

	/**
	 * Does nothing if the shown MixtapeFragment already has this mixtape; otherwise it clears the
	 * stack down to the root list and asks that list to load the mixtape.
	 */
	public void findAndLoadMixtape(int mixtapeID)
	{
		BaseFragment fragCurrent = getContentFragment();
		if (fragCurrent instanceof MixtapeFragment)
		{
			Mixtape mixtape = ((MixtapeFragment) fragCurrent).getMixtape();
			if (mixtape != null && mixtape.ID == mixtapeID)
				return;
		}

		clearTabBackStack();
		// Read again because clearing the stack changes which fragment is shown.
		fragCurrent = getContentFragment();
		if (fragCurrent instanceof MixtapesFragment)
			((MixtapesFragment) fragCurrent).findAndLoadMixtape(mixtapeID);
	}

	@Override
	public void onSelected()
	{
		super.onSelected();

		if (requestedMixtape != 0)
		{
			findAndLoadMixtape(requestedMixtape);
		}
		else if (requestedPlaylist != 0)
		{
			loadTab(PlaylistFragment.newInstance(requestedPlaylist));
		}
		else if (requestedPlaylistURL != null)
		{
			loadTab(PlaylistFragment.newInstance(requestedPlaylistURL));
		}
		else if (requestedDJ != null)
		{
			loadTab(DjListFragment.newInstance(requestedDJ));
		}

		// Reset even when nothing matched, so a stale request never fires on a later selection.
		requestedMixtape = 0;
		requestedPlaylist = 0;
		requestedPlaylistURL = null;
		requestedDJ = null;

		if (clearStack)
		{
			clearTabBackStack();
			clearStack = false;

			BaseFragment frag = getContentFragment();
			if (frag instanceof MixtapesFragment)
			{
				((MixtapesFragment) frag).scrollToTop();
			}
		}
	}

	public void refreshAds()
	{
		BaseFragment frag = getContentFragment();
		if (frag instanceof MixtapesFragment)
		{
			((MixtapesFragment) frag).refreshAds();
		}
	}

	public void scrollToTop()
	{
		BaseFragment frag = getContentFragment();
		if (frag instanceof MixtapesFragment)
		{
			((MixtapesFragment) frag).scrollToTop();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Only a fresh creation adds the root list; on restore the fragment manager brings back
		// the existing content, so no duplicate is added.
		if (savedInstanceState == null)
		{
			loadTabContent(new MixtapesFragment(), false, false);
		}
	}
}
