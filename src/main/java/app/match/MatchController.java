/*
 * Runs the slot row of a match game. addBlock puts a block into a Resolve model and animates it
 * into a fixed slot. The match result is computed when the block enters, but it is only applied
 * when that block's move chain ends. onResolved then plays plain, three-match or teleport
 * removals, updates combo and score, and checks for a level clear, an empty board or a stuck full
 * slot, reporting each through the public callbacks. A per-frame update component advances the
 * combo timer and reports progress. reset must run before the other calls, since it creates the
 * resolver and slotX.
 */
package app.match;

import Extend.Util.Pools;

import CalmeVo.Actors.Particle;
import CalmeVo.Assets;
import CalmeVo.GAudio;
import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.Component;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Scene;

import IxneTix.Model.Block;
import IxneTix.Model.Board;
import IxneTix.Model.Resolve;

import com.badlogic.gdx.math.Vector2;

import app.game2.BlockActor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;

/**
 * 消除槽位控制器：管理槽内方块动画、连击计分与音效，并通过回调通知外部。
 */
public class MatchController
{
    // ── UI 容器 ──────────────────────────────────────────────────────────────
    public IGroup     view;          // UI View 树根

    // ── 核心依赖 ────────────────────────────────────────────────────────────
    public Resolve resolver;          // 消除引擎，管理槽内消除逻辑（reset() 时创建）

    /** 棋盘数据提供者 */
    public GDX.Func<Board> boardSupplier;

    // ── 事件回调 ────────────────────────────────────────────────────────────
    public GDX.Runnable<Float>             onProgress;      // 连击进度（无连击时固定 1.0）
    /**
     * Unlike onLevelClear and onStuck, onComboChanged and onScoreChanged are called without a null
     * check, so the owner must set them before advanceCombo or reset runs.
     */
    public GDX.Runnable<Integer>           onComboChanged;   // 连击数变化
    public GDX.Runnable2<Integer, Integer> onScoreChanged;   // 分数变化 (oldScore, newScore)
    public Runnable                    onLevelClear;     // 关卡完成回调（Empty && board.size <= 0）
    public Runnable                    onStuck;           // 槽满无可消
    public GDX.Runnable<Block>             onBlockPlaced;   // 方块放置回调

    /** Block → BlockActor 映射 */
    public GDX.Func1<BlockActor, Block> blockToActor;

    // ── 连击追踪 ───────────────────────────────────────────────────────────
    /** 触发三消特殊动画的方块 id */
    public final List<Integer> matchIds = Arrays.asList();
    /** 距离上次连击计分累计时间（秒） */
    public float comboTimer;
    /** 当前连击数 */
    public int   comboCount;
    /** 当前分数 */
    public int   score     ;
    /** 本关最大连击数 */
    public int   maxCombo  ;

    /** 累计运行时间 */
    public float elapsed;

    /** 连击时间窗口（秒） */
    public float comboWindow =3f;

    /** 槽位动画时长：首块 / 其余方块 */
    public float firstMoveDuration =0.3f, moveDuration =0.1f;

    /** 槽位动画：每个槽位的 x 坐标（reset() 时根据 view 宽度计算） */
    public float[] slotX;

    /**
     * 构造器。
     * <p>
     * 1. 保存 view 引用
     * 2. 注册 update handler —— 每帧递增 comboTimer 与 elapsed，并触发 onProgress
     */
    public MatchController(IGroup view)
    {
        this.view     = view;
        // Registered once here, so the combo timer runs every frame even while no block moves.
        view.AddComponent("update", new Component() {
            @Override public void Update(float delta) {
                advanceTimer(MatchController.this, delta);
                elapsed += delta;
                // A chain ends once its window passes without a clear.
                if (readTimer(MatchController.this) > getComboWindow(MatchController.this)) comboCount = 0;
                // Progress is 1 when no chain is live, otherwise the timer divided by the window:
                // with window 3 and timer 1.5 it reports 0.5, rising toward 1 as the chain runs
                // out.
                if (comboCount <= 0) {
                    // onProgress is called every frame without a null check, so it must be set
                    // before the first update.
                    onProgress.Run(1f);
                } else {
                    onProgress.Run(readTimer(MatchController.this) / getComboWindow(MatchController.this));
                }
            }
        });
    }

