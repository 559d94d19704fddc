/*
 * Maps thrown errors to SDK error types, and assembles ConversationOptions from article settings,
 * additional settings and optional section overrides. buildSettings writes each non-null override
 * into the given additional-settings object, so it changes the caller's object in place. It then
 * wraps that object together with the article settings and the viewable mode.
 * buildSettingsWithDefaults turns a bitmask into default arguments and then delegates to
 * buildSettings.
 */
package app.settings;

import errors.NoConnectionError;
import errors.ServerError;
import java.net.SocketTimeoutException;

import kotlin.jvm.internal.Intrinsics;

import app.res.ConversationOptions;

import landaZo.common.api.model.settings.OWAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings;
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings;
import landaZo.common.api.model.settings.conversation.OWConversationSettings;
import landaZo.common.api.model.settings.lorrazo.OWLorraZoSettings;
import landaZo.common.options.OWViewableMode;

public abstract class SettingsMapper {

    public static final app.errors.SdkError toSdkError(Throwable throwable) {
        // Rejects a null throwable before any type check runs.
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        // Checks run in order. A NoConnectionError becomes a NetworkError, and a
        // SocketTimeoutException becomes a TimeoutError. The incoming ServerError comes from the
        // errors package, and it is replaced by the app.apierrors one, built with the fixed
        // arguments -1, "Server Error" and null. An existing GenericError is returned as is, and
        // anything else is wrapped in a new GenericError.
        return throwable instanceof NoConnectionError ? new app.apierrors.NetworkError()
                : throwable instanceof SocketTimeoutException ? new app.apierrors.TimeoutError()
                : throwable instanceof ServerError ? new app.apierrors.ServerError(
                        -1, "Server Error", null
        )
                : throwable instanceof app.errors.GenericError ? (app.errors.SdkError) throwable : new app.errors.GenericError(throwable
        );
    }


    public static final ConversationOptions buildSettings(OWArticleSettings owArticleSettings, OWAdditionalSettings owAdditionalSettings,
                                                          OWLorraZoSettings owLorraZoSettings, OWConversationSettings owConversationSettings,
                                                          OWCommentThreadSettings owCommentThreadSettings, OWCommentCreationSettings owCommentCreationSettings,
                                                          OWViewableMode owViewableMode) {
        // Article settings, additional settings and viewable mode are required. The four section
        // overrides may be null.
        Intrinsics.checkNotNullParameter(owArticleSettings, "articleSettings");
        Intrinsics.checkNotNullParameter(owAdditionalSettings, "additionalSettings");
        Intrinsics.checkNotNullParameter(owViewableMode, "viewableMode");
        // A null override writes back the value already on owAdditionalSettings, so that section
        // is kept. A non-null one replaces it on the caller's object.
        owAdditionalSettings.setLorraZoSettings(owLorraZoSettings == null ?
                owAdditionalSettings.getLorraZoSettings() :
                owLorraZoSettings);
        owAdditionalSettings.setConversationSettings(owConversationSettings == null ?
                owAdditionalSettings.getConversationSettings() :
                owConversationSettings);
        owAdditionalSettings.setCommentThreadSettings(owCommentThreadSettings == null ?
                owAdditionalSettings.getCommentThreadSettings() :
                owCommentThreadSettings);
        owAdditionalSettings.setCommentCreationSettings(owCommentCreationSettings == null ?
                owAdditionalSettings.getCommentCreationSettings() :
                owCommentCreationSettings);
        // The returned options hold the same additionalSettings instance that was just updated,
        // not a copy made here.
        return new ConversationOptions(owArticleSettings, owAdditionalSettings, owViewableMode);
    }


    // Each set bit of i selects the default value of the matching parameter.
    public static ConversationOptions buildSettingsWithDefaults(OWArticleSettings owArticleSettings, OWAdditionalSettings owAdditionalSettings,
                                                                OWLorraZoSettings owLorraZoSettings, OWConversationSettings owConversationSettings,
                                                                OWCommentThreadSettings owCommentThreadSettings, OWCommentCreationSettings owCommentCreationSettings,
                                                                OWViewableMode owViewableMode, int i, Object obj) {
        // The no-argument constructors take every constructor argument's default, so both objects
        // are built entirely from defaults.
        OWArticleSettings owArticleSettings2 = (i & 1) != 0 ? new OWArticleSettings() : owArticleSettings;
        OWAdditionalSettings owAdditionalSettings2 = (i & 2) != 0 ? new OWAdditionalSettings() : owAdditionalSettings;
        // Bits 4, 8, 16 and 32 null the four section overrides, which makes buildSettings keep
        // what additionalSettings already holds.
        OWLorraZoSettings owLorraZoSettings2 = (i & 4) != 0 ? null : owLorraZoSettings;
        OWConversationSettings owConversationSettings2 = (i & 8) != 0 ? null : owConversationSettings;
        OWCommentThreadSettings owCommentThreadSettings2 = (i & 16) != 0 ? null : owCommentThreadSettings;
        // Bit 64 picks PART_OF_FLOW as the viewable mode. Example: i = 65 (1 + 64) builds a fresh
        // OWArticleSettings and keeps the given additional settings and overrides. It also forces
        // PART_OF_FLOW whatever mode was passed.
        return buildSettings(owArticleSettings2, owAdditionalSettings2, owLorraZoSettings2, owConversationSettings2, owCommentThreadSettings2, (i & 32) != 0 ? null : owCommentCreationSettings, (i & 64) != 0 ? OWViewableMode.PART_OF_FLOW : owViewableMode);
    }
}
