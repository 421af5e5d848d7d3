/*
 * Turns a JSON response string into a Result whose code, message and end flag come from top-level
 * keys, and whose data payload is chosen by a type key the caller passes. parseResult first reacts
 * to side-channel keys (points toast, task dialog, guide flag). It then dispatches on the type
 * key, either to Gson with a List TypeToken subclass or to the hand-written helpers below. Those
 * helpers mix Gson mapping with manual field reads through readString. The home-page helper
 * parseHomeItem serves both a single section and the whole home-page array, and it drops empty
 * list sections. An exception during parsing is caught and turns the result code into "400".
 */
package com.briviza.mobile.weiquan.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.ChatModel;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketDetail;
import com.briviza.mobile.weiquan.bean.MarketItem;
import com.briviza.mobile.weiquan.bean.MarketModel;
import com.briviza.mobile.weiquan.bean.MarketType;
import com.briviza.mobile.weiquan.bean.MessageData;
import com.briviza.mobile.weiquan.bean.PictureBean;
import com.briviza.mobile.weiquan.bean.QuanBean;
import com.briviza.mobile.weiquan.bean.QuanDetail;
import com.briviza.mobile.weiquan.bean.QuanImgItem;
import com.briviza.mobile.weiquan.bean.QuanItemDetail;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanListModel;
import com.briviza.mobile.weiquan.bean.QuanMaster;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.bean.QuanNewModel;
import com.briviza.mobile.weiquan.bean.QuanResult;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.RemindData;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.SearchBean;
import com.briviza.mobile.weiquan.bean.TaskModel;
import com.briviza.mobile.weiquan.bean.UpdateBean;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.bean.UserQuanBean;
import com.briviza.mobile.weiquan.bean.UserQuanList;
import com.briviza.mobile.weiquan.bean.UserScore;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResponseParser {
	/**
	 * Callers must cast getData() to the type tied to the key they passed, because each branch
	 * stores a different class, a String array or a String. A null or empty json returns the fresh
	 * Result untouched. A top-level value that is not an object, or a null type, throws inside the
	 * try and yields code "400". Keys search_result, result_items and user_quan read the root
	 * directly; every other key needs a "data" field, and an unknown key leaves data unset.
	 */
	public static Result parseResult(String json, String type) {
		Result result = new Result();
		if (json == null || json.length() == 0)
			return result;
		try {
			Gson gson = new Gson();

			JsonElement element = new JsonParser().parse(json);
			JsonObject root = element.getAsJsonObject();

			if (root.has("code"))
				result.setCode(readString(root.get("code")));
			if (root.has("msg"))
				result.setMessage(readString(root.get("msg")));
			if (root.has("is_end"))
				result.setFinished(readString(root.get("is_end")));

			// These side effects run before the type dispatch, so the toast, dialog or guide flag
			// still fire when the later data parsing fails.
			if (root.has("integral_point")) {
				JsonObject integral = root.getAsJsonObject("integral_point");
				String text = readString(integral.get("text"));
				if (text != null && text.length() > 0) {
					// Shown only for a non-empty text; a JSON null text reads as "" and is
					// skipped.
					ToastUtil.show(AppContext.getInstance(), text);
				}
			}

			if (root.has("task_finished")) {
				JsonObject task_finished = root.getAsJsonObject("task_finished");
				// Absent or null fields become "" through readStringField, so the dialog always
				// receives non-null strings.
				String title = readStringField(task_finished, "title");
				String desc = readStringField(task_finished, "desc");
				String integral = readStringField(task_finished, "integral");
				IntentLauncher.openTaskDialog(AppContext.getInstance(), title,
						desc, integral);
			}

			if (root.has("need_guide")) {
				AppContext mContext = AppContext.getInstance();
				JsonObject need_guide = root.getAsJsonObject("need_guide");
				String status = readStringField(need_guide, "status");
				// Written only while the guide is not yet marked done. Status "0" stores true and
				// logs that no guide is needed; any other status stores false, so a later response
				// can still set it.
				if (!PrefsUtil.isGuideDone(mContext)) {
					boolean flag = "0".equals(status);
					PrefsUtil.setGuideDone(mContext, flag);
					Logger.debug(flag? "不需要新手引导" : "需要新手引导");
				}
			}

			if (type.equals("search_result")) {
				result.setData(parseQuanResult(gson, root));
			} else if (type.equals("result_items")) {
				result.setData(parseResultItems(gson, root));
			} else if (type.equals("user_quan")) {
				// Built from the root rather than from data: the quan list comes from "data" and
				// the VIP details from "user_info", and each part is optional.
				UserQuanBean userQuanBean = new UserQuanBean();
				if (root.has("data")) {
					userQuanBean.setQuanList((List<QuanModel>) gson.fromJson(
							root.get("data"), new QuanModelListToken().getType()));
				}
				if (root.has("user_info")) {
					JsonObject user_info = root.getAsJsonObject("user_info");
					// is_vip is read as an int, unlike the neighbouring fields, which go through
					// readString.
					userQuanBean.setIs_vip(user_info.get("is_vip").getAsInt());
					userQuanBean.setAlert(readString(user_info.get("alert")));
					userQuanBean
							.setVip_time(readString(user_info.get("vip_time")));
				}

				result.setData(userQuanBean);

			} else if (root.has("data")) {
				JsonElement dataObj = root.get("data");
				if (type.equals("result_global")) {
					result.setData((GlobalModel) gson.fromJson(dataObj,
							GlobalModel.class));
				} else if (type.equals("result_suggest")) {
					result.setData((List<SearchBean>) gson.fromJson(dataObj,
							new SearchBeanListToken().getType()));
				} else if (type.equals("check_upate")) {
					result.setData((UpdateBean) gson.fromJson(dataObj,
							UpdateBean.class));
				} else if (type.equals("update_photo")) {
					JsonObject jo = dataObj.getAsJsonObject();
					result.setData(readString(jo.get("face")));
				} else if (type.equals("serach_keys")) {
					result.setData((List<String>) gson.fromJson(dataObj,
							new StringListType().getType()));
				} else if (type.equals("result_login")) {
					result.setData((User) gson.fromJson(dataObj, User.class));
				} else if (type.equals("result_type")) {
					result.setData((List<QuanType>) gson.fromJson(dataObj,
							new QuanTypeListTypeB().getType()));
				} else if (type.equals("result_list")) {
					result.setData((List<QuanModel>) gson.fromJson(dataObj,
							new QuanModelListTypeAlt().getType()));
				} else if (type.equals("result_detail")) {
					result.setData(parseQuanDetail(gson, dataObj));
				} else if (type.equals("RESULT_TYPE_SAY_LIST")) {
					result.setData((List<QuanItemModel>) gson.fromJson(dataObj,
							new QuanItemListTypeD().getType()));
				} else if (type.equals("result_comments")) {
					result.setData((List<CommentModel>) gson.fromJson(dataObj,
							new CommentModelListType().getType()));
				} else if (type.equals("add_comment")) {// 添加评论返回值
					JsonObject jo = dataObj.getAsJsonObject();
					result.setData(readString(jo.get("comment_id")));
				} else if (type.equals("set_letter")) {// 私信返回值: the letter's id
					result.setData(readString(dataObj.getAsJsonObject().get("id")));
				} else if (type.equals("result_users")) {
					result.setData((UserQuanList) gson.fromJson(dataObj,
							UserQuanList.class));
				} else if (type.equals("result_message")) {
					result.setData((List<MessageData>) gson.fromJson(dataObj,
							new MessageDataListType().getType()));
				} else if (type.equals("result_remind")) {
					result.setData((List<RemindData>) gson.fromJson(dataObj,
							new RemindDataListType().getType()));
				} else if (type.equals("recommend_quan")) {
					result.setData((List<QuanBean>) gson.fromJson(dataObj,
							new QuanBeanListToken().getType()));
				} else if (type.equals("result_chat")) {
					result.setData((List<ChatModel>) gson.fromJson(dataObj,
							new ChatModelListToken().getType()));
				} else if (type.equals("notice_count")) {
					JsonObject jo = dataObj.getAsJsonObject();
					// Index 0 holds msg_count and index 1 letter_count; a JSON null in either
					// becomes "".
					String[] count = new String[2];
					count[0] = readString(jo.get("msg_count"));
					count[1] = readString(jo.get("letter_count"));
					result.setData(count);
				} else if (type.equals("market_index")) {
					result.setData((MarketModel) gson.fromJson(dataObj,
							MarketModel.class));
				} else if (type.equals("market_type")) {
					result.setData((List<MarketType>) gson.fromJson(dataObj,
							new MarketTypeListToken().getType()));
				} else if (type.equals("market_imglist")) {
					result.setData((List<MarketBean>) gson.fromJson(dataObj,
							new MarketBeanListToken().getType()));
				} else if (type.equals("market_list")) {
					result.setData((MarketItem) gson.fromJson(dataObj,
							MarketItem.class));
				} else if (type.equals("market_detail")) {
					result.setData((MarketDetail) gson.fromJson(dataObj,
							MarketDetail.class));
				} else if (type.equals("result_comments_detail")) {
					// Gson fills the scalar fields first. The "text" array is then parsed by hand
					// through parseImgItems, because its elements mix text, image and video
					// entries.
					QuanItemDetail quanItemDetail = gson.fromJson(dataObj,
							QuanItemDetail.class);
					JsonObject dataObject = dataObj.getAsJsonObject();
					if (dataObject.has("text")) {
						JsonArray text = dataObject.getAsJsonArray("text");
						quanItemDetail.addItemList(parseImgItems(text));
					}
					result.setData(quanItemDetail);
				} else if (type.equals("buy_content")) {
					// Here data itself is the mixed content array, returned as a List of
					// QuanImgItem.
					result.setData(parseImgItems(dataObj.getAsJsonArray()));
				} else if (type.equals("index_more_data")) {
					result.setData(parseHomeItem(gson, dataObj));
				} else if (type.equals("quan_homepage")) {
					// A JSON null data leaves the result data unset. Otherwise each section goes
					// through parseHomeItem, and sections it returns as null (empty lists) are
					// skipped, so the list keeps server order minus those.
					if (!dataObj.isJsonNull()) {
						JsonArray dataArray = dataObj.getAsJsonArray();
						List<QuanNewModel> data = new ArrayList<QuanNewModel>();
						for (int i = 0; i < dataArray.size(); i++) {
							JsonElement el = dataArray.get(i);
							QuanNewModel quanModel = parseHomeItem(gson, el);
							if (quanModel != null) {
								data.add(quanModel);
							}
						}
						result.setData(data);
					}

				} else if (type.equals("quan_advert")) {
					// Untyped Gson mapping: objects become Maps, arrays Lists, and numbers
					// Doubles.
					result.setData(gson.fromJson(dataObj, Map.class));
				} else if (type.equals("user_score")) {
					result.setData((List<UserScore>) gson.fromJson(dataObj,
							new UserScoreListToken().getType()));
				} else if (type.equals("task_list")) {
					// Gson maps the fields it can; fillTaskModel then copies "more" and the nested
					// user_info fields, overwriting what Gson set for them.
					TaskModel model = gson.fromJson(dataObj, TaskModel.class);
					fillTaskModel(dataObj, model);
					result.setData(model);
				}
			}
		} catch (Exception e) {
			result.setCode("400");
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Maps JSON null to "" and any other element to its string form, so a number such as 12
	 * becomes "12". The element must not be Java null, so pass a present key or use
	 * readStringField.
	 */
	private static String readString(JsonElement element) {
		return (!element.isJsonNull()) ? element.getAsString() : "";
	}

	/**
	 * Returns "" both when the key is absent and when it is JSON null; for example {"title":null}
	 * and {} both give "".
	 */
	private static String readStringField(JsonObject object, String key) {
		return object.has(key) ? readString(object.get(key)) : "";
	}

	/**
	 * Serves result_items: the list under "top_data" and the list under "data" are mapped
	 * separately, with different token classes, onto one QuanListModel.
	 */
	private static QuanListModel parseResultItems(Gson gson, JsonObject root) {
		QuanListModel dataModel = new QuanListModel();

		List<QuanItemModel> topDatas = (List<QuanItemModel>) gson.fromJson(
				root.get("top_data"), new AlternateQuanItemToken().getType());
		List<QuanItemModel> lstDatas = (List<QuanItemModel>) gson.fromJson(
				root.get("data"), new QuanItemListTypeB().getType());
		dataModel.setTopData(topDatas);
		dataModel.setDataList(lstDatas);
		return dataModel;
	}

	/**
	 * Gson first maps the section's own fields, including its type. The "data" element is then
	 * mapped to the list class that type selects and stored through the matching setter. Returns
	 * null only for a list section whose list is null or empty. For example,
	 * {"type":"mall","data":[]} gives null, while a task_list or an unrecognised type is returned
	 * even without data.
	 */
	private static QuanNewModel parseHomeItem(Gson gson, JsonElement jsonElement) {
		QuanNewModel quanModel = gson.fromJson(jsonElement, QuanNewModel.class);
		JsonObject rootObj = jsonElement.getAsJsonObject();
		JsonElement dataObj = rootObj.get("data");

		List<?> dataList = null;
		// only list sections are dropped when their list is empty
		boolean isListType = true;
		String type = quanModel.getType();

		if (type.equals("goods_list")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new ClassifyItemListType().getType());
			quanModel.setmGoodsList((List<ClassifyItem>) dataList);
		} else if (type.equals("pic_falls")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new PictureBeanListType().getType());
			quanModel.setmPicFalls((List<PictureBean>) dataList);
		} else if (type.equals("task_list")) {
			// task_list is the one object section: it is filled the same way as the task_list
			// response in parseResult and is never dropped.
			TaskModel taskModel = gson.fromJson(dataObj, TaskModel.class);
			fillTaskModel(dataObj, taskModel);
			quanModel.setTaskModel(taskModel);
			isListType = false;
		} else if (type.equals("say_more3_img")) { //三图
			dataList = (List<?>) gson.fromJson(dataObj,
					new QuanItemListType().getType());
			quanModel.setmSayMoreImg((List<QuanItemModel>) dataList);
		} else if (type.equals("say_video")) {  //视频
			dataList = (List<?>) gson.fromJson(dataObj,
					new QuanNewItemListTypeAlt().getType());
			quanModel.setmSayVideo((List<QuanNewItem>) dataList);
		} else if (type.equals("say_big_img")) { //大图
			dataList = (List<?>) gson.fromJson(dataObj,
					new QuanNewItemListType().getType());
			quanModel.setmSayBigImg((List<QuanNewItem>) dataList);
		} else if (type.equals("mall")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new MarketBeanListType().getType());
			quanModel.setmTall((List<MarketBean>) dataList);
		} else if (type.equals("say_title")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new SayTitleListToken().getType());
			quanModel.setmSayTitle((List<QuanItemModel>) dataList);
		} else if (type.equals("music_score")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new MusicScoreListToken().getType());
			quanModel.setmMusicScore((List<QuanItemModel>) dataList);
		} else if (type.equals("new_say")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new NewSayListToken().getType());
			quanModel.setmNewSay((List<QuanItemModel>) dataList);
		} else if (type.equals("master")) { // 大师推荐
			dataList = (List<?>) gson.fromJson(dataObj,
					new MasterListToken().getType());
			quanModel.setmMaster((List<QuanMaster>) dataList);
		} else if (type.equals("vquan")) {  //V圈推荐
			dataList = (List<?>) gson.fromJson(dataObj,
					new VquanListToken().getType());
			quanModel.setmVquans((List<QuanNewItem>) dataList);
		} else if (type.equals("today_hot")) { // 今日热点
			dataList = (List<?>) gson.fromJson(dataObj,
					new TodayHotListToken().getType());
			quanModel.setmTodayHots((List<QuanNewItem>) dataList);
		} else if (type.equals("new_type_list")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new NewTypeListToken().getType());
			quanModel.setmTypeLists((List<QuanNewItem>) dataList);
		} else if (type.equals("top_banner")) {
			dataList = (List<?>) gson.fromJson(dataObj,
					new TopBannerListToken().getType());
			quanModel.setmTopBanners((List<QuanNewItem>) dataList);
		} else {
			// Unrecognised types keep only the fields Gson mapped directly and are always
			// returned.
			isListType = false;
		}

		return (isListType && isListEmpty(dataList)) ? null : quanModel;
	}
	
	private static boolean isListEmpty(List<?> dataList) {
		return (dataList == null || dataList.size() == 0) ? true : false;
	}

	/**
	 * Serves result_detail. The two tag lists come from Gson; the other fields are copied as
	 * strings from data.detail and data.detail.author, so a JSON null becomes "" and numbers
	 * arrive in text form.
	 */
	private static QuanDetail parseQuanDetail(Gson gson, JsonElement jsonElement) {
		JsonObject rootObj = jsonElement.getAsJsonObject();
		QuanDetail quanModel = new QuanDetail();
		quanModel.setNav_tags((List<QuanType>) gson.fromJson(
				rootObj.get("nav_tags"), new QuanTypeListType().getType()));
		quanModel.setTags((List<QuanType>) gson.fromJson(rootObj.get("tags"),
				new QuanTypeListTypeAlt().getType()));

		// detail and author must be JSON objects; anything else throws, and parseResult reports
		// code "400".
		JsonObject detailObj = rootObj.get("detail").getAsJsonObject();
		quanModel.setName(readString(detailObj.get("name")));
		quanModel.setSay_list_type(readString(detailObj.get("say_list_type")));
		quanModel.setIntr(readString(detailObj.get("intr")));
		quanModel.setLogo(readString(detailObj.get("logo")));
		quanModel.setSay_count(readString(detailObj.get("say_count")));
		quanModel.setCare_count(readString(detailObj.get("care_count")));
		quanModel.setComment_count(readString(detailObj.get("comment_count")));
		quanModel.setShare_url(readString(detailObj.get("share_url")));
		quanModel.setIs_care(readString(detailObj.get("is_care")));
		quanModel.setIs_check(readString(detailObj.get("is_check")));
		quanModel.setOpen_say(readString(detailObj.get("open_say")));
		quanModel.setGroup_id(readString(detailObj.get("group_id")));

		JsonObject authorObj = detailObj.get("author").getAsJsonObject();
		quanModel.setUser_id(readString(authorObj.get("user_id")));
		quanModel.setNick_name(readString(authorObj.get("nick_name")));
		return quanModel;
	}

	/**
	 * Returns null when neither "quan" nor "say" is a JSON object. Otherwise it creates one
	 * QuanResult when it finds the first present part and fills each part independently. For
	 * example, a response with only "say" gives a result whose quan fields are left untouched.
	 */
	private static QuanResult parseQuanResult(Gson gson, JsonObject jsonObject) {
		QuanResult quanResult = null;
		if (jsonObject.has("quan")
				&& jsonObject.get("quan").isJsonObject()) {
			quanResult = new QuanResult();
			JsonObject obj = jsonObject.getAsJsonObject("quan");

			quanResult.setQuanTotal(readString(obj.get("total")));
			quanResult.setQuan_end(readString(obj.get("is_end")));
			quanResult.setQuanList(gson.<List<QuanModel>> fromJson(
					obj.get("data"), new QuanModelListType().getType()));
		}
		if (jsonObject.has("say")
				&& jsonObject.get("say").isJsonObject()) {
			if (quanResult == null) {
				quanResult = new QuanResult();
			}
			JsonObject obj = jsonObject.getAsJsonObject("say");
			quanResult.setSayTotal(readString(obj.get("total")));
			quanResult.setSay_end(readString(obj.get("is_end")));
			quanResult.setSayList(gson.<List<QuanItemModel>> fromJson(
					obj.get("data"), new QuanItemListTypeC().getType()));
		}
		return quanResult;
	}

	/**
	 * Each element is classified by the first key found, in the order text, img, video, and gets
	 * type 1, 2 or 3 respectively; an element with none of these keys is skipped.
	 */
	private static List<QuanImgItem> parseImgItems(JsonArray jsonArray) {
		List<QuanImgItem> lists = new ArrayList<QuanImgItem>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonObject dataObject = jsonArray.get(i).getAsJsonObject();
			QuanImgItem item = new QuanImgItem();
			if (dataObject.has("text")) {
				String text = readString(dataObject.get("text"));
				// Text counts only if something remains after removing newlines, tabs and carriage
				// returns: "\n\t" is dropped, but " " is kept because spaces are not removed. A
				// dropped text element is not checked for img or video.
				if (!TextUtils.isEmpty(text) && text.replaceAll("[\n\t\r]", "").length() > 0) {
					item.setText(text);
					item.setType(1);
					lists.add(item);
				}
			} else if (dataObject.has("img")) {
				JsonObject imgObject = dataObject.getAsJsonObject("img");
				item.setType(2);
				item.setSource(readString(imgObject.get("source")));
				item.setS640x640(readString(imgObject.get("S640X640")));
				lists.add(item);
			} else if (dataObject.has("video")) {
				JsonObject videoObject = dataObject.getAsJsonObject("video");
				item.setType(3);
				item.setVideoImg(readString(videoObject.get("img")));
				item.setV_url(readString(videoObject.get("v_url")));
				lists.add(item);
			}
		}
		return lists;
	}

	/**
	 * Shared by the task_list response and the task_list home section. "more" is always written,
	 * as "" when absent. The user_info fields are copied only when user_info is not JSON null, and
	 * otherwise keep what Gson mapped.
	 */
	private static void fillTaskModel(JsonElement dataObj, TaskModel taskModel) {
		JsonObject dataObject = dataObj.getAsJsonObject();
		taskModel.setMore(readStringField(dataObject, "more"));
		if (!dataObject.get("user_info").isJsonNull()) {
			JsonObject infoObj = dataObject.getAsJsonObject("user_info");
			taskModel.setAlert(readStringField(infoObj, "alert"));
			taskModel.setIntegral(readStringField(infoObj, "integral"));
			taskModel.setToday_integral(readStringField(infoObj,
					"today_integral"));
			taskModel
					.setInvite_count(readStringField(infoObj, "invite_count"));
			taskModel.setInvite_url(readStringField(infoObj, "invite_url"));
		}
	}
}
