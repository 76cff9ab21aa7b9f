package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class ProductListPresenter extends BasePresenter {
	public String keyWord;
	private String catelogyId;
	JSONObject params;
	private Commercial commercial;

	String functionId;
	public String pageType = "";
	//品牌筛选项
	private HashMap<String, String> expressionKeyMap;
	private HashMap<String, String> expressionKeyIdMap;
	////扩展项目筛选项（分类）
	private HashMap<String, String> expandNameMap;
	private HashMap<String, String> expandNameIdMap;

	//是否是按照字母定义的品牌
	private boolean isAlphabetBrand = false;
	private ArrayList<SearchFilter> categoryFilters = null;
	private ArrayList<SearchFilter> brandFilters = null;
	private ArrayList<SearchFilter> expandNameFilters = null;

	//二次筛选项  星级A 折扣B 包装C 出版社D 版本E
	private SearchFilter brandFilterA,brandFilterB,brandFilterC,brandFilterD,brandFilterE;
	private HashMap<String, String> bookMediaMap;
	private HashMap<String, String> bookMediaIdMap;

	/**
	 * 筛选项选中记录
	 * @param filter
	 * @param selectedOrders
	 */
	public final void onFilterSelected(SearchFilter filter, List<Integer> selectedOrders) {

		try {

			// Marks every request sent from here as filter-driven. This runs even when no branch
			// below matches.
			params.put("searchway", "filter");
		} catch (Exception e) {
			if(Log.D)
				e.printStackTrace();
		}

		if (!TextUtils.isEmpty(filter.getFilterNameId())) {
			if ("search".equals(functionId)) {
				// For "search", the five second-level filters are dispatched by name id. Every
				// other name id falls to default, which handles both brand and extended filters.
				switch (filter.getFilterNameId()){
					case "starlevel":
						applyFilterValues(brandFilterA, "starlevel", selectedOrders);
						break;
					case "discount":
						applyFilterValues(brandFilterB, "discount", selectedOrders);
						break;
					case "package":
						applyFilterValues(brandFilterC, "package", selectedOrders);
						break;
					case "publishers":
						applyFilterValues(brandFilterD, "publishers", selectedOrders);
						break;
					case "media":
						applyFilterValues(brandFilterE, "media", selectedOrders);
						break;
					default:
						if (brandFilters != null) {
							for (SearchFilter searchFilter : brandFilters) {
								// Brand filters are matched by display name, and only the first
								// match is updated.
								if (filter.getFilterName().equals(
										searchFilter.getFilterName())) {
									// 设置已选
									searchFilter
											.setSelectedOrders(selectedOrders);
									// Picking the brand filter from this list clears the
									// alphabet-brand mode.
									if ("品牌".equals(searchFilter.getFilterName())) {
										isAlphabetBrand = false;
									}
									if (expressionKeyMap == null) {
										expressionKeyMap = new HashMap<String, String>();
									}
									if(expressionKeyIdMap == null){
										expressionKeyIdMap = new HashMap<String, String>();
									}
									if (searchFilter.getSelectedOrders() != null
											&& searchFilter.getSelectedOrders()
											.size() > 0) {
										String itemOrders = searchFilter.getItemOrders();
										String filterAllValues = searchFilter.getItemAllValues();
										// With orders selected but an empty item-order string, the
										// entry is dropped rather than stored empty.
										if (!TextUtils.isEmpty(itemOrders)) {
											expressionKeyMap.put(
													searchFilter.getFilterName(),
													filterAllValues);
											expressionKeyIdMap.put(searchFilter.getFilterName(), itemOrders);
										}else{
											expressionKeyMap.remove(searchFilter.getFilterName());
											expressionKeyIdMap.remove(searchFilter.getFilterName());
										}
									} else {
										if (expressionKeyMap.get(searchFilter
												.getFilterName()) != null) {
											expressionKeyMap.remove(searchFilter
													.getFilterName());
										}
										if(expressionKeyIdMap.get(searchFilter.getFilterName()) != null){
											expressionKeyIdMap.remove(searchFilter.getFilterName());
										}
									}
									break;
								}
							}
						}
						if (expandNameFilters != null) {
							for (SearchFilter searchFilter : expandNameFilters) {
								// Extended filters are also matched by display name.
								if (searchFilter.getFilterName().equals(
										filter.getFilterName())) {
									searchFilter
											.setSelectedOrders(selectedOrders);


									if (selectedOrders != null
											&& selectedOrders.size() > 0) {
										StringBuffer selectedStr = new StringBuffer("");
										StringBuffer allSelectStr = new StringBuffer("");
										try {
											for (Integer selectId : selectedOrders) {
												selectedStr.append(selectId
														+ "||");
												allSelectStr
														.append(searchFilter
																.getKeyList()[selectId]
																+ "||");
											}
											if(expandNameIdMap == null){
												expandNameIdMap = new HashMap<String, String>();
											}
											// Order ids are joined with "||" and the trailing
											// separator is cut. Orders [0, 3] give "0||3". The key
											// map gets the matching getKeyList() entries, e.g.
											// "a||d" for keys {"a","b","c","d"}. The id map is
											// keyed by filter name, the value map by filter name
											// id.
											expandNameIdMap.put(filter.getFilterName(), selectedStr.substring(0, selectedStr.lastIndexOf("||")));
											if (expandNameMap == null) {
												expandNameMap = new HashMap<String, String>();
											}
											expandNameMap.put(filter.getFilterNameId(),
													allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
										} catch (Exception e) {
											if (Log.D)
												e.printStackTrace();
										}

									}else{
										if(expandNameIdMap != null && expandNameIdMap.containsKey(filter.getFilterName())){
											expandNameIdMap.remove(filter.getFilterName());
										}
										if (expandNameMap != null && expandNameMap.containsKey(filter.getFilterNameId())) {
											expandNameMap.remove(filter.getFilterNameId());
										}
									}
									break;
								}
							}
						}

						// The old key is removed first so that clearing every selection also
						// clears the request field. It is only re-added when something remains.
						if (params != null)
							params.remove("expressionKey");
						try {
							if (expressionKeyMap != null && expressionKeyMap.size() != 0) {
								HashMap<String, String> tempMap = new HashMap<String, String>();
								for (Map.Entry<String, String> entry : expressionKeyMap.entrySet()) {
									// Entries whose value is "0" are left out of the request.
									if (!"0".equals(entry.getValue()))
										tempMap.put(entry.getKey(), entry.getValue());
								}
								// An empty object is never sent. The key stays absent instead.
								if (tempMap.size() > 0) {
									JSONObject obj = new JSONObject(tempMap);
									params.put("expressionKey", obj);
								}
							}
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
						if (params != null)
							params.remove("expandName");
						try {
							if (expandNameMap != null
									&& expandNameMap.size() != 0) {
								HashMap<String, String> tempMap = new HashMap<String, String>();
								for (Map.Entry<String, String> entry : expandNameMap.entrySet()) {
									if (!"0".equals(entry.getValue())) {
										tempMap.put(entry.getKey(), entry.getValue());
									}
								}
								if (tempMap.size() > 0) {
									JSONObject obj = new JSONObject(tempMap);
									params.put("expandName", obj);
								}
							}
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}

						// Label positions are reset before the list is requested with the new
						// params.
						clearLabelPositions();
						showProductList2(functionId, params, true);
						break;
				}
			} else {
				if ("searchCatelogy".equals(functionId)) {

					// For "searchCatelogy", the branch is chosen by the filter's select key, and
					// filters are matched by name id. Without category filters or a select key,
					// nothing is reloaded.
					if (categoryFilters != null && !TextUtils.isEmpty(filter.getSelectKey())) {
						switch (filter.getSelectKey()) {
							case "expressionKey":

								for (SearchFilter e : categoryFilters) {
									if (filter.getFilterNameId().equals(
											e.getFilterNameId())) {
										// 设置已选
										e.setSelectedOrders(selectedOrders);
										if (expressionKeyMap == null) {
											expressionKeyMap = new HashMap<String, String>();
										}
										if (expressionKeyIdMap == null) {
											expressionKeyIdMap = new HashMap<String, String>();
										}
										if ("品牌".equals(e.getFilterName())) {
											isAlphabetBrand = false;
										}
										if (e.getSelectedOrders() != null
												&& e.getSelectedOrders().size() > 0) {
											String filterOrder = e.getItemOrders();
											String filterAllValues = e.getItemAllValues();
											if (!TextUtils.isEmpty(filterOrder)) {
												expressionKeyMap.put(
														e.getFilterName(),
														filterAllValues);
												expressionKeyIdMap.put(e.getFilterName(), filterOrder);
											} else {
												expressionKeyMap.remove(e.getFilterName());
												expressionKeyIdMap.remove(e.getFilterName());
											}
										} else {
											if (expressionKeyMap.get(e
													.getFilterName()) != null) {
												expressionKeyMap.remove(e
														.getFilterName());
											}
											if (expressionKeyIdMap.get(e
													.getFilterName()) != null) {
												expressionKeyIdMap.remove(e
														.getFilterName());
											}
										}
										break;
									}
								}


								if (params != null)
									params.remove("expressionKey");
								try {
									if (expressionKeyMap != null
											&& expressionKeyMap.size() != 0) {
										HashMap<String, String> tempMap = new HashMap<String, String>();
										for (Map.Entry<String, String> entry : expressionKeyMap.entrySet()) {
											if (!"0".equals(entry.getValue()))
												tempMap.put(entry.getKey(), entry.getValue());
										}
										if (tempMap.size() > 0) {
											JSONObject obj = new JSONObject(tempMap);
											params.put("expressionKey", obj);
										}
									}
								} catch (Exception e) {
									if (Log.D)
										e.printStackTrace();
								}

								clearLabelPositions();

								showProductList2(functionId, params, true);
								break;
							case "expandName":

								for (SearchFilter e : categoryFilters) {
									if (filter.getFilterNameId().equals(
											e.getFilterNameId())) {

										// Unlike the other branches, this one does not store the
										// selection back on the matched filter.
										if (selectedOrders != null
												&& selectedOrders.size() > 0) {
											StringBuffer selectedStr = new StringBuffer("");
											StringBuffer allSelectStr = new StringBuffer("");
											try {
												for (Integer selectId : selectedOrders) {
													selectedStr.append(selectId
															+ "||");
													allSelectStr.append(e
															.getKeyList()[selectId]
															+ "||");

												}
												if (expandNameIdMap == null) {
													expandNameIdMap = new HashMap<String, String>();
												}
												expandNameIdMap.put(filter.getFilterName(), selectedStr.substring(0, selectedStr.lastIndexOf("||")));
												if (expandNameMap == null) {
													expandNameMap = new HashMap<String, String>();
												}
												expandNameMap.put(filter.getFilterNameId(), allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
											} catch (Exception pe) {
												if (Log.D)
													pe.printStackTrace();
											}
										} else {
											if (expandNameIdMap != null && expandNameIdMap.containsKey(filter.getFilterName())) {
												expandNameIdMap.remove(filter.getFilterName());
											}
											if (expandNameMap != null && expandNameMap.containsKey(filter.getFilterNameId())) {
												expandNameMap.remove(filter.getFilterNameId());
											}
										}
										break;
									}
								}

								if (params != null)
									params.remove("expandName");
								try {
									if (expandNameMap != null
											&& expandNameMap.size() != 0) {
										HashMap<String, String> tempMap = new HashMap<String, String>();
										for (Map.Entry<String, String> entry : expandNameMap.entrySet()) {
											if (!"0".equals(entry.getValue())) {
												tempMap.put(entry.getKey(),
														entry.getValue());
											}
										}
										if (tempMap.size() > 0) {
											JSONObject obj = new JSONObject(tempMap);
											params.put("expandName", obj);
										}
									}
								} catch (Exception e) {
									if (Log.D)
										e.printStackTrace();
								}

								clearLabelPositions();
								showProductList2(functionId, params, true);
								break;

							//二次筛选项设置
							case "starlevel":
								applyFilterByKey("starlevel", selectedOrders);

								break;
							case "discount":
								applyFilterByKey("discount", selectedOrders);
								break;
							case "package":
								applyFilterByKey("package", selectedOrders);
								break;
							case "publishers":
								applyFilterByKey("publishers", selectedOrders);
								break;
							case "media":
								applyFilterByKey("media", selectedOrders);
								break;
						}
					}
				}
			}

		}
	}

	/**
	 * Applies a second-level filter on the category page, matching the filter by select key. It
	 * joins getValueList() entries, not key-list entries. The list is reloaded even when no filter
	 * matches.
	 */
	private void applyFilterByKey(String selectKey, List<Integer> selectedOrders) {
		// Requires categoryFilters to be non-null. The only caller checks this first.
		for (SearchFilter e : categoryFilters) {
			if (selectKey.equals(e.getSelectKey())){
				e.setSelectedOrders(selectedOrders);
				if (selectedOrders != null
						&& selectedOrders.size() > 0) {
					StringBuffer selectedStr = new StringBuffer("");
					StringBuffer allSelectStr = new StringBuffer("");
					try {
						for (Integer selectId : selectedOrders) {
							selectedStr.append(selectId
									+ "||");
							allSelectStr.append(e
									.getValueList()[selectId]
									+ "||");

						}
						if (bookMediaIdMap == null) {
							bookMediaIdMap = new HashMap<String, String>();
						}
						bookMediaIdMap.put(selectKey, selectedStr.substring(0, selectedStr.lastIndexOf("||")));
						if (bookMediaMap == null) {
							bookMediaMap = new HashMap<String, String>();
						}
						bookMediaMap.put(selectKey, allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
					} catch (Exception pe) {
						if (Log.D)
							pe.printStackTrace();
					}
				} else {
					if (bookMediaIdMap != null && bookMediaIdMap.containsKey(selectKey)) {
						bookMediaIdMap.remove(selectKey);
					}
					if (bookMediaMap != null && bookMediaMap.containsKey(selectKey)) {
						bookMediaMap.remove(selectKey);
					}
				}
				break;


			}
		}
		//二次筛选，执行以下逻辑
		if (bookMediaMap != null){
			switch (selectKey){
				case "starlevel":
					params.remove("starlevel");
					String starLevelStr = bookMediaMap.get("starlevel");
					if (!TextUtils.isEmpty(starLevelStr)) {
						// Star-level labels have the two star text resources stripped before
						// sending.
						starLevelStr = starLevelStr.replace(mContext.getString(R.string.starFontAbout), "").replace(mContext.getString(R.string.starFont), "");
						try {
							params.put("starlevel", starLevelStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "discount":
					params.remove("discount");
					String discountStr = bookMediaMap.get("discount");
					if (!TextUtils.isEmpty(discountStr)){
						// Discount labels lose the "折" suffix, so "8折||9折" is sent as "8||9".
						discountStr = discountStr.replace("折", "");
						try {
							params.put("discount", discountStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "package":
					params.remove("package");
					String packageStr = bookMediaMap.get("package");
					if (!TextUtils.isEmpty(packageStr)){
						try {
							params.put("package", packageStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "publishers":
					params.remove("publishers");
					String publishersStr = bookMediaMap.get("publishers");
					if (!TextUtils.isEmpty(publishersStr)) {
						try {
							params.put("publishers", publishersStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "media":
					params.remove("media");
					String mediaIdStr = bookMediaMap.get("media");
					if (!TextUtils.isEmpty(mediaIdStr)) {
						try {
							params.put("media", mediaIdStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
			}
		}

		showProductList2(functionId, params, true);
	}

	/**
	 * Applies one of the five second-level filters on the search page. With a null filter, neither
	 * params nor the list changes. defKey is both the bookMedia map key and the request field
	 * name.
	 */
	private void applyFilterValues(SearchFilter filter, String defKey, List<Integer> selectedOrders) {
		//设置已选
		if (filter != null) {
			filter.setSelectedOrders(selectedOrders);
			if (selectedOrders != null
					&& selectedOrders.size() > 0) {
				StringBuffer selectedStr = new StringBuffer("");
				StringBuffer allSelectStr = new StringBuffer("");
				try {
					for (Integer selectId : selectedOrders) {
						selectedStr.append(selectId
								+ "||");
						allSelectStr.append(filter
								.getValueList()[selectId]
								+ "||");

					}
					if (bookMediaIdMap == null) {
						bookMediaIdMap = new HashMap<String, String>();
					}
					// Same "||" join as the other branches. Orders [1, 2] give "1||2", and the
					// values come from getValueList().
					bookMediaIdMap.put(defKey, selectedStr.substring(0, selectedStr.lastIndexOf("||")));
					if (bookMediaMap == null) {
						bookMediaMap = new HashMap<String, String>();
					}
					bookMediaMap.put(defKey, allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
				} catch (Exception pe) {
					if (Log.D)
						pe.printStackTrace();
				}
			} else {
				if (bookMediaIdMap != null && bookMediaIdMap.containsKey(defKey)) {
					bookMediaIdMap.remove(defKey);
				}

				if (bookMediaMap != null && bookMediaMap.containsKey(defKey)) {
					bookMediaMap.remove(defKey);
				}
			}

			// The request field is cleared before it is re-added, so deselecting everything
			// removes it from params.
			if (bookMediaMap != null){
				switch (defKey){
					case "starlevel":
						params.remove("starlevel");
						String starLevelStr = bookMediaMap.get("starlevel");
						if (!TextUtils.isEmpty(starLevelStr)) {
							starLevelStr = starLevelStr.replace(mContext.getString(R.string.starFontAbout), "").replace(mContext.getString(R.string.starFont), "");
							try {
								params.put("starlevel", starLevelStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "discount":
						String discountStr = bookMediaMap.get("discount");
						params.remove("discount");
						if (!TextUtils.isEmpty(discountStr)){
							discountStr = discountStr.replace("折", "");
							try {
								params.put("discount", discountStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "package":
						params.remove("package");
						String packageStr = bookMediaMap.get("package");
						if (!TextUtils.isEmpty(packageStr)){
							try {
								params.put("package", packageStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "publishers":
						params.remove("publishers");
						String publishersStr = bookMediaMap.get("publishers");
						if (!TextUtils.isEmpty(publishersStr)) {
							try {
								params.put("publishers", publishersStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "media":
						params.remove("media");
						String mediaIdStr = bookMediaMap.get("media");
						if (!TextUtils.isEmpty(mediaIdStr)) {
							try {
								params.put("media", mediaIdStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
				}
			}
			showProductList2(functionId, params, true);
		}
	}

	/**
	 * Builds the extra parameters for the current page type. Returns null for any other page type,
	 * and for "commercial" when commercial is null.
	 */
	@Nullable
	public final Map<String, String> buildExtraParams() {

		Map<String, String> extraParams = null;

		// pageType defaults to "" and must not be null. equals is called on it directly.
		if (pageType.equals("search")) {
			extraParams = new HashMap<>();
			// The value may be null if keyWord or catelogyId was never set.
			extraParams.put("searchKeyWord", keyWord);
		} else if (pageType.equals("category")) {
			extraParams = new HashMap<>();
			extraParams.put("categoryId", catelogyId);
		} else if(commercial != null) {
			if (pageType.equals("commercial")) {
				extraParams = new HashMap<>();
				extraParams.put("activityName", commercial.getId());
			}
		}
		return extraParams;
	}

	Context mContext;

}
