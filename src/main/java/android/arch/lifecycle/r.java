package android.arch.lifecycle;

import java.util.HashMap;

/**
 * Class to store {@code ViewModels}.
 */
public final class r {

    public final HashMap<String, p> a = new HashMap<>();

    public final void a() {
        for (p vm : a.values()) {
            vm.onCleared();
        }
        a.clear();
    }
}
