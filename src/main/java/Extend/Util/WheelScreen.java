/*
 * Popup for a lucky-spin wheel whose reward slots are each delAngle degrees apart. SetReward fills
 * one slot's image and amount. Spin hides the close button and sets the "spin" rotate action so
 * the wheel lands on the chosen slot after 8 to 12 full turns. When the spin ends, onSpinEnd runs
 * the caller's callback, shows the close button again and clears the wheel's actions, which also
 * removes the tick-sound action that WheelSound added.
 */
package Extend.Util;

import CalmeVo.GAudio;
import CalmeVo.GUIData.IAction.IRotate;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Ref;
import CalmeVo.Screens.Popup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WheelScreen extends Popup {
    private final float delAngle;
    private final IActor iWheel;

    public WheelScreen(float delAngle) {
        super("LuckySpin");
        this.delAngle = delAngle;
        overlay.getColor().a = .9f;

        iWheel = FindIActor("wheel");
        AddClick("btClose", this::Hide);
    }

    // Plays a tick sound each time the wheel passes another slot.
    private void WheelSound() {
        Actor wheel = iWheel.GetActor();
        Ref<Float> wheelAngle = new Ref<>(0f);
        wheel.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (Math.abs(wheel.getRotation() - wheelAngle.Get()) > delAngle) {
                    GAudio.i.PlaySingleSound("wheel_pap", .04f);

                    // Snaps the reference angle to the last slot boundary, so the next tick sounds
                    // only after the wheel crosses another boundary.
                    int step = (int) (wheel.getRotation() / delAngle);
                    wheelAngle.Set(step * delAngle);
                }
                // Returning false keeps this action alive until onSpinEnd clears the wheel's
                // actions.
                return false;
            }
        });
    }

    private void onSpinEnd(Runnable runnable, IActor actor) {
        runnable.run();
        FindActor("btClose").setVisible(true);

        iWheel.GetActor().clearActions();
    }

    public void SetReward(int index, String atlasReg, int value) {
        IGroup giftList = FindIGroup("wheel");
        IGroup igr = giftList.FindIGroup("gift" + index);
        igr.FindIImage("img").SetTexture(atlasReg);
        igr.FindILabel("lb").SetText("+" + value);
    }

    public void Spin(int index, Runnable runnable) {
        FindActor("btClose").setVisible(false);
        // Target is slot index times delAngle, turned backwards, plus a random offset within 0.45
        // of a slot each way, e.g. delAngle 45 and index 2 give -90 plus or minus up to 20.25.
        final float angle = 0 - delAngle * index + 0 + MathUtils.random(-delAngle / 2, +delAngle / 2) * 0.9f;     //margin(0.9f)
        final int quaRotation = MathUtils.random(8, 12);
        // The integer form of MathUtils.random is inclusive, so the duration is either 5 or 6
        // seconds.
        final float time = MathUtils.random(5, 6);

        IRotate acRotate = iWheel.acList.GetIMulti("spin").FindIAction("rotate", IRotate.class);
        // The cast drops the angle's fraction before it is added to the whole turns.
        acRotate.angle = quaRotation * 360 + (int) angle;
        acRotate.SetDuration(time);

        iWheel.acList.GetIMulti("spin").SetIRun("run", iWheel -> onSpinEnd(runnable, iWheel));

        iWheel.GetActor().setRotation(GetSmallAngle(iWheel.GetActor().getRotation()));
        iWheel.RunAction("spin");

        WheelSound();
    }

    // Reduces the angle to within one full turn.
    private float GetSmallAngle(float angle) {
        // The integer cast truncates toward zero and keeps the sign, e.g. 750 gives 30 and -400
        // gives -40.
        return angle - (int) (angle / 360) * 360;
    }
}
