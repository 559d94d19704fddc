/*
 * Shows the notifications list screen. onCreate injects dependencies, lets the base class start
 * up, then sets the navigation colour, builds the adapter, attaches it to the RecyclerView,
 * subscribes to the ViewModel's list and counter LiveData, wires the close button and asks the
 * ViewModel to load. A tap on a row goes back to the ViewModel through the adapter's callback.
 * Each new list replaces the adapter's data, and each counter value updates the counter view.
 * Views are fetched through findCachedView, so that works only after the layout given to the
 * superclass constructor is in place.
 */
package landaZo.core.presentation.flow.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

import notifications.NotificationsAdapter;
import notifications.NotificationsViewModel;

import utils.NavigationUtils;
import utils.ThemeUtils;

import landaZo.core.R;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.domain.model.Notification;
import landaZo.core.domain.model.NotificationCounter;
import landaZo.core.view.notificationsview.NotificationCounterTextView;

import di.NotificationsHandler;

import model.ThemeMode;

import theme.ThemeParams;

import base.BaseActivity;

public final class NotificationsActivity extends BaseActivity<NotificationsViewModel> {
  public static final Companion Companion = new Companion();
  private final ThemeMode theme;
  private NotificationsAdapter adapter;
  private HashMap viewCache;

  @Override
  protected ThemeMode getThemeMode() {
    return this.theme;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected members are set before the base class's
    // onCreate runs; when the SDK has no component, nothing is injected.
    NotificationsHandler component = LandaZoSdkManager.Companion.getInstance().getComponent();
    if (component != null) {
      component.inject(this);
    }

    super.onCreate(savedInstanceState);
    ensurePermissions();
    // createAdapter must run before setupRecyclerView, which reads the adapter field; if the two
    // are swapped, the list gets a null adapter.
    createAdapter();
    setupRecyclerView();
    observeData();
    setupCloseButton();
    // Loading starts only after the observers are registered.
    this.getViewModel().loadNotifications();
    ThemeParams themeParams = this.getThemeParams();
    // Only the root layout and the counter view receive the theme parameters.
    View[] views = new View[2];
    LinearLayout root = (LinearLayout)this.findCachedView(R.id.landazo_core_notification_root);
    views[0] = root;
    NotificationCounterTextView counter = (NotificationCounterTextView)this.findCachedView(R.id.landazo_core_notification_counter);
    views[1] = counter;
    ThemeUtils.applyTheme(themeParams, views);
  }

  /**
   * Static accessor that the anonymous observer in observeData uses to reach the private adapter
   * field.
   */
  public static final NotificationsAdapter getAdapter(NotificationsActivity activity) {
    return activity.adapter;
  }

  private final void createAdapter() {
    this.adapter = new NotificationsAdapter(new Function1() {
      // The Kotlin function type hands over an untyped Object, which is cast to Notification, and
      // must return Unit.INSTANCE.
      public Object invoke(Object notification) {
        this.onNotificationClick((Notification)notification);
        return Unit.INSTANCE;
      }

      public final void onNotificationClick(Notification it) {
        NotificationsActivity.this.getViewModel().onNotificationClicked(it);
      }
    });
  }

  private final void observeData() {
    this.observe(this.getViewModel().getNotificationsLiveData(), new Function1() {
      public Object invoke(Object notifications) {
        this.submitList((List)notifications);
        return Unit.INSTANCE;
      }

      public final void submitList(List it) {
        NotificationsAdapter adapter = NotificationsActivity.getAdapter(NotificationsActivity.this);
        // The adapter is null only if createAdapter has not run, in which case the list update is
        // dropped.
        if (adapter != null) {
          adapter.setNotifications(it);
        }

      }
    });
    this.observe(this.getViewModel().getNotificationCounterLiveData(), new Function1() {
      public Object invoke(Object counter) {
        this.showCounter((NotificationCounter)counter);
        return Unit.INSTANCE;
      }

      public final void showCounter(NotificationCounter it) {
        TextView counterView = (NotificationCounterTextView)NotificationsActivity.this.findCachedView(R.id.landazo_core_notification_counter);
        counterView.setText(it.getTotalCount());
      }
    });
  }

  private final void setupCloseButton() {
    AppCompatImageView closeButton = (AppCompatImageView)this.findCachedView(R.id.landazo_core_close);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The close button behaves exactly like the system back action.
        NotificationsActivity.this.onBackPressed();
      }
    });
  }

  private final void setupRecyclerView() {
    RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.landazo_core_notifications_list);
    // Tells RecyclerView that adapter content changes do not alter its own size, so it can skip
    // re-measuring itself on updates.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(this.adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  private final void ensurePermissions() {
    // Despite its name, this only sets the navigation bar colour: the theme's custom colour when
    // the params ask for it, otherwise a reset.
    if (this.getThemeParams().shouldUseCustomColor(this)) {
      NavigationUtils.applyColor(this, this.getThemeParams().getCustomColor());
    } else {
      NavigationUtils.resetColor(this);
    }

  }

  // Looks views up once and keeps them by id.
  public View findCachedView(int id) {
    // The map is created on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null result from findViewById is stored too, and because get then returns null, the lookup
    // is repeated on every later call for that id.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public NotificationsActivity() {
    super(R.layout.landazo_core_activity_notifications);
    // getThemeMode reports this fixed DEFAULT mode.
    this.theme = ThemeMode.DEFAULT;
  }

  @Override
  protected NotificationsViewModel getViewModel() {
    // ViewModelProvider returns the cached instance for this activity, so repeated getViewModel
    // calls share one ViewModel.
    ViewModel viewModel = (new ViewModelProvider(this, this.getViewModelFactory())).get(NotificationsViewModel.class);
    return (NotificationsViewModel)viewModel;
  }

  public static final class Companion {
    private Companion() {
    }

    public final void start(Context context, String postId, ThemeParams themeParams) {
      // The post id goes under the "post_id" extra, and the theme params' bundle is merged into
      // the same intent; themeParams must not be null.
      context.startActivity((new Intent(context, NotificationsActivity.class)).putExtra("post_id", postId).putExtras(themeParams.toBundle()));
    }
  }
}
