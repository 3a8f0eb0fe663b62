package com.welvifen;

/**
 * The game ids for sale from fetch_product.php (type id). A row opens BuyProductDetailActivity with the
 * extras it reads (image_url, title, price, discount, description, purchase_link).
 */
public class BuysellidActivity extends BypActivity {

	@Override
	protected int layout() {
		return R.layout.buysellid;
	}

	@Override
	protected String type() {
		return "id";
	}
}
