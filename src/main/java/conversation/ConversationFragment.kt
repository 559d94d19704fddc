package conversation

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import app.account.AvatarBinder
import app.comments.ui.ConversationAdapter
import app.comments.ui.SortOptionsAdapter
import app.conversation.ConversationEvent
import app.conversation.SortByItem
import app.live.RealtimeController
import app.readonly.ReadOnlyData
import app.realtime.CountAndTimeFormatter
import app.realtime.SingleUseValue
import app.realtime.getStatusColor
import app.realtime.getThemeConfig
import app.realtime.isLandscape
import app.realtime.shareText
import app.realtime.showActions
import app.realtime.showConfirmDialog
import app.res.StringRes
import app.ui.binding.ConversationScreenBinding
import landaZo.core.domain.model.CommentMenuState
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.User

class ConversationFragment : BaseFragment() {

  private var _binding: ConversationScreenBinding? = null

  private val binding get() = _binding!!

  private val conversationViewModel: ConversationViewModel by viewModels()

  private lateinit var conversationAdapter: ConversationAdapter

  private var realtimeController: RealtimeController? = null


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = ConversationScreenBinding.bind(view)
    val activity = requireActivity()
    setupSortSpinner(binding)
    configureRefreshLayout(binding)
    observeViewModel(activity, binding)
  }

  private fun setupSortSpinner(binding: ConversationScreenBinding) {
    val sortSpinnerAdapter = SortOptionsAdapter(requireContext())
    with(binding.sortSection) {
      sortSpinner.adapter = sortSpinnerAdapter
      sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          if (parent.adapter == sortSpinnerAdapter) {
            val sortByItem = sortSpinnerAdapter.getItem(position) as SortByItem
            conversationViewModel.inputs().onEvent(ConversationEvent.OnSortOptionChange(sortByItem.option))
            realtimeController?.reset()
            setSortOption(sortByItem.option)
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}

      }
    }
  }

  private fun observeViewModel(activity: Activity, binding: ConversationScreenBinding) {
    conversationViewModel.outputs().currentUserLiveData.observe(viewLifecycleOwner) { user: User ->
      AvatarBinder.bind(
        activity,
        useDarkTheme,
        binding.avatarSection.avatarView.avatarImage,
        binding.avatarSection.avatarView.avatarInitials,
        user.displayName,
        user.isStaff,
        user.imageId,
        conversationViewModel.outputs().avatarSettings()
      )
      val id = user.id
      if (id != null) {
        conversationAdapter.setCurrentUserId(id)
      }
    }
    conversationViewModel.outputs().readOnlyLiveData.observe(viewLifecycleOwner) { readOnlyData: ReadOnlyData ->
      if (readOnlyData.isReadOnly) {
        binding.switcherView.displayedChild = 1
      } else {
        binding.switcherView.displayedChild = 0
      }
      conversationAdapter.setReadOnly(readOnlyData.isReadOnly)
      if (readOnlyData.isChanged) {
        updateReadOnlyState(binding, readOnlyData.isReadOnly)
      }
    }
    conversationViewModel.outputs().countLiveData.observe(viewLifecycleOwner) { count: Int ->
      binding.liveSection.liveLayout.countLabel.setText(
        resourceProvider.getString(
          StringRes.countLabel, CountAndTimeFormatter(activity).formatCount(count)
        )
      )
    }
    conversationViewModel.outputs().shareTexts.observe(viewLifecycleOwner) { event: SingleUseValue<String> ->
      val text = event.getContentIfNotHandled()
      if (text != null) {
        shareText(activity, text)
      }
    }
    conversationViewModel.outputs().isLoadingDialogVisibleLive.observe(viewLifecycleOwner) { isVisible: Boolean ->
      val loadingView = binding.loadingSection.progressView
      if (isVisible) {
        loadingView.visibility = View.VISIBLE
        showLoading(activity, binding)
      } else {
        loadingView.visibility = View.GONE
      }
      if (isLandscape) {
        binding.liveSection.root.layoutParams.width =
          if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
      }
    }
    conversationViewModel.outputs().commentMenuEvent.observe(viewLifecycleOwner) { event: SingleUseValue<CommentMenuState> ->
      val state = event.getContentIfNotHandled()
      if (state != null) {
        showActions(
          activity,
          actionsHandler,
          state.actions,
          {
            conversationViewModel.inputs().onEvent(ConversationEvent.OnCommentMenuDismiss(state.data.commentId))
          },
          getStatusColor(getThemeConfig(owManager), activity),
          owManager.settings().uiSettings().theme().styleResId
        )
      }
    }
    conversationViewModel.outputs().conversationDialogDataEvent.observe(viewLifecycleOwner) { event: SingleUseValue<ConversationDialogData> ->
      val data = event.getContentIfNotHandled()
      if (data != null) {
        activity.showConfirmDialog(
          data,
          themeResId = owManager.settings().uiSettings().theme().styleResId
        )
      }
    }
    conversationViewModel.outputs().isOnlineLiveData.observe(viewLifecycleOwner) { isOnline: Boolean ->
      binding.avatarSection.avatarView.avatarOnlineIndicator.visibility =
        if (!isOnline) View.VISIBLE else View.GONE
    }
  }

  private fun configureRefreshLayout(binding: ConversationScreenBinding) {
    conversationViewModel.outputs().refreshStateFlow.collectIn(this) { refreshState ->
      binding.refreshLayout.setRefreshing(refreshState)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
