package app.keyboard.view.opengl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The guide's theme carousel: an OpenGL ES 2.0 surface with a transparent background, drawn by its
 * ThemeRenderer. The renderer stores the surface's width/height ratio in aspectRatio.
 */
public class GuideThemeGLSurfaceView extends GLSurfaceView {
    public static float aspectRatio;
    private final ThemeRenderer renderer;

    public GuideThemeGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        // RGBA with a depth buffer, so the clear colour's alpha 0 lets the views behind show.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        renderer = new ThemeRenderer(context);
        setRenderer(renderer);
    }

    public ThemeRenderer getRenderer() {
        return renderer;
    }
}