    /**
     * Static accessors used by the update component; advanceTimer returns the new total.
     */
    public static float readTimer(MatchController c) { return c.comboTimer; }
    public static float advanceTimer(MatchController c, float delta) { return c.comboTimer += delta; }
    public static float getComboWindow(MatchController c) { return c.comboWindow; }

    // ════════════════════════════════════════════════════════════════════════
    // 公共 API
    // ════════════════════════════════════════════════════════════════════════

    /** 对每个方块触发 onBlockPlaced */
    public final void notifyBlocks(List<Block> blocks) {
        // Blocks are reported in list order; onResolved uses this for blocks that teleport in from
        // the board.
        for (Block b : blocks) onBlockPlaced.Run(b);
    }

    /** 设置最大槽数为 8 并禁用 btAdd 按钮 */
    public void lockAddButton() {
        // Needs reset to have created the resolver first.
        resolver.maxNum = 8;
        view.FindChild("btAdd").setTouchable(Touchable.disabled);
        view.FindIChild("btAdd").RunAction("off");
    }

    /** 槽内所有方块均无待执行的 onFinish */
    public boolean allBlocksIdle()
    {
        // An actor that still holds an onFinish has a match result not yet applied. moveActorTo
        // clears onFinish just before running it, so the actor counts as idle from that point.
        for (Block b : resolver.list)
        {
            BlockActor ba = blockToActor.Run(b);
            if (ba.onFinish != null) return false;
        }
        return true;
    }

    /**
     * 更新连击状态：递增或重置 comboCount，累加 score，重启计时器。
     */
    public final void advanceCombo()
    {
        int old = score;
        // comboTimer is zeroed at the end of every clear, so this measures the time since the
        // previous clear.
        if (comboTimer <= comboWindow)
        {
            comboCount += 1;
            // 按剩余时间占连击窗口的比例计分，最多 100 分
            float remaining = comboWindow - comboTimer;
            float ratio     = remaining / comboWindow;
            // Points are the remaining part of the window: (window - timer) / window * 100,
            // truncated by the int cast. With window 3 and timer 0.6, the score gains 80.
            score = (int)(old + ratio * 100);
        }
        else
        {
            // Outside the window the chain restarts at 1 with a flat 10 points.
            comboCount = 1;
            score += 10;
        }
        // High-water mark; only reset lowers it.
        if (comboCount > maxCombo) maxCombo = comboCount;
        onComboChanged.Run(comboCount);
        onScoreChanged.Run(old, score);
        // Restarting here opens a fresh window for the next clear.
        comboTimer = 0f;
    }

    /**
     * 检测卡住：槽满 + 无可消除组 + 方块全部静止 → onStuck 回调。
     */
    public final void handleStuck()
    {
        // Used only on the null-result path of onResolved. All three checks must hold: no match,
        // no pending onFinish, and no room left in the slot.
        if (!resolver.HasMatch() && allBlocksIdle() && resolver.OutSlot())
        {
            if (onStuck != null) onStuck.run();
        }
    }

    /** 检测过关：槽空 + 棋盘空 → onLevelClear 回调 */
    public void checkWin() {
        // A non-empty slot or any block left on the board prevents the win.
        if (!resolver.Empty() || boardSupplier.Run().blocks.size() > 0) return;
        if (onLevelClear != null) onLevelClear.run();
    }

    /** 单组消除：advanceCombo → 音效 → 爆炸动画 → 延迟 0.2s 后 repositionAll */
    public void destroyBlock(Block block)
    {
        advanceCombo();
        // The sound index caps at 6, so a chain of 8 plays destroy6.
        GAudio.i.PlaySound("destroy" + Math.min(comboCount, 6));
        blockToActor.Run(block).explode();
        // The reflow waits 0.2s so the explosion plays before the remaining blocks slide into the
        // freed slots.
        view.Delay(this::repositionAll, 0.2f);
    }

