package com.jalbenor.suoluomen.server;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Truck-owner side of transport orders (issue 5). Table "orders" (user_id cargo owner, user_yun truck owner offered or
 * taking it, order_status "0".."8" as in notes/huozhu.md B, status = distribution state: "0" no truck owner
 * (已发布), "2" offered (未接单), "1" accepted, "3" refused by the last; refused = comma list of truck owner ids).
 */
final class OrderArea {

	/**
	 * Offers a demand to the first truck owner (not in order.refused, not the cargo owner) with a visible route
	 * (routes.is_show "1") whose start_city and end_city equal the order's; else leaves it 已发布 (status "0", no user_yun).
	 * Called by HuoArea's huo/dorouteorder after inserting the order, and by user/jieorder after a refusal.
	 */
	static void offer(Store st, Map<String, Object> order) {
		List<String> refused = Arrays.asList(str(order, "refused").split(","));
		for (Map<String, Object> route : st.find("routes", "is_show", "1")) {
			String truck = str(route, "user_id");
			if (!str(route, "start_city").equals(str(order, "start_city")) || !str(route, "end_city").equals(str(order, "end_city"))) continue;
			if (truck.isEmpty() || refused.contains(truck) || truck.equals(str(order, "user_id"))) continue;
			Map<String, Object> u = st.get("users", truck);
			if (u != null && !"1".equals(str(u, "user_type"))) continue;
			st.set(order, "user_yun", truck, "status", "2", "order_status", "0", "route_id", route.get("id"));
			return;
		}
		st.set(order, "user_yun", "", "status", "0", "order_status", "0");
	}

	static void register(StubServer s) {
	}
}
