/*
 * Fetches a list of emoji packages over HTTP and shows them in a two-column grid through
 * EmojiAdapter. loadData starts FetchTask on a new thread, and FetchCallback posts results back
 * through handler; on failure it posts showEmojiList with a cached copy of the list. showEmojiList
 * then replaces or appends adapter items. Adapter taps arrive in onItemSelected. A thumbnail tap
 * opens a bottom-sheet preview with an ad slot. An apply tap either stores the package as the
 * chosen emoji set or opens its store page. A stored choice schedules ReloadTask and then message
 * 1, and onDestroyView cancels both.
 */
package app.keyboard.ui.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.PackageInfo;
import com.android.inputmethod.common.listener.ItemSelectListener;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.StringUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.themedialog.AdDismissListener;
import com.android.inputmethod.common.utils.themedialog.AdViewListener;
import com.android.inputmethod.common.utils.themedialog.ImageLoadStatusListener;
import com.android.inputmethod.common.utils.themedialog.StringApplyClickListener;
import com.android.inputmethod.common.utils.themedialog.StringDownloadClickListener;
import com.android.inputmethod.common.view.xrecyclerview.FooterViewCallback;
import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

/**
 * Shows emoji packages fetched from the server in a two-column grid. It receives adapter clicks
 * through ItemSelectListener and footer visibility through FooterViewCallback.
 */
public class EmojiFragment extends BaseFragment implements ItemSelectListener, FooterViewCallback {

    private static final String TAG = "EmojiFragment";
    /**
     * Created in initViews; showEmojiList writes its items list directly.
     */
    EmojiAdapter adapter;
    XRecyclerViewFix recyclerView;

    /**
     * The hosting activity, cast in initViews. It is told onOpen when a preview sheet opens and
     * onClose by ReloadTask.
     */
    StateListener host;
    /**
     * Handed to the preview sheet's button listeners, so their taps come back to installPackage or
     * openStorePage.
     */
    private SettingToggleListener itemListener = new EmojiSelectListener(this);

