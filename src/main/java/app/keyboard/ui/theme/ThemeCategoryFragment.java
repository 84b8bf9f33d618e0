/*
 * Theme list for one category. loadData reads the category id, name and banner image from the
 * arguments, builds a two-column RecyclerView around ThemeCategoryAdapter and creates an AdLoader.
 * requestThemes runs FetchCategoryPageRunnable on the image executor. handleThemesResponse parses
 * a JSON page into theme nodes, appends them to the adapter's items under a lock and reports
 * through showLoadResult, which posts the UI update on the handler. A theme action applies the
 * theme when its data file exists; otherwise it starts a download and shows a ThemeDialog, which
 * onMessageEvent later advances or dismisses.
 */
package app.keyboard.ui.theme;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.AdConfig;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Theme store.
 */

public class ThemeCategoryFragment extends BaseFragment implements
ThemeCategoryAdapter.ThemeClickListener {

	/**
	 * Created during field initialisation, so it posts to the looper of the thread that builds the
	 * fragment; showLoadResult relies on it to apply results on that thread.
	 */
	Handler handler = new Handler();

	ThemeCategoryAdapter adapter;
	SmartRefreshLayout refreshLayout;

	int categoryId;

	/**
	 * Incremented only after a non-empty page parses successfully; empty or failed responses leave
	 * it unchanged.
	 */
	int page = 1;

	/**
	 * Set in initViews by casting the host activity, so a host that does not implement
	 * StateListener throws ClassCastException there.
	 */
	StateListener activityListener;

	private ThemeDialog themeDialog;
	private AdLoader adLoader;

	@Override
	protected final void initViews() {
		// Needed for onMessageEvent to receive ThemeEvents; paired with the unregister call in
		// onDestroy.
		EventBus.getDefault().register(this);
		activityListener = (StateListener) getActivity();
		refreshLayout = rootView.findViewById(R.id.yi);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.ig;
	}

	@Override
	protected final void loadData(boolean isRefresh) {
		if (!isRefresh) {
			return;
		}
		if (!dataLoaded) {
			dataLoaded = true;
		}
		final Bundle bundle = getArguments();
		// Without arguments the method stops here, so the adapter, list and ad loader are not
		// created.
		if (bundle == null) {
			return;
		}
		// categoryId is also used below to choose the banner placeholder.
		categoryId = bundle.getInt("theme_category_id");
		final TextView title = rootView.findViewById(R.id.eh);
		title.setText(bundle.getString("theme_category_name"));

		Glide.with(this).load(bundle.getString("theme_category_top_bar_img_url"))
		.apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(getActivity(), categoryId)))
		.into((ImageView) rootView.findViewById(R.id.a2_));

		refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) this::requestThemes);
		refreshLayout.a(new RefreshListener(this));

		final RecyclerView categoryView = rootView.findViewById(R.id.vf);

		// Two columns; CategorySpanSizeLookup decides how many columns each row spans.
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));

		categoryView.setLayoutManager(gridLayoutManager);
		categoryView.addOnScrollListener(new CategoryScrollListener(this));

		final RequestManager requestManager = Glide.with(this);
		// The same RequestManager goes to PauseOnFling and to the adapter, so image loading for
		// the list runs through one Glide manager.
		categoryView.addOnScrollListener(new PauseOnFling(requestManager));
		adapter = new ThemeCategoryAdapter(getActivity(), requestManager);
		adapter.setClickListener(this);
		categoryView.setAdapter(adapter);

		refreshLayout.j();

		// Four entries in this exact order are handed to AdLoader with AdViewListener; adLoader is
		// kept so onDestroy can destroy it.
		List<Object> idList = new ArrayList<>();
		idList.add("");
		idList.add(156594);
		idList.add("admob");
		idList.add("");

		final AdViewListener adListener = new AdViewListener(this);
		adLoader = new AdLoader(adListener, getContext(), idList);
	}

	public final void requestThemes() {
		ThreadPools.getInstance().getImageExecutor().execute(new FetchCategoryPageRunnable(this));
	}

	/**
	 * Returns without posting once the fragment is detached. Callers pass (true, false) after a
	 * parsed page, (false, true) after a parse failure and (true, true) for an empty response.
	 */
	public final void showLoadResult(final boolean s, final boolean moreNext) {
		if (getActivity() == null) {
			return;
		}
		handler.post(new UpdateThemeCategoryRunnable(this, s, moreNext));
	}

	final void startDownload(final ThemeModel themeModel, final View view) {
		// A theme with a null download_url does nothing: no download and no dialog.
		if (themeModel.download_url != null) {
			DownloadService.downloadTheme(getActivity(), themeModel);
			// The dialog is stored so onMessageEvent can forward the download result and onDestroy
			// can dismiss it.
			themeDialog = new ThemeDialog(getActivity(), themeModel, new CategoryDialogCallback(this, themeModel, view));
			themeDialog.show();
		}
	}

	final void applyTheme(final ThemeModel themeModel) {
		AddonThemeUtils.applyTheme(themeModel.theme_id, null);
		// The activity listener is notified 1000 ms after applying; onDestroy's
		// removeCallbacksAndMessages drops this if the fragment goes first.
		handler.postDelayed(ListenerNotifyRunnable.wrap(activityListener), 1000L);
	}

	/**
	 * Handles a theme event.
	 *
	 * @param event the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final ThemeEvent event) {
		if (event == null) {
			return;
		}
		// A disabled event or one without a theme counts as a failure: toast and dismiss the
		// dialog; otherwise the dialog moves on to its finishing animation.
		if (!event.enabled || event.theme == null) {
			Toast.makeText(getActivity(), R.string.hp, Toast.LENGTH_SHORT).show();
			if (themeDialog != null) {
				themeDialog.dismiss();
			}
		} else {
			if (themeDialog != null) {
				themeDialog.onDownloadReady();
			}
		}
	}

	@Override
	public final void onThemeClick(final ThemeModel themeModel, final View view) {
		ThemeDialogs.showThemeDialog(getActivity(), themeModel, new DownloadResultListener(this, themeModel, view));
	}

	@Override
	public final void onThemeAction(final ThemeModel themeModel, final View view) {
		// The presence of the local data file for theme_id decides between applying the theme and
		// downloading it.
		if (ThemeFiles.getDataFile(themeModel.theme_id).exists()) {
			applyTheme(themeModel);
		} else {
			startDownload(themeModel, view);
		}
	}

	@Override
	public final void onRefresh() {
		// When the error row is showing, its animation is stopped, a new Lottie composition is
		// loaded with LottieLoopListener as callback and the message is hidden before the request
		// is sent again.
		if (adapter.loadErrorHolder != null) {
			adapter.loadErrorHolder.animationView.cancelAnimation();
			com.airbnb.lottie.LottieComposition.Factory
			.fromJsonString(IoUtils.loadJson(""), new LottieLoopListener(adapter));
			adapter.loadErrorHolder.messageView.setVisibility(View.GONE);
		}
		requestThemes();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (adLoader != null) {
			adLoader.destroy();
		}

		EventBus.getDefault().unregister(this);
		if (themeDialog != null) {
			if (themeDialog.isShowing()) {
				themeDialog.dismiss();
			}
			themeDialog = null;
		}
		// Drops pending handler posts, such as the load-result update or the delayed listener
		// notification, so none run after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Parses a page of themes and appends it to the list.
	 */
	static void handleThemesResponse(final ThemeCategoryFragment fragment, final String json) {
		// A null, empty or "[]" response skips parsing and ends with showLoadResult(true, true),
		// leaving page unchanged.
		if (!TextUtils.isEmpty(json) && !json.equals("[]")) {
			try {
				final JSONArray array = new JSONArray(json);
				final ThemeCategoryAdapter categoryAdapter = fragment.adapter;
				// Items are locked around each change; on API 21 and above a leading node with
				// position 1000 is removed before new themes are added.
				synchronized (categoryAdapter.items) {
					if (Build.VERSION.SDK_INT >= 21 && !categoryAdapter.items.isEmpty()
							&& categoryAdapter.items.get(0).position == 1000) {
						categoryAdapter.items.remove(0);
					}
				}
				final List<CategoryNode> nodes = new ArrayList<>();
				final Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					final ThemeModel themeModel = gson.fromJson(array.get(i).toString(), ThemeModel.class);
					// theme_id is derived from the server id with ThemeFiles.getUuid;
					// onThemeAction later looks up the data file by it.
					themeModel.theme_id = ThemeFiles.getUuid(themeModel.id);
					final CategoryNode node = new CategoryNode();
					node.theme = themeModel;
					node.position = 2;
					nodes.add(node);
				}
				// With more than six themes and ads allowed, an empty node with position 5 goes in
				// at index 6. Example: 10 themes give 11 nodes, themes at 0 to 5, the ad at 6, the
				// rest at 7 to 10; exactly six themes give no ad.
				if (nodes.size() > 6 && AdConfig.shouldShowAd()) {
					final CategoryNode adNode = new CategoryNode();
					adNode.position = 5;
					nodes.add(6, adNode);
				}
				final ThemeCategoryAdapter listAdapter = fragment.adapter;
				synchronized (listAdapter.items) {
					listAdapter.items.addAll(nodes);
				}
				fragment.showLoadResult(true, false);
				fragment.page++;
				return;
			} catch (final Throwable e) {
				e.printStackTrace();
				fragment.showLoadResult(false, true);
				return;
			}
		}
		fragment.showLoadResult(true, true);
	}
}
