package app.match;

import Extend.Util.CountDown;
import Extend.Util.DailyGift;
import Extend.Util.TimeUnit;
import Extend.Util.WheelScreen;
import Extend.Util.XItem;

import CalmeVo.GAudio;
import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.GUIData.IAction.IRunAction;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Ref;
import CalmeVo.Screens.Popup;
import CalmeVo.Screens.Screen;
import CalmeVo.Util;

import app.ads.LogAdService;

import app.screens.CollectPopup;
import app.screens.DailyGiftPopup;
import app.screens.GameScreen;
import app.screens.GiftBoxPopup;
import app.screens.LevelSelectScreen;
import app.screens.SettingPopup;
import app.screens.ThemePopup;
import app.screens.WinPopup;

import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

public class MenuScreens {
    // Receives the chosen level and the selected boosters when a level starts
    public GDX.Runnable3<Integer,Boolean,Boolean> levelStartListener;
    public Runnable closeAction;

    public boolean allLevelsUnlocked;

    // Check if a daily reward is available and display the corresponding popup
    public final void showDailyGift() {
        DailyGift.i.AddEvent(id -> { new DailyGiftPopup(id).Show(); DailyGift.i.Check(); });
    }

    // Check all theme items to determine if at least one theme is unlocked
    public final boolean isAnyThemeOn() {
        // Checks nine theme items, theme0 through theme8 inclusive.
        for (int i = 0; i <= 8; i++) {
            if (XItem.Get("theme" + i).value == 1) return true;
        }
        return false;
    }

    // Create the game screen with its pause button and themed background
    public GameScreen createGameScreen() {
        GameScreen game = new GameScreen();
        game.AddClick("btPause", () -> showPausePopup(game));
        // "off" is run before the theme action so the previous theme is cleared first. The
        // listener is set again by every screen that shows a background.
        LevelConfig.setBgListener(id -> { game.FindIGroup("bgx").RunAction("off"); game.FindIGroup("bgx").RunAction("theme" + id);});
        return game;
    }
    
    // Show the popup that contains pause options for the current level
    private void showPausePopup(GameScreen game) {
        Screen popup = createPausePopup(game);
        popup.Show();
    }

    // Build the pause popup and assign behaviour to its buttons
    public Screen createPausePopup(Screen game) {
        Screen popup = new Popup("Pause");
        popup.AddClick("btClose", popup::Hide);
        popup.AddClick("btMenu", () -> goMenuFromPause(popup, game));
        popup.AddClick("btRestart",  () -> restartFromPause(popup));
        return popup;
    }

    // Restart the current level from the pause menu
    private void restartFromPause(Screen popup) {
        popup.Hide();
        createStartLevel(LevelConfig.currentLevel,() -> {}, () -> {}).Show();
    }

    // Return to the main menu from the pause menu
    private void goMenuFromPause(Screen popup, Screen game) {
        // The menu is shown before the pause popup and game are hidden.
        createMenu().Show();
        popup.Hide();
        game.Hide();
    }

    // Build the lose popup showing the elapsed time and the score
    public Screen createLosePopup(int level, int time, int score, Screen game) {
        Screen popup = new Popup("Lose");
        popup.AddClick("btRestart", () -> restartFromLose(popup));
        popup.AddClick("btHome", () -> goHomeFromLose(popup, game));
        ICountAction timeCount = (ICountAction) popup.FindIGroup("rect").FindILabel("lbTime").acList.FindIAction("count");
        // Counts up from 0 to the elapsed seconds, shown as MM:SS. For example, 125 is shown as
        // 02:05.
        timeCount.Set(0f, time);
        timeCount.format = f -> TimeUnit.SecondToMMSS(f.longValue());
        popup.FindIGroup("rect").FindILabel("lbScore").acList.FindIAction("count", ICountAction.class).Set(0f, score);
        return popup;
    }

    // Hide the lose popup and offer the current level again once it is gone
    private void restartFromLose(Screen popup) {
        popup.Hide();
        // The start popup is opened from hideDone rather than directly, so it appears from the
        // lose popup's hide callback.
        popup.hideDone = () -> createStartLevel(LevelConfig.currentLevel, this::showMenuAgain, () -> {}).Show();
    }

    // Return from the lose popup to the main menu
    private void goHomeFromLose(Screen popup, Screen game) {
        popup.Hide();
        game.Hide();
        createMenu().Show();
    }

    // Offer every level on the level select screen, whatever the progress
    private void unlockAllLevels() {
        allLevelsUnlocked = true;
    }

