// Working replacement of the app's PHP backend, which can't be had: the match, lucky draw,
// leaderboard and product requests.
package backend;

import static backend.BackendServer.arg;
import static backend.BackendServer.id;
import static backend.BackendServer.json;
import static backend.BackendServer.message;
import static backend.BackendServer.money;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.s;
import static backend.BackendServer.time;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Games {
	private static final Pattern TEAM_POSITION = Pattern.compile("Team(\\d+)(?:Duo|Squad)(\\d+)");
	private static final String[] MATCH_KEYS = {"id", "status", "match_title", "match_time", "map", "match_type", "image_url",
			"entry_fee", "total_price", "per_kill", "match_price", "slots_left"};
	private final BackendServer db;

	Games(BackendServer db) {
		this.db = db;
	}

	void addRoutes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("fetch_match.php", this::matches);
		routes.put("fetch_match_uid.php", this::myMatches);
		routes.put("fetch_match_detail_match_id.php", p -> withMatch(p, m -> json(obj("slots_left", s(m, "slots_left")))));
		routes.put("fetch_slot_left.php", p -> withMatch(p, this::takenSlots));
		routes.put("fetch_detail_match.php", p -> withMatch(p, m -> json(obj("rules", s(m, "rules"), "access_code", s(m, "access_code"),
				"access_code_youtube_link", s(m, "access_code_youtube_link"), "access_code_link", s(m, "access_code_link")))));
		routes.put("fetch_match_id.php", p -> withMatch(p, m -> roomDetails(m, id(arg(p, "uid")))));
		routes.put("fetch_match_particption_detail.php", p -> withMatch(p, m -> json(obj("players", joinings(m).size()))));
		routes.put("get_all_player.php", p -> withMatch(p, this::allPlayers));
		routes.put("get_player.php", p -> withMatch(p, m -> player(m, id(arg(p, "uid")), id(arg(p, "player")))));
		routes.put("update_joining_name.php", this::updateJoiningName);
		routes.put("remaining_time.php", this::remainingTime);
		routes.put("fetch_result.php", p -> withMatch(p, this::results));
		routes.put("fetch_match_note.php", p -> withMatch(p, m -> s(m, "notes").isEmpty() ? "{}" : json(obj("notes", s(m, "notes")))));
		routes.put("join_match.php", this::joinMatch);
		routes.put("fetch_lucky_draw.php", p -> draws("upcoming", id(arg(p, "uid"))));
		routes.put("fetch_lucky_draw_result.php", p -> draws("result", ""));
		routes.put("join_lucky_draw.php", this::joinDraw);
		routes.put("playcoin_transactions.php", this::leaderboard);
		routes.put("fetch_product.php", this::products);
	}

	// ---- matches ----

	private String withMatch(Map<String, String> p, Function<Map<String, Object>, String> handler) {
		String matchId = id(arg(p, "match_id").isEmpty() ? arg(p, "id") : arg(p, "match_id"));
		Map<String, Object> m = db.find("matches", "id", matchId);
		return m == null ? message("Match " + matchId + " not found") : handler.apply(m);
	}

	private List<Map<String, Object>> joinings(Map<String, Object> m) {
		List<Map<String, Object>> rows = db.where("joinings", "match_id", s(m, "id"));
		rows.sort(Comparator.comparingDouble(j -> num(s(j, "slot"))));
		return rows;
	}

	private List<Map<String, Object>> joinings(Map<String, Object> m, String uid) {
		List<Map<String, Object>> rows = joinings(m);
		rows.removeIf(j -> !s(j, "uid").equals(uid));
		return rows;
	}

	/** Positions per team: Solo 1, Duo 2, Squad 4. */
	private static int teamSize(Map<String, Object> m) {
		return s(m, "match_type").equals("Squad") ? 4 : s(m, "match_type").equals("Duo") ? 2 : 1;
	}

	private Map<String, Object> matchObject(Map<String, Object> m, String uid) {
		Map<String, Object> out = obj();
		for (String key : MATCH_KEYS) {
			out.put(key, s(m, key));
		}
		int mine = joinings(m, uid).size();
		out.put("joined", String.valueOf(joinings(m).size()));
		out.put("mode", mine > 0 ? "joined" : "not_joined");
		out.put("currently_join", String.valueOf(mine));
		out.put("bonus", s(m, "bonus").isEmpty() ? "0" : s(m, "bonus"));
		out.put("room_id", mine > 0 ? s(m, "room_id") : "");
		out.put("room_password", mine > 0 ? s(m, "room_password") : "");
		for (int i = 1; i <= 10; i++) {
			out.put("prize_" + i, s(m, "prize_" + i).isEmpty() ? "0" : s(m, "prize_" + i));
		}
		return out;
	}

	private String matches(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : db.where("matches", "category_id", id(arg(p, "category_id")))) {
			out.add(matchObject(m, id(arg(p, "uid"))));
		}
		return json(out);
	}

	private String myMatches(Map<String, String> p) {
		String uid = id(arg(p, "uid"));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : db.table("matches")) {
			if (!joinings(m, uid).isEmpty()) {
				out.add(matchObject(m, uid));
			}
		}
		return json(out);
	}

	private String takenSlots(Map<String, Object> m) {
		int size = teamSize(m);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> j : joinings(m)) {
			int slot = (int) num(s(j, "slot"));
			out.add(size == 1 ? obj("team", slot) : obj("team", "Team" + ((slot - 1) / size + 1), "position", (slot - 1) % size + 1));
		}
		return json(out);
	}

	/** The room is shown only to a uid that has joined; "" means not published. */
	private String roomDetails(Map<String, Object> m, String uid) {
		boolean joined = !joinings(m, uid).isEmpty();
		return json(obj("room_id", joined ? s(m, "room_id") : "", "room_password", joined ? s(m, "room_password") : "",
				"rules", s(m, "rules"), "mode", joined ? "joined" : "not_joined"));
	}

	private String allPlayers(Map<String, Object> m) {
		StringBuilder names = new StringBuilder();
		for (Map<String, Object> j : joinings(m)) {
			names.append(names.length() == 0 ? "" : "\n").append(s(j, "name"));
		}
		return json(obj("name", names.length() == 0 ? "No players have joined yet" : names.toString()));
	}

	private String player(Map<String, Object> m, String uid, String n) {
		List<Map<String, Object>> mine = joinings(m, uid);
		int index = (int) num(n) - 1;
		if (index < 0 || index >= mine.size()) {
			return "{}";
		}
		Map<String, Object> j = mine.get(index);
		return json(obj("id", s(j, "id"), "name", s(j, "name"), "match_id", s(m, "id")));
	}

	private String updateJoiningName(Map<String, String> p) {
		Map<String, Object> j = db.find("joinings", "id", id(arg(p, "id")));
		if (j == null || !s(j, "uid").equals(id(arg(p, "uid")))) {
			return json(obj("success", "false", "message", "Joining not found"));
		}
		if (arg(p, "player_name").isEmpty()) {
			return json(obj("success", "false", "message", "Enter an in-game name"));
		}
		j.put("name", arg(p, "player_name"));
		return "{\"success\":true}";
	}

	private String remainingTime(Map<String, String> p) {
		return withMatch(p, m -> {
			LocalDateTime at = time(s(m, "match_time"));
			long left = at == null ? 0 : Math.max(0, Duration.between(LocalDateTime.now(), at).getSeconds());
			return json(obj("remaining_days", left / 86400, "remaining_hours", left % 86400 / 3600,
					"remaining_minutes", left % 3600 / 60, "remaining_seconds", left % 60));
		});
	}

	private String results(Map<String, Object> m) {
		List<Map<String, Object>> rows = db.where("results", "match_id", s(m, "id"));
		rows.sort(Comparator.comparingDouble(r -> num(s(r, "rank"))));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			out.add(obj("rank", s(r, "rank"), "player_name", s(r, "player_name"), "kills", s(r, "kills"), "prize", s(r, "prize")));
		}
		return json(out);
	}

	/** pos: solo "5"; duo/squad "Team2Duo1,Team2Duo2" / "Team1Squad3"; player_name: one name per position, comma-joined. */
	private String joinMatch(Map<String, String> p) {
		Map<String, Object> u = db.sessionUser(p);
		Map<String, Object> m = db.find("matches", "id", id(arg(p, "match_id")));
		if (u == null) {
			return "Session expired, please login again";
		}
		if (m == null) {
			return "Match not found";
		}
		if (!s(m, "status").equals("upcoming")) {
			return "Joining is closed for this match";
		}
		int size = teamSize(m);
		int total = (int) num(s(m, "slots_left"));
		List<Integer> slots = new ArrayList<>();
		for (String pos : arg(p, "pos").split(",")) {
			pos = pos.trim();
			if (pos.isEmpty()) {
				continue;
			}
			Matcher tp = TEAM_POSITION.matcher(pos);
			int slot = size == 1 ? (int) num(id(pos)) : tp.matches() && Integer.parseInt(tp.group(2)) <= size
					? (Integer.parseInt(tp.group(1)) - 1) * size + Integer.parseInt(tp.group(2)) : 0;
			if (slot < 1 || slot > total || slots.contains(slot)) {
				return "Invalid position " + pos;
			}
			slots.add(slot);
		}
		String[] names = arg(p, "player_name").split(",", -1);
		if (slots.isEmpty()) {
			return "Select a position";
		}
		if (names.length != slots.size() || Arrays.stream(names).anyMatch(n -> n.trim().isEmpty())) {
			return "Enter an in-game name for each position";
		}
		List<Map<String, Object>> taken = joinings(m);
		if (taken.size() >= total) {
			return "Match is full";
		}
		for (Map<String, Object> j : taken) {
			if (slots.contains((int) num(s(j, "slot")))) {
				return "Position already taken";
			}
		}
		int mine = joinings(m, s(u, "uid")).size();
		if (mine + slots.size() > size) {
			return size == 1 ? "You have already joined this match" : "You can join at most " + size + " positions in this match";
		}
		if (!debit(u, num(s(m, "entry_fee")) * slots.size())) {
			return "Insufficient balance";
		}
		if (mine == 0) {
			u.put("match_play", money(num(s(u, "match_play")) + 1));
		}
		for (int i = 0; i < slots.size(); i++) {
			db.table("joinings").add(obj("id", db.nextId("joinings", "id"), "match_id", s(m, "id"), "uid", s(u, "uid"),
					"slot", slots.get(i), "name", names[i].trim()));
		}
		return "Match joined successfully";
	}

	/** Takes amount from add_balance first, then winning_balance, then bonus; false (nothing taken) when they don't cover it. */
	private static boolean debit(Map<String, Object> u, double amount) {
		String[] wallets = {"add_balance", "winning_balance", "bonus"};
		double total = 0;
		for (String w : wallets) {
			total += Math.max(0, num(s(u, w)));
		}
		if (total + 1e-9 < amount) {
			return false;
		}
		for (String w : wallets) {
			double have = Math.max(0, num(s(u, w))), take = Math.min(have, amount);
			u.put(w, money(have - take));
			amount -= take;
		}
		return true;
	}

	// ---- lucky draws ----

	private String draws(String status, String uid) {
		List<Map<String, Object>> out = new ArrayList<>(), rows = db.where("lucky_draws", "status", status);
		if (status.equals("result")) {
			rows.sort(Comparator.comparing(d -> s(d, "date"))); // oldest first (dates are yyyy-MM-dd HH:mm)
		}
		for (Map<String, Object> d : rows) {
			List<Map<String, Object>> joins = db.where("lucky_joins", "draw_id", s(d, "id"));
			if (status.equals("upcoming")) {
				boolean joined = joins.stream().anyMatch(j -> s(j, "uid").equals(uid));
				out.add(obj("id", s(d, "id"), "status", "upcoming", "image_url", s(d, "image_url"), "title", s(d, "title"),
						"date", s(d, "date"), "total_slot", s(d, "total_slot"), "slot_left", joins.size(),
						"entry_fee", s(d, "entry_fee"), "joined", joined, "about_lottery", s(d, "about_lottery")));
			} else {
				out.add(obj("id", s(d, "id"), "image_url", s(d, "image_url"), "title", s(d, "title"), "date", s(d, "date"),
						"entry_fee", s(d, "entry_fee"), "win_price", s(d, "win_price")));
			}
		}
		return json(out);
	}

	private String joinDraw(Map<String, String> p) {
		Map<String, Object> u = db.sessionUser(p);
		Map<String, Object> d = db.find("lucky_draws", "id", id(arg(p, "id")));
		if (u == null) {
			return "Session expired, please login again";
		}
		if (d == null || !s(d, "status").equals("upcoming")) {
			return "Lucky draw not open";
		}
		List<Map<String, Object>> joins = db.where("lucky_joins", "draw_id", s(d, "id"));
		if (joins.stream().anyMatch(j -> s(j, "uid").equals(s(u, "uid")))) {
			return "Already joined";
		}
		if (joins.size() >= num(s(d, "total_slot"))) {
			return "Draw is full";
		}
		if (!debit(u, num(s(d, "entry_fee")))) {
			return "Insufficient balance";
		}
		db.table("lucky_joins").add(obj("draw_id", s(d, "id"), "uid", s(u, "uid")));
		return "Joined successfully";
	}

	// ---- leaderboard, products ----

	/** Ranks players by the playcoin earned in the period: fulltime, weekly (last 7 days) or monthly (last 30 days). */
	private String leaderboard(Map<String, String> p) {
		String period = arg(p, "period");
		LocalDateTime since = period.equals("weekly") ? LocalDateTime.now().minusDays(7)
				: period.equals("monthly") ? LocalDateTime.now().minusDays(30) : null;
		Map<String, Double> sums = new LinkedHashMap<>();
		for (Map<String, Object> r : db.table("playcoins")) {
			LocalDateTime at = time(s(r, "time"));
			double amount = num(s(r, "amount"));
			if (!Double.isNaN(amount) && (since == null || at != null && !at.isBefore(since))) {
				sums.merge(s(r, "uid"), amount, Double::sum);
			}
		}
		List<Map.Entry<String, Double>> ranked = new ArrayList<>(sums.entrySet());
		ranked.sort(Map.Entry.<String, Double>comparingByValue().reversed());
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map.Entry<String, Double> e : ranked) {
			Map<String, Object> u = db.user(e.getKey());
			String player = u == null ? "Player " + e.getKey() : (s(u, "first_name") + " " + s(u, "last_name")).trim();
			out.add(obj("position", out.size() + 1, "player", player, "playcoin", money(e.getValue())));
		}
		return json(out);
	}

	private String products(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : db.where("products", "type", arg(p, "type"))) {
			out.add(obj("title", s(r, "title"), "image_url", s(r, "image_url"), "price", s(r, "price"), "discount", s(r, "discount"),
					"description", s(r, "description"), "purchase_link", s(r, "purchase_link")));
		}
		return json(out);
	}
}
