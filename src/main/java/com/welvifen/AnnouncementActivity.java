/*
 * Shows a server-fetched list of announcements as tappable cards, with pull-to-refresh. onCreate
 * reads the base URL, session id and user id from three preference files, wires the refresh
 * gesture and one response listener, then calls loadAnnouncements once. loadAnnouncements sends a
 * GET request whose reply goes to that listener, which parses the JSON array with Gson, records
 * its size, clears the card container and rebuilds it through
 * JSON_PARSE_DATA_AFTER_WEBCALLannounccement. Tapping a card opens AnnouncementDetailActivity with
 * that card's fields as extras.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class AnnouncementActivity extends AppCompatActivity {

	/**
	 * Replaced wholesale by each parsed response; the UI runnable reads it afterwards, so it
	 * always holds the most recently parsed list.
	 */
	private ArrayList<HashMap<String, Object>> announcementList = new ArrayList<>();

	/**
	 * Each of these preference files is read under a key of the same name in loadAnnouncements.
	 */
	SharedPreferences session_id;
	Resources resources;
	SharedPreferences uid;
	Context context;
	TextView announcementtitle;
	LinearLayout ll;
	SharedPreferences url;
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Created once in onCreate and reused for every refresh.
	 */
	private RequestNetwork fetch_announcement;
	/**
	 * Assigned in onCreate before the first loadAnnouncements call, because startRequestNetwork is
	 * handed this listener.
	 */
	private RequestNetwork.RequestListener _fetch_announcement_request_listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		context = this;

		resources = getResources();

		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);

		announcementtitle = findViewById(R.id.announcementtitleid);
		ImageView backfromannouncement = findViewById(R.id.backfromannouncement);
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		ll = findViewById(R.id.announcementll);

		fetch_announcement = new RequestNetwork(this);

		backfromannouncement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		announcementtitle.setText("Announcement");

		// 🔵 Pull to refresh color
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark);

		// 🔵 Pull to refresh listener
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadAnnouncements();
			}
		});

		// Every path through both callbacks ends in stopRefresh, so the spinner is not left
		// running after success, empty body, parse failure or network error.
		_fetch_announcement_request_listener = new RequestNetwork.RequestListener() {

			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// A blank body leaves the cards already shown untouched.
					if (_param2 == null || _param2.trim().isEmpty()) {
						stopRefresh();
						return;
					}

					// The TypeToken keeps the generic type so Gson builds a list of maps; the body
					// must be a JSON array of objects, otherwise fromJson throws, the catch runs
					// and the old cards stay.
					Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
					Gson gson = new Gson();
					announcementList = gson.fromJson(_param2, listType);

					// Gson returns null for a body of literal null, so an empty list is
					// substituted to keep size() below from failing.
					if (announcementList == null) {
						announcementList = new ArrayList<>();
					}

					// View changes must happen on the UI thread, so the rebuild is posted there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							swipeRefreshLayout.setRefreshing(false);

							// Stores how many announcements the latest response held; a response
							// of 5 items stores 5.
							getSharedPreferences("announcement_prefs",Context.MODE_PRIVATE)
									.edit()
									.putInt("last_seen_count", announcementList.size())
									.apply();

							// Clearing first keeps a refresh from appending a second copy of every
							// card.
							ll.removeAllViews();
							JSON_PARSE_DATA_AFTER_WEBCALLannounccement(announcementList);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					stopRefresh();
				}
				stopRefresh();
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				stopRefresh();
			}
		};

		loadAnnouncements();
	}

	// Safe stop refresh
	private void stopRefresh() {
		// Posting to the UI thread lets the listener callbacks call this directly; the
		// isRefreshing check makes repeated calls harmless.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
					swipeRefreshLayout.setRefreshing(false);
				}
			}
		});
	}

	/**
	 * Shows the spinner, then starts one fetch; with no base URL stored it stops the spinner and
	 * sends nothing.
	 */
	public void loadAnnouncements() {

		// A pull gesture has already turned the spinner on, so it is only switched on for the
		// first load.
		if (!swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(true);
		}

		String baseUrl = url.getString("url", "");
		String sessionId = session_id.getString("session_id", "");
		String userId = uid.getString("uid", "");

		if (baseUrl.isEmpty()) {
			swipeRefreshLayout.setRefreshing(false);
			return;
		}

		// Parameters are reset to an empty map; session id and uid travel in the query string
		// instead.
		fetch_announcement.setParams(new HashMap<>(), RequestNetworkController.REQUEST_PARAM);

		// The base URL is joined without a separator, so a stored value of "X/" with session S and
		// uid U gives "X/fetch_announcement.php?session_id=S&uid=U".
		fetch_announcement.startRequestNetwork(
				"GET",
				baseUrl + "fetch_announcement.php?session_id=" + sessionId + "&uid=" + userId,
				"A",
				_fetch_announcement_request_listener
		);
	}
    /**
     * Appends one card per map to ll in list order; an empty list adds nothing, and the caller has
     * already cleared ll.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALLannounccement(final ArrayList<HashMap<String,Object>> _arr) {
        if (_arr.size() == 0) return;

        for (int _repeat22 = 0; _repeat22 < (int)(_arr.size()); _repeat22++) {

            // Each item has its own try, so a failure skips only that card and the loop continues.
            try {

                HashMap<String,Object> map = _arr.get(_repeat22);

                View view = getLayoutInflater().inflate(R.layout.announcement_data, null);

                CardView cardView = view.findViewById(R.id.main_card_layout);
                TextView title = view.findViewById(R.id.announcement_title_list);
                TextView date = view.findViewById(R.id.announcement_date_list);

                // -----------------------------
                // TITLE
                // -----------------------------
                String titleText = "Announcement";

                if (map.containsKey("announcement_title")
                        && map.get("announcement_title") != null) {
                    // Gson parses untyped JSON numbers as Double, so a numeric title of 3 is shown
                    // as "3.0".
                    titleText = String.valueOf(map.get("announcement_title"));
                }

                // -----------------------------
                // DESCRIPTION
                // -----------------------------
                String descText = "";

                if (map.containsKey("announcement_desc")
                        && map.get("announcement_desc") != null) {
                    descText = String.valueOf(map.get("announcement_desc"));
                }

                // -----------------------------
                // IMAGE
                // -----------------------------
                String imgUrl = "";

                if (map.containsKey("announcement_image")
                        && map.get("announcement_image") != null) {

                    String img = String.valueOf(map.get("announcement_image"));

                    if (!img.trim().isEmpty()) {

                        // Values already starting with "http" (which includes "https") are used as
                        // given; a bare file name such as "a.png" is appended to the fixed uploads
                        // folder URL.
                        if (!img.startsWith("http")) {
                            imgUrl = "https://game-host.example/api/uploads/announcement/" + img;
                        } else {
                            imgUrl = img;
                        }
                    }
                }

                // -----------------------------
                // DATE
                // -----------------------------
                String dateText = "Just now";

                // date_created takes precedence over created_at; with neither present the card
                // shows "Just now".
                if (map.containsKey("date_created")
                        && map.get("date_created") != null) {

                    dateText = String.valueOf(map.get("date_created"));

                } else if (map.containsKey("created_at")
                        && map.get("created_at") != null) {

                    dateText = String.valueOf(map.get("created_at"));
                }

                // -----------------------------
                // URL
                // -----------------------------
                String finalUrl = "";

                if (map.containsKey("url")
                        && map.get("url") != null) {

                    finalUrl = String.valueOf(map.get("url"));
                }

                // Only the title and date are shown on the card; the description, image and link
                // are only passed on to the detail screen.
                title.setText(titleText);
                date.setText(dateText);

                // Final copies let this card's click listener capture its own values.
                final String finalTitle = titleText;
                final String finalDesc = descText;
                final String finalImage = imgUrl;
                final String finalDate = dateText;
                final String finalLink = finalUrl;

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(
                                AnnouncementActivity.this,
                                AnnouncementDetailActivity.class
                        );

                        // These extra keys must match those AnnouncementDetailActivity reads.
                        i.putExtra("A_TITLE", finalTitle);
                        i.putExtra("A_DESC", finalDesc);
                        i.putExtra("A_IMAGE", finalImage);
                        i.putExtra("A_DATE", finalDate);
                        i.putExtra("A_URL", finalLink);

                        startActivity(i);
                    }
                });

                ll.addView(view);

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
