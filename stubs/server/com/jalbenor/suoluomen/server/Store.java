package com.jalbenor.suoluomen.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's data: named tables of records (String -> value maps), each record with a string "id"
 * given on insert (1, 2, ... per table, after any seeded id). Lists returned by find() are copies; records are live.
 */
public final class Store {
	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
	private final Map<String, Integer> seq = new LinkedHashMap<>();

	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public synchronized Map<String, Object> insert(String table, Object... kv) {
		return add(table, map(kv));
	}

	public synchronized Map<String, Object> add(String table, Map<String, Object> rec) {
		int n = seq.getOrDefault(table, 0);
		if (rec.get("id") == null) rec.put("id", String.valueOf(n = n + 1));
		else rec.put("id", String.valueOf(rec.get("id")));
		seq.put(table, Math.max(n, num(rec.get("id"))));
		table(table).add(rec);
		return rec;
	}

	/** Records whose fields equal the given values (compared as text; a missing field is "null"). */
	public synchronized List<Map<String, Object>> find(String table, Object... kv) {
		List<Map<String, Object>> out = new ArrayList<>();
		outer:
		for (Map<String, Object> rec : table(table)) {
			for (int i = 0; i < kv.length; i += 2) {
				if (!String.valueOf(rec.get((String) kv[i])).equals(String.valueOf(kv[i + 1]))) continue outer;
			}
			out.add(rec);
		}
		return out;
	}

	public synchronized Map<String, Object> first(String table, Object... kv) {
		List<Map<String, Object>> l = find(table, kv);
		return l.isEmpty() ? null : l.get(0);
	}

	public synchronized Map<String, Object> get(String table, Object id) {
		return first(table, "id", id);
	}

	/** The first record of a one-record table (settings), created empty if missing. */
	public synchronized Map<String, Object> one(String table) {
		Map<String, Object> rec = first(table);
		return rec != null ? rec : add(table, new LinkedHashMap<>());
	}

	public synchronized Map<String, Object> set(Map<String, Object> rec, Object... kv) {
		rec.putAll(map(kv));
		return rec;
	}

	public synchronized boolean remove(String table, Map<String, Object> rec) {
		return table(table).remove(rec);
	}

	public static String str(Map<String, Object> rec, String key) {
		Object v = rec == null ? null : rec.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	/** The integer value of a field or text; 0 when absent or not a number. */
	public static int num(Object v) {
		try {
			return (int) Double.parseDouble(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Adds the records of a JSON text {"table": [{...}, ...], ...}. */
	synchronized void load(String json) throws java.io.IOException {
		try {
			JSONObject root = new JSONObject(json);
			for (Iterator<String> it = root.keys(); it.hasNext(); ) {
				String name = it.next();
				JSONArray arr = root.getJSONArray(name);
				for (int i = 0; i < arr.length(); i++) add(name, (Map<String, Object>) plain(arr.get(i)));
			}
		} catch (org.json.JSONException e) {
			throw new java.io.IOException("seed.json: " + e.getMessage());
		}
	}

	private static Object plain(Object v) throws org.json.JSONException {
		if (v instanceof JSONObject) {
			Map<String, Object> m = new LinkedHashMap<>();
			JSONObject o = (JSONObject) v;
			for (Iterator<String> it = o.keys(); it.hasNext(); ) {
				String k = it.next();
				m.put(k, plain(o.get(k)));
			}
			return m;
		}
		if (v instanceof JSONArray) {
			List<Object> l = new ArrayList<>();
			for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(plain(((JSONArray) v).get(i)));
			return l;
		}
		return v == JSONObject.NULL ? null : v;
	}
}