    // Create the level selection screen with navigation back to the menu
    public final Screen createLevelSelect() {
        // When allLevelsUnlocked is set, 450 levels are offered regardless of progress.
        int level = allLevelsUnlocked ? 450 : LevelConfig.highestLevel;
        // Pads by 30 and rounds down to whole rows of four. For example, level 12 gives 42 / 4 =
        // 10 rows, which is 40 slots, and 450 gives 120 rows, which is 480 slots.
        int row = (level + 30) / 4;
        LevelSelectScreen screen = new LevelSelectScreen(level,row * 4);
        screen.onLevelSelected = l -> startLevelFromSelect(screen, l);
        screen.AddClick("btBack", () -> hideAndShowMenu(screen));
        LevelConfig.setBgListener(id -> { screen.FindIGroup("bgx").RunAction("off"); screen.FindIGroup("bgx").RunAction("theme" + id);});

        return screen;
    }

    // Open the start popup for the level picked on the level select screen
    private void startLevelFromSelect(LevelSelectScreen screen, Integer l) {
        createStartLevel(l,() -> {}, () -> closeLevelSelectAndRun(screen)).Show();
    }

    // Close the level select screen and execute the stored action
    private void closeLevelSelectAndRun(LevelSelectScreen screen) {
        screen.Hide();
        // closeAction must be assigned before a level is started from here, or this throws a
        // NullPointerException.
        closeAction.run();
    }

    // Hide the level select screen and return to the main menu
    private void hideAndShowMenu(LevelSelectScreen screen) {
        screen.Hide();
        createMenu().Show();
    }

    // Create the main menu screen with all its buttons and indicators
    public Screen createMenu() {
        Screen screen = new Screen("Menu");
        screen.AddClick("btPlay", () -> startLevel(screen));
        screen.AddClick("btLevel", () -> openLevelSelect(screen));
        screen.AddClick("spin", this::openSpinWheel);
        screen.AddClick("chest", () -> new GiftBoxPopup(() -> CountDown.i.Recheck("count_chest")).Show());

        screen.AddClick("btSetting", this::openSettings);
        screen.AddClick("btRate", () -> LogAdService.DEFAULT.openStorePage());

        IGroup iTheme = screen.FindIGroup("btTheme");
        iTheme.AddClick(() -> openThemeSelect(iTheme));
        iTheme.RunAction(isAnyThemeOn() ? "on" : "off");

        screen.AddClick("coin",  () -> openCoinShopFromMenu(screen));
        XItem.Get("coin").SetView(screen.FindIGroup("coin"));

        // Registers a global "addCoin" action worth 10 coins. This runs each time the menu is
        // built.
        IRunAction.Add("addCoin",  o -> XItem.Get("coin").Add(10));
        // Falls back to 8 * 3600 = 28800 seconds when no "count_spin" value is available.
        CountDown.i.SetHHMMSS(screen.FindIGroup("spin"),"count_spin",LogAdService.DEFAULT.getIntOr("count_spin",8 * 3600));
        // Uses the same 28800 second fallback for the chest countdown.
        CountDown.i.SetHHMMSS(screen.FindIGroup("chest"),"count_chest",LogAdService.DEFAULT.getIntOr("count_chest",8 * 3600));

        LevelConfig.setBgListener(id -> { screen.FindIGroup("bgx").RunAction("off"); screen.FindIGroup("bgx").RunAction("theme" + id);});
        // The daily gift check runs once the menu has finished showing.
        screen.showDone = this::showDailyGift;
        return screen;
    }

    // Open the settings popup from the main menu
    private void openSettings() {
        createSettings().Show();
    }

    // Open the theme selection popup and refresh the button state afterwards
    private void openThemeSelect(IGroup iTheme) {
        showThemeSelect(iTheme);
    }

    // Open the coin shop while already in the menu context
    private void openCoinShopFromMenu(Screen screen) {
        showAddCoinPopup(screen.FindIGroup("coin"));
    }

    // Open the start popup for the highest level from the menu
    private void startLevel(Screen screen) {
        // The menu's play button always opens the highest reached level.
        createStartLevel(LevelConfig.highestLevel, () -> {}, () -> closeAndRunAction(screen)).Show();
    }

    // Hide the given screen before executing the pending action
    private void closeAndRunAction(Screen screen) {
        screen.Hide();
        // This is the same precondition as for the level select path: closeAction must not be
        // null.
        closeAction.run();
        
    }

    // Display the level selection screen from the menu
    private void openLevelSelect(Screen screen) {
        screen.Hide();
        createLevelSelect().Show();
    }