    /** 三消组消除：advanceCombo → destroyByMatch → 延迟 0.2s 后 repositionAll */
    public void destroyGroup(List<Block> destroy)
    {
        advanceCombo();
        // The first block's id picks the removal style for the whole group.
        destroyByMatch(destroy.get(0).id, destroy);
        view.Delay(this::repositionAll, 0.2f);
    }

    /**
     * 传送动画：在目标方块上播放粒子，0.3s 后消除该方块并重排。
     * <p>
     * {@code destroy} 中的方块移入 main 容器后飞到目标方块位置并被移除。
     * </p>
     *
     * @param block     传送目标方块
     * @param destroy 飞向目标方块的方块列表，可为 null
     */
    public final void teleportBlock(Block block, List<Block> destroy)
    {
        BlockActor ref=blockToActor.Run(block);
        // The particle is parented to the target at half its width and height, which places it
        // over the target's center.
        Particle particle = Pools.GetParticle("jiao", 3,
                                              ref.getWidth() / 2,
                                              ref.getHeight() / 2, ref);
        // The sprite name uses the same number that reset gives the resolver as its magnet id.
        particle.SetSprite(0, Assets.GetTexture("Block_" + 10000));
        particle.Start(true);

        // After 0.3s the target is destroyed, scored and reflowed. This is longer than the 0.2s
        // flight below, so the incoming blocks arrive first.
        view.Delay(() -> removeAndReflow(block), 0.3f);

        // With a null list, only the target's effect and removal happen.
        if(destroy==null)
            return;

        Group main =  (Group) view.FindChild("main");
        for (Block item : destroy)
        {
            BlockActor ba = blockToActor.Run(item);

            // 转移actor到main，保持视觉位置
            if(!main.getChildren().contains(ba,false))
            {
                // Blocks not already under main are re-parented while keeping their on-screen
                // position, so each flight starts where the block appears.
                Scene.AddActorKeepPosition(ba, main);
            }

            ba.toFront();
            // Each block flies to the target's center in 0.2s and removes itself on arrival; these
            // blocks get no explosion or score of their own.
            Action seq = Actions.sequence(Actions.moveToAligned(ref.getX(Align.center), ref.getY(Align.center), Align.center, 0.2f, Interpolation.fastSlow),
                                  Actions.run(ba::remove));
            ba.addAction(seq);
        }
    }

    /** 棋盘已空、槽非空且方块均静止时清空槽位，并检测过关 */
    public final void tryClearBoard()
    {
        // Acts only when the board has no blocks left and the slot still holds some.
        if (boardSupplier.Run().blocks.size() > 0 || resolver.Empty()) return;
        if(!allBlocksIdle()) return;
        // The list is copied first because Remove and RemoveFromList change resolver.list.
        List<Block> rm = new ArrayList<>();
        rm.addAll(resolver.list);
        resolver.Remove(rm);
        resolver.RemoveFromList(rm);
        // The remaining slot blocks explode without scoring, so checkWin then sees an empty slot
        // and an empty board.
        destroyBlocks(rm);
        checkWin();
    }

    /**
     * 组传送动画。
     * <p>
     * 每块飞到参照方块（destroy 的第 2 块）位置，
     * 到达后非参照方块被移除，参照方块执行 {@link #teleportBlock}。
     * </p>
     *
     * @param destroy 本轮传送的所有方块
     * @param onBoard 交给 teleportBlock 的方块列表
     */
    public final void teleportGroup(List<Block> destroy, List<Block> onBoard)
    {
        /* 参照方块 */
        Block one = destroy.get(1);
        // The list needs at least two blocks; the second is the gathering point.
        BlockActor teleport = blockToActor.Run(one);

        for (Block item : destroy)
        {
            BlockActor actor = blockToActor.Run(item);

            actor.toFront();
            // Every block, the reference included, moves to the reference's center. The
            // reference's own arrival triggers teleportBlock.
            Action seq = Actions.sequence(Actions.moveToAligned(teleport.getX(Align.center),
                                      teleport.getY(Align.center),
                                      Align.center, 0.2f, Interpolation.fastSlow),
                                  Actions.run(() -> onTeleportArrive(item, one, actor, onBoard)));
            actor.addAction(seq);
        }
    }

