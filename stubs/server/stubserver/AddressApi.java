package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the stub backend (see StubServer); state lives in this object. Each user's delivery
 * addresses, with the field names of the app's YJAddressModel plus the owner's userId.
 */
public class AddressApi {

    private static final String[] INT_FIELDS = {"addressType", "provinceId", "cityId", "regionId"};
    private static final String[] TEXT_FIELDS = {"address", "street", "receiverName", "receiverMobile", "postalCode"};

    private final StubServer s;
    /** Every address by id: id, userId, the fields above and isDefault. */
    public final Map<Long, Map<String, Object>> addresses = new LinkedHashMap<>();

    AddressApi(StubServer s) {
        this.s = s;
        s.route("/user/address/userAddress", call -> {
            StubServer.User u = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : addresses.values()) {
                if (a.get("userId").equals(u.id)) {
                    list.add(new LinkedHashMap<>(a));
                }
            }
            return list;
        });
        s.route("/user/address/addressInfo", call ->
                new LinkedHashMap<>(find(call.user(), call.intParam("addressId", 0))));
        s.route("/user/address/delete", call -> {
            addresses.remove(find(call.user(), call.intParam("addressId", 0)).get("id"));
            return null;
        });
        s.route("/user/address/save", this::save);
    }

    /** Adds an address (no addressId) or changes the fields sent (addressId); isDefault=1 makes it the user's only default. */
    private Object save(StubServer.Call call) {
        StubServer.User u = call.user();
        int addressId = call.intParam("addressId", 0);
        Map<String, Object> a;
        if (addressId == 0) {
            call.required("receiverName");
            call.required("receiverMobile");
            call.required("address");
            a = new LinkedHashMap<>();
            a.put("id", s.newId());
            a.put("userId", u.id);
            a.put("isDefault", false);
            addresses.put((Long) a.get("id"), a);
        } else {
            a = find(u, addressId);
        }
        for (String f : INT_FIELDS) {
            if (call.param(f) != null) {
                a.put(f, call.intParam(f, 0));
            }
        }
        for (String f : TEXT_FIELDS) {
            if (call.param(f) != null) {
                a.put(f, call.param(f));
            }
        }
        if ("0".equals(a.get("postalCode"))) {
            a.put("postalCode", null); // the app sends "0" for no postcode
        }
        if (call.param("isDefault") != null) {
            boolean isDefault = call.intParam("isDefault", 0) == 1;
            if (isDefault) {
                for (Map<String, Object> other : addresses.values()) {
                    if (other.get("userId").equals(u.id)) {
                        other.put("isDefault", false);
                    }
                }
            }
            a.put("isDefault", isDefault);
        }
        StubServer.log("address " + a);
        return new LinkedHashMap<>(a);
    }

    /** The user's address with this id (the stored map itself); 404 when the user has none such. */
    public Map<String, Object> find(StubServer.User u, long addressId) {
        Map<String, Object> a = addresses.get(addressId);
        if (a == null || !a.get("userId").equals(u.id)) {
            throw new StubServer.ApiError(StubServer.ERR_NOT_FOUND, "no such address");
        }
        return a;
    }
}
