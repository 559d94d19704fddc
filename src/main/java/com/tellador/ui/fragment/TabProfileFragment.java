/*
 * Root of the profile tab, which loads a ProfileFragment as its content only on first creation,
 * not when restored from saved state.
 */
package com.tellador.ui.fragment;

import android.os.Bundle;
import android.view.View;

public class TabProfileFragment extends TabRootFragment
{
	@Override
	public void onSelected()
	{
		super.onSelected();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (savedInstanceState == null)
		{
			loadTabContent(new ProfileFragment(), false, false);
		}
	}
}
