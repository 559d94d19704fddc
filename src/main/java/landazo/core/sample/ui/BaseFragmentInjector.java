/*
 * Injects three dependencies into a BaseFragment by writing its fields directly, with one static
 * method per field. The methods are independent of each other and do no null checks, so each
 * stores exactly what it is given, null included.
 */
package landaZo.core.sample.ui;

import app.realtime.AppInfo;
import manager.OwManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragmentInjector {

	public static void injectResourceProvider(BaseFragment fragment,
			AppInfo resourceProvider) {
		fragment.resourceProvider = resourceProvider;
	}

	public static void injectViewModelFactory(BaseFragment fragment,
			ViewModelProvider.Factory viewModelFactory) {
		fragment.viewModelFactory = viewModelFactory;
	}

	public static void injectOwManager(BaseFragment fragment,
			OwManager owManager) {
		fragment.owManager = owManager;
	}
}
