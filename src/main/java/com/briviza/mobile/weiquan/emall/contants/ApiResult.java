/*
 * Turns a JSON reply string into an ApiResult. parse reads code, is_end and msg, and when the code
 * is "0" it decodes data into an ApiData using the given bean class. Success depends only on the
 * code string. A data object becomes one bean, a data array becomes a list, and any other data
 * value is kept as it is. Empty or unparseable input gives an unsuccessful result with no data.
 */
package com.briviza.mobile.weiquan.emall.contants;

import android.text.TextUtils;

import com.briviza.mobile.weiquan.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回数据结构 范例：
 * 
 * { "code":"0", "is_end":"1", "data":"文本内容" }
 * 
 * 范例2：
 * 
 * { "code":"0", "is_end":"1", "data":[]}
 * 
 * 范例3：
 * 
 * { "code":"0", "is_end":"1", "data":{} }
 * 
 * @param <T>
 *            数据类
 * 
 */
public class ApiResult<T> {
	// 请求成功否
	private boolean success;
	// 返回数据内容
	private ApiData<T> data;
	// 最后一页，即结束
	private boolean end;
	// 返回码，0代表成功
	private String code;
	// 如果有错误，则返回的错误原因
	private String message;
	// 原始返回数据的字符串
	private String rawJson;

	public void setData(ApiData<T> data) {
		this.data = data;
	}

	public void setRawJson(String rawJson) {
		this.rawJson = rawJson;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public boolean isEnd() {
		return end;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getRawJson() {
		return rawJson;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	public ApiData<T> getData() {
		return data;
	}

	/**
	 * Never returns null. On empty json only success=false is set, so code, message, data and
	 * rawJson stay null. Example: {"code":"1","msg":"x"} gives success false, end false and
	 * message "x".
	 */
	public static <T> ApiResult<T> parse(Class<T> clazz, String json) {
		ApiResult<T> result = new ApiResult<T>();

		if (TextUtils.isEmpty(json)) {
			result.setSuccess(false);
		} else {
			try {
				JSONObject jsonObj = JsonUtils.parseObject(json);
				if (jsonObj == null) {
					result.setSuccess(false);
					return result;
				}
				// 返回内容原文
				result.setRawJson(jsonObj.toString());
				// 代码
				result.setCode(JsonUtils.getString(jsonObj,"code",""));
				// 是否成功
				result.setSuccess("0".equals(result.getCode()));
				// 是否结束
				result.setEnd("1".equals(JsonUtils.getString(jsonObj, "is_end", "")));

				// With a null clazz, a successful reply also takes the else branch, so data stays
				// null and msg is read instead.
				if (result.isSuccess() && clazz != null) {
					ApiData<T> apiData = new ApiData<T>();
					// data为对象时解析为单个对象
					Object forResultObj = JsonUtils.getValue(jsonObj, "data");
					if( forResultObj instanceof JSONObject){
						JSONObject dataJson = JsonUtils.getObject(jsonObj,"data");
						apiData.setSingle(JsonUtils.parseBean(clazz,dataJson));
					} else if( forResultObj instanceof JSONArray){
						// 传进来的JSON数组
						JSONArray dataJsonList = JsonUtils.getArray(jsonObj,
								"data");
						// 需要解析成List
						apiData.setList(JsonUtils.parseList(clazz, dataJsonList, false));
					} else {
						// 其他类型直接保存原值
						apiData.setSingle( (T)forResultObj);
					}

					result.setData(apiData);
				} else {
					result.setMessage(JsonUtils.getString(jsonObj, "msg", ""));
				}
			} catch (EmallJsonException e) {
				// A parse error marks the result unsuccessful; other fields set before it keep
				// their values and the partial result is still returned.
				e.printStackTrace();
				result.setSuccess(false);
			}
			// Logging happens for any non-empty input, after success or after a caught parse
			// error. It does not happen when parseObject returns null, because of the early return
			// above.
			Logger.info("ApiResult", (clazz != null ? clazz.getSimpleName() : null) + " json : " + json);

		}
		return result;
	}

}
