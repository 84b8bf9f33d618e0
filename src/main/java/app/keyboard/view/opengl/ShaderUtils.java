/*
 * Compiles GLSL shader source and checks the GL error flag for the quad-drawing code. A compile
 * failure is logged, and a pending GL error becomes an exception.
 */
package app.keyboard.view.opengl;

import android.opengl.GLES20;
import android.util.Log;

// 编译链接类
public final class ShaderUtils {
    /**
     * 编译顶点着色器/片段着色器
     *
     * @param shaderType 着色器类型(GLES20.GL_VERTEX_SHADER/GLES20.GL_FRAGMENT_SHADER)
     * @param source     着色器的脚本
     * @return 着色器的id(0代表创建失败)
     */
    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source); // 加载着色器的脚本内容
            GLES20.glCompileShader(shader); // 编译
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) { // 若编译失败则删除此shader
                // The info log belongs to the shader object, so it is read before the shader is
                // deleted; callers then get 0, the same as when glCreateShader fails.
                StringBuilder log = new StringBuilder();
                log.append("Could not compile shader ");
                log.append(shaderType);
                log.append(":");
                log.append(GLES20.glGetShaderInfoLog(shader));
                Log.e("ShaderUtils", log.toString());
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    public static void checkGlError(String op) {
        // glGetError reports and clears one pending error, so a check made right after a call ties
        // that error to op.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            StringBuilder log = new StringBuilder();
            log.append(op);
            log.append(": glError ");
            log.append(error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