    /** 传送到达回调：非参照方块直接移除，参照方块执行 teleportBlock */
    private void onTeleportArrive(Block item, Block blockRef, BlockActor actor, List onBoard)
    {
        // equals picks out the reference, so teleportBlock starts only once.
        if (!item.equals(blockRef))
        {
            actor.remove();
            return;
        }
        teleportBlock(blockRef, onBoard);
    }

    /** 三消组消除：special id 播放特殊消除动画，普通 id 播放普通消除 */
    public final void destroyByMatch(int id, List<Block> destroy)
    {
        // Uses the same capped sound index as destroyBlock.
        GAudio.i.PlaySingleSound("destroy"+Math.min(comboCount,6));
        if (matchIds.contains(id)) {
            animateThreeMatch(destroy);
        } else {
            destroyBlocks(destroy);
        }
    }

    /**
     * 三消特殊动画：三个方块移动到中心方块上方，结束后移除方块并播放粒子。
     * @param destroy 三个待消除方块
     */
    public final void animateThreeMatch(List<Block> destroy)
    {
        // The root actor's height sets how far above the center block the three blocks gather.
        Group uiGroup = (Group) view.GetActor();
        Block centerMain = destroy.get(1);
        BlockActor  centerActor = blockToActor.Run(centerMain);
        // The texture is keyed by the center block id and later becomes the burst sprite.
        TextureRegion second = Assets.GetTexture("" + centerMain.id);
        Vector2 pos = new Vector2(
            centerActor.getX(Align.center),
            centerActor.getY(Align.center));
        // The lift is 1.2 times the root height: a root 200 high moves the meeting point 240 up.
        pos.y += uiGroup.getHeight() * 1.2f;

        MoveToAction leftMove = Actions.moveToAligned(pos.x, pos.y, Align.center, 0.2f);
        MoveToAction centerMove = Actions.moveToAligned(pos.x, pos.y, Align.center, 0.2f);
        MoveToAction rightMove = Actions.moveToAligned(pos.x, pos.y, Align.center, 0.2f);
        // The burst is chained after the center move. All three moves last 0.2s, so they arrive
        // together.
        RunnableAction burst = Actions.run(() -> spawnBurst(destroy, pos, uiGroup, second, centerActor));

        blockToActor.Run(destroy.get(0)).addAction(leftMove);
        // Indexes 0, 1 and 2 must exist; index 1 is the center.
        blockToActor.Run(destroy.get(1)).addAction(Actions.sequence(centerMove, burst));
        blockToActor.Run(destroy.get(2)).addAction(rightMove);
    }

    /** 对每个方块播放爆炸动画 */
    public final void destroyBlocks(List<Block> rm) {
        // Explosion only; no scoring and no model change.
        for (Block item : rm) blockToActor.Run(item).explode();
    }

    /** 按索引获取 BlockActor */
    public final BlockActor blockActorAt(int index) {
        // The index follows resolver order, which is also slot order.
        return blockToActor.Run(resolver.GetBlockModel(index));
    }

    /** 计算提示方块 */
    public List<Block> getHintBlocks() {
        return resolver.GetResolveToHint(boardSupplier.Run());
    }