    /**
     * Created with the fragment and bound to that thread's looper. Fetch results, ReloadTask and
     * message 1 all run through it, which keeps adapter changes on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FragmentHandler(this);
    /**
     * Entries received so far: set to the first page's size, then grown by each appended page.
     */
    int loadedCount = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.iy;
    }

    @Override
    protected final void initViews() {
        // Precondition: the activity must implement StateListener, or this cast throws
        // ClassCastException.
        host = ((StateListener) getActivity());

        recyclerView = (XRecyclerViewFix) rootView.findViewById(R.id.vf);
        RequestManager glide = Glide.with(this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // PauseOnFling gets the same Glide manager the adapter loads thumbnails with.
        final PauseOnFling listener = new PauseOnFling(glide);
        recyclerView.addOnScrollListener(listener);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setPullRefreshEnabled(false);
        // Load-more starts off; showEmojiList enables it only after a page of at least 50 entries.
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new EmojiAdapter(getActivity(), glide);
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new RecyclerViewUtil.HeaderSpacesItemDecoration(ScreenUtils.dpToPx(getActivity(), 4)));
        // The footer's visibility is then driven by onLoadingMore and onLoadMoreComplete through
        // footerViewCallback.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.f7, null);
        if (footerView != null && this != null) {
            recyclerView.footerView = footerView;
            recyclerView.footerViewCallback = this;
        }
        recyclerView.setLoadingListener(new EmojiFragmentListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EmojiScrollListener(this));
    }

    @Override
    protected final void loadData(boolean needLoad) {
        // Nothing is fetched unless needLoad is true. Each true call starts a new fetch whether or
        // not data was loaded before.
        if (!needLoad) {
            return;
        }
        if (!dataLoaded) {
            dataLoaded = true;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // newBuilder derives a client with a 20 second connect timeout; the other timeouts keep
        // OkHttp's defaults.
        okHttpClient = okHttpClient.newBuilder().connectTimeout(20L, TimeUnit.SECONDS).build();
        // FetchTask only enqueues the call, and OkHttp runs FetchCallback on its own threads.
        // Results therefore go through handler before touching views.
        new Thread(new FetchTask(this, okHttpClient)).start();
    }

    @Override
    public void onLoadingMore(View yourFooterView) {
        yourFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        // INVISIBLE rather than GONE keeps the footer's space in the list while it is hidden.
        yourFooterView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onItemSelected(PackageInfo item, boolean installStatus) {

        // false comes from a thumbnail tap and opens the preview sheet; true comes from the apply
        // button.
        if(!installStatus) {
            FragmentActivity context = getActivity();
            // author is loaded as the preview image, and iconUrl is used as a package name below.
            String url = item.author;
            String iconUrl = item.iconUrl;
            BottomSheetDialog bottomSheetDialog;
            SettingToggleListener toggleListener = itemListener;
            // A one-element array so the dismiss listener and the ad callback refer to the same
            // slot.
            AdCallback[] adCallback = new AdCallback[1];

            bottomSheetDialog = new BottomSheetDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.er, null);
            TextView load = (TextView) view.findViewById(R.id.ig);
            ImageView imageView = (ImageView) view.findViewById(R.id.q8);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.sk);
            RelativeLayout ad = (RelativeLayout) view.findViewById(R.id.vw);

            // The preview is full screen width at 3:2. A 1080 px wide screen gives 1080 by 720.
            int preWidth = ScreenUtils.getScreenWidth(AnyApplication.getInstance());
            int preHeight = ScreenUtils.getScreenWidth(AnyApplication.getInstance()) * 2 / 3;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = preWidth;
            layoutParams.height = preHeight;
            imageView.setLayoutParams(layoutParams);

            RequestManager glide = Glide.with(context);
            RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#dedede"))).diskCacheStrategy(DiskCacheStrategy.ALL);
            // A gray placeholder shows until ImageLoadStatusListener, given the progress bar and
            // button, handles the load result. Both source data and decoded image are disk-cached.
            glide.load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).listener(new ImageLoadStatusListener(progressBar, load)).into(imageView);

            StringUtils.getInstance();
            // With an empty iconUrl the button keeps its layout text and gets no click listener.
            if (StringUtils.isNotEmpty(iconUrl)) {
                // An installed package gets one label and StringDownloadClickListener; otherwise
                // it gets another label and StringApplyClickListener. Both listeners receive
                // itemListener and the dialog.
                if (ActivityUtils.isPackageInstalled(iconUrl)) {
                    load.setText(AnyApplication.getInstance().getResources().getString(R.string.lv));
                    load.setOnClickListener(new StringDownloadClickListener(toggleListener, iconUrl, bottomSheetDialog));
                } else {
                    load.setText(AnyApplication.getInstance().getResources().getString(R.string.lw));
                    load.setOnClickListener(new StringApplyClickListener(toggleListener, iconUrl, bottomSheetDialog));
                }
            }

            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();

            // The ad loader is built only after the sheet is shown. AdDismissListener, holding the
            // callback slot and the loader, runs when the sheet is dismissed.
            ArrayList params = new ArrayList<>();
            adCallback[0] = new AdViewListener(ad);
            AdLoader adLoader = new AdLoader(adCallback[0], context, params);
            bottomSheetDialog.setOnDismissListener(new AdDismissListener(adCallback, adLoader));

            host.onOpen();
        } else {
            // Apply path: an installed package is stored as the choice, any other opens its store
            // page.
            if (ActivityUtils.isPackageInstalled(item.iconUrl)) {
                installPackage(item.iconUrl);
            } else {
                openStorePage(item.iconUrl);
            }
        }
    }

    final void installPackage(String packageName) {
        // Stores the package as the quick-text emoji choice and sets the show-item position to 1.
        // ReloadTask runs 500 ms later and sends message 1 after another 500 ms, so the show time
        // is recorded about 1000 ms after the tap unless onDestroyView clears the handler first.
        AppPreferences.setQuickTextEmojiId(packageName);
        getActivity();
        AppPreferences.setQuickTextShowItemPos(1);
        handler.postDelayed(new ReloadTask(this), 500);
        ToastUtils.makeText(getActivity(), R.string.bs, Toast.LENGTH_SHORT).show();
    }

    final void openStorePage(String packageName) {
        // A null package name opens nothing.
        if (packageName == null) return;
        Context context = getContext();
        try {
            // The first attempt targets one store app. If starting it throws, for example because
            // that app is absent, the same details page is opened by any app that handles the
            // link.
            Intent listItem = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            listItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            listItem.setPackage("com.android.vending");
            context.startActivity(listItem);
        } catch (Exception e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                // If the second attempt also fails, only the first exception is printed and
                // nothing opens.
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ReloadTask runs, refresh posts and message 1 so none run after the view is
        // gone. A dropped ReloadTask also means host.onClose is not called.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from FetchCallback on failure; EmojiRefreshTask runs on the handler's thread.
     */
    static void postLoadFinished(EmojiFragment fragment) {
        fragment.handler.post(new EmojiRefreshTask(fragment));
    }

    /**
     * Parses content as a JSON array of package objects and updates the adapter, with start 0
     * meaning the first page. It must run on the handler's thread because it changes adapter data
     * and the recycler view.
     */
    static void showEmojiList(EmojiFragment fragment, String content, int start) {
        StringUtils.getInstance();
        // Null or empty content changes nothing.
        if (StringUtils.isNotEmpty(content)) {
            try {
                JSONArray array = new JSONArray(content);
                ArrayList<CategoryNode> categoryNodes = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getString and getInt throw on a missing key, and optJSONObject gives null
                    // for a non-object entry. One bad entry therefore aborts the whole page before
                    // any node reaches the adapter.
                    PackageInfo item = new PackageInfo(array.optJSONObject(i).getString("id")
                            , array.optJSONObject(i).getString("preview_image_urls")
                            , array.optJSONObject(i).getString("promotion_image")
                            , array.optJSONObject(i).getString("real_package_name")
                            , array.optJSONObject(i).getInt("is_new"));
                    CategoryNode categoryNode = new CategoryNode();
                    // Every node gets 4, which EmojiAdapter reports as its view type.
                    categoryNode.position = 4;
                    categoryNode.info = item;
                    categoryNodes.add(categoryNode);
                }

                // the first page replaces the list, later pages are appended
                if (start == 0) {
                    fragment.adapter.items.clear();
                    fragment.adapter.items.addAll(categoryNodes);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.loadedCount = array.length();
                } else {
                    fragment.adapter.items.addAll(categoryNodes);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.loadedCount += array.length();
                }
                // A short page means nothing more to fetch: 37 entries disable load-more, while
                // exactly 50 enable it. An empty array on the first page clears the list and
                // disables it.
                if (array.length() < 50) {
                    fragment.recyclerView.setLoadingMoreEnabled(false);
                } else {
                    fragment.recyclerView.setLoadingMoreEnabled(true);
                }

            } catch (Throwable throwable) {
                // a malformed list leaves the current items unchanged
            }
        }
    }
}
