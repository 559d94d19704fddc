package viewholders

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import binding.ReportItemTitleBinding
import landaZo.common.api.model.customizations.OWTheme
import options.AppealOptionModel
import config.ThemeConfig

/**
 * A report reason row with its title only (appeal options). A tap on the row or its radio button
 * reports the option.
 */
class TitleViewHolder(
    private val binding: ReportItemTitleBinding,
    private val reportId: Int?,
    private val onRadioButtonClicked: (AppealOptionModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AppealOptionModel, theme: ThemeConfig, customizedTheme: OWTheme) {
        val titleRes = item.reasonType.titleMapper()
        binding.tvTitle.text = if (titleRes != 0) itemView.context.getString(titleRes) else item.reasonType.value()
        binding.radioButton.isChecked = item.isSelected
        // The brand colour, when known, tints the radio button.
        reportId?.let { binding.radioButton.buttonTintList = ColorStateList.valueOf(it) }
        binding.radioButton.setOnClickListener { onRadioButtonClicked(item) }
        itemView.setOnClickListener { onRadioButtonClicked(item) }
    }
}
