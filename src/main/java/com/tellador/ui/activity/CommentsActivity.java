/*
 * Shows the comments for one tape in a paged list and lets a signed-in user post a new comment.
 * Loads are keyed by the date of the last loaded comment: the first load, pull-to-refresh (after
 * clearing) and reaching the list end all call loadComments, whose response is appended. Posting
 * needs an auth token, and its response replaces the whole list. Progress and error handling come
 * from the base screen's dialog and event subscription.
 */
package com.tellador.ui.activity;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.adapter.CommentsAdapter;
import com.tellador.databinding.CommentsListBinding;
import com.tellador.model.Comment;
import com.tellador.model.CommentsResponse;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.ads.AdManager;
import com.tellador.utils.Alerts;

import java.util.Date;
import java.util.List;

public class CommentsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        CommentsAdapter.Listener {

  public static final String EXTRA_MIXTAPE_ID = "mixtape_id";
  public static final String EXTRA_TITLE = "title";

  private CommentsListBinding binding;
  private CommentsAdapter adapter;
  private int mixtapeId;

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    binding = CommentsListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    setSupportActionBar(binding.toolbar);
    // A missing extra leaves the tape ID at 0, which is still sent to the API.
    int id = getIntent().getIntExtra(EXTRA_MIXTAPE_ID, 0);
    mixtapeId = id;

    Window window = getWindow();
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // Hidden until the input has text; the watcher below toggles it on each edit.
    binding.sendButton.setVisibility(View.GONE);

    adapter = new CommentsAdapter(this, this);
    binding.recycler.setAdapter(adapter);
    binding.recycler.setLayoutManager(new LinearLayoutManager(this));

    binding.edit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //Do nothing
      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //Do nothing
      }

      @Override public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
          binding.sendButton.setVisibility(View.GONE);
        } else {
          binding.sendButton.setVisibility(View.VISIBLE);
        }
      }
    });

    binding.sendButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String text = binding.edit.getText().toString();
        // Empty text is never sent.
        if (text.length() > 0) {
          postComment(text);
        }
      }
    });

    binding.swipeRefresh.setOnRefreshListener(this);
    loadComments();
    AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.SCREEN_VIEW);

    // enter animation resources (their numbers, 0x7f010030/0x7f010034, can't be kept: aapt 1
    // reserves resource type 0x01 for attr)
    overridePendingTransition(R.anim.comments_open_enter, R.anim.comments_open_exit);
  }

  @Override public void onBackPressed() {
    // finish comes first so the transition applies to this screen closing.
    finish();
    // exit animation resources
    overridePendingTransition(R.anim.comments_close_enter, R.anim.comments_close_exit);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  private void postComment(String text) {
    Prefs prefs = Prefs.INSTANCE;
    // Without a login the user gets an alert and no request is made.
    if (!prefs.isAuthenticated()) {
      showLoginAlert();
      return;
    }

    showProgressBar("Posting...");
    TellaDorApi.api().postComment(mixtapeId, text, prefs.getAuthToken()).enqueue(
            new BaseCallback<CommentsResponse>() {
              // The response's comments replace the current list, and the input is emptied.
              @Override protected void handleResponse(CommentsResponse commentsResponse) {
                binding.edit.setText("");
                adapter.clear();
                addComments(commentsResponse.Comments);
              }
            });
  }

  /**
   * Handles any API error while started, from loading or posting: super hides the progress dialog,
   * then the refresh spinner stops and a toast is shown.
   */
  @SuppressWarnings("unused") @Override @Subscribe public void onEvent(BaseCallback.EventApiError e) {
    super.onEvent(e);
    binding.swipeRefresh.setRefreshing(false);
    Toast.makeText(this, "Unable to post comment", Toast.LENGTH_SHORT).show();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onRefresh() {
    // Clears first so the list is rebuilt from what loadComments returns.
    adapter.clear();
    loadComments();
  }

  @Override public void scrolledToEnd() {
    // Called by the adapter when the user reaches the bottom, to fetch the next page.
    loadComments();
  }

  private void loadComments() {
    showProgressBar("Loading...");
    // The date of the last comment is the paging cursor; with no date, dateStr stays null and the
    // request carries no cursor.
    Date date = adapter.getLastDate();
    String dateStr = null;
    if (date != null) {
      dateStr = TellaDorApi.API_DATE_FORMAT.format(date);
    }
    TellaDorApi.api().getComments(mixtapeId, dateStr).enqueue(new BaseCallback<CommentsResponse>() {
      @Override protected void handleResponse(CommentsResponse commentsResponse) {
        addComments(commentsResponse.Comments);
      }
    });
  }

  private void addComments(List<Comment> comments) {
    // Shared end of loading and posting: stops both spinners before appending.
    hideProgressBar();
    binding.swipeRefresh.setRefreshing(false);
    adapter.appendItems(comments);
  }

  private void showLoginAlert() {
    Alerts.INSTANCE.showErrorDialog(this, "Login", "Please login to post a comment");
  }
}
