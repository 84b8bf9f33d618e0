package com.android.inputmethod.latin;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;

import b.keyboard.R;

import app.keyboard.ui.MineActivity;
import app.keyboard.ui.achievement.AchievementChecker;
import app.keyboard.ui.achievement.AchievementData;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.listener.event.SettingsEvent;
import com.android.inputmethod.common.listener.event.TextEvent;
import com.android.inputmethod.common.quicktext.QuickTextPagerView;
import com.android.inputmethod.common.listener.event.SubtypeEvent;
import com.android.inputmethod.common.setting.ClipboardCollectListener;
import com.android.inputmethod.common.setting.SettingPageViewContainer;
import com.android.inputmethod.common.setting.petgame.popup.InputWordCounter;
import com.android.inputmethod.common.setting.petgame.popup.PetPopup;
import com.android.inputmethod.common.setting.petgame.popup.PetShowRunnable;
import com.android.inputmethod.common.utils.importantnotice.ImportantNoticeView;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.IntentUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.view.ResizeView;
import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.suggestions.SuggestionDictionary;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.AdditionalSubtypeUtils;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;
import com.android.inputmethod.latin.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keyboard.ui.setting.SettingTweaksActivity;

/**
 * The keyboard: the input method service. Its input view is the suggestion strip over the keys
 * (MainKeyboardView); a key's code comes to onCodeInput and goes to the editor through the
 * current InputConnection. Letters, space and punctuation are committed as text, -5 deletes
 * before the cursor, -1 shifts the letters for one letter, -14 goes back to the letters and enter
 * performs the editor's action or sends a new line. -11 shows the quick-text panel over the keys
 * (-20 builds it again), -14 takes it away, -24 opens the app. Other codes are not handled. The
 * strip's setting key shows the setting page over the keys (SettingPageViewContainer), and hides
 * it again; -14 takes it away too. A change of the editor's selection is posted as a TextEvent.
 * Once the strip has its size, the important notice strip may show above it (ImportantNoticeView).
 * The setting page's Theme item sends -17 (the page goes) and -16 (Mine opens on its themes); its
 * Resize item sends -19: the resize panel (ResizeView) over the keys, whose new height is stored as
 * the keyboard's height scale. The strip's selector key opens the page's selector. While the
 * service runs, text put on the system clipboard goes to the page's clipboard list.
 * <p>
 * -2 shows the digits and symbols (their -14 key goes back to the letters). Space-bar flings (-23,
 * -22) switch to the previous or next enabled language, as a pick in the language popup does. The
 * strip shows the current language's dictionary words for what is typed (SuggestionDictionary).
 */
