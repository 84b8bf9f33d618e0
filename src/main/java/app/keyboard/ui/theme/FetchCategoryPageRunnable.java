package app.keyboard.ui.theme;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.Request;

final class FetchCategoryPageRunnable implements Runnable {
    private final ThemeCategoryFragment fragment;

    FetchCategoryPageRunnable(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            final OkHttpClient client = new OkHttpClient();
            client.a().a(10, TimeUnit.SECONDS);

            Request request = new Request.Builder().a("https://www.theme-store.example/api/v2/themecates/" + fragment.categoryId + "?page=" + fragment.page + "&limit=10").a();
            final Call call = RealCall.newRealCall(client, request, false);
            call.enqueue(new CategoryPageCallback(fragment));
        }
        catch (Exception e) {
            e.printStackTrace();
            fragment.showLoadResult(false, false);
        }
    }
}
