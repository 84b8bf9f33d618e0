/*
 * Main theme store page. loadData builds a two-column list around ThemeAdapter and
 * requestThemeTypes runs FetchThemesRunnable on the image executor. handleThemeTypes parses a
 * ThemeTypeModel, keeps one group node of categories at the head of the adapter's items and
 * appends plain theme nodes, then reports through showLoadResult, which posts the update on the
 * handler. The banner's auto-scroll follows visibility, resume and pause. A category tap opens
 * ThemeCategoryActivity with the category list serialised into the intent, and ThemeEvents are
 * forwarded to themeDialog when one is set.
 */
package app.keyboard.ui.theme;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.data.CategoryNode;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Theme store.
 */

public class ThemeFragment extends BaseFragment implements ThemeAdapter.ThemeClickListener {

	/**
	 * Bound to the looper of the thread that creates the fragment; load results and delayed
	 * callbacks are posted through it.
	 */
	Handler handler = new Handler();

	ThemeAdapter adapter;

	ThemeDialog themeDialog;

	/**
	 * Incremented only after a response that parses and contains a theme or category list.
	 */
	int page = 1;

	StateListener activityListener;

	SmartRefreshLayout refreshLayout;

	@Override
	protected final void initViews() {
		// Needed for onMessageEvent; undone in onDestroy. The host activity must implement
		// StateListener or the cast throws.
		EventBus.getDefault().register(this);
		activityListener = (StateListener) getActivity();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.im;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The adapter is null until loadData runs and bannerPager may be null, so auto-scroll is
		// only toggled when both exist.
		if (adapter != null && adapter.bannerPager != null) {
			if (isVisibleToUser) {
				adapter.bannerPager.startAutoScroll();
			} else {
				adapter.bannerPager.stopAutoScroll();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected final void loadData(boolean isRefresh) {
		// Only refresh-type loads set up the list; other calls return at once.
		if (!isRefresh) {
			return;
		}
		if (!dataLoaded) {
			dataLoaded = true;
		}

		refreshLayout = rootView.findViewById(R.id.yi);

		refreshLayout.a((com.scwang.smartrefresh.layout.b.b_2) this::requestThemeTypes);
		refreshLayout.a(new ThemeRefreshListener(this));

		final RecyclerView categoryView = rootView.findViewById(R.id.vf);

		final RequestManager requestManager = Glide.with(this);
		categoryView.addOnScrollListener(new PauseOnFling(requestManager));

		adapter = new ThemeAdapter(getActivity(), requestManager);
		adapter.setClickListener(this);
		categoryView.setAdapter(adapter);

		// Two columns; ThemeSpanSizeLookup decides how many columns each row spans.
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));

		categoryView.setLayoutManager(gridLayoutManager);
		categoryView.addOnScrollListener(new ThemeScrollListener(this));

		refreshLayout.j();
	}

	public final void requestThemeTypes() {
		ThreadPools.getInstance().getImageExecutor().execute(new FetchThemesRunnable(this));
	}

	/**
	 * Returns without posting once the fragment is detached. Outcomes: (true, false) parsed data,
	 * (false, true) parse failure or no lists, (true, true) empty response, (false, false) from
	 * showLoadError.
	 */
	final void showLoadResult(final boolean s, final boolean moreNext) {
		if (getActivity() == null) {
			return;
		}
		handler.post(new UpdateThemesRunnable(this, s, moreNext));
	}

	static void showLoadError(final ThemeFragment fragment) {
		fragment.showLoadResult(false, false);
	}

	final void applyTheme(final ThemeModel themeModel) {
		AddonThemeUtils.applyTheme(themeModel.theme_id, null);
		// The activity listener is notified 1000 ms after applying; onDestroy drops the post if
		// the fragment is destroyed first.
		handler.postDelayed(CallbackRunnable.wrap(activityListener), 1000L);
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
		// A disabled event or one with no theme counts as a failure: toast and dismiss the dialog;
		// otherwise the dialog starts its finishing animation.
		if (!event.enabled || event.theme == null) {
			ToastUtils.makeText(getActivity(), R.string.hp, Toast.LENGTH_SHORT).show();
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
	public final void onThemeClick(final ThemeModel themeModel) {
		ThemeDialogs.showThemeDialog(getActivity(), themeModel, new ThemeDownloadListener(this, themeModel));

		activityListener.onOpen();
	}

	@Override
	public final void onMoreClick() {
		// Switches the error row back to loading, if it exists, before requesting again.
		if (adapter.loadErrorHolder != null) {
			adapter.loadErrorHolder.showLoading();
		}
		requestThemeTypes();
	}

	@Override
	public final void onThemeAction(final ThemeModel themeModel) {
		final Intent intent = new Intent(getActivity(), ThemeCategoryActivity.class);

		final List<ThemeModel> themes = new ArrayList<>();
		// Reads the category group at items index 0 and keeps only its position 6 children.
		// Example: children header(4), A, B, C and a tap on B give the list A, B, C with current
		// id B.id and current index 1; if no child matches, both current extras are left out.
		for (final CategoryNode node : adapter.items.get(0).children) {
			if (node.position == 6) {
				final ThemeModel theme = node.theme;
				themes.add(theme);
				if (themeModel.id == theme.id) {
					intent.putExtra("theme_category_current_id", theme.id);
					intent.putExtra("theme_category_current_index", themes.size() - 1);
				}
			}
		}

		Gson gson = new Gson();
		// ThemeListTypeToken supplies the generic List type so Gson serialises the list as
		// ThemeModel entries.
		Type listType = new ThemeListTypeToken(this).getType();
		String themeListJson = gson.toJson(themes, listType);

		intent.putExtra("theme_category_model_list_text", themeListJson);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		activityListener.onOpen();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (themeDialog != null) {
			if (themeDialog.isShowing()) {
				themeDialog.dismiss();
			}
			themeDialog = null;
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes banner auto-scroll; onPause stops it, mirroring setUserVisibleHint.
		if (adapter != null && adapter.bannerPager != null) {
			adapter.bannerPager.startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adapter != null && adapter.bannerPager != null) {
			adapter.bannerPager.stopAutoScroll();
		}
	}

	/**
	 * Parses the categories and themes and puts them into the list.
	 */
	static void handleThemeTypes(final ThemeFragment fragment, final String json) {
		// A null, empty or "[]" response skips parsing and ends with showLoadResult(true, true).
		if (!TextUtils.isEmpty(json) && !json.equals("[]")) {
			try {
				final ThemeTypeModel typeModel = new Gson().fromJson(json, ThemeTypeModel.class);
				final List<ThemeModel> themeList = typeModel.themeList;
				final List<ThemeModel> categoryList = typeModel.categoryList;
				// A response with neither list counts as a failure and leaves page unchanged.
				if (themeList == null && categoryList == null) {
					fragment.showLoadResult(false, true);
					return;
				}
				final ThemeAdapter themeAdapter = fragment.adapter;
				// On API 21 and above a leading position 1000 node is removed, and loadErrorHolder
				// is cleared with it so onMoreClick no longer touches the removed row.
				if (Build.VERSION.SDK_INT >= 21) {
					synchronized (themeAdapter.items) {
						if (!themeAdapter.items.isEmpty() && themeAdapter.items.get(0).position == 1000) {
							themeAdapter.items.remove(0);
							themeAdapter.loadErrorHolder = null;
						}
					}
				}
				if (categoryList != null) {
					// Corner radius of 5 dp converted to pixels, shared by every category
					// gradient.
					final float radius = ScreenUtils.dpToPx(5.0f);
					final CategoryNode header = new CategoryNode();
					// The header node with position 4 is always first in the group's children,
					// ahead of the category nodes.
					header.position = 4;
					final List<CategoryNode> categories = new ArrayList<>();
					categories.add(header);
					for (final ThemeModel category : categoryList) {
						final CategoryNode node = new CategoryNode();
						node.position = 6;
						node.title = category.name;
						node.theme = category;
						// Colour strings are parsed here; an unparsable one throws, which the
						// catch below turns into showLoadResult(false, true).
						final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
								new int[]{Color.parseColor(category.startBgColor), Color.parseColor(category.endBgColor)});
						drawable.setCornerRadius(radius);
						node.icon = drawable;
						categories.add(node);
					}
					final ThemeAdapter listAdapter = fragment.adapter;
					synchronized (listAdapter.items) {
						// An existing group at index 0 is replaced, so repeated loads keep exactly
						// one category group at the head.
						if (listAdapter.items.size() > 0 && listAdapter.items.get(0).position == 7) {
							listAdapter.items.remove(0);
						}
						final CategoryNode group = new CategoryNode();
						group.position = 7;
						group.children = categories;
						listAdapter.items.add(0, group);
					}
				}
				final List<CategoryNode> nodes = new ArrayList<>();
				if (themeList != null) {
					for (final ThemeModel themeModel : themeList) {
						final CategoryNode node = new CategoryNode();
						// theme_id is derived from the server id with ThemeFiles.getUuid.
						themeModel.theme_id = ThemeFiles.getUuid(themeModel.id);
						node.theme = themeModel;
						node.position = 2;
						nodes.add(node);
					}
				}
				// Called even when nodes is empty, such as a response with categories only.
				fragment.adapter.addItems(nodes);
				fragment.showLoadResult(true, false);
				fragment.page++;
				return;
			} catch (final Throwable e) {
				// Any Throwable during parsing reports (false, true); a category group already
				// inserted stays in place.
				e.printStackTrace();
				fragment.showLoadResult(false, true);
				return;
			}
		}
		fragment.showLoadResult(true, true);
	}
}
