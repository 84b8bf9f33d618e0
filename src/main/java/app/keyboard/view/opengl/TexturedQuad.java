/*
 * Draws one textured rectangle with OpenGL ES 2.0. The constructor expands four corners into two
 * triangles and copies positions and texture coordinates into native-order direct buffers. It also
 * compiles and links a small shader program that maps each vertex by the MVP matrix and samples
 * one texture. Each draw reads the current MatrixStack transform, so callers set that transform up
 * before calling it. Both the constructor and draw issue GL calls and need a current GL context,
 * such as a renderer's thread.
 */
package app.keyboard.view.opengl;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class TexturedQuad {
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private String fragmentSource;
    private String vertexSource;
    private int programId;
    private int positionLocation;
    private int texCoordLocation;
    private int mvpLocation;
    private int vertexCount = 0;

    /**
     * @param v4Vertices 四个顶点
     * @param texCoords  对应的纹理坐标
     */
    public TexturedQuad(float[][] v4Vertices, float[] texCoords) {
        // 由于OpenGL只绘制三角形图元,所以将四边形的两个三角形的顶点排列在一起
        this.vertexCount = 6;
        // The triangles use corners 0,1,2 and 0,2,3 and share the 0–2 diagonal, so texCoords must
        // hold six (s,t) pairs in that same vertex order.
        float[] newVertices = {v4Vertices[0][0], v4Vertices[0][1], v4Vertices[0][2],
                v4Vertices[1][0], v4Vertices[1][1], v4Vertices[1][2],
                v4Vertices[2][0], v4Vertices[2][1], v4Vertices[2][2],

                v4Vertices[0][0], v4Vertices[0][1], v4Vertices[0][2],
                v4Vertices[2][0], v4Vertices[2][1], v4Vertices[2][2],
                v4Vertices[3][0], v4Vertices[3][1], v4Vertices[3][2]};
        // 创建顶点buffer以通过OpenGL绘制
        // (顶点数据需要放到内存区域而不是数组,这样才能访问到)
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(newVertices.length * 4);
        // Native byte order lets GL read the floats as the device stores them; 18 floats × 4 bytes
        // take 72 bytes.
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        // put leaves the position at the end, so the next line rewinds it to 0 for GL to read from
        // the first vertex.
        vertexBuffer.put(newVertices);
        ((Buffer) vertexBuffer).position(0);
        
        // 创建纹理坐标的buffer
        ByteBuffer texCoordByteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
        texCoordByteBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = texCoordByteBuffer.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);

        // 顶点着色器的实现代码
        vertexSource = "uniform mat4 uMVPMatrix; \n" + "attribute vec3 aPosition;\n"
                + "attribute vec2 aTexCoor;\n" + "varying vec2 vTextureCoord;\n"
                + "//attribute vec4 aColor;\n"
                + "//varying  vec4 vColor;\n" + "void main()  {\n"
                + "    gl_Position = uMVPMatrix * vec4(aPosition,1);\n"
                + "    vTextureCoord = aTexCoor;\n"
                + "    //vColor = aColor;\n"
                + "}";
        // 片段着色器的实现代码
        fragmentSource = "precision mediump float;\n" + "varying vec2 vTextureCoord;\n"
                + "uniform sampler2D sTexture;\n" + "void main() {\n"
                + "   gl_FragColor = texture2D(sTexture, vTextureCoord);\n" + "}";
        // 创建着色器程序
        int fragmentShader;
        int vertexShader;
        int _programId = 0;
        // If compiling, creating or linking fails, _programId stays 0.
        vertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader != 0) {
            fragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
                    fragmentSource);
            if (fragmentShader != 0) {
                int program = GLES20.glCreateProgram();
                if (program != 0) {
                    // 绑定顶点和片段着色器
                    GLES20.glAttachShader(program, vertexShader);
                    ShaderUtils.checkGlError("glAttachShader");
                    GLES20.glAttachShader(program, fragmentShader);
                    ShaderUtils.checkGlError("glAttachShader");
                    // 链接程序
                    GLES20.glLinkProgram(program);
                    int[] link_status = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link_status, 0);
                    if (link_status[0] != GLES20.GL_TRUE) {
                        Log.e("TexturedQuad", "Could not link program: "
                                + GLES20.glGetProgramInfoLog(program));
                        GLES20.glDeleteProgram(program);
                    } else _programId = program;
                }
                // Shaders can be deleted once linked; GL only flags attached shaders for deletion
                // and frees them with the program.
                GLES20.glDeleteShader(fragmentShader);
            }
            GLES20.glDeleteShader(vertexShader);
        }
        programId = _programId; // 程序Id
        // Locations are looked up by the names in the shader sources above; a name the linker
        // dropped gives -1.
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition"); // 位置
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor"); // 纹理
        mvpLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix"); // 位置+缩放
    }

    /**
     * 绘制
     *
     * @param textureId 纹理id
     */
    public final void draw(int textureId) {// 使用制定的着色器程序
        GLES20.glUseProgram(programId);
        // Uploads whatever model matrix MatrixStack holds at this moment, combined with its view
        // and projection.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, MatrixStack.getMVPMatrix(), 0);
        // 顶点数组
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4,
                vertexBuffer);
        // 纹理坐标数组
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4,
                texCoordBuffer);
        // 启用顶点和纹理坐标数组
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        
        // The sTexture sampler is never set, so it keeps its default unit 0, which is why the
        // texture is bound on GL_TEXTURE0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        
        // Draws 6 vertices as two triangles; the attribute arrays stay enabled after return.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }
}
