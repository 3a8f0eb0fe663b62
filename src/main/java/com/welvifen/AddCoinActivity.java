package com.welvifen;

/**
 * Manual top-up: an amount (refused when empty or below minimum_add_money/"minimum_add_money"
 * when that is set), then AddBalanceActivity with "amount" and "verfaction" "pending".
 */
public class AddCoinActivity extends AddMoneyActivity {

	@Override
	protected int layout() {
		return R.layout.add_coin;
	}

	@Override
	protected void _next(final String _amount) {
		i.setClass(getApplicationContext(), AddBalanceActivity.class);
		i.putExtra("amount", _amount);
		// The manual flow puts no "order" extra; the next screen gets only "amount" and
		// "verfaction".
		i.putExtra("verfaction", "pending");
	}
}
