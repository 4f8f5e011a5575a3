// Stand-in for the app's HTTP server (not available): answers every endpoint the app calls from in-memory data seeded from stubs/data.json.
package com.prisatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongBinaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Data times are seconds relative to start(); answer values are strings except res, Count, LeftTime. */
public class StubServer {
	private static final Object LOCK = new Object();
	private static final List<String> PRODUCT_KEYS = Arrays.asList("Product_id", "P_Term_id", "TermNumber", "ProductName", "Type_id", "NeedNumber");
	private static final List<String> IMAGE_KEYS = Arrays.asList("IconImageUrl", "RawImageUrl", "ThumbImageUrl", "ThumbSizeUrl");
	private static final List<String> ADDRESS_KEYS = Arrays.asList("Name", "Phone", "QQ", "WeChatID", "Province", "City", "Detail", "IsDefault", "IsUse");
	private static HttpServer server;
	private static JsonObject db;
	private static byte[] png;
	private static long startMillis;
	private static String base;
	private static int nextTrolley;

	public static synchronized String start(int port) throws IOException {
		stop();
		db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")), UTF_8)).getAsJsonObject();
		db.add("Trolley", new JsonArray());
		png = Files.readAllBytes(Paths.get("stubs/img.png"));
		nextTrolley = 1;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		startMillis = System.currentTimeMillis();
		server.start();
		return base;
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	public static void main(String[] args) {
		try {
			System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8097));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		synchronized (LOCK) {
			try {
				String path = ex.getRequestURI().getPath();
				if (path.startsWith("/img/")) {
					send(ex, 200, "image/png", png);
					return;
				}
				String body = new BufferedReader(new InputStreamReader(ex.getRequestBody(), UTF_8)).lines().collect(Collectors.joining());
				JsonObject a;
				try {
					Map<String, String> p = form(ex.getRequestURI().getRawQuery());
					p.putAll(form(body));
					a = path.startsWith("/json/") ? answer(path.substring(6), p) : null;
				} catch (RuntimeException e) {
					a = fail("参数错误");
				}
				send(ex, a == null ? 404 : 200, "application/json; charset=utf-8", (a == null ? fail("接口不存在") : a).toString().getBytes(UTF_8));
			} finally {
				ex.close();
			}
		}
	}

