/*
 * The same pager arrangement as the lucky screen, but with three tabs. The header shows
 * match_title. The adapter passes the fragments no arguments; each one reads the category from
 * this activity's intent itself.
 */
package com.welvifen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The matches of one category: started with "id" (the category) and "match_title". Three tabs hold
 * UpcomingFragmentActivity, OngoingFragmentActivity and ResultFragmentActivity, which read "id"
 * from this activity's intent.
 */
public class MainMatchActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView textview1;
	private TabLayout tablayout1;
	private ViewPager viewpager1;

	private MyFragmentAdapter fragment;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main_match);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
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
		textview1.setText(getIntent().getStringExtra("match_title"));
		// This must come before setAdapter, because the pager reads getCount when the adapter is
		// set.
		fragment.setTabCount(3);
		viewpager1.setAdapter(fragment);
		tablayout1.setupWithViewPager(viewpager1);
	}

	public class MyFragmentAdapter extends FragmentStatePagerAdapter {
		Context context;
		int tabCount;

		public MyFragmentAdapter(Context context, FragmentManager manager) {
			// Only the visible tab's fragment is resumed. Off-screen tabs stay at most started.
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
			// Positions 0 and 1 are matched explicitly. Every other position, which with 3 tabs is
			// only 2, falls through to Result.
			if (_position == 0) {
				return "Upcoming";
			}
			if (_position == 1) {
				return "Ongoing";
			}
			return "Result";
		}

		@Override
		public Fragment getItem(int _position) {
			// This must keep the same order as getPageTitle, or a tab would be labelled with
			// another tab's list.
			if (_position == 0) {
				return new UpcomingFragmentActivity();
			}
			if (_position == 1) {
				return new OngoingFragmentActivity();
			}
			return new ResultFragmentActivity();
		}
	}
}
