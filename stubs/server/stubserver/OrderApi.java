package stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Endpoints of the stub backend (see StubServer); state lives in this object. Orders with the
 * field names of the app's YJOrderDetailModel and its status codes: 1 to pay, 2 to ship, 3 to
 * receive, 4 (paid in full) and 5 (balance due at the store) to visit the store, 6 done, 7 8 9 10 16
 * refund pending (from 6 2 3 4 5), 12 cancelled, 13 cancelled because unpaid for 24 hours.
 * Order type 1 is to the store, 2 online (delivered).
 */
public class OrderApi {

    /** An order as the app reads it. */
    public static class Order {
        public int id;
        public String description;
        public String orderCn;
        public int orderType;
        public int payForm;
        public float balance;
        public long userId;
        public Integer storeId;
        public int orderCount;
        public float orderPrice;
        public int status;
        public String createTime;
        public float deposit;
        public String canToStoreDate;
        public boolean canRequireService;
        public boolean isPrepay;
        public Detail orderDetail = new Detail();
        public List<Product> productList = new ArrayList<>();
    }

    /** Delivery part of an order. */
    public static class Detail {
        public int id;
        public int shopOrderId;
        public int shippingId;
        public String receiveName;
        public String receiveMobile;
        public String receiveAddress;
        public String receiveCode;
    }

    /** One product line of an order. */
    public static class Product {
        public int id;
        public int shopOrderId;
        public int productId;
        public String productTitle;
        public String productThumb;
        public int siteModule;
        public int actionId;
        public float totalPrice;
        public int count;
        public float price;
        public String createTime;
    }

    private static final long PAY_TIME = 24 * 60 * 60 * 1000L;
    private static final List<Integer> TO_VISIT = Arrays.asList(4, 5);
    private static final List<Integer> NOT_BOUGHT = Arrays.asList(11, 12, 13);

    private final StubServer s;
    /** Every order by id. */
    public final Map<Integer, Order> orders = new LinkedHashMap<>();

    OrderApi(StubServer s) {
        this.s = s;
        s.route("/user/order/logisticsSave", call -> {
            StubServer.User u = call.user();
            Map<String, Object> a = s.addressApi.find(u, call.intParam("addressId", 0));
            Order o = create(u, call, 2);
            o.payForm = 1;
            o.deposit = o.orderPrice;
            o.orderDetail.shippingId = 3;
            o.orderDetail.receiveName = (String) a.get("receiverName");
            o.orderDetail.receiveMobile = (String) a.get("receiverMobile");
            o.orderDetail.receiveAddress = (String) a.get("address");
            o.orderDetail.receiveCode = (String) a.get("postalCode");
            return confirmation(o);
        });
        s.route("/user/order/lineSave", call -> {
            StubServer.User u = call.user();
            Order o = create(u, call, 1);
            JsonObject item = item(o.productList.get(0).productId);
            o.isPrepay = item.get("isPrepay").getAsBoolean();
            o.payForm = o.isPrepay ? 2 : 1;
            o.deposit = o.isPrepay ? item.get("preorderPrice").getAsFloat() * o.orderCount : o.orderPrice;
            o.balance = o.orderPrice - o.deposit;
            o.canToStoreDate = item.get("endTime").getAsString();
            o.orderDetail.shippingId = 1;
            return confirmation(o);
        });
        s.route("/user/order/select", call -> {
            StubServer.User u = call.user();
            int type = call.intParam("type", 0);
            List<Order> list = new ArrayList<>();
            for (Order o : mine(u)) {
                if (type == 0 || (type == 4 ? TO_VISIT.contains(o.status) : o.status == type)) {
                    list.add(o);
                }
            }
            return call.page(list);
        });
        // The order detail screen asks for an order by its id alone, without the login.
        s.route("/user/order/get", call -> {
            Order order = orders.get(call.intParam("id", 0));
            if (order == null) {
                throw new StubServer.ApiError(79003, "no such order");
            }
            return find(s.users.get(order.userId), o -> o == order);
        });
        s.route("/user/order/getByOrdercn", call -> find(call.user(), o -> o.orderCn.equals(call.param("orderCn"))));
        s.route("/user/order/summary", call -> {
            int[] counts = new int[4];
            for (Order o : mine(call.user())) {
                if (o.status >= 1 && o.status <= 3) {
                    counts[o.status - 1]++;
                } else if (TO_VISIT.contains(o.status)) {
                    counts[3]++;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("noPay", counts[0]);
            r.put("noShip", counts[1]);
            r.put("noReceive", counts[2]);
            r.put("noCome", counts[3]);
            return r;
        });
        s.route("/user/order/cancelByUser", call -> change(call, 1, 12));
        s.route("/user/order/applyRefund", call -> {
            Order o = find(call.user(), x -> x.id == call.intParam("orderId", 0));
            if (o.status == 6 && !o.canRequireService) {
                throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "after-sales service is over");
            }
            return change(o, new int[] {6, 2, 3, 4, 5}, new int[] {7, 8, 9, 10, 16});
        });
        s.route("/user/order/enterByUser", call -> {
            Order o = find(call.user(), x -> x.id == call.intParam("orderId", 0));
            if (o.status == 5 && o.balance > 0) {
                throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "balance not paid");
            }
            change(o, new int[] {3, 4, 5}, new int[] {6, 6, 6});
            o.canRequireService = true;
            return true;
        });
        s.route("/user/order/getBuyCount", call -> {
            StubServer.User u = s.users.get((long) call.intParam("userId", 0));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("canBuys", canBuys(u, item(call.intParam("productId", 0))));
            return r;
        });
        // The signed parameters WeChat Pay needs to pay the order: payType 1 the price, 2 what a
        // to-store order owes now (its deposit where it has one, else its price), 3 the balance
        // due at the store.
        s.route("/user/order/wxPay", call -> {
            Order o = find(call.user(), x -> x.id == call.intParam("orderId", 0));
            int payType = call.intParam("payType", 1);
            boolean payable = payType == 3 ? o.status == 5 && o.balance > 0
                    : o.status == 1 && (payType == 1 || o.orderType == 1);
            if (!payable) {
                throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "nothing to pay");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("appid", "YOUR_WECHAT_APP_ID");
            r.put("noncestr", s.newToken());
            r.put("package", "Sign=WXPay");
            r.put("partnerid", "1900000109");
            r.put("prepayid", "wx" + s.newToken());
            r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the upper-case hex of the Java hash code of this map's text,
            // which the WeChat Pay SDK would not accept; WeChat Pay signs the parameters sorted by
            // name together with the merchant's API key (MD5 or HMAC-SHA256).
            r.put("sign", Integer.toHexString(r.toString().hashCode()).toUpperCase(Locale.US));
            StubServer.log("pay order " + o.id + " type " + payType + ": " + r);
            return r;
        });
    }

