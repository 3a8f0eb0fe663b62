// Working replacement of the app's PHP backend, which can't be had: the account, home, wallet and
// payment-gateway requests.
package backend;

import static backend.BackendServer.arg;
import static backend.BackendServer.id;
import static backend.BackendServer.json;
import static backend.BackendServer.message;
import static backend.BackendServer.money;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.s;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class Accounts {
	private static final String[] SETTINGS = {"upi_id", "support_link", "complain_link", "dm_link", "privacy_policy",
			"app_link", "minimum_withdrawal", "minimum_add_money", "withdrawal_text", "about_us", "terms_and_condition",
			"whatsapp_link", "faq", "share_app_text"};
	private final BackendServer db;

	Accounts(BackendServer db) {
		this.db = db;
	}

	void addRoutes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("register.php", this::register);
		routes.put("login.php", this::login);
		routes.put("apply_refer_code.php", this::applyReferCode);
		routes.put("user_details_with_uid.php", this::userDetails);
		routes.put("update_profile.php", this::updateProfile);
		routes.put("fetch_slider_data.php", p -> json(db.table("slider")));
		routes.put("fetch_notice.php", p -> json(db.row("notice")));
		routes.put("fetch_update.php", this::update);
		routes.put("fetch_mentence.php", this::maintenance);
		routes.put("fetch_setting.php", this::settings);
		routes.put("fetch_category.php", this::category);
		routes.put("fetch_announcement.php", this::announcements);
		routes.put("withdrawal_request.php", this::withdrawal);
		routes.put("Fetch_withdrawl_history.php", this::withdrawals);
		routes.put("Fetch_money_history.php", this::moneyHistory);
		routes.put("add_money_request.php", this::addMoney);
		routes.put("upi_gatway/payment_request.php", this::paymentRequest);
		routes.put("upi_gatway/order_create.php", this::orderPage);
		routes.put("upi_gatway/order_status_cheak.php", this::orderStatus);
	}

	// ---- account ----

	private String register(Map<String, String> p) {
		String first = arg(p, "first_name"), last = arg(p, "last_name"), password = arg(p, "password");
		String email = arg(p, "email"), phone = arg(p, "phone"), device = arg(p, "device"), code = arg(p, "enter_refer_code");
		if (first.isEmpty() || last.isEmpty() || password.isEmpty() || email.isEmpty() || phone.isEmpty()) {
			return message("All fields are required");
		}
		boolean noDevice = device.isEmpty() || device.equals("null");
		for (Map<String, Object> u : db.table("users")) {
			if (s(u, "email").equalsIgnoreCase(email)) {
				return message("Email already registered");
			}
			if (s(u, "phone").equals(phone)) {
				return message("Phone number already registered");
			}
			if (!noDevice && s(u, "device").equals(device)) {
				return message("Device already registered");
			}
		}
		if (!code.isEmpty() && db.find("users", "refer_code", code) == null) {
			return message("Invalid refer code");
		}
		String uid = db.nextId("users", "uid");
		String letters = first.toUpperCase().replaceAll("[^A-Z]", "");
		String referCode = (letters.isEmpty() ? "USER" : letters.substring(0, Math.min(5, letters.length()))) + uid;
		db.table("users").add(obj("uid", uid, "first_name", first, "last_name", last, "email", email, "phone", phone,
				"password", password, "device", noDevice ? "" : device, "token", arg(p, "token"), "refer_code", referCode,
				"applied_refer_code", code, "add_balance", "0", "winning_balance", "0", "bonus", "0", "match_play", "0",
				"total_kill", "0", "ban_user", "active", "ban_note", "", "ban_time", ""));
		return json(obj("uid", uid, "session_id", db.newSession(uid)));
	}

	private String login(Map<String, String> p) {
		for (Map<String, Object> u : db.table("users")) {
			if (s(u, "email").equalsIgnoreCase(arg(p, "email")) && s(u, "password").equals(arg(p, "password"))) {
				return json(obj("uid", s(u, "uid"), "session_id", db.newSession(s(u, "uid"))));
			}
		}
		return message("Invalid email or password");
	}

	/**
	 * The sign-up page sends only refer_code: a known code is accepted there and recorded with the
	 * account by register.php (enter_refer_code, the same field). ReferAndEarnActivity sends uid and
	 * session_id too: the code is recorded for that user.
	 */
	private String applyReferCode(Map<String, String> p) {
		String code = arg(p, "refer_code");
		if (code.isEmpty()) {
			return "Please enter a refer code";
		}
		Map<String, Object> owner = db.find("users", "refer_code", code);
		if (owner == null) {
			return "Invalid refer code";
		}
		if (arg(p, "uid").isEmpty()) {
			return "Refer code accepted";
		}
		Map<String, Object> u = db.sessionUser(p);
		if (u == null) {
			return "Session expired, please login again";
		}
		if (u == owner) {
			return "You cannot apply your own refer code";
		}
		if (!s(u, "applied_refer_code").isEmpty()) {
			return "Refer code already applied";
		}
		u.put("applied_refer_code", code);
		return "Refer code applied successfully";
	}

	private String userDetails(Map<String, String> p) {
		Map<String, Object> u = db.sessionUser(p);
		if (u == null) {
			return message(db.user(arg(p, "uid")) == null ? "User not found" : "Session expired, please login again");
		}
		double add = num(s(u, "add_balance")), win = num(s(u, "winning_balance")), bonus = num(s(u, "bonus"));
		Map<String, Object> out = obj("first_name", s(u, "first_name"), "match_play", s(u, "match_play"),
				"total_kill", s(u, "total_kill"), "total_balance", money(add + win + bonus), "winning_balance", money(win),
				"add_balance", money(add), "bonus", money(bonus), "refer_code", s(u, "refer_code"),
				"playcoin", money(db.playcoin(s(u, "uid"))), "ban_user", s(u, "ban_user"));
		if (!s(u, "ban_note").isEmpty()) {
			out.put("ban_note", s(u, "ban_note"));
		}
		if (!s(u, "ban_time").isEmpty()) {
			out.put("ban_time", s(u, "ban_time"));
		}
		return json(out);
	}

	private String updateProfile(Map<String, String> p) {
		Map<String, Object> u = db.sessionUser(p);
		if (u == null) {
			return "Session expired, please login again";
		}
		if (arg(p, "first_name").isEmpty()) {
			return "First name is required";
		}
		u.put("first_name", arg(p, "first_name"));
		if (!arg(p, "last_name").isEmpty()) {
			u.put("last_name", arg(p, "last_name"));
		}
		return "Profile updated";
	}

	// ---- home ----

	private String update(Map<String, String> p) {
		Map<String, Object> row = db.row("update");
		return row.containsKey("url") && row.containsKey("ver") ? json(obj("url", s(row, "url"), "ver", s(row, "ver"))) : "{}";
	}

	private String maintenance(Map<String, String> p) {
		Map<String, Object> row = db.row("maintenance");
		return s(row, "title").isEmpty() || s(row, "msg").isEmpty() ? "{}" : json(obj("title", s(row, "title"), "msg", s(row, "msg")));
	}

	private String settings(Map<String, String> p) {
		Map<String, Object> out = obj();
		for (String key : SETTINGS) {
			out.put(key, s(db.row("settings"), key));
		}
		return json(out);
	}

	private String category(Map<String, String> p) {
		Map<String, Object> out = obj();
		for (int i = 1; i <= 18; i++) {
			out.put("image_link" + i, s(db.row("category"), "image_link" + i));
		}
		for (int i = 1; i <= 18; i++) {
			out.put("title" + i, s(db.row("category"), "title" + i));
		}
		return json(out);
	}

	private String announcements(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : db.table("announcements")) {
			out.add(obj("announcement_title", s(a, "announcement_title"), "announcement_desc", s(a, "announcement_desc"),
					"announcement_image", s(a, "announcement_image"), "date_created", s(a, "date_created"), "url", s(a, "url")));
		}
		return json(out);
	}

	// ---- wallet ----

	private String withdrawal(Map<String, String> p) {
		Map<String, Object> u = db.user(arg(p, "uid"));
		double amount = num(arg(p, "amount"));
		double minimum = num(s(db.row("settings"), "minimum_withdrawal"));
		if (u == null) {
			return "User not found";
		}
		if (Double.isNaN(amount) || amount <= 0) {
			return "Invalid amount";
		}
		if (amount < minimum) {
			return "Minimum withdrawal is " + money(minimum);
		}
		if (arg(p, "upi_id").isEmpty() || arg(p, "holder_name").isEmpty()) {
			return "Enter your UPI id and holder name";
		}
		double winning = num(s(u, "winning_balance"));
		if (!(winning >= amount)) {
			return "Insufficient winning balance";
		}
		u.put("winning_balance", money(winning - amount));
		db.table("withdrawals").add(obj("uid", s(u, "uid"), "amount", money(amount), "time", now(p), "verification", "pending",
				"upi_id", arg(p, "upi_id"), "holder_name", arg(p, "holder_name"), "order_id", arg(p, "order_id")));
		return "Withdrawal request created successfully";
	}

	private String withdrawals(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> w : db.where("withdrawals", "uid", id(arg(p, "uid")))) {
			out.add(obj("amount", s(w, "amount"), "time", s(w, "time"), "verification", s(w, "verification"),
					"upi_id", s(w, "upi_id"), "holder_name", s(w, "holder_name"), "order_id", s(w, "order_id")));
		}
		return json(out);
	}

	private String moneyHistory(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : db.where("money_requests", "uid", id(arg(p, "uid")))) {
			out.add(obj("upi", s(m, "upi"), "amount", s(m, "amount"), "order_id", s(m, "order_id"), "time", s(m, "time"),
					"request", s(m, "request")));
		}
		return json(out);
	}

	/** Manual requests are recorded as pending; "Auto Payment" ones credit a paid gateway order, once. */
	private String addMoney(Map<String, String> p) {
		Map<String, Object> u = db.user(arg(p, "uid"));
		String orderId = arg(p, "order_id");
		if (u == null) {
			return "User not found";
		}
		if (arg(p, "upi").equals("Auto Payment")) {
			Map<String, Object> order = db.find("gateway_orders", "order_id", orderId);
			if (!arg(p, "request").equals("Success")) {
				return "Invalid request";
			}
			if (order == null || !s(order, "uid").equals(s(u, "uid"))) {
				return "Order " + orderId + " not found";
			}
			if (!s(order, "paid").equals("true")) {
				return "Payment of order " + orderId + " is not completed";
			}
			if (s(order, "credited").equals("true")) {
				return "Order " + orderId + " is already credited";
			}
			order.put("credited", "true");
			u.put("add_balance", money(num(s(u, "add_balance")) + num(s(order, "amount"))));
			db.table("money_requests").add(obj("uid", s(u, "uid"), "upi", "Auto Payment", "amount", s(order, "amount"),
					"order_id", orderId, "time", now(p), "request", "Success", "transaction_id", arg(p, "transaction_id")));
			return "New record created successfully.<br>User balances updated.";
		}
		String problem = amountProblem(arg(p, "amount"));
		if (problem != null) {
			return problem;
		}
		if (arg(p, "transaction_id").isEmpty()) {
			return "Transaction id required";
		}
		db.table("money_requests").add(obj("uid", s(u, "uid"), "upi", arg(p, "upi"), "amount", money(num(arg(p, "amount"))),
				"order_id", orderId, "time", now(p), "request", "Pending", "transaction_id", arg(p, "transaction_id")));
		return "New record created successfully";
	}

	private String amountProblem(String text) {
		double amount = num(text);
		double minimum = num(s(db.row("settings"), "minimum_add_money"));
		if (Double.isNaN(amount) || amount <= 0) {
			return "Invalid amount";
		}
		return amount < minimum ? "Minimum add money is " + money(minimum) : null;
	}

	private static String now(Map<String, String> p) {
		String time = arg(p, "time");
		return time.isEmpty() ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a")) : time;
	}

	// ---- payment gateway stand-in ----

	private String paymentRequest(Map<String, String> p) {
		Map<String, Object> u = db.user(arg(p, "uid"));
		String orderId = arg(p, "order_id");
		String problem = amountProblem(arg(p, "amount"));
		if (u == null) {
			return message("User not found");
		}
		if (problem != null) {
			return message(problem);
		}
		if (orderId.isEmpty()) {
			return message("Order id required");
		}
		Map<String, Object> order = db.find("gateway_orders", "order_id", orderId);
		if (order != null) {
			return s(order, "uid").equals(s(u, "uid")) ? json(obj("token", s(order, "token"))) : message("Order id already used");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		db.table("gateway_orders").add(obj("token", token, "order_id", orderId, "uid", s(u, "uid"),
				"amount", money(num(arg(p, "amount"))), "paid", "false", "credited", "false"));
		return json(obj("token", token));
	}

	private String orderPage(Map<String, String> p) {
		Map<String, Object> order = db.find("gateway_orders", "token", arg(p, "token"));
		String text = order == null ? "<p>Unknown payment token</p>"
				: "<h3>Pay &#8377;" + html(s(order, "amount")) + "</h3><p>Order " + html(s(order, "order_id")) + "</p><p>"
				+ (s(order, "paid").equals("true") ? "Paid" : "Waiting for payment") + "</p>";
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + text + "</body></html>";
	}

	private String orderStatus(Map<String, String> p) {
		Map<String, Object> order = db.find("gateway_orders", "order_id", arg(p, "order_id"));
		String result = order == null ? "Order not found" : s(order, "paid").equals("true") ? "Transaction Successfully" : "Pending";
		return json(obj("result", result));
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
