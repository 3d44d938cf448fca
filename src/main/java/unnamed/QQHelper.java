package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a QQ chat with the number (uin) of a wpa.qq.com link in the QQ app. */
public class QQHelper {

    public static void openUrl(Context context, String url) {
        String uin = Uri.parse(url).getQueryParameter("uin");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + uin));
        context.startActivity(intent);
    }
}