	/** The answer to one endpoint (path after "json/"), or null if there is no such endpoint. */
	private static JsonObject answer(String path, Map<String, String> p) {
		String acc = p.getOrDefault("Account_id", "");
		switch (path) {
			case "product/info/typelist.ashx": return list(rows("Type").map(StubServer::strings));
			case "product/action/search.ashx": return search(p);
			case "product/info/detail.ashx": {
				String term = p.getOrDefault("P_Term_id", "");
				JsonObject pr = term.isEmpty() ? find("Product", "Product_id", p.get("Product_id")) : find("Product", "P_Term_id", term);
				return pr == null ? fail("商品不存在") : merge(ok(), product(pr));
			}
			case "product/info/newest.ashx":
				return list(rows("Product").map(StubServer::product).filter(r -> r.has("GainDate"))
						.sorted(Comparator.comparing((JsonObject r) -> str(r, "GainDate")).reversed()));
			case "product/info/zerolist.ashx": return list(rows("Zero").map(StubServer::zero));
			case "product/info/zerodetail.ashx": {
				JsonObject z = find("Zero", "Product_id", p.get("Product_id"));
				return z == null ? fail("商品不存在") : merge(ok(), zero(z));
			}
			case "shoptrolley/action/add.ashx": {
				JsonObject pr = find("Product", "Product_id", p.get("Product_id"));
				if (pr == null) return fail("商品不存在");
				if (num(product(pr), "Remainder") <= 0) return fail("该商品已售罄");
				String pid = str(pr, "Product_id");
				if (where("Trolley", "Account_id", acc).noneMatch(t -> str(t, "Product_id").equals(pid)))
					db.getAsJsonArray("Trolley").add(obj("Trolley_id", nextTrolley++, "Account_id", acc, "Product_id", pid));
				return put(ok(), "Count", where("Trolley", "Account_id", acc).count());
			}
			case "shoptrolley/info/list.ashx":
				// Each row's Number is one step of its goods: 10 for type "1", else 1.
				return list(where("Trolley", "Account_id", acc).map(t -> {
					JsonObject pr = product(find("Product", "Product_id", str(t, "Product_id")));
					return merge(obj("Trolley_id", str(t, "Trolley_id"), "Number", "1".equals(str(pr, "Type_id")) ? 10 : 1), pr);
				}));
			case "shoptrolley/action/delete.ashx": {
				JsonObject t = find("Trolley", "Trolley_id", p.get("Trolley_id"));
				if (t == null) return fail("购物车记录不存在");
				db.getAsJsonArray("Trolley").remove(t);
				return ok();
			}
			case "address/info/list.ashx":
				return list(where("Address", "Account_id", acc).filter(a -> !"0".equals(str(a, "IsUse"))).map(StubServer::strings));
			case "address/action/revise.ashx": {
				JsonObject a = find("Address", "Address_id", p.get("Address_id"));
				if (a == null) return fail("地址不存在");
				if ("1".equals(p.get("IsDefault")))
					where("Address", "Account_id", str(a, "Account_id")).forEach(o -> o.addProperty("IsDefault", "0"));
				ADDRESS_KEYS.stream().filter(p::containsKey).forEach(k -> a.addProperty(k, p.get(k)));
				return ok();
			}
			case "indiana/info/list.ashx": {
				Map<String, List<JsonObject>> mine = where("Join", "Account_id", acc)
						.collect(Collectors.groupingBy(j -> str(j, "Product_id"), LinkedHashMap::new, Collectors.toList()));
				return list(mine.values().stream().sorted(Comparator.comparingLong(js -> -sum(js.stream(), "Time", Math::max)))
						.map(js -> put(product(find("Product", "Product_id", str(js.get(0), "Product_id"))),
								"JoinNumber", sum(js.stream(), "Number", Long::sum))));
			}
			case "indiana/info/codes.ashx": {
				List<JsonPrimitive> codes = new ArrayList<>();
				long code = 10000001;
				for (JsonObject j : where("Join", "Product_id", p.get("Product_id")).collect(Collectors.toList()))
					for (long i = 0; i < num(j, "Number"); i++, code++)
						if (str(j, "Account_id").equals(acc)) codes.add(new JsonPrimitive("" + code));
				return list(codes.stream());
			}
			case "credit/info/list.ashx": case "change/info/list.ashx": case "wlog/info/list.ashx": {
				String table = path.startsWith("credit") ? "Credit" : path.startsWith("change") ? "Change" : "WLog";
				return list(where(table, "Account_id", acc).map(StubServer::strings));
			}
			default: return null;
		}
	}

	private static JsonObject search(Map<String, String> p) {
		String type = p.getOrDefault("Type_id", ""), name = p.getOrDefault("ProductName", "");
		Comparator<JsonObject> order = (a, b) -> 0;
		switch (p.getOrDefault("Status", "")) {
			case "1": order = Comparator.comparingLong(r -> -num(r, "JoinNumber")); break;
			case "2": order = Comparator.comparingLong(r -> num(r, "Remainder")); break;
			case "3": order = Comparator.comparing((JsonObject r) -> str(r, "CreateDate")).reversed(); break;
			case "4": order = Comparator.comparingLong(r -> num(r, "NeedNumber")); break;
			case "5": order = Comparator.comparingLong(r -> -num(r, "NeedNumber")); break;
		}
		int page = Math.max(1, Integer.parseInt(p.getOrDefault("Page", "1")));
		int size = Integer.parseInt(p.getOrDefault("Rows", "" + Integer.MAX_VALUE));
		return list(rows("Product").map(StubServer::product)
				.filter(r -> (type.isEmpty() || type.equals(str(r, "Type_id"))) && str(r, "ProductName").contains(name))
				.sorted(order.thenComparingLong(r -> num(r, "Product_id"))).skip((long) (page - 1) * size).limit(size));
	}

