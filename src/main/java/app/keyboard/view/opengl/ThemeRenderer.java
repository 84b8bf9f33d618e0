/*
 * Renders a ring of six translucent rounded cards with OpenGL ES 2.0 and animates it opening and
 * turning. onSurfaceCreated builds the quads and textures, and onSurfaceChanged sets the
 * projection and camera in MatrixStack. onDrawFrame places each card by rotating it about a shared
 * vertical axis, then steps the animation. Once spinning is set, it waits 20 frames, spreads the
 * cards, pauses, and turns the ring by spinDirection cards, reporting through UpdateListener.
 */
package app.keyboard.view.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ScreenUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ThemeRenderer implements GLSurfaceView.Renderer {
    public String label;
    public Context context;
    /**
     * Ring rotation in degrees about the vertical axis; after each spin step it is kept in (0,
     * 360].
     */
    public float angle = 0.0F;
    public boolean spinning = false;
    private UpdateListener listener;
    private TexturedQuad centerQuad;
    private TexturedQuad leftFarQuad;
    private TexturedQuad leftOuterQuad;
    private TexturedQuad leftInnerQuad;
    private TexturedQuad rightInnerQuad;
    private TexturedQuad rightOuterQuad;
    /**
     * Only slots 1 and 7 to 11 receive textures; slot 1 is the center card.
     */
    private int[] textureIds = new int[12];
    /**
     * A 2 × 1.26 card in the plane z = -1; its ratio of about 1.587 matches the 1440 × 908 card
     * textures.
     */
    private float[][] quadVertices = {
            {1.0f, 0.63f, -1.0f},    //右上
            {-1.0f, 0.63f, -1.0f},    //左上
            {-1.0f, -0.63f, -1.0f},    //左下
            {1.0f, -0.63f, -1.0f}    //右下
    };
    /**
     * Six (s,t) pairs in TexturedQuad's vertex order; t is 0 at the top because the bitmap's first
     * row is uploaded as t = 0.
     */
    private float[] quadTexCoords = {
            1.0f, 0.0f,    // 图片右上
            0.0f, 0.0f,    // 左上
            0.0f, 1.0f,    // 左下
            1.0f, 0.0f,    // 右上
            0.0f, 1.0f,    // 左下
            1.0f, 1.0f    // 右下
    };
    /**
     * drawQuad turns a card by offset × spacing degrees, so at the final value of 100 the cards
     * sit 60 degrees apart.
     */
    private int spacing; // 横向间隔
    /**
     * Counts 40 frames of pause between spreading and spinning.
     */
    private float zoomProgress;
    private int frameCounter = 0;    // 累计刷新帧数
    private int frameLimit = 20;    // 转场刷新最小帧数
    private float spinDistance;
    /**
     * The spin ends after |spinDirection| × 60 degrees, that many card steps.
     */
    private int spinDirection;    // 转向
    private float wobblePhase;  //摇晃动画的角度
    private boolean readyNotified = false;

    public ThemeRenderer(Context context) {
        this.context = context;
    }

    public final void setOnUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // 清除屏幕和深度缓存
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Every frame starts from the identity model matrix, so transforms don't pile up across
        // frames.
        MatrixStack.loadIdentity();

        // 设置混合模式开启
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Pushes the whole ring back by 0.9 and saves that base matrix; the popMatrix after
        // drawing restores it, which keeps MatrixStack's static depth balanced each frame.
        MatrixStack.translate(-0.9f);
        MatrixStack.pushMatrix();
        MatrixStack.translate(0f);

        MatrixStack.translate(-1.0f);
        MatrixStack.translate(1);
        // Translating by -(1 + √3), rotating and translating back turns the ring about a
        // horizontal axis behind the cards, tilting it by 3·sin(wobblePhase), at most ±3 degrees.
        MatrixStack.translate(-1 - (float) Math.sqrt(3));
        MatrixStack.rotate(3 * (float) Math.sin(wobblePhase), 1, 0);
        MatrixStack.translate(1 + (float) Math.sqrt(3));
        // Turns the ring about its vertical axis, √3 + 0.1 behind each card plane; since a hexagon
        // with side 2 has apothem √3, six width-2 cards 60 degrees apart close into a hexagon with
        // small gaps.
        MatrixStack.translate(-1 - (float) Math.sqrt(3) - 0.1f);
        MatrixStack.rotate(angle, 0, 1);
        MatrixStack.translate(1 + (float) Math.sqrt(3) + 0.1f);

        // 按当前角度决定各卡片的绘制顺序
        if ((angle >= 0 && angle <= 30) || (angle > 330 && angle <= 360)) {
            // With spacing 0 all six cards overlap at the front, so only the center card is drawn.
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
                centerQuad.draw(textureIds[1]);
            }
        } else if (angle > 30 && angle <= 90) {
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
                centerQuad.draw(textureIds[1]);
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);

            }
        } else if (angle > 90 && angle <= 150) {
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
                centerQuad.draw(textureIds[1]);
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
            }
        } else if (angle > 150 && angle <= 210) {
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
                centerQuad.draw(textureIds[1]);
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
            }
        } else if (angle > 210 && angle <= 270) {
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                centerQuad.draw(textureIds[1]);
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
            }
        } else if (angle > 270 && angle <= 330) {
            if (spacing == 0) centerQuad.draw(textureIds[1]);
            else {
                drawQuad(-spacing, leftInnerQuad, textureIds[7], 0.6f);
                drawQuad(-spacing, leftOuterQuad, textureIds[8], 1.2f);
                drawQuad(-spacing, leftFarQuad, textureIds[9], 1.8f);
                centerQuad.draw(textureIds[1]);
                drawQuad(spacing, rightOuterQuad, textureIds[10], 1.2f);
                drawQuad(spacing, rightInnerQuad, textureIds[11], 0.6f);
            }
        }
        MatrixStack.popMatrix();

        // frameCounter advances only while spinning and stops at 20; after that the animation
        // below runs every frame even if spinning is cleared.
        if (spinning && frameCounter < frameLimit) frameCounter++;

        if (frameCounter == frameLimit) {
            // At 0.015 radians per frame, one full sway takes about 419 frames.
            wobblePhase += 0.015;
            if (wobblePhase > 2 * Math.PI) wobblePhase -= 2 * Math.PI;
            // 先展开间隔
            if (spacing < 100) spacing += 10;
            else if (zoomProgress < 40) zoomProgress += 1;
            else if (spinDistance < Math.abs(spinDirection) * 60) {
                // The phases run in order: spacing reaches 100 in 10 frames, zoomProgress counts
                // 40 frames, then the ring spins for 20 frames. For example, spinDirection 2 turns
                // 6 degrees per frame, 120 degrees in all.
                spinDistance += Math.abs(spinDirection) * 3;
                angle += spinDirection * 3;
                // 矫正
                angle %= 360;
                // Java's % keeps the sign, and this step maps the result into (0, 360]; for
                // example, 357 + 6 = 363 becomes 3, and 360 becomes 0 and then 360 again.
                if (angle <= 0) angle += 360;
            }
            // 转完后通知监听器
            if (spinDistance == Math.abs(spinDirection) * 60) {
                // spinDistance sums exact multiples of 3, so the float equality is met at the end;
                // adding 1 breaks it, so onAnimationEnd fires once.
                if (listener != null) listener.onAnimationEnd();
                spinDistance += 1;
            }
        }

        // 关闭混合模式
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * @param gl     GL
     * @param width  宽度
     * @param height 高度
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // 计算宽高比
        float ratio = (float) width / height;
        GuideThemeGLSurfaceView.aspectRatio = ratio;
        // The near plane spans ±ratio horizontally and ±1 vertically; for example, a 1080 × 720
        // surface gives ratio 1.5.
        MatrixStack.setFrustum(-ratio, ratio);
        MatrixStack.setLookAt();
        MatrixStack.loadIdentity();
    }

    /**
     * @param gl     GL
     * @param config EGLConfig
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 设置透明清除色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // All six quads share one geometry; their places on the ring come only from drawQuad's
        // rotations.
        centerQuad = new TexturedQuad(quadVertices, quadTexCoords);
        leftInnerQuad = new TexturedQuad(quadVertices, quadTexCoords);
        leftOuterQuad = new TexturedQuad(quadVertices, quadTexCoords);
        leftFarQuad = new TexturedQuad(quadVertices, quadTexCoords);
        rightOuterQuad = new TexturedQuad(quadVertices, quadTexCoords);
        rightInnerQuad = new TexturedQuad(quadVertices, quadTexCoords);

        // 启用深度检测
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        
        // 生成一个纹理编号
        int[] texId1 = new int[1];
        // Slot 1 holds the center card, built from a drawable; slots 7 to 11 get plain cards from
        // createTexture.
        GLES20.glGenTextures(1, texId1, 0);
        textureIds[1] = texId1[0];
        
        // 绑定编号上去
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1]);
        
        // In OpenGL ES 2.0 a non-power-of-two texture needs CLAMP_TO_EDGE wrapping and a
        // minification filter without mipmaps, which these settings give.
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ra);
        
        // 在原图下面画一个圆角矩形衬底
        Bitmap bIcon = bitmap;
        int desiredImageWidth = bIcon.getWidth();
        int desiredImageHeight = bIcon.getHeight();
        
        int offset = 0;
        
        int w = desiredImageWidth + offset, h = desiredImageHeight + offset;
        Bitmap bitmapCopy = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCopy);
        
        RectF rect = new RectF(new Rect(0, 0, desiredImageWidth, desiredImageHeight));
        float radius = ScreenUtils.dpToPx(context, 15f);
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(0xffffffff);
        iconPaint.setAlpha(242);
        // The underlay is near-opaque white (alpha 242 of 255) with corners rounded by 15 dp
        // converted to pixels.
        canvas.drawRoundRect(rect, radius, radius, iconPaint);
        
        // 给图标着色
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // SRC_ATOP paints the tint only where the icon has pixels and keeps the icon's alpha, so
        // its shape becomes one color.
        ColorFilter mColorFilter = new PorterDuffColorFilter(0xff4d4870, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(mColorFilter);
        paint.setAlpha(242);
        canvas.drawBitmap(bIcon, 0, 0, paint);
        
        // 将位图加载到纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapCopy, 0);
        
        // texImage2D copies the pixels into the texture, so the bitmap can be recycled right
        // after.
        bitmapCopy.recycle();
        
        createTexture(7);
        createTexture(8);
        createTexture(9);
        createTexture(10);
        createTexture(11);

        // 禁用背面剔除
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // onReady fires only on the first surface creation, although this method runs again
        // whenever the surface is recreated; the spin turns the ring by one to six cards, once.
        if (!readyNotified) {
            spinDirection = 1 + (int) (Math.random() * 6);
            readyNotified = true;
            if (listener != null) listener.onReady();
        }
    }

    /**
     * @param id 纹理数组下标
     */
    private void createTexture(int id) {
        // 生成纹理
        int[] texId = new int[1];
        // Each call makes one plain card texture, a 1440 × 908 white rounded rectangle at alpha
        // 0xcc, about 80 percent.
        GLES20.glGenTextures(1, texId, 0);

        textureIds[id] = texId[0];

        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[id]);
        // 设置过滤参数
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf
                (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // 创建位图并在画布上绘制图像的代码
        Bitmap bitmap = Bitmap.createBitmap
                (1440, 908, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RectF rect = new RectF
                (new Rect(0, 0, 1440, 908));
        float radius = ScreenUtils.dpToPx(context, 15f);
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(0xccffffff);
        canvas.drawRoundRect(rect, radius, radius, iconPaint);
        
        // Uploads to whichever texture is bound, so the bind above must come first.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    /**
     * Turns a card by offset × sign degrees about the same ring axis used in onDrawFrame, then
     * restores the matrix. For example, leftFar at spacing 100 turns -180 degrees.
     */
    private static void drawQuad(int sign, TexturedQuad quad, int textureId, float offset) {
        MatrixStack.pushMatrix();
        MatrixStack.translate(-1 - (float) Math.sqrt(3) - 0.1f);
        MatrixStack.rotate(offset * sign, 0, 1);
        MatrixStack.translate(1 + (float) Math.sqrt(3) + 0.1f);
        quad.draw(textureId);
        MatrixStack.popMatrix();
    }

    /**
     * onReady follows the first surface creation, and onAnimationEnd follows the end of the spin;
     * both run on the render thread.
     */
    public interface UpdateListener {
        void onReady();

        void onAnimationEnd();
    }
}