    // Open the coin shop popup from the more item popup
    private void openCoinShopFromItem(Screen screen) {
        showAddCoinPopup(screen.FindIGroup("coin"));
    }

    // Offer a free coin reward after watching a video ad
    private void rewardFreeCoin(Screen popup, IGroup iCoin) {
        requireVideoThen("freeCoin",() -> {
            popup.Hide();
            iCoin.RunAction("addCoin");
        });
    }

    // Open the spin wheel screen to allow the player to spin for rewards
    private void openSpinWheel() {
        createSpinWheel().Show();
    }

    // Create the screen that displays the spin wheel
    public final Screen createSpinWheel() {
        List<XItem> items = Arrays.asList(
                XItem.New("coin", 50),
                XItem.New("hint", 3),
                XItem.New("undo", 2),
                XItem.New("shuffle", 2),
                XItem.New("time", 2),
                XItem.New("magnet", 3),
                XItem.New("coin", "big_coin", 150),
                XItem.New("freeze", 3)
        );

        WheelScreen screen = new WheelScreen(45);
        // Item i is bound to wheel slot "gift" + i, so list order must match the slot order on the
        // wheel.
        Util.ForIndex(items,i -> items.get(i).SetView(screen.FindIGroup("wheel").FindIGroup("gift" + i)));
        screen.AddClick("btSpin", () -> {
            // The spin countdown restarts as soon as the spin begins.
            CountDown.i.Recheck("count_spin");
            // The button stays hidden, so each wheel screen allows one spin.
            screen.FindActor("btSpin").setVisible(false);
            int n = MathUtils.random(0,items.size() - 1);
            // The same index n drives where the wheel stops and which item is collected, so both
            // always agree.
            screen.Spin(n,() -> {
                XItem.CollectItem(items.get(n));
                new CollectPopup(items.get(n)).Show();
            });
        });
        return screen;
    }

    // Buy extra time with coins, or open the coin shop when short of coins
    private void buyWithCoins(int value,GDX.Runnable<String> action, Screen popup) {
        // Coins are only deducted after the action has run. When short of coins, nothing is
        // charged and the coin shop opens instead.
        if (XItem.Get("coin").value >= value) {
            action.Run("coinTime");
            XItem.Get("coin").Add(-value);
            GAudio.i.PlaySound("btCoin");
            popup.Hide();
        }
        else {
            GAudio.i.PlaySound("pop");
            showAddCoinPopup(popup.FindIGroup("coin"));
        }
    }

    // Open the coin shop from the time out popup
    private void openCoinShop(Screen popup) {
        showAddCoinPopup(popup.FindIGroup("coin"));
    }

    // Offer a video ad to revive the player when time runs out
    private void offerVideoRevival(Screen popup, GDX.Runnable<String> onTimeRewarded) {
        requireVideoThen("revival",() -> {
            popup.Hide();
            onTimeRewarded.Run("videoTime");
        });
    }

    // Close the time out popup without continuing
    private void closePopupAndRunAction(Runnable onClose, Screen popup) {
        popup.Hide();
        onClose.run();
    }

    // Create the popup that appears when the timer reaches zero
    public Screen createTimeOutPopup(GDX.Runnable<String> onTimeRewarded, Runnable onClose) {
        Screen popup = new Popup("TimeOut");
        popup.FindILabel("lb").ReplaceText("+60");
        XItem.Get("coin").SetView(popup.FindIGroup("coin"));
        popup.AddClick("coin", () -> openCoinShop(popup));
        popup.AddClick("btClose", () -> closePopupAndRunAction(onClose, popup));

        popup.AddClick("btAd", () -> offerVideoRevival(popup, onTimeRewarded));
        // Extra time costs 100 coins. The label above is set to "+60" for this popup.
        popup.AddClick("btBuy", () -> buyWithCoins(100,onTimeRewarded, popup));
        return popup;
    }

