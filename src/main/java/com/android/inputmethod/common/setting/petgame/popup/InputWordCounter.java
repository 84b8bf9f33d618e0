/*
 * Holds a word count for the pet game, read from PreferenceStore at construction and written back
 * by saveWordCount. A stored value of 0 is treated as unset and replaced with a fresh random
 * target.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.latin.LatinIME;

import java.util.Random;

public final class InputWordCounter {
    public boolean active;
    public LatinIME ime;
    public int wordCount;

    public InputWordCounter(LatinIME ime) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        this.ime = ime;
        this.wordCount = preferenceStore.get("game_input_word_count",
                0);
        if(wordCount == 0){
            wordCount = randomTarget();
        }
    }

    public final void saveWordCount() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.put("game_input_word_count", wordCount);
    }

    public static int randomTarget() {
        // nextInt(500) gives 0 to 499, so the targets range from 1000 to 1499 inclusive.
        return new Random().nextInt(500)+1000;
    }
}
