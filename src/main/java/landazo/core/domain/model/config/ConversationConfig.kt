/*
 * Carries a conversation's display and moderation settings as an immutable value and lets Android
 * copy it between components through a Parcel. writeToParcel and its private helpers write the
 * fields in constructor order. Creator.createFromParcel and its helpers read them back in that
 * same order, so both sequences must always change together. Each nullable field is preceded by an
 * int marker, 0 for null and 1 for present, and every Boolean travels as an int.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.model.CommunityGuidelinesTitle
import landaZo.core.domain.model.OWSubscriberBadgeConfiguration
import landaZo.core.domain.model.TranslationTextOverrides

data class ConversationConfig(
    val notifyTypingIntervalSec: Int,
    val communityGuidelinesEnabled: Boolean? = false,
    val communityGuidelinesTitle: CommunityGuidelinesTitle? = null,
    val disableImageUploadButton: Boolean = false,
    val translationTextOverrides: Map<String, Map<TranslationTextOverrides, String>>? = null,
    val disableVoteDown: Boolean = false,
    val disableVoteUp: Boolean = false,
    val enableTabs: Boolean = false,
    val subscriberBadge: OWSubscriberBadgeConfiguration? = null,
    val disableOnlineDotIndicator: Boolean = false,
    val disableShareComment: Boolean = false,
    val showCommentEditOption: Boolean = true,
    val statusFetchRetryCount: Int,
    val statusFetchIntervalInMs: Long,
    val isAppealEnabled: Boolean,
    val afterclickModerationEnabled: Boolean
) : Parcelable {
    /**
     * Every write here has a matching read at the same position in createFromParcel. Adding,
     * removing or reordering a line on only one side shifts every later read onto the wrong bytes.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeInt(notifyTypingIntervalSec)
        writeCommunityGuidelinesEnabledToParcel()
        writeCommunityGuidelinesTitleToParcel(flags)
        // Booleans are encoded as 1 or 0. The reader treats any nonzero int as true.
        writeInt(if (disableImageUploadButton) 1 else 0)
        writeTranslationTextOverridesToParcel()
        writeInt(if (disableVoteDown) 1 else 0)
        writeInt(if (disableVoteUp) 1 else 0)
        writeInt(if (enableTabs) 1 else 0)
        writeSubscriberBadgeToParcel(flags)
        writeInt(if (disableOnlineDotIndicator) 1 else 0)
        writeInt(if (disableShareComment) 1 else 0)
        writeInt(if (showCommentEditOption) 1 else 0)
        writeInt(statusFetchRetryCount)
        // This is the only Long field, so the reader must use readLong here. An int read would
        // misalign every value after it.
        writeLong(statusFetchIntervalInMs)
        writeInt(if (isAppealEnabled) 1 else 0)
        writeInt(if (afterclickModerationEnabled) 1 else 0)
    }

    /**
     * A present nullable Boolean costs two ints, the marker and then the value. For example, null
     * gives [0], false gives [1, 0] and true gives [1, 1].
     */
    private fun Parcel.writeCommunityGuidelinesEnabledToParcel() {
        if (communityGuidelinesEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (communityGuidelinesEnabled) 1 else 0)
        }
    }

    /**
     * After the marker, the title writes itself. The reader restores it with
     * CommunityGuidelinesTitle.CREATOR, so that class's own write and read must agree.
     */
    private fun Parcel.writeCommunityGuidelinesTitleToParcel(flags: Int) {
        if (communityGuidelinesTitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            communityGuidelinesTitle.writeToParcel(this, flags)
        }
    }

    /**
     * The layout is: marker, outer count, then for each entry its key string, inner count and
     * pairs of enum name and text. For example, one key with one override gives 1, 1, key, 1, enum
     * name, text.
     */
    private fun Parcel.writeTranslationTextOverridesToParcel() {
        if (translationTextOverrides == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(translationTextOverrides.size)
            translationTextOverrides.forEach { entry ->
                writeString(entry.key)
                writeInt(entry.value.size)
                entry.value.forEach {
                    // The enum is stored by constant name, not ordinal. Renaming a
                    // TranslationTextOverrides constant therefore makes valueOf throw when reading
                    // a parcel written before the rename.
                    writeString(it.key.name)
                    writeString(it.value)
                }
            }
        }
    }

    private fun Parcel.writeSubscriberBadgeToParcel(flags: Int) {
        if (subscriberBadge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subscriberBadge.writeToParcel(this, flags)
        }
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are flagged in the written
     * contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the instance by reading values in the exact order writeToParcel wrote them, then
     * passing them positionally to the constructor.
     */
    class Creator : Parcelable.Creator<ConversationConfig> {
        @Suppress("CyclomaticComplexMethod")
        override fun createFromParcel(parcel: Parcel): ConversationConfig {
            val notifyTypingIntervalSec = parcel.readInt()
            // A 0 marker yields null without consuming a second int. Otherwise the next int is
            // read as the value.
            val communityGuidelinesEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val communityGuidelinesTitle = createCommunityGuidelinesTitleFromParcel(parcel)
            val disableImageUploadButton = parcel.readInt() != 0
            val translationTextOverrides = createTranslationTextOverridesFromParcel(parcel)
            val disableVoteDown = parcel.readInt() != 0
            val disableVoteUp = parcel.readInt() != 0
            val enableTabs = parcel.readInt() != 0
            val subscriberBadge = createSubscriberBadgeFromParcel(parcel)
            val disableOnlineDotIndicator = parcel.readInt() != 0
            val disableShareComment = parcel.readInt() != 0
            val showCommentEditOption = parcel.readInt() != 0
            val statusFetchRetryCount = parcel.readInt()
            val statusFetchIntervalInMs = parcel.readLong()
            val isAppealEnabled = parcel.readInt() != 0
            val afterclickModerationEnabled = parcel.readInt() != 0

            return ConversationConfig(
                notifyTypingIntervalSec,
                communityGuidelinesEnabled,
                communityGuidelinesTitle,
                disableImageUploadButton,
                translationTextOverrides,
                disableVoteDown,
                disableVoteUp,
                enableTabs,
                subscriberBadge,
                disableOnlineDotIndicator,
                disableShareComment,
                showCommentEditOption,
                statusFetchRetryCount,
                statusFetchIntervalInMs,
                isAppealEnabled,
                afterclickModerationEnabled
            )
        }

        private fun createCommunityGuidelinesTitleFromParcel(parcel: Parcel): CommunityGuidelinesTitle? {
            return if (parcel.readInt() == 0) null else CommunityGuidelinesTitle.CREATOR.createFromParcel(parcel)
        }

        private fun createTranslationTextOverridesFromParcel(
            parcel: Parcel
        ): Map<String, Map<TranslationTextOverrides, String>>? {
            // Both maps are LinkedHashMaps presized with the written counts, so entries keep the
            // order in which they were written.
            return if (parcel.readInt() == 0) null else {
                val outerSize = parcel.readInt()
                val result = LinkedHashMap<String, Map<TranslationTextOverrides, String>>(outerSize)
                repeat(outerSize) {
                    // Keys and values were written from non-null Strings, so readString is
                    // asserted non-null. A misaligned parcel would throw here.
                    val key = parcel.readString()!!
                    val innerSize = parcel.readInt()
                    val innerMap = LinkedHashMap<TranslationTextOverrides, String>(innerSize)
                    repeat(innerSize) {
                        // valueOf throws IllegalArgumentException for any name the current enum
                        // does not declare.
                        val innerKey = TranslationTextOverrides.valueOf(parcel.readString()!!)
                        val value = parcel.readString()!!
                        innerMap[innerKey] = value
                    }
                    result[key] = innerMap
                }
                result
            }
        }

        private fun createSubscriberBadgeFromParcel(parcel: Parcel): OWSubscriberBadgeConfiguration? {
            return if (parcel.readInt() == 0) null else OWSubscriberBadgeConfiguration.CREATOR.createFromParcel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<ConversationConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationConfig> = Creator()
    }
}
