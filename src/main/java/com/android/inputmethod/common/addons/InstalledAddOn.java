package com.android.inputmethod.common.addons;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * An installed package, other than this app, that is an add-on of some kind: it holds the resource
 * that marks that kind (looked up by name, 0 meaning absent). The context reads its resources.
 */
public final class InstalledAddOn {
    public final ApplicationInfo info;
    public final Context packageContext;

    private InstalledAddOn(ApplicationInfo info, Context packageContext) {
        this.info = info;
        this.packageContext = packageContext;
    }

    /**
     * The installed packages that hold the resource name of the type, in the package manager's
     * order. A package whose context or resources fail is left out.
     */
    public static List<InstalledAddOn> find(Context context, String name, String type) {
        List<InstalledAddOn> found = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                Context packageContext = context.createPackageContext(info.packageName, Context.CONTEXT_IGNORE_SECURITY);
                if (packageContext.getResources().getIdentifier(name, type, info.packageName) != 0) {
                    found.add(new InstalledAddOn(info, packageContext));
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return found;
    }
}