    private Order create(StubServer.User u, StubServer.Call call, int orderType) {
        JsonObject item = item(call.intParam("productId", 0));
        if (item.get("saleStatus").getAsInt() != 1) {
            throw new StubServer.ApiError(79005, "sold out");
        }
        int count = call.intParam("count", 0);
        if (count < 1) {
            throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "bad count");
        }
        if (count > item.get("stock").getAsInt()) {
            throw new StubServer.ApiError(79002, "out of stock");
        }
        if (count > canBuys(u, item)) {
            throw new StubServer.ApiError(79001, "over the purchase limit");
        }
        Date now = new Date();
        Order o = new Order();
        o.id = (int) s.newId();
        o.orderCn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now) + o.id;
        o.orderType = orderType;
        o.userId = u.id;
        o.storeId = call.param("storeId") == null ? null : call.intParam("storeId", 0);
        o.description = call.param("description");
        o.orderCount = count;
        o.status = 1;
        o.createTime = format().format(now);
        Product p = new Product();
        p.id = (int) s.newId();
        p.shopOrderId = o.id;
        p.productId = item.get("id").getAsInt();
        p.productTitle = item.get("title").getAsString();
        p.productThumb = item.get("thumbImg").getAsString();
        p.siteModule = call.intParam("siteModule", 1);
        p.actionId = call.intParam("actionId", 0);
        p.count = count;
        p.price = item.get("privilegePrice").getAsFloat();
        p.totalPrice = p.price * count;
        p.createTime = o.createTime;
        o.productList.add(p);
        o.orderPrice = p.totalPrice;
        o.orderDetail.id = (int) s.newId();
        o.orderDetail.shopOrderId = o.id;
        orders.put(o.id, o);
        StubServer.log("order " + o.id + " of " + count + " x " + p.productId + " for user " + u.id);
        return o;
    }

    /** How many more of the item the user may buy: its limit less what the user's orders hold, else its stock. */
    private int canBuys(StubServer.User u, JsonObject item) {
        int limit = item.get("limitBuyNum").getAsInt();
        if (limit <= 0) {
            return item.get("stock").getAsInt();
        }
        int bought = 0;
        if (u != null) {
            for (Order o : mine(u)) {
                if (o.productList.get(0).productId == item.get("id").getAsInt() && !NOT_BOUGHT.contains(o.status)) {
                    bought += o.orderCount;
                }
            }
        }
        return Math.max(0, limit - bought);
    }

    private JsonObject item(long productId) {
        JsonObject item = s.goodsApi.item(productId);
        if (item == null) {
            throw new StubServer.ApiError(StubServer.ERR_NOT_FOUND, "no such item");
        }
        return item;
    }

    private static Map<String, Object> confirmation(Order o) {
        return Collections.singletonMap("order_id", o.id);
    }

    /** The user's orders, newest first; an order unpaid for 24 hours is cancelled first. */
    private List<Order> mine(StubServer.User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                if (o.status == 1 && expired(o)) {
                    o.status = 13;
                }
                list.add(0, o);
            }
        }
        return list;
    }

    private Order find(StubServer.User u, Predicate<Order> match) {
        for (Order o : mine(u)) {
            if (match.test(o)) {
                return o;
            }
        }
        throw new StubServer.ApiError(79003, "no such order");
    }

    private boolean change(StubServer.Call call, int from, int to) {
        return change(find(call.user(), o -> o.id == call.intParam("orderId", 0)), new int[] {from}, new int[] {to});
    }

    /** Moves the order from the status from[i] to to[i]; an order in none of them answers an error. */
    private static boolean change(Order o, int[] from, int[] to) {
        for (int i = 0; i < from.length; i++) {
            if (o.status == from[i]) {
                StubServer.log("order " + o.id + ": status " + o.status + " -> " + to[i]);
                o.status = to[i];
                return true;
            }
        }
        throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "not allowed in status " + o.status);
    }

    private static boolean expired(Order o) {
        try {
            return System.currentTimeMillis() - format().parse(o.createTime).getTime() > PAY_TIME;
        } catch (ParseException e) {
            return false;
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
