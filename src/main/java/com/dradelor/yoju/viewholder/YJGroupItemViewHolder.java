/*
 * RecyclerView holder that binds its child views once in the constructor. updateViewHolder then
 * fills them from a YJGroupItemModel: image, title, brand, formatted price, discount ratio, sold
 * count, and the first store's distance and region. Missing values clear the dependent texts, so a
 * recycled row does not keep the previous item's discount, distance or region.
 */
package com.dradelor.yoju.viewholder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.common.ui.YJFadeImageView;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.model.YJGroupItemModel;
import com.dradelor.yoju.service.YJImageLoadService;

public class YJGroupItemViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.item_image_view)
  YJFadeImageView mItemImageView;

  @Bind(R.id.item_name_text_view)
  TextView mItemNameTextView;

  @Bind(R.id.item_brand_text_view)
  TextView mItemBrandTextView;

  @Bind(R.id.region_text_view)
  TextView mRegionTextView;

  @Bind(R.id.item_price_text_view)
  TextView mItemPriceTextView;

  @Bind(R.id.discount_text_view)
  TextView mDiscountTextView;

  @Bind(R.id.distance_text_view)
  TextView mDistanceTextView;

  @Bind(R.id.item_sold_text_view)
  TextView mItemSoldTextView;

  public YJGroupItemViewHolder(View itemView) {
    super(itemView);
    // Binding in the constructor means each holder looks up its views only once, however often it
    // is recycled.
    ButterKnife.bind(this, itemView);
  }

  @SuppressLint("SetTextI18n")
  public void updateViewHolder(YJGroupItemModel groupItem) {

    YJImageLoadService.LoadImage(
      mItemImageView,
      YJUtils.imageUrlWithoutScale(groupItem.getThumbImg())
    );

    mItemNameTextView.setText(groupItem.getTitle());
    mItemBrandTextView.setText(groupItem.getBrandName());

    mItemPriceTextView.setText(YJUtils.formatPrice(groupItem.getPrivilegePrice()));
    // Guards the division against a zero original price. Without a positive original price the
    // discount text is cleared.
    if (groupItem.getOriginalPrice() > 0) {
      mDiscountTextView.setText(YJUtils.formatDiscount(groupItem.getPrivilegePrice() / groupItem
        .getOriginalPrice()));
    } else {
      mDiscountTextView.setText("");
    }
    // The parentheses add the two counts before concatenation. For example, 10 initial and 5 sold
    // gives the prefix followed by 15, while without them the text would read 105.
    mItemSoldTextView.setText(
      "已售" + (groupItem.getInitialSalesAmount() + groupItem.getSalesAmount())
    );
    // Only the first store's distance and region are shown. With no stores, both texts are cleared.
    if (null != groupItem.getStores() && groupItem.getStores().size() > 0) {
      YJGroupItemModel.YJGroupItemStoreModel groupItemStoreModel =
        groupItem.getStores().get(0);

      // getDistance returns a boxed number whose floatValue is taken, so a null distance on the
      // first store throws here.
      mDistanceTextView.setText(YJUtils.formatDistance(groupItemStoreModel.getDistance().floatValue()));

      mRegionTextView.setText(groupItemStoreModel.getRegion());
    } else {
      mDistanceTextView.setText("");
      mRegionTextView.setText("");
    }
  }
}
