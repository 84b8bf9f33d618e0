/*
 * Filter for an Rx stream of ticks: it lets a tick through only while the guide activity is not
 * destroyed. The tick value itself is ignored.
 */
package app.keyboard.ui;

final class GuideNewNotFinishedPredicate implements io.reactivex.functions.Predicate<Long> {
    final GuideNewActivity activity;

    GuideNewNotFinishedPredicate(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Long tick) throws Exception {
        return !activity.destroyed;
    }
}
