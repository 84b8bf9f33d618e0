/*
 * RecyclerView view holder for a row with a Lottie animation view and a message text. create
 * inflates the row. showLoading cancels the current animation, hides the message and loads a
 * composition, and the result goes to LoadingAnimationListener. scheduleRetry runs
 * LoadErrorRetryRunnable after half a second.
 */
package app.keyboard.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.keyboard.R;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.IoUtils;

public class LoadErrorViewHolder extends  RecyclerView.ViewHolder {

    public LottieAnimationView animationView;

    public TextView messageView;

    public LoadErrorViewHolder(View itemView) {
            super(itemView);
            animationView = (LottieAnimationView) itemView.findViewById(R.id.so);
            messageView = (TextView) itemView.findViewById(R.id.a2h);
        }

    public static LoadErrorViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds item views to the parent itself. The
            // parent is passed only for its layout parameters.
            return new LoadErrorViewHolder(
                    inflater.inflate(R.layout.b_, parent, false));
        }

    public final void showLoading() {
            animationView.cancelAnimation();
            com.airbnb.lottie.LottieCompositionFactory.fromJsonString(IoUtils.loadJson(""), "")
                    .addListener(new LoadingAnimationListener(this));
            messageView.setVisibility(View.GONE);
        }

    public final void scheduleRetry() {
            // Posting on the view puts the runnable on that view's message queue. It runs after
            // 500 ms.
            animationView.postDelayed(new LoadErrorRetryRunnable(this), 500);
        }
}
