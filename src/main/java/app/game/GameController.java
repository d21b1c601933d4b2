/*
 * Runs the tile-matching game session. The constructor loads level data, locale, items and music
 * and opens the menu; the menu's close callback builds the game screen and its level-start
 * callback starts a level. Each level picks a board controller and a level node, tunes the node
 * from stored losses and remote values, and starts the board. The board's timeout, fail and
 * complete callbacks come back to onTimeout, onLose and onWin. Shared state is boardState,
 * gameScreen, LevelConfig's static current level, the per-level "lose_" preferences and XItem
 * counts.
 */
package app.game;

import Extend.Util.GLocale;
import Extend.Util.XItem;

import CalmeVo.GAudio;
import CalmeVo.GDX;
import CalmeVo.Json;
import CalmeVo.Translate;
import CalmeVo.Util;

import IxneTix.Model.LevelData;
import IxneTix.Model.LevelNode;
import IxneTix.Model.TileMatch.LevelData1;
import IxneTix.Model.TileMatch.LevelNode1;

import app.ads.LogAdService;

import app.match.AnimatedLevelController;
import app.match.LevelConfig;
import app.match.LevelController;
import app.match.MenuScreens;

import app.screens.GameScreen;

import com.badlogic.gdx.utils.JsonValue;

public class GameController {
   public GameScreen gameScreen;
    public LevelController boardState;
    public MenuScreens screenManager;
    public final LevelData1 levelData;
    public final LevelData freeLevelData;
    /**
     * Static, so shared by every instance; its current value goes out as have_remoteconfig with
     * each level start.
     */
    public static boolean remoteConfigReceived;

    /**
     * Locale and items are set up before the menu is created. Both menu callbacks are assigned
     * before Show, so the menu has them when it opens.
     */
    public GameController() {
        this.levelData = new LevelData1(GDX.GetStringFromName("levelData"));
        this.freeLevelData = Json.FromJson(LevelData.class, GDX.GetStringFromName("level_free"));
        this.screenManager = new MenuScreens();
        this.initLocale();
        this.initItems();
        GAudio.i.StartMusic("music");
        this.screenManager.closeAction = () -> this.setupScreen();
        this.screenManager.levelStartListener = (level, useMagnet, useTime) -> this.startLevel(level, useMagnet, useTime);
        this.screenManager.createMenu().Show();
    }

   private void addExtraTime(String type) {
      this.boardState.addTime(type, 60);
   }

   /**
    * The method reference reads boardState when the button is clicked, so the slot goes to the
    * board that was current at the click, even if the board is replaced while the video plays.
    */
   private void registerAddSlot() {
      this.screenManager.requireVideoThen("addSlot", this.boardState::addSlot);
   }

   private void runHint(Runnable done) {
      this.boardState.hint(done);
   }

    private void runShuffle(Runnable done) {
        this.boardState.shuffle(done);
    }

    private void runUndo(Runnable done) {
        this.boardState.undo(done);
    }

    private void runFreeze(Runnable done) {
        this.boardState.freeze(done);
    }

    /**
     * Picks the board as well as the node. Levels divisible by remote "num_triple" (default 3) get
     * a plain LevelController and free-level data; other levels get an AnimatedLevelController and
     * regular data. With 3, level 6 is plain and level 7 animated. A non-empty remote
     * "levelNode<level>" string replaces the stored node, and a num_triple of 0 throws
     * ArithmeticException.
     */
    public final LevelNode getLevelNode(int level) {
        String json = LogAdService.DEFAULT.resolveText("levelNode" + level, "");
        if (level % LogAdService.DEFAULT.getIntOr("num_triple", 3) == 0) {
            // Side effect: boardState is replaced here, before the node is returned, and the new
            // board gets whichever gameScreen setupScreen last created.
            this.attachBoard(new LevelController(this.gameScreen));
            if (json.equals("")) {
                return this.freeLevelData.Get(level);
            } else {
                LevelNode node = new LevelNode();
                node.SetJson(Json.DataToJson(json));
                return node;
            }
        } else {
            this.attachBoard(new AnimatedLevelController(this.gameScreen));
            if (json.equals("")) {
                return this.levelData.Get(level);
            } else {
                LevelNode node = new LevelNode1();
                node.SetJson(Json.DataToJson(json));
                return node;
            }
        }
    }