    /**
     * 槽位动画：让指定 BlockActor 移动到槽位 i 的位置。
     *
     * <p>三个动作并行播放：移动到 (slotX[i], 30)，以及两个同时长的变换动作。
     *
     * <p>回调链（onFinish）：
     * <ul>
     *   <li>有 callbacks → 弹出 callback[0] 执行并移除</li>
     *   <li>无 callbacks → 执行 onFinish 并清空，表示动画完成</li>
     * </ul>
     *
     * <p><code>callbacks</code> 机制：若动画正在播放中（actor 已有 action），
     * 当前移动指令追加到 callbacks 链尾，动画完成后再执行 → 保证动画顺序。
     *
     * @param blockActor 要移动的 BlockActor
     * @param i          槽位索引（0~N-1），对应 slotX[i]
     * @param duration   动画时长（秒）
     */
    public void moveActorTo(BlockActor blockActor, int i, float duration)
    {
        // A center origin makes scaleTo and rotateTo act around the block's middle.
        blockActor.setOrigin(Align.center);
        // The Z index follows the slot, so later slots draw over earlier ones.
        blockActor.setZIndex(i);

        // 三段式动画叠加。
        Action move = Actions.parallel(
            Actions.moveTo(slotX[i], 30, duration, Interpolation.fastSlow),
            Actions.scaleTo(1, 1, duration),
            Actions.rotateTo(0, duration));

        // onFinish 回调：执行下一个 pending callback 或清空 onFinish。
        RunnableAction callback = Actions.run(() -> {
            // A queued move comes before onFinish, so the result is applied only after the last
            // queued move ends.
            if(blockActor.callbacks.size()>0)
            {
                // 有后续 callback → 弹出首个执行（链式动画）
                Runnable run=blockActor.callbacks.get(0);
                blockActor.callbacks.remove(run);
                // Running the popped entry adds the next move-and-callback sequence.
                run.run();
            }
            else
            {
                // 无后续 → 动画链完成。执行 onFinish（通常是 applyResult）并清空。
                Runnable run=blockActor.onFinish;
                // onFinish is cleared before it runs, so the actor already counts as idle inside
                // applyResult and tryClearBoard.
                blockActor.onFinish=null;
                if(run!=null)
                    run.run();
            }
        });

        // 若有正在执行的 action → 排队，等当前完成后再执行本轮移动。
        if(blockActor.getActions().size>0)
        {
            // A busy actor queues this move; the callback at the end of the current chain starts
            // it.
            blockActor.callbacks.add(()->{
                blockActor.addAction(Actions.sequence(move, callback));
            });
        }
        else // 否则直接执行。
        {
            // The sequence ends with callback, so any move queued later can follow it.
            blockActor.addAction(Actions.sequence(move, callback));
        }
    }

    /**
     * 消除结果反馈回调。<br/>经由 applyResult 在 onFinish 中调用。
     * <p>
     * 消除后更新 resolver list → 消除/传送动画与音效 → checkWin → tryClearBoard
     *
     * @param ret 消除结果，null = 卡住检测
     */
    public void onResolved(Resolve.Result ret)
    {
        if(ret!=null)
        {
            // Destroyed blocks leave the list before any animation, so the reflow indexes already
            // skip them.
            resolver.RemoveFromList(ret.destroy);

            if(ret.kind==0)
            {
                destroyGroup(ret.destroy);
            }
            if(ret.kind==1)
            {
                // The first destroyed block is the target; the other destroyed blocks and the
                // onBoard blocks fly into it. For destroy [A,B] and onBoard [C], the target is A
                // and the flyers are [B,C].
                List<Block> all=new ArrayList<>(ret.destroy);
                Block block= all.get(0);
                all.remove(block);

                notifyBlocks(ret.onBoard);
                all.addAll(ret.onBoard);
                teleportBlock(block,all);
                GAudio.i.PlaySound("teleport_in");
            }
            if(ret.kind==2)
            {
                // All destroyed blocks gather at the second one, which then pulls in the onBoard
                // blocks.
                notifyBlocks(ret.onBoard);
                teleportGroup(ret.destroy,ret.onBoard);
                GAudio.i.PlaySound("teleport_in");
            }

            // This is checked right after the animations start, because the win test reads model
            // state, not animation state.
            checkWin();
        }
        else
        {
            handleStuck();
        }

        // Runs on both paths and clears the slot once the board is empty.
        tryClearBoard();
    }

    /**
     * 重排槽内所有方块actor位置。
     * <p>所有方块以 moveDuration 时长移动到各自槽位。</p>
     */
    public void repositionAll()
    {
        for (int i = 0; i < resolver.Size(); i++)
        {
            // Blocks that are still animating queue this move instead of replacing the current
            // one.
            moveActorTo(blockActorAt(i), i, moveDuration);
        }
    }

    /** 槽满？ */
    public boolean isSlotFull() {
        return resolver.OutSlot();
    }

    /** 取出槽尾方块，从槽中移除并返回 */
    public Block popTail() {
        // If GetTail yields null, nothing is removed and null is returned. Only the model entry is
        // removed; the actor is not touched or reflowed.
        Block tail = resolver.GetTail();
        if (tail != null) resolver.Remove(tail);
        return tail;
    }

