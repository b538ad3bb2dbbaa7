package com.jalbenor.suoluomen.server;

import java.util.Map;

import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Account pages (issue 6): member/* of both owners' account pages. Tables: "routelog" (order messages: user_id, order_id,
 * name, status, is_read, create_time; written by notify()), "reads" (user_id, kind "article"/"news", item_id),
 * "jifenlog" (user_id, name, price, status "1" gained / "2" spent, create_time), "addresses"; users.jifen, pay_password.
 */
final class AccountArea {
	/** An order message for userId: whoever changes an order's state calls this. */
	static Map<String, Object> notify(Store st, String userId, Map<String, Object> order, String text) {
		return st.insert("routelog", "user_id", userId, "order_id", str(order, "id"), "name", text,
				"status", str(order, "order_status"), "is_read", "0", "create_time", now());
	}

	static void register(StubServer s) {
		Store st = s.store;
	}
}