    /**
     * Every new board must pass through here, because these three callbacks are what route its
     * results back to this controller.
     */
    public final void attachBoard(LevelController board) {
        this.boardState = board;
        board.onTimeout = () -> this.onTimeout();
        board.onFail = () -> this.onLose();
        board.onComplete = () -> this.onWin();
    }

    /**
     * Runs as the menu's closeAction. Each booster item is bound to its button view and board
     * action, and each click calls XItem.Use rather than the board. A plain board is attached at
     * the end, so boardState is set before any level starts.
     */
    public final void setupScreen() {
        this.gameScreen = this.screenManager.createGameScreen();
        XItem.Get("hint").SetEvent((runnable) -> this.runHint(runnable)).SetView(this.gameScreen.FindIGroup("bot").FindIGroup("btHint"));
        XItem.Get("shuffle").SetEvent((runnable) -> this.runShuffle(runnable)).SetView(this.gameScreen.FindIGroup("bot").FindIGroup("btShuffle"));
        XItem.Get("undo").SetEvent((runnable) -> this.runUndo(runnable)).SetView(this.gameScreen.FindIGroup("bot").FindIGroup("btUndo"));
        XItem.Get("freeze").SetEvent((runnable) -> this.runFreeze(runnable)).SetView(this.gameScreen.FindIGroup("bot").FindIGroup("btFreeze"));
        this.gameScreen.AddClick("btUndo", () -> XItem.Get("undo").Use());
        this.gameScreen.AddClick("btHint", () -> XItem.Get("hint").Use());
        this.gameScreen.AddClick("btShuffle", () -> XItem.Get("shuffle").Use());
        this.gameScreen.AddClick("btFreeze", () -> XItem.Get("freeze").Use());
        this.gameScreen.FindIGroup("resolve").FindIGroup("btAdd").AddClick(() -> this.registerAddSlot());
        this.gameScreen.Show();
        this.attachBoard(new LevelController(this.gameScreen));
    }

   public final void initItems() {
        XItem.InitItem(new XItem("coin", 100)).SetZero((count) -> count + "");
        XItem.InitItem(new XItem("hint", 3)).SetAddItem(5);
        XItem.InitItem(new XItem("undo", 3)).SetAddItem(8);
        XItem.InitItem(new XItem("shuffle", 2)).SetAddItem(2);
        XItem.InitItem(new XItem("freeze", 3)).SetAddItem(5);
        XItem.InitItem(new XItem("time", 3)).SetAddItem(2);
        XItem.InitItem(new XItem("magnet", 3)).SetAddItem(3);
      Util.For(0, 8, (index) -> XItem.InitItem(new XItem("theme" + index, 0)));
      // Must follow the theme loop, which creates every theme item with 0.
      XItem.Get("theme0").SetValue(2);
      XItem.outItem = this.screenManager::showMoreItemPopup;
      XItem.useEvent = (item) -> LogAdService.DEFAULT.logMessage("used_item_" + item.name);
   }

   public final void initLocale() {
      // The device locale from the service, for example "vi_VN", is matched by GLocale against the
      // six listed codes, and the resulting code is set on Translate.
      Translate.Init().SetCode((new GLocale(new String[]{"en_EN", "pt_PT", "vi_VN", "fr_FR", "in_ID", "es_ES"}, new String[0], LogAdService.DEFAULT.getLocale())).GetCode());
   }

