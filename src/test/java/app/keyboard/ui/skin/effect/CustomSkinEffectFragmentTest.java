package app.keyboard.ui.skin.effect;

import static app.keyboard.ui.skin.CustomSkinActivityTest.cell;
import static app.keyboard.ui.skin.CustomSkinActivityTest.showTab;
import static app.keyboard.ui.skin.CustomSkinActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;
import app.keyboard.ui.skin.CustomSkinActivityTest;
import app.keyboard.ui.sticker.StoreTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSkinEffectFragmentTest {
    @After
    public void tearDown() throws Exception {
        CustomSkinActivityTest.closeEditor();
    }

    @Test
    public void theFifthTabsStandInEffectGoesIntoTheSkin() throws Exception {
        CustomSkinActivity activity = CustomSkinActivityTest.openEditor().get();
        CustomSkinEffectFragment fragment = showTab(activity, 4);
        assertTrue(StoreTestSupport.waitFor(() -> fragment.page == 2));
        assertEquals(401, fragment.adapter.items.get(1).id);

        tap(cell((RecyclerView) fragment.getView().findViewById(R.id.vf), 1));
        StoreTestSupport.runStartedServices();
        assertTrue(StoreTestSupport.waitFor(() -> activity.skinParams.effectPath != null));
        assertTrue(activity.skinParams.effectPath.endsWith("effect/401/effect.png"));
        assertEquals(401, activity.favourIds.get(4));
    }
}
