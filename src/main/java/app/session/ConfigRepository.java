/*
 * Stores the app Config through SharedPreferencesProvider and reads it back by parsing the stored
 * JSON. Saving also persists the config's locale through LocaleManager when one is present.
 * Clearing removes only the stored config and leaves any persisted locale untouched.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import preferences.SharedPreferencesProvider;
import app.realtime.LocaleManager;

import java.util.Locale;

import landaZo.core.domain.model.config.Config;
import landaZo.core.domain.model.config.MobileSdk;

public final class ConfigRepository {
   private final SharedPreferencesProvider preferences;

   public ConfigRepository(SharedPreferencesProvider sharedPreferencesProvider) {
      Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
      this.preferences = sharedPreferencesProvider;
   }

   /**
    * Does nothing when the config has no MobileSdk or no locale. Otherwise the locale string
    * becomes the language of a new Locale.
    */
   private final void applyLocale(Config config) {
      MobileSdk mobileSdk = config.getMobileSdk();
      if (mobileSdk != null) {
         String localeName = mobileSdk.getLocale();
         if (localeName != null) {
            Locale locale = new Locale(localeName);
            LocaleManager.INSTANCE.persistLocale(this.preferences, locale);
            Unit unit = Unit.INSTANCE;
         }
      }
   }

   /**
    * Returns null when nothing is stored. The JSON is parsed again on every call, because no
    * parsed Config is kept.
    */
   public final Config getConfig() {
      Object result = this.preferences.getConfigJson();
      if (result != null) {
         result = Config.Companion.fromJson((String)result);
      } else {
         result = null;
      }

      return (Config)result;
   }

   public final void clearConfig() {
      this.preferences.removeConfig();
   }

   public final void saveConfig(Config config) {
      Intrinsics.checkNotNullParameter(config, "config");
      // The config is stored before the locale is applied, so an exception in applyLocale still
      // leaves the config saved.
      this.preferences.setConfig(config);
      this.applyLocale(config);
   }
}