public class LatinIME extends InputMethodService implements KeyboardActionListener, ResizeView.ResizeListener {
    public final Handler mHandler = new Handler();
    private View mInputView;
    private View mKeyboardArea;
    private SuggestionStripView mSuggestionStripView;
    private MainKeyboardView mMainKeyboardView;
    private KeyboardLayoutSet mKeyboardLayoutSet;
    private QuickTextPagerView mQuickTextView;
    private SettingPageViewContainer mSettingPageView;
    private InputWordCounter mInputWordCounter;
    private ImportantNoticeView mImportantNoticeView;
    private ResizeView mResizeView;
    private ClipboardCollectListener mClipboardCollectListener;
    private KeypressSound mKeypressSound;
    private final SuggestionDictionary mSuggestionDictionary = new SuggestionDictionary();

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.init(this);
        RichInputMethodManager.init();
        mInputWordCounter = new InputWordCounter(this);
        mKeypressSound = new KeypressSound(this);
        EventBus.getDefault().register(this);
        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipboardCollectListener = new ClipboardCollectListener(clipboardManager);
        clipboardManager.addPrimaryClipChangedListener(mClipboardCollectListener);
        mSuggestionDictionary.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(mClipboardCollectListener);
        mKeypressSound.release();
        unregisterReceiver(mSuggestionDictionary);
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        hideSettingPage();
        mInputView = getLayoutInflater().inflate(R.layout.input_view, null);
        mKeyboardArea = mInputView.findViewById(R.id.keyboard_area);
        mSuggestionStripView = (SuggestionStripView) mInputView.findViewById(R.id.suggestion_strip_view);
        mSuggestionStripView.setListener(this);
        mSuggestionStripView.setDictionary(mSuggestionDictionary);
        mSuggestionStripView.mHideSelfKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestHideSelf(0);
            }
        });
        mSuggestionStripView.mSettingKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSettingPageView != null && mSettingPageView.getParent() != null) {
                    hideSettingPage();
                } else {
                    showSettingPage();
                }
            }
        });
        mSuggestionStripView.mSelectorKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSettingPage();
                showSettingPage();
                mSettingPageView.onKeyboardAction(LatinIME.this, -10021);
            }
        });
        mMainKeyboardView = (MainKeyboardView) mInputView.findViewById(R.id.keyboard_view);
        mMainKeyboardView.setKeyboardActionListener(this);
        mMainKeyboardView.overlayContainer = (ViewGroup) mInputView;
        return mInputView;
    }

    @Override
    public void setInputView(View view) {
        super.setInputView(view);
        updateSoftInputWindowLayoutParameters();
    }

    @Override
    public void updateFullscreenMode() {
        super.updateFullscreenMode();
        updateSoftInputWindowLayoutParameters();
    }

    /**
     * The input view fills the window (outside fullscreen mode), so that views hosted over the keys
     * can reach above them; onComputeInsets leaves only the strip and the keys to take touches.
     */
    private void updateSoftInputWindowLayoutParameters() {
        final Window window = getWindow().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mInputView != null) {
            final int height = isFullscreenMode() ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            final View inputArea = window.findViewById(android.R.id.inputArea);
            inputArea.getLayoutParams().height = height;
            inputArea.requestLayout();
            mInputView.getLayoutParams().height = height;
            mInputView.requestLayout();
        }
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (mInputView == null || isFullscreenMode()) {
            return;
        }
        int keyboardTop = mInputView.getHeight() - mKeyboardArea.getHeight();
        if (mImportantNoticeView != null) {
            // The notice strip above the keys takes touches too.
            keyboardTop -= mImportantNoticeView.noticeHeight;
        }
        outInsets.contentTopInsets = keyboardTop;
        outInsets.visibleTopInsets = keyboardTop;
        outInsets.touchableInsets = Insets.TOUCHABLE_INSETS_CONTENT;
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        loadKeyboard(editorInfo);
        // Each time the keyboard comes up: the keyboard_bounced counter and the typing days.
        AchievementChecker.checkDayChange();
        // The theme applied since the keyboard last came up: its strip look and key sound.
        mSuggestionStripView.applyTheme(AddonKeyboardTheme.getInstance());
        mKeypressSound.load(AddonKeyboardTheme.getInstance().keypressSound);
    }

    /** A language picked in the language popup (its position already stored) shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtypeChanged(SubtypeEvent event) {
        if (mKeyboardLayoutSet != null) {
            loadKeyboard(getCurrentInputEditorInfo());
        }
    }

    private void loadKeyboard(EditorInfo editorInfo) {
        final Resources res = getResources();
        mKeyboardLayoutSet = new KeyboardLayoutSet.Builder(this, editorInfo)
                .setKeyboardGeometry(ResourceUtils.getDefaultKeyboardWidth(res),
                        ResourceUtils.getKeyboardHeight(res, Settings.getInstance().getCurrent()))
                .setSubtype(getCurrentSubtype())
                .build();
        mMainKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET));
        mSuggestionDictionary.load(getCurrentSubtype().getRawSubtype().getLocale());
        mSuggestionStripView.updateSuggestions();
        mInputWordCounter.active = PreferenceStore.getInstance().get("pet_game_enabled", true);
    }

    /**
     * The enabled subtype at the position chosen in the language popup (the first past the end),
     * or the system's current subtype while no language is enabled.
     */
    private RichInputMethodSubtype getCurrentSubtype() {
        final InputMethodSubtype[] enabledSubtypes = AdditionalSubtypeUtils.getEnableInputMethodSubtypes();
        if (enabledSubtypes.length == 0) {
            return RichInputMethodManager.getInstance().getCurrentSubtype();
        }
        final int position = Settings.readCurrentSubtypesPosition();
        return new RichInputMethodSubtype(enabledSubtypes[position >= enabledSubtypes.length ? 0 : position]);
    }

    /** A space-bar fling: the enabled language step places on, as a pick in the language popup. */
    private void switchLanguage(int step) {
        final InputMethodSubtype[] enabledSubtypes = AdditionalSubtypeUtils.getEnableInputMethodSubtypes();
        if (enabledSubtypes.length == 0) {
            return;
        }
        final int current = Settings.readCurrentSubtypesPosition();
        final int position = ((current >= enabledSubtypes.length ? 0 : current) + step + enabledSubtypes.length)
                % enabledSubtypes.length;
        Settings.writeCurrentSubtypesPosition(position);
        EventBus.getDefault().post(new SubtypeEvent(enabledSubtypes[position]));
        DictionaryInfoUtils.startDownloadDictionary(enabledSubtypes[position].getLocale());
    }

    /** Tells the popups shown over the keyboard that it has gone (SettingsEvent). */
    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        EventBus.getDefault().post(new SettingsEvent());
    }

    /** Called by the strip when it has its size: the notice strip shows when its turn has come. */
    public void showImportantNotice() {
        if (mImportantNoticeView == null) {
            mImportantNoticeView = ImportantNoticeView.create(this, (ViewGroup) mInputView);
        }
    }

    /** A tap on the notice: it goes, and the settings page of the suggestions opens. */
    public void showImportantNoticeContents() {
        destroyImportantNotice();
        final Intent intent = new Intent(this, SettingTweaksActivity.class);
        intent.putExtra("SETTING_PAGE", 10);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void destroyImportantNotice() {
        if (mImportantNoticeView != null) {
            mImportantNoticeView.hide();
            ((ViewGroup) mInputView).removeView(mImportantNoticeView.container);
            mImportantNoticeView = null;
        }
    }

    public View getSuggestionStripView() {
        return mSuggestionStripView;
    }

    public void onCodeInput(int primaryCode) {
        onCodeInput(primaryCode, -1, -1, false);
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
        // Every key press counts toward the taps achievement.
        AchievementData.load(AchievementChecker.TAPS).increment();
        if (x >= 0) {
            mKeypressSound.play();
        }
        switch (primaryCode) {
            case KeyboardKey.CODE_DELETE:
                deleteBeforeCursor();
                return;
            case KeyboardKey.CODE_SHIFT:
                final boolean shifted = mMainKeyboardView.getKeyboard().mElementId != KeyboardLayoutSet.ELEMENT_ALPHABET;
                mMainKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(shifted
                        ? KeyboardLayoutSet.ELEMENT_ALPHABET : KeyboardLayoutSet.ELEMENT_ALPHABET_MANUAL_SHIFTED));
                return;
            case KeyboardKey.CODE_SWITCH_ALPHA_SYMBOL:
                mMainKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_SYMBOLS));
                return;
            case KeyboardKey.CODE_LANGUAGE_PREVIOUS:
            case KeyboardKey.CODE_LANGUAGE_NEXT:
                switchLanguage(primaryCode == KeyboardKey.CODE_LANGUAGE_NEXT ? 1 : -1);
                return;
            case KeyboardKey.CODE_EMOJI:
            case KeyboardKey.CODE_QUICK_TEXT_REFRESH:
                showQuickTextView();
                return;
            case KeyboardKey.CODE_QUICK_TEXT_SETTINGS:
                final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            case KeyboardKey.CODE_ALPHABET:
                hideQuickTextView();
                hideSettingPage();
                mMainKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET));
                return;
            case KeyboardKey.CODE_ENTER:
                sendKeyChar('\n');
                return;
            case KeyboardKey.CODE_HIDE_SETTING_PAGE:
                hideSettingPage();
                return;
            case KeyboardKey.CODE_THEMES:
                final Bundle extras = new Bundle();
                extras.putInt("currentType", 1);
                IntentUtils.startActivity(this, MineActivity.class, extras);
                return;
            case KeyboardKey.CODE_RESIZE:
                showResizeView();
                return;
            default:
                break;
        }
        if (primaryCode > 0) {
            onTextInput(new String(Character.toChars(primaryCode)));
            if (primaryCode == KeyboardKey.CODE_SPACE) {
                countPetWord();
            }
            // A manual shift lasts for one letter.
            if (mMainKeyboardView.getKeyboard().mElementId == KeyboardLayoutSet.ELEMENT_ALPHABET_MANUAL_SHIFTED) {
                mMainKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET));
            }
        }
    }

    /** Shows the quick-text panel over the keys, built anew (an AppCompat theme for its tabs). */
    private void showQuickTextView() {
        hideQuickTextView();
        mQuickTextView = (QuickTextPagerView) LayoutInflater.from(new ContextThemeWrapper(this,
                R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.quick_text_panel, null);
        mMainKeyboardView.overlayContainer.addView(mQuickTextView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mMainKeyboardView.getHeight(), Gravity.BOTTOM));
        mQuickTextView.setup(this);
    }

    private void hideQuickTextView() {
        if (mQuickTextView != null) {
            mMainKeyboardView.overlayContainer.removeView(mQuickTextView);
            mQuickTextView = null;
        }
    }

    /**
     * Shows the setting page over the keys. The container is made once for the input view (it
     * keeps the weather header); each showing builds the page anew.
     */
    private void showSettingPage() {
        if (mSettingPageView == null) {
            mSettingPageView = new SettingPageViewContainer(this, null);
        }
        mMainKeyboardView.overlayContainer.addView(mSettingPageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mMainKeyboardView.getHeight(), Gravity.BOTTOM));
        mSettingPageView.showPage(this);
    }

    private void hideSettingPage() {
        if (mSettingPageView != null && mSettingPageView.getParent() != null) {
            mSettingPageView.reset();
            mMainKeyboardView.overlayContainer.removeView(mSettingPageView);
        }
    }

    /**
     * Shows the resize panel over the keys; the height goes from 0.5 to 1.2 times the default, the
     * range of the settings' keyboard height.
     */
    private void showResizeView() {
        onClose();
        final int defaultHeight = ResourceUtils.getDefaultKeyboardHeight(getResources());
        mResizeView = new ResizeView(this, mMainKeyboardView.getHeight(), defaultHeight / 2, defaultHeight * 6 / 5, this);
        mMainKeyboardView.overlayContainer.addView(mResizeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The keyboard takes the panel's height, stored as its height scale. */
    @Override
    public void onHeightChanged(int height) {
        AppPreferences.setKeyboardHeightScale((float) height / ResourceUtils.getDefaultKeyboardHeight(getResources()));
        loadKeyboard(getCurrentInputEditorInfo());
    }

    /** The resize panel goes. */
    @Override
    public void onClose() {
        if (mResizeView != null) {
            mMainKeyboardView.overlayContainer.removeView(mResizeView);
            mResizeView = null;
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // Subscribers only take the event as a cue to read the editor again; its text stays null.
        EventBus.getDefault().post(new TextEvent(null));
        // The strip shows what the text before the cursor gives, whatever moved the cursor.
        if (mSuggestionStripView != null) {
            mSuggestionStripView.updateSuggestions();
        }
    }

    /**
     * A word typed brings the pet nearer (pet game on): at the count's end it plays over the keys
     * and its popup, which opens the game, shows above the strip; a new count starts.
     */
    private void countPetWord() {
        if (!mInputWordCounter.active) {
            return;
        }
        if (--mInputWordCounter.wordCount <= 0) {
            mInputWordCounter.wordCount = InputWordCounter.randomTarget();
            ThreadPools.getInstance().getSingleExecutor().execute(new PetShowRunnable(mInputWordCounter, mMainKeyboardView));
            PetPopup.showOnSuggestionStrip(this);
        }
        mInputWordCounter.saveWordCount();
    }

    public void onTextInput(String text) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    /** Deletes the selection, else the character before the cursor (both halves of a surrogate
     * pair, such as an emoji). */
    private void deleteBeforeCursor() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (!TextUtils.isEmpty(ic.getSelectedText(0))) {
            ic.commitText("", 1);
            return;
        }
        final CharSequence before = ic.getTextBeforeCursor(2, 0);
        final boolean surrogatePair = before != null && before.length() == 2
                && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
        ic.deleteSurroundingText(surrogatePair ? 2 : 1, 0);
    }
}
