package android.arch.lifecycle;

import android.support.annotation.NonNull;

/**
 * 用来提供ViewModel的获取类
 */
@SuppressWarnings("WeakerAccess")
public final class q {
    /**
     * 工厂类，用来创建ViewModels对象.
     */
    public final a a;

    /**
     * ViewModel的存储.
     */
    public final r b;

    /**
     * @param store   ViewModel的存储.
     * @param factory  工厂类，用户创建ViewModel对象.
     */
    public q(@NonNull r store, @NonNull a factory) {
        // Only the references are stored. The @NonNull annotations are not checked here at
        // runtime.
        this.a = factory;
        this.b = store;
    }


    /**
     * 创建ViewModel实例的工厂类
     */
    public interface a {
        /**
         * Creates a new instance of the given {@code Class}.
         *
         * @param modelClass a {@code Class} whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return a newly created ViewModel
         */
        @NonNull
        <T extends p> T create(@NonNull Class<T> modelClass);
    }



}