	/** The product row of every product answer: totals, pictures, and once full the draw (winner, announcement, LeftTime). */
	private static JsonObject product(JsonObject p) {
		JsonObject r = new JsonObject();
		PRODUCT_KEYS.forEach(k -> put(r, k, str(p, k)));
		List<JsonObject> joins = where("Join", "Product_id", str(p, "Product_id")).collect(Collectors.toList());
		long need = num(p, "NeedNumber"), joined = sum(joins.stream(), "Number", Long::sum), left = 0;
		put(r, "CreateDate", date(num(p, "CreateDate")), "JoinNumber", joined, "Remainder", need - joined);
		IMAGE_KEYS.forEach(k -> put(r, k, img(str(p, "Img"))));
		if (joined < need) {
			put(r, "IsGain", 0);
		} else {
			long lucky = Math.floorMod(sum(joins.stream(), "Time", Long::sum), need), upTo = 0;
			String winner = null;
			for (JsonObject j : joins) if (winner == null && lucky < (upTo += num(j, "Number"))) winner = str(j, "Account_id");
			String w = winner;
			JsonObject m = find("Member", "Account_id", w);
			long announce = sum(joins.stream(), "Time", Math::max) + (p.has("WaitSeconds") ? num(p, "WaitSeconds") : 180);
			left = Math.max(0, startMillis + announce * 1000 - System.currentTimeMillis());
			put(r, "IsGain", left > 0 ? 2 : 1, "GainLuckyNumber", 10000001 + lucky, "GainAccount_id", w,
					"GainNickname", str(m, "NickName"), "GainImgurl", img(str(m, "HeadImg")), "GainDate", date(announce),
					"GainJoinNumber", sum(joins.stream().filter(j -> str(j, "Account_id").equals(w)), "Number", Long::sum));
		}
		return put(r, "LeftTime", left);
	}

	private static JsonObject zero(JsonObject z) {
		long end = num(z, "EndTime");
		return obj("Product_id", str(z, "Product_id"), "ProductName", str(z, "ProductName"), "IconImageUrl", img(str(z, "Img")),
				"EndDate", date(end), "LeftTime", Math.max(0, startMillis + end * 1000 - System.currentTimeMillis()));
	}

	/** A data row with every value a string: relative Date/DeliverDate as dates, PicUrl as a picture URL. */
	private static JsonObject strings(JsonObject row) {
		JsonObject r = new JsonObject();
		for (String k : row.keySet())
			put(r, k, k.equals("Date") || k.equals("DeliverDate") ? date(num(row, k)) : k.equals("PicUrl") ? img(str(row, k)) : str(row, k));
		return r;
	}

	private static Stream<JsonObject> rows(String table) {
		return StreamSupport.stream(db.getAsJsonArray(table).spliterator(), false).map(JsonElement::getAsJsonObject);
	}

	private static Stream<JsonObject> where(String table, String key, String value) {
		return rows(table).filter(r -> str(r, key).equals(value));
	}

	private static JsonObject find(String table, String key, String value) {
		return where(table, key, value).findFirst().orElse(null);
	}

	/** Folds one numeric field of the rows (Long::sum for a total, Math::max for the latest Time). */
	private static long sum(Stream<JsonObject> rows, String key, LongBinaryOperator op) {
		return rows.mapToLong(r -> num(r, key)).reduce(op).orElse(0);
	}

	private static String str(JsonObject o, String key) { return o == null || !o.has(key) ? "" : o.get(key).getAsString(); }

	private static long num(JsonObject o, String key) { return o.get(key).getAsLong(); }

	private static String date(long relativeSeconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startMillis + relativeSeconds * 1000));
	}

	private static String img(String file) { return base + "img/" + file; }

	/** Adds key/value pairs: every value becomes a JSON string except res, Count and LeftTime (numbers), as the contract has it. */
	private static JsonObject put(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			if (k.equals("res") || k.equals("Count") || k.equals("LeftTime")) o.addProperty(k, (Number) kv[i + 1]);
			else o.addProperty(k, String.valueOf(kv[i + 1]));
		}
		return o;
	}

	private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

	private static JsonObject ok() { return obj("res", 1); }

	private static JsonObject fail(String msg) { return obj("res", 0, "msg", msg); }

	private static JsonObject list(Stream<? extends JsonElement> rows) {
		JsonArray elements = new JsonArray();
		rows.forEach(elements::add);
		JsonObject a = put(ok(), "Count", elements.size());
		a.add("Elements", elements);
		return a;
	}

	private static JsonObject merge(JsonObject into, JsonObject from) {
		from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
		return into;
	}

	private static Map<String, String> form(String s) throws UnsupportedEncodingException {
		Map<String, String> m = new HashMap<>();
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return m;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
