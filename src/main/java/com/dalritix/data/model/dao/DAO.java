package com.dalritix.data.model.dao;

import com.dalritix.data.model.QueryResult;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 公共的DAO接口, 包含常用的增删改查, 以及依赖QueryResult实现的分页查询
 * @param <T> 实体类型
 */
public interface DAO<T> {
	/**
	 * 保存对象
	 * @param t 对象
	 */
	void save(T t);

	/**
	 * 更新对象
	 * @param t 对象
	 */
	void update(T t);

	/**
	 * 通过id查询对象
	 * @param id id
	 * @return 对象
	 */
	T find(Serializable id);

	/**
	 * 删除对象
	 * @param entitiesIds id数组
	 */
	void delete(Serializable... entitiesIds);

	/**
	 * 查询当前操作对象的分页数据
	 * @return 分页后的查询结果对象
	 */
	QueryResult<T> queryJpqlPagedEntity();

	/**
	 * 查询当前操作对象分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult	 最大结果数
	 * @return 分页后的查询结果对象
	 */
	QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult);

	/**
	 * 查询当前操作对象分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult 最大结果数
	 * @param orderby 排序
	 * @return 分页后的查询结果对象
	 */
	QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult, LinkedHashMap<String, String> orderby);

	/**
	 * 查询当前操作对象分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult	 最大结果数
	 * @param wherejpql  查询where部分jpql语句
	 * @param queryParams	查询参数
	 * @return 分页后的查询结果对象
	 */
	QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult, String wherejpql, Object[] queryParams);

	/**
	 * 查询当前操作对象分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult 最大结果数
	 * @param wherejpql 查询where部分jpql语句
	 * @param queryParams 查询参数
	 * @param orderby 排序
	 * @return 分页后的查询结果对象
	 */
	QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult, String wherejpql, Object[] queryParams, LinkedHashMap<String, String> orderby);

	/**
	 * 查询本地sql分页数据
	 * @param sql sql 语句
	 * @return 分页后的查询结果对象
	 */
	QueryResult<Object> querySqlPagedData(String sql);

	/**
	 * 查询本地sql分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult 最大结果数
	 * @param sql sql 语句
	 * @return 分页后的查询结果对象
	 */
	QueryResult<Object> querySqlPagedData(int firstindex, int maxresult, String sql);

	/**
	 * 查询本地sql分页数据
	 * @param firstindex 第一个索引
	 * @param maxresult 最大结果数
	 * @param sql sql 语句
	 * @param queryParams 查询参数
	 * @return 分页后的查询结果对象
	 */
	QueryResult<Object> querySqlPagedData(int firstindex, int maxresult, String sql, Object[] queryParams);
	/**
	 * 查询本地sql
	 * @param sql 本地sql语句
	 * @param sqlParams 参数
	 * @return 查询结果对象
	 */
	QueryResult<Object> querySql(String sql, Object[] sqlParams);
	/**
	 * 执行本地sql
	 * @param sql 本地sql语句
	 * @param sqlParams 参数
	 * @return 影响的行数
	 */
	int executeSql(String sql, Object[] sqlParams);

	/**
	 * 执行本地sql
	 * @param sql sql
	 * @return 影响的行数
	 */
	int executeSql(String sql);

	/**
	 * 执行JPQL语句, 不包含参数, 同executeJpql(jpqlString, null)等价
	 * @param jpqlString JPQL语句
	 * @return 影响的行数
	 */
	int executeJpql(String jpqlString);

	/**
	 * 执行JPQL语句
	 * @param jpqlString JPQL语句
	 * @param params 可变参数
	 * @return 影响的行数
	 */
	int executeJpql(String jpqlString, Object[] params);

	/**
	 * 清除所有操作, 包括增删改查
	 */
	void clear();

	/**
	 * 查询当前实体查询数量
	 * @return long
	 */
	long getCount();
}
