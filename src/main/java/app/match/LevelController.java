/*
 * Runs one level of the base match game. startLevel makes a Board, creates a BlockActor per block,
 * binds clicks and applies boosters, while a per-frame component counts the timer down. Clicked
 * blocks leave the board and go to the MatchController, whose callbacks, wired in the constructor,
 * drive the display, completion and failure. Shuffle, hint, undo, magnet and freeze lock or change
 * the view and bump counters in level.info. blockViews maps each model block to its actor and is
 * shared by every flow.
 */
package app.match;

import CalmeVo.GAudio;
import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IRunAction;
import CalmeVo.GUIData.IChild.Component;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Util;

import IxneTix.Model.Block;
import IxneTix.Model.Board;
import IxneTix.Model.LevelNode;

import app.ads.LogAdService;
import app.game2.BlockActor;
import app.screens.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.utils.JsonValue;

public class LevelController {
    public Board board;
    public MatchController logic;
    public Map<Block,BlockActor> blockViews = new HashMap<>();
    public GameScreen view;
    public GDX.Func<List<Integer>> blockIdSupplier;
    public Runnable onComplete, onFail, onTimeout;
    public float timeLeft;
    public LevelNode level;
    public boolean frozen;

    public void addTimeAction() {
        // The "addTime" action is registered before the header's time group runs it, and each run
        // adds 60 seconds.
        IRunAction.Add("addTime", actor->addTimeBonus(actor));
        view.FindIGroup("header").FindIGroup("time").RunAction("addTime");
    }
    private void addTimeBonus(IActor select) {timeLeft += 60;}
    public int getScore() {return logic.score;}
    public int getStarRating() {
        float count = logic.score*1f;
        // Stars compare the score with amount times 10. With amount 5, a score of 45 gives 0.9 and
        // 3 stars, 30 gives 0.6 and 2 stars, and anything up to half gives 1.
        float limit = level.amount*10;
        if (count/limit > 0.8f) return 3;
        if (count/limit > 0.5f) return 2;
        return 1;
    }
    public int getElapsedSeconds() { return (int)logic.elapsed;}
    public void magnet() {
        List<Block> matchedBlocks = new ArrayList<>(board.GetBlocks(board.GetMatchID()));
        IGroup magnet = view.FindIGroup("magnet");
        magnet.SetRunnable("onPull", actor->pullAll(matchedBlocks, actor));
        magnet.RunAction("pull");
    }
    private void pullAll(List<Block> matchedBlocks, IActor select) {
        Util.For(matchedBlocks, b->pullBlock(b));
    }
    private void pullBlock(Block b) {
        board.Remove(b);
        blockViews.get(b).RunAction("pull");
    }
    public void shuffle(Runnable callback) {
        view.setTouchable(Touchable.disabled);
        view.Run(()->enableInput(), 0.6f);
        GAudio.i.PlaySound("makenew");
        board.For(b->shuffleBlock(b));
        callback.run();
        level.info.numShuffle++;
    }
    private void enableInput() {view.setTouchable(Touchable.enabled);}
    private void shuffleBlock(Block b) {
        blockViews.get(b).RunAction("shuffle");

    }
    private void onBlockClicked(Block b) {
        // Clicks are ignored while the slot row is full, for blocks already off the board, and for
        // inactive blocks.
        if (logic.isSlotFull()) return;
        if (!board.blocks.contains(b)) return;
        if (!b.active) return;

        GAudio.i.PlaySound("select");
        GAudio.i.DoVibrate(50);
        removeBlock(b);
    }
    public LevelController(GameScreen view) {
        this.view = view;
        view.GetIGroup().AddComponent("update", new Component() {
            @Override
            public void Update(float dt) {
                // The timer only ticks on the latest screen, while time remains and when not
                // frozen. Once it reaches zero, onTimeout runs just once, because later frames
                // stop at the second check.
                if (!view.IsLatest()) return;
                if (timeLeft <= 0) return;
                if (frozen) return;
                timeLeft -= dt;
                view.setTime(timeLeft);
                if (timeLeft <= 0) onTimeout.run();
            }
        });
        logic = new MatchController(view.FindIGroup("resolve"));
        // MatchController reaches the board and actors only through these lambdas, so it sees
        // whatever board the current level has set.
        logic.blockToActor = b->blockViews.get(b);
        logic.boardSupplier = () ->getBoard();
        logic.onBlockPlaced = b->prepareBlockView(b);
        logic.onLevelClear = ()->complete();
        logic.onStuck = ()->fail();
        logic.onComboChanged =  c-> view.showCombo(c);
        logic.onProgress = p->view.setComboRatio(p);
        logic.onScoreChanged = (o, c)-> view.showStars(o, c);
    }



