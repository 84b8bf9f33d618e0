/*
 * Runs a lazy-loading fragment that inflates its layout once and reuses that view across view
 * recreation. It calls loadData(true) the first time it is both visible and has a view, and
 * loadData(false) on later returns. Nothing in this class sets dataLoaded, so until other code
 * does, every visible call takes the first-load path.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	public boolean dataLoaded;
	private boolean userVisible;
	//储存已经被加载过的页面
	protected View rootView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		if (rootView == null) {
			//使用懒加载防止重复创建
			rootView = inflater.inflate(getLayoutId(), container, false);
		}
		initViews();
		if (userVisible && !dataLoaded) {
			//新建Fragment的时候如果正好设置了显示到前台，那么马上加载数据
			loadData(true);
		}
		return rootView;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			userVisible = true;
		}
		if (rootView == null) {
			return;
		}
		//如果 setUserVisibleHint() 在 onCreateView() 之前调用就等待
		if (!dataLoaded && userVisible) {
			//如果设置Fragment现实的时候，以及第一次显示到前台，那么直接加载数据
			loadData(true);
			return;
		} else if (userVisible) {
			//如果后续回来当前Fragment只需要刷新就好了
			loadData(false);
			userVisible = false;
		}
	}

	protected void loadData(boolean firstLoad) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
