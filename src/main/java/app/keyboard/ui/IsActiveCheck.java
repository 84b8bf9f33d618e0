package app.keyboard.ui;

final class IsActiveCheck implements io.reactivex.b.h<Long> {
    final MainActivityTwo activity;

    @Override
    public final boolean a() throws Exception {
        // Reads activity.isActive afresh on every call; the Long value is not consulted.
        return this.activity.isActive;
    }

    IsActiveCheck(MainActivityTwo activity) {
        this.activity = activity;
    }
}
