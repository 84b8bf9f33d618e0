/*
 * Exercises each tab of the QuickTextPagerView of a LatinIME shown for a ContentEditText inside an
 * activity. Emoji keys type text and fill the history page. Kaomoji fill a Recent page. GIFs from
 * the ContentServer are committed through the commit-content API as re-encoded cache files and
 * come back under Recent. A sticker pack on disk is committed as a PNG. The panel's backspace
 * repeats while held. openPanel sends CODE_EMOJI and takes the input view's last child. layout and
 * waitFor run the main looper, and every check that follows a background load goes through
 * waitFor.
 */
package com.android.inputmethod.common.quicktext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import app.keyboard.ui.sticker.StickerFiles;
import app.keyboard.ui.sticker.StoreTestSupport;

import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.KeyboardTestSupport;
import com.android.inputmethod.latin.LatinIME;

import com.android.inputmethod.common.quicktext.kaomoji.KaomojiPagerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickTextPagerViewTest {
    /**
     * Built again for each test in startInputViewForEditText.
     */
    private LatinIME ime;
    private ContentEditText editText;
    private ViewGroup inputView;

    /** An editor that takes GIFs as rich content, as a messaging app's does. */
    static class ContentEditText extends EditText implements InputConnectionCompat.OnCommitContentListener {
        /**
         * Each committed content URI in arrival order; the tests read index 0 for the first commit
         * and size() for the count.
         */
        final List<Uri> committed = new CopyOnWriteArrayList<>();

        ContentEditText(Context context) {
            super(context);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            // setContentMimeTypes tells the keyboard that this editor accepts image/gif, and the
            // wrapper passes commitContent calls to onCommitContent below.
            InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
            EditorInfoCompat.setContentMimeTypes(outAttrs, new String[]{"image/gif"});
            return InputConnectionCompat.createWrapper(inputConnection, outAttrs, this);
        }

        @Override
        public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
            // Only the URI is kept; returning true reports the content as accepted.
            committed.add(info.getContentUri());
            return true;
        }
    }

    @Before
    public void startInputViewForEditText() {
        ime = Robolectric.buildService(KeyboardTestSupport.ShownLatinIME.class).create().get();
        Activity activity = Robolectric.setupActivity(Activity.class);
        editText = new ContentEditText(activity);
        inputView = (ViewGroup) KeyboardTestSupport.startInputView(ime, editText);
        // The window that the system shows the input view in (pagers fill only in a window).
        ((ViewGroup) inputView.getParent()).removeView(inputView);
        activity.setContentView(inputView);
        // The first layout gives the keyboard its size before any test opens the panel.
        layout();
    }

    /**
     * Glide and FileProvider keep the folders they found for the process; each test has its own.
     */
    @After
    public void forgetTheAppFolders() throws ReflectiveOperationException {
        StoreTestSupport.tearDown();
    }

    @Test
    public void emojiKeyTypesAndEntersTheHistoryBackspaceDeletesAbcGoesBackToTheLetters() throws Exception {
        QuickTextPagerView panel = openPanel();
        final ViewPager emojiPager = panel.emojiView.findViewById(R.id.v7);
        // The emoji pages load off the main thread; a count above 1 means the add-on pages have
        // joined the history page.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emojiPager.getAdapter().getCount() > 1;
            }
        });
        // "always_first": the first add-on's page, after the history.
        assertEquals(1, emojiPager.getCurrentItem());
        // shownPage picks the page at the pager's scroll position; its child 0 is that page's
        // first emoji key.
        TextView key = (TextView) ((RecyclerView) shownPage(emojiPager)).getChildAt(0);
        key.performClick();
        // The editor holds exactly the key's text, so one click committed it once.
        assertEquals(key.getText().toString(), editText.getText().toString());

        // A single backspace click removes the whole emoji, even if its text is two UTF-16 chars.
        panel.findViewById(R.id.v3).performClick();
        assertEquals("", editText.getText().toString());
        // R.id.v4 closes the panel: it is detached, and the keyboard view is back on the alphabet
        // element.
        panel.findViewById(R.id.v4).performClick();
        assertNull(panel.getParent());
        MainKeyboardView keyboardView = inputView.findViewById(R.id.keyboard_view);
        assertEquals(KeyboardLayoutSet.ELEMENT_ALPHABET, keyboardView.getKeyboard().mElementId);

        // apply() updates the in-memory preferences at once, so the next open already starts on
        // page 0, the history.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putString("quick_text_tab_start", "history").apply();
        final ViewPager reopened = openPanel().emojiView.findViewById(R.id.v7);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reopened.getAdapter().getCount() > 1;
            }
        });
        assertEquals(0, reopened.getCurrentItem());
        // The history page's first key is the emoji typed earlier.
        assertEquals(key.getText(), ((TextView) ((RecyclerView) shownPage(reopened)).getChildAt(0)).getText());
    }

    @Test
    public void kaomojiTypesAndTheRecentTabKeepsOneHoldingCommas() {
        QuickTextPagerView panel = openPanel();
        // Tab 3 is kaomoji; after setCurrentItem(2), layout places page 2 at the scroll position
        // that shownPage looks for.
        panel.tabLayout.getTabAt(3).select();
        ViewPager kaomojiPager = panel.kaomojiView.findViewById(R.id.v7);
        kaomojiPager.setCurrentItem(2);
        layout();
        assertEquals("Sad", kaomojiPager.getAdapter().getPageTitle(2));
        RecyclerView labels = (RecyclerView) shownPage(kaomojiPager);
        TextView label = (TextView) labels.getChildAt(3);
        // The fourth label of the "Sad" page contains commas, and the recent list must still keep
        // it as one entry.
        assertEquals("(,,>﹏<,,)", label.getText().toString());
        label.performClick();
        assertEquals("(,,>﹏<,,)", editText.getText().toString());

        panel.findViewById(R.id.v4).performClick();
        // The panel opens again on the kaomoji tab, with the recent kaomoji first.
        KaomojiPagerAdapter adapter = openPanel().kaomojiAdapter;
        assertEquals("Recent", adapter.getPageTitle(0));
        // Exactly one recent value, equal to the whole kaomoji.
        assertEquals(Collections.singletonList("(,,>﹏<,,)"), adapter.categories.get(0).values);
    }

    @Test
    public void gifFromTheStandInIsCommittedReEncodedAndIsRecent() throws Exception {
        // The server is started before the panel opens, so the GIF pages load from it.
        StoreTestSupport.server();
        QuickTextPagerView panel = openPanel();
        panel.tabLayout.getTabAt(2).select();
        layout();
        assertEquals("Trending", panel.gifAdapter.getPageTitle(0));
        // the search for "happy": the stand-in's two happy GIFs, as pictures
        int happy = 0;
        // Scans titles from page 0 to find the index of the page titled "happy".
        while (!"happy".equals(panel.gifAdapter.getPageTitle(happy))) {
            happy++;
        }
        // With no smooth scroll the pager jumps at once, so the next layout puts that page at the
        // scroll offset.
        panel.gifPager.setCurrentItem(happy, false);
        layout();
        final RecyclerView gifs = shownPage(panel.gifPager).findViewById(R.id.quick_text_gif_list);
        // Waits for both GIF tiles, and for the second tile's image to have a drawable loaded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gifs.getChildCount() == 2 && ((ImageView) gifs.getChildAt(1).findViewById(R.id.quick_text_gif_image))
                        .getDrawable() != null;
            }
        });
        View tile = gifs.getChildAt(1);
        // The tile needs a non-zero size, because the tap point is its centre.
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        // a finger's tap on the tile
        float x = tile.getX() + tile.getWidth() / 2f;
        float y = tile.getY() + tile.getHeight() / 2f;
        // DOWN at 0 ms and UP at 50 ms at the same point are sent to the list rather than the
        // tile, so the list finds the item under the point.
        gifs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        gifs.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !editText.committed.isEmpty();
            }
        });
        Uri uri = editText.committed.get(0);
        // The URI's authority is the app's FileProvider.
        assertEquals("app.keyboard.fileprovider", uri.getAuthority());
        // GifEncodeTask's file in the cache, not the downloaded one.
        byte[] header = new byte[6];
        // The URI's last segment names the file in the IME's cache directory, and its first six
        // bytes are the GIF89a signature.
        new FileInputStream(new File(ime.getCacheDir(), uri.getLastPathSegment())).read(header);
        assertEquals("GIF89a", new String(header, "US-ASCII"));

        panel.findViewById(R.id.v4).performClick();
        panel = openPanel();
        // On reopening, the GIF tab puts Recent first, holding the one GIF sent.
        assertEquals("Recent", panel.gifAdapter.getPageTitle(0));
        panel.gifPager.setCurrentItem(0, false);
        layout();
        final RecyclerView recent = shownPage(panel.gifPager).findViewById(R.id.quick_text_gif_list);
        assertEquals(1, recent.getAdapter().getItemCount());
        // A tap on the recent GIF sends it again and reloads the list; a second tap does too.
        for (final int sent : new int[]{2, 3}) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Waits until the reloaded list has bound its single tile before tapping it
                    // again.
                    return recent.getChildCount() == 1;
                }
            });
            tile = recent.getChildAt(0);
            x = tile.getX() + tile.getWidth() / 2f;
            y = tile.getY() + tile.getHeight() / 2f;
            recent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            recent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // sent is the total number of commits: the first GIF counts as 1, so the two
                    // taps here bring the total to 2 and then 3.
                    return editText.committed.size() == sent;
                }
            });
            // the list reloads 10 ms after the tap and binds its tile again
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            layout();
        }
    }

    @Test
    public void downloadedStickerIsSent() throws Exception {
        // Writes a pack folder named 201 holding icon.png and 1.png, both the same 48 by 48 PNG.
        File pack = new File(StickerFiles.getUserDir(), "201");
        pack.mkdirs();
        Bitmap image = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pack, "icon.png")));
        image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pack, "1.png")));
        QuickTextPagerView panel = openPanel();
        // Tab 1 is stickers.
        panel.tabLayout.getTabAt(1).select();
        ViewPager stickerPager = panel.stickerView.findViewById(R.id.v7);
        // The own stickers first, then the pack.
        assertEquals(2, stickerPager.getAdapter().getCount());
        stickerPager.setCurrentItem(1);
        layout();
        ((RecyclerView) shownPage(stickerPager)).getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !editText.committed.isEmpty();
            }
        });
        assertTrue(editText.committed.get(0).getLastPathSegment().endsWith(".png"));
    }

    @Test
    public void heldBackspaceRepeatsUntilTheTouchIsCancelledAndALongTapDeletesOnce() {
        // Ten letters with the cursor at the end. Holding for 350 ms and then cancelling deletes
        // three letters (10 to 7), and the 500 ms idle afterwards deletes none.
        editText.setText("abcdefghij");
        editText.setSelection(10);
        View backspace = openPanel().findViewById(R.id.v3);
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350));
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 350, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("abcdefg", editText.getText().toString());

        // A tap held past the first repeat deletes one letter: its click sends no second one.
        backspace.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A 150 ms hold and then UP leave "abcdef": one letter fewer than "abcdefg".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        backspace.dispatchTouchEvent(MotionEvent.obtain(1000, 1150, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("abcdef", editText.getText().toString());
    }

    /**
     * Sends CODE_EMOJI through the IME, lays out, and returns the view added last to the input
     * view, which is the panel.
     */
    private QuickTextPagerView openPanel() {
        ime.onCodeInput(KeyboardKey.CODE_EMOJI);
        layout();
        return (QuickTextPagerView) inputView.getChildAt(inputView.getChildCount() - 1);
    }

    /** Runs the main looper (and waits for the loading threads) until the condition holds. */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 tries at 20 ms each (about 5 s), idling the main looper after each sleep. The
        // final assertTrue fails the test on timeout, and a layout follows.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
        layout();
    }

    /** The page that the pager shows (laid out where it has scrolled to). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scrollX is the one shown; if none
            // matches, for example before layout, an AssertionError is thrown.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Measures and lays out the input view through KeyboardTestSupport, then runs whatever tasks
     * the main looper has pending.
     */
    private void layout() {
        KeyboardTestSupport.layout(inputView);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
