package app.keyboard.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.inputmethod.latin.common.CollectionUtils;

import java.util.List;

/**
 * Serves pages from the package-visible fragments list, whose size is the page count. fragments is
 * assigned by no code here and must hold a list before the pager queries the adapter. A null or
 * empty titles list yields empty titles.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	private List<String> titles;

	@Override
	public CharSequence getPageTitle(int position) {
		return CollectionUtils.isNullOrEmpty(titles) ? "" : titles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	protected BaseFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

}
