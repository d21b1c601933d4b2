/*
 * Declares the platform hooks the game calls for ads, the store page, locale, remote integer and
 * text lookups, and analytics. Rewarded and app open ads report back through the two nested
 * single-method listeners instead of a return value.
 */
package app.ads;

import com.badlogic.gdx.utils.JsonValue;

public interface AdService {
   boolean isRewardEnabled();

   void showAppOpenAd(AppOpenListener listener);

   void showRewardedAd(RewardedListener listener);

   void openStorePage();

   String getLocale();

   /**
    * The caller supplies defaultValue, so every call site carries its own fallback for a missing
    * key.
    */
   int getIntOr(String key, int defaultValue);

   void logMessage(String message);

   void logEvent(String name, JsonValue params);

   void showFullscreen();

   void reportVideoAd(String reason);

   void setBannerVisible(boolean visible);

   void logStartLevel(int level);

   void logCompletedLevel(int level);

   void logFailedLevel(int level);

   String resolveText(String key, String defaultValue);

   public interface AppOpenListener {
      void onAppOpenDone(boolean shown);
   }

   public interface RewardedListener {
      void onRewarded(boolean rewarded);
   }
}
