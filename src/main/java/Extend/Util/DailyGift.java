/*
 * Tracks a daily reward streak in preferences. "daily_past" holds the last claim time and
 * "daily_day" the streak index. AddEvent fires the callback with the next day number once a day
 * has passed, and Check records the claim.
 */
package Extend.Util;

import CalmeVo.GDX;

import java.util.concurrent.TimeUnit;

public class DailyGift {
    public static DailyGift i = new DailyGift();
    private GDX.Runnable<Integer> onCheck;
    private final int maxDay;

    public DailyGift() {
        maxDay = 7;
    }


    private void Init() {
        long now = System.currentTimeMillis();
        long past = GDX.GetPrefLong("daily_past", 0);
        // With no saved claim, past is 0, so the first run always qualifies.
        if (now - past >= TimeUnit.DAYS.toMillis(1)) {
            int day = GDX.GetPrefInteger("daily_day", 0) + 1;
            onCheck.Run(day);
        }
    }

    public void AddEvent(GDX.Runnable<Integer> onCheck) {
        this.onCheck = onCheck;
        Init();
    }

    public void Check() {
        GDX.SetPrefLong("daily_past", System.currentTimeMillis());
        int day = GDX.GetPrefInteger("daily_day", 0) + 1;
        // Wraps at maxDay, e.g. stored 6 gives 7, which is not below 7, so 0 is saved.
        GDX.SetPrefInteger("daily_day", day < maxDay ? day : 0);
    }
}
