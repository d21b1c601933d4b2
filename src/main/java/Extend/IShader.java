package Extend;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.Component;
import CalmeVo.GUIData.IChild.IActor;

import l.b.a.u.s.a;
import l.b.a.u.u.s_2;

public class IShader extends Component{
    public String name = "";

    private GDX.Func<s_2> getShader;

    /**
     * Refresh posts this to run later, so getShader stays null until it succeeds; any exception
     * also leaves it null and Draw then draws without a shader.
     */
    private void Init(){
        try{
            s_2.t = false;

            a context = GetActor().getStage().m0();
            String source = GDX.GetString(Assets.GetNode(name).url);

            s_2 shader = new s_2(context.v().g0(), source);
            this.getShader = () -> shader;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void UpdateValue(){
        IActor actor = GetIActor();

        s_2 shader = this.getShader.Run();
        for(String key : actor.GetParamMap().keySet()){
            // only uniform parameters are forwarded to the shader
            if(key.startsWith("u_")){
                // Every parameter whose key starts with "u_" is sent to the shader under that same
                // key, as a float defaulting to 0f.
                float value = actor.GetParam(key, 0f);
                shader.o0(key, value);
            }
        }
    }
    @Override
    public void Draw(a batch, float ppa, Runnable runnable) {
        // With no shader loaded, the wrapped drawing runs unchanged.
        if(this.getShader == null){
            runnable.run();
            return;
        }

        s_2 shader = this.getShader.Run();

        batch.i(shader);
        shader.B();
        // Values are pushed after B() and before the wrapped drawing, so that drawing sees the
        // current parameters.
        UpdateValue();
        runnable.run();
        batch.i(null);
    }

    @Override
    public void Refresh() {
        GDX.PostRunnable(this::Init);
    }
}
