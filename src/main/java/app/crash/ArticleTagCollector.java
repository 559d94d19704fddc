/*
 * Collects conversation settings from a ConversationOptions and from the OwManager's UI, analytics
 * and localization layers, and records them as crash-report tags. reportTags reads every value
 * first and then sets eight tags in one batch. After that it adds the section and sort-option tags
 * only when they hold something, and it always sets the initial-sort and BI-data tags. Each tag
 * goes through CrashReporter, so nothing is recorded while reporting is disabled.
 */
package app.crash;

import K7.p_2;

import manager.OwManager;
import app.res.ConversationOptions;
import app.realtime.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import landaZo.common.api.model.OWSortOption;
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleHeaderStyle;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.common.api.model.settings.article.OWReadOnlyMode;

public final class ArticleTagCollector {

    public static final ArticleTagCollector INSTANCE = new ArticleTagCollector();

    private ArticleTagCollector() {
    }

    public final void reportTags(OwManager owManager, ConversationOptions options) {
        OWArticleSettings articleSettings;
        OWArticleAdditionalSettings additionalSettings;
        // These stay null when the options lack article or additional settings; String.valueOf
        // then writes the text "null" for their tags instead of failing.
        OWArticleHeaderStyle headerStyle = null;
        OWReadOnlyMode readOnlyMode = null;
        Map<String, String> customBiData;
        OWSortOption initialSortOption;
        Map sortOptions;
        Map<String, String> biData;
        Intrinsics.checkNotNullParameter(owManager, "owManager");
        Intrinsics.checkNotNullParameter(options, "options");
        String section = null;

        // Each read stops at the first null link and leaves its local unchanged.
        articleSettings = options.getArticleSettings();
        if (articleSettings != null && (additionalSettings = articleSettings.getAdditionalSettings()) != null)
            section = additionalSettings.getSection();

        articleSettings = options.getArticleSettings();
        if (articleSettings != null && (additionalSettings = articleSettings.getAdditionalSettings()) != null)
            readOnlyMode = additionalSettings.getReadOnlyMode();

        articleSettings = options.getArticleSettings();
        if (articleSettings != null && (additionalSettings = articleSettings.getAdditionalSettings()) != null)
            headerStyle = additionalSettings.getHeaderStyle();

        sortOptions = owManager.getUiLayer().getCustomizations().getSortingCustomizations().getCustomSortOptions();

        initialSortOption = owManager.getUiLayer().getCustomizations().getSortingCustomizations().getInitialSortOption();

        customBiData = owManager.getAnalytics().getAdditionalConfiguration().getCustomBIData();

        // Header style and read-only mode pass through String.valueOf; the other six values are
        // taken with toString.
        CrashReporter.INSTANCE.setTags(p_2.m(new Tag[]{
                new Tag.ConversationOptionsDisplayArticleHeader(String.valueOf(headerStyle)),
                new Tag.ConversationOptionsReadOnly(String.valueOf(readOnlyMode)),
                new Tag.ConversationOptionsLorraZoStyle(ViewExtensionsKt.getLorraZoStyle(options).toString()),
                new Tag.ConversationOptionsConversationStyle(ViewExtensionsKt.getConversationStyle(options).toString()),
                new Tag.ConversationOptionsCommentCreationStyle(ViewExtensionsKt.getCommentCreationStyle(options).toString()),
                new Tag.ConversationOptionsLanguageStrategy(owManager.getLocalizationLayer().getLanguageStrategy().toString()),
                new Tag.ConversationOptionsLocaleStrategy(owManager.getLocalizationLayer().getLocaleStrategy().toString()),
                new Tag.ConversationOptionsViewableMode(options.getViewableMode().toString())
        }));

        // An empty section counts as absent: "" is turned into null and no section tag is set,
        // while "news" gives a section tag with the value "news".
        if (section != null) {
            if (section.length() <= 0)
                section = null;
            if (section != null)
                CrashReporter.INSTANCE.setTag(new Tag.ConversationOptionsArticleSection(section));
        }
        // An empty custom sort-option map is dropped the same way; otherwise its toString text
        // becomes the tag value.
        if (sortOptions.isEmpty())
            sortOptions = null;
        if (sortOptions != null)
            CrashReporter.INSTANCE.setTag(new Tag.ConversationOptionsSortOption(sortOptions.toString()));

        // This tag is always set, with the value "null" when no initial option is configured.
        CrashReporter.INSTANCE.setTag(new Tag.ConversationOptionsInitialSortOption(String.valueOf(initialSortOption)));

        // An empty BI map becomes null, so the tag, which is set either way, reads "null".
        if (!customBiData.isEmpty())
            biData = customBiData;
        else
            biData = null;
        CrashReporter.INSTANCE.setTag(new Tag.ConversationOptionsCustomBiData(String.valueOf((Object)biData)));
    }
}
