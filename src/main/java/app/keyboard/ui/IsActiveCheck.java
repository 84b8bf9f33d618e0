package app.keyboard.ui;

final class IsActiveCheck implements io.reactivex.functions.Predicate<Long> {
    final MainActivityTwo activity;

    @Override
    public final boolean test(Long tick) throws Exception {
        // Reads activity.isAlive afresh on every call (false once destroyed); the Long value is not
        // consulted.
        return this.activity.isAlive;
    }

    IsActiveCheck(MainActivityTwo activity) {
        this.activity = activity;
    }
}
