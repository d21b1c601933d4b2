package Extend;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.Component;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class IShader extends Component{
    public String name = "";

    private GDX.Func<ShaderProgram> getShader;

    /**
     * Refresh posts this to run later, so getShader stays null until it succeeds; any exception
     * also leaves it null and Draw then draws without a shader.
     */
    private void Init(){
        try{
            ShaderProgram.pedantic = false;

            Batch batch = GetActor().getStage().getBatch();
            String source = GDX.GetString(Assets.GetNode(name).url);

            ShaderProgram shader = new ShaderProgram(batch.getShader().getVertexShaderSource(), source);
            // A later Refresh replaces the program, so the previous one is released.
            if (this.getShader != null) this.getShader.Run().dispose();
            this.getShader = () -> shader;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void UpdateValue(){
        IActor actor = GetIActor();

        ShaderProgram shader = this.getShader.Run();
        for(String key : actor.GetParamMap().keySet()){
            // only uniform parameters are forwarded to the shader
            if(key.startsWith("u_")){
                // Every parameter whose key starts with "u_" is sent to the shader under that same
                // key, as a float defaulting to 0f.
                float value = actor.GetParam(key, 0f);
                shader.setUniformf(key, value);
            }
        }
    }
    @Override
    public void Draw(Batch batch, float parentAlpha, Runnable runnable) {
        // With no shader loaded, the wrapped drawing runs unchanged.
        if(this.getShader == null){
            runnable.run();
            return;
        }

        ShaderProgram shader = this.getShader.Run();

        batch.setShader(shader);
        shader.bind();
        // Values are pushed after bind() and before the wrapped drawing, so that drawing sees the
        // current parameters.
        UpdateValue();
        runnable.run();
        batch.setShader(null);
    }

    @Override
    public void Refresh() {
        GDX.PostRunnable(this::Init);
    }
}
