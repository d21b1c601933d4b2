package app.match;

import Extend.Util.XItem;

import CalmeVo.Ref;
import CalmeVo.Screens.Screen;

// Runnable responsible for applying the boosters and launching the selected level
public final class StartLevelAction implements Runnable {
    public final MenuScreens owner;
    public final Screen screen;
    /**
     * Runs when the level actually starts.
     */
    public final Runnable onPlay;
    public final int level;
    /**
     * Whether one magnet item is consumed.
     */
    public final Ref<Boolean> magnetRef;
    /**
     * Whether one time item is consumed.
     */
    public final Ref<Boolean> timeRef;
    public final XItem magnetItem;
    public final XItem timeItem;

    public StartLevelAction(MenuScreens owner, Screen screen, Runnable onPlay, int level,
                     Ref<Boolean> magnetRef, Ref<Boolean> timeRef,
                     XItem magnetItem, XItem timeItem) {
        this.owner = owner;
        this.screen = screen;
        this.onPlay = onPlay;
        this.level = level;
        this.magnetRef = magnetRef;
        this.timeRef = timeRef;
        this.magnetItem = magnetItem;
        this.timeItem = timeItem;
    }

    @Override
    public final void run() {
        owner.applyStartBoostersFromAction(screen, onPlay, level, magnetRef, timeRef, magnetItem, timeItem);
    }
}
