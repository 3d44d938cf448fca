/*
 * Drives the address screens under Robolectric against a stub server, checking both what the lists
 * show and what the server stored for the test's user. Each test registers a fresh user, then
 * seeds addresses or adds them through the form, and taps buttons and dialogs. Screens are built
 * one at a time, so a screen's result is handed to the screen that opened it by calling
 * onActivityResult through reflection. All helpers share the server and user that logIn sets.
 * click and settle idle the main looper so posted work and delayed fetches run before a condition
 * is awaited.
 */
package com.dradelor.yoju.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEditText;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.model.YJAddressModel;
import com.dradelor.yoju.service.YJAddressService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Counter behind the registered phone numbers. The pre-increment, padded to four digits, makes
     * a first call register 13700000001, and each later call in the same test registers a
     * different number, which the second logIn in the service test relies on.
     */
    private static int phones;
    private StubServer server;
    private StubServer.User user;

    /**
     * Runs before every test and can also be called inside one to switch users. It puts the new
     * user's id and token into the shared model that the service test's requests depend on.
     */
    @Before
    public void logIn() {
        server = TestServer.start();
        user = server.userApi.register("1370000" + String.format("%04d", ++phones), "secret");
        YJShareModel.getInstance().setUserId(user.id);
        YJShareModel.getInstance().setUserLoginToken(user.token);
    }

    @Test
    public void addSetDefaultAndDeleteTheDefault() {
        YJAddressManagerActivity manager = Robolectric.buildActivity(YJAddressManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.list_view);
        // A new user has no addresses, so the list settles on its empty view.
        settle(() -> manager.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        add(manager, "张三", "13800000001", "体育西路1号", "广东省", "广州市", "天河区");
        // No district is passed here, so the stored regionId checked below is -1.
        add(manager, "李四", "13800000002", "莞城路2号", "广东省", "东莞市");
        add(manager, "王五", "13800000003", "文三路3号", "浙江省", "杭州市", "西湖区");
        assertEquals(View.GONE, manager.findViewById(R.id.empty_view).getVisibility());
        // texts joins the row names with bars in list order, so three rows give a single string.
        assertEquals("张三|李四|王五", texts(list, R.id.user_name_text_view));
        assertEquals("广东省东莞市莞城路2号", text(row(list, 1), R.id.address_text_view));
        Map<String, Object> second = stored().get(1);
        assertEquals(440000, second.get("provinceId"));
        assertEquals(441900, second.get("cityId"));
        assertEquals(-1, second.get("regionId"));
        assertEquals("true|false|false", defaults(list)); // the first address is made default

        // Making the middle row default must clear the first row's flag, both on screen and on the
        // server.
        click(row(list, 1).findViewById(R.id.default_btn));
        settle(() -> "false|true|false".equals(defaults(list)));
        assertEquals("[false, true, false]", storedDefaults());

        // Deleting the default (not the newest) makes the newest of the others default.
        click(row(list, 1).findViewById(R.id.delete_btn));
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the delete, the list holds the first and third addresses, and the third, now at
        // position 1, must be the default.
        settle(() -> list.getAdapter().getItemCount() == 2 && "false|true".equals(defaults(list)));
        assertEquals("张三|王五", texts(list, R.id.user_name_text_view));
        assertEquals("[false, true]", storedDefaults());

        // Deleting the newest, which is the default, promotes the one before it.
        click(row(list, 1).findViewById(R.id.delete_btn));
        answer(DialogInterface.BUTTON_POSITIVE);
        settle(() -> list.getAdapter().getItemCount() == 1 && "true".equals(defaults(list)));
        assertEquals("[true]", storedDefaults());
    }

    @Test
    public void rowsStillEditTheirOwnAddressWhenPromotingTheNextDefaultFails() {
        // Two stored addresses, with the first one default. The manager lists both once its
        // delayed fetch has settled.
        save("郑一", "13800000011", true);
        Map<String, Object> other = save("冯二", "13800000012", false);
        YJAddressManagerActivity manager = Robolectric.buildActivity(YJAddressManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.list_view);
        settle(() -> list.getAdapter().getItemCount() == 2);
        server.addressApi.addresses.remove(other.get("id")); // gone elsewhere, so it can't be made default

        click(row(list, 0).findViewById(R.id.delete_btn));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2)); // deleted, then the error
        // Each row's edit button must start the edit screen with the address that row shows,
        // compared by the receiver name in the addr_model JSON. Taking the next started intent
        // removes it from the queue, so each pass sees only its own row's intent.
        for (int i = 0; i < 2; i++) {
            click(row(list, i).findViewById(R.id.modify_btn));
            Intent edit = shadowOf(manager).getNextStartedActivityForResult().intent;
            YJAddressModel model = new Gson().fromJson(edit.getStringExtra("addr_model"), YJAddressModel.class);
            assertEquals(text(row(list, i), R.id.user_name_text_view), model.getReceiverName());
        }
    }

    @Test
    public void regionPickerJoinsTheLevelsAndStopsAtACityWithoutDistricts() {
        YJAddressModifyActivity form = Robolectric.buildActivity(YJAddressModifyActivity.class).setup().get();
        // Picking all three levels ends the chain, so the last picker opens nothing and the form
        // shows the names joined with no separator.
        Activity last = pick(form, "浙江省", "宁波市", "鄞州区");
        assertNull(shadowOf(last).getNextStartedActivityForResult());
        assertEquals("浙江省宁波市鄞州区", text(form, R.id.region_text_view));

        last = pick(form, "广东省", "东莞市");
        assertNull(shadowOf(last).getNextStartedActivityForResult()); // no third level opened
        assertEquals("广东省东莞市", text(form, R.id.region_text_view));
    }

    @Test
    public void regionDataCopiedOnlyInPartIsCopiedAgain() {
        Intent provinces = new Intent().putExtra("region_parent_id", 1);
        YJAddressRegionActivity region = Robolectric.buildActivity(YJAddressRegionActivity.class, provinces).setup().get();
        // The first build made sure the bundled region file exists; deleting it must succeed, or
        // the test fails here.
        assertTrue(new File(region.getFilesDir(), "region.realm").delete());
        // The copy stops after its first 200 bytes, as when the storage fills up.
        InputStream stopping = new FilterInputStream(region.getResources().openRawResource(R.raw.region)) {
            // Only read(byte[]) is overridden. Its first call returns at most 200 bytes through
            // super.read(b, 0, 200), and every later call throws, so the copy leaves a partial
            // file.
            private boolean first = true;

            @Override
            public int read(byte[] b) throws IOException {
                if (!first) {
                    throw new IOException("No space left on device");
                }
                first = false;
                return super.read(b, 0, 200);
            }
        };
        // copyBundledRealmFile is private, so it is called by reflection with the failing stream
        // and the same file name.
        ReflectionHelpers.callInstanceMethod(region, "copyBundledRealmFile",
                ClassParameter.from(InputStream.class, stopping), ClassParameter.from(String.class, "region.realm"));

        // A fresh picker must copy the file again for its list to show all three top-level rows,
        // with the expected name in the third.
        region = Robolectric.buildActivity(YJAddressRegionActivity.class, provinces).setup().get();
        RecyclerView list = region.findViewById(R.id.list_view);
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("四川省", text(row(list, 2), R.id.region_text_view));
    }

    @Test
    public void formChecksInOrderAndPromptsBeforeLeavingChanges() {
        YJAddressModifyActivity form = Robolectric.buildActivity(YJAddressModifyActivity.class).setup().get();
        // Each step fills one field (an empty field name fills nothing), submits, and expects the
        // toast in its third column. A null toast marks a step where the form is valid so far;
        // submitting then would save it, so it is skipped. Presence is checked in the order name,
        // phone, region, street. Only after that are the phone's format rejected (first a number
        // starting with 2, then one of ten digits) and then a five-digit postcode.
        String[][] steps = {
                {"", "", "请输入收货人姓名"},
                {"name", "赵六", "请输入收货人电话"},
                {"phone", "23800000000", "请选择所在地区"},
                {"region", "四川省成都市武侯区", "请输入详情地址"},
                {"street", "人民南路4号", "收货人电话不正确"},
                {"phone", "1380000000", "收货人电话不正确"},
                {"phone", "13800000004", null},
                {"postcode", "61004", "邮政编码不正确"},
        };
        for (String[] step : steps) {
            fill(form, step[0], step[1]);
            if (step[2] == null) {
                continue;
            }
            click(form.findViewById(R.id.submit_btn));
            // The filled value doubles as the failure message, so it names the step that broke.
            assertEquals(step[1], step[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected submits reached the server.
        assertTrue(stored().isEmpty());

        // Leaving with changes asks first; "否" leaves without saving.
        click(form.findViewById(R.id.navi_bar_left_item));
        assertFalse(form.isFinishing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
        assertTrue(stored().isEmpty());

        // An unchanged edit form leaves at once; a changed one saves on "是".
        Map<String, Object> saved = save("钱七", "13800000005", false);
        // Action 1 with a stored address as JSON opens the form for editing, prefilled from that
        // address.
        Intent edit = new Intent().putExtra("addr_action", 1).putExtra("addr_model", new Gson().toJson(saved));
        form = Robolectric.buildActivity(YJAddressModifyActivity.class, edit).setup().get();
        assertEquals("钱七", ((YJEditText) form.findViewById(R.id.user_name_text_view)).getText());
        click(form.findViewById(R.id.navi_bar_left_item));
        assertTrue(form.isFinishing());

        // A second edit form for the same address: a new postcode and a toggled default count as
        // changes, and confirming saves them and returns RESULT_OK.
        YJAddressModifyActivity changed = Robolectric.buildActivity(YJAddressModifyActivity.class, edit).setup().get();
        fill(changed, "postcode", "610041");
        click(changed.findViewById(R.id.default_btn));
        click(changed.findViewById(R.id.navi_bar_left_item));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestServer.waitFor(changed::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        // The stored address, read back from the server, has the new postcode and default flag and
        // keeps the untouched name.
        assertEquals("610041", stored().get(0).get("postalCode"));
        assertEquals(true, stored().get(0).get("isDefault"));
        assertEquals("钱七", stored().get(0).get("receiverName"));
    }

    @Test
    public void selectionMarksTheCurrentAndReturnsTheTappedAddress() {
        // The first address is the default and is passed as addressId, the current selection.
        Map<String, Object> first = save("孙八", "13800000006", true);
        save("周九", "13800000007", false);
        Intent intent = new Intent().putExtra("addressId", ((Number) first.get("id")).intValue());
        YJAddressSelectionActivity selection = Robolectric.buildActivity(YJAddressSelectionActivity.class, intent).setup().get();
        RecyclerView list = selection.findViewById(R.id.list_view);
        settle(() -> list.getAdapter().getItemCount() == 2);
        // Only the current row shows the selection mark, and the non-default row hides its default
        // label.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.selection_image_view).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.selection_image_view).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.default_text_view).getVisibility());

        // Tapping another row finishes the screen at once, returning that address as JSON under
        // model.
        row(list, 1).performClick();
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        YJAddressModel picked = new Gson().fromJson(shadowOf(selection).getResultIntent().getStringExtra("model"), YJAddressModel.class);
        assertEquals("周九", picked.getReceiverName());

        // A fresh selection screen left with back returns the address it was opened with.
        selection = Robolectric.buildActivity(YJAddressSelectionActivity.class, intent).setup().get();
        RecyclerView list2 = selection.findViewById(R.id.list_view);
        settle(() -> list2.getAdapter().getItemCount() == 2);
        selection.onBackPressed();
        picked = new Gson().fromJson(shadowOf(selection).getResultIntent().getStringExtra("model"), YJAddressModel.class);
        assertEquals("孙八", picked.getReceiverName());
    }

    @Test
    public void serviceAnswersOnlyTheOwnersAddressWithAValidToken() {
        int id = ((Number) save("吴十", "13800000008", true).get("id")).intValue();
        // One slot shared by both callbacks: success stores the model and failure the error code,
        // so either ends the wait. It is cleared before each call so the previous answer cannot
        // end the next wait.
        Object[] answer = new Object[1];
        YJHttpCompletion<YJAddressModel> completion = new YJHttpCompletion<YJAddressModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJAddressModel model) {
                answer[0] = model;
            }

            @Override
            public void onFailure(YJHttpException e) {
                answer[0] = e.getErrorCode();
            }
        };
        YJAddressService service = new YJAddressService(RuntimeEnvironment.getApplication());
        service.GetAddressById(id, completion);
        assertTrue(TestServer.waitFor(() -> answer[0] != null));
        assertEquals("吴十", ((YJAddressModel) answer[0]).getReceiverName());
        assertTrue(((YJAddressModel) answer[0]).getDefault());

        logIn(); // another user
        answer[0] = null;
        service.GetAddressById(id, completion);
        assertTrue(TestServer.waitFor(() -> answer[0] != null));
        // The address belongs to the first user, so the second user's valid token gets the
        // not-found code.
        assertEquals(StubServer.ERR_NOT_FOUND, answer[0]);

        // An unknown token gets the expired code instead.
        YJShareModel.getInstance().setUserLoginToken("stale");
        answer[0] = null;
        service.GetAddressById(id, completion);
        assertTrue(TestServer.waitFor(() -> answer[0] != null));
        assertEquals(StubServer.ERR_EXPIRE, answer[0]);
    }

    // Adds an address through the add form opened from the list, then lets the list reload.
    private void add(YJAddressManagerActivity manager, String name, String phone, String street, String... region) {
        RecyclerView list = manager.findViewById(R.id.list_view);
        int count = list.getAdapter().getItemCount();
        click(manager.findViewById(R.id.add_btn));
        IntentForResult start = shadowOf(manager).getNextStartedActivityForResult();
        YJAddressModifyActivity form = Robolectric.buildActivity(YJAddressModifyActivity.class, start.intent).setup().get();
        // The form arrives with default preselected only when the list was empty, which is how the
        // first address becomes default.
        assertEquals(count == 0, form.findViewById(R.id.default_btn).isSelected());
        fill(form, "name", name);
        fill(form, "phone", phone);
        fill(form, "street", street);
        pick(form, region);
        click(form.findViewById(R.id.submit_btn));
        assertTrue(TestServer.waitFor(form::isFinishing));
        // Hands the form's result code and intent to the manager under the request code the
        // manager used.
        deliver(manager, start.requestCode, form);
        // The list reloads on that result. Waiting for exactly one more row ties the wait to this
        // add.
        settle(() -> list.getAdapter().getItemCount() == count + 1);
    }

    // Opens the region picker from the form and taps the names level by level, then hands each
    // level's result back to the screen that opened it; returns the level that ended the pick.
    private Activity pick(YJAddressModifyActivity form, String... names) {
        // Tapping the region row makes the form start the first picker for a result.
        click(form.findViewById(R.id.region_layout));
        List<Activity> openers = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        Activity current = form;
        for (String name : names) {
            // Each level is started by the screen before it. Its opener and request code are kept
            // for the way back.
            IntentForResult start = shadowOf(current).getNextStartedActivityForResult();
            openers.add(current);
            codes.add(start.requestCode);
            current = Robolectric.buildActivity(YJAddressRegionActivity.class, start.intent).setup().get();
            RecyclerView list = current.findViewById(R.id.list_view);
            layout(list);
            // Clicks every row whose text equals the name. The click finishes this level and,
            // unless the chain ends there, starts the next one.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (name.equals(text(row(list, i), R.id.region_text_view))) {
                    row(list, i).performClick();
                }
            }
        }
        Activity last = current;
        // Results go back from the deepest level first, so each picker has its child's result
        // before its own reaches its opener. For three names, the third level's result goes to the
        // second, the second's to the first, and the first's to the form.
        for (int i = openers.size() - 1; i >= 0; i--) {
            assertTrue(current.isFinishing());
            deliver(openers.get(i), codes.get(i), current);
            current = openers.get(i);
        }
        return last;
    }

    private void fill(YJAddressModifyActivity form, String field, String value) {
        // region writes the shown text directly, without the picker. An empty field name changes
        // nothing, which the first form step uses to submit a blank form.
        switch (field) {
            case "region":
                ((TextView) form.findViewById(R.id.region_text_view)).setText(value);
                return;
            case "":
                return;
        }
        // Any other field name falls through to the postcode box. The text goes into the inner
        // edit text of the custom widget.
        int id = field.equals("name") ? R.id.user_name_text_view : field.equals("phone") ? R.id.phone_text_view
                : field.equals("street") ? R.id.user_address_text_view : R.id.postcode_text_view;
        ((YJEditText) form.findViewById(id)).mEditText.setText(value);
    }

    private static void deliver(Activity opener, int requestCode, Activity finished) {
        // onActivityResult is protected, so it is invoked by reflection with the finished screen's
        // result code and intent.
        ReflectionHelpers.callInstanceMethod(opener, "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(finished).getResultIntent()));
    }

    // Clicks and lets Butter Knife's debouncing listener take the next click.
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    // Answers the dialog on screen (the platform's or the support library's AlertDialog).
    private static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The callers pass DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, which getButton
        // takes on both dialog classes.
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which));
    }

    // Lets the lists' delayed first fetch run, then waits for the answer.
    private static void settle(Callable<Boolean> condition) {
        // Advances the main looper by 600 ms; the condition is then polled through
        // TestServer.waitFor and must become true.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(TestServer.waitFor(condition));
    }

    private static void layout(RecyclerView list) {
        // An exact 480 by 4000 pixel size gives the list room to bind many rows. A row that is not
        // bound has no view holder to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static View row(RecyclerView list, int position) {
        // Lays out again first, so rows added or changed since the last pass are bound before the
        // lookup.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        // root is either an Activity or a View, and the view found must be a TextView.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String texts(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        // Joins the row texts with bars; for example, two rows give a|b.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i > 0 ? "|" : "").append(text(row(list, i), id));
        }
        return out.toString();
    }

    private static String defaults(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Joins the default flags the same way, e.g. true|false|false.
            out.append(i > 0 ? "|" : "").append(row(list, i).findViewById(R.id.default_btn).isSelected());
        }
        return out.toString();
    }

    private List<Map<String, Object>> stored() {
        List<Map<String, Object>> mine = new ArrayList<>();
        // Keeps only this test user's addresses out of all users' addresses on the server, in the
        // server map's iteration order.
        for (Map<String, Object> a : server.addressApi.addresses.values()) {
            if (a.get("userId").equals(user.id)) {
                mine.add(a);
            }
        }
        return mine;
    }

    private String storedDefaults() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : stored()) {
            // List.toString of the flags gives strings such as [false, true].
            out.add(a.get("isDefault"));
        }
        return out.toString();
    }

    // An address the user saved earlier, as the server keeps it.
    private Map<String, Object> save(String name, String phone, boolean isDefault) {
        // LinkedHashMap keeps the keys in insertion order, so the Gson form passed to the edit
        // form lists them in the order they are put here.
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", server.newId());
        a.put("userId", user.id);
        a.put("isDefault", isDefault);
        a.put("addressType", 0);
        // Every seeded address has the same province, city and district ids, matching the region
        // text in address.
        a.put("provinceId", 510000);
        a.put("cityId", 510100);
        a.put("regionId", 510107);
        // The last two digits of the phone number become the street number: 13800000008 gives 08.
        a.put("address", "四川省成都市武侯区人民南路" + phone.substring(9) + "号");
        a.put("street", "人民南路" + phone.substring(9) + "号");
        a.put("receiverName", name);
        a.put("receiverMobile", phone);
        a.put("postalCode", null);
        // Stored straight into the server's map under its id, without going through the app.
        server.addressApi.addresses.put((Long) a.get("id"), a);
        return a;
    }
}
