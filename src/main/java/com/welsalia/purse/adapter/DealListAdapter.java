/*
 * Feeds an expandable list of transactions grouped under header rows, where each group carries a
 * sub-list of deal entries. getGroupView and getChildView inflate a layout only when no recycled
 * view is passed in, and they keep its widgets in a holder stored as the view's tag. A recycled
 * view has its holder blanked before it is filled again. A child row takes its icon, title and
 * status text from the entry's trade type, trade status and fund flow codes. Bank icons are read
 * from the app assets and kept in an in-memory cache that all rows share until clearImageCache is
 * called. The list is stored as given, so callers replace it through setDeals and then notify.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DealListAdapter extends BaseExpandableListAdapter{
	
	/**
	 * Used for inflating layouts, opening assets and looking up resource ids by name.
	 */
	private Context context;
	/**
	 * The children of each group come from its getListSub. A null outer list makes getGroupCount
	 * report zero.
	 */
	private List<DealGroup> deals;
	/**
	 * Bitmaps keyed by bank code and filled by loadBankIcon; only clearImageCache empties it here.
	 */
	private MemoryCache imageCache;
	
	public DealListAdapter(Context context, List<DealGroup> deals) {
		super();
		this.context = context;
		this.deals = deals;
		imageCache = new MemoryCache();
	}
	
	/**
	 * Blanks the icon and every text of a recycled row so the previous entry leaves nothing
	 * behind. For example, a status code that matches no branch leaves the state line empty
	 * instead of stale. Layout visibility is not reset here; getChildView sets it for each
	 * non-null entry.
	 */
	private void clearChildHolder(DealChildHolder childHolder) {
		childHolder.getLogo().setImageDrawable(null);
		childHolder.getProduct().setText("");
		childHolder.getCreateTime().setText("");
		childHolder.getMoney().setText("");
		childHolder.getState().setText("");
	}
	
	/**
	 * Blanks a recycled header so that a null group shows empty fields rather than the previous
	 * group's values.
	 */
	private void clearGroupHolder(DealGroupHolder groupHolder) {
		groupHolder.getConsumeTime().setText("");
		groupHolder.getPayin().setText("");
		groupHolder.getPayout().setText("");
	}
	
	/**
	 * Sets bankIcon to the asset image for bankCode, and to a fallback chosen by type when no
	 * bitmap is obtained. Type 1 gives the foreign cash-withdrawal icon, type 2 the foreign
	 * transfer icon, and any other value the default bank icon. The cache is checked before the
	 * asset is opened, and each decoded bitmap is stored under its code. A missing asset throws
	 * IOException, which is logged and leaves bm null, so the fallback applies. For example, code
	 * "X" with no asset and type 2 ends with the transfer icon. A null or empty code skips the
	 * lookup and goes straight to the fallback.
	 */
	private void loadBankIcon(final String bankCode, final ImageView bankIcon, final int type){
		if(bankIcon!=null){
			Bitmap bm = null;

			if(!StringUtil.isEmpty(bankCode)){
				try {
					bm=imageCache.get(bankCode);
					if(bm==null){
						AssetManager am = context.getAssets();
						// The code is used as the file name under bank_mark/deal_icon/ with a .png
						// suffix, so it must match the asset name exactly.
						InputStream is = am.open("bank_mark/deal_icon/"+bankCode+".png");
						if(is!=null){
							// decodeStream returns null for data it cannot decode; bm then stays
							// null and the fallback drawable below is used.
							bm = BitmapFactory.decodeStream(is);
							imageCache.put(bankCode, bm);
						}
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(bm!=null){
				bankIcon.setImageBitmap(bm);
			} else {
				if(type == 1) {
					bankIcon.setImageResource(Resource.getResId(context, "R.drawable.deal_getcash_foreign"));
				} else if(type == 2) {
					bankIcon.setImageResource(Resource.getResId(context, "R.drawable.deal_transfer_foreign"));
				} else {
					bankIcon.setImageResource(Resource.getResId(context, "R.drawable.default_bank"));
				}
			}
		}
	}
	
	/**
	 * Resolves the text through the application singleton rather than through this adapter's
	 * context.
	 */
	private String getStringRes(int resId){
		return PurseApplication.getInstance().getResString(resId);
	}

	/**
	 * Reads straight from the list; a position out of range throws IndexOutOfBoundsException.
	 */
	public DealGroup getDealGroup(int position) {
		return deals.get(position);
	}

	/**
	 * Also throws when the group's sub-list is null or the child position is out of range.
	 */
	public DealInfo getDealInfo(int groutPosition, int childPosition) {
		return deals.get(groutPosition).getListSub().get(childPosition);
	}
	
	/**
	 * Drops every cached bitmap, so the next bank row opens and decodes its asset again.
	 */
	public void clearImageCache(){
		imageCache.clear();
	}
	
	/**
	 * Only swaps the reference; the list view redraws after notifyDataSetChanged is called.
	 */
	public void setDeals(List<DealGroup> deals) {
		this.deals = deals;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getDealInfo(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child's position within its group serves as its id.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		DealChildHolder childHolder;
		
		if(convertView==null){
			childHolder = new DealChildHolder();
			convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.deal_child_item"), null);
			childHolder.setLogo((ImageView)convertView.findViewById(Resource.getResId(context, "R.id.ivDeal_child_logo")));
			childHolder.setProduct((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvDeal_child_product")));
			childHolder.setCreateTime((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvDeal_child_createTime")));
			childHolder.setMoney((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvDeal_child_money")));
			childHolder.setState((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvDeal_child_state")));
			childHolder.setNoContentLayout((LinearLayout)convertView.findViewById( Resource.getResId(context, "R.id.llyDeal_child_nocontent")));
			childHolder.setContentLayout((LinearLayout)convertView.findViewById( Resource.getResId(context, "R.id.llyDeal_Child_content")));
			convertView.setTag(childHolder);
		} else {
			// Depends on the tag being the DealChildHolder stored when the view was inflated.
			childHolder = (DealChildHolder)convertView.getTag();
			clearChildHolder(childHolder);
		}
		
		DealInfo deal = deals.get(groupPosition).getListSub().get(childPosition);
		// A null entry leaves the cleared row as it is, with the layout visibility left over from
		// its last use.
		if(deal!=null){
			//无数据时显示空内容布局，不可点击
			if("-1".equals(deal.getTradeNo())) {
				childHolder.getContentLayout().setVisibility(View.GONE);
				childHolder.getNoContentLayout().setVisibility(View.VISIBLE);
				convertView.setClickable(false);
				convertView.setEnabled(false);
			} else {
				childHolder.getContentLayout().setVisibility(View.VISIBLE);
				childHolder.getNoContentLayout().setVisibility(View.GONE);
				// Re-enables a view that an earlier placeholder may have disabled.
				convertView.setEnabled(true);
				String flow = deal.getFundFlow();
				// A flow of "1" gets a plus sign, and any other value, null included, gets a
				// minus. For example, amount 25.00 with flow "2" shows -25.00.
				if("1".equals(flow)) {//收入
					childHolder.getMoney().setText("+"+deal.getAmount());
				} else {//支出
					childHolder.getMoney().setText("-"+deal.getAmount());
				}
				childHolder.getProduct().setText(deal.getTradeName());
				childHolder.getCreateTime().setText(deal.getTradeTime());
				// The constant's equals is called on the trade type, so a null type reaches the
				// final else and is shown as a transfer with a bank icon. Type "1" is further
				// split by fund flow into a receive label or a pay label.
				if("1".equals(deal.getTradeType())) {
					if("1".equals(flow)) {//收入
						childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_in"));
						childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.receiver")));
					} else {//支出
						childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_out"));
						childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.payment")));
					}
				} else if("2".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_welsalia"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.welsalia_wallet_transfer")));
				} else if("10".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_welsalia"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.welsalia_noaccount_transfer")));
				} else if("3".equals(deal.getTradeType())) {//余额支付
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_b2c"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.balance_payment")));
				} else if("6".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.charge"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.recharge_account")));
				} else if("7".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.deal_transfer_foreign"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.foreign_transfer")));
				} else if("9".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.deal_coupon"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.cash_coupon_recharge")));
				} else if("4".equals(deal.getTradeType())) {//提现
					// Withdrawals use the entry's bank icon and fall back to the foreign
					// cash-withdrawal icon when the bank has no asset.
					loadBankIcon(deal.getBankCode(), childHolder.getLogo() , 1);
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.withdrawal")));
				} else if("11".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypea"));
					// Types "11" to "19" get their labels from CommonHelper.getAppString by
					// resource name rather than from getStringRes.
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType11"));
				} else if("12".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypea"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType12"));
				} else if("13".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypea"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType13"));
				} else if("14".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType14"));
				} else if("15".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType15"));
				} else if("16".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb_back"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType16"));
				} else if("17".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType17"));
				} else if("18".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType18"));
				} else if("19".equals(deal.getTradeType())) {
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.dealtypeb_back"));
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.dealType19"));
				} else if("20".equals(deal.getTradeType())) {//余额支付
					childHolder.getLogo().setImageResource(Resource.getResId(context, "R.drawable.pay_b2c"));
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.balance_payment")));
				} else if("21".equals(deal.getTradeType())) {
					// Passing 3 makes a bank with no asset fall back to the default bank icon.
					loadBankIcon(deal.getBankCode(), childHolder.getLogo() , 3);
					childHolder.getProduct().setText(CommonHelper.getAppString("R.string.bank_payment"));
				} else {//转账
					// Every type not matched above, for example "5", lands here with the transfer
					// fallback icon.
					loadBankIcon(deal.getBankCode(), childHolder.getLogo() , 2);
					childHolder.getProduct().setText(getStringRes(Resource.getResId(context, "R.string.transfer")));
				}
				//交易状态
				if("1".equals(deal.getTradeType()) || "2".equals(deal.getTradeType()) ||
						"3".equals(deal.getTradeType()) || "10".equals(deal.getTradeType()) ||
						"11".equals(deal.getTradeType()) || "12".equals(deal.getTradeType()) ||
						"13".equals(deal.getTradeType()) || "14".equals(deal.getTradeType()) ||
						"15".equals(deal.getTradeType()) || "16".equals(deal.getTradeType()) ||
						"17".equals(deal.getTradeType()) || "18".equals(deal.getTradeType()) ||
						"19".equals(deal.getTradeType()) || "20".equals(deal.getTradeType()) ||
						"21".equals(deal.getTradeType())) {
					// The three status blocks cover disjoint sets of types, so no more than one of
					// them writes the state line. Types in none of them, such as "8" or null, keep
					// the blank state set by clearing. In this block, statuses 0, 1, 2, 3, 6 and 7
					// each map to a label, and any other status leaves the line blank.
					if("0".equals(deal.getTradeStatus())) {
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.making_the_payment")));
					} else if("1".equals(deal.getTradeStatus())) {//等待付款
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.waiting_for_payment")));
					} else if("2".equals(deal.getTradeStatus())) {//交易成功
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.transaction_success")));
					} else if("3".equals(deal.getTradeStatus())) {//交易关闭
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.transaction_closed")));
					} else if("6".equals(deal.getTradeStatus())) {//交易退款
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.transaction_refunded")));
					} else if("7".equals(deal.getTradeStatus())) {
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.transaction_wait_inout")));
					}
				} 
				//交易状态（4，5，7）
				if("5".equals(deal.getTradeType()) || "4".equals(deal.getTradeType()) ||
						"7".equals(deal.getTradeType())) {
					// For types "5", "4" and "7" the state is the type's label followed by a
					// status word. For example, type "4" with status "1" shows the withdrawal
					// label and then the success label. The codes differ from the block above:
					// here 1 means success, while above it means waiting for payment. Statuses 0
					// and 4 both read as processing.
					String type = getStringRes(Resource.getResId(context, "R.string.transfer"));
					if("7".equals(deal.getTradeType())) {
						type = getStringRes(Resource.getResId(context, "R.string.foreign_transfer"));
					} else if("4".equals(deal.getTradeType())) {
						type = getStringRes(Resource.getResId(context, "R.string.withdrawal"));
					} else {
						type = getStringRes(Resource.getResId(context, "R.string.transfer"));
					}
						
					if("0".equals(deal.getTradeStatus()) || "4".equals(deal.getTradeStatus())) {// = 0, 4 处理中
						childHolder.getState().setText(type+getStringRes(Resource.getResId(context, "R.string.processing")));
					} else if("1".equals(deal.getTradeStatus())) {// = 1 成功  
						childHolder.getState().setText(type+getStringRes(Resource.getResId(context, "R.string.success")));
					} else if("2".equals(deal.getTradeStatus())) {// = 2 失败  
						childHolder.getState().setText(type+getStringRes(Resource.getResId(context, "R.string.lost")));
					} else if("3".equals(deal.getTradeStatus())) {// = 3 取消  
						childHolder.getState().setText(type+getStringRes(Resource.getResId(context, "R.string.cancel")));
					}
				}
				//交易状态（6，9）
				if("6".equals(deal.getTradeType()) || "9".equals(deal.getTradeType())) {
					// Recharge types know only statuses 0 and 1; any other status leaves the state
					// line blank.
					if("0".equals(deal.getTradeStatus())) {//0 请求充值
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.request_to_recharge")));
					} else if("1".equals(deal.getTradeStatus())) {//1 充值成功
						childHolder.getState().setText(getStringRes(Resource.getResId(context, "R.string.recharge_successfully")));
					}
				}
			}
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null sub-list counts as zero children, so the group expands to nothing and getChild is
		// never asked for its rows.
		return deals.get(groupPosition).getListSub() == null ? 0 : deals.get(groupPosition).getListSub().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getDealGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list counts as no groups, so the list view renders empty instead of failing.
		return deals == null ? 0 : deals.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group's position serves as its id.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DealGroupHolder groupHolder;
		
		if(convertView==null){
			groupHolder = new DealGroupHolder();
			convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.deal_group_item"), null);
			groupHolder.setConsumeTime((TextView)convertView.findViewById( Resource.getResId(context, "R.id.tvDeal_group_consumetime")));
			groupHolder.setPayin((TextView)convertView.findViewById( Resource.getResId(context, "R.id.tvDeal_group_payin")));
			groupHolder.setPayout((TextView)convertView.findViewById( Resource.getResId(context, "R.id.tvDeal_group_payout")));
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (DealGroupHolder)convertView.getTag();
			clearGroupHolder(groupHolder);
		}
				
		DealGroup group = deals.get(groupPosition);
		if(group!=null){
			groupHolder.getConsumeTime().setText(group.getConsumeTime());
			groupHolder.getPayin().setText(group.getPayin());
			groupHolder.getPayout().setText(group.getPayout());
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Every child reports that it can be selected; placeholder rows are kept from clicks instead
	 * by disabling their view in getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
