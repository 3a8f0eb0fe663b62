/*
 * Shows a playcoin leaderboard. Three period cards (Fulltime, Weekly, Monthly) are built into a
 * horizontal row, and tapping one highlights it and sends a GET request to the stored base URL
 * with the saved session id and that period. The shared fetch listener parses the JSON reply into
 * a list of maps. It writes the first three entries into the podium text views and hands the whole
 * list to the inner adapter, which renders rank, name and coins for each row. A blocking loader
 * dialog is shown once the first request is queued and is closed by either fetch callback. A
 * second listener can rebuild the card row from a server-sent list of period names.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Keeps views, both request clients and their listeners as fields, so the card click handlers
 * built later reuse the same fetch client and listener.
 */
public class LearderboardActivity extends AppCompatActivity {

    /**
     * Passed as the parameter map of the first fetch in initializeLogic; each tap fetch passes a
     * fresh empty map instead.
     */
    private HashMap<String, Object> data = new HashMap<>();
    private HashMap<String, Object> mal = new HashMap<>();
    private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private LinearLayout linear2;
    private HorizontalScrollView hscroll1;
    private LinearLayout linear6;
    private LinearLayout linear13;
    private LinearLayout linear15;
    private CardView cardview4;
    private LinearLayout linear9;
    private LinearLayout linear10;
    private LinearLayout linear11;
    private LinearLayout linear12;
    /**
     * On the podium, textview4 shows the first-place name, textview3 the second and textview5 the
     * third; the row layout reuses these ids with different meanings.
     */
    private TextView textview3;
    private TextView textview4;
    private TextView textview5;
    /**
     * Coin totals for places one to three, written as whole numbers by the fetch listener.
     */
    private TextView top1_earning;
    private TextView top2_earning;
    private TextView top3_earning;
    private ListView listview1;
    /**
     * Both preference files supply pieces of the request URL: the url entry is the base prefix and
     * the session_id entry the query value, each read with an empty default.
     */
    private SharedPreferences url;
    private RequestNetwork fetch_playcoin;
    private SharedPreferences session_id;
    private RequestNetwork total_cate;