    public final void startLevel(int level, boolean useMagnet, boolean useTime) {
        LevelNode node = this.getLevelNode(level);
        node.level = level;
        // Caps the tile-type count at LevelConfig.blockTypeCount.
        node.numberOfType = Math.min(LevelConfig.blockTypeCount, node.numberOfType);
        // The cap runs before prepareLevel subtracts loss easing, so the easing works on the
        // capped count.
        this.prepareLevel(node, useMagnet, useTime);
    }

    public final void prepareLevel(LevelNode node, boolean useMagnet, boolean useTime) {
        LogAdService.DEFAULT.logStartLevel(node.level);
        // every few recorded losses remove one tile type, keeping at least 4
        int easing = GDX.GetPrefInteger("lose_" + node.level, 0) / LogAdService.DEFAULT.getIntOr("subType", 4);
        // Example: 9 losses with subType 4 give easing 2, so 7 types become max(4, 5) = 5. A
        // remote "numberOfType<level>" then replaces the result outright, without the floor of 4.
        // A subType of 0 throws ArithmeticException.
        int typeCount = Math.max(4, node.numberOfType - easing);
        node.numberOfType = LogAdService.DEFAULT.getIntOr("numberOfType" + node.level, typeCount);
        node.duration = LogAdService.DEFAULT.getIntOr("duration" + node.level, node.duration);
        // Set before the board starts, because onLose and onWin read LevelConfig.currentLevel
        // rather than the node.
        LevelConfig.setCurrentLevel(node.level);
        // Levels 6, 12, 18 and so on draw block ids from LevelConfig.pickTypes, and the rest use
        // node.GetIDs. The supplier is assigned before boardState.startLevel below.
        if (node.level % 6 == 0) {
            this.boardState.blockIdSupplier = () -> LevelConfig.pickTypes(node);
        } else {
            this.boardState.blockIdSupplier = () -> node.GetIDs(LevelConfig.blockTypeCount);
        }

        this.boardState.startLevel(node, LevelConfig.blockTypeCount, useMagnet, useTime);
        this.sendRemoteConfig(node.level);
    }

    /**
     * Each loss increments "lose_<level>", which raises the easing in prepareLevel the next time
     * the same level starts.
     */
    public final void onLose() {
        LogAdService.DEFAULT.logFailedLevel(LevelConfig.currentLevel);
        int losses = GDX.GetPrefInteger("lose_" + LevelConfig.currentLevel, 0);
        GDX.SetPrefInteger("lose_" + LevelConfig.currentLevel, losses + 1);
        this.screenManager.createLosePopup(LevelConfig.currentLevel, this.boardState.getElapsedSeconds(), this.boardState.getScore(), this.gameScreen).Show();
    }

    public final void onTimeout() {
        // The first callback adds time, paid as its argument says ("coinTime" or "videoTime"); the
        // second falls through to the normal loss path.
        this.screenManager.createTimeOutPopup((type) -> this.addExtraTime(type), () -> this.onLose()).Show();
    }

    public final void sendRemoteConfig(int level) {
        // Payload is {"have_remoteconfig": flag, "level": n}, sent as "remoteconfig_received" from
        // each prepareLevel.
        JsonValue params = new JsonValue(JsonValue.ValueType.object);
        params.addChild("have_remoteconfig", new JsonValue(remoteConfigReceived));
        params.addChild("level", new JsonValue(level));
        LogAdService.DEFAULT.logEvent("remoteconfig_received", params);
    }

    /**
     * Stars and the result popup read currentLevel before advanceLevel, so both refer to the
     * finished level; calling advanceLevel earlier would credit the next level.
     */
    public final void onWin() {
        LogAdService.DEFAULT.logCompletedLevel(LevelConfig.currentLevel);
        LevelConfig.setStars(LevelConfig.currentLevel, this.boardState.getStarRating());
        this.screenManager.createLevelResult(LevelConfig.currentLevel, this.boardState.getElapsedSeconds(), this.boardState.getScore(), this.gameScreen).Show();
        LevelConfig.advanceLevel();
    }
}
