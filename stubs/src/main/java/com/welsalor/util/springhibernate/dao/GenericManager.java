// Stand-in for the maker's com.welsalor.util library (not available): Hibernate DAO over one entity's table.
package com.welsalor.util.springhibernate.dao;

import java.util.List;

import javax.persistence.Table;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;

public class GenericManager<T> implements Manager<T> {

	private final Class<T> type;

	@Autowired
	private SessionFactory sessionFactory;

	public GenericManager(Class<T> type) {
		this.type = type;
	}

	/**
	 * The rows of the entity's table whose column equals value; the value is bound as a parameter.
	 */
	public List<T> elementsWithValue(String column, String value) {
		String table = type.getAnnotation(Table.class).name();
		try (Session session = sessionFactory.openSession()) {
			return session.createNativeQuery("select * from " + table + " where " + column + " = :value", type)
					.setParameter("value", value).list();
		}
	}

	@Override
	public T getElementWithId(String id) {
		List<T> elements = elementsWithValue("id", id);
		return elements.isEmpty() ? null : elements.get(0);
	}

	public void add(T element) {
		inTransaction(element, false);
	}

	public void update(T element) {
		inTransaction(element, true);
	}

	private void inTransaction(T element, boolean update) {
		try (Session session = sessionFactory.openSession()) {
			Transaction transaction = session.beginTransaction();
			if (update)
				session.update(element);
			else
				session.save(element);
			transaction.commit();
		}
	}
}