    /**
     * 将 block 加入槽内。
     */
    public void addBlock(Block block)
    {
        Group main = (Group) view.FindChild("main");
        BlockActor a=blockToActor.Run(block);

        // Keeping the transform lets the block start from where it sat on the board.
        Scene.AddActorKeepTransform(a,main);
        // The pre-move position is stored on the actor's view as px and py.
        a.view.SetParam("px", a.getX());
        a.view.SetParam("py", a.getY());

        int id = block.id;
        int i = resolver.GetNearestIndex(id);
        // A result of -1 appends the block instead of inserting it.
        if(i==-1)
        {
            // The target index is read before AddBlock, so with 3 blocks in slots 0 to 2 the new
            // block goes to slot 3.
            moveActorTo(a,resolver.Size(),firstMoveDuration);
            resolver.AddBlock(i,  block);
        }
        else
        {
            resolver.AddBlock(i,  block);

            // An insert shifts every block from i onward. Only the inserted one uses the longer
            // firstMoveDuration.
            for(int k=i;k<resolver.Size();k++)
            {
                // Inserting at 1 into 4 blocks moves index 1 with firstMoveDuration and indexes 2
                // to 4 with moveDuration.
                moveActorTo(blockActorAt(k),k,k==i? firstMoveDuration :moveDuration);
            }
        }

        // The result is computed now, with the model already updated, but it is applied later
        // through onFinish.
        Resolve.Result ret = resolver.Destroy(boardSupplier.Run());

        if(block.hide)
        {
            a.pop(block.id);
        }
        // Set after the moves are queued; a callback runs only after its move's duration, so it
        // finds this onFinish. Only the added block's actor carries the result.
        a.onFinish=()->{ applyResult(ret); };
    }

    /** 动画完成后应用消除结果 */
    private void applyResult(Resolve.Result ret)
    {
        // The only path from an animation's onFinish into onResolved.
        onResolved(ret);
    }

    /**
     * 磁铁方块 id
     */
    private Integer magnetIdValue()
    {
        // Given to the resolver as getMagnetID in reset.
        return 10000;
    }

    /**
     * 消除方块并重排槽位。
     */
    private void removeAndReflow(Block block)
    {
        // destroyBlock also schedules a reflow after 0.2s; this call moves the blocks right away.
        destroyBlock(block);
        repositionAll();
    }

    public void reset()
    {
        maxCombo = comboCount = 0;
        elapsed  = 0f;
        score    = 0;

        // A fresh Resolve starts with an empty slot model; the actors in main are cleared below to
        // match.
        resolver = new Resolve();
        resolver.getMagnetID = () -> magnetIdValue();

        // Both arguments are 0, so the UI shows the starting score.
        onScoreChanged.Run(score, score); // 通知 UI 初始分数值

        view.FindChild("main").clear()
            ;
        view.FindChild("btAdd").setTouchable(Touchable.enabled );
        view.FindIChild("btAdd").RunAction("on");
        // Eight equal columns: a width of 400 gives 50, so the slots sit at 0, 50, up to 350.
        float x=view.GetActor().getWidth() / 8f;
        slotX=new float[8];
        for(int i=0;i<8;i++)
        {
            slotX[i] = i * x;
        }
    }

    /** 移除方块并播放三消粒子特效 */
    private void spawnBurst(List<Block> destroy, Vector2 position, Group uiGroup, TextureRegion second, BlockActor centerActor) {
        for (Block item : destroy) {
            // The three actors are removed without exploding; the particle takes their place.
            blockToActor.Run(item).remove();
        }
        // The particle is parented to the root at the lifted meeting point.
        Particle particle = Pools.GetParticle("jiao", 3,
                                              position
                                                  .x, position.y, uiGroup);
        particle.SetSprite(1, second);
        // The sizes come from the center actor: a width of 100 gives 100 and 160.
        particle.SetSize(1,
                         centerActor.getWidth(), centerActor.getWidth() * 1.6f,
                         centerActor.getHeight(), centerActor.getHeight() * 1.6f);
        particle.Start(true);
    }
}
