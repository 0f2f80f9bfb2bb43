/*
 * Stand-in for the afinal library's FinalDb (no registry here serves it): a small object store
 * over Android's SQLite. Each class gets a table named after it, with a column per instance field;
 * values are bound as parameters, and the where strings that callers pass are used as given.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {
	private final SQLiteDatabase db;

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static FinalDb create(Context context, String dbName) {
		return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public synchronized void save(Object entity) {
		Class<?> clazz = entity.getClass();
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(clazz)) {
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).doubleValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		db.insertOrThrow(table(clazz), null, values);
	}

	public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.rawQuery("SELECT * FROM " + table(clazz) + " WHERE " + strWhere, null);
		try {
			while (c.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field f : fields(clazz)) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(entity, value(f.getType(), c, i));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return list;
	}

	/** Same as findAllByWhere: the callers pass a where condition. */
	public <T> List<T> findAll(Class<T> clazz, String strWhere) {
		// The string is treated as a where condition, unlike afinal, whose findAll(Class, String)
		// takes an order-by clause.
		return findAllByWhere(clazz, strWhere);
	}

	public synchronized void deleteByWhere(Class<?> clazz, String strWhere) {
		db.delete(table(clazz), strWhere, null);
	}

	/** Creates the class's table on first use and returns its name. */
	private String table(Class<?> clazz) {
		String name = clazz.getSimpleName();
		// Columns are untyped and the table has no primary key, unlike afinal, which makes the
		// class's id field the key.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
		List<Field> fields = fields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName());
		}
		db.execSQL(sql.append(')').toString());
		return name;
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static Object value(Class<?> type, Cursor c, int i) {
		if (type == Double.class || type == double.class) {
			return c.getDouble(i);
		} else if (type == Float.class || type == float.class) {
			return c.getFloat(i);
		} else if (type == Long.class || type == long.class) {
			return c.getLong(i);
		} else if (type == Integer.class || type == int.class) {
			return c.getInt(i);
		}
		return c.getString(i);
	}
}
