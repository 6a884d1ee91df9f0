/*
 * Binds cart product rows with a name, count, price and minus and plus buttons, and calls the
 * shop's cart endpoints to fetch the cart, set a product's count or clear the cart. The clicks
 * never change the row's data themselves. They send the new total, and the cart in the reply is
 * parsed into the model field and passed to the listener's updateUI, so the shown count changes
 * only through that callback. Clearing needs model to exist first, because it sends model's
 * cart_id.
 */
package cn.evvibex.second.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCartBar extends CommonAdapter<CartModel.ProductsEntity>{

	/**
	 * Host screen, used for toasts and loading dialogs, and as the context and request queue for
	 * each NetHelper.
	 */
	BaseActivity activity;
	/**
	 * Sent as shop_id by requestNetData_cart to choose which shop's cart is fetched.
	 */
	String shop_id;

	/**
	 * Last cart parsed by CartChange. It stays null until a get or change call returns state 1,
	 * and while it is null requestNetData_clean_cart does nothing.
	 */
	private CartModel model;

	/**
	 * May stay null; each path that would call updateUI checks it first.
	 */
	Listener listener;
	public AdapterCartBar(BaseActivity context, List<CartModel.ProductsEntity> datas, int layoutId ,String shop_id) {
		super(context, datas, layoutId);
		activity=context;
		this.shop_id = shop_id;
	}
	
	@Override
	public void convert(ViewHolder holder, final CartModel.ProductsEntity data) {
		
		 String price = data.getProduct_price();
		 holder.setText(R.id.tv_bar_name, data.getProduct_title());
		 holder.setText(R.id.tv_bar_count, data.getProduct_num() + "");

		 // Throws if the flag is null. "1" shows the price with a points suffix; any other value
		 // puts AppGlobal.money_flag in front.
		 if(data.getIs_integral_product().equals("1")){
			 holder.setText(R.id.tv_bar_price, price + "积分");
		 }else{
		 	 holder.setText(R.id.tv_bar_price, AppGlobal.money_flag + price);
		 }


		 // Neither handler edits data. The row only shows a new count after the server reply
		 // reaches the listener.
		 ImageView iv_bar_sub = holder.getView(R.id.iv_bar_sub);
		 ImageView iv_bar_add = holder.getView(R.id.iv_bar_add);
		 iv_bar_sub.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Integer.valueOf throws NumberFormatException on a non-integer count. A count of
				 // 3 sends 2, and a count of 1 or less sends 0.
				 int num = Integer.valueOf(data.getProduct_num());
				 //商品的个数减一
				 int new_num = num - 1;
				 if (new_num <= 0) {
					 requestNetData_change_cart(data.getProduct_id(), "0");
				 } else {
					 requestNetData_change_cart(data.getProduct_id(), new_num + "");
				 }
			 }
		});
		 iv_bar_add.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Both the count and the stock arrive as strings, and a non-numeric value throws
				 // here.
				 int num = Integer.valueOf(data.getProduct_num());
				 int stock = Integer.valueOf(data.getStock());
				 int new_num = num + 1;
				 // With stock 5, a count of 4 sends 5, but a count of 5 only shows the toast and
				 // sends nothing.
				 if(new_num<=stock){
					 requestNetData_change_cart(data.getProduct_id(),new_num+"");
				 }else{
					 Utils.showToastShort(activity,"超出库存~");
				 }
			 }
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * A plain class, not an interface. The default updateUI only logs, so a caller overrides it to
	 * react to cart changes.
	 */
	public static class Listener {
		public void updateUI( CartModel model) {
			Log.e("AdapterCartBar","updateUI");
		}
	}


	/**
	 * Reads cart_id from model, so it only runs after a successful get or change. On state 1 it
	 * gives the listener an empty cart and then calls onCartClean, but both happen only when a
	 * listener is set. Other states just close the dialog.
	 */
	public void requestNetData_clean_cart(final OnCartClean onCartClean){

		if(model!=null){
			Utils.showLoadingDialog(activity, R.string.common_loading, false);
			new NetHelper(activity, activity.mRequestQueue){

						@Override
						public String thread_init(Map<String, String> map) {
							map.put("cart_id",model.getCart_id());
							return ApiConfig.WEB_HOST + "Cart/clean_cart";
						}

						@Override
						public void OnComplete(String response) throws JSONException {

							JSONObject obj = new JSONObject(response);
							int code = obj.getInt("state");
							//如果成功
							if (code==1) {

								if(listener!=null){
									CartModel  m = new CartModel();

									List<CartModel.ProductsEntity> arr = new ArrayList<>();

									m.setProducts(arr);
									listener.updateUI(m);
									onCartClean.cartClean();
								}

							}
						}
						// Closes the loading dialog that was opened before this request was
						// started.
						@Override
						public void OnFinal() {
							super.OnFinal();
							Utils.dismissLoadingDialog();
						}
					}.start_POST();
				}
	}

	/**
	 * 清除购物车
	 */
	public interface OnCartClean{
		void cartClean();
	}

	/**
	 * 请求网络获取购物车
	 */
	public void requestNetData_cart(){

		new NetHelper(activity, activity.mRequestQueue){

				@Override
				public String thread_init(Map<String, String> map) {
					map.put("shop_id",shop_id);
					return ApiConfig.WEB_HOST + "Cart/get_cart";
				}

				@Override
				public void OnComplete(String response) throws JSONException {
					// A reply without state, or a success without cart, throws JSONException.
					// States other than 1 are ignored without a message.
					JSONObject obj = new JSONObject(response);
					int code = obj.getInt("state");
					//如果成功
					if (code==1) {
						JSONObject data = obj.getJSONObject("cart");
						CartChange(data);
					}
				}
			}.start_POST();

	}

	/**
	 *  设置购物车中某商品的数量
	 */

	public void requestNetData_change_cart(final String pid, final String num){
			// Unlike requestNetData_cart, this shows a loading dialog that cannot be cancelled.
			// OnFinal closes it again.
			Utils.showLoadingDialog(activity, R.string.common_loading, false);
			new NetHelper(activity, activity.mRequestQueue){

					@Override
					public String thread_init(Map<String, String> map) {

						map.put("pid",pid);
						map.put("num",num);//数量
						// num carries the full new count worked out in convert, and fun is always
						// set.
						map.put("fun","set");
						return ApiConfig.WEB_HOST + "Cart/add_cart";
					}

					@Override
					public void OnComplete(String response) throws JSONException {

						JSONObject obj = new JSONObject(response);
						int code = obj.getInt("state");
						//如果成功
						if (code==1) {
							JSONObject data = obj.getJSONObject("cart");
							CartChange(data);

						}else if (code == 2) {
							 {
								if(listener!=null){
									CartModel  m = new CartModel();

									List<CartModel.ProductsEntity> arr = new ArrayList<>();

									m.setProducts(arr);
									listener.updateUI(m);
								}

							 }
						} else  {
							// Any other state shows the server's msg text. getString throws if msg
							// is missing.
							String msg = obj.getString("msg");
							Utils.showToastShort(activity, msg);
						}
					}
					@Override
					public void OnFinal() {
						super.OnFinal();
						Utils.dismissLoadingDialog();
					}
			}.start_POST();
	}

	/**
	 * 购物车发生一些变化，更新购物车信息展示
	 */
	private void CartChange(JSONObject data) throws JSONException {
		// Turns the cart object back into text for AppGlobal.parse, then keeps the result so
		// clean_cart can read its cart_id.
		model= AppGlobal.parse(data.toString(),CartModel.class);

		if(listener!=null){
			listener.updateUI(model);
		}



	}
}
