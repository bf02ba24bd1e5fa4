package com.dalritix.controller;

import com.dalritix.data.model.vo.UserDetailInfo;
import com.dalritix.json.JsonFactory;
import com.dalritix.system.message.BaseMessageSource;
import com.dalritix.system.security.UserInfoAccessor;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonStructure;
import javax.json.JsonWriter;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;

/**
 * 基础控制器类, 用于提供一些基础方法例如创建json等
 */
@Controller
public class BaseController {
	/**
	 * getClass() is the runtime class, so each subclass logs under its own name.
	 */
	final protected Logger logger = Logger.getLogger(this.getClass());
	@Resource(name = "baseMessageSource")
	private BaseMessageSource messageSource;
	
	public String getCurrentUserAccount(){
		return UserInfoAccessor.getCurrentUserAccount();
	}
	public String getCurrentUserId(){
		return UserInfoAccessor.getCurrentUserId();
	}
	public UserDetailInfo getCurrentUser(){
		return UserInfoAccessor.getUserDetailInfo();
	}
	/**
	 * 初始化响应对象
	 * @param jsonStructure json对象
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	private void initResponse(JsonStructure jsonStructure, HttpServletResponse response) throws IOException {
		// Content type and status are set before getWriter() is called and the body written; once
		// the body is committed, later header and status changes have no effect.
		response.setContentType("application/json");
		if (jsonStructure != null) {
			response.setStatus(HttpServletResponse.SC_OK);
		} else {
			// A null structure still gets an application/json content type, but with status 404.
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	/**
	 * 向resposne输出对象的json对象
	 * @param map json对象
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJson(Map map, HttpServletResponse response) throws IOException {
		JsonObject jsonObject = createJson(map);

		// The status is chosen from the built object: 200 if it is non-null, otherwise 404.
		initResponse(jsonObject, response);

		JsonWriter jsonWriter = Json.createWriter(response.getWriter());
		jsonWriter.writeObject(jsonObject);
	}

	/**
	 * 向resposne输出对象的json数组, 且不带状态
	 * @param maps json map 数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJson(Map[] maps, HttpServletResponse response) throws IOException {
		// A null template means no status name is passed to JsonFactory.
		String template = null;
		writeJson(template, maps, response);
	}

	/**
	 * 向resposne输出对象的json数组, 并赋予状态
	 * @param template 状态名称
	 * @param maps json map 数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJson(String template, Map[] maps, HttpServletResponse response) throws IOException {
		JsonObject jsonObject = createJson(template, maps);
		initResponse(jsonObject, response);
		JsonWriter jsonWriter = Json.createWriter(response.getWriter());
		jsonWriter.writeObject(jsonObject);
	}

	/**
	 * 向resposne输出对象的json数组, 且不带状态
	 * @param maplist json map 集合数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJson(List<Map> maplist, HttpServletResponse response) throws IOException {
		String template = null;
		writeJson(template, maplist, response);
	}

	/**
	 * 向resposne输出对象的json数组, 并赋予状态
	 * @param template 状态名称
	 * @param maplist json map 集合数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJson(String template, List<Map> maplist, HttpServletResponse response) throws IOException {
		// toArray(new Map[0]) returns a Map[] of the list's size, so an empty list gives an empty
		// array. A null list throws NullPointerException.
		Map[] maps = maplist.toArray(new Map[0]);
		writeJson(template, maps, response);
	}

	/**
	 * 向resposne输出对象的json数组
	 * @param maps json map 数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJsonArray(Map[] maps, HttpServletResponse response) throws IOException {
		JsonArray jsonArray = createJsonArray(maps);

		initResponse(jsonArray, response);

		JsonWriter jsonWriter = Json.createWriter(response.getWriter());
		jsonWriter.writeArray(jsonArray);
	}

	/**
	 * 向resposne输出对象的json数组
	 * @param maplist json map 集合数组
	 * @param response http响应对象
	 * @throws IOException 抛出异常
	 */
	public void writeJsonArray(List<Map> maplist, HttpServletResponse response) throws IOException {
		Map[] maps = maplist.toArray(new Map[0]);
		writeJsonArray(maps, response);
		// flushBuffer commits the status, headers and body written so far. No other write method
		// in this class calls it.
		response.flushBuffer();
	}

	/**
	 * 创建json对象
	 * @param map Map对象
	 * @return json对象
	 * @throws IOException 抛出异常
	 */
	private JsonObject createJson(Map map) throws IOException {
		return JsonFactory.createJson(map);
	}

	/**
	 *  创建json对象并设置状态
	 * @param template 状态名称
	 * @param maps json map 数组
	 * @return json对象
	 * @throws IOException 抛出异常
	 */

	private JsonObject createJson(String template, Map[] maps) throws IOException {
		return JsonFactory.createJson(template, maps);
	}

	/**
	 * 创建json数组
	 * @param maps json map数组
	 * @return json数组
	 * @throws IOException 抛出异常
	 */
	private JsonArray createJsonArray(Map[] maps) throws IOException {
		return JsonFactory.createJsonArray(maps);
	}


	protected String getMessage(String messageCode, Object[] params, Locale locale) {
		return messageSource.getMessage(messageCode, params, locale);
	}
	protected String getMessage(String messageCode) {
		// Uses no message arguments and always uses the English locale, whatever the request
		// locale is.
		return getMessage(messageCode, null, Locale.ENGLISH);
	}
}
