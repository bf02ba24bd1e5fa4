/*
 * Gives generic JPA create, read, update and delete operations, plus paged JPQL and native SQL
 * queries, for one entity type through a shared injected EntityManager. The entity class is read
 * from the subclass's generic superclass once, at construction. JPQL queries are built from the
 * entity name with alias o, and an optional where fragment, positional parameters and an order by
 * clause are appended. Paged queries run the page query and then a count query with the same
 * filter and parameters.
 */
package com.dalritix.data.model.dao.impl;

import com.dalritix.data.model.QueryResult;
import com.dalritix.data.model.dao.DAO;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * 公共操作实现, 反射实现. 对泛型<T>的类操作
 * @param <T> 需要操作的类
 */
public class DAOImpl<T> implements DAO<T> {
	final protected Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Resolved from the type argument of the runtime class's superclass, so a subclass such as
	 * UserDAO extends DAOImpl<User> yields User. An instance created directly as new
	 * DAOImpl<User>() has Object as its superclass and gets Object.class.
	 */
	private Class<T> entityClass;
	@SuppressWarnings("unchecked")
	public DAOImpl() {
		this.entityClass = (Class<T>) GenericsUtil.getArgumentTypeOfSuperClass(getClass());
	}
	/**
	 * Injected by the persistence context, or set through setEm.
	 */
	@PersistenceContext protected EntityManager em;
	public EntityManager getEm() {
		return em;
	}
	public void setEm(EntityManager em) {
		this.em = em;
	}
	@Override
	public T find(Serializable id) {
		return em.find(entityClass, id);
	}
	@Override
	public void update(T t){
		// merge returns a managed copy that is discarded here, so the passed object itself does
		// not become managed.
		em.merge(t);
	}
	@Override
	public void save(T t) {
		em.persist(t);
	}

	@Override
	public void delete(Serializable... entitiesIds) {
		for (Serializable id : entitiesIds) {
			// getReference obtains the entity without a query for its state before removal; an
			// empty id list removes nothing.
			em.remove(em.getReference(this.entityClass, id));
		}
	}

	/**
	 * 获取实体对象的名称
	 * @param entityClass 类泛型
	 * @param <T> 泛型对象
	 * @return 对象名称
	 */
	private static <T> String getEntityName(Class<T> entityClass) {
		// T must carry @Entity. A non-empty name attribute overrides the simple class name, so
		// @Entity(name="Acct") on class Account gives Acct.
		String entityname = entityClass.getSimpleName();
		Entity entity = entityClass.getAnnotation(Entity.class);
		if (entity.name() != null && !"".equals(entity.name())) {
			entityname = entity.name();
		}
		return entityname;
	}

	/**
	 * 构建排序字符串. 以逗号区分
	 * @param orderby 键值对存放的需要排序的对象的属性键, 升序或降序值
	 * @return 排序字符串语句
	 */
	private String buildOrderBy(LinkedHashMap<String, String> orderby) {
		// Keys keep LinkedHashMap insertion order. For example, {id=desc, name=asc} builds " order
		// by o.id desc, o.name asc," and the trailing comma is then deleted. A null or empty map
		// gives "".
		StringBuffer orderbyql = new StringBuffer();
		if (orderby != null && orderby.size() > 0) {
			orderbyql.append(" order by");
			Set<Map.Entry<String, String>> ens = orderby.entrySet();
			for (Map.Entry<String, String> en : ens) {
				orderbyql.append(" o." + en.getKey() + " " + en.getValue() + ",");
			}
			orderbyql.deleteCharAt(orderbyql.length() - 1);
		}
		return orderbyql.toString();
	}

