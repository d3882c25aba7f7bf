// Stand-in for LitePal (not served): stores the classes mapped in assets/litepal.xml in SQLite, one column per plain field, values passed as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
	/**
	 * Only these field types become columns, so fields of any other type, such as Date, byte[],
	 * char or short, are silently never stored, unlike LitePal, which stores those types too.
	 */
	private static final List<Class<?>> COLUMN_TYPES = Arrays.<Class<?>>asList(String.class, boolean.class, Boolean.class,
			int.class, Integer.class, long.class, Long.class, float.class, Float.class, double.class, Double.class);
	private static SQLiteOpenHelper helper;
	private static final Set<String> mapped = new HashSet<>();
	private static final Set<String> created = new HashSet<>();

	/** Reads dbname, version and the mapped classes from assets/litepal.xml. */
	public static synchronized void initialize(Context context) {
		if (helper != null) return;
		String dbName = "litepal";
		int version = 1;
		try (InputStream in = context.getAssets().open("litepal.xml")) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e != XmlPullParser.START_TAG) continue;
				if ("dbname".equals(p.getName())) dbName = p.getAttributeValue(null, "value");
				else if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value"));
				else if ("mapping".equals(p.getName())) mapped.add(p.getAttributeValue(null, "class"));
			}
		} catch (Exception e) {
			throw new IllegalStateException("LitePal: cannot read assets/litepal.xml", e);
		}
		helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName + ".db", null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// A version change drops every mapped table, so all saved rows are lost and the
				// tables are rebuilt empty on next use, unlike LitePal, which alters existing
				// tables and keeps their data.
				for (String cls : mapped) db.execSQL("DROP TABLE IF EXISTS " + table(cls));
			}
		};
	}

	private static String table(String className) {
		return className.substring(className.lastIndexOf('.') + 1).toLowerCase();
	}

	private static List<Field> columns(Class<?> cls) {
		List<Field> out = new ArrayList<>();
		// Fields that refer to other model classes or collections are left out, so associations
		// are never saved, unlike LitePal, which keeps related objects in foreign key columns or
		// join tables.
		for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || !COLUMN_TYPES.contains(f.getType())
						|| f.getName().equalsIgnoreCase("id")) continue;
				f.setAccessible(true);
				out.add(f);
			}
		}
		return out;
	}

	private static synchronized SQLiteDatabase db(Class<?> cls) {
		if (helper == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
		if (!mapped.contains(cls.getName())) throw new IllegalArgumentException(cls.getName() + " is not mapped in litepal.xml");
		SQLiteDatabase db = helper.getWritableDatabase();
		if (created.add(cls.getName())) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls.getName())
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : columns(cls)) {
				Class<?> t = f.getType();
				sql.append(", \"").append(f.getName()).append(t == String.class ? "\" TEXT"
						: t == float.class || t == Float.class || t == double.class || t == Double.class ? "\" REAL" : "\" INTEGER");
			}
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}

	private static Field idField() throws NoSuchFieldException {
		Field f = LitePalSupport.class.getDeclaredField("baseObjId");
		f.setAccessible(true);
		return f;
	}

	/**
	 * Takes no ids, unlike LitePal's findAll(Class, long...), which can limit the result to the
	 * given ids.
	 */
	public static <T> List<T> findAll(Class<T> modelClass) {
		SQLiteDatabase db = db(modelClass);
		List<T> rows = new ArrayList<>();
		try (Cursor c = db.query(table(modelClass.getName()), null, null, null, null, null, "id")) {
			List<Field> fields = columns(modelClass);
			while (c.moveToNext()) {
				T row = modelClass.getDeclaredConstructor().newInstance();
				if (row instanceof LitePalSupport) idField().setLong(row, c.getLong(c.getColumnIndexOrThrow("id")));
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) continue;
					Class<?> t = f.getType();
					if (t == String.class) f.set(row, c.getString(i));
					else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
					else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
					else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
					else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
					else f.set(row, c.getDouble(i));
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/** conditions: an optional where clause with ? followed by its values. */
	public static int deleteAll(Class<?> modelClass, String... conditions) {
		String where = conditions.length > 0 ? conditions[0] : null;
		String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
		return db(modelClass).delete(table(modelClass.getName()), where, args);
	}

	/** Inserts new rows and replaces the ones saved before (same id). */
	public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
		if (collection == null || collection.isEmpty()) return true;
		SQLiteDatabase db = db(collection.iterator().next().getClass());
		db.beginTransaction();
		try {
			Field id = idField();
			for (T row : collection) {
				List<Field> fields = columns(row.getClass());
				ContentValues v = new ContentValues();
				if (row.getBaseObjId() > 0) v.put("id", row.getBaseObjId());
				for (Field f : fields) {
					Object o = f.get(row);
					if (o == null) v.putNull(f.getName());
					else if (o instanceof Boolean) v.put(f.getName(), (Boolean) o ? 1 : 0);
					else if (o instanceof Number) v.put(f.getName(), o instanceof Double || o instanceof Float
							? (Double) ((Number) o).doubleValue() : (Long) ((Number) o).longValue());
					else v.put(f.getName(), o.toString());
				}
				id.setLong(row, db.insertWithOnConflict(table(row.getClass().getName()), null, v, SQLiteDatabase.CONFLICT_REPLACE));
			}
			db.setTransactionSuccessful();
			return true;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			db.endTransaction();
		}
	}
}
