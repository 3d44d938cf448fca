/*
 * Checks YJUtils' formatting and validation helpers against exact expected strings: prices,
 * discounts and distances, phone numbers and postcodes, and query encoding with URL building.
 */
package com.dradelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradelor.common.utils.YJUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class YJUtilsTest {

    @Test
    public void formatsPricesDiscountsAndDistances() {
        assertEquals("¥12.50", YJUtils.formatPrice(12.5f));
        assertEquals("¥0.00", YJUtils.formatPrice(0f));
        // A discount fraction is shown multiplied by ten: 0.85 gives "8.5折", and 0.8 gives "8折"
        // with no trailing ".0".
        assertEquals("8.5折", YJUtils.formatDiscount(0.85f));
        assertEquals("8折", YJUtils.formatDiscount(0.8f));
        // 850.7 gives "850m", so the metres are cut to a whole number rather than rounded to 851;
        // 1234 gives "1.2km".
        assertEquals("850m", YJUtils.formatDistance(850.7f));
        assertEquals("1.2km", YJUtils.formatDistance(1234f));
    }

    @Test
    public void checksPhoneNumbersAndPostcodes() {
        // Eleven digits starting with 1 pass; ten digits (next line) or a leading 2 fail.
        assertTrue(YJUtils.isPhoneNumber("13800138000"));
        assertFalse(YJUtils.isPhoneNumber("1380013800"));
        assertFalse(YJUtils.isPhoneNumber("23800138000"));
        assertTrue(YJUtils.checkPostcode("100080"));
        assertFalse(YJUtils.checkPostcode("10008a"));
        assertFalse(YJUtils.checkPostcode("1000800"));
    }

    @Test
    public void encodesQueriesAndBuildsUrls() throws Exception {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("name", "张 三&");
        params.put("skip", null);
        params.put("page", 2);
        // The null "skip" entry is left out and the insertion order kept; the space becomes "+",
        // "&" becomes "%26", and the Chinese characters become their UTF-8 percent bytes.
        assertEquals("name=%E5%BC%A0+%E4%B8%89%26&page=2", YJUtils.requestUrlParams(params));
        // A path gets the API host put before it, while a full URL (next line) comes back
        // unchanged.
        assertEquals("http://api.groupbuy.example/user/info/login", YJUtils.url("/user/info/login"));
        assertEquals("http://other.example/a", YJUtils.url("http://other.example/a"));
    }
}
