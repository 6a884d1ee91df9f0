/*
 * Contract for choosing each item's view type and layout id, plus the number of view types.
 */
package cn.evvibex.second.comm_adapter;

public interface MultiItemTypeSupport<T>
{
	int getLayoutId(int itemType, T t);

	int getViewTypeCount();

	int getItemViewType(int position, T t);
}
