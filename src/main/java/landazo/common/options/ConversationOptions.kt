/*
 * Bundles the settings for a conversation screen into one object that can be passed between
 * Android components through a Parcel. Callers set values on a Builder, whose defaults cover every
 * field, and build() turns them into an instance. writeToParcel and Creator.createFromParcel share
 * one field order, so any field added, removed or reordered must change in both. copy makes a
 * variant of an existing instance; the three maps are shared by reference with the instance they
 * came from.
 */
package landaZo.common.options

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import conversation.ConversationStyle
import commentcreation.CommentCreationStyle
import filtertab.FilterTabType
import lorrazo.LorraZoStyle
import sort.SortOption
import landaZo.common.options.theme.LandaZoThemeParams

/**
 * The constructor is private and marked deprecated, so instances come only from Builder.build,
 * Creator and copy. Maps are stored as given, with no copy made.
 */
class ConversationOptions
    @Deprecated("Use Builder instead.")
    private constructor(
        val theme: LandaZoThemeParams,
        val article: Article?,
        val articleSection: String?,
        val sortOptionText: HashMap<SortOption, Int>,
        val filterTabsText: HashMap<FilterTabType, String>,
        val initialSortOption: SortOption?,
        val displayArticleHeader: Boolean,
        var customBiData: HashMap<String, String>,
        val readOnly: ReadOnlyMode,
        val lorraZoStyle: LorraZoStyle,
        val conversationStyle: ConversationStyle,
        val commentCreationStyle: CommentCreationStyle,
        var viewableMode: OWViewableMode,
    ) : Parcelable {
        // Returning 0 declares that the parcel holds no file descriptors.
        override fun describeContents(): Int = 0

        @SuppressLint("CustomX.DontUseTryLog")
        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The order of writes below is the wire format that createFromParcel reads back step
            // by step.
            theme.writeToParcel(out, flags)
            // A nullable field is preceded by a 0/1 presence flag. A null article writes only the
            // int 0, and the reader then skips Article.CREATOR.
            if (article == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                article.writeToParcel(out, flags)
            }
            out.writeString(articleSection)
            // Each map is written as its size followed by that many key/value pairs. Sort keys go
            // by enum name, and the reader rebuilds them with valueOf, which throws on a name it
            // does not know.
            out.writeInt(sortOptionText.size)
            for ((key, value) in sortOptionText) {
                out.writeString(key.name)
                out.writeInt(value)
            }
            out.writeInt(filterTabsText.size)
            for ((key, value) in filterTabsText) {
                // Filter tab keys are written as Parcelables, so FilterTabType must implement
                // Parcelable. They are read back with this class's class loader.
                out.writeParcelable(key, flags)
                out.writeString(value)
            }
            if (initialSortOption == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(initialSortOption.name)
            }
            // The boolean is encoded as 1 or 0. The reader treats any nonzero int as true.
            out.writeInt(if (displayArticleHeader) 1 else 0)
            out.writeInt(customBiData.size)
            for ((key, value) in customBiData) {
                out.writeString(key)
                out.writeString(value)
            }
            // readOnly and viewableMode travel as enum names, like the sort keys.
            out.writeString(readOnly.name)
            // The three style objects use Java serialization, so their runtime types must be
            // Serializable. The reader casts them back to the declared types.
            out.writeSerializable(lorraZoStyle)
            out.writeSerializable(conversationStyle)
            out.writeSerializable(commentCreationStyle)
            out.writeString(viewableMode.name)
        }

        // Every property has a default, so Builder().build() gives the same result as default().
        // Each setter uses apply and returns the builder for chaining.
        data class Builder(
            private var theme: LandaZoThemeParams =
                LandaZoThemeParams.default(),
            private var article: Article? = null,
            private var articleSection: String? = null,
            private var sortOptionsCustomTitles: HashMap<SortOption, Int> = HashMap(),
            private var filterTabsCustomTitles: HashMap<FilterTabType, String> = HashMap(),
            private var initialSortOption: SortOption? = null,
            private var displayArticleHeader: Boolean = DEFAULT_DISPLAY_ARTICLE_HEADER,
            private var customBiData: HashMap<String, String> = HashMap(),
            private var readOnly: ReadOnlyMode = DEFAULT_READ_ONLY,
            private var lorraZoStyle: LorraZoStyle = LorraZoStyle.Default(),
            private var conversationStyle: ConversationStyle = ConversationStyle.Default,
            private var commentCreationStyle: CommentCreationStyle = CommentCreationStyle.Default,
            private var viewableMode: OWViewableMode = OWViewableMode.PART_OF_FLOW,
        ) {
            fun addTheme(theme: LandaZoThemeParams) = apply { this.theme = theme }

            /**
             * The builder's own map instances are handed to the new object. Map setters called on
             * this builder after build therefore also change maps the built object holds.
             */
            fun build(): ConversationOptions =
                ConversationOptions(
                    theme,
                    article,
                    articleSection,
                    sortOptionsCustomTitles,
                    filterTabsCustomTitles,
                    initialSortOption,
                    displayArticleHeader,
                    customBiData,
                    readOnly,
                    lorraZoStyle,
                    conversationStyle,
                    commentCreationStyle,
                    viewableMode
                )

            fun configureArticle(article: Article?) = apply { this.article = article }

            fun configureArticleSection(articleSection: String?) = apply { this.articleSection = articleSection }

            /**
             * Sets the style of the comment creation component.
             */
            fun setCommentCreationStyle(style: CommentCreationStyle) = apply { this.commentCreationStyle = style }

            /**
             * Sets the style of the conversation component.
             */
            fun setConversationStyle(style: ConversationStyle) = apply { this.conversationStyle = style }

            fun setCustomBiData(customBiData: HashMap<String, String>) = apply { this.customBiData = customBiData }

            /**
             * A type is stored only when its title is non-null, with the title as the value. Types
             * with a null title are skipped, and a type passed twice keeps the last title.
             */
            fun setCustomFilterTab(vararg type: FilterTabType) =
                apply {
                    type.forEach { filterTab ->
                        filterTab.title?.let { filterTabText -> filterTabsCustomTitles[filterTab] = filterTabText }
                    }
                }

            /**
             * The Int is stored as given. A second call for the same SortOption replaces the
             * earlier value.
             */
            fun setCustomSortByOptionText(
                type: SortOption,
                textRes: Int,
            ) = apply { sortOptionsCustomTitles[type] = textRes }

            fun setDisplayArticleHeader(displayArticleHeader: Boolean) = apply { this.displayArticleHeader = displayArticleHeader }

            /**
             * initialSortOption starts as null. This setter only accepts a non-null option, so the
             * builder cannot clear it back to null.
             */
            fun setInitialSort(option: SortOption) = apply { this.initialSortOption = option }

            /**
             * Sets the style of the pre conversation component.
             */
            fun setLorraZoStyle(style: LorraZoStyle) = apply { this.lorraZoStyle = style }

            fun setReadOnly(readOnly: ReadOnlyMode) = apply { this.readOnly = readOnly }

            fun setViewableMode(viewableMode: OWViewableMode) = apply { this.viewableMode = viewableMode }

            @Suppress("UNUSED_PARAMETER")
            fun addMaxCountOfLorraZoComments(count: Int) = apply { }
        }

        // Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
        class Creator : Parcelable.Creator<ConversationOptions> {
            @Suppress("UNCHECKED_CAST")
            @SuppressLint("CustomX.DontUseTryLog")
            override fun createFromParcel(parcel: Parcel): ConversationOptions {
                val theme = LandaZoThemeParams.CREATOR.createFromParcel(parcel)
                // A presence flag of 0 yields null without consuming any more data. Any other
                // value reads a full Article.
                val article = if (parcel.readInt() == 0) null else Article.CREATOR.createFromParcel(parcel)
                val articleSection = parcel.readString()
                val sortOptionsSize = parcel.readInt()
                // The map is sized from the count just read. The loop then consumes exactly that
                // many key/value pairs.
                val sortOptionText = HashMap<SortOption, Int>(sortOptionsSize)
                repeat(sortOptionsSize) {
                    sortOptionText[SortOption.valueOf(parcel.readString()!!)] = parcel.readInt()
                }
                val filterTabsSize = parcel.readInt()
                val filterTabsText = HashMap<FilterTabType, String>(filterTabsSize)
                repeat(filterTabsSize) {
                    // Each key is unparceled with this class's class loader. The !! throws if a
                    // key or title comes back null.
                    filterTabsText[parcel.readParcelable(ConversationOptions::class.java.classLoader)!!] = parcel.readString()!!
                }
                // The same presence-flag scheme as article. For example, flag 1 followed by a sort
                // option's name restores that enum constant.
                val initialSortOption = if (parcel.readInt() == 0) null else SortOption.valueOf(parcel.readString()!!)
                // Any nonzero int restores true, matching the 1/0 written for
                // displayArticleHeader.
                val displayArticleHeader = parcel.readInt() != 0
                val biCustomDataSize = parcel.readInt()
                val biCustomData = HashMap<String, String>(biCustomDataSize)
                repeat(biCustomDataSize) {
                    biCustomData[parcel.readString()!!] = parcel.readString()!!
                }
                val readOnly = ReadOnlyMode.valueOf(parcel.readString()!!)
                // These casts throw ClassCastException if the deserialized object is not of the
                // expected style type.
                val lorraZoStyle = parcel.readSerializable() as LorraZoStyle
                val conversationStyle = parcel.readSerializable() as ConversationStyle
                val commentCreationStyle = parcel.readSerializable() as CommentCreationStyle
                val viewableMode = OWViewableMode.valueOf(parcel.readString()!!)

                return ConversationOptions(
                    theme,
                    article,
                    articleSection,
                    sortOptionText,
                    filterTabsText,
                    initialSortOption,
                    displayArticleHeader,
                    biCustomData,
                    readOnly,
                    lorraZoStyle,
                    conversationStyle,
                    commentCreationStyle,
                    viewableMode
                )
            }

            /**
             * Parcelable.Creator requires this. It returns an array of nulls of the requested
             * length.
             */
            override fun newArray(size: Int): Array<ConversationOptions?> = arrayOfNulls(size)
        }

        // @JvmField exposes CREATOR as a static field, which Android requires for a Parcelable
        // class to be unparceled.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationOptions> = Creator()
            private val DEFAULT_READ_ONLY = ReadOnlyMode.DEFAULT

            /** @suppress */
            fun default(): ConversationOptions = Builder().build()

            private const val DEFAULT_DISPLAY_ARTICLE_HEADER = true
        }

        // Any argument left out keeps this instance's value. The maps are shared rather than
        // cloned, so changing one through either object shows in both. The suppression lets it
        // call the deprecated private constructor.
        @Suppress("DEPRECATION")
        fun copy(
            theme: LandaZoThemeParams = this.theme,
            article: Article? = this.article,
            articleSection: String? = this.articleSection,
            sortOptionText: HashMap<SortOption, Int> = this.sortOptionText,
            filterTabsText: HashMap<FilterTabType, String> = this.filterTabsText,
            initialSortOption: SortOption? = this.initialSortOption,
            displayArticleHeader: Boolean = this.displayArticleHeader,
            customBiData: HashMap<String, String> = this.customBiData,
            readOnly: ReadOnlyMode = this.readOnly,
            lorraZoStyle: LorraZoStyle = this.lorraZoStyle,
            conversationStyle: ConversationStyle = this.conversationStyle,
            commentCreationStyle: CommentCreationStyle = this.commentCreationStyle,
            viewableMode: OWViewableMode = this.viewableMode,
        ) = ConversationOptions(
            theme,
            article,
            articleSection,
            sortOptionText,
            filterTabsText,
            initialSortOption,
            displayArticleHeader,
            customBiData,
            readOnly,
            lorraZoStyle,
            conversationStyle,
            commentCreationStyle,
            viewableMode
        )
    }