    // Build the level result popup with information about the completed round
    public WinPopup createLevelResult(int level, int time, int score, Screen game) {
        WinPopup win = new WinPopup(level,time,score);
        win.AddClick("btNext", () -> playNextLevel(win));
        win.AddClick("btHome", () -> goHomeFromResult(win, game));
        // Progress within a block of five levels. For example, level 7 gives 7 % 5 = 2, minus 1 =
        // 1, and level 10 gives 0, mapped to 5, minus 1 = 4.
        int pro = level % 5; if(pro == 0) pro = 5;
        pro-=1;
        int prevPro = pro;
        // The bar only advances when this is the highest level, so replaying an older level never
        // moves it. Level 10 as highest goes from 4 to 5.
        if(level == LevelConfig.highestLevel) pro++;
        // Value 5 means the block is complete and selects the "show2" variant of both buttons.
        win.FindIGroup("btHome").RunAction("show" + (pro == 5 ? 2 : 1));
        int finalPro = pro;
        win.FindIGroup("btNext").RunAction("show" + (pro == 5 ? 2 : 1));
        win.playProgress(prevPro, pro,() -> {
            // The gift box only appears when the progress animation ends on a completed block.
            if(finalPro == 5) {
                GiftBoxPopup box = new GiftBoxPopup(() -> {

                });
                box.Show();
                box.RunAction("win_gift");
            }
        });
        int star = LevelConfig.getStars(level);
        // The star action is delayed by 1, and the star count comes from LevelConfig.
        win.Run(() -> win.RunAction("star" + star),1);
        return win;
    }

    // Return from the victory popup to the main menu
    private void goHomeFromResult(WinPopup winPopup, Screen game) {
        winPopup.Hide();
        game.Hide();
        createMenu().Show();
    }

    // Open the start popup for the next level (onWin has advanced currentLevel) from the result popup
    private void playNextLevel(WinPopup winPopup) {
        winPopup.Hide();
        createStartLevel(LevelConfig.currentLevel, this::showMenuAgain,() -> {}).Show();
    }

    // Show the main menu again after replaying, used as callback
    private void showMenuAgain() {
        createMenu().Show();
    }

    // Create the screen responsible for starting a level with available boosters
    public final Screen createStartLevel(int level, Runnable onClose,Runnable onPlay) {
        // Ref holders let the click lambdas flip the booster choices, since captured locals must
        // be effectively final.
        Ref<Boolean> useMagnet = new Ref<>(false);
        Ref<Boolean> useTime = new Ref<>(false);
        XItem magnet = XItem.Get("magnet");
        XItem time = XItem.Get("time");
        
        Screen screen = new Popup("StartLevel");
        screen.AddClick("btClose", () -> {
            screen.Hide();
            onClose.run();
        });

        screen.FindIGroup("header").FindILabel("lb").ReplaceText(level);
        screen.AddClick("btPlay", new StartLevelAction(this,screen,onPlay,level,useMagnet,useTime,magnet,time));

        IGroup iMagnet = screen.FindIGroup("booster1");
        IGroup iTime = screen.FindIGroup("booster2");
        magnet.SetView(iMagnet);
        time.SetView(iTime);
        // The magnet booster shows as unlocked from level 15 upward.
        iMagnet.RunAction(level >= 15 ? "unlock" : "lock");
        // Clicking the magnet view flips useMagnet, which decides whether a magnet is consumed.
        iMagnet.AddClick(() -> toggleMagnetBooster(magnet, useMagnet,iMagnet));

        // The time booster shows as unlocked from level 20 upward.
        iTime.RunAction(level < 20 ? "lock" : "unlock");
        // Clicking the time view flips useTime, which decides whether a time item is consumed.
        iTime.AddClick(() -> toggleTimeBooster(time, useTime,iTime));
        return screen;
    }

    // Toggle the timer booster when selecting the start level boosters
    private void toggleTimeBooster(XItem time, Ref<Boolean> useTime,IGroup iTime) {
        // A count of zero or below opens the purchase popup instead of selecting the booster.
        if(time.value <= 0) showMoreItemPopup(time);
        else {
            useTime.Set(!useTime.Get());
            iTime.RunAction(useTime.Get() ? "select" : "off");
        }
    }

    // Toggle the magnet booster when selecting the start level boosters
    private void toggleMagnetBooster(XItem magnet, Ref<Boolean> useMagnet,IGroup iMagnet) {
        if(magnet.value <= 0) showMoreItemPopup(magnet);
        else {
            useMagnet.Set(!useMagnet.Get());
            iMagnet.RunAction(useMagnet.Get() ? "select" : "off");
        }
    }

    // Consume the selected boosters before starting the level and show a transition
    private void applyStartBoosters(Screen screen, Runnable onPlay,int level,Ref<Boolean> useMagnet,Ref<Boolean> useTime,XItem magnet,XItem time) {
        screen.Hide();
        // The level starts from the scene's showDone callback, after the fullscreen ad call.
        showSceneThen(() -> applyBoosterChoice(onPlay,level,useMagnet,useTime));
        // Only selected boosters lose one unit. Adding 0 leaves an unselected booster's count
        // unchanged.
        magnet.Add(useMagnet.Get() ? -1 : 0);
        time.Add(useTime.Get() ? -1 : 0);
    }

