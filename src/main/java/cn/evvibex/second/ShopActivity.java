/*
 * Shows one shop's home page: a header with logo, name, label and notice, then four grids of shop
 * assistants, new products, recommendations and best sellers. The shop arrives as a JSON "data"
 * extra, parsed into item, whose shop id drives everything else. InitProcess wires each grid to an
 * adapter over a list field, then issues a shopHelper POST. Only a state 1 reply fills the
 * assistant grid and chains a getShopIndex POST, which fills the header and the three product
 * grids. One loading dialog spans both requests, and the click handlers open other screens using
 * item's id and name.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.ShopAssistant;
import cn.evvibex.second.bean.ShopIndex;
import cn.evvibex.second.bean.ShopItem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.view.GridViewInScroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget fields are package-private because ButterKnife's generated binder assigns them directly.
 * Each annotation's id is required to exist in activity_shop.
 */
public class ShopActivity extends BaseActivity {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.layout_left)
	LinearLayout layoutLeft;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.iv_right2)
	ImageView ivRight2;
	@Bind(R.id.layout_right)
	LinearLayout layoutRight;
	@Bind(R.id.cb_right)
	CheckBox cbRight;
	@Bind(R.id.layout_right_checkbox)
	LinearLayout layoutRightCheckbox;
	@Bind(R.id.layout_root_view)
	LinearLayout layoutRootView;
	@Bind(R.id.iv_logo)
	ImageView ivLogo;
	@Bind(R.id.layout_logo)
	RelativeLayout layoutLogo;
	@Bind(R.id.layout_flag)
	LinearLayout layoutFlag;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_info)
	TextView tvInfo;
	@Bind(R.id.tv_tips)
	TextView tvTips;
	@Bind(R.id.tv_shop_assistant_num)
	TextView tvShopAssistantNum;
	@Bind(R.id.layout_assistant)
	LinearLayout layoutAssistant;
	@Bind(R.id.gv_assistant)
	GridViewInScroll gvAssistant;
	@Bind(R.id.tv_shop_new_num)
	TextView tvShopNewNum;
	@Bind(R.id.gv_new)
	GridViewInScroll gvNew;
	@Bind(R.id.layout_new)
	LinearLayout layoutNew;
	@Bind(R.id.tv_recommend_num)
	TextView tvRecommendNum;
	@Bind(R.id.gv_remmond)
	GridViewInScroll gvRemmond;
	@Bind(R.id.layout_recommon)
	LinearLayout layoutRecommon;
	@Bind(R.id.tv_star_num)
	TextView tvStarNum;
	@Bind(R.id.gv_star)
	GridViewInScroll gvStar;
	@Bind(R.id.layout_star)
	LinearLayout layoutStar;
	@Bind(R.id.layout_shop_header)
	RelativeLayout layoutShopHeader;

	/**
	 * Shop parsed from the launching intent in InitProcess. The click handlers dereference it at
	 * click time, so it must be set before any of them can fire.
	 */
	private ShopItem item;

	@Override
	public Object InitLayout()
	{
		// Returns the layout id as an Object; every @Bind id below is looked up as required in
		// this layout.
		return R.layout.activity_shop;
	}

	@Override
	public void InitView()
	{
		// Fills the @Bind fields through the generated binder. Until this runs they are null, so
		// listeners and adapters can only be attached after it.
		ButterKnife.bind(this);
	}

	@Override
	public void InitListener()
	{
		layoutLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShopActivity.this.finish();
			}
		});

		/***
		 * 更多分类
		 */
		ivRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the classify screen with the current shop's id and name. The new-products,
				// recommend and hot-sales headers below make this same call.
				UIHelper.startShopClassify(activity, item.getShop_id(), item.getShop_name());
			}
		});
		/***
		 * 分享
		 */
		ivRight2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Utils.showToastShort(activity, "分享");
			}
		});
		/***
		 * 打开 店铺详情
		 */
		layoutShopHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, ShopDetailActivity.class);
				// The detail and assistant screens both receive the shop as the string extras
				// shop_id and shop_name.
				intent.putExtra("shop_id", item.getShop_id());
				intent.putExtra("shop_name", item.getShop_name());
				startActivity(intent);
			}
		});
		/***
		 * 打开 我的购物助理
		 */
		layoutAssistant.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, ShopAssistantActivity.class);
				intent.putExtra("shop_id", item.getShop_id());
				intent.putExtra("shop_name", item.getShop_name());
				startActivity(intent);
			}
		});
		/***
		 * 打开 新品上市
		 */
		layoutNew.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UIHelper.startShopClassify(activity, item.getShop_id(), item.getShop_name());
			}
		});
		/***
		 * 打开 为您推荐
		 */
		layoutRecommon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UIHelper.startShopClassify(activity, item.getShop_id(), item.getShop_name());
			}
		});
		/***
		 * 打开 热销产品
		 */
		layoutStar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UIHelper.startShopClassify(activity, item.getShop_id(), item.getShop_name());
			}
		});
		/***
		 * 打开 助理信息
		 */
		gvAssistant.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// getItemAtPosition returns the entry from the adapter's list. This cast holds
				// only while gvAssistant keeps the AdapterAssistant set in InitProcess.
				ShopAssistant.ListEntity entity = (ShopAssistant.ListEntity) parent.getItemAtPosition(position);
				// Only the assistant's admin user id is passed; the third argument is null.
				UIHelper.startAssistantInfoActivity(activity, entity.getAdmin_user_id(), null);
			}
		});

		/***
		 * 打开 产品 信息
		 */
		gvNew.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ShopIndex.NewListEntity.ProductsEntity entity = (ShopIndex.NewListEntity.ProductsEntity) parent.getItemAtPosition(position);
				// New products are opened with the shop id from item. The other two grids take the
				// shop id from the clicked product itself.
				UIHelper.startProductInfoActivity(activity, item.getShop_id(), entity.getProduct_id());
			}
		});
		gvRemmond.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ShopIndex.ShopLikeEntity.ProductsEntity entity = (ShopIndex.ShopLikeEntity.ProductsEntity) parent.getItemAtPosition(position);
				UIHelper.startProductInfoActivity(activity, entity.getShop_id(), entity.getProduct_id());
			}
		});
		gvStar.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ShopIndex.GoodProductEntity.ProductsEntity entity = (ShopIndex.GoodProductEntity.ProductsEntity) parent.getItemAtPosition(position);
				UIHelper.startProductInfoActivity(activity, entity.getShop_id(), entity.getProduct_id());
			}
		});
	}

	/**
	 * Each list belongs to this activity and is shared with one adapter. The responses change the
	 * lists in place with clear and addAll, so each adapter keeps seeing the same list object.
	 */
	List<ShopAssistant.ListEntity> listdata_assistant = new ArrayList<>();

	List<ShopIndex.GoodProductEntity.ProductsEntity> listdata_product_star = new ArrayList<>();

	List<ShopIndex.NewListEntity.ProductsEntity> listdata_product_new = new ArrayList<>();

	List<ShopIndex.ShopLikeEntity.ProductsEntity> listdata_recommend = new ArrayList<>();

	@Override
	public void InitProcess()
	{
		String data = getIntent().getStringExtra("data");
		// The extra is JSON text; AppGlobal.parse turns it into the ShopItem that every later
		// request and click reads.
		item = AppGlobal.parse(data, ShopItem.class);

		// The three product grids share layout_shop_item, while the assistant grid has its own
		// cell layout. The lists are still empty here, so every grid starts blank.
		adapterAssistant = new AdapterAssistant(activity, listdata_assistant, R.layout.layout_shop_assistant_item);
		adapterNewProduct = new AdapterNewProduct(activity, listdata_product_new, R.layout.layout_shop_item);
		adapterRecommend = new AdapterRecommend(activity, listdata_recommend, R.layout.layout_shop_item);
		adapterStarProduct = new AdapterStarProduct(activity, listdata_product_star, R.layout.layout_shop_item);
		gvAssistant.setAdapter(adapterAssistant);
		gvNew.setAdapter(adapterNewProduct);
		gvRemmond.setAdapter(adapterRecommend);
		gvStar.setAdapter(adapterStarProduct);

		// Starts the request chain; getShopIndex is reached only from this request's state 1 path.
		requestNetDate_shopHelper(item.getShop_id());
	}

	/**
	 * 请求网络参数 shopHelper
	 */
	void requestNetDate_shopHelper(final String shop_id)
	{
		// The dialog opened here is closed in one of three places: a shopHelper reply whose state
		// is not 1, a shopHelper error, or getShopIndex's OnFinal.
		Utils.showLoadingDialog(activity, R.string.common_loading);
		new NetHelper(mRequestQueue)
		{
			@Override
			public String thread_init(Map<String, String> map)
			{
				// thread_init fills the POST parameters through the passed map and returns the URL
				// to post to.
				map.put("shop_id", shop_id);
				return ApiConfig.WEB_HOST + "Shop/shopHelper";
			}

			@Override
			public void OnComplete(String message) throws JSONException
			{
				JSONObject obj = new JSONObject(message);
				// Here state is read as an int, whereas getShopIndex compares its state to the
				// string "1".
				if (obj.getInt("state") == 1)
				{
					String list = obj.getString("list");
					// Only an empty string under list takes the else branch. Any other value
					// causes the whole message to be parsed as a ShopAssistant, whose list
					// replaces the current one.
					if (!list.isEmpty())
					{
						ShopAssistant assistant = AppGlobal.parse(message, ShopAssistant.class);
						listdata_assistant.clear();
						listdata_assistant.addAll(assistant.getList());
						adapterAssistant.notifyDataSetChanged();
						// The count is shown in full-width parentheses: three assistants give
						// "（3）". The else branch shows "（0）" after clearing.
						tvShopAssistantNum.setText("（" + listdata_assistant.size() + "）");
					} else
					{
						listdata_assistant.clear();
						adapterAssistant.notifyDataSetChanged();
						tvShopAssistantNum.setText("（" + listdata_assistant.size() + "）");
					}
					// Chained only after the assistant list is updated, so both requests share one
					// loading dialog, which stays open at this point.
					requestNetDate_getShopIndex(shop_id);
				} else
				{
					// No second request follows a reply whose state is not 1, so the dialog has to
					// be closed here.
					Utils.dismissLoadingDialog();
				}
			}

			@Override
			public void OnError(String StatusCode)
			{
				super.OnError(StatusCode);
				Utils.dismissLoadingDialog();
			}
		}.start_POST();
	}

	/**
	 * 请求网络参数 getShopIndex
	 */
	void requestNetDate_getShopIndex(final String shop_id)
	{
		// Unlike the first request, this NetHelper also receives the activity.
		new NetHelper(activity, mRequestQueue)
		{
			@Override
			public String thread_init(Map<String, String> map)
			{
				map.put("shop_id", shop_id);
				return ApiConfig.WEB_HOST + "Shop/getShopIndex";
			}

			@Override
			public void OnComplete(String message) throws JSONException
			{
				// This local item shadows the ShopItem field for the rest of the method. The
				// notice click handler below therefore reads from the ShopIndex reply.
				final ShopIndex item = AppGlobal.parse(message, ShopIndex.class);

				if (item.getState().equals("1"))
				{

					// 显示中间logo信息
					String url = ApiConfig.HOST + item.getShop().getShop_img();
					AppGlobal.loadImageCircle_glide_userlogo(activity, ivLogo, url, R.mipmap.default_userimg);
					tvName.setText(item.getShop().getShop_name());
					tvInfo.setText(item.getShop().getShop_label());
					tvTips.setText(item.getShop().getShop_notice());
					// The notice becomes clickable only when notice_url is non-empty; a click
					// opens that URL in WebViewCommonActivity.
					if (!(item.getShop().getNotice_url().isEmpty()))
					{
						tvTips.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								Intent intent = new Intent(ShopActivity.this, WebViewCommonActivity.class);
								intent.putExtra("title", "公共详情");
								intent.putExtra("url", item.getShop().getNotice_url());
								startActivity(intent);
							}
						});
					}

					List<ShopIndex.NewListEntity.ProductsEntity> newlist = item.getNew_list().getProducts();
					// A null or empty list skips the update, leaving that grid and its count label
					// as they were. On first load that means they stay blank.
					if (newlist != null && newlist.size() > 0)
					{
						tvShopNewNum.setText("（" + newlist.size() + "）");
						listdata_product_new.clear();
						listdata_product_new.addAll(newlist);
						adapterNewProduct.notifyDataSetChanged();
					}
					List<ShopIndex.ShopLikeEntity.ProductsEntity> recommendlist = item.getShop_like().getProducts();
					if (recommendlist != null && recommendlist.size() > 0)
					{
						tvRecommendNum.setText("（" + recommendlist.size() + "）");
						listdata_recommend.clear();
						listdata_recommend.addAll(recommendlist);
						adapterRecommend.notifyDataSetChanged();
					}
					List<ShopIndex.GoodProductEntity.ProductsEntity> starlist = item.getGood_product().getProducts();
					if (starlist != null && starlist.size() > 0)
					{
						tvStarNum.setText("（" + starlist.size() + "）");
						listdata_product_star.clear();
						listdata_product_star.addAll(starlist);
						adapterStarProduct.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void OnFinal()
			{
				super.OnFinal();
				// Because the dialog is closed here rather than in OnComplete, its closing does
				// not depend on the reply's state.
				Utils.dismissLoadingDialog();
			}
		}.start_POST();
	}

	AdapterAssistant adapterAssistant;

	/**
	 * Fills one assistant cell with head image, name and rating from a ListEntity.
	 */
	class AdapterAssistant extends CommonAdapter<ShopAssistant.ListEntity>
	{
		AdapterAssistant(Context context, List<ShopAssistant.ListEntity> datas, int layoutId)
		{
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ShopAssistant.ListEntity bean)
		{
			ImageView ivLogo = holder.getView(R.id.iv_assistant_logo);
			String url = ApiConfig.HOST + bean.getHead_img();
			AppGlobal.loadImage_glide(activity, ivLogo, url, R.mipmap.icon_assist_default);
			holder.setText(R.id.tv_assistant_name, bean.getUser_name());

			RatingBar rb_assistant = holder.getView(R.id.rb_assistant);

			// score is a string. "4" gives 4.0 stars and the label "4.0", while a non-numeric
			// string makes Float.valueOf throw.
			if (!(Utils.isNullOrEmpty(bean.getScore())))
			{
				float score = Float.valueOf(bean.getScore());
				rb_assistant.setRating(score);
				holder.setText(R.id.tv_assistant_rating, score + "");
			} else
			{
				// A null or empty score shows an empty bar and the label "0".
				rb_assistant.setRating(0.0f);
				holder.setText(R.id.tv_assistant_rating, "0");
			}
		}
	}

	AdapterNewProduct adapterNewProduct;

	class AdapterNewProduct extends CommonAdapter<ShopIndex.NewListEntity.ProductsEntity>
	{
		AdapterNewProduct(Context context, List<ShopIndex.NewListEntity.ProductsEntity> datas, int layoutId)
		{
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ShopIndex.NewListEntity.ProductsEntity bean)
		{
			// Image paths are relative and joined to ApiConfig.HOST; icon_product_default is the
			// placeholder until the image loads.
			ImageView ivLogo = holder.getView(R.id.iv_shop_item_logo);
			String url = ApiConfig.HOST + bean.getProduct_img();
			AppGlobal.loadImage_glide(activity, ivLogo, url, R.mipmap.icon_product_default);
			holder.setText(R.id.tv_shop_item_name, bean.getProduct_name());
			// Price is prefixed with AppGlobal.money_flag. The member price line also starts with "会员价".
			holder.setText(R.id.tv_shop_item_price, AppGlobal.money_flag + bean.getPrice());

			TextView tv_vip_price = holder.getView(R.id.tv_vip_price);
			tv_vip_price.setText("会员价" + AppGlobal.money_flag + bean.getVip_price());
		}
	}

	AdapterRecommend adapterRecommend;

	class AdapterRecommend extends CommonAdapter<ShopIndex.ShopLikeEntity.ProductsEntity>
	{
		/**
		 * Binds its cells exactly as AdapterNewProduct does. Only the entity type differs,
		 * matching the ShopLikeEntity products of the recommend grid.
		 */
		public AdapterRecommend(Context context, List<ShopIndex.ShopLikeEntity.ProductsEntity> datas, int layoutId)
		{
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ShopIndex.ShopLikeEntity.ProductsEntity bean)
		{
			ImageView ivLogo = holder.getView(R.id.iv_shop_item_logo);
			String url = ApiConfig.HOST + bean.getProduct_img();
			AppGlobal.loadImage_glide(activity, ivLogo, url, R.mipmap.icon_product_default);
			holder.setText(R.id.tv_shop_item_name, bean.getProduct_name());
			holder.setText(R.id.tv_shop_item_price, AppGlobal.money_flag + bean.getPrice());

			TextView tv_vip_price = holder.getView(R.id.tv_vip_price);
			tv_vip_price.setText("会员价" + AppGlobal.money_flag + bean.getVip_price());
		}
	}

	AdapterStarProduct adapterStarProduct;

	class AdapterStarProduct extends CommonAdapter<ShopIndex.GoodProductEntity.ProductsEntity>
	{
		/**
		 * Uses the same cell binding again, for the GoodProductEntity products of the best-seller
		 * grid.
		 */
		public AdapterStarProduct(Context context, List<ShopIndex.GoodProductEntity.ProductsEntity> datas, int layoutId)
		{
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ShopIndex.GoodProductEntity.ProductsEntity bean)
		{
			ImageView ivLogo = holder.getView(R.id.iv_shop_item_logo);
			String url = ApiConfig.HOST + bean.getProduct_img();
			AppGlobal.loadImage_glide(activity, ivLogo, url, R.mipmap.icon_product_default);
			holder.setText(R.id.tv_shop_item_name, bean.getProduct_name());
			holder.setText(R.id.tv_shop_item_price, AppGlobal.money_flag + bean.getPrice());

			TextView tv_vip_price = holder.getView(R.id.tv_vip_price);
			tv_vip_price.setText("会员价" + AppGlobal.money_flag + bean.getVip_price());
		}
	}
}
