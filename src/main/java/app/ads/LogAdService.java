/*
 * Answers each AdService call locally, with no ad network behind it. Both listener callbacks fire
 * synchronously with true before the show method returns, so callers' follow-up code runs at once.
 * GameController reaches this class only through the shared DEFAULT instance.
 */
package app.ads;

import CalmeVo.GDX;

import java.util.Locale;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Log-only implementation: listeners are answered true at once (no app open ad shown, a reward
 * available), lookups return the caller's default, and the rest goes to GDX.Log.
 */
public abstract class LogAdService implements AdService {
   /**
    * The class is abstract but implements every method, so an empty anonymous subclass is enough
    * to build the shared instance; because the field is not final, assigning it replaces the
    * service for every caller of DEFAULT.
    */
   public static AdService DEFAULT = new LogAdService() {
   };

   @Override
   public boolean isRewardEnabled() {
      return true;
   }

   @Override
   public void showAppOpenAd(AdService.AppOpenListener listener) {
      listener.onAppOpenDone(true);
   }

   @Override
   public void showRewardedAd(AdService.RewardedListener listener) {
      listener.onRewarded(true);
   }

   @Override
   public void openStorePage() {
   }

   @Override
   public int getIntOr(String key, int defaultValue) {
      return defaultValue;
   }

   @Override
   public void setBannerVisible(boolean visible) {
      GDX.Log("banner_" + visible);
   }

   @Override
   public void logMessage(String message) {
      GDX.Log(message);
   }

   @Override
   public String getLocale() {
      // Joins language and country with an underscore, giving for example "fr_FR"; a default
      // locale with no country gives a trailing underscore such as "fr_".
      return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
   }

   @Override
   public void showFullscreen() {
      GDX.Log("show_fullscreen");
   }

   @Override
   public void logFailedLevel(int level) {
      GDX.Log("failed_level" + level);
   }

   @Override
   public void logEvent(String name, JsonValue params) {
      // params must not be null, since toString is called on it directly and would throw
      // NullPointerException.
      GDX.Log(name + ":" + params.toString());
   }

   @Override
   public void reportVideoAd(String reason) {
      // Builds {"reason": reason} and routes it through logEvent under the name "videoAD", so a
      // subclass that overrides logEvent also receives video reports.
      JsonValue params = new JsonValue(JsonValue.ValueType.object);
      params.addChild("reason", new JsonValue(reason));
      this.logEvent("videoAD", params);
   }

   @Override
   public void logStartLevel(int level) {
      GDX.Log("start_level" + level);
   }

   @Override
   public void logCompletedLevel(int level) {
      GDX.Log("completed_level" + level);
   }

   @Override
   public String resolveText(String key, String defaultValue) {
      return defaultValue;
   }
}
