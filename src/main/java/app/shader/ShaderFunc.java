package app.shader;

import Extend.IShader;

import CalmeVo.GDX;

import l.b.a.u.u.s_2;

/**
 * Run hands the held value to IShader.wrapShader and returns that same object.
 */
public final class ShaderFunc implements GDX.Func {
   public final s_2 shader;

   public ShaderFunc(s_2 shader) {
      this.shader = shader;
   }

   @Override
   public final Object Run() {
      s_2 shader = this.shader;
      IShader.wrapShader(shader);
      return shader;
   }
}
