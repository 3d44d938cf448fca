/*
 * Shows one banner image and opens a target screen when it is tapped. updateCell loads the image
 * and stores the banner model as the image view's tag. The click handler reads that tag back: a
 * URL banner opens YJExhibitionActivity with the link and title, and an item banner opens
 * YJGroupItemDetailActivity with the link text as an integer item id. Any other link type does
 * nothing on tap.
 */
package com.dradelor.yoju.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.exhibition.YJExhibitionActivity;
import com.dradelor.yoju.group.YJGroupItemDetailActivity;
import com.dradelor.yoju.model.YJBannerModel;
import com.dradelor.yoju.service.YJImageLoadService;

public class YJBannerCell extends LinearLayout {

    private NetworkImageView mImageView;

    public YJBannerCell(Context context) {
        super(context);
        setup(context);
    }

    public YJBannerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        View view = View.inflate(context, R.layout.view_pager_image, this);

        mImageView = (NetworkImageView)view.findViewById(R.id.image_view);
        // Shown while the banner image has not been loaded yet.
        mImageView.setDefaultImageResId(R.drawable.bg_default_banner);
        mImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Context context = mImageView.getContext();
                // updateCell must have run before a tap, because the banner comes from the tag it
                // sets.
                YJBannerModel banner = (YJBannerModel)view.getTag();

                if (banner.getLinkType() == YJBannerModel.BannerType.URL) {
                    Intent intent = new Intent(context, YJExhibitionActivity.class);
                    intent.putExtra("url", banner.getLinkText());
                    intent.putExtra("title", banner.getTitle());
                    context.startActivity(intent);
                } else if (banner.getLinkType() == YJBannerModel.BannerType.ITEM) {
                    Intent intent = new Intent(context, YJGroupItemDetailActivity.class);
                    // The link text must be a decimal integer such as "42", or Integer.valueOf
                    // throws.
                    intent.putExtra("ITEM_ID", Integer.valueOf(banner.getLinkText()));
                    context.startActivity(intent);
                }
            }
        });
    }

    public void updateCell(YJBannerModel banner) {
        YJImageLoadService.LoadImage(mImageView, YJUtils.imageUrlWithPath(banner.getBannerUrl()));
        mImageView.setTag(banner);
    }

}
