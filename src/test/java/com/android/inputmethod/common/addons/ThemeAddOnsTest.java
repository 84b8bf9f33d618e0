/*
 * Covers AddonThemeUtils. Applying a theme id stores it as the keyboard theme in AppPreferences
 * and loads it into the AddonKeyboardTheme singleton. The second test checks that theme lists are
 * split into built-in, downloaded and custom groups by where their files lie. It creates a .file
 * entry and a skin folder with a preview file under StorageDirs.getRootDir(), so the downloaded
 * list and the custom list each find exactly one theme.
 */
package com.android.inputmethod.common.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThemeColors;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeAddOnsTest {
    @Test
    public void appliedThemeIsTheKeyboardsTheme() {
        // With a null package, the given id is both stored in AppPreferences and becomes the
        // loaded theme's id.
        AddonThemeUtils.applyTheme((CharSequence) "4b79eb32-b271-46eb-9218-451fbc12", null);
        assertEquals("4b79eb32-b271-46eb-9218-451fbc12", AppPreferences.getViviKeyboardThemeId());
        assertEquals("4b79eb32-b271-46eb-9218-451fbc12", AddonKeyboardTheme.getInstance().themeInfo.id);

        String pkg = AnyApplication.getContext().getPackageName();
        AddonThemeUtils.applyTheme("builtin_2", pkg);
        assertEquals("builtin_2", AppPreferences.getViviKeyboardThemeId());
        // When the app's own package is passed, the loaded theme's path is that package name.
        assertEquals(pkg, AddonKeyboardTheme.getInstance().themeInfo.path);
    }

    @Test
    public void findsBuiltInDownloadedAndCustomThemes() throws Exception {
        File root = StorageDirs.getRootDir();
        // A downloaded theme's id is this file's name without the ".file" suffix, as the
        // downloaded list check below shows.
        assertTrue(new File(root, "4b79eb32-b271-46eb-9218-451fbc7.file").createNewFile());
        File skin = new File(root, "skin1");
        // A custom theme is a folder holding its preview file, and the folder name becomes its id.
        assertTrue(skin.mkdirs() && ThemeColors.getPreviewFileInDir(skin).createNewFile());

        // The first group holds the built-in themes: the default theme comes first with index 1,
        // is not hidden and uses the app context. The last entry is the hidden "DefaultSkin".
        List<ThemeAddOn> builtIn = AddonThemeUtils.getThemeGroups().first();
        assertEquals(AddonThemeUtils.getDefaultThemeId(), builtIn.get(0).id);
        assertEquals(1, builtIn.get(0).index);
        assertTrue(builtIn.get(0).isBuiltIn() && !builtIn.get(0).hidden);
        assertEquals(AnyApplication.getContext(), builtIn.get(0).getPackageContext());
        ThemeAddOn editorBase = builtIn.get(builtIn.size() - 1);
        assertTrue(editorBase.hidden && "DefaultSkin".equals(editorBase.id));

        List<ThemeAddOn> downloaded = AddonThemeUtils.getExtraThemes();
        assertEquals(1, downloaded.size());
        assertEquals("4b79eb32-b271-46eb-9218-451fbc7", downloaded.get(0).id);
        // A file-based theme reports both isDownloaded and isDownloadedTheme, while the folder
        // theme below is custom and not downloaded.
        assertTrue(downloaded.get(0).isDownloaded() && downloaded.get(0).isDownloadedTheme());

        List<ThemeAddOn> custom = AddonThemeUtils.getMoreThemes();
        assertEquals(1, custom.size());
        assertEquals("skin1", custom.get(0).id);
        assertTrue(custom.get(0).isCustom());
        assertFalse(custom.get(0).isDownloaded());
    }
}
