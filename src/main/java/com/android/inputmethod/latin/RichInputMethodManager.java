package com.android.inputmethod.latin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.common.AnyApplication;

import java.util.List;

/**
 * This keyboard's input method as the system sees it: its subtypes (res/xml/method.xml) and the
 * one in use. init() must run before getInstance() is used.
 */
public final class RichInputMethodManager {
    private static RichInputMethodManager sInstance;

    private final InputMethodManager mImm;
    private final InputMethodInfo mInputMethodInfoOfThisIme;

    private RichInputMethodManager(Context context) {
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodInfoOfThisIme = getInputMethodInfoOfThisIme(context);
    }

    public static void init() {
        sInstance = new RichInputMethodManager(AnyApplication.getContext());
    }

    public static RichInputMethodManager getInstance() {
        return sInstance;
    }

    /**
     * Read from this package's own input method declaration, the way the system reads it.
     */
    public static InputMethodInfo getInputMethodInfoOfThisIme(Context context) {
        final Intent intent = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        final List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(intent, PackageManager.GET_META_DATA);
        try {
            return new InputMethodInfo(context, services.get(0));
        } catch (Exception e) {
            // method.xml is built into this package, so a parse error is a build fault.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system's current subtype when it is one of this keyboard's, else this keyboard's first
     * subtype.
     */
    public InputMethodSubtype getCurrentInputMethodSubtype() {
        final InputMethodSubtype current = mImm.getCurrentInputMethodSubtype();
        for (int i = 0; i < mInputMethodInfoOfThisIme.getSubtypeCount(); i++) {
            if (mInputMethodInfoOfThisIme.getSubtypeAt(i).equals(current)) {
                return current;
            }
        }
        return mInputMethodInfoOfThisIme.getSubtypeAt(0);
    }

    public RichInputMethodSubtype getCurrentSubtype() {
        return new RichInputMethodSubtype(getCurrentInputMethodSubtype());
    }
}