    // Run the start action and pass the level and booster choices to the listener
    private void applyBoosterChoice(Runnable onPlay,int level,Ref<Boolean> useMagnet,Ref<Boolean> useTime) {
        onPlay.run();
        // levelStartListener must be assigned before any level is started, or this call throws a
        // NullPointerException.
        levelStartListener.Run(level, useMagnet.Get(), useTime.Get());
    }

    // Expose the booster management routine to the screen action
    public void applyStartBoostersFromAction(Screen screen, Runnable onPlay,int level,Ref<Boolean> useMagnet,Ref<Boolean> useTime,XItem magnet,XItem time) {
        applyStartBoosters(screen, onPlay, level, useMagnet, useTime, magnet, time);
    }

    // Show a transient scene with a fullscreen ad before performing the associated action
    public final void showSceneThen(Runnable action) {
        Screen scene = new Screen("Scene");
        scene.showDone = () -> {
            // The ad is requested before the level action runs, and the scene hides itself after a
            // 0.4 delay.
            LogAdService.DEFAULT.showFullscreen();
            action.run();
            scene.Run(scene::Hide, 0.4f);
        };
        scene.Show();
    }

    // Display the popup related to a booster item purchase
    public void showMoreItemPopup(XItem xItem1) {
        // The popup sells the item's addItem, not the item that was clicked.
        XItem xItem2 = xItem1.addItem;
        Screen popup = new Popup("MoreItem");
        xItem2.SetView(popup.FindIGroup("item"));
        XItem coin = XItem.Get("coin");
        coin.SetView(popup.FindIGroup("coin"));
        popup.AddClick("coin",() -> openCoinShopFromItem(popup));
        popup.AddClick("btClose", popup::Hide);
        // Any booster costs a fixed 100 coins here.
        popup.AddClick("btBuy", () -> buyItemWithCoins(100, xItem2, popup));
        popup.AddClick("btAd", () -> rewardItemFromAd(xItem2, popup));
        popup.Show();
    }
    // Purchase the item using coins when the player has enough
    private void buyItemWithCoins(int price, XItem item, Screen popup) {
        // Coins are checked against the full price first, so the balance never goes below zero
        // through this path.
        if(XItem.Get("coin").value >= price) {
            XItem.CollectItem(item);
            XItem.Get("coin").Add(-price);
            GAudio.i.PlaySound("btCoin");
            popup.Hide();
        }
        else {
            GAudio.i.PlaySound("pop");
            showAddCoinPopup(popup.FindIGroup("coin"));
        }
    }

    // Provide the item through an advertisement reward
    private void rewardItemFromAd(XItem xItem2, Screen popup) {
        requireVideoThen("item_" + xItem2.name,() -> {
            XItem.CollectItem(xItem2);
            popup.Hide();
        });
    }

    // Display the theme selection popup
    public void showThemeSelect(IGroup iTheme) {
        new ThemePopup(() -> refreshThemeToggle(iTheme)).Show();
    }

    // Refresh the theme button visual state
    private void refreshThemeToggle(IGroup iTheme) {
        iTheme.RunAction(isAnyThemeOn() ? "on" : "off");
    }
    // Display the coin purchase popup
    public void showAddCoinPopup(IGroup iCoin) {
        // The shop shows a fixed item of 100 coins.
        XItem xItem = XItem.New("coin",100);
        Screen popup = new Popup("AddCoin");
        xItem.SetView(popup.FindIGroup("item"));
        popup.AddClick("btClose", popup::Hide);
        popup.AddClick("btAd", () -> rewardFreeCoin(popup, iCoin));
        popup.Show();
    }

    // Ensure that the video ad is ready before granting the reward
    public void requireVideoThen(String reason, Runnable action) {
        // The attempt is reported even when no reward is available.
        LogAdService.DEFAULT.reportVideoAd(reason);
        if(!LogAdService.DEFAULT.isRewardEnabled()) showVideoNotReady();
        else LogAdService.DEFAULT.showRewardedAd(b -> {
            if(b) action.run();
        });
    }

    // Create the settings screen and configure the unlock callback
    public final Screen createSettings() {
        SettingPopup settings = new SettingPopup();
        settings.onUnlock = () -> {
            // After unlocking, every later level select screen uses the wide layout.
            unlockAllLevels();
        };
        return settings;
    }

    // Notify the player when the rewarded video is not ready
    public final void showVideoNotReady() {
        Screen video = new Popup("VideoNotReady");
        video.AddClick("btOK", video::Hide);
        video.Show();
    }

}
