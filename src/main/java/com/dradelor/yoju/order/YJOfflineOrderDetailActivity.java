/*
 * Shows one order's details for in-store pickup: the first product's image, price and count, the
 * deposit, the amount left to pay in store, a total, the order date, a promotion deadline, and the
 * stores that serve the product. updateOrderDetail stores the model, fills the views through
 * setOrderInfo, starts an async store lookup, then picks deposit and balance labels from the pay
 * form and status. The store list is shared between the lookup callback and showAddress, and the
 * address button's selected state records whether the list is expanded. onCreate must run before
 * updateOrderDetail, because the store service is created there.
 */
package com.dradelor.yoju.order;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.model.YJOrderStatus;
import com.dradelor.yoju.model.YJStoreModel;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.service.YJStoreService;
import com.dradelor.yoju.ui.YJUIHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YJOfflineOrderDetailActivity extends YJOrderDetailBaseActivity {
	/**
	 * These fields are filled by the generated binder, so they must stay non-private and their ids
	 * must exist in the layout.
	 */
	@Bind(R.id.navi_bar) YJNavigationBar mNavigationBar;
	@Bind(R.id.shop_container_layout) LinearLayout mShopContainerLayout;
	@Bind(R.id.order_sn_text_view) TextView mOrderSnTextView;
	@Bind(R.id.item_image_view) NetworkImageView mItemImageView;
	@Bind(R.id.item_name_text_view) TextView mItemNameTextView;
	@Bind(R.id.item_price_text_view) TextView mItemPriceTextView;
	@Bind(R.id.item_amount_text_view) TextView mItemAmountTextView;
	@Bind(R.id.show_address_btn) Button mShowAddressBtn;
	@Bind(R.id.item_price_text_view2) TextView mItemPriceTextView2;
	@Bind(R.id.item_amount_text_view2) TextView mItemAmountTextView2;
	@Bind(R.id.item_total_price_text_view) TextView mItemTotalPriceTextView;
	@Bind(R.id.item_preorder_text_view) TextView mItemPreorderTextView;
	@Bind(R.id.item_shop_pay_text_view) TextView mItemShopPayTextView;
	@Bind(R.id.item_total_price_text_view2) TextView mItemTotalPriceTextView2;
	@Bind(R.id.order_date) TextView mOrderDate;

	@Bind(R.id.offline_order_detail_store_count) TextView store_count_tv;
	@Bind(R.id.offline_preorder_describe) TextView preorder_describe_tv;
	@Bind(R.id.offline_balance_describe) TextView balance_describe_tv;
	@Bind(R.id.offline_preorder_relative_layout) RelativeLayout preorder_relative_layout;
	@Bind(R.id.item_shop_pay_relative_layout) RelativeLayout shop_pay_relative_layout;
	@Bind(R.id.offline_promotion_describe_tv) TextView promotion_describe_tv;
	@Bind(R.id.order_detail_pay_total_describe_tv) TextView pay_total_describe_tv;

	private YJOrderDetailModel order;

	/**
	 * Stays null until a lookup succeeds, and each success replaces it; showAddress reads it.
	 */
	private List<YJStoreModel> storeList;

	/**
	 * Created in onCreate; initStoreInfo uses it without a null check.
	 */
	private YJStoreService storeService;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeService = new YJStoreService(this);
	}

	/**
	 * Only the first product is used: an empty product list throws at the get(0) here and in
	 * setOrderInfo.
	 */
	@Override public void updateOrderDetail(YJOrderDetailModel orderDetailModel) {
		order = orderDetailModel;
		setOrderInfo(order);

		String productId = order.getProductList().get(0).getProductId().toString();
		initStoreInfo(productId);

		// True when price and deposit differ in either direction, e.g. price 100 and deposit 30
		// give 70 > 0; if the deposit equals the price, the deposit rows are hidden.
		boolean isPart = Math.abs(order.getOrderPrice() - order.getDeposit()) > 0;

		if (order.getPayForm() == YJOrderDetailModel.PAYFORM_part && isPart) {//定金支付的，才显示预付定金
			// This block reads the base class's mOrderDetailModel and orderStatus, not the order
			// field, so the labels follow whatever those hold.
			if (mOrderDetailModel.getBalance() > 0) {
				if (orderStatus == YJOrderStatus.STATUS_PAY) {

					preorder_describe_tv.setText("预付订金");
					balance_describe_tv.setText("到店提货支付余额");

				} else if (mOrderDetailModel.getStatus() == YJOrderDetailModel.STATUS_wait_toshop) {
					preorder_describe_tv.setText("已付订金");
					balance_describe_tv.setText("您还需要到店支付余额");

				} else if (mOrderDetailModel.getStatus() == YJOrderDetailModel.STATUS_wait_shop_wait_refund) {
					preorder_describe_tv.setText("已付订金");
					balance_describe_tv.setText("您还需要到店支付余额");

				} else if (mOrderDetailModel.getStatus() == YJOrderDetailModel.STATUS_toshop_wait_receipt_refund) {
					preorder_describe_tv.setText("已付订金");
					balance_describe_tv.setText("已付余款");
				} else if (mOrderDetailModel.getStatus() == YJOrderDetailModel.STATUS_refund_yet) {
					preorder_describe_tv.setText("已付订金");
					balance_describe_tv.setText("您还需要到店支付余额");
				} else {
					preorder_describe_tv.setText("预付订金");
					balance_describe_tv.setText("到店提货支付余额");
				}
			} else {
				preorder_describe_tv.setText("已付订金");
				balance_describe_tv.setText("已付余款");
			}
		} else {
			// The deposit and in-store payment rows are hidden for full payment, or when the
			// deposit covers the whole price.
			preorder_relative_layout.setVisibility(View.GONE);
			shop_pay_relative_layout.setVisibility(View.GONE);
		}
	}

	@Override protected int getLayoutResourceId() {
		return R.layout.activity_offline_order_detail;
	}

	private void setOrderInfo(YJOrderDetailModel orderModel) {
		YJOrderDetailModel.ProductList itemModel = orderModel.getProductList().get(0);

		YJImageLoadService.LoadImage(mItemImageView, YJUtils.imageUrlWithoutScale(itemModel.getProductThumb()));

		mItemPriceTextView2.setText(YJUtils.formatPrice(itemModel.getPrice()));
		mItemAmountTextView2.setText(itemModel.getCount().toString());
		mItemAmountTextView.setText("x" + itemModel.getCount().toString());
		mItemTotalPriceTextView.setText(YJUtils.formatPrice(itemModel.getTotalPrice()));
		mItemPreorderTextView.setText(YJUtils.formatPrice(orderModel.getDeposit()));
		// Uses the item total, not the order price: a total of 100 with a deposit of 30 shows 70.
		mItemShopPayTextView.setText(YJUtils.formatPrice(itemModel.getTotalPrice() - orderModel.getDeposit()));

		// A wait_pay order shows the deposit as "应付" for the part form, else the order price;
		// wait_toshop shows the balance as "应付" when above zero, else the order price as "合计";
		// every other status shows the order price as "合计".
		if (orderModel.getStatus() == YJOrderDetailModel.STATUS_wait_pay) {
			if (orderModel.getPayForm() == YJOrderDetailModel.PAYFORM_part) {
				pay_total_describe_tv.setText("应付：");
				mItemTotalPriceTextView2.setText(YJUtils.formatPrice(orderModel.getDeposit()));
			} else {
				pay_total_describe_tv.setText("应付：");
				mItemTotalPriceTextView2.setText(YJUtils.formatPrice(orderModel.getOrderPrice()));
			}
		} else if ((orderModel.getStatus() == YJOrderDetailModel.STATUS_wait_toshop)) {
			if (orderModel.getBalance() > 0) {
				pay_total_describe_tv.setText("应付：");
				mItemTotalPriceTextView2.setText(YJUtils.formatPrice(orderModel.getBalance()));
			} else {
				pay_total_describe_tv.setText("合计：");
				mItemTotalPriceTextView2.setText(YJUtils.formatPrice(orderModel.getOrderPrice()));
			}
		} else {
			pay_total_describe_tv.setText("合计：");
			mItemTotalPriceTextView2.setText(YJUtils.formatPrice(orderModel.getOrderPrice()));
		}

		mOrderDate.setText("下单时间：" + orderModel.getCreateTime());

		mOrderSnTextView.setText("订单编号：" + orderModel.getOrderCn());
		mItemNameTextView.setText(itemModel.getProductTitle());
		mItemPriceTextView.setText(YJUtils.formatPrice(itemModel.getPrice()));

		String deadlineDate = orderModel.getCanToStoreDate();
		// TextUtils.isEmpty also treats null as empty, so a missing date hides the promotion text.
		if (!(TextUtils.isEmpty(deadlineDate))) {

			Date date = YJUtils.toDate(orderModel.getCanToStoreDate());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			// Calendar.MONTH counts from zero, hence the +1: a date of 5 March gives MONTH 2 and
			// shows "3月5日".
			promotion_describe_tv.setText(
				"促销商品价格只保留至" + (cal.get(Calendar.MONTH) + 1) + "月" + (cal.get(Calendar.DAY_OF_MONTH))
					+ "日，请尽快到以下门店确认");
		} else {
			promotion_describe_tv.setVisibility(View.GONE);
		}
	}



	/**
	 * The super call runs first, so the base class also sees every click, including this button's.
	 */
	@Override @OnClick(R.id.show_address_btn) public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.show_address_btn:
				showAddress();
				break;
		}
	}

	/**
	 * Does nothing until the lookup has returned more than one store. With three stores collapsed,
	 * a tap adds all three and rotates the button from 0 to 180; the next tap keeps only the first
	 * store and rotates it from 180 to 360.
	 */
	private void showAddress() {
		if (storeList == null || storeList.size() <= 1) {
			return;
		}

		// The container is rebuilt on every tap rather than having views added to it, so rows
		// never stack up twice.
		mShopContainerLayout.removeAllViews();
		if (mShowAddressBtn.isSelected()) {
			mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(this, storeList.get(0)));
			setStoreDownIcon(true);
		} else {
			for (YJStoreModel storeModel : storeList) {
				mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(this, storeModel));
			}
			setStoreDownIcon(false);
		}
		// The flip comes after the rebuild, because the branch above reads the old state.
		mShowAddressBtn.setSelected(!mShowAddressBtn.isSelected());
	}

	/**
	 * Each call builds a new 200 ms rotation: true turns the button from 180 to 360, back to
	 * upright, and false turns it from 0 to 180.
	 */
	private void setStoreDownIcon(boolean show) {
		ObjectAnimator animator = null;
		if (show) {
			animator = ObjectAnimator.ofFloat(mShowAddressBtn, "rotation", 180, 360).setDuration(200);
		} else {
			animator = ObjectAnimator.ofFloat(mShowAddressBtn, "rotation", 0, 180).setDuration(200);
		}
		animator.start();
	}

	private void initStoreInfo(String productId) {
		// The result arrives later, so storeList may still be null while the order is already
		// shown.
		storeService.getStoreListByProductId(productId, new YJHttpCompletion<List<YJStoreModel>>() {
			@Override public void onSuccess(YJHttpResponse response, List<YJStoreModel> data) {
				// Each success resets the view to collapsed: the container holds only the first
				// store, the button is unselected, and the count label shows 0 when data is null.
				storeList = data;
				mShopContainerLayout.removeAllViews();
				mShowAddressBtn.setSelected(false);

				store_count_tv.setText("服务门店 ("+(storeList == null ? 0 : storeList.size())+")");
				if (storeList != null && storeList.size() > 0) {
					mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(YJOfflineOrderDetailActivity.this, storeList.get(0)));
				}

			}

			// A failure leaves storeList and the views as they were, so the address button keeps
			// doing nothing while the list is null.
			@Override public void onFailure(YJHttpException exception) {

			}
		});
	}

}
