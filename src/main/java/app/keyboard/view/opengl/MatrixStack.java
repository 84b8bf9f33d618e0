/*
 * Holds one static model, camera and projection transform for the GL drawing code. Callers set the
 * projection and camera when the surface size changes and reset the model matrix each frame. They
 * then translate, rotate, push and pop copies of it, and each draw reads the combined matrix.
 */
package app.keyboard.view.opengl;

import android.opengl.Matrix;

public final class MatrixStack {
    static int stackDepth = -1;
    static float[][] matrixStack = new float[10][16]; //最多可以储存10个不同模型矩阵的专用池
    private static float[] projectionMatrix = new float[16]; //投影矩阵
    private static float[] viewMatrix = new float[16]; //摄像机视点矩阵
    private static float[] mvpMatrix = new float[16]; //最终变换矩阵
    private static float[] modelMatrix; //模型变换矩阵

    public static void loadIdentity() {
        modelMatrix = new float[16];
        // A zero-degree rotation writes the identity matrix.
        Matrix.setRotateM(modelMatrix, 0, 0, 1, 0, 0);
    }

    public static void pushMatrix() {
        // The first push lands in slot 0, and only ten slots exist, so at most ten matrices can be
        // saved at once.
        stackDepth++;
        for (int i = 0; i < 16; i++) matrixStack[stackDepth][i] = modelMatrix[i];
    }

    public static void popMatrix() {
        for (int i = 0; i < 16; i++) modelMatrix[i] = matrixStack[stackDepth][i];
        stackDepth--;
    }

    public static void translate(float x) {
        Matrix.translateM(modelMatrix, 0, 0, 0, x);
    }

    public static void rotate(float angle, float x, float y) {
        Matrix.rotateM(modelMatrix, 0, angle, x, y, 0);
    }

    public static void setLookAt() {
        Matrix.setLookAtM(viewMatrix, 0, 0, 1.5f, 4.0f, 0f, 0f, 0f, 0f, 1.0f,
                0.0f);
    }

    public static void setFrustum(float left, float right) {
        // 参数 left: 近截面左侧坐标
        // 参数 right: 近截面右侧坐标
        Matrix.frustumM(projectionMatrix, 0, left, right, -1, 1, 1.7f, 10);
    }

    public static float[] getMVPMatrix() {
        float[] viewModelMatrix = new float[16];
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // The result is projection × view × model, written into one shared array that the next
        // call overwrites.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);
        return mvpMatrix;
    }
}
