package app.lorrazo

import app.comments.ui.CommentsAdapter2
import app.readonly.ReadOnlyData
import app.realtime.getLorraZoStyle2 as lorraZoStyle
import app.ui.binding.ConversationViewBinding
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle
import android.view.View

internal class ReadOnlyDataBinder : Function1<ReadOnlyData, Unit> {
  private final val binding: ConversationViewBinding

  private final val fragment: LorraZoFragment

  public constructor(binding: ConversationViewBinding, fragment: LorraZoFragment) {
    this.binding = binding
    this.fragment = fragment
  }

  public override operator fun invoke(p1: ReadOnlyData) {
    bindReadOnlyData(p1)
  }

  public final fun bindReadOnlyData(readOnlyData: ReadOnlyData) {
    val isReadOnly: Boolean = readOnlyData.isReadOnly
    val showMore = fragment.conversationViewModel.commentsEnabledLiveData.value
    // The reply row shows only when not read-only and showMore is exactly true; a null LiveData
    // value counts as false.
    binding.reply.root.setVisibility(if (!isReadOnly && showMore == true) View.VISIBLE else View.GONE)
    val adapter: CommentsAdapter2? = fragment.adapter
    // While the adapter is null, the read-only flag is simply not updated.
    if (adapter != null) {
      adapter.setReadOnly(isReadOnly)
    }

    // CTA styles hide the read-only notice unless the data asks for it
    if (fragment.conversationOptions.lorraZoStyle() !is OWLorraZoStyle.CtaButtonOnly
      && fragment.conversationOptions.lorraZoStyle() !is OWLorraZoStyle.CtaWithSummary
      || !isReadOnly || readOnlyData.isChanged) {
      // Here the notice is shown exactly when the data is read-only.
      binding.share.root.setVisibility(if (!isReadOnly) View.GONE else View.VISIBLE)
    } else {
      // A CTA style with read-only, unchanged data keeps the notice hidden.
      binding.share.root.setVisibility(View.GONE)
    }

    // Reported on every call, whatever visibility was chosen above.
    fragment.reportViewEventFromBridge(binding.share.textView, CustomizableViewType.READ_ONLY_TEXT_VIEW)
  }
}
