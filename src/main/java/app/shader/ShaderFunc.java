/*
 * Callback holding a ShaderProgram: each Run passes it to IShader.wrapShader and returns the held
 * program itself, not any wrapper.
 */
package app.shader;

import Extend.IShader;

import CalmeVo.GDX;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class ShaderFunc implements GDX.Func {
   public final ShaderProgram shader;

   public ShaderFunc(ShaderProgram shader) {
      this.shader = shader;
   }

   @Override
   public final Object Run() {
      IShader.wrapShader(shader);
      return shader;
   }
}
