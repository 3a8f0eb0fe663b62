/*
 * Builds one GET request to fetch_product.php from the stored base URL, session id and the
 * subclass's type(), then fills the list from a JSON array reply. onCreate sets layout() before
 * initialize looks up views. initialize has to run before initializeLogic because it creates the
 * listener that the request uses. The parsed rows are kept in listmap. Both the adapter and the
 * row click read them through _value, so a row's list position is also its index in listmap.
 * Subclasses override only layout() and type().
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The products from fetch_product.php (type product). A row opens BuyProductDetailActivity with the
 * extras it reads (image_url, title, price, discount, description, purchase_link). The game ids for
 * sale (BuysellidActivity) are this list with their own type and layout.
 */
public class BypActivity extends AppCompatActivity {

	/**
	 * Rebuilt in initializeLogic so it holds only session_id and type for the request.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Stays empty until a reply arrives. The list has no adapter before then, so no row click can
	 * reach _value early.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Reused for every row tap. Each tap overwrites all six extras, so no value from a previous
	 * row carries over.
	 */
	private Intent i = new Intent();

	private ImageView imageview1;
	private ListView listview1;

	/**
	 * Base URL written by the launcher. The script name is appended to it, so it must end in "/".
	 */
	private SharedPreferences url;
	private SharedPreferences session_id;
	private RequestNetwork fetch_product;
	private RequestNetwork.RequestListener _fetch_product_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(layout());
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		listview1 = findViewById(R.id.listview1);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		fetch_product = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		// The click position indexes listmap directly, because the adapter is built over that same
		// list.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				i.setClass(getApplicationContext(), BuyProductDetailActivity.class);
				i.putExtra("image_url", _value(_position, "image_url"));
				i.putExtra("title", _value(_position, "title"));
				i.putExtra("price", _value(_position, "price"));
				i.putExtra("discount", _value(_position, "discount"));
				i.putExtra("description", _value(_position, "description"));
				i.putExtra("purchase_link", _value(_position, "purchase_link"));
				startActivity(i);
			}
		});

		// Replaces listmap with each reply and sets a fresh adapter. An error only shows the
		// second argument as a message and leaves the list as it was.
		_fetch_product_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// A reply that is not a JSON array of objects, such as plain error text, makes
				// Gson throw. Gson returns null for an empty body. Both cases end in an empty list
				// below.
				try {
					listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				} catch (Exception e) {
					listmap = null;
				}
				if (listmap == null) {
					listmap = new ArrayList<>();
				}
				// The adapter holds the same list object that _value reads, which keeps the rows
				// and the click lookups aligned.
				listview1.setAdapter(new Listview1Adapter(listmap));
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
		map = new HashMap<>();
		map.put("session_id", session_id.getString("session_id", ""));
		map.put("type", type());
		// When no session is stored, session_id is sent as "". The request runs once each time the
		// screen is created.
		fetch_product.setParams(map, RequestNetworkController.REQUEST_PARAM);
		fetch_product.startRequestNetwork("GET", url.getString("url", "").concat("fetch_product.php"), "A", _fetch_product_request_listener);
	}

	protected int layout() {
		return R.layout.byp;
	}

	/** The type of product that fetch_product.php lists. */
	protected String type() {
		return "product";
	}

	/** The row's value for a key as text, "" when it is missing. */
	public String _value(final int _position, final String _key) {
		// A missing key and a null value both give "". Example: a row {price=50.0} gives "50.0"
		// for price and "" for title. Gson reads JSON numbers as Double, so a price of 50 shows as
		// 50.0.
		return listmap.get(_position).containsKey(_key) && listmap.get(_position).get(_key) != null ? listmap.get(_position).get(_key).toString() : "";
	}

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
			return _index;
		}

		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as it is. Every field is set again below so nothing from
			// the earlier row remains.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.product_item, _container, false);
			}

			final ImageView image = _view.findViewById(R.id.image);
			final TextView title = _view.findViewById(R.id.title);
			final TextView price = _view.findViewById(R.id.price);

			title.setText(_value(_position, "title"));
			// Example: price 50.0 shows as "🪙 50.0".
			price.setText("🪙 ".concat(_value(_position, "price")));
			if (!_value(_position, "image_url").equals("")) {
				Glide.with(getApplicationContext()).load(Uri.parse(_value(_position, "image_url"))).into(image);
			} else {
				// Clearing the image matters on recycled rows, which would otherwise keep the
				// previous row's picture.
				image.setImageDrawable(null);
			}

			return _view;
		}
	}
}
