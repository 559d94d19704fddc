package viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.ReportItemTitleWithDescriptionBinding
import landaZo.common.api.model.customizations.OWTheme
import options.AppealOptionModel
import config.ThemeConfig

/**
 * A report reason row with its title and description (comment report reasons). A tap on the row or
 * its radio button reports the option.
 */
class TitleWithDescriptionViewHolder(
    private val binding: ReportItemTitleWithDescriptionBinding,
    private val reportId: Int?,
    private val onRadioButtonClicked: (AppealOptionModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AppealOptionModel, theme: ThemeConfig, customizedTheme: OWTheme) {
        val context = itemView.context
        val titleRes = item.reasonType.titleMapper()
        binding.tvTitle.text = if (titleRes != 0) context.getString(titleRes) else item.reasonType.value()
        val descriptionRes = item.reasonType.descriptionMapper()
        // A reason without a description text hides the line.
        if (descriptionRes != 0) {
            binding.tvDescription.text = context.getString(descriptionRes)
            binding.tvDescription.visibility = View.VISIBLE
        } else {
            binding.tvDescription.visibility = View.GONE
        }
        binding.radioButton.isChecked = item.isSelected
        reportId?.let { binding.radioButton.buttonTintList = ColorStateList.valueOf(it) }
        binding.radioButton.setOnClickListener { onRadioButtonClicked(item) }
        itemView.setOnClickListener { onRadioButtonClicked(item) }
    }
}