    public void reset() {
        view.RunAction("reset");
        frozen = false;
        logic.reset();
    }

    public void startLevel(LevelNode node, int blockTypeCount, boolean magnet, boolean addTime) {
        reset();
        board = new Board();
        level = node;
        timeLeft = node.duration;
        view.setLevel(node.level);
        view.FindIGroup("board").ClearData();
        // The level fills the board through addBlock using the type IDs from blockIdSupplier. The
        // board view is cleared before this and refreshed after.
        node.Create(blockIdSupplier.Run(), b->addBlock(b) );
        view.FindIGroup("board").Refresh();
        view.FindIGroup("board").RunAction("start");
        view.FindIGroup("board").RunAction("push0");
        board.For(b->bindBlock(b));
        applyBoosters(magnet, addTime);
    }
    public void bindBlock(Block b) {
        blockViews.get(b).setOnClick(()->onBlockClicked(b));
        // Backgrounds cycle through 1 to 27: level 27 uses 27 and level 28 uses 1.
        blockViews.get(b).setBackground((level.level-1)%27+1);
    }
    public final void addBlock(int type) {
        Block block = new Block(type);
        BlockActor actor = new BlockActor(type, view.FindIGroup("board"));

        blockViews.put(block,actor);
        board.Add(block);
    }
    public void prepareBlockView(Block b) {
    }
    public void applyBoosters(boolean magnet, boolean addTime) {
        if (magnet) {
            level.info.numMagnet++;
            // Boosters fire after a delay, magnet at 0.4 s and extra time at 1 s, and each one is
            // counted.
            view.Run(()->magnet(), 0.4f);
        }
        if (addTime) {
            level.info.numTime++;
            view.Run(()->addTimeAction(), 1f);
        }
        LogAdService.DEFAULT.logEvent("level_start", level.GetStartJson());
    }
    public void removeBlock(Block b) {
        // Order matters: the block leaves the board first, then its view is prepared, then the
        // match logic takes it.
        board.Remove(b);
        prepareBlockView(b);
        logic.addBlock(b);
    }
    private Board getBoard() {
        return board;
    }

    public void freeze(Runnable callback) {
        view.FindIGroup("bot").FindChild("btFreeze").setTouchable(Touchable.disabled);
        view.RunAction("freeze_on");
        frozen = true;
        // The timer stops for 10 seconds, and the freeze button stays disabled until unfreeze
        // runs.
        view.Run(()->unfreeze(), 10);
        callback.run();
        level.info.numFreeze++;
    }

    private void unfreeze() {
        frozen = false;
        view.RunAction("freeze_off");
        view.FindIGroup("bot").FindChild("btFreeze").setTouchable(Touchable.enabled);
    }

    public void undo(Runnable callback) {
        Block b = logic.popTail();
        if (b == null) return;
        board.Add(b);
        blockViews.get(b).RunAction("undo");
        callback.run();
        level.info.numUndo++;
    }

    public void hint(Runnable callback) {
        view.setTouchable(Touchable.disabled);
        view.Run(()->enableInputAfterHint(), 0.6f);
        int i = 0;
        for (Block h:logic.getHintBlocks()) {
            Runnable r = ()->removeHinted(h);
            view.Run(r, i*0.2f);
            i++;
        }
        GAudio.i.PlaySound("showhint");
        callback.run();
        this.level.info.numHint++;
    }

    private void removeHinted(Block b) {
        this.removeBlock(b);
    }

    private void enableInputAfterHint() {
        this.view.setTouchable(Touchable.enabled);
    }

    public void complete() {
        // onComplete runs before the result is recorded and logged.
        onComplete.run();
        JsonValue json = level.GetJson();
        level.info.Completed(getElapsedSeconds(), getStarRating(), getScore(), logic.maxCombo, json);
        LogAdService.DEFAULT.logEvent("level_completed", json);
    }

    public void fail() {
        onFail.run();
        JsonValue json = level.GetJson();
        String type = "timeout";
        // A failure with time left is recorded as "fullSlot", otherwise as "timeout".
        if (timeLeft > 0) type = "fullSlot";
        level.info.Failed(board.blocks.size(), (int) timeLeft, type, json);
        LogAdService.DEFAULT.logEvent("level_failed", json);
    }

    public void addSlot() {
        logic.lockAddButton();
        level.info.addSlot++;
    }

    public void addTime(String type, int time) {
        // Any type other than "videoTime" is counted as coinTime.
        if (type.equals("videoTime")) level.info.videoTime++;
        else level.info.coinTime++;
        timeLeft += time;
    }
}
