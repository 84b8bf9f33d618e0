/*
 * Drives the custom skin editor under Robolectric's native graphics and saves a picture of it to
 * target/custom-skin-editor.png. The test opens the editor through CustomSkinActivityTest's
 * helper. It waits for the preview's layout and for a background cell's picture before taking the
 * shot, then samples two pixels to check that a key is drawn differently from the corner behind
 * it. The editor is closed after each test.
 */
package app.keyboard.ui.skin;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.keyboard.R;

import app.keyboard.ui.StartExample;
import app.keyboard.ui.sticker.StoreTestSupport;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomSkinEditorScreenshotTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones included, so each test opens its own editor.
        CustomSkinActivityTest.closeEditor();
    }

    /** Draws the editor as it opens into target/custom-skin-editor.png. */
    @Test
    public void editorDrawsThePreviewKeysOverTheBackground() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        // A zero width means the preview has not been laid out yet, so the pixel offsets below
        // would point at nothing.
        assertTrue(StoreTestSupport.waitFor(() -> activity.keyboardPreview.getWidth() > 0));
        // The background tab's list and the stand-in's pictures come in from other threads.
        RecyclerView backgrounds = (RecyclerView) activity.findViewById(R.id.vf);
        // Position 3 is the first background after the three fixed cells; waiting until its sw
        // image holds a BitmapDrawable keeps the shot from catching an empty cell.
        assertTrue(StoreTestSupport.waitFor(() -> backgrounds.findViewHolderForAdapterPosition(3) != null
                && ((ImageView) backgrounds.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.sw))
                        .getDrawable() instanceof BitmapDrawable));
        Bitmap shot = StartExample.shoot(activity, new File("target", "custom-skin-editor.png"));
        int[] at = new int[2];
        activity.keyboardPreview.getLocationInWindow(at);
        // The q key's middle against the gap left of it.
        int keyWidth = activity.keyboardPreview.getWidth() / 10;
        assertNotEquals(shot.getPixel(at[0] + keyWidth / 2, at[1] + 20), shot.getPixel(at[0] + 1, at[1] + 1));
    }
}
