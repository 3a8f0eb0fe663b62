/*
 * initializeLogic sets the tab count before attaching the adapter, then links the tab strip to the
 * pager. The strip takes its labels from getPageTitle. The adapter creates a new fragment whenever
 * the pager calls getItem. Position 0 is the upcoming list and every other position is the result
 * list.
 */
package com.welvifen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The lucky draws: two tabs holding LuckyUpcomingFragmentActivity and LuckyResultFragmentActivity.
 */
public class LuckyActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TabLayout tablayout1;
	private ViewPager viewpager1;

	private MyFragmentAdapter fragment;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.lucky);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		tablayout1 = findViewById(R.id.tablayout1);
		viewpager1 = findViewById(R.id.viewpager1);
		fragment = new MyFragmentAdapter(getApplicationContext(), getSupportFragmentManager());

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		// This must come before setAdapter. With the default of 0, the pager would report no
		// pages.
		fragment.setTabCount(2);
		viewpager1.setAdapter(fragment);
		tablayout1.setupWithViewPager(viewpager1);
	}

	public class MyFragmentAdapter extends FragmentStatePagerAdapter {
		Context context;
		int tabCount;

		public MyFragmentAdapter(Context context, FragmentManager manager) {
			// Only the fragment on screen is resumed. The other page is held at most in the
			// started state.
			super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			this.context = context;
		}

		public void setTabCount(int tabCount) {
			this.tabCount = tabCount;
		}

		@Override
		public int getCount() {
			return tabCount;
		}

		@Override
		public CharSequence getPageTitle(int _position) {
			// Every position other than 0 is labelled Result, and with 2 tabs that is only
			// position 1. getItem uses the same order, so labels and lists match.
			if (_position == 0) {
				return "Upcoming";
			}
			return "Result";
		}

		@Override
		public Fragment getItem(int _position) {
			if (_position == 0) {
				return new LuckyUpcomingFragmentActivity();
			}
			return new LuckyResultFragmentActivity();
		}
	}
}