	/**
	 * 设置语句的参数值
	 * @param query JPQL查询语句对象
	 * @param params 可变参数
	 */
	protected void setParameters(Query query, Object[] params) {
		// JPA positional parameters start at 1, so params[0] binds ?1; null params leaves the
		// query unbound.
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i + 1, params[i]);
			}
		}
	}

	@Override
	public void clear() {
		em.clear();
	}
	@Override
	public long getCount(){
		// For example, entity User gives "select count(o) from User o", or a path into the
		// embedded id when one exists.
		return (Long) em.createQuery("select count(" + getCountField(this.entityClass) + ") from " + getEntityName(this.entityClass) + " o").getSingleResult();
	}
	/**
	 * 获取计数字段, 默认为o; 实体带有@EmbeddedId注解的属性时为该主键内的属性路径
	 * @param clazz 泛型
	 * @param <T> 泛型对象
	 * @return 计数字段表达式
	 */
	protected static <T> String getCountField(Class<T> clazz) {
		// Only getters are checked for @EmbeddedId, and the first match is used. The id class's
		// descriptors include the inherited class property, so the second descriptor is taken
		// unless it is class, otherwise the first. The result is a path such as o.id.x into a real
		// id field. Any introspection failure is printed and the default o is kept.
		String out = "o";
		try {
			PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(clazz)
					.getPropertyDescriptors();
			for (PropertyDescriptor propertydesc : propertyDescriptors) {
				Method method = propertydesc.getReadMethod();
				if (method != null && method.isAnnotationPresent(EmbeddedId.class)) {
					PropertyDescriptor[] ps = Introspector.getBeanInfo(propertydesc.getPropertyType())
							.getPropertyDescriptors();
					out = "o." + propertydesc.getName() + "."
							+ (!ps[1].getName().equals("class") ? ps[1].getName() : ps[0].getName());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	@Override
	public QueryResult<T> queryJpqlPagedEntity() {
		// -1 for both first index and maximum means no paging, so all matching rows are loaded.
		return queryJpqlPagedEntity(-1, -1, null, null, null);
	}

	@Override
	public QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult) {
		return queryJpqlPagedEntity(firstindex, maxresult,
				null, null, null);
	}

	@Override
	public QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult,
										   LinkedHashMap<String, String> orderby) {
		return queryJpqlPagedEntity(firstindex, maxresult, null,
				null, orderby);
	}

	@Override
	public QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult, String wherejpql,
										   Object[] queryParams) {
		return queryJpqlPagedEntity(firstindex, maxresult, 
				wherejpql, queryParams, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public QueryResult<T> queryJpqlPagedEntity(int firstindex, int maxresult, String wherejpql,
										   Object[] queryParams, LinkedHashMap<String, String> orderby) {
		QueryResult<T> qr = new QueryResult<>();
		String entityname = getEntityName(this.entityClass);
		// A null or blank where fragment adds no where clause.
		String whereql = wherejpql == null || "".equals(wherejpql.trim()) ? "" : " where " + wherejpql;
		Query query = em.createQuery("select o from " + entityname + " o " + whereql + buildOrderBy(orderby));
		setParameters(query, queryParams);
		// Paging applies only when both values differ from -1; if either is -1, all rows are
		// returned.
		if (firstindex != -1 && maxresult != -1) {
			query.setFirstResult(firstindex).setMaxResults(maxresult);
		}
		qr.setResultList(query.getResultList());
		// The count uses the same where fragment and parameters but no ordering, so totalRecord
		// counts every match and not just the page.
		query = em.createQuery("select count(" + getCountField(this.entityClass) + ") from " + entityname + " o " + (wherejpql == null || "".equals(wherejpql.trim()) ? "" : "where " + wherejpql));
		setParameters(query, queryParams);
		qr.setTotalRecord((Long) query.getSingleResult());
		return qr;
	}

	@Override
	public QueryResult<Object> querySqlPagedData(String sql) {
		return querySqlPagedData(-1, -1, sql, null);
	}

	@Override
	public QueryResult<Object> querySqlPagedData(int firstindex, int maxresult, String sql) {
		return querySqlPagedData(firstindex, maxresult, sql, null);
	}

	@Override
	public QueryResult<Object> querySqlPagedData(int firstindex, int maxresult, String sql, Object[] queryParams) {
		QueryResult<Object> queryResult = new QueryResult<Object>();
		Query query = em.createNativeQuery(sql);
		setParameters(query, queryParams);
		if (firstindex != -1 && maxresult != -1) {
			query.setFirstResult(firstindex).setMaxResults(maxresult);
		}
		// Native results are raw rows, as the provider returns them.
		List list = query.getResultList();
		queryResult.setResultList(list);
		// Without paging, the list already holds every row, so its size is the total.
		queryResult.setTotalRecord(list.size());
		// A paged list holds one page only, so the count wraps the same statement and parameters to
		// give the full number of matching rows.
		if (firstindex != -1 && maxresult != -1) {
			query = em.createNativeQuery("select count(*) from (" + sql + ") t");
			setParameters(query, queryParams);
			// The native count's numeric type depends on the database driver, so it is read
			// through Number.
			queryResult.setTotalRecord(((Number) query.getSingleResult()).longValue());
		}
		return queryResult;
	}

	@Override
	public int executeSql(String sql, Object[] sqlParams) {
		Query query = em.createNativeQuery(sql);
		setParameters(query, sqlParams);
		// executeUpdate needs an active transaction and returns the number of affected rows.
		return query.executeUpdate();
	}

	@Override
	public int executeSql(String sql) {
		return executeSql(sql, null);
	}

	@Override
	public int executeJpql(String jpqlString) {
		return executeJpql(jpqlString, null);
	}

	@Override
	public int executeJpql(String jpqlString, Object[] params) {
		Query query = em.createQuery(jpqlString);
		setParameters(query, params);
		// Same contract as executeSql, but the statement is JPQL and is resolved against entity
		// names.
		return query.executeUpdate();
	}

	@Override
	public QueryResult<Object> querySql(String sql, Object[] sqlParams) {
		QueryResult<Object> queryResult = new QueryResult<Object>();
		Query query = em.createNativeQuery(sql);
		setParameters(query, sqlParams);
		List list = query.getResultList();
		queryResult.setResultList(list);
		// No paging is applied, so the total equals the number of returned rows.
		queryResult.setTotalRecord(list.size());
		return queryResult;
	}
}
