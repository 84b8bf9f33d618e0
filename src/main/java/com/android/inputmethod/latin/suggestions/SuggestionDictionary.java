package com.android.inputmethod.latin.suggestions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The words of the current language's downloaded dictionary (DictionaryInfoUtils.getDictPath, one
 * word a line; a region's language's dictionary where the region has none), read off the main
 * thread. The dictionary pack's broadcast (ACTION_NEW_DICT: a dictionary landed) reads them
 * again. Once read, the strip shows the words for what is typed.
 */
public final class SuggestionDictionary extends BroadcastReceiver {
    public static final String ACTION_NEW_DICT = "com.vivi.anysoft.keyboard.inputmethod.dictionarypack.newdict";
    private static final int MAX_SUGGESTIONS = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mLocale;
    private List<String> mWords = Collections.emptyList();
    SuggestionStripView mStripView;

    public void register(Context context) {
        final IntentFilter filter = new IntentFilter(ACTION_NEW_DICT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /** Reads the locale's dictionary, unless it is the one already read. */
    public void load(String locale) {
        if (!locale.equals(mLocale)) {
            mLocale = locale;
            read();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mLocale != null) {
            read();
        }
    }

    private void read() {
        final String locale = mLocale;
        ThreadPools.getInstance().getSingleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<String> words = readWords(locale);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWords = words;
                        if (mStripView != null) {
                            mStripView.updateSuggestions();
                        }
                    }
                });
            }
        });
    }

    private static List<String> readWords(String locale) {
        File file = DictionaryInfoUtils.getDictPath(locale);
        if (!file.isFile()) {
            file = DictionaryInfoUtils.getDictPath(locale.split("_")[0]);
        }
        final String text = file.isFile() ? IoUtils.readText(file) : null;
        final List<String> words = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (line.trim().length() > 0) {
                    words.add(line.trim());
                }
            }
        }
        return words;
    }

    /**
     * Up to three words that begin with the typed word (in any case), its letters kept as typed;
     * with nothing typed, the dictionary's first words.
     */
    List<String> getSuggestions(String typedWord) {
        final List<String> suggestions = new ArrayList<>();
        for (String word : mWords) {
            if (suggestions.size() == MAX_SUGGESTIONS) {
                break;
            }
            if (word.regionMatches(true, 0, typedWord, 0, typedWord.length())) {
                suggestions.add(typedWord + word.substring(typedWord.length()));
            }
        }
        return suggestions;
    }
}
