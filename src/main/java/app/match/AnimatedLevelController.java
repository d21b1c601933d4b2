/*
 * Drives a level whose blocks sit on stacked layers. startLevel builds a Board1, lays out one
 * Group per layer inside the screen's "board" actor, binds clicks and flies every tile in. Grid
 * coordinates become local pixels by multiplying by 130, and odd layers are offset by half a cell.
 * After a block leaves or returns, refreshConnected redraws the blocks tied to it. blockViews,
 * filled by createLayerActor, and layerActors are shared by every method, so layoutBoard must run
 * before anything looks up a block's actor.
 */
package app.match;

import CalmeVo.Actions.MovePath;
import CalmeVo.GAudio;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Scene;
import CalmeVo.Util;

import IxneTix.Model.Block;
import IxneTix.Model.LevelNode;
import IxneTix.Model.TileMatch.Board1;
import IxneTix.Model.TileMatch.Layer;
import IxneTix.Model.TileMatch.LevelNode1;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;

import app.game2.BlockActor;
import app.screens.GameScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public class AnimatedLevelController extends LevelController {
    public Board1 layeredBoard;
    public LevelNode1 levelNode;
    public Group boardActor;
    /**
     * Maps each board layer to the group that holds its tiles; undo uses it to find where a block
     * returns to.
     */
    public Map<Layer, Group> layerActors = new HashMap<>();
    public AnimatedLevelController(GameScreen view) {
        super(view);
        this.boardActor = ((Group)view.FindActor("board"));
        boardActor.setVisible(true);
    }

    private void pullBlock(Block b) {
        // The block leaves the model before its neighbours are refreshed, so the refresh runs
        // against the updated board.
        board.Remove(b);
        blockViews.get(b).activate();
        blockViews.get(b).RunAction("pull");
        refreshConnected(b);
    }
    private void pullAll(List<Block> matchedBlocks, IActor select) {
        Util.For(matchedBlocks, b->pullBlock(b));
    }

    @Override
    public void startLevel(LevelNode node, int blockTypeCount, boolean magnet, boolean addTime) {
        reset();
        level = node;
        view.setLevel(level.level);
        levelNode = (LevelNode1) node;
        // board and layeredBoard refer to the same Board1, so base-class code that uses board
        // works on the layered model.
        board = layeredBoard = new Board1(levelNode);
        timeLeft = node.duration;
        // layoutBoard creates the block actors, so it must come before bindBlock and
        // animateBlockIn look them up in blockViews.
        layoutBoard();
        layeredBoard.ForBlocks(b->bindBlock(b));
        layeredBoard.ForBlocks(block->animateBlockIn(block));
        applyBoosters(magnet, addTime);
    }

    @Override
    public void prepareBlockView(Block b) {
        BlockActor actor = blockViews.get(b);
        actor.activate();
        // The actor takes the board group's current scale, and refreshConnected then updates the
        // blocks linked to this one.
        actor.setScale(boardActor.getScaleX());
        refreshConnected(b);
    }

    @Override
    public void magnet() {
        // The matched blocks are copied when the magnet starts, so the list stays fixed while
        // pulled blocks are removed from the board.
        List<Block> matchedBlocks = new ArrayList<>(board.GetBlocks(board.GetMatchID()));
        IGroup magnet = view.FindIGroup("magnet");
        magnet.SetRunnable("onPull", actor->pullAll(matchedBlocks, actor));
        magnet.RunAction("pull");
    }

    private void placeBlock(Block b, BlockActor actor, Layer layer) {
        // This runs at the end of the undo animation. The block goes back into the model, and its
        // actor is reset to scale 1 because refreshLayer re-adds it under the already scaled board
        // group. Its layer and neighbours are then redrawn.
        layeredBoard.AddBlock(b);
        actor.setScale(1);
        refreshLayer(layer);
        refreshConnected(b);
    }

    private void unlockInput() {
        view.setTouchable(Touchable.enabled);
    }
    @Override
    public void shuffle(Runnable callback) {
        view.setTouchable(Touchable.disabled);
        // Input stays off for 0.6 s, the 0.2 s gather plus the 0.4 s return in
        // animateShuffleBlock.
        view.Run(()->unlockInputAfterShuffle(), 0.6f);
        GAudio.i.PlaySound("makenew");
        // The model is shuffled before the animation is built, so each block's return target is
        // its new grid position.
        layeredBoard.Shuffle();
        Vector2 rectPos = view.FindIActor("rect").GetStagePos(Align.center);
        layeredBoard.ForBlocks(b->animateShuffleBlock(rectPos, b));

        callback.run();
        level.info.numShuffle++;
    }

    private void unlockInputAfterShuffle() {
        view.setTouchable(Touchable.enabled);
    }

    private void animateShuffleBlock(Vector2 rectPos, Block b) {
        BlockActor actor = blockViews.get(b);
        Vector2 boardPos = toPixels(b.GetPos());
        // rectPos is a stage point; converting it into the actor's parent space makes every tile
        // gather at the centre of "rect".
        Vector2 vec = actor.getParent().stageToLocalCoordinates(new Vector2(rectPos));
        actor.addAction(Actions.sequence(
                Actions.moveToAligned(vec.x, vec.y, Align.center, 0.2f, Interpolation.fastSlow),
                Actions.run(()->{
                    // Icon and active state are swapped at the gathering point, between the two
                    // moves.
                    actor.setIcon(b.hide? 151: b.id);
                    actor.setActive(b.active, b.percent);
                }),
                Actions.moveToAligned(boardPos.x, boardPos.y, Align.bottomLeft, 0.4f, Interpolation.fastSlow)));

    }

    private void moveBlockTo(Block b, Vector2 boardPos) {
       BlockActor actor = blockViews.get(b);
       actor.setPosition(boardPos.x, boardPos.y);
    }
    @Override
    public void hint(Runnable callback) {
        List<Block> blocks = logic.getHintBlocks();
        // With no hint blocks, nothing happens: no input lock, sound, callback or hint count.
        if ( blocks == null || blocks.size() == 0) return;
        view.setTouchable(Touchable.disabled);
        view.Run(()->unlockInput(), 0.6f);
        int i = 0;
        for (Block b:blocks) {
            // Marking the blocks inactive at once makes the click handler ignore them while they
            // wait. With three blocks, removals fire at 0, 0.2 and 0.4 s, inside the 0.6 s input
            // lock.
            b.active = false;
            Runnable task = ()->removeHinted(b);
            view.Run(task, i*0.2f);
            i++;
        }
        GAudio.i.PlaySound("showhint");
        callback.run();
        this.level.info.numHint++;
    }

    private void removeHinted(Block b) {
        this.removeBlock(b);
    }

    @Override
    public void undo(Runnable callback) {
        Block b = logic.popTail();
        // An empty tail returns before the callback runs, so nothing is counted.
        if (b == null) return;
        callback.run();
        animateUndo(b);
        level.info.numUndo++;
    }
    public final void animateUndo(Block b) {
        BlockActor actor = blockViews.get(b);
        // Pending actions are cleared so an earlier animation cannot move the actor away from the
        // undo target.
        actor.clearActions();
        Layer layer = layeredBoard.layers.get(b.layer);
        // The target is the block's grid pixel inside its layer group, converted into the
        // coordinates of the actor's current parent.
        Vector2 target = layerActors.get(layer)
                .localToActorCoordinates(actor.getParent(), toPixels(b.GetPos()));
        GAudio.i.PlaySound("quick1");
        actor.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveToAligned(target.x, target.y, Align.bottomLeft, 0.2f, Interpolation.fastSlow),
                        Actions.scaleTo(boardActor.getScaleX(), boardActor.getScaleY(), 0.2f)),
                Actions.run(()->placeBlock(b, actor, layer))));
    }

    public final void layoutBoard() {
        boardActor.clearChildren();
        for (Layer l:layeredBoard.layers) {createLayerActor(l);}
        refreshLayers();

        // w is the grid's full pixel width, e.g. 5 columns give 650. x1 starts there and grows to
        // the rightmost tile edge, and x2 starts there and shrinks to the leftmost tile edge. Both
        // include the layer group's x offset.
        float w = levelNode.width*130;
        float x1 = w, x2 = w;
        for (Block b:board.blocks) {
            x1 = Math.max(x1, blockViews.get(b).getX(Align.right)+
                    blockViews.get(b).getParent().getX());
            x2 = Math.min(x2, blockViews.get(b).getX()+
                    blockViews.get(b).getParent().getX());
        }
        float h = levelNode.height*130;
        boardActor.setSize(x1, h);

        Actor rect = view.FindActor("rect");
        // The board is fitted into "rect" by the smaller ratio, capped at 1.4. For example, a 600
        // by 800 rect and a 650 by 650 board give min(0.92, 1.23) = 0.92.
        float scalex = rect.getWidth()/x1;
        float scaley = rect.getHeight() / h;
        float scale = Math.min(scalex, scaley);
        if (scale > 1.4f) scale = 1.4f;

        boardActor.setOrigin(Align.center);
        boardActor.setScale(scale);
        boardActor.setPosition(rect.getX(Align.center)-(x2)/2f,
                rect.getY(Align.center), Align.center);
    }

    public final void createLayerActor(Layer l) {
        Group group = new Group();
        boardActor.addActor(group);
        layerActors.put(l, group);
        // Odd layers are shifted by half a cell, 65 pixels, on both axes.
        if (l.layer%2 == 1) {
            group.setPosition(130*0.5f, 130*0.5f);
        }
        for (int x = 0; x < layeredBoard.node.width; x++) {
            for (int y = 0; y < layeredBoard.node.height; y++) {
                Block b = l.GetBlock(x,y);
                if (b == null) continue;
                // Each actor is created against the "board" IGroup and stored in blockViews;
                // refreshLayer later adds it to this layer's group.
                BlockActor blockActor = new BlockActor(view.FindIGroup("board"));
                blockViews.put(b, blockActor);
            }
        }
    }

    public final Vector2 toPixels(Vector2 pos) {
        // The position is copied before scaling, so the block's own vector is left unchanged.
        return new Vector2(pos).scl(130);
    }

    public void refreshLayers() {
        for (Layer l:layeredBoard.layers) refreshLayer(l);
    }

    public final void updateBlockVisual(Block b) {
        BlockActor blockActor = blockViews.get(b);
        blockActor.setIcon(b.hide? 151:  b.id);
        blockActor.setActive(b.active, b.percent);
        Vector2 v = toPixels(b.GetPos());
        blockActor.setPosition(v.x, v.y);
    }

    public final void refreshLayer(Layer l) {
        Group group = layerActors.get(l);
        group.clearChildren();
        // Rows are added from the top row down, so lower rows come later in the group and are
        // drawn over the rows above. Clearing first keeps each tile in the group only once.
        for (int y=levelNode.height-1;y>=0;y--) {
            for (int x = 0;x<levelNode.width;x++) {
                Block b = l.GetBlock(x,y);
                if (b == null) continue;
                updateBlockVisual(b);
                group.addActor(blockViews.get(b));
            }
        }
    }
    public void refreshConnected(Block b) {
        for (Block c:layeredBoard.GetConnectedBlock(b)) {
            updateBlockVisual(c);
        }
    }

    public final void animateBlockIn(Block b) {
        // Even layers enter from the left edge, with the actor's right side at x 0 and a positive
        // arc. Odd layers enter from the right edge with a negative arc. Both start at half the
        // screen height.
        Vector2 dir = new Vector2(0, Scene.height/2);
        int align = Align.right;
        float curve = 0.4f;
        if (b.layer%2 == 1) {
            dir.x = Scene.width;
            align = Align.left;
            curve = -0.4f;
        }
        BlockActor blockActor = blockViews.get(b);
        blockActor.setOrigin(Align.center);
        blockActor.setPosition(dir.x, dir.y, align);
        Vector2 pos1 = Scene.GetPosition(blockActor);
        Vector2 pos = toPixels(b.GetPos());
        // Each tile waits 0.4 s, follows a 0.4 s arc to its grid pixel and straightens its
        // rotation, and is then set exactly on that pixel.
        DelayAction delay = Actions.delay(0.4f);
        Action path = MovePath.Arc(pos1, pos, curve, Align.bottomLeft, 0.4f);
        RotateToAction rotate = Actions.rotateTo(0, 0.1f);
        RunnableAction run = Actions.run(()->moveBlockTo(b, pos));
        blockActor.addAction(Actions.sequence(delay, path, rotate, run));
    }
}
