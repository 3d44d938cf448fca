/*
 * Maps the error codes carried by a YJHttpException to short Chinese Toast messages. YJHttpClient
 * also reads the public constants, such as the success and token-expiry codes, when it sorts
 * replies; the order, goods and feedback codes are private and used only here. showError shows its
 * Toast through the application context, so it needs no Activity, but it must be called on a
 * thread with a Looper, such as the main thread where YJHttpClient delivers failures.
 */
package com.dradelor.common.network;

import android.widget.Toast;

import com.dradelor.common.app.YJApplication;

// 200 = 成功
// 204 = no content 数据不存在
// 304 = not modifed 数据没有更新
public class YJHttpError {

    public static final int ERR_CODE_ETAG = 304;
    public static final int ERR_CODE_SUCCESS = 200;
    public static final int ERR_CODE_NO_DATA = 204;

    // 用户模块(85...)
    public static final int ERR_CODE_PASSWORD = 85004; // password not correct
    public static final int ERR_CODE_SMS_CODE = 85006; // 短信验证码错误
    public static final int ERR_CODE_SEND_SMS = 85008; // 发送验证码失败
    /**
     * YJHttpClient treats this code, ERR_CODE_EXPIRE2 and ERR_CODE_EXPIRE3 as an expired login and
     * clears the stored user for them.
     */
    public static final int ERR_CODE_EXPIRE = 85009; // access token已过期，需重新登录取token
    public static final int ERR_CODE_EXPIRE2 = 85010; // access token已过期，需重新登录取token
    public static final int ERR_CODE_NO_ACCOUNT = 85001; // 该用户不存在
    public static final int ERR_CODE_EXIST_ACCOUNT = 85002; //  用户已存在(该用户暂不支持再次注册)
    public static final int ERR_CODE_NO_PHONE = 85007; // 请输入手机号码/手机号码格式错误
    public static final int ERR_CODE_EXIST_PHONE = 85014; // 该手机号码已被注册
    public static final int ERR_CODE_EXPIRE3 = 80516; // access token已过期，需重新登录取token

    // 订单模块(79...)
    private static final int ERR_CODE_BUY_LIMIT = 79001; // 超出限购数
    private static final int ERR_CODE_INVENTORY_LIMIT = 79002; // 库存不足
    private static final int ERR_CODE_NO_ORDER = 79003; // 订单不存在
    private static final int ERR_CODE_SOLD_OUT = 79005; // 商品已下架
    private static final int ERR_CODE_EXPIRY_DATE = 79006; // 商品超出有效期

    // 活动模块(80517)
    private static final int ERR_CODE_FEEDBACK_LIMIT = 80517; // 反馈超出限制(提交反馈时)

    public static void showError(YJHttpException ex) {
        // Codes are compared one at a time against the constants; the two registration-conflict
        // codes share one branch and show the same phone-already-registered message.
        final int err = ex.getErrorCode();

        if (err == ERR_CODE_PASSWORD) {
            Toast.makeText(YJApplication.getContext(), "手机号码或密码不正确", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_SMS_CODE) {
            Toast.makeText(YJApplication.getContext(), "验证码不正确或超时", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_NO_ACCOUNT) {
            Toast.makeText(YJApplication.getContext(), "该用户不存在", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_SEND_SMS) {
            Toast.makeText(YJApplication.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_EXIST_PHONE || err == ERR_CODE_EXIST_ACCOUNT) {
            Toast.makeText(YJApplication.getContext(), "该手机号码已被注册", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_FEEDBACK_LIMIT) {
            Toast.makeText(YJApplication.getContext(), "反馈次数已超出限制", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_BUY_LIMIT) {
            Toast.makeText(YJApplication.getContext(), "超出商品限购数", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_INVENTORY_LIMIT) {
            Toast.makeText(YJApplication.getContext(), "该商品库存不足", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_SOLD_OUT) {
            Toast.makeText(YJApplication.getContext(), "商品已下架", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_EXPIRY_DATE) {
            Toast.makeText(YJApplication.getContext(), "商品超出有效期", Toast.LENGTH_SHORT).show();
        }
        else if (err == ERR_CODE_NO_DATA) {
            Toast.makeText(YJApplication.getContext(), "数据不存在", Toast.LENGTH_SHORT).show();
        }
        else {
            // Any code that no branch matches lands here and shows the generic try-again message
            // with the code appended, for example "\n[code] =-1" for a network error. This
            // includes 0 for handling errors, -1, 304 and the three expiry codes.
            Toast.makeText(YJApplication.getContext(), "服务器暂时无法连接，请稍后重试\n[code] =" + err,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
