package app.match;

import Extend.Util.XItem;

import CalmeVo.Ref;
import CalmeVo.Screens.Screen;

// Runnable responsible for applying the boosters and launching the selected level
public final class StartLevelAction implements Runnable {
    public final MenuScreens owner;
    public final Screen screen;
    /**
     * This is handed on as the showMenu callback, which runs when the level actually starts.
     */
    public final Runnable onCancel;
    public final int level;
    /**
     * MenuScreens passes its isAuto flag here. That flag controls whether one magnet item is
     * consumed.
     */
    public final Ref<Boolean> magnetRef;
    /**
     * MenuScreens passes its isMagnet flag here. That flag controls whether one time item is
     * consumed.
     */
    public final Ref<Boolean> timeRef;
    public final XItem magnetItem;
    public final XItem timeItem;

    public StartLevelAction(MenuScreens owner, Screen screen, Runnable onCancel, int level,
                     Ref<Boolean> magnetRef, Ref<Boolean> timeRef,
                     XItem magnetItem, XItem timeItem) {
        this.owner = owner;
        this.screen = screen;
        this.onCancel = onCancel;
        this.level = level;
        this.magnetRef = magnetRef;
        this.timeRef = timeRef;
        this.magnetItem = magnetItem;
        this.timeItem = timeItem;
    }

    @Override
    public final void run() {
        owner.applyStartBoostersFromAction(screen, onCancel, level, magnetRef, timeRef, magnetItem, timeItem);
    }
}