    private RequestNetwork.RequestListener _fetch_playcoin_request_listener;
    private RequestNetwork.RequestListener _total_cate_request_listener;
    /**
     * Created lazily by the loader method and reused for every later show and dismiss.
     */
    private ProgressDialog coreprog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learderboard);
        // Views and listeners must be bound before initializeLogic runs, because it adds cards to
        // linear15 and starts a request that uses the fetch listener.
        initialize(savedInstanceState);
        FirebaseApp.initializeApp(this);
        initializeLogic();
    }

    private void initialize(Bundle savedInstanceState) {
        linear2 = findViewById(R.id.linear2);
        hscroll1 = findViewById(R.id.hscroll1);
        linear6 = findViewById(R.id.linear6);
        linear13 = findViewById(R.id.linear13);
        linear15 = findViewById(R.id.linear15);
        cardview4 = findViewById(R.id.cardview4);
        linear9 = findViewById(R.id.linear9);
        linear10 = findViewById(R.id.linear10);
        linear11 = findViewById(R.id.linear11);
        linear12 = findViewById(R.id.linear12);
        textview3 = findViewById(R.id.textview3);
        textview4 = findViewById(R.id.textview4);
        textview5 = findViewById(R.id.textview5);
        top1_earning = findViewById(R.id.top1_earning);
        top2_earning = findViewById(R.id.top2_earning);
        top3_earning = findViewById(R.id.top3_earning);
        listview1 = findViewById(R.id.listview1);
        url = getSharedPreferences("url", Activity.MODE_PRIVATE);
        fetch_playcoin = new RequestNetwork(this);
        session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
        total_cate = new RequestNetwork(this);

        // Shared by every period request: it clears the podium, parses the body, and fills the
        // podium and the list. Any parse or lookup failure ends in an empty list, and every path
        // ends by dismissing the loader.
        _fetch_playcoin_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                // Clearing all six podium views first keeps names from an earlier period from
                // staying on screen when the new list has fewer than three entries.
                for (TextView _slot : new TextView[] {textview4, top1_earning, textview3, top2_earning, textview5, top3_earning}) {
                    _slot.setText("");
                }
                try {
                    final String _response = _param2;
                    // Gson turns a JSON array of objects into a list of string-keyed maps; coin
                    // values are read through toString and parseDouble below, so either a JSON
                    // number or a numeric string is accepted.
                    ArrayList<HashMap<String, Object>> _leaderboard = new Gson().fromJson(_response,
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    if (_leaderboard != null && !_leaderboard.isEmpty()) {
                        // Each podium slot is filled only when the list has that many entries; the
                        // slots were emptied above, so an unfilled one shows nothing.
                        if (_leaderboard.size() >= 1) {
                            // The player value goes through String.valueOf, so a map without that
                            // key prints "null" rather than throwing.
                            textview4.setText(String.valueOf(_leaderboard.get((int) 0).get("player")));
                            if (_leaderboard.get((int) 0).containsKey("playcoin")) {
                                // Example: a playcoin of 1520.75 parses to 1520.75, and the long
                                // cast truncates it to 1520, shown as "1520".
                                top1_earning.setText(String.valueOf(
                                        (long) (Double.parseDouble(_leaderboard.get((int) 0).get("playcoin").toString()))));
                            }
                        }
                        if (_leaderboard.size() >= 2) {
                            textview3.setText(String.valueOf(_leaderboard.get((int) 1).get("player")));
                            if (_leaderboard.get((int) 1).containsKey("playcoin")) {
                                top2_earning.setText(String.valueOf(
                                        (long) (Double.parseDouble(_leaderboard.get((int) 1).get("playcoin").toString()))));
                            }
                        }
                        if (_leaderboard.size() >= 3) {
                            textview5.setText(String.valueOf(_leaderboard.get((int) 2).get("player")));
                            if (_leaderboard.get((int) 2).containsKey("playcoin")) {
                                top3_earning.setText(String.valueOf(
                                        (long) (Double.parseDouble(_leaderboard.get((int) 2).get("playcoin").toString()))));
                            }
                        }
                        // The adapter receives the full list, so the top three entries also appear
                        // as the first rows below the podium.
                        listview1.setAdapter(new Listview1Adapter(_leaderboard));
                        ((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
                    } else {
                        // A null or empty parse result still replaces the adapter, so rows from a
                        // previous period are cleared.
                        listview1.setAdapter(new Listview1Adapter(new ArrayList<>()));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    listview1.setAdapter(new Listview1Adapter(new ArrayList<>()));
                } catch (Exception e) {
                    e.printStackTrace();
                    listview1.setAdapter(new Listview1Adapter(new ArrayList<>()));
                }

                // Reached after success and after both catch paths, so the loader closes after any
                // reply that reaches onResponse.
                _telegramLoaderDialog(false);
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                // Dismisses the loader before the error text is passed to the shared message
                // helper, so the dialog does not stay over a failed fetch.
                _telegramLoaderDialog(false);
                SketchwareUtil.showMessage(getApplicationContext(), _param2);
            }
        };

        // Rebuilds the period row from a JSON array of strings, replacing whatever cards linear15
        // held; unlike the fixed titles, each name is sent as the period value exactly as
        // received.
        _total_cate_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                LinearLayout categoryButtonsContainer = findViewById(R.id.linear15);
                categoryButtonsContainer.removeAllViews(); // Clear existing buttons if method is called again
                final String _response = _param2;
                ArrayList<String> _category = new Gson().fromJson(_response, new TypeToken<ArrayList<String>>() {
                }.getType());

                final int highlightedCardColor = Color.parseColor("#4B7BFF");
                final int normalCardColor = Color.parseColor("#2D3A5A");
                // Single-slot arrays give the click handlers a shared, mutable selection;
                // selectedInnerLayout holds the inner layout of the highlighted card, and that
                // layout's parent is the card itself.
                final LinearLayout[] selectedInnerLayout = new LinearLayout[1];
                final int[] selectedIndex = new int[] { -1 };

                for (int _repeat16 = 0; _repeat16 < (int) (_category.size()); _repeat16++) {
                    final int index = _repeat16;
                    String periodValue = _category.get((int) index);

                    CardView categoryCard = new CardView(LearderboardActivity.this);
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardParams.setMargins(8, 8, 8, 8);
                    categoryCard.setLayoutParams(cardParams);
                    categoryCard.setRadius(25);
                    categoryCard.setCardElevation(0);
                    categoryCard.setCardBackgroundColor(normalCardColor);

                    final LinearLayout innerLayout = new LinearLayout(LearderboardActivity.this);
                    innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                    innerLayout.setPadding(30, 15, 30, 15);

                    TextView textView = new TextView(LearderboardActivity.this);
                    textView.setText(periodValue);
                    textView.setTextSize(13);
                    textView.setTextColor(Color.WHITE);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(null, Typeface.BOLD);

                    innerLayout.addView(textView);
                    categoryCard.addView(innerLayout);

                    categoryCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedInnerLayout[0] != null) {
                                // The previous card is reached through the stored inner layout's
                                // parent and reset to the normal color, so only one card is
                                // highlighted at a time.
                                CardView oldCard = (CardView) selectedInnerLayout[0].getParent();
                                oldCard.setCardBackgroundColor(normalCardColor);
                            }
                            CardView currentCard = (CardView) innerLayout.getParent();
                            currentCard.setCardBackgroundColor(highlightedCardColor);
                            selectedInnerLayout[0] = innerLayout;
                            selectedIndex[0] = index;

                            // Example: the name "Weekly" yields base +
                            // "playcoin_transactions.php?session_id=" + id + "&period=Weekly",
                            // with no case change. No loader is shown for these taps, and the
                            // listener's dismiss has no effect on a hidden dialog.
                            fetch_playcoin.setParams(new HashMap<>(), RequestNetworkController.REQUEST_PARAM);
                            fetch_playcoin.startRequestNetwork("GET",
                                    url.getString("url", "").concat(
                                            "playcoin_transactions.php?session_id=".concat(
                                                    session_id.getString("session_id", "").concat(
                                                            "&period=".concat(periodValue)))),
                                    "A", _fetch_playcoin_request_listener);
                        }
                    });

                    categoryButtonsContainer.addView(categoryCard);

                    // The first card starts highlighted, but unlike the click path no request is
                    // sent for it here.
                    if (index == 0) {
                        CardView currentCard = (CardView) innerLayout.getParent();
                        currentCard.setCardBackgroundColor(highlightedCardColor);
                        selectedInnerLayout[0] = innerLayout;
                        selectedIndex[0] = 0;
                    }
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                // Any failure to load the period names closes the whole screen.
                finish();
            }
        };
    }

    /**
     * Builds the three fixed period cards into linear15, highlights the first one, and starts the
     * initial fulltime fetch.
     */
    private void initializeLogic() {
        String[] titles = { "Fulltime", "Weekly", "Monthly" };
        final int highlightedCardColor = Color.parseColor("#4B7BFF");
        final int normalCardColor = Color.parseColor("#2D3A5A");
        final LinearLayout[] selectedInnerLayout = new LinearLayout[1];
        final int[] selectedIndex = new int[] { -1 };

        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            CardView card = new CardView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 8);
            card.setLayoutParams(params);
            card.setRadius(25);
            card.setCardElevation(0);
            card.setCardBackgroundColor(normalCardColor);

            final LinearLayout innerLayout = new LinearLayout(this);
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.setPadding(35, 15, 35, 15);

            TextView textView = new TextView(this);
            textView.setText(titles[i]);
            textView.setTextSize(13);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(null, Typeface.BOLD);

            innerLayout.addView(textView);
            card.addView(innerLayout);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedInnerLayout[0] != null) {
                        CardView oldCard = (CardView) selectedInnerLayout[0].getParent();
                        oldCard.setCardBackgroundColor(normalCardColor);
                    }
                    // The card is captured directly here, so no parent lookup is needed to
                    // highlight it.
                    card.setCardBackgroundColor(highlightedCardColor);
                    selectedInnerLayout[0] = innerLayout;
                    selectedIndex[0] = index;

                    fetch_playcoin.setParams(new HashMap<>(), RequestNetworkController.REQUEST_PARAM);
                    // The period is the title lowercased with spaces removed: "Fulltime" becomes
                    // "fulltime" and "Monthly" becomes "monthly".
                    fetch_playcoin.startRequestNetwork("GET",
                            url.getString("url", "").concat(
                                    "playcoin_transactions.php?session_id=".concat(
                                            session_id.getString("session_id", "").concat(
                                                    "&period=".concat(
                                                            titles[index].toLowerCase().replace(" ", ""))))),
                            "A", _fetch_playcoin_request_listener);
                }
            });

            linear15.addView(card);

            // Highlighting card 0 matches the request sent below, which asks for period=fulltime
            // directly instead of simulating a click.
            if (i == 0) {
                card.setCardBackgroundColor(highlightedCardColor);
                selectedInnerLayout[0] = innerLayout;
                selectedIndex[0] = 0;
            }
        }

        // The data map is the parameter map for this first fetch only; later taps each pass a new
        // empty map.
        fetch_playcoin.setParams(data, RequestNetworkController.REQUEST_PARAM);
        fetch_playcoin.startRequestNetwork("GET",
                url.getString("url", "").concat(
                        "playcoin_transactions.php?session_id=".concat(
                                session_id.getString("session_id", "").concat("&period=fulltime"))),
                "A", _fetch_playcoin_request_listener);

        // The loader is shown after the request is queued and dismissed by its listener, on a
        // reply or on a failure.
        _telegramLoaderDialog(true);
    }

    /**
     * Shows or dismisses one reusable progress dialog. True creates the dialog on first use and
     * shows it; false dismisses it only if it was ever created.
     */
    public void _telegramLoaderDialog(final boolean _status) {
        if (_status) {
            // The window feature and background are set in the creation branch, before the first
            // show, because a window feature must be requested before any content exists.
            if (coreprog == null) {
                coreprog = new ProgressDialog(this);
                coreprog.setCancelable(false);
                coreprog.setCanceledOnTouchOutside(false);
                coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            coreprog.show();
            // The custom layout is set after show because the dialog installs its own content
            // during its first show, which would replace a layout set earlier.
            coreprog.setContentView(R.layout.tele_loading);
        } else {
            if (coreprog != null) {
                coreprog.dismiss();
            }
        }
    }

    /**
     * Backs the list with the parsed leaderboard maps; each new adapter replaces the previous one
     * rather than updating it.
     */
    public class Listview1Adapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> _data;

        public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public int getCount() {
            return _data.size();
        }

        @Override
        public HashMap<String, Object> getItem(int _index) {
            return _data.get(_index);
        }

        @Override
        public long getItemId(int _index) {
            // Row ids are simply positions, so they are not stable across a new list.
            return _index;
        }

        @Override
        public View getView(final int _position, View _v, ViewGroup _container) {
            LayoutInflater _inflater = getLayoutInflater();
            View _view = _v;
            if (_view == null) {
                // Inflating with a null parent ignores the root layout params from the XML;
                // recycled rows skip the inflate and are refilled below.
                _view = _inflater.inflate(R.layout.lea, null);
            }

            final LinearLayout linear6 = _view.findViewById(R.id.linear6);
            final CardView cardview4 = _view.findViewById(R.id.cardview4);
            final LinearLayout linear9 = _view.findViewById(R.id.linear9);
            final LinearLayout linear10 = _view.findViewById(R.id.linear10);
            final LinearLayout linear11 = _view.findViewById(R.id.linear11);
            final LinearLayout linear12 = _view.findViewById(R.id.linear12);
            // In the row layout, textview3 holds the rank, textview4 the player and textview5 the
            // coins, unlike the podium views with the same ids.
            final TextView textview3 = _view.findViewById(R.id.textview3);
            final TextView textview4 = _view.findViewById(R.id.textview4);
            final TextView textview5 = _view.findViewById(R.id.textview5);

            // Rank and coins go through parseDouble and a long cast, so a position of 3.0 shows as
            // "3" and 88.9 coins show as "88".
            textview3.setText(String.valueOf(
                    ((long) (Double.parseDouble(_data.get((int) _position).get("position").toString())))));
            textview5.setText("".concat(String.valueOf(
                    ((long) (Double.parseDouble(_data.get((int) _position).get("playcoin").toString()))))));
            // The player value is read with toString, unlike the podium's String.valueOf.
            textview4.setText(_data.get((int) _position).get("player").toString());

            return _view;
        }
    }

    @Deprecated
    public void showMessage(String _s) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        // getLocationInWindow fills the array with x and y relative to the window; index 0 is x.
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int _location[] = new int[2];
        // Same window-relative lookup as getLocationX; index 1 is y.
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // The bound is max - min + 1, so both ends are inclusive: for min 1 and max 6, nextInt(6)
        // gives 0 to 5, plus 1, so 1 to 6.
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        // Only positions whose checked flag is true are kept, as doubles: entries {2: true, 5:
        // false} give [2.0].
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
                _result.add((double) _arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to pixels using the display density: 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input,
                getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        // Read from the current display metrics each time, so it reflects the present orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
