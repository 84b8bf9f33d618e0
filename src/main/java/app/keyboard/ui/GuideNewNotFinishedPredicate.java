package app.keyboard.ui;

final class GuideNewNotFinishedPredicate implements io.reactivex.b.h<Long> {
    final GuideNewActivity activity;

    GuideNewNotFinishedPredicate(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a() throws Exception {
        return !activity.destroyed;
    }
}
